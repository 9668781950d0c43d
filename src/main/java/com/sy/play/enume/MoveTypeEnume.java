/*
 * Gesture kinds: undecided, progress, volume or brightness.
 */
package com.sy.play.enume;

/**
 * 手势类型
 */
public enum MoveTypeEnume {
    MOVE_TYPE_UNKNOWN,
    MOVE_TYPE_PROGRESS,
    MOVE_TYPE_VOLUME,
    MOVE_TYPE_BRIGHTNESS
}
