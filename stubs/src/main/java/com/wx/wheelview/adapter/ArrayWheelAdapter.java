/*
 * Stand-in for WheelView (com.wx.wheelview:wheelview, not served here): the wheel adapter that
 * shows each item's text in a 45 dp row.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            int height = (int) (45 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setGravity(Gravity.CENTER);
            row.setSingleLine();
            row.setEllipsize(TextUtils.TruncateAt.END);
        }
        row.setText(String.valueOf(mList.get(position)));
        return row;
    }
}
