package com.android.dazhihui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.util.DeviceUtil;

/**
 * Opens the screen of the sub menu row picked, by the row's item id (the function's id): 5 to 10
 * are the global-market screens. The decision-system functions have no screen here.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final SubMenuScreen screen;

    ItemClickListener(SubMenuScreen screen) {
        this.screen = screen;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        switch ((int) id) {
        case 5: // 全球指数
        case 8: // 外汇市场
            if (DeviceUtil.checkAccess(1, screen)) {
                bundle.putInt("screenId", 5002);
                screen.startScreen(WorldMarketScreen.class, bundle);
            }
            break;
        case 6: // 股指期货
            bundle.putInt("screenId", 4100);
            screen.startScreen(FutruesScreen.class, bundle);
            break;
        case 7: // 港股行情
            screen.startScreen(HKMarketScreen.class);
            break;
        case 9: // 基金
            bundle.putInt("screenId", 2600);
            bundle.putBoolean("isStock", false);
            screen.startScreen(FundListScreen.class, bundle);
            break;
        case 10: // 债券
            bundle.putInt("screenId", 20013);
            screen.startScreen(BondScreen.class, bundle);
            break;
        default:
            break;
        }
    }
}
