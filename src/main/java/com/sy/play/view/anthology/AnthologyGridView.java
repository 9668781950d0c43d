package com.sy.play.view.anthology;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.adapter.PlayAdapter;
import com.sy.play.util.FocusUtil;
import com.sy.play.util.SelectorFactory;
import com.sy.play.view.LoseFocus;
import com.sy.play.view.PlayScrollView;

import java.util.List;

/**
 * 合集视图
 */
public class AnthologyGridView extends GridView {


    private final AnthologyAdapter anthologyAdapter;
    private int index = 0;
    private final int timesCount = 0;
    private final View oleView = null;
    private final LoseFocus loseFocus;

    /**
     * @param context     上下文
     * @param loseFocus   失去焦点事件接口
     * @param onItemClick 列表数据点击事件
     */
    public AnthologyGridView(Context context, LoseFocus loseFocus, PlayScrollView scrollView, PlayAdapter.OnItemClick onItemClick) {
        super(context);
        this.loseFocus = loseFocus;
        // Wraps the caller's handler so index follows the last clicked position before the click
        // is forwarded.
        PlayAdapter.OnItemClick itemClick = (item, position) -> {
            this.index = position;
            onItemClick.onClickItem(item, position);
        };
        //每行5项
        setNumColumns(5);
        setVerticalScrollBarEnabled(false);
        //设置拉伸模式
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        //滚动时的背景颜色
        setCacheColorHint(Color.TRANSPARENT);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置长度渐变范围为0
        setFadingEdgeLength(0);
        //再次设置拉伸模式
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        //设置选择模式
        setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        setBackgroundColor(Color.TRANSPARENT);

        //背景被选中颜色
        setBackground(SelectorFactory.newGeneralSelector()
                .setFocusedDrawable(new ColorDrawable(Color.TRANSPARENT))
                .create());
        //设置各种状态的颜色(不设置时会恢复默认颜色、选中列表时不会应用背景颜色)
        Drawable drawable = SelectorFactory.newShapeSelector()
                .setDefaultBgColor(Color.TRANSPARENT)
                .setDisabledBgColor(Color.TRANSPARENT)
                .setPressedBgColor(Color.TRANSPARENT)
                .setSelectedBgColor(Color.TRANSPARENT)
                .setFocusedBgColor(Color.TRANSPARENT)
                .create(null);
        // Every selector state is transparent, so the grid never draws its own highlight; items
        // show selection through their own background colour.
        setSelector(drawable);
        //数据适配器
        anthologyAdapter = new AnthologyAdapter(getContext(),this, itemClick);
        //应用适配器
        setAdapter(anthologyAdapter);
    }

    /**
     * 添加item
     *
     * @param item item数据
     */
    public void addItem(AnthologyItem item) {
        anthologyAdapter.addItem(item);
        // Any change to the data sets index to -1, meaning no current position.
        index = -1;
    }

    /**
     * 清除所有item元素
     */
    public void clear() {
        anthologyAdapter.clear();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // FocusUtil decides the key first; when it hands over a view, focus moves there, and with
        // left at the edge the listener is told the collection lost focus. Events it does not
        // consume fall back to normal GridView handling.
        boolean dispatch = FocusUtil.dispatchKeyEvent(this, event, ((view, isEnd, direction, isFocus) -> {
            if (isFocus) {
                view.requestFocus();
            } else if (direction == FocusUtil.LEFT) {
                loseFocus.onAnthologyLoseFocus();
            }
            return true;
        }));
        return !dispatch ? super.dispatchKeyEvent(event) : true;
    }


    /**
     * 获取合集列表数据(数量)
     *
     * @return 合集列表数据(数量)
     */
    public int getDataSize() {
        return anthologyAdapter.getCount();
    }

    /**
     * 获取当前索引
     *
     * @return 返回当前选中的索引值
     */
    public int getIndex() {
        return index;
    }


    /**
     * 根据位置获取item
     *
     * @param position 位置
     * @return item数据
     */
    public AnthologyItem getItem(int position) {
        return anthologyAdapter.getItem(position);
    }


    /**
     * 选择指定的合集项
     *
     * @param position 合集项
     */
    public void selectItem(int position, int gridHeight) {

        try {
            // getChildAt(0) is the first visible child and is used only for its height; with no
            // children the height counts as 0 until the delayed scroll. reset() runs before
            // marking the target so only one item stays selected.
            setSelection(position);
            anthologyAdapter.reset();
            getItem(position).setSelect(true);
            anthologyAdapter.notifyDataSetChanged();

            // 移动到可视范围中的该item
            smoothScrollToPositionFromTop(position, gridHeight/2 - firstItemHeight() / 2);

            // 300毫秒后再移动一次
            postDelayed(() -> smoothScrollToPositionFromTop(position, gridHeight/2 - firstItemHeight() / 2), 300);
        } catch (Exception ignored) {
        }
    }

    private int firstItemHeight() {
        View child = getChildAt(0);
        View view = child == null ? null : child.findViewById(R.id.list_item);
        return view == null ? 0 : view.getHeight();
    }


    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置合集列表数据
     *
     * @param list 合集列表数据
     */
    public void setItems(List<AnthologyItem> list) {
        anthologyAdapter.setItems(list);
        // Replacing the list also clears the current index to -1.
        index = -1;
    }

    /**
     * 更新控件尺寸
     *
     * @param width  控件宽度
     * @param height 控件高度
     */
    public void updateDimension(int width, int height) {
        anthologyAdapter.updateDimension(width, height);

    }


}
