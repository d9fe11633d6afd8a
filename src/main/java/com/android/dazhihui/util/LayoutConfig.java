/*
 * Holds one table cell's width and height as shared static values.
 */
package com.android.dazhihui.util;

/** 表格单元尺寸 */
public final class LayoutConfig {
    public static int cellWidth;
    public static int cellHeight;
}
