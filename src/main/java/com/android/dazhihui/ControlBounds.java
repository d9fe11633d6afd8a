package com.android.dazhihui;

/**
 * 控件方位描述: a rectangle given by its left, top, width and height.
 */
public final class ControlBounds {
    public int x, y, width, height;

    public ControlBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Right and bottom edges are exclusive. */
    public boolean contains(int px, int py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }
}
