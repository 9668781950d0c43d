/*
 * Error kinds raised by the player itself, each with the Chinese message that getName returns.
 */
package com.sy.play.enume;

/**
 * 播放器自身的错误
 */
public enum ErrorEnume {
    URL_NULL("播放地址为空"),
    SNIFFING_FAILED("嗅探失败"),
    SNIFFING_TIMEOUT_PLAY("嗅探超时");

    private final String name;

    ErrorEnume(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
