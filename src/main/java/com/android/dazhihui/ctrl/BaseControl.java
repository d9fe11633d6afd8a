/*
 * Base for custom-drawn views hosted by a WindowsManager: subclasses get their position and size
 * through bind and override whichever of the empty press, move, release and click hooks they need.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.view.View;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.WindowsManager;

/**
 * @desc 自绘控件基类
 */
public abstract class BaseControl extends View {
    /** 父窗体 */
    protected WindowsManager windows;
    /** 索引 */
    protected int index = 0;
    /** 按下 */
    protected boolean pressed = false;
    /** 位置与尺寸 */
    public int left, top, width, height;
    /** 是否显示 */
    public boolean shown;
    /** 是否高亮 */
    public boolean highlighted;
    /** 控件方位描述 */
    public ControlBounds info = null;

    /**
     * The context must be a WindowsManager, because it is cast and stored as the parent window
     * that subclasses call back into.
     */
    public BaseControl(Context context) {
        super(context);
        windows = (WindowsManager) context;
    }

    /** 设置描述 */
    public void bind(ControlBounds cb) {
        // Copies the bounds into plain fields for drawing and keeps the object itself, so
        // subclasses can use it for hit tests.
        width = cb.width;
        height = cb.height;
        left = cb.x;
        top = cb.y;
        info = cb;
    }

    /** 复位 */
    public void reset() {
    }

    public void setIndex(int index) {
    }

    /** 点击事件，根据需要由派生类重写 */
    public void onClick(int x, int y) {
    }

    /** 按下事件，根据需要由派生类重写 */
    public void onPress(int x, int y) {
    }

    /** 滑过事件，根据需要由派生类重写 */
    public void onMove(int x, int y) {
    }

    /** 弹起事件，根据需要由派生类重写 */
    public void onRelease(int x, int y) {
    }

}
