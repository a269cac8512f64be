/*
 * Builds a bottom dialog, created only through Builder, whose wheels are all set up in the
 * constructor from the current Calendar time. The year wheel spans ten years either side of now,
 * and the day wheel's maximum follows changes of year or month. The hour wheel is visible only for
 * YEAR_MONTH_DAY_HOURS, and when hidden the chosen hour counts as 0. getSelectedMillis reads the
 * wheels back into a Calendar in the default time zone.
 */
package com.rent.zona.commponent.pickerwheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rent.zona.commponent.R;
import com.rent.zona.commponent.pickerwheel.data.Type;
import com.rent.zona.commponent.pickerwheel.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Date picker sliding up from the bottom with year/month/day wheels (and hour for
 * YEAR_MONTH_DAY_HOURS). It starts at the current hour; 确定 hands the chosen time, minutes zero,
 * to the callback.
 */
public class TimePickerDialog extends Dialog {

    private final TextView titleTv;
    /**
     * monthPicker holds 1 to 12, one more than Calendar's 0-based months.
     */
    private final NumberPicker yearPicker, monthPicker, dayPicker, hourPicker;
    private final OnDateSetListener callBack;

    private TimePickerDialog(Activity activity, Builder builder) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commponent_dialog_time_picker);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // May be null, in which case OK only closes the dialog.
        callBack = builder.callBack;
        titleTv = findViewById(R.id.commponent_picker_title);
        yearPicker = findViewById(R.id.commponent_picker_year);
        monthPicker = findViewById(R.id.commponent_picker_month);
        dayPicker = findViewById(R.id.commponent_picker_day);
        hourPicker = findViewById(R.id.commponent_picker_hour);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // With the current year Y the wheel runs from Y-10 to Y+10 and starts at Y.
        setRange(yearPicker, year - 10, year + 10, year, builder.textSize);
        // Calendar.MONTH is 0-based, so +1 shows January as 1; dayRange and getSelectedMillis
        // subtract 1 again.
        setRange(monthPicker, 1, 12, now.get(Calendar.MONTH) + 1, builder.textSize);
        // The first maximum is the length of the current month, for example 30 in a 30-day month.
        setRange(dayPicker, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), builder.textSize);
        setRange(hourPicker, 0, 23, now.get(Calendar.HOUR_OF_DAY), builder.textSize);
        // A type left unset in the Builder is null and also hides the hour wheel.
        hourPicker.setVisibility(builder.type == Type.YEAR_MONTH_DAY_HOURS ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            // Clearing drops the current time of day, and day 1 keeps the date valid before the
            // month's length is read, for example 28 for month 2 of a non-leap year.
            c.clear();
            c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        // Day changes need no listener, because the month length depends only on year and month.
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);

        findViewById(R.id.commponent_picker_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.commponent_picker_ok).setOnClickListener(v -> {
            // The wheels stay readable after dismiss, so the time is read after closing.
            dismiss();
            if (callBack != null) {
                callBack.onDateSet(this, getSelectedMillis());
            }
        });
    }

    private static void setRange(NumberPicker picker, int min, int max, int value, int textSizeSp) {
        // The range is set before the value so the value lands inside it.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Stops the wheel's inner text field from taking focus and raising the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29 and takes pixels, so sp is scaled: 16
        // sp at a scaledDensity of 3 gives 48 px. A size of 0, the Builder default, keeps the
        // layout's size.
        if (textSizeSp > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(textSizeSp * picker.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    /** The chosen time in milliseconds, minutes and seconds zero. */
    public long getSelectedMillis() {
        Calendar c = Calendar.getInstance();
        // Clearing first makes the unset seconds and milliseconds zero.
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hourPicker.getVisibility() == View.VISIBLE ? hourPicker.getValue() : 0, 0, 0);
        return c.getTimeInMillis();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public static class Builder {
        private final Activity activity;
        private Type type;
        private int textSize;
        private OnDateSetListener callBack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setWheelItemTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            // The constructor reads the builder's fields once, so later builder changes do not
            // affect an already built dialog.
            return new TimePickerDialog(activity, this);
        }
    }
}
