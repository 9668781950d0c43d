/*
 * A scrolling text item that carries a play address and shows selection through both its selected
 * state and its text colour.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.ColorUtil;

/**
 * BT/迅雷列表的一项 带播放地址
 */
public class XlTextView extends RollTextView {
    private String url;

    public XlTextView(Context context) {
        this(context, null);
    }

    public XlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets the state and the colour together so they always agree. Unselected text is always
     * white.
     */
    public void select(boolean select) {
        setSelected(select);
        setTextColor(select ? ColorUtil.getColor(getContext(), R.color.live_title_select_color) : Color.WHITE);
    }
}
