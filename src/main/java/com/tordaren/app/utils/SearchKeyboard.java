/*
 * Builds a key grid: it inflates a shared recycler layout into this FrameLayout, wraps each string
 * in keys as a KeyItem in order, and shows them through KeyAdapter in six columns. As each key
 * view attaches, it gets focusListener if it is focusable and has no listener yet, so moving focus
 * shows up as the selected state. Every constructor ends in setupViews, which inflates again and
 * appends items each time it runs.
 */
package com.tordaren.app.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordaren.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchKeyboard extends FrameLayout {

  /**
   * Arrays.asList gives a fixed-size list, and setupViews reads it once, so the grid has one key
   * per entry in this order.
   */
  public final List<String> keys = Arrays.asList(new String[]{});
  public RecyclerView recyclerView;
  public final List<KeyItem> items = new ArrayList<>();

  public SearchKeyboard(@NonNull Context context) {
    this(context, null);
  }

  public SearchKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    // Field initializers run after super returns and before setupViews, so keys, items and
    // focusListener are already set when setupViews uses them.
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  public final void setupViews() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.include_recycler_view, this);
    recyclerView = (RecyclerView) view.findViewById(R.id.up_recycler_view);
    // Six is the column count, so for example 14 keys lay out as rows of 6, 6 and 2.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(@NonNull View view) {

        // Recycled views keep their listener, so this check avoids replacing a listener set
        // elsewhere and re-setting it on every reattach.
        if (view.isFocusable() && view.getOnFocusChangeListener() == null)
          view.setOnFocusChangeListener(focusListener);

      }

      @Override
      public void onChildViewDetachedFromWindow(@NonNull View view) {

      }
    });

    for (int i = 0, j = keys.size(); i < j; i++) {
      KeyItem item = new KeyItem(keys.get(i));
      items.add(item);
    }

    KeyAdapter adapter = new KeyAdapter(items);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener((testAdapter, view1, i) -> {
      KeyItem testItem = (KeyItem) testAdapter.getItem(i);
    });
  }
  // Marks focused keys as selected; the grid itself is left alone.
  public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (v == null || v == recyclerView) {
        return;
      }
      v.setSelected(hasFocus);
    }
  };

  public static class KeyItem implements MultiItemEntity {
    public String text;
    public final int type;

    public KeyItem(String text) {
      // Type 1 must match the only type that KeyAdapter registers with addItemType.
      this.type = 1;
      this.text = text;
    }

    @Override
    public int getItemType() {
      return type;
    }
  }
  public static class KeyAdapter extends BaseMultiItemQuickAdapter<KeyItem, BaseViewHolder> {

    public KeyAdapter(List<KeyItem> items) {
      super(items);

      addItemType(1, R.layout.item_key);
    }

    @Override
    public void convert(BaseViewHolder vh, KeyItem item) {
      int viewType = vh.getItemViewType();
      // Only type 1 is bound here, and it binds the key's text into text_key.
      if (viewType == 1) {
        vh.setText(R.id.text_key, item.text);
      }
    }
  }
}
