/*
 * Shows the left-aligned programme column for the highlighted group. Moving the highlight does
 * nothing; a click marks the item, stores its position, reports it through onProgramSelect and
 * rebinds every row so colours follow the new choice. Row text takes the select colour only for
 * the chosen item and only while this list lacks focus.
 */
package com.sy.play.view.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.ColorUtil;
import com.sy.play.util.DimenUtil;
import com.sy.play.util.SelectorFactory;

public class LiveProgramView extends AbLive {


    public LiveProgramView(Context context) {
        this(context, null);
    }


    @Override
    public void OnItemClick(int position) {
        super.OnItemClick(position);
        this.selectIndex = position;
        onProgramSelect(position, getItem(position));
        // Rebinding is needed because bindView reads each item's select flag and the list's focus
        // state.
        notifyDataSetChanged();
    }


    @Override
    public void OnItemSelected(int position) {

    }

    @Override
    public int getItemGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    @Override
    public StateListDrawable getStyle() {
        return SelectorFactory.newShapeSelector()
                .setDefaultBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .setDisabledBgColor(ColorUtil.getColor(getContext(), R.color.transparent))
                .setPressedBgColor(ColorUtil.getColor(getContext(), R.color.live_press_color))
                .setSelectedBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .setFocusedBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .create(this);
    }

    @Override
    public void bindView(Context context, VH vh, LiveItem liveItem) {
        int color;
        // While the list has focus every row is white; LiveView rebinds on focus change so colours
        // switch as focus enters or leaves.
        if (liveItem.isSelect() && !hasFocus()) {
            color = ColorUtil.getColor(R.color.live_title_select_color);
        } else {
            color = Color.WHITE;
        }
        vh.titleView.setTextColor(color);
    }

    @Override
    public int getItemPaddingLeft() {
        return DimenUtil.getPx(getContext(), R.dimen.s_dp_10);
    }

    /**
     * Forces a rebind of every row and always returns true.
     */
    public boolean refreshCheck() {
        notifyDataSetChanged();
        return true;
    }


    public LiveProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
