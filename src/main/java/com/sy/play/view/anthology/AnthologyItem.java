/*
 * One episode entry: fixed title, address, serial number and vip value, plus a mutable selection
 * flag and an optional list of extra sources set after construction.
 */
package com.sy.play.view.anthology;

import androidx.annotation.Nullable;

import com.sy.play.view.Item;

import java.util.List;

/**
 * 选集
 */
public class AnthologyItem implements Item {
    private final String title;
    private final String url;
    /**
     * Boxed, so it may be null.
     */
    private final Integer serialNumber;
    private final String vip;
    private boolean select;
    private List<String> multiSource;

    public AnthologyItem(String title, String url, Integer serialNumber, String vip) {
        this.title = title;
        this.url = url;
        this.serialNumber = serialNumber;
        this.vip = vip;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getNode() {
        // An episode has no node, so this is always null.
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public List<String> getMultiSource() {
        // Null until setMultiSource is called; the list passed in is stored as given.
        return multiSource;
    }

    public void setMultiSource(List<String> multiSource) {
        this.multiSource = multiSource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public String getVip() {
        return vip;
    }
}
