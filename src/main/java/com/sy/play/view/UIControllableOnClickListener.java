/*
 * Declares the hooks a host implements to receive the player's key presses and button clicks, most
 * tagged with the play direction. Void methods only notify the host, while boolean ones return the
 * host's decision to the player.
 */
package com.sy.play.view;

import com.sy.play.enume.PlayDirectionEnume;

/**
 * 宿主对按键与按钮的处理; 返回true的按钮事件不再由播放器处理(onClickFullScreen相反: 返回true才切换)
 */
public interface UIControllableOnClickListener {
    void onKey_66(PlayDirectionEnume direction);

    void onLeftClick(PlayDirectionEnume direction);

    void onRightClick(PlayDirectionEnume direction);

    void onTopClick(PlayDirectionEnume direction);

    void onDownClick(PlayDirectionEnume direction);

    void onBack(PlayDirectionEnume direction);

    void onClickSetting();

    void onClickNextEpisode();

    boolean onClickBack(PlayDirectionEnume direction);

    boolean onClickAnthology();

    boolean onClickMultiple();

    boolean onClickScreenProjection();

    boolean onClickretryBtn();

    boolean onClickFullScreen(PlayDirectionEnume direction);

    /** 返回true时播放器不处理该按键 */
    boolean OnKeyCodeDistribution(int keyCode, boolean keyDown, boolean isLongPress);
}
