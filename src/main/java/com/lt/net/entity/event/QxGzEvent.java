/*
 * Event object whose int flag tells subscribers what kind of follow was cancelled.
 */
package com.lt.net.entity.event;

/**
 * 取消关注后发出；flag 为 3 表示取消关注企业
 */
public class QxGzEvent {
    private int flag;

    /**
     * The no-argument form leaves flag at 0.
     */
    public QxGzEvent() {
    }

    public QxGzEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
