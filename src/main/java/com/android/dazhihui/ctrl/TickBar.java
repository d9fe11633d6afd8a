/*
 * Draws a tab strip: a background bitmap and one label per id in labelIds, looked up in
 * Globals.tabNameList. It can add a highlight behind the selected tab and separator lines for two
 * or three tabs. Callers set the label ids, selected index, metrics and visibility through setters
 * before drawing, and nothing is drawn until setVisible(true). LabelAdapter reads getLabelIds and
 * getSelectedIndex to choose its menu list.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.util.DrawUtil;

/**
 * @desc 标签栏
 */
public final class TickBar extends BaseControl {

    /** 标签ids */
    private int[] labelIds;
    /**
     * Shared paint; its size is fixed at construction and bold is set on each draw.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Vertical distance from top to the label baseline, supplied by setMetrics.
     */
    private int textOffsetY;
    public TickBar(Context windows) {
        super(windows);
        textPaint.setTextSize(Globals.textMedium);

    }

    @Override
    public void bind(ControlBounds info) {
        super.bind(info);
    }

    /**
     * Drawing gate kept separate from the View's own visibility.
     */
    private boolean visible;

    public void setVisible(boolean value) {
        visible = value;
    }


    private int selectedIndex;

    public void setLabelIds(int[] ids) {
        labelIds = ids;
    }

    public void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }

    public void setHighlighted(boolean value) {
        highlighted = value;
    }

    public int[] getLabelIds() {
        return labelIds;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** 字与字的间隔 */
    private int itemWidth;

    public void setMetrics(int textOffsetY, int itemWidth) {
        this.textOffsetY = textOffsetY;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (visible) {
            textPaint.setFakeBoldText(true);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // 底板
            DrawUtil.drawBitmap(Globals.tickBarBitmap, left, top, canvas);
            // 画标签文字
            if (selectedIndex >= 0 && selectedIndex < labelIds.length) {
                int len = labelIds.length;
                for (int i = 0; i < len; i++) {
                    // The highlight bitmap is drawn only when highlighted is set, at the selected
                    // tab's x offset.
                    if (highlighted && i == selectedIndex) {
                        DrawUtil.drawBitmap(Globals.tickSelectedBitmap, (selectedIndex * itemWidth + left), top, canvas);
                    }
                    textPaint.setColor(0xffffffff);
                    // Each label is centred in its slot; with itemWidth 80 and left 0, tab 1 is
                    // centred at 120.
                    DrawUtil.drawText(Globals.tabNameList.elementAt(labelIds[i]), itemWidth / 2 + left + itemWidth
                            * i, top + textOffsetY, Paint.Align.CENTER, canvas, textPaint);
                }
                DrawUtil.linePaint.setColor(0xff888888);
                // Separators span the background bitmap's height, inset by 2 pixels at each end.
                final int horiLineY1 = top + 2, horiLineY2 = top + Globals.tickBarBitmap.getHeight() - 2;
                // 两个标签的分隔线
                if (labelIds.length == 2) {
                    DrawUtil.drawLine(left + (width >> 1), horiLineY1, left + (width >> 1),
                            horiLineY2, canvas);
                    DrawUtil.drawLine(left + width, horiLineY1, left + width, horiLineY2, canvas);
                }
                // 三个标签的分隔线
                if (labelIds.length == 3) {
                    DrawUtil.drawLine(left + width / 3, horiLineY1, left + width / 3,
                            horiLineY2, canvas);
                    DrawUtil.drawLine(left + 2 * width / 3, horiLineY1, left + 2
                            * width / 3, horiLineY2, canvas);
                    DrawUtil.drawLine(left + width, horiLineY1, left + width, horiLineY2, canvas);
                }

            }
        }
    }

}
