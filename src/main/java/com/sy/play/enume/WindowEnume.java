/*
 * Window types the control bar can sit in, from the ordinary view to screen projection.
 */
package com.sy.play.enume;

/**
 * 控制栏所处的窗口类型
 */
public enum WindowEnume {
    TYPE_ORDINARY,
    TYPE_SMALL_WINDOW,
    TYPE_FULL_VERTICAL_SCREEN,
    TYPE_FULL_HORIZONTAL_SCREEN,
    TYPE_SCREEN_PROJECTION
}
