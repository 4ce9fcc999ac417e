/*
 * Stand-in for WheelView (com.wx.wheelview:wheelview, not served here): the base of a wheel's
 * adapter. A looping wheel has endless rows that repeat the data; a plain one has wheelSize / 2
 * blank rows above and below the data, so that the first and last items can reach the middle.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected boolean mLoop;
    protected int mWheelSize = 1;

    /** Makes the row view of data item position. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public final void setLoop(boolean loop) {
        mLoop = loop;
        notifyDataSetChanged();
    }

    public final void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    private boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /** The data index a row shows, or -1 for a blank row. */
    private int dataIndex(int position) {
        if (mLoop) {
            return position % mList.size();
        }
        int index = position - mWheelSize / 2;
        return index >= 0 && index < mList.size() ? index : -1;
    }

    @Override
    public final int getCount() {
        if (isEmpty(mList)) {
            return 0;
        }
        return mLoop ? Integer.MAX_VALUE : mList.size() + mWheelSize - 1;
    }

    @Override
    public final T getItem(int position) {
        if (isEmpty(mList)) {
            return null;
        }
        int index = dataIndex(position);
        return index == -1 ? null : mList.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = dataIndex(position);
        // A blank row is made like item 0, so that it has a row's height, and is hidden.
        View view = bindView(index == -1 ? 0 : index, convertView, parent);
        view.setVisibility(index == -1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
