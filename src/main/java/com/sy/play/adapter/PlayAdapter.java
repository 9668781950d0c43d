/*
 * Base adapter for panel lists. It owns the item list, answers BaseAdapter's count, item and id
 * queries from it, and forwards clicks to an optional listener. Subclasses supply getView and
 * decide when to call onClickItem.
 */
package com.sy.play.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.sy.play.view.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 面板列表适配器基类
 */
public abstract class PlayAdapter<T extends Item, V extends View> extends BaseAdapter {
    private final Context context;
    private final OnItemClick onItemClick;
    /**
     * Owned by the adapter. Every change goes through addItem, clear or setItems, and each of
     * these calls notifyDataSetChanged so the list view redraws.
     */
    private final List<T> items = new ArrayList<>();

    public PlayAdapter(Context context, OnItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(Collection<T> newItems) {
        items.clear();
        // A null collection leaves the adapter empty. Otherwise the items are copied into the
        // adapter's own list.
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void onClickItem(T item, int position) {
        // The listener is raw-typed, hence the suppressed warning. With no listener the click is
        // ignored.
        if (onItemClick != null) onItemClick.onClickItem(item, position);
    }

    public static class ViewHolder {
        public final View root;
        public final View itemView;

        public ViewHolder(View root, int itemId) {
            this.root = root;
            // findViewById gives null if root has no view with itemId.
            this.itemView = root.findViewById(itemId);
        }
    }

    public interface OnItemClick<T> {
        void onClickItem(T item, int position);
    }
}
