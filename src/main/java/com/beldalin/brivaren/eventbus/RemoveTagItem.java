package com.beldalin.brivaren.eventbus;

/**
 * EventBus event asking the scanned-tags screen to drop the list row at position.
 */
public class RemoveTagItem {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
