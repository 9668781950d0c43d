/*
 * Holds one entry of the live panel: either a channel with a title and url, or a group whose child
 * list holds channels. Child lists created by setItems or addItem merge entries with equal titles,
 * collecting their urls as alternative sources in the kept item's multiSource. Equality compares
 * the title alone, which is what drives that merging. An optional serial number is shown before
 * the title.
 */
package com.sy.play.view.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.play.view.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class LiveItem implements Item {

    private String title;
    private String url;

    private boolean isSelect;

    private List<LiveItem> items;

    /**
     * -1 means no number is shown; otherwise the title shows it counting from one.
     */
    private int serialNumber = -1;

    private List<String> multiSource;

    public LiveItem() {
    }

    public LiveItem(String title, String url, boolean isSelect) {
        this.title = title;
        this.url = url;
        this.isSelect = isSelect;
    }

    public LiveItem(String title, boolean isSelect, List<LiveItem> items) {
        this.title = title;
        this.isSelect = isSelect;
        // An empty or null list leaves items null, so size returns 0 and getItems returns null. A
        // non-empty list is stored as given and lacks the merging behaviour of initList.
        if (items != null && !items.isEmpty()) {
            this.items = items;
        }
    }

    @Override
    public String getTitle() {
        if (serialNumber == -1) {
            return title;
        }
        // For serial number 4 and title News this gives "5   News", with three spaces.
        return String.format("%s   %s", serialNumber + 1, title);
    }

    @Override
    @Nullable
    public String getNode() {
        return null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int size() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public List<LiveItem> getItems() {
        return items;
    }

    public void setItems(List<LiveItem> list) {
        if (items == null) {
            items = initList();
        }
        // Existing children are removed first, so setItems replaces rather than appends;
        // duplicates in the new list are merged on the way in when the list came from initList.
        items.clear();
        items.addAll(list);
    }

    // Items with an equal title are merged: their urls are collected as alternative sources.
    private ArrayList<LiveItem> initList() {
        return new ArrayList<LiveItem>() {
            @Override
            public boolean addAll(@NonNull Collection<? extends LiveItem> c) {
                for (LiveItem liveItem : c) {
                    this.add(liveItem);
                }
                // Always reports true, even when every item was merged or dropped.
                return true;
            }

            @Override
            public boolean add(LiveItem liveItem) {
                // lastIndexOf relies on equals, so this finds an earlier item with the same title.
                int index = lastIndexOf(liveItem);
                if (index > -1) {
                    LiveItem item = get(index);
                    List<String> multiSource = item.getMultiSource();
                    // On the first duplicate the kept item's own url becomes the first source.
                    // Example: adding X with u1, then X with u2, leaves one item whose sources are
                    // u1 and u2.
                    if (multiSource == null) {
                        multiSource = new ArrayList<>();
                        multiSource.add(item.url);
                        item.setMultiSource(multiSource);
                    }
                    if (!multiSource.contains(liveItem.url)) {
                        return multiSource.add(liveItem.url);
                    } else {
                        // A url already listed is dropped and false is returned; the duplicate
                        // item itself is never stored.
                        return false;
                    }
                } else {
                    return super.add(liveItem);
                }
            }
        };
    }

    public void addItem(LiveItem item) {
        if (items == null) {
            items = initList();
        }
        items.add(item);
    }

    @Override
    @Nullable
    public List<String> getMultiSource() {
        return multiSource;
    }

    public void setMultiSource(List<String> multiSource) {
        this.multiSource = multiSource;
    }

    @Override
    public String toString() {
        return "LiveItem{" +
                "title='" + title + '\'' +
                ", url='" + (url == null ? null : url.replace("http", "----")) + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveItem liveItem = (LiveItem) o;
        return Objects.equals(title, liveItem.title);
    }
}
