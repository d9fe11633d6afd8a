/*
 * Tests bank transfers, the bank-balance query and the transfer-history query against the local
 * server. Screens are built from intents whose screenId picks the mode. Each test waits on the
 * looper for the bank list, a new dialog or the end of a query before it reads the fields Transfer
 * and TransferQuiry expose.
 */
package com.android.dazhihui.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.dazhihui.Stub;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Builds the screen from an explicit intent whose screenId extra selects what it does.
     */
    private static <T extends android.app.Activity> T start(Class<T> screen, int screenId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("screenId", screenId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the bank list has arrived, since a submit without it is refused, as
     * withoutABankListNothingIsSent shows.
     */
    private static Transfer transfer(Class<? extends Transfer> screen, int screenId) throws Exception {
        Transfer t = start(screen, screenId);
        assertTrue(Stub.runUntil(() -> Transfer.hasBankList(t)));
        return t;
    }

    /** Clicks and returns the message of the dialog that opens. */
    private static String click(View button) throws Exception {
        // Counts the dialogs shown before the click, so the wait ends on a new dialog and not on
        // one left from an earlier click.
        int shown = ShadowDialog.getShownDialogs().size();
        button.performClick();
        assertTrue(Stub.runUntil(() -> ShadowDialog.getShownDialogs().size() > shown));
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private static void fill(Transfer t, String amount, String pwd, String bankPwd) {
        t.amountEdit.setText(amount);
        t.firstPasswordEdit.setText(pwd);
        t.secondPasswordEdit.setText(bankPwd);
    }

    /**
     * Submits and waits until queryEnabled is set again, which marks the end of the query.
     */
    private static TransferQuiry query(TransferQuiry q) throws Exception {
        q.findViewById(R.id.quiry_submit).performClick();
        assertTrue(Stub.runUntil(() -> q.queryEnabled));
        return q;
    }

    @Test
    public void aTransferIsListedByTheQuery() throws Exception {
        Stub.login("10001", "111111");
        Transfer t = transfer(Transfer.class, 3101);
        fill(t, "123.45", "111111", "1234");
        // With 111111 as the first password the server refuses the transfer, and with 123456 it
        // accepts it.
        assertEquals("资金密码错误", click(t.submitButton));
        fill(t, "123.45", "123456", "1234");
        assertEquals("转账成功", click(t.submitButton));
        TransferQuiry q = query(start(TransferQuiry.class, 3103));
        // rows.get(0) is the header row; the data rows follow it.
        assertEquals(Arrays.asList("日期", "时间", "银行", "业务", "金额"), Arrays.asList(q.rows.get(0)));
        assertTrue(q.rows.stream().anyMatch(r -> r[2].equals("工商银行") && r[3].equals("银行转证券") && r[4].equals("123.45")));
    }

    @Test
    public void aMarginTransferRefreshesFundsAndClearsInputs() throws Exception {
        Stub.login("20001", "222222");
        // Transfer2 asks for no bank password, so its field is GONE and an empty one is passed.
        Transfer2 t = (Transfer2) transfer(Transfer2.class, 3102);
        assertEquals(View.GONE, t.secondPasswordEdit.getVisibility());
        String funds = t.fundsText.getText().toString();
        fill(t, "1000", "654321", "");
        assertEquals("转账成功", click(t.submitButton));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", t.amountEdit.getText().toString());
        // The funds text changes only after the refresh that follows the confirmation, so the
        // looper runs until it differs.
        assertTrue(Stub.runUntil(() -> !t.fundsText.getText().toString().equals(funds)));
        // The first five characters of fundsText are a label and the rest parses as a number,
        // which must fall by the 1000 moved, to within 0.001.
        double before = Double.parseDouble(funds.substring(5));
        assertEquals(before - 1000, Double.parseDouble(t.fundsText.getText().toString().substring(5)), 0.001);
    }

    @Test
    public void theQueryPagesFromTheDatesPicked() throws Exception {
        Stub.login("10001", "111111");
        Transfer t = transfer(Transfer.class, 3102);
        // PAGE + 1 transfers give the query more rows than one page holds.
        for (int i = 0; i < TransferQuiry.PAGE + 1; i++) {
            fill(t, "1", "123456", "1234");
            assertEquals("转账成功", click(t.submitButton));
        }
        TransferQuiry q = start(TransferQuiry.class, 3103);
        q.startDateEdit.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 2000, 0, 2 is 2 January 2000 and must show as
        // 20000102.
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20000102", q.startDateEdit.getText().toString());
        query(q);
        // The first page holds PAGE + 1 rows, the header plus PAGE data rows, and the more button
        // must then load further rows.
        assertEquals(TransferQuiry.PAGE + 1, q.rows.size());
        assertEquals(View.VISIBLE, q.moreButton.getVisibility());
        q.moreButton.performClick();
        assertTrue(Stub.runUntil(() -> q.rows.size() > TransferQuiry.PAGE + 1));
    }

    @Test
    public void inputWarningsAndBankBalance() throws Exception {
        Stub.login("10001", "111111");
        Transfer t = transfer(Transfer.class, 3101);
        // Each triple leaves one field empty, in turn amount, first password and bank password;
        // each must raise the same toast and open no dialog.
        String[][] missing = { { "", "111111", "1234" }, { "5", "", "1234" }, { "5", "111111", "" } };
        for (String[] inputs : missing) {
            ShadowToast.reset();
            fill(t, inputs[0], inputs[1], inputs[2]);
            t.submitButton.performClick();
            assertEquals("请把金额和密码填写完整。", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // With screenId 3100 the amount may be empty, and the dialog must report the bank balance.
        Transfer balance = transfer(Transfer.class, 3100);
        fill(balance, "", "123456", "1234");
        assertTrue(click(balance.submitButton).startsWith("银行余额："));
    }

    @Test
    public void withoutABankListNothingIsSent() throws Exception {
        Stub.start();
        // With no session the bank list never arrives: a login prompt dialog must appear, and a
        // submit must show a toast about the missing bank list.
        TradeHelper.endSession();
        Transfer t = start(Transfer.class, 3101);
        assertTrue(Stub.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("请先登录", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        t.amountEdit.setText("5");
        t.submitButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没能获取可用的银行列表信息"));
    }

    @Test
    public void dateErrorsStopTheQuery() throws Exception {
        Stub.login("10001", "111111");
        TransferQuiry q = start(TransferQuiry.class, 3103);
        // The three bad ranges are an empty start, a seven-digit start and a start after the end,
        // and each must show DATE_ERRORS at the same index.
        String[][] ranges = { { "", "20240101" }, { "2024011", "20240101" }, { "20240102", "20240101" } };
        for (int error = 0; error < ranges.length; error++) {
            q.startDateEdit.setText(ranges[error][0]);
            q.endDateEdit.setText(ranges[error][1]);
            q.findViewById(R.id.quiry_submit).performClick();
            assertEquals(TransferQuiry.DATE_ERRORS[error], ShadowToast.getTextOfLatestToast());
            // After a refused range the screen must accept a new query and have none pending.
            assertTrue(q.queryEnabled && !q.pending);
        }
    }
}
