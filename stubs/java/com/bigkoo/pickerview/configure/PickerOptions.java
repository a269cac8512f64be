// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served: the settings
// TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Year, month, day, hours, minutes, seconds: which wheels are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public int[] textXOffsets = new int[6];
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
}
