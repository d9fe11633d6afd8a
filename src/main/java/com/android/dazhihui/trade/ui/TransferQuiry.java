/*
 * Picks its query row by screenId, fills the account spinner from TradeHelper.accountTable, and
 * preselects a date range from a month ago to today. A query goes out through sendQueryRequest,
 * either directly from the more button or on the next onTick after startQuery sets pending. Each
 * answer appends its rows to rows, whose first entry is the column names of the first answer, and
 * redraws the whole table. start and the more button carry the paging between requests, and
 * queryEnabled keeps the more button from sending again while an answer is awaited.
 */
package com.android.dazhihui.trade.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 转账查询: a query on the trade server, a page at a time, whose answer rows fill the result table
 * under their column names. The screenId picks the trade function and title from QUERIES.
 */
public class TransferQuiry extends WindowsManager {
    /**
     * Per screenId: trade function, title, dateMode ("1": a start and end date go with the query)
     * and "1" when picking another account queries again. 3103 is the transfer query, 3104 to
     * 3108 the history queries.
     */
    static final String[][] QUERIES = { { "3103", "13026", "转账查询", "1", "0" }, { "3104", "13030", "历史成交查询", "1", "1" },
            { "3105", "13032", "历史委托查询", "1", "1" }, { "3106", "13034", "资金流水查询", "1", "0" }, { "3107", "13036", "新股配号查询", "1", "1" },
            { "3108", "13038", "新股中签查询", "1", "1" } };
    /**
     * A full page of this many rows is taken as a sign that more may follow, and shows the more
     * button.
     */
    static final int PAGE = 10;
    static final String[] DATE_ERRORS = { "请输入起始日期和终止日期。", "日期应为8位，如20240101。", "起始日期不能晚于终止日期。" };
    /**
     * Static, so it is shared by all instances; each init sets it from the picked row before any
     * query reads it.
     */
    static String dateMode = "1";
    String function;
    /** ready: a query has been answered; queryEnabled: none is on its way; pending: one is due. */
    boolean ready, queryEnabled = true, pending;
    String[] account;
    int startYear, startMonth, startDay, endYear, endMonth, endDay;
    /** Where the next page starts. */
    int start;
    Spinner accountSpinner;
    EditText startDateEdit, endDateEdit;
    ResultTable resultTable;
    View moreButton;
    /** The column names, then the rows got so far. */
    final ArrayList<String[]> rows = new ArrayList<String[]>();

    @Override
    public void init() {
        screenId = getIntent().getExtras().getInt("screenId");
        setContentView(R.layout.transferquiry_layout);
        // An unknown screenId falls back to the first row, the transfer query 13026.
        String[] query = QUERIES[0];
        for (String[] q : QUERIES) {
            if (q[0].equals(String.valueOf(screenId))) {
                query = q;
            }
        }
        function = query[1];
        ((CustomTitle) findViewById(R.id.quiry_title)).setTitle(query[2]);
        dateMode = query[3];
        String[] accounts = new String[TradeHelper.accountTable.length];
        for (int i = 0; i < accounts.length; i++) {
            accounts[i] = TradeHelper.accountTable[i][1];
        }
        accountSpinner = (Spinner) findViewById(R.id.quiry_account);
        accountSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accounts));
        // Only the rows whose last entry is "1" (3104, 3105, 3107, 3108) get the account listener;
        // 3103 and 3106 get the other one.
        accountSpinner.setOnItemSelectedListener(query[4].equals("1") ? new TransferQuiryAccountListener(this) : new TransferQuiryNoopListener(this));
        // setAdapter selects position 0 when there are accounts, so the first account is taken
        // before any query.
        updateAccountSelection(this);
        startDateEdit = (EditText) findViewById(R.id.quiry_start);
        endDateEdit = (EditText) findViewById(R.id.quiry_end);
        startDateEdit.setOnClickListener(new TransferQuiryStartDialogListener(this));
        endDateEdit.setOnClickListener(new TransferQuiryEndDialogListener(this));
        // Every row of QUERIES has dateMode "1", so with this table the date fields always stay
        // shown.
        if (!dateMode.equals("1")) {
            startDateEdit.setVisibility(View.GONE);
            endDateEdit.setVisibility(View.GONE);
        }
        // From a month ago to today.
        Calendar date = Calendar.getInstance();
        endYear = date.get(Calendar.YEAR);
        // Calendar months count from 0; date() adds 1 when it formats them.
        endMonth = date.get(Calendar.MONTH);
        endDay = date.get(Calendar.DAY_OF_MONTH);
        // Calendar.add clamps the day to the shorter month, so the 31st of a month following a
        // 30-day month becomes the 30th.
        date.add(Calendar.MONTH, -1);
        startYear = date.get(Calendar.YEAR);
        startMonth = date.get(Calendar.MONTH);
        startDay = date.get(Calendar.DAY_OF_MONTH);
        updateStartDate(this);
        updateEndDate(this);
        resultTable = (ResultTable) findViewById(R.id.quiry_table);
        findViewById(R.id.quiry_submit).setOnClickListener(new TransferQuiryQueryListener(this));
        moreButton = findViewById(R.id.quiry_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (queryEnabled) {
                    sendQueryRequest(TransferQuiry.this);
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 0) {
            // Dialog id 0 opens the start-date picker; any other id opens the end-date picker,
            // both seeded with the stored fields.
            return new DatePickerDialog(this, new TransferQuiryStartDateListener(this), startYear, startMonth, startDay);
        }
        return new DatePickerDialog(this, new TransferQuiryEndDateListener(this), endYear, endMonth, endDay);
    }

    static String date(int year, int month, int day) {
        // Pads to eight digits: month field 0 and day 5 give the month part "01" and the day part
        // "05" after a four-digit year.
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    static void updateStartDate(TransferQuiry quiry) {
        quiry.startDateEdit.setText(date(quiry.startYear, quiry.startMonth, quiry.startDay));
    }

    static void updateEndDate(TransferQuiry quiry) {
        quiry.endDateEdit.setText(date(quiry.endYear, quiry.endMonth, quiry.endDay));
    }

    static void updateAccountSelection(TransferQuiry quiry) {
        // The account row's entry 0 goes out under "1021" and entry 1, which is also the spinner's
        // label, under "1019".
        quiry.account = TradeHelper.accountTable[quiry.accountSpinner.getSelectedItemPosition()];
    }

    static void resetPaging(TransferQuiry quiry) {
        quiry.start = 0;
        quiry.moreButton.setVisibility(View.GONE);
    }

    static void clearRows(TransferQuiry quiry) {
        quiry.rows.clear();
    }

    /**
     * After this the stored header is gone, so the next answer's first keys become the column
     * names again.
     */
    static void resetResults(TransferQuiry quiry) {
        resetPaging(quiry);
        clearRows(quiry);
        quiry.resultTable.clearData();
    }

    /** 0 a date missing, 1 not 8 long, 2 the start after the end. */
    void showDateError(int error) {
        Toast.makeText(this, DATE_ERRORS[error], Toast.LENGTH_SHORT).show();
    }

    /** A query is due: it goes out at the next tick unless sendQueryRequest sends it first. */
    void startQuery() {
        // Only the flag is set here; onTick is what sends it.
        pending = true;
    }

    @Override
    public void onTick() {
        if (pending) {
            sendQueryRequest(this);
        }
    }

    /** Asks for the page from start. */
    static void sendQueryRequest(TransferQuiry quiry) {
        // Clearing pending keeps onTick from sending the same query again, and queryEnabled false
        // makes the more button do nothing until an answer comes.
        quiry.pending = false;
        quiry.queryEnabled = false;
        // from is the count of rows got so far: after two full pages it is 20, and count is always
        // PAGE.
        TradeResponse request = TradeHelper.createRequest(quiry.function).put("1021", quiry.account[0]).put("1019", quiry.account[1])
                .put("from", String.valueOf(quiry.start)).put("count", String.valueOf(PAGE));
        if (dateMode.equals("1")) {
            request.put("start", quiry.startDateEdit.getText().toString()).put("end", quiry.endDateEdit.getText().toString());
        }
        TradeHelper.send(quiry, request, 0);
    }

    @Override
    public void handleResponse(ResponsePacket response) {
        // Both flags come back even on a failed answer, so the more button works again; a failure
        // leaves start, rows and the button as they were.
        ready = true;
        queryEnabled = true;
        TradeResponse answer = TradeResponse.parse(response.getData(15));
        if (!answer.isSuccess()) {
            Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < answer.getRowCount(); i++) {
            String[] keys = answer.getKeys(i);
            // Only the first row of the first answer supplies the header; later rows and pages add
            // values only, read in the order of their own keys.
            if (rows.isEmpty()) {
                rows.add(keys);
            }
            String[] row = new String[keys.length];
            for (int j = 0; j < keys.length; j++) {
                row[j] = answer.get(i, keys[j]);
            }
            rows.add(row);
        }
        // Ten rows move start from 0 to 10 and show the more button; seven rows move it to 7 and
        // hide it.
        start += answer.getRowCount();
        moreButton.setVisibility(answer.getRowCount() == PAGE ? View.VISIBLE : View.GONE);
        // The whole list is redrawn, header first, not only the new page.
        resultTable.setRows(rows);
    }
}
