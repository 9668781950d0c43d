/*
 * Playable entry shown in a panel (episode or channel), with title, node, main URL and optional
 * list of all source URLs.
 */
package com.sy.play.view;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 面板里可播放的一项(选集 频道)
 */
public interface Item {
    String getTitle();

    @Nullable
    String getNode();

    String getUrl();

    /** 全部地址(含当前地址) 没有备用地址时为null */
    @Nullable
    List<String> getMultiSource();
}
