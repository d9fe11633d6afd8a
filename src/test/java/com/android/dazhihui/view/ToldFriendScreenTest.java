/*
 * Checks the recommend-a-friend screen after Stub.login. send() types a number, clicks the confirm
 * button and waits for a toast, then returns its text. Resetting toasts first makes each call read
 * its own attempt's toast. An empty number, one under 11 digits and one starting with 2 each get
 * their own message, and a response with status 1 gives the failure toast.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.dazhihui.Stub;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToldFriendScreenTest {
    private static String send(ToldFriendScreen screen, String number) throws Exception {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.toldfriend_number)).setText(number);
        screen.findViewById(R.id.toldfriend_certain).performClick();
        // The runUntil result is ignored; if no toast appears, the caller's comparison fails on
        // null.
        Stub.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheRecommendation() throws Exception {
        Stub.login("10001", "111111");
        ToldFriendScreen screen = Robolectric.buildActivity(ToldFriendScreen.class).setup().get();
        assertEquals("短信成功发送到你的好友手机", send(screen, "13912345678"));
        screen.findViewById(R.id.toldfriend_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badNumbersAndFailedAnswersAreReported() throws Exception {
        Stub.login("10001", "111111");
        ToldFriendScreen screen = Robolectric.buildActivity(ToldFriendScreen.class).setup().get();
        assertEquals("请输入手机号，再申请发送推荐短信。", send(screen, ""));
        assertEquals("手机号码不足11位，请重新输入。", send(screen, "1391234"));
        assertEquals("好友手机号码有误", send(screen, "23912345678"));
        ShadowToast.reset();
        // The response is given straight to handleResponse, with status 1 and no records.
        screen.handleResponse(new ResponsePacket(1, new TradeRecord[0]));
        assertEquals("推荐失败，您的号码有误，或者您还不是注册用户。", ShadowToast.getTextOfLatestToast());
    }
}
