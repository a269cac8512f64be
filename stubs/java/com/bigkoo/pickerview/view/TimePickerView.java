// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView TimePickerView), not served:
// a bottom panel over the activity with the custom layout and one wheel per shown date field;
// returnData hands the wheels' date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    /** Calendar fields of the six wheels: year, month, day, hours, minutes, seconds. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final WheelView[] mWheels = new WheelView[6];
    private final FrameLayout mRootView;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mDate;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : of(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : of(2100, 11, 31);
        mDate = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());

        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(0x60000000);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        mRootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        // As in the library, a custom layout may hold the wheel row under the id "timepicker".
        int rowId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = rowId == 0 ? null : content.findViewById(rowId);
        ViewGroup row = found instanceof ViewGroup ? (ViewGroup) found : null;
        if (row == null) {
            row = new LinearLayout(context);
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextXOffset(options.textXOffsets[i]);
            if (i < 2) wheel.setOnItemSelectedListener(daysFollow);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mWheels[i] = wheel;
        }
        int startYear = mStart.get(Calendar.YEAR);
        setItems(0, startYear, mEnd.get(Calendar.YEAR), mDate.get(Calendar.YEAR) - startYear);
        // Months here always run from 1 to 12, and a pick outside the range is clamped later in
        // selectedDate. The library instead narrows the month and day wheels in the first and last
        // year of the range.
        setItems(1, 1, 12, mDate.get(Calendar.MONTH));
        setItems(2, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH) - 1);
        setItems(3, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        setItems(4, 0, 59, mDate.get(Calendar.MINUTE));
        setItems(5, 0, 59, mDate.get(Calendar.SECOND));
    }

    public void show() {
        if (mRootView.getParent() == null) {
            ViewGroup decor = ((Activity) mOptions.context).findViewById(android.R.id.content);
            decor.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // Removes the panel at once; the library's picker slides it out with an animation by
        // default before removing it.
        if (mRootView.getParent() != null) ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }

    /** Hands the date on the wheels (fields without a wheel keep the initial date's) to the listener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(selectedDate().getTime(), null);
        }
    }

    private Calendar selectedDate() {
        Calendar c = (Calendar) mDate.clone();
        int day = mWheels[2] != null ? mWheels[2].getCurrentItem() + 1 : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) c.set(Calendar.YEAR, mStart.get(Calendar.YEAR) + mWheels[0].getCurrentItem());
        if (mWheels[1] != null) c.set(Calendar.MONTH, mWheels[1].getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (mWheels[i] != null) c.set(FIELDS[i], mWheels[i].getCurrentItem());
        }
        return clamp(c);
    }

    private void updateDays() {
        if (mWheels[2] == null) return;
        Calendar c = selectedDate();
        setItems(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), mWheels[2].getCurrentItem());
    }

    private void setItems(int wheel, int from, int to, int current) {
        if (mWheels[wheel] == null) return;
        List<String> items = new ArrayList<>();
        // Labels default to empty strings in this stub, so items are bare numbers unless setLabel
        // was called. The library falls back to its own year, month, day, hour, minute and second
        // strings.
        for (int v = from; v <= to; v++) items.add(v + mOptions.labels[wheel]);
        mWheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
        mWheels[wheel].setCurrentItem(current);
    }

    private Calendar clamp(Calendar c) {
        if (c.before(mStart)) c.setTimeInMillis(mStart.getTimeInMillis());
        if (c.after(mEnd)) c.setTimeInMillis(mEnd.getTimeInMillis());
        return c;
    }

    private static Calendar of(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        return c;
    }
}
