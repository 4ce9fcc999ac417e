/*
 * Stand-in for WheelView (com.wx.wheelview:wheelview, not served here): a ListView that shows
 * wheelSize rows of the items (optionally looping), snaps a row to the middle when scrolling
 * stops, styles the middle row as the selected one, and reports each newly selected item to its
 * OnWheelItemSelectedListener.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    /** How the middle row is marked: Holo draws a line above and below it, Common fills it. */
    public enum Skin {
        Common,
        Holo,
        None
    }

    /** Colors and text sizes (sp) of the wheel; -1 keeps the default. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int DEFAULT_TEXT_COLOR = 0xFF999999;
    private static final int DEFAULT_SELECTED_TEXT_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_COLOR = 0xFFCCCCCC;
    private static final int DEFAULT_TEXT_SIZE = 16;

    private int mWheelSize = 3;
    private boolean mLoop;
    private List<T> mList;
    private BaseWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mListener;
    private int mItemH;
    private int mCurrentPosition = -1;
    private final Paint mPaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshRows();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        adapter.setWheelSize(mWheelSize);
        adapter.setLoop(mLoop);
        adapter.setData(mList);
        super.setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        mList = list;
        mCurrentPosition = -1;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(list);
        }
    }

    /** The number of rows shown; the middle one (wheelSize / 2) is the selected one. */
    public void setWheelSize(int wheelSize) {
        // Takes any size here, while WheelView throws on an even one; an even size puts one more
        // row above the middle than below.
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
        }
        requestLayout();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mWheelAdapter != null) {
            mWheelAdapter.setLoop(loop);
        }
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        if (style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        refreshRows();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /** Brings data item selection to the middle row and reports it. */
    @Override
    public void setSelection(int selection) {
        if (isEmpty()) {
            super.setSelection(selection);
            return;
        }
        int top = selection;
        if (mLoop) {
            // Starts in the middle of the endless rows, so that the wheel can turn both ways.
            int middle = Integer.MAX_VALUE / 2;
            top = middle - middle % mList.size() + selection - mWheelSize / 2;
        }
        super.setSelection(top);
        select(selection);
    }

    private boolean isEmpty() {
        return mList == null || mList.isEmpty();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemH == 0 && mWheelAdapter != null && mWheelAdapter.getCount() > 0) {
            View row = mWheelAdapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams params = row.getLayoutParams();
            mItemH = params != null && params.height > 0 ? params.height : row.getMeasuredHeight();
        }
        if (mItemH > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemH * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (!isEmpty() && getChildCount() > 0) {
            select(centerIndex());
        }
    }

    /** When scrolling stops between rows, scrolls on to the nearer row. */
    private void snapToRow() {
        View top = getChildAt(0);
        if (top == null || isEmpty()) {
            return;
        }
        int offset = top.getTop();
        if (offset != 0 && top.getHeight() > 0) {
            smoothScrollBy(-offset > top.getHeight() / 2 ? top.getHeight() + offset : offset, 50);
        } else {
            select(centerIndex());
        }
    }

    /** The adapter row in the middle of the wheel. */
    private int centerRow() {
        int top = getFirstVisiblePosition();
        View first = getChildAt(0);
        if (first != null && first.getHeight() > 0 && -first.getTop() > first.getHeight() / 2) {
            top++;
        }
        return top + mWheelSize / 2;
    }

    /** The data item in the middle of the wheel. */
    private int centerIndex() {
        int row = centerRow();
        if (mLoop) {
            return row % mList.size();
        }
        return Math.max(0, Math.min(mList.size() - 1, row - mWheelSize / 2));
    }

    private void select(int index) {
        refreshRows();
        if (index != mCurrentPosition) {
            mCurrentPosition = index;
            if (mListener != null) {
                mListener.onItemSelected(index, mList.get(index));
            }
        }
    }

    /** Styles the middle row as selected and the others as plain. */
    private void refreshRows() {
        if (getChildCount() == 0) {
            return;
        }
        int center = centerRow() - getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            if (text == null) {
                continue;
            }
            boolean selected = i == center;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
            text.setTextColor(color != -1 ? color : selected ? DEFAULT_SELECTED_TEXT_COLOR : DEFAULT_TEXT_COLOR);
            text.setTextSize(size != -1 ? size : DEFAULT_TEXT_SIZE);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int rowTop = mItemH * (mWheelSize / 2);
        int rowBottom = rowTop + mItemH;
        int border = mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : DEFAULT_BORDER_COLOR;
        if (mItemH > 0 && mSkin == Skin.Common) {
            mPaint.setColor(border);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, rowTop, getWidth(), rowBottom, mPaint);
        }
        super.dispatchDraw(canvas);
        if (mItemH > 0 && mSkin == Skin.Holo) {
            mPaint.setColor(border);
            canvas.drawLine(0, rowTop, getWidth(), rowTop, mPaint);
            canvas.drawLine(0, rowBottom, getWidth(), rowBottom, mPaint);
        }
    }
}
