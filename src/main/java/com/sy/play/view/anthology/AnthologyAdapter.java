/*
 * Binds each AnthologyItem to an inflated item. The item's AnthologyTextView shows the serial
 * number and vip label at the size last given to updateDimension. Selection is kept in two places:
 * the items' select flags and viewList, which holds the views painted as selected. reset() clears
 * both. Focus changes and clicks both reset first and then highlight one view, and a click also
 * forwards the item and its position through onClickItem.
 */
package com.sy.play.view.anthology;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.adapter.PlayAdapter;
import com.sy.play.util.SelectorFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * 合集列表数据适配器
 */
public class AnthologyAdapter extends PlayAdapter<AnthologyItem, AnthologyTextView> {


    /**
     * Views currently painted as selected, so reset() can repaint them. It is filled on click and
     * when a bound item is already flagged selected, and emptied by reset().
     */
    private final List<AnthologyTextView> viewList = new LinkedList<>();
    /**
     * Item size handed to every bound view on each getView; it stays 0 until updateDimension is
     * called.
     */
    int width;
    int height;
    private final GridView gridView;

    public AnthologyAdapter(Context context, GridView gridView, OnItemClick onItemClick) {
        super(context, onItemClick);
        this.gridView = gridView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.sy_anthology_item, null);
            // The background is set only when a view is first inflated, and recycled views keep
            // it.
            convertView.findViewById(R.id.anthology_gen).setBackground(SelectorFactory.getBackground(0));
            viewHolder = new ViewHolder(convertView, R.id.list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnthologyItem anthologyItem = getItem(position);
        ((AnthologyTextView) viewHolder.itemView).select(anthologyItem.isSelect());

        // One listener serves both the root and the text view. Any focus change, gained or lost,
        // clears every selection, scrolls so this position's top sits at half the grid height, and
        // highlights the view only while it holds focus.
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            reset();
            gridView.smoothScrollToPositionFromTop(position, gridView.getHeight() / 2);
            ((AnthologyTextView) viewHolder.itemView).select(hasFocus);
        };
        viewHolder.root.setOnFocusChangeListener(listener);
        ((AnthologyTextView) viewHolder.itemView).setOnFocusChangeListener(listener);



        //添加点击事件
        ((AnthologyTextView) viewHolder.itemView).setOnClickListener(v -> {
            //添加至列表，用于后续重置其背景颜色
            reset();
            viewList.add((AnthologyTextView) viewHolder.itemView);
            //切换背景颜色
            ((AnthologyTextView) viewHolder.itemView).select(true);
            //发送点击事件
            onClickItem(anthologyItem, position);
        });


        // An item already flagged selected is recorded for the next reset. If requestFocus moves
        // focus, the listener attached above runs reset() and repaints this view as focused.
        if (anthologyItem.isSelect()) {
            viewList.add((AnthologyTextView) viewHolder.itemView);
            ((AnthologyTextView) viewHolder.itemView).requestFocus();
        }
        //设置标签文本
        ((AnthologyTextView) viewHolder.itemView).setText(anthologyItem.getSerialNumber(), (anthologyItem.getVip()));
        //设置item尺寸
        ((AnthologyTextView) viewHolder.itemView).updateDimension(width, height);
        return convertView;
    }

    /**
     * 重置所有选择
     */
    public void reset() {
        // Any exception while clearing is swallowed, and the remaining steps of the reset are
        // skipped.
        try {
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setSelect(false);
            }
            for (AnthologyTextView anthologyTextView : viewList) {
                anthologyTextView.select(false);
            }

            viewList.clear();
        } catch (Exception ignored) {
        }
    }


    /**
     * 更新界面尺寸
     *
     * @param width  界面宽度
     * @param height 界面高度
     */
    public void updateDimension(int width, int height) {
        // An unchanged size returns early, so the whole grid is not rebound.
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
        notifyDataSetChanged();
    }
}
