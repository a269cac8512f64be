/*
 * Receives the dialog and the chosen time in milliseconds.
 */
package com.rent.zona.commponent.pickerwheel.listener;

import com.rent.zona.commponent.pickerwheel.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog dialog, long millseconds);
}
