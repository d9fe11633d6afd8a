/*
 * Drives the client-manager screen under Robolectric against the local server that Stub starts and
 * logs in to. The first test logs in and advances the looper until the manager fields fill. It
 * then checks the call buttons, the popup menu and the bottom tab bar by the intents their clicks
 * start. The second test covers a screen with no session and one whose account has no manager.
 * getNextStartedActivity consumes the intent it returns, so each click's intent is read before the
 * next click.
 */
package com.android.dazhihui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.dazhihui.Stub;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.view.StockListScreen;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerInfoTest {
    /**
     * Reads a TextView's text by view id; it is also used inside runUntil conditions, where it is
     * polled once per tick.
     */
    private static String text(ClientManagerInfo screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheManagerCallsAndOpensTheTabs() throws Exception {
        // Stub.login both starts the server and opens a trade session, which must exist before the
        // screen is built.
        Stub.login("10001", "111111");
        // Set before the activity is built; the masked value expected below keeps the first three
        // and last three of these nine digits and shows asterisks in between, giving 123***789.
        TradeLogin.capitalAccount = "123456789";
        ClientManagerInfo screen = Robolectric.buildActivity(ClientManagerInfo.class).setup().get();
        // The fields are filled only after the server answers, so the looper runs until the
        // manager name is non-empty; runUntil returns false after its tick limit, failing here
        // rather than on the equality checks.
        assertTrue(Stub.runUntil(() -> text(screen, R.id.client_dedic_acc_mgr).length() > 0));
        assertEquals("王经理", text(screen, R.id.client_dedic_acc_mgr));
        assertEquals("深圳福田营业部", text(screen, R.id.client_sales_department));
        assertEquals("13900000009", text(screen, R.id.client_contact));
        assertEquals("123***789", text(screen, R.id.client_capital_account));

        // Each call button must start an ACTION_CALL intent with a tel: URI, and each intent is
        // taken right after its own click.
        screen.findViewById(R.id.client_cell).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        screen.findViewById(R.id.client_cell_manager).performClick();
        assertEquals("tel:13900000009", shadowOf(screen).getNextStartedActivity().getDataString());

        ((ViewGroup) screen.findViewById(R.id.clinet_button)).getChildAt(0).performClick();
        assertTrue(screen.getPopupMenu().isShowing());
        GridView popup = (GridView) screen.getPopupMenu().getContentView();
        // The popup grid must hold seven entries; clicking position 2 must then start a screen
        // with screenId 4100.
        assertEquals(7, popup.getAdapter().getCount());
        popup.performItemClick(null, 2, 2);
        assertEquals(4100, shadowOf(screen).getNextStartedActivity().getIntExtra("screenId", 0));

        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.cline_btnbar)).getChildAt(0)).getChildAt(0).performClick();
        // The first button of the bottom bar's first group must open StockListScreen with screenId
        // 1110 and also finish this screen.
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(StockListScreen.class.getName(), tab.getComponent().getClassName());
        assertEquals(1110, tab.getIntExtra("screenId", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutLoginOrManagerNothingIsShown() throws Exception {
        // Ending any session left over from an earlier test makes the screen open logged out, and
        // the container must then stay INVISIBLE.
        TradeHelper.endSession();
        ClientManagerInfo screen = Robolectric.buildActivity(ClientManagerInfo.class).setup().get();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.clinet_yes).getVisibility());

        // Account 20001 logs in but has no manager, so a toast is expected and the manager name
        // stays empty.
        Stub.login("20001", "222222");
        screen = Robolectric.buildActivity(ClientManagerInfo.class).setup().get();
        assertTrue(Stub.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("该账户尚未指定客户经理", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.client_dedic_acc_mgr));
        // sendSms sends only a non-empty text, and its text is empty: nothing goes out
        screen.findViewById(R.id.client_sms_manager).performClick();
        // Stays null only when no text message went through the default SmsManager.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
