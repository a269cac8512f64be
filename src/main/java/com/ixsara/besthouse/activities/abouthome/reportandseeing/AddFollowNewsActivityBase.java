/*
 * Lets the user pick a follow-up time and enter follow-up text, then checks that both are filled
 * before closing the screen. initWidget passes this activity as the listener, so clicks on the
 * back frame, the time text and the confirm button all arrive at widgetClick. Each tap on the time
 * text builds a new picker. The picker's confirm button passes the chosen Date through getTime
 * into the time text, and the confirm branch later reads that text.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ViewInjectLayout(R.layout.activity_add_follow_news)
public class AddFollowNewsActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView choose_time_textView;
    /**
     * Rebuilt by initCustomTimePicker on every tap of the time text, so it stays null until the
     * first such tap.
     */
    private TimePickerView pvCustomTime;
    private Button sure_button;
    private EditText genjin_info_editText;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.choose_time_textView:
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.sure_button:
                // Prefixing with "" turns each CharSequence into a String. Both values must pass
                // StringUtil.isEmpty; otherwise a toast is shown and the activity stays open.
                String chooseTime = "" + choose_time_textView.getText();
                String genjinInfo = "" + genjin_info_editText.getText();
                if(StringUtil.isEmpty(chooseTime) || StringUtil.isEmpty(genjinInfo)){
                    ToastUtil.showToast(context,"请把相关信息填写完整！");
                    return;
                }
                ToastUtil.showToast(context,"把拿到的数据提交到后台 然后关闭页面刷新数据！");
                 // Reached only when both values are present; the screen closes after the toast.
                 finish();
                break;
        }
    }//widgetClick

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        choose_time_textView = (TextView) $(R.id.choose_time_textView);
        sure_button = (Button) $(R.id.sure_button);
        genjin_info_editText = (EditText) $(R.id.genjin_info_editText);

    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "添加跟进记录", toolbar);

    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        choose_time_textView.setOnClickListener(this);
        sure_button.setOnClickListener(this);
    }


    /**
     * Builds the picker with a range from 23 Feb 1995 up to the moment of the call, preselecting
     * that same moment. Because set(y, m, d) leaves the hour and minute untouched, the lower bound
     * carries the current time of day.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 Feb 1995; the end date below is the
        // current time.
        startDate.set(1995, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Copies the current instant so the upper bound equals the preselected date, which keeps
        // later dates out of range.
        endDate.setTime(selectedDate.getTime());

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs when the picker returns data, which the custom finish button below
                // triggers.
                choose_time_textView.setText(getTime(date));
            }
        }).setContentTextSize(20)
                .setDate(selectedDate)//注意:如果不设置时间,会显示当前时间!!!
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.report_choose_time_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel values to the OnTimeSelectListener
                                // above, then dismiss closes the picker. The cancel button skips
                                // returnData, so the time text stays unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .build();
    }

    /**
     * Formats in the device's default time zone; for example, 23 Feb 1995 14:05 becomes
     * "1995-02-23 14:05", and seconds are dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
