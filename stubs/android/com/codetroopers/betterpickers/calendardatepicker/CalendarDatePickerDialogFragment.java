/*
 * Stand-in for com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment of
 * the betterpickers library. The app was built against an androidx fork of betterpickers (it calls
 * setHeaderText and shows the dialog with an androidx FragmentManager); the release served here
 * (3.1.0) is built on the old support library and has no setHeaderText. This is a small androidx
 * DialogFragment with the setters the app calls, which hands the picking to the platform's
 * DatePickerDialog: the preselected date, the date range (as the picker's min and max dates), the
 * first day of the week, the header (as the dialog title) and the button texts are applied to it, and
 * a confirmed date goes to the OnDateSetListener (month counted from 0, as in Calendar).
 * The custom betterpickers theme styles betterpickers' own views, which are not used here, so
 * setThemeCustom has no effect.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private final Calendar preselected = Calendar.getInstance();
    private int firstDayOfWeek = preselected.getFirstDayOfWeek();
    private MonthAdapter.CalendarDay minDate;
    private MonthAdapter.CalendarDay maxDate;
    private String doneText;
    private String cancelText;
    private String headerText;

    public CalendarDatePickerDialogFragment() {
    }

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        callBack = listener;
        return this;
    }

    public CalendarDatePickerDialogFragment setFirstDayOfWeek(int startOfWeek) {
        firstDayOfWeek = startOfWeek;
        return this;
    }

    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        preselected.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public CalendarDatePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setHeaderText(String text) {
        headerText = text;
        return this;
    }

    /** Either end may be null for no limit on that side. */
    public CalendarDatePickerDialogFragment setDateRange(MonthAdapter.CalendarDay startDate,
            MonthAdapter.CalendarDay endDate) {
        minDate = startDate;
        maxDate = endDate;
        return this;
    }

    public CalendarDatePickerDialogFragment setThemeCustom(int themeCustom) {
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireContext(),
                (DatePicker view, int year, int month, int dayOfMonth) -> {
                    if (callBack != null) {
                        callBack.onDateSet(this, year, month, dayOfMonth);
                    }
                },
                preselected.get(Calendar.YEAR), preselected.get(Calendar.MONTH),
                preselected.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        picker.setFirstDayOfWeek(firstDayOfWeek);
        if (minDate != null) {
            picker.setMinDate(minDate.getDateInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getDateInMillis());
        }
        if (headerText != null) {
            dialog.setTitle(headerText);
        }
        // DatePickerDialog handles its own button clicks: positive reports the date, negative cancels.
        if (doneText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, doneText, dialog);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        }
        return dialog;
    }
}
