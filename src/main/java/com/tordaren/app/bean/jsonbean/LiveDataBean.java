/*
 * Matches the {"data":{group:[channel]}} JSON that LiveParseJava builds.
 */
package com.tordaren.app.bean.jsonbean;

import com.tordaren.app.bean.databean.LiveChannelItemDataBean;

import java.util.List;
import java.util.Map;

/**
 * 直播源数据类：分组名称 -> 该分组的频道列表
 */
public class LiveDataBean {
    public Map<String, List<LiveChannelItemDataBean>> data;
}
