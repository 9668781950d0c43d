/*
 * Receives clicks from the player's control-bar buttons, each call passing the clicked view except
 * onClickretryBtn. TopMain uses the back, segment back, projection, small window and setting
 * methods.
 */
package com.sy.play.view;

import android.view.View;
import android.widget.ImageView;

/**
 * 控制栏按钮点击
 */
public interface UIOnClickListener {
    void onClickBack(ImageView view);

    void onClickClarity(View view);

    void onClickAnthology(View view);

    void onClickXunLei(View view);

    void onClickMultiple(View view);

    void onClickWindowsClose(ImageView view);

    void onClickScreenProjection(ImageView view);

    void onClickSetting(ImageView view);

    void onClickSmallWindow(ImageView view);

    void onClickFullScreen(View view);

    void onClickBtnPlay(View view);

    void onClickSegmentBack(ImageView view);

    void onClickNextEpisode(View view);

    void onClickretryBtn();
}
