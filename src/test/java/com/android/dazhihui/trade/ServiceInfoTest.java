/*
 * Checks the service-information screen, which queries the local server with a mobile account and
 * shows the answer in its show TextView. The account used comes from MobileAccountStore, so each
 * test changes either the stored account type or an entry of MOBILE_ACCOUNT before building the
 * screen.
 */
package com.android.dazhihui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.dazhihui.Stub;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoTest {
    /**
     * Starts the server before the activity is built, so the screen's request has somewhere to go,
     * and returns the text view the tests poll.
     */
    private static TextView open() throws Exception {
        Stub.start();
        return Robolectric.buildActivity(ServiceInfo.class).setup().get().findViewById(R.id.show);
    }

    @Test
    public void showsTheServiceTextOfTheChosenServersAccount() throws Exception {
        // With account type 1 stored, the expected text begins with the mobile2 account name.
        new MobileAccountStore(RuntimeEnvironment.getApplication()).setAccountType(1);
        TextView text = open();
        assertTrue(Stub.runUntil(() -> text.length() > 0));
        assertEquals("mobile2 服务信息：客服热线4000000000，交易日9:00-17:00。", text.getText().toString());
    }

    @Test
    public void aRefusedQueryFailsAndAnotherRecordLeavesTheText() throws Exception {
        // The first entry is swapped for one with a wrong password and restored in finally, so a
        // failed assertion cannot leave the bad account in place for later code.
        String[] account = MobileAccountStore.MOBILE_ACCOUNT[0];
        MobileAccountStore.MOBILE_ACCOUNT[0] = new String[] { "mobile1", "wrong" };
        try {
            open();
            assertTrue(Stub.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("读取失败", ShadowToast.getTextOfLatestToast());
        } finally {
            MobileAccountStore.MOBILE_ACCOUNT[0] = account;
        }
        TextView text = open();
        assertTrue(Stub.runUntil(() -> text.length() > 0));
        String shown = text.getText().toString();
        ((ServiceInfo) text.getContext()).handleResponse(new ResponsePacket(0, new TradeRecord[] { new TradeRecord(15, new byte[0]) }));
        assertEquals(shown, text.getText().toString());
    }
}
