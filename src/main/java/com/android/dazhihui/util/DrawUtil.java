package com.android.dazhihui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class DrawUtil {
    /** Down-sampling for large pictures, set from the text size. */
    public static int sampleSize = 1;
    public static final Paint linePaint = new Paint();
    private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static final Paint measurePaint = new Paint();

    /** The picture scaled to width by height; null when either is not positive. */
    public static Bitmap loadBitmap(Resources res, int id, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id), width, height, true);
    }

    public static Bitmap scaleBitmap(Resources res, int id, float scaleX, float scaleY) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        return loadBitmap(res, id, Math.round(bitmap.getWidth() * scaleX), Math.round(bitmap.getHeight() * scaleY));
    }

    public static Drawable loadDrawable(Resources res, int id) {
        return res.getDrawable(id, null);
    }

    /** Clips the canvas to the rectangle; the caller saves and restores around it. */
    public static void clipRect(int left, int top, int width, int height, Canvas canvas) {
        canvas.clipRect(left, top, left + width, top + height);
    }

    public static void drawBitmap(Bitmap bitmap, int x, int y, Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, bitmapPaint);
        }
    }

    public static void drawLine(int x1, int y1, int x2, int y2, Canvas canvas) {
        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    /** y is the top of the text. */
    public static void drawText(String text, int x, int y, Paint.Align align, Canvas canvas, Paint paint) {
        paint.setTextAlign(align);
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }

    public static int stringWidth(String text, int size) {
        measurePaint.setTextSize(size);
        return (int) measurePaint.measureText(text);
    }
}
