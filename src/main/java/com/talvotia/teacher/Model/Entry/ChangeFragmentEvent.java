package com.talvotia.teacher.Model.Entry;

/**
 * Asks the main screen to show the tab at index.
 */
public class ChangeFragmentEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
