/*
 * Plain bean pairing an int feedback type code with its text content, both accessed through
 * getters and setters.
 */
package com.talvotia.teacher.Model.Entry;

public class FeedbackEntity {
    int feedback_type;
    String content;

    public int getFeedback_type() {
        return feedback_type;
    }

    public void setFeedback_type(int feedback_type) {
        this.feedback_type = feedback_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
