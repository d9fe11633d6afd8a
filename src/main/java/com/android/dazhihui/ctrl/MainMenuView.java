/*
 * Draws the main menu as a grid of icon buttons with centred captions and a footer slogan, and
 * turns a touch into navigation to the matching screen. Button rectangles come from
 * Globals.buttonBounds and icons from Globals.chessBitmaps. Both are indexed by the same menu
 * position as the label, size and colour arrays, so the array order decides what each button shows
 * and where a tap leads. The position found by the hit test selects a case in the switch.
 */
package com.android.dazhihui.ctrl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.trade.ClientManagerInfo;
import com.android.dazhihui.trade.MarginMenu;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.TradeMenu;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.util.DeviceUtil;
import com.android.dazhihui.view.CashRankingScreen;
import com.android.dazhihui.view.EducationScreen;
import com.android.dazhihui.view.FundListScreen;
import com.android.dazhihui.view.FutruesScreen;
import com.android.dazhihui.view.HKMarketScreen;
import com.android.dazhihui.view.MainMenuScreen;
import com.android.dazhihui.view.PartstaticScreen;
import com.android.dazhihui.view.StockListScreen;
import com.android.dazhihui.view.StockMineListScreen;
import com.android.dazhihui.view.StockRegionListScreen;
import com.android.dazhihui.view.SubMenuScreen;

/**
 * @desc 主菜单画板View
 */
public final class MainMenuView extends BaseControl {
    private Typeface typeface;
    private Paint paint;
    private Bitmap icon;
    // 字体的大小
    private int[] menuTextSizes = { 14, 14, 16, 16, 16, 16, 16, 16, 16, 16, 16, 20, 20, 20 };
    // 字体的颜色
    private int[] menuTextColors = { 0xff000000, 0xffffffff, 0xff000000, 0xffffffff, 0xffffffff,
            0xffffffff, 0xffffffff, 0xff000000, 0xff000000, 0xff000000, 0xff000000, 0xffffffff,
            0xffffffff, 0xffffffff };
    // 文本信息
    private static String[] menuLabels = { "教育", "设置", "期货", "客服", "统计", "资讯", "港股", "全球", "基金",
            "板块", "行情", "自选", "近览", "交易" };

    /**
     * The hosting screen; settings and the global submenu are started through it rather than
     * through windows.
     */
    private MainMenuScreen menuScreen;
    private Rect rect = new Rect();
    /**
     * Lifts each caption this many pixels above its vertically centred baseline.
     */
    private int marginBottom = 4;
    /**
     * Used only to get a Paint set up like a TextView's.
     */
    private TextView measureView;
    /**
     * The size, color and label arrays run in parallel by menu position, and Globals.buttonBounds
     * and Globals.chessBitmaps need at least count entries.
     */
    private int count = menuLabels.length;
    private int defaultColor = 0xff0e0905;
    public MainMenuView(MainMenuScreen base) {
        super(base);
        this.menuScreen = base;
        measureView = new TextView(getContext());
        paint = measureView.getPaint();
        paint.setAntiAlias(true);
        // Asks for a font family by name in bold; Typeface.create falls back to a default family
        // if that name is not installed.
        typeface = Typeface.create("宋体", Typeface.BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setTypeface(typeface);
        // Only slots with a loaded icon are drawn with a caption; a null bitmap leaves that slot
        // empty.
        for (int i = 0; i < count; i++) {
            int xoffset = Globals.buttonBounds[i].x;
            int yoffset = Globals.buttonBounds[i].y;
            int width = Globals.buttonBounds[i].width;
            int height = Globals.buttonBounds[i].height;
            icon = Globals.chessBitmaps[i];
            if (icon != null) {
                paint.setColor(menuTextColors[i]);
                // Sizes scale with Globals.density, e.g. 16 at scale 1.5 gives 24.
                paint.setTextSize(menuTextSizes[i] * Globals.density);
                // measureText gives the advance width used to centre the caption horizontally,
                // while getTextBounds gives the ink height used for vertical placement.
                int singleLineTextWidth = (int) paint.measureText(menuLabels[i]);
                paint.getTextBounds(menuLabels[i], 0, menuLabels[i].length(), rect);
                // Centres the text height in the button and then lifts it by marginBottom; with y
                // 100, height 80 and a text height of 20, the baseline is 100 + 80 - 30 - 4 = 146.
                float expandTextBaseline = yoffset + height - ((height - rect.height()) / 2)
                        - marginBottom;
                canvas.drawBitmap(icon, xoffset, yoffset, paint);
                canvas.drawText(menuLabels[i],
                        xoffset + (width - singleLineTextWidth) / 2,
                        expandTextBaseline, paint);
            }
        }

        String foottext = "让投资成为一种享受";
        paint.setColor(0xff673c07);
        paint.setTextSize(24 * Globals.density);
        int singleLineTextWidth = (int) paint.measureText(foottext);
        // The range 0 to 9 covers the whole slogan, which is nine characters long.
        paint.getTextBounds(foottext, 0, 9, rect);
        // The footer sits below the last button: its bottom edge plus the text height plus 30
        // density-scaled pixels. It is centred across the screen width.
        float footBaseline = Globals.buttonBounds[count - 1].y + Globals.buttonBounds[count - 1].height
                + rect.height() + 30 * Globals.density;
        canvas.drawText(foottext, (Globals.screenWidth - singleLineTextWidth) / 2,
                footBaseline, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchx = event.getX();
        float touchy = event.getY();
        Bundle bd = new Bundle();

        // Scans every entry of buttonBounds and takes the first hit. When nothing matches,
        // position stays -1 and falls to the default case.
        ControlBounds[] cbs = Globals.buttonBounds;
        int position = -1;
        for (int i = 0; i < cbs.length; i++) {
            ControlBounds cb = cbs[i];
            int cbwidth = cb.width;
            int cbheight = cb.height;

            // Rectangle containment: a negative width or height never hits, points left of or
            // above the origin miss, and the right and bottom edges are exclusive. The "< cb.x"
            // and "< cb.y" checks accept an edge that overflowed int. With x 10 and width 100,
            // touch x 50 hits and 110 misses.
            boolean hit = ((cbwidth | cbheight) < 0) ? false : ((touchx < cb.x || touchy < cb.y) ? false
                    : ((cbwidth += cb.x) < cb.x || cbwidth > touchx)
                            && ((cbheight += cb.y) < cb.y || cbheight > touchy) ? true : false);

            if (hit) {
                position = i;
                break;
            }
        }

        // Cases follow the menuLabels order; each puts the screen id or URL its target screen
        // needs into the bundle.
        switch (position) {
        case 0: // 教育
            bd.putString("nexturl", "http://wap.broker.example/tzzjy/index.html");
            windows.startScreen(EducationScreen.class, bd);
            break;

        case 1: // 设置
            menuScreen.openSettings();
            break;

        case 2:// 期货
            bd.putInt("screenId", 4100);
            windows.startScreen(FutruesScreen.class, bd);
            break;

        case 3: // 客服
            windows.startScreen(ClientManagerInfo.class);
            break;

        case 4: // 统计
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 4601);
            windows.startScreen(PartstaticScreen.class, bundle);
            break;

        case 5: // 资讯
            String url = null;
            // The news URL depends on Globals.deviceType; after opening it, windows is told that a
            // navigation happened.
            if (Globals.deviceType == 1) {
                url = "http://mnews.portal.example/staticize/index_android.html";
            } else {
                url = "http://mnews.portal.example/wap/news/news/qs/index.html";
            }
            DeviceUtil.openUrl(windows, null, url, null);
            windows.onNavigated();
            break;

        case 6: // 港股
            windows.startScreen(HKMarketScreen.class);
            break;

        case 7: // 全球
            bd.putInt("screenId", 1002);
            menuScreen.startScreen(SubMenuScreen.class, bd);
            break;
        case 8: // 基金
            bd.putInt("screenId", 2600);
            bd.putBoolean("isStock", false);
            windows.startScreen(FundListScreen.class, bd);
            break;
        case 9: // 板块
            bd.putInt("screenId", 4500);
            windows.startScreen(StockRegionListScreen.class, bd);
            break;

        case 10: // 行情
            bd.putInt("screenId", 20000);
            windows.startScreen(CashRankingScreen.class, bd);
            break;

        case 11: // 自选
            windows.startScreen(StockMineListScreen.class);
            break;
        case 12: // 近览
            bd.putInt("screenId", 1110);
            windows.startScreen(StockListScreen.class, bd);
            break;

        case 13: // 交易
            // Trading goes to the login screen unless the user is logged in. A logged-in user gets
            // the margin menu when TradeLogin.loginType is 1 and the regular trade menu otherwise.
            if (TradeHelper.isLoggedIn()) {
                if (TradeLogin.loginType == 1) {
                    windows.startScreen(MarginMenu.class);
                } else {
                    windows.startScreen(TradeMenu.class);
                }
            } else {
                windows.startScreen(TradeLogin.class);
            }
            break;

        default:
            break;
        }
        // The event is still passed to View's default handling after any navigation.
        return super.onTouchEvent(event);
    }
}
