/*
 * Base list adapter for a wheel-style picker that either repeats its items without end or pads
 * them so the ends can be centred. In loop mode the count is Integer.MAX_VALUE and every position
 * maps to an item by modulo. Otherwise visibleCount - 1 padding rows are split around the real
 * items and made invisible. Subclasses supply createView for a real item index. Most setters
 * refresh only when the value changes, but setItems and setVisibleCount always refresh.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import toast.ToastUtil;

public abstract class LoopAdapter<T> extends BaseAdapter {
    public List<T> items = null;
    public boolean loop = false;
    public int visibleCount = 3;
    public boolean singleSelect = false;
    public int selectedIndex = -1;

    public abstract View createView(int position, View convertView);

    public final void setSingleSelect(boolean singleSelect) {
        if (singleSelect != this.singleSelect) {
            this.singleSelect = singleSelect;
            super.notifyDataSetChanged();
        }
    }

    public final void setItems(List items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    public final void setLoop(boolean loop) {
        if (loop != this.loop) {
            this.loop = loop;
            super.notifyDataSetChanged();
        }
    }

    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (loop) {
            // Integer.MAX_VALUE lets the wheel scroll practically forever. Null or empty items
            // give 0 rows.
            return !ToastUtil.isEmpty(items) ? Integer.MAX_VALUE : 0;
        } else {
            // For example, 5 items with visibleCount 3 give 7 rows: one padding row above the
            // items and one below.
            return !ToastUtil.isEmpty(items) ? items.size() + visibleCount - 1 : 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        Object item = null;
        if (!ToastUtil.isEmpty(items)) {
            int index = position % items.size();
            item = items.get(index);
        }
        return item;
    }

    @Override
    public final long getItemId(int position) {
        return ToastUtil.isEmpty(items) ? position : position % items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = -1;

        if (loop) {
            // Assumes items is non-empty. When it is empty getCount returns 0, so no views are
            // requested.
            index = position % items.size();
        } else {
            // Outside loop mode the first and last visibleCount / 2 rows are invisible padding
            int offset = visibleCount / 2;

            // For example, with visibleCount 3 and 5 items, positions 1 to 5 map to indexes 0 to
            // 4, and positions 0 and 6 stay -1.
            if (position >= offset && position < (items.size() + offset)) {
                index = position - visibleCount / 2;
            }
        }

        View view = null;

        if (index == -1) {
            // Padding rows still need a view, so item 0 is bound and then hidden.
            view = createView(0, convertView);
        } else {
            view = createView(index, convertView);
        }

        // Visibility is set on every call because convertView may be a recycled padding row that
        // was hidden.
        if (!loop) {
            if (index == -1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public final boolean isEnabled(int position) {
        if (singleSelect) {
            if (loop) {
                return (position % items.size()) == selectedIndex;
            } else {
                // Only the row showing selectedIndex is enabled. For example, selectedIndex 2 with
                // visibleCount 3 enables position 3.
                return position == selectedIndex + visibleCount / 2;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Returns false in single-select mode, so the list checks isEnabled for each row.
        return !singleSelect;
    }

    @Override
    @Deprecated
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    @Deprecated
    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
}
