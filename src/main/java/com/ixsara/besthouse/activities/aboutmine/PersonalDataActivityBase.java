/*
 * Profile screen whose rows open a photo popup, open a year picker that fills in the years of
 * work, or move to other screens. Views are looked up in initView, the toolbar is titled in init,
 * and initWidget makes this activity the click listener of each row, so initWidget depends on the
 * fields that initView sets. Every click then reaches widgetClick, which dispatches on the view
 * id. The year picker is rebuilt on each tap, and its selection callback writes the current year
 * minus the chosen year into the years text.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The annotation names the layout that the base activity inflates, so every id looked up in
 * initView must exist in activity_personal_data.
 */
@ViewInjectLayout(R.layout.activity_personal_data)
public class PersonalDataActivityBase extends BaseHouseActivity {
    // 个人资料
    private Toolbar toolbar;

    // 照片
    private RelativeLayout minePhotoRelativeLayout;
    // 从业年数
    private RelativeLayout workYearsRelativeLayout;
    /**
     * Assigned anew on every tap of the work-years row; the finish and cancel handlers in the
     * picker's custom layout reach the picker through this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Receives the computed years of work as plain digits, with no unit attached.
     */
    private TextView howYearsTextView;

    // 擅长商圈
    private RelativeLayout goodBuinessRelativaLayout;

    // 个人介绍
    private RelativeLayout personalIntroduceRelativeLayout;

    private RelativeLayout mainCommunityRelativeLayout;

    @Override
    public void widgetClick(View v) {

        // Each case matches a row registered in initWidget; a click from any other view matches no
        // case and does nothing.
        switch (v.getId()){
            case R.id.mine_photo_relativeLayout:{
                // A new full-screen floating window is made on each tap, and the button handlers
                // below close over this local instance.
                SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0,0,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                View view = suspensionWindow.setView(R.layout.popup_setphoto);
                suspensionWindow.PopupWindow();
                // 取消
                view.findViewById(R.id.notSetPhoto_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                // 打开照相
                view.findViewById(R.id.openCamera_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera and album buttons only show a toast, and the popup stays open
                        // after either of them.
                        ToastUtil.showToast(context,"获取权限 打开照相机");
                    }
                });
                // 选择相册
                view.findViewById(R.id.openImage_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(context,"获取权限 打开相册");
                    }
                });
                view.findViewById(R.id.cancelSetPhoto_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            }
            case R.id.workYears_relativeLayout:{
                // pvCustomTime is assigned only inside initCustomTimePicker, so it must be built
                // before show is called.
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            }

            case R.id.goodBuiness_relativaLayout:{
                // 跳转到擅长商圈
                activityTo(GoodBuinessActivityBase.class);
                break;
            }
            case R.id.personal_introduce_relativeLayout:{
                // 跳转到个人简介
                activityTo(PersonalIntroduceActivityBase.class);
                break;
            }
            case R.id.mainCommunity_relativeLayout:{
                activityTo(PersonalIntroduceActivityBase.class);
                break;
            }
        }

    }



    /**
     * Builds a picker that shows only the year, month and day wheels, because the hour, minute and
     * second flags are false. Its range runs from the fixed startDate up to the current time, and
     * it opens on the current time.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so a month argument of 1 means February.
        startDate.set(1990, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Copies the current time, so the latest date the user can pick is the moment the picker
        // was built.
        endDate.setTime(selectedDate.getTime());

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime returns "yyyy-MM-dd ", so the first four characters are the year; if the
                // picked year is five below the current year, i - i1 gives 5.
                String timeNow = getTime(date);
                // 用系统的年份减去选择的年份
                int i = selectedDate.get(Calendar.YEAR);
                String substring = timeNow.substring(0, 4);
                int i1 = Integer.parseInt(substring);
                int i2 = i - i1;
                howYearsTextView.setText(i2+"");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.mine_workyears, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to onTimeSelect
                                // before the picker is dismissed; cancel dismisses the picker
                                // without calling onTimeSelect.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(0xff24AD9D)
                .build();
    }

    private String getTime(final Date date) {
        // The pattern ends with a trailing space, which does not affect the caller because it
        // reads only the leading year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, so the layout must contain a
        // view with that id.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);

        minePhotoRelativeLayout = (RelativeLayout) $(R.id.mine_photo_relativeLayout);
        workYearsRelativeLayout = (RelativeLayout) $(R.id.workYears_relativeLayout);
        howYearsTextView = (TextView) $(R.id.howYears_textView);
        goodBuinessRelativaLayout = (RelativeLayout) $(R.id.goodBuiness_relativaLayout);
        personalIntroduceRelativeLayout = (RelativeLayout) $(R.id.personal_introduce_relativeLayout);
        mainCommunityRelativeLayout = (RelativeLayout) $(R.id.mainCommunity_relativeLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "个人资料", toolbar);


    }

    @Override
    public void initWidget() {
        minePhotoRelativeLayout.setOnClickListener(this);
        workYearsRelativeLayout.setOnClickListener(this);
        goodBuinessRelativaLayout.setOnClickListener(this);
        personalIntroduceRelativeLayout.setOnClickListener(this);
        mainCommunityRelativeLayout.setOnClickListener(this);

    }


}
