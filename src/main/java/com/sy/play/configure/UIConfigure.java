/*
 * Flags the host sets directly to show or hide player controls. Every flag starts true, and only
 * retry has a getter.
 */
package com.sy.play.configure;

/**
 * 播放器界面元素开关 宿主按字段名设置
 */
public class UIConfigure {
    /** 出错时显示重试界面 */
    public boolean retry = true;
    public boolean screenProjection = true;
    public boolean smallWindow = true;
    public boolean setting = true;
    public boolean nextEpisode = true;
    public boolean anthology = true;
    public boolean clarity = true;
    public boolean multiple = true;
    public boolean danmaku = true;

    public boolean isRetry() {
        return retry;
    }
}
