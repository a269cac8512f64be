/*
 * Settings screen built on the activity_setting layout. initView finds the toolbar, rows and
 * labels, then calls initData to fill the phone label. init sets the "设置" title. initWidget makes
 * this activity the click listener for nine views, but widgetClick acts on only three of them:
 * back finishes, and the password and phone rows open their change screens. Clicks on the other
 * six fall through the switch and do nothing.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_setting)

public class Main2ActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;


    private RelativeLayout changePhoneNumberRelativeLayout;//修改手机号码
    private RelativeLayout changePasswordRelativeLayout;//修改密码

    private RelativeLayout customerServiceRelativeLayout;//客服热线
    private RelativeLayout clearStorageRelativeLayout;//清空缓存

    private RelativeLayout changeGesture_relativeLayout;//修改手势密码
    private TextView soundChoose_textView;//声音选择
    private TextView msgChoose_textView;//消息免打扰选择

    private RelativeLayout sound_relativeLayout;
    private RelativeLayout msg_relativeLayout;
    private TextView cacheDataTextView;//缓存大小显示

    private FrameLayout backFrameLayout;
    private TextView setting_phoneNumber;//显示手机号码
    private Button outLogin_button;//退出登录
    /**
     * Ids without a case, such as outLogin_button or clearStorage_relativeLayout, leave the switch
     * with no effect.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.changePassword_relativeLayout:

                activityTo(ChangePasswordActivityBase.class);
                break;

            case R.id.changePhoneNumber_relativeLayout:

                activityTo(ChangePhoneNumberActivityBase.class);
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        //修改手机号码
        changePhoneNumberRelativeLayout = (RelativeLayout) $(R.id.changePhoneNumber_relativeLayout);
        //修改密码
        changePasswordRelativeLayout = (RelativeLayout) $(R.id.changePassword_relativeLayout);
        //客服热线
        customerServiceRelativeLayout = (RelativeLayout) $(R.id.customerService_relativeLayout);
        //清空缓存
        clearStorageRelativeLayout = (RelativeLayout) $(R.id.clearStorage_relativeLayout);
        //修改手势密码
        changeGesture_relativeLayout = (RelativeLayout) $(R.id.changeGesture_relativeLayout);
        //声音选择
        soundChoose_textView = (TextView) $(R.id.soundChoose_textView);
        //消息免打扰
        msgChoose_textView = (TextView) $(R.id.msgChoose_textView);


        sound_relativeLayout = (RelativeLayout) $(R.id.sound_relativeLayout);

        msg_relativeLayout = (RelativeLayout) $(R.id.msg_relativeLayout);

        cacheDataTextView = (TextView) $(R.id.cacheData_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);

        setting_phoneNumber = (TextView) $(R.id.setting_phoneNumber);

        outLogin_button = (Button) $(R.id.outLogin_button);

        // Called at the end because initData writes to setting_phoneNumber, which is found just
        // above.
        initData();
    }

    private void initData() {
        // The label is set to this fixed literal; no user data is read here.
        setting_phoneNumber.setText("User里面的字段 手机号码");
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "设置", toolbar);
    }

    /**
     * All nine views share this activity as their listener, so widgetClick receives each click and
     * tells them apart by view id.
     */
    @Override
    public void initWidget() {
        changePhoneNumberRelativeLayout.setOnClickListener(this);
        changePasswordRelativeLayout.setOnClickListener(this);
        customerServiceRelativeLayout.setOnClickListener(this);
        clearStorageRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        outLogin_button.setOnClickListener(this);
        changeGesture_relativeLayout.setOnClickListener(this);
        sound_relativeLayout.setOnClickListener(this);
        msg_relativeLayout.setOnClickListener(this);
    }

    /**
     * Only passes the result to the superclass; nothing else is done here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
