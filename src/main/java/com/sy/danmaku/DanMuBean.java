/*
 * One danmaku comment: its text, play time and colour, plus the drawing fields the renderer fills
 * in, such as row, position, text width and speed per frame. state moves from BLANK_MEMORY toward
 * EXECUTION_COMPLETED as the comment is drawn.
 */
package com.sy.danmaku;

/**
 * 一条弹幕
 */
public class DanMuBean {
    /** 绘制状态 */
    public enum State {
        BLANK_MEMORY,
        READY_TO_RENDER,
        IN_EXECUTION,
        EXECUTION_COMPLETED
    }

    public String content;
    /** 出现的播放时刻(毫秒) -1为用户刚发送的弹幕 */
    public long timeOffset;
    public int colour;
    /**
     * volatile, so a state change written by one thread is seen by another thread that reads it.
     */
    public volatile State state = State.BLANK_MEMORY;
    public int lineNumber;
    public float x, y, textWidth;
    /** 每帧移动的像素 */
    public float speed = 4f;

    public DanMuBean(String content, long timeOffset, int colour) {
        this.content = content;
        this.timeOffset = timeOffset;
        this.colour = colour;
    }
}
