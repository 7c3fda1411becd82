package com.calvofen.jesus.item;

/**
 * Posted on EventBus when a data answer has arrived; cmd says which data changed.
 */
public class DataResponseEvent {
    private final int cmd;

    public DataResponseEvent(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
