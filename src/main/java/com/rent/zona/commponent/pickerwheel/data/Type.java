package com.rent.zona.commponent.pickerwheel.data;

/** Which wheels a TimePickerDialog shows. */
public enum Type {
    /** year, month, day and hour */
    YEAR_MONTH_DAY_HOURS
}
