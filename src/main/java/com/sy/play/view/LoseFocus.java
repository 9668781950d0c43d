/*
 * Callbacks through which the live and anthology panels give focus back.
 */
package com.sy.play.view;

/**
 * 面板交还焦点
 */
public interface LoseFocus {
    void onLiveLoseFocus();

    void onAnthologyLoseFocus();
}
