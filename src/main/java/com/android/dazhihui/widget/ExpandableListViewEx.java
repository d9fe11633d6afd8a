package com.android.dazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 可固定组头的展开列表: while an open group's children fill the top, its group row stays pinned
 * there, drawn from the header view that the state listener fills in.
 */
public final class ExpandableListViewEx extends ExpandableListView {
    /** Fills the pinned header for a group. */
    public interface OnGroupStateListener {
        void configureHeader(View header, int group);
    }

    private View header;
    private OnGroupStateListener stateListener;

    public ExpandableListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeader(View header) {
        this.header = header;
    }

    public void setOnGroupStateListener(OnGroupStateListener listener) {
        stateListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long top = getExpandableListPosition(getFirstVisiblePosition());
        if (header != null && stateListener != null && getPackedPositionType(top) == PACKED_POSITION_TYPE_CHILD) {
            stateListener.configureHeader(header, getPackedPositionGroup(top));
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
            header.draw(canvas);
        }
    }
}
