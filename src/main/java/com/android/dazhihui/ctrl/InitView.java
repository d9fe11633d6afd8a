/*
 * Draws the start-up screen on black: the advertisement centered, the title a third of the way
 * down, and a progress bar with its percentage near the bottom. setTitle and setImage call
 * postInvalidate, so they may be called off the main thread. setProgress does not redraw, so a new
 * value shows only at the next invalidation.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.android.dazhihui.Globals;

/**
 * 启动画面: the edition's title, the advertisement once it is loaded, and the start-up progress.
 */
public final class InitView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title = "";
    private Bitmap image;
    private int progress;
    private int barHeight = 12;

    public InitView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
        postInvalidate();
    }

    public void setImage(Bitmap image) {
        this.image = image;
        postInvalidate();
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Drops the picture when the screen goes to the back. */
    public void pause() {
        image = null;
    }

    /** Sizes the bar and the text from the screen's metrics. */
    public void layout() {
        barHeight = Math.max(Globals.lineHeight / 2, 12);
        paint.setTextSize(Math.max(Globals.textLarge, 16));
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(0xff000000);
        if (image != null) {
            canvas.drawBitmap(image, (w - image.getWidth()) / 2, (h - image.getHeight()) / 2, null);
        }
        paint.setTextSize(Math.max(Globals.textLarge, 16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xffffffff);
        canvas.drawText(title, w / 2, h / 3, paint);
        // The bar sits four bar-heights above the bottom, and the percentage text one bar-height
        // above the bar.
        int top = h - barHeight * 4;
        paint.setColor(0xff404040);
        canvas.drawRect(w / 8, top, w * 7 / 8, top + barHeight, paint);
        paint.setColor(0xffe0a020);
        // The filled part spans progress percent of the three-quarter-width track: on a 480-pixel
        // view at 50, the track runs from 60 to 420 and the fill from 60 to 240.
        canvas.drawRect(w / 8, top, w / 8 + w * 3 / 4 * progress / 100, top + barHeight, paint);
        paint.setColor(0xffffffff);
        canvas.drawText(progress + "%", w / 2, top - barHeight, paint);
    }
}
