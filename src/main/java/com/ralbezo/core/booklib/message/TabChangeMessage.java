/*
 * Immutable event that carries a tab index; MainActivity receives it as a sticky EventBus event
 * and selects the matching tab.
 */
package com.ralbezo.core.booklib.message;

/**
 * 主页标签切换：0 书架，1 书城
 */
public class TabChangeMessage {
    private final int index;

    public TabChangeMessage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
