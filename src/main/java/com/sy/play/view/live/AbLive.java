/*
 * Shows a single-column list of LiveItem rows for remote or keyboard navigation. Subclasses supply
 * the row alignment, the left padding, the selector drawable, the per-row binding and the reaction
 * to a highlighted row. The rows live in this class's own list and are served by an inner
 * BaseAdapter that builds one RollTextView per row and lets bindView adjust it last. Highlight
 * changes and clicks reach the subclass hooks, which pass results out through SelectListener. The
 * visible flag, set by show and hide, decides whether key events go to the LoseFocus handler and
 * whether focus changes are forwarded.
 */
package com.sy.play.view.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.ColorUtil;
import com.sy.play.util.DimenUtil;
import com.sy.play.util.FocusUtil;
import com.sy.play.util.SelectorFactory;
import com.sy.play.view.LoseFocus;
import com.sy.play.view.RollTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbLive extends ListView {
    private FocusUtil.FocusDirectionCallback callback;
    private View.OnFocusChangeListener listener;
    private LoseFocus loseFocus;
    private SelectListener selectListener;
    /**
     * Group position this list belongs to, or -1 for none; clear puts it back to -1.
     */
    private int groupIndex = -1;
    protected int selectIndex = -1;
    /**
     * False until show is called; while false, a key event becomes a LoseFocus call whenever a
     * handler is set, and focus listeners stay silent.
     */
    boolean visible;
    /**
     * Row data backing the adapter; getCount and getView read it directly, so changes only appear
     * after notifyDataSetChanged.
     */
    private final List<LiveItem> liveItems = new ArrayList<>();
    private final Context mContext;
    protected int itemHeight;
    /**
     * Last clicked item, kept so the next click can clear its select flag before flagging the new
     * one.
     */
    protected LiveItem oldLiveItem;

    public interface SelectListener {
        void onGroupSelect(int groupIndex, @Nullable List<LiveItem> items);

        void onProgramSelect(int selectIndex, @Nullable LiveItem item);
    }

    public abstract int getItemGravity();

    public abstract StateListDrawable getStyle();

    public abstract void bindView(Context context, VH vh, LiveItem item);

    public abstract int getItemPaddingLeft();

    public abstract void OnItemSelected(int position);

    /**
     * Moves the select flag from the previously clicked item to the one at position; subclasses
     * call this first and then report the click.
     */
    public void OnItemClick(int position) {
        if (oldLiveItem != null) {
            oldLiveItem.setSelect(false);
        }
        oldLiveItem = getItem(position);
        oldLiveItem.setSelect(true);
    }

    public AbLive(Context context) {
        this(context, null);
    }

    public AbLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(SelectorFactory.getBackground(Color.TRANSPARENT));
        setFocusableInTouchMode(true);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setCacheColorHint(0);
        setDivider(null);
        // Row height in pixels, used both for each row's layout params and for centring in
        // setSelection.
        itemHeight = DimenUtil.getPx(context,
                R.dimen.live_title_height);

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Re-centres the list each time the highlight moves, then lets the subclass react.
                setSelection(position);
                OnItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            OnItemClick(position);
        });
        mContext = context;
        // Rows are built in code rather than from a layout, so every row is a single RollTextView
        // sized to itemHeight.
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return liveItems.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position, not the LiveItem; code that needs the item uses
                // AbLive.getItem instead.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // The holder rides on the row view as its tag, so a recycled view gives back its
                // holder.
                VH holder;
                if (view == null) {
                    RollTextView titleView = new RollTextView(context);
                    titleView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                    titleView.setTextSize(DimenUtil.getSp(context,
                            R.dimen.live_title_size));
                    titleView.setGravity(getItemGravity());
                    titleView.setPadding(getItemPaddingLeft(), 0, 0, 0);
                    titleView.setSingleLine(true);
                    titleView.setId(R.id.list_item);
                    holder = new VH(titleView);

                    holder.titleView.setTag(holder);
                } else {
                    holder = (VH) view.getTag();
                }
                LiveItem liveItem = liveItems.get(position);
                holder.index = position;
                holder.titleView.setText(liveItems.get(position).getTitle());
                // The default colour is set on every bind, so a recycled row drops the colour of
                // its previous item before bindView decides the final one.
                holder.titleView.setTextColor(ColorUtil.getColor(context, R.color.live_title_default_color));
                bindView(mContext, holder, liveItem);
                return holder.titleView;
            }
        });
    }

    // Keeps the selected row vertically centred in the list.
    @Override
    public void setSelection(int position) {
        // Offset from the top that puts the row's middle at the list's middle: a 600 px list with
        // 60 px rows gives 300 - 30 = 270. Before layout the height is 0, so the offset becomes
        // minus half a row.
        final int h = getHeight() / 2 - itemHeight / 2;
        setSelectionFromTop(position, h);
    }

    public void setCallback(FocusUtil.FocusDirectionCallback callback) {
        this.callback = callback;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public final void addItem(LiveItem liveItem) {
        liveItems.add(liveItem);
        // The adapter is not notified here; callers adding items one by one must call
        // notifyDataSetChanged afterwards.
        setSelector(getStyle());
    }

    public final void clear() {
        // An empty ColorDrawable replaces the selector so an emptied list shows no highlight;
        // adding items restores the subclass style.
        setSelector(new ColorDrawable());
        groupIndex = -1;
        liveItems.clear();
        selectIndex = -1;
        notifyDataSetChanged();
    }

    public final void notifyDataSetChanged() {
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public final void setItems(List<LiveItem> items) {
        // Appends to whatever is already present, so a caller wanting a replacement calls clear
        // first.
        this.liveItems.addAll(items);
        setSelector(getStyle());
        notifyDataSetChanged();
    }

    public LiveItem getItem(int position) {
        return liveItems.get(position);
    }

    public final void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setLoseFocus(LoseFocus loseFocus) {
        this.loseFocus = loseFocus;
    }

    public final void onGroupSelect(int groupIndex, @Nullable List<LiveItem> items) {
        if (selectListener != null) {
            selectListener.onGroupSelect(groupIndex, items);
        }
    }

    public void onProgramSelect(int selectIndex, @Nullable LiveItem item) {
        if (selectListener != null) {
            selectListener.onProgramSelect(selectIndex, item);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (loseFocus != null) {
            // Only reached when a LoseFocus handler is set; a hidden list consumes the key and
            // hands focus away instead of scrolling.
            if (!visible) {
                loseFocus.onLiveLoseFocus();
                return true;
            }
            // The direction callback may consume the key, for example to move focus to another
            // column; otherwise normal ListView handling runs.
            if (FocusUtil.dispatchKeyEvent(this, event, callback)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // Focus changes are only forwarded while the list is shown.
    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        this.listener = listener;
        // The listener is kept in a field, so a later call replaces it, and the wrapper checks
        // visible at the time of each event.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            if (visible && this.listener != null) {
                this.listener.onFocusChange(v, hasFocus);
            }
        });
    }

    public static class VH {
        RollTextView titleView;
        /**
         * Adapter position of the row last bound to this holder.
         */
        int index;

        public VH(RollTextView titleView) {
            this.titleView = titleView;
        }

    }

    public int getDataSize() {
        return liveItems.size();
    }

    public void hide() {
        visible = false;
    }

    public void show() {
        visible = true;
    }
}
