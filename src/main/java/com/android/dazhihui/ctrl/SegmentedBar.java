/*
 * Draws a horizontal bar of equal-width segments labelled from Globals.menuTitleLists, and on
 * release inside its bounds maps the touched segment to a MinuteScreen panel. bind sizes the
 * segments and loads the background drawable, so it must run before clicks or drawing.
 * setSimpleMode swaps to the list for mode 0 and recomputes the segment width. The host window
 * must be a MinuteScreen, since clicks cast it.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.util.DrawUtil;
import com.android.dazhihui.view.MinuteScreen;
import com.evvimex.launcher.R;

/**
 * 分段选择栏
 */
public final class SegmentedBar extends BaseControl {

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable thumb;
    /**
     * Index of the highlighted segment, set by touches or setSelected.
     */
    int selected;
    /** 模式 */
    int mode = 1;
    String[] labels;
    private int itemWidth;

    public SegmentedBar(Context windows) {
        super(windows);
        // Starts in mode 1 with the matching list at index 1 of menuTitleLists.
        labels = Globals.menuTitleLists.elementAt(1);
        textPaint.setTextSize(Globals.textMedium);
        textPaint.setColor(0xffffffff);
    }

    @Override
    public void onPress(int x, int y) {
    }

    @Override
    public void onRelease(int x, int y) {
        // A release counts as a click; onPress is left empty, so pressing alone changes nothing.
        onClick(x, y);
    }

    @Override
    public void onClick(int x, int y) {
        if (info.contains(x, y)) {
            // Segment index from the x offset: with left 10, width 300 and three labels (itemWidth
            // 100), x 215 gives 2 and opens panel 3. itemWidth is zero until bind runs.
            selected = (x - left) / itemWidth;
            // Both modes map segment n to panel n+1; any other segment index falls through without
            // switching.
            switch (mode) {
                case 0:
                    if (selected == 0) {
                        ((MinuteScreen) windows).switchPanel(1);
                    } else if (selected == 1) {
                        ((MinuteScreen) windows).switchPanel(2);
                    } else if (selected == 2) {
                        ((MinuteScreen) windows).switchPanel(3);
                    }
                    break;
                case 1:
                    if (selected == 0) {
                        ((MinuteScreen) windows).switchPanel(1);
                    } else if (selected == 2) {
                        ((MinuteScreen) windows).switchPanel(3);
                    } else if (selected == 1) {
                        ((MinuteScreen) windows).switchPanel(2);
                    }
                    break;
            }
        }
    }

    @Override
    public void bind(ControlBounds info) {
        super.bind(info);
        // Integer division; any leftover width stays unused at the right end.
        itemWidth = width / labels.length;
        thumb = DrawUtil.loadDrawable(windows.getResources(), R.drawable.shape07);
        thumb.setBounds(left, top, left + width, top + height);
    }

    /** 切换到模式0 */
    public void setSimpleMode() {
        // The mode number doubles as the index into Globals.menuTitleLists, and width must already
        // come from bind.
        mode = 0;
        labels = Globals.menuTitleLists.elementAt(mode);
        itemWidth = width / labels.length;
    }

    public void setSelected(int index) {
        selected = index;
    }

    public int getMode() {
        return mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown) {
            canvas.save();
            DrawUtil.clipRect(left, top, width, height, canvas);
            thumb.draw(canvas);
            // Centres the strip bitmap vertically in the bar; this local top shadows the field,
            // which is read as this.top.
            int top = height - Globals.segmentBarBitmap.getHeight();
            top >>= 1;
            top += this.top;
            // Centres the strip horizontally, and segments are laid out from this x rather than
            // from left.
            int xoffset = (width - Globals.segmentBarBitmap.getWidth()) >> 1;
            xoffset += left;
            DrawUtil.drawBitmap(Globals.segmentBarBitmap, xoffset, top, canvas);
            int stripTop = top;
            top = height - Globals.textMedium;
            top >>= 1;
            top += this.top;
            for (int i = 0; i < labels.length; i++) {
                // 选中的背板
                int xtemp = xoffset + i * itemWidth;
                if (i == selected) {
                    canvas.save();
                    // Clips to the selected segment and draws the whole mark bitmap at the strip
                    // origin, so only that segment's slice of the mark shows.
                    DrawUtil.clipRect(xtemp, this.top, itemWidth, height, canvas);
                    DrawUtil.drawBitmap(Globals.segmentMarkBitmap, xoffset, stripTop, canvas);
                    canvas.restore();
                }
                // Each label is centred in its segment, vertically offset by half the height left
                // over after the text size.
                DrawUtil.drawText(labels[i], xtemp + itemWidth / 2, top, Paint.Align.CENTER, canvas, textPaint);
            }
            canvas.restore();
        }
    }
}
