/*
 * Shows the centred group column of the live panel. Highlighting or clicking a group reports its
 * child items through onGroupSelect, so the programme column follows the highlight even before a
 * click. On gaining focus while shown, the list scrolls to its stored group index. Rows need no
 * binding beyond the title.
 */
package com.sy.play.view.live;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.ColorUtil;
import com.sy.play.util.SelectorFactory;

public class LiveGroupView extends AbLive {

    public LiveGroupView(Context context) {
        this(context, null);
    }

    @Override
    public void OnItemClick(int position) {
        super.OnItemClick(position);
        LiveItem liveItem = getItem(position);
        // The items may be null, since LiveItem keeps null for a group built with an empty or null
        // child list.
        onGroupSelect(position, liveItem.getItems());
    }

    @Override
    public int getItemGravity() {
        return Gravity.CENTER;
    }

    @Override
    public StateListDrawable getStyle() {
        return SelectorFactory.newShapeSelector()
                .setDefaultBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .setDisabledBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .setPressedBgColor(ColorUtil.getColor(getContext(), R.color.live_press_color))
                .setSelectedBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .setFocusedBgColor(ColorUtil.getColor(getContext(), R.color.live_select_color))
                .create(null);
    }

    @Override
    public void bindView(Context context, VH vh, LiveItem liveItem) {

    }

    @Override
    public int getItemPaddingLeft() {
        return 0;
    }

    @Override
    public void OnItemSelected(int position) {
        LiveItem liveItem = getItem(position);
        // Fires on every highlight move, so the programme column is rebuilt while the user scrolls
        // through groups.
        onGroupSelect(position, liveItem.getItems());
    }

    public LiveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The group index is written by LiveView when a programme is picked, so returning
                // focus lands on the group being played.
                setSelection(getGroupIndex());
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }
}
