/*
 * Hosts the two-column live panel inflated from a layout, with the group list beside the programme
 * list, and forwards the picked programme to an outer click handler. It listens to both lists: a
 * highlighted group fills the programme list, and a clicked programme records where playback is
 * and calls onItemClick. Direction callbacks move focus between the columns and, past the
 * programme column, hide the panel and hand focus to the outer LoseFocus. show and hide switch
 * visibility, focusability and the lists' visible flags together, and show does nothing while
 * there are no groups.
 */
package com.sy.play.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.adapter.PlayAdapter;
import com.sy.play.util.FocusUtil;
import com.sy.play.view.LoseFocus;

import java.util.List;

public class LiveView extends FrameLayout implements View.OnFocusChangeListener,
        AbLive.SelectListener {

    private PlayAdapter.OnItemClick onItemClick;
    private Animation animIn;
    private Animation animOut;
    private LoseFocus loseFocus;
    private final LiveGroupView liveGroup;
    private final LiveProgramView liveProgram;
    private int playIndex = -1;
    private int playGroupIndex = -1;

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, since both lists are looked up among the inflated children.
        init(context);


        liveGroup = findViewById(R.id.live_group);
        liveProgram = findViewById(R.id.live_program);

        liveGroup.setSelectListener(this);
        liveProgram.setSelectListener(this);

        liveGroup.setLoseFocus(new LoseFocus() {
            @Override
            public void onLiveLoseFocus() {
                // Reached when the group list gets a key while hidden; with no programmes loaded
                // the panel closes, otherwise focus goes to the programme column.
                if (loseFocus != null && liveProgram.getDataSize() == 0) {
                    hide();
                    loseFocus.onLiveLoseFocus();
                    return;
                }
                liveProgram.requestFocus();
            }

            @Override
            public void onAnthologyLoseFocus() {

            }
        });

        liveGroup.setCallback((view, isEnd, direction, isFocus) -> {
            // Left is consumed, so focus stays in the group column. Right, at the column's edge,
            // moves to programmes.
            if (direction == FocusUtil.LEFT) {
                return true;
            }
            if (direction == FocusUtil.RIGHT && !isFocus) {
                return liveProgram.requestFocus();
            }
            return false;
        });

        liveProgram.setCallback((view, isEnd, direction, isFocus) -> {
            if (direction == FocusUtil.LEFT) {
                // Left sends focus back to the group column.
                liveGroup.requestFocus();
                return true;
            }

            if (direction == FocusUtil.RIGHT && !isFocus) {
                // Moving right past the programme column closes the panel and hands control out;
                // the key is consumed even when no handler is set.
                if (loseFocus != null) {
                    hide();
                    loseFocus.onLiveLoseFocus();
                }
                return true;
            }
            return false;
        });

        liveProgram.setLoseFocus(new LoseFocus() {
            @Override
            public void onLiveLoseFocus() {
                // Reached when the programme list gets a key while hidden.
                if (loseFocus != null) {
                    hide();
                    loseFocus.onLiveLoseFocus();
                }
            }

            @Override
            public void onAnthologyLoseFocus() {

            }
        });
        liveProgram.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs only while the list is shown: scrolls to the playing row when the shown
            // programmes belong to the played group, then rebinds so focus-dependent row colours
            // update.
            if (playIndex != -1 && playGroupIndex == liveProgram.getGroupIndex()) {
                liveProgram.setSelection(playIndex);
            }
            liveProgram.notifyDataSetChanged();
        });

        setOnKeyListener((v, keyCode, event) -> {
            if (getVisibility() != View.VISIBLE) {
                // A key reaching the hidden panel makes it unfocusable and passes control out.
                setFocusable(false);
                if (loseFocus != null) {
                    loseFocus.onLiveLoseFocus();
                }
                return true;
            }
            return false;
        });

        setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (getVisibility() == View.VISIBLE) {
                    // Focus landing on the container is passed into the group column.
                    liveGroup.requestFocus();
                } else {
                    if (loseFocus != null) {
                        loseFocus.onLiveLoseFocus();
                    }
                }
            }
        });
    }

    private void init(Context context) {
        inflate(context, R.layout.sy_live_gen, this);
    }

    private boolean isDisplayable() {
        return liveGroup.getDataSize() > 0;
    }

    public void addDataItem(LiveItem liveItem) {
        liveGroup.addItem(liveItem);
    }

    public void clear() {
        liveGroup.clear();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


    public void setOnItemClick(PlayAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDataItems(List<LiveItem> items) {
        liveGroup.setItems(items);
    }

    public void setLoseFocus(LoseFocus loseFocus) {
        this.loseFocus = loseFocus;
    }

    public void selectGroup(int animType, @Nullable View view) {
    }

    @Override
    public void onGroupSelect(int groupIndex, @Nullable List<LiveItem> items) {
        // Cleared first because setItems appends; clear also resets the group index to -1, so the
        // index is set afterwards.
        liveProgram.clear();
        liveProgram.setItems(items);
        liveProgram.setGroupIndex(groupIndex);
        liveProgram.notifyDataSetChanged();
    }

    @Override
    public void onProgramSelect(int selectIndex, @Nullable LiveItem item) {
        // Storing the played group lets the group column scroll back to it when it regains focus.
        liveGroup.setGroupIndex(liveProgram.getGroupIndex());
        if (onItemClick != null) {
            // playIndex is updated only when a click handler is set.
            this.playIndex = selectIndex;
            this.playGroupIndex = liveProgram.getGroupIndex();
            onItemClick.onClickItem(item, selectIndex);
        }
    }

    public void hide() {
        // Clearing the lists' visible flags routes their next key events to their LoseFocus
        // handlers.
        setFocusable(false);
        setVisibility(INVISIBLE);
        liveProgram.hide();
        liveGroup.hide();
    }

    public void show() {
        if (liveGroup.getDataSize() > 0) {
            liveProgram.show();
            liveGroup.show();
            setVisibility(VISIBLE);
            setFocusable(true);
            // Posted so the focus request runs after the visibility and focusability changes are
            // applied.
            post(liveGroup::requestFocus);
        }
    }
}
