/*
 * Date-picker callback that stores the chosen year, month and day as TransferQuiry's start date,
 * with the month 0-based as DatePicker supplies it. All three fields are written before
 * updateStartDate runs.
 */
package com.android.dazhihui.trade.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TransferQuiryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final TransferQuiry quiry;

    TransferQuiryStartDateListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
        this.quiry.startYear = year;
        this.quiry.startMonth = month;
        this.quiry.startDay = day;
        TransferQuiry.updateStartDate(this.quiry);
    }
}
