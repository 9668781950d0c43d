/*
 * Window directions with Chinese labels. PlayUtil.setRequestedOrientation maps the four fullscreen
 * values to activity orientations and treats the other three alike.
 */
package com.sy.play.enume;

/**
 * 播放窗口方向
 */
public enum PlayDirectionEnume {
    SCREEN_NORMAL("普通"),
    SCREEN_UNKNOWN("未知"),
    SCREEN_SMALL_WINDOW("小窗"),
    SCREEN_FULLSCREEN_HORIZONTALSCREEN("全屏横屏"),
    SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE("全屏反向横屏"),
    SCREEN_FULLSCREEN_VERTICALSCREEN("全屏竖屏"),
    SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE("全屏反向竖屏");

    private final String name;

    PlayDirectionEnume(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
