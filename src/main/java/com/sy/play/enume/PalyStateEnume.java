/*
 * Playback states, each carrying a Chinese label for getName. The enum only names states and holds
 * no rules for moving between them.
 */
package com.sy.play.enume;

/**
 * 播放状态
 */
public enum PalyStateEnume {
    STATE_IDLE("空闲"),
    STATE_NORMAL("普通"),
    STATE_PREPARING_PLAYING("准备播放"),
    STATE_PREPARING("准备中"),
    STATE_PREPARED("准备完成"),
    STATE_PLAYING("播放中"),
    STATE_PAUSE("暂停"),
    STATE_AUTO_COMPLETE("播放完成"),
    STATE_ERROR("错误"),
    STATE_STOPED("停止"),
    STATE_BUFFER("缓冲"),
    STATE_BUFFER_END("缓冲结束"),
    STATE_DLAN_ERR("投屏错误");

    private final String name;

    PalyStateEnume(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
