/*
 * Stand-in for the RongIM client (not served): a message in a conversation.
 */
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final MessageContent content;
    private String senderUserId;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /**
     * This stub drops the conversation type, which RongIM keeps on the returned message.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }
}
