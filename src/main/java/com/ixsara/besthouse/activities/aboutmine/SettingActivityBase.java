/*
 * Settings screen that sends every row's click through widgetClick, which picks an action by view
 * id: open another screen, show a popup or dialog, or finish. initView looks up the views and
 * calls initData, which builds the Handler and fills in the customer-service number, the account
 * phone and the cache size; onResume calls initData again. The clear-cache flow spans shared
 * fields: the row click stores the popup in suspensionWindow and a template in message, the
 * confirm button posts a copy of that message to handler, and handleMessage closes the wait dialog
 * and the popup. initWidget needs initView to have run first, since it registers listeners on the
 * looked-up views.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.MyActivityManager;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.GestureActivity;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.ixsara.besthouse.ui.enter.YongHuXieYiActivityBase;
import com.ixsara.besthouse.utils.DataCleanManager;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.MenDianDialog;

import java.io.File;

@ViewInjectLayout(R.layout.activity_setting)
public class SettingActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private RelativeLayout changePhoneNumberRelativeLayout;
    private RelativeLayout changePasswordRelativeLayout;
    private RelativeLayout customerServiceRelativeLayout;
    private RelativeLayout clearStorageRelativeLayout;
    private FrameLayout backFrameLayout;
    private TextView cacheDataTextView;
    private TextView setting_phoneNumber;
    private Button outLogin_button;
    private RelativeLayout changeGesture_relativeLayout;
    private TextView soundChoose_textView;
    private TextView msgChoose_textView;//声音或震动 文字变换
    private RelativeLayout sound_relativeLayout;
    private RelativeLayout msg_relativeLayout;
    /**
     * Popup of the most recent clear-cache request; handleMessage hides whichever window this
     * holds when the delayed result arrives, and each new clear-cache click replaces it.
     */
    private SuspensionWindow suspensionWindow;
    private TextView customerPhone_tv;
    /**
     * Customer-service number, set only by initData when a user is loaded; both the call dialog
     * text and the tel: URI read it.
     */
    private String customerTel;
    /**
     * Created in initData, so it is replaced on every onResume; it handles what 1 (cleared) and 2
     * (failed) from the clear-cache confirm button.
     */
    private Handler handler;
    /**
     * Template for the clear-cache result: the confirm listener writes what into it and sends a
     * copy, never this instance.
     */
    private Message message;
    private RelativeLayout yhxy_rl;

    @Override
    public void widgetClick(View view) {
        // Each case is chosen by the clicked view's id; popups and dialogs are built anew on every
        // click, and unknown ids fall to default and do nothing.
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.changePhoneNumber_relativeLayout:
                activityTo(ChangePhoneNumberActivityBase.class);
                break;

            case R.id.changePassword_relativeLayout:
                activityTo(ChangePasswordActivityBase.class);
                break;

            case R.id.clearStorage_relativeLayout:
                message = new Message();
                suspensionWindow = new SuspensionWindow(context);
                // Full-screen window at 0,0; three of its views are wired below: confirm clears
                // the cache, and the other two only hide the window.
                suspensionWindow.createWindow(0, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                final View cv = suspensionWindow.setView(R.layout.dialog_cleandata);
                suspensionWindow.PopupWindow();
                cv.findViewById(R.id.sureCleanData_button).setOnClickListener(new View.OnClickListener() {//清除数据
                    @Override
                    public void onClick(View view) {
                        //删除缓存清理中提示
                        try {
                            // The wait dialog stays up until handleMessage dismisses it about one
                            // second later, on success and failure alike; any exception from
                            // cleaning becomes what = 2.
                            AlertDialogWait.showWait(context, "清理中...");
                            DataCleanManager.cleanInternalCache(context);
                            message.what = 1;//清理成功
                        } catch (Exception e) {
                            message.what = 2;//清理失败
                        }
                        // Message.obtain(message) copies the template into a new Message, so a
                        // second tap sends another copy rather than re-sending an instance already
                        // queued; the 1000 ms delay keeps the wait dialog visible before the
                        // result is applied.
                        handler.sendMessageDelayed(Message.obtain(message), 1000L);
                    }
                });

                cv.findViewById(R.id.cancelCleanData_button).setOnClickListener(new View.OnClickListener() {//不清除数据
                    @Override
                    public void onClick(View view) {
                        suspensionWindow.hidePopupWindow();
                    }
                });

                cv.findViewById(R.id.notCleanData_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        suspensionWindow.hidePopupWindow();
                    }
                });

                break;

            case R.id.customerService_relativeLayout:
                final MenDianDialog dialog = new MenDianDialog(this);
                // show() runs before the title, text and buttons are set, so the dialog is filled
                // in while already on screen.
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("拨打电话");
                dialog.setINfoText("是否联系:房一站客服"+customerTel);
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 for CALL_PHONE; the dialog closes only after the call
                        // intent starts, while a denial shows the tips dialog and leaves the call
                        // dialog open.
                        MPermissionUtils.requestPermissionsResult(SettingActivityBase.this, 1, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                // ACTION_CALL 需要 tel: 协议的 Uri
                                intent.setData(Uri.parse("tel:" + customerTel));
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(SettingActivityBase.this);
                            }
                        });
                    }
                });
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.outLogin_button://退出登录
                final MenDianDialog logoutDialog = new MenDianDialog(this);
                logoutDialog.show();
                logoutDialog.setCanceledOnTouchOutside(true);
                logoutDialog.setTitleText("退出登录");
                logoutDialog.setINfoText("确认退出登录？");
                logoutDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters here: account data is cleared first, then the login screen
                        // is launched, then the activity manager is called with
                        // LoginActivity.class, and the dialog is dismissed last.
                        LoginStateManager.logout();//清除账号数据
                        LoginActivity.launch(getActivity(), 0);
                        MyActivityManager.getInstance().finishAllActivity(LoginActivity.class);
                        logoutDialog.dismiss();
                    }
                });
                logoutDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                });
                break;

            case R.id.changeGesture_relativeLayout://更改手势密码
                GestureActivity.launch(getActivity(), 4);
                break;

            case R.id.sound_relativeLayout://声音或者震动
                // The sound row's popup writes its choice into msgChoose_textView; confirm, cancel
                // and the third view only hide it, and a choice changes nothing but the label
                // text.
                final SuspensionWindow soundWindow = new SuspensionWindow(context);
                soundWindow.createWindow(0, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                final View soundWindowView = soundWindow.setView(R.layout.popup_sound);
                soundWindow.PopupWindow();

                soundWindowView.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundWindow.hidePopupWindow();
                    }
                });

                soundWindowView.findViewById(R.id.sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundWindow.hidePopupWindow();
                    }
                });

                soundWindowView.findViewById(R.id.sound_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgChoose_textView.setText("声音");
                        soundWindow.hidePopupWindow();
                    }
                });

                soundWindowView.findViewById(R.id.zhendong_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgChoose_textView.setText("震动");
                        soundWindow.hidePopupWindow();
                    }
                });

                soundWindowView.findViewById(R.id.notSet_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundWindow.hidePopupWindow();
                    }
                });
                break;

            case R.id.msg_relativeLayout:
                // Mirrors the sound popup with the same view ids from popup_msg, but its two
                // options write into soundChoose_textView instead.
                final SuspensionWindow msgWindow = new SuspensionWindow(context);
                msgWindow.createWindow(0, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                final View msgWindowView = msgWindow.setView(R.layout.popup_msg);
                msgWindow.PopupWindow();

                msgWindowView.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgWindow.hidePopupWindow();
                    }
                });

                msgWindowView.findViewById(R.id.sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgWindow.hidePopupWindow();
                    }
                });

                msgWindowView.findViewById(R.id.sound_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundChoose_textView.setText("外音");
                        msgWindow.hidePopupWindow();
                    }
                });

                msgWindowView.findViewById(R.id.zhendong_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundChoose_textView.setText("听筒");
                        msgWindow.hidePopupWindow();
                    }
                });

                msgWindowView.findViewById(R.id.notSet_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgWindow.hidePopupWindow();
                    }
                });

                break;
            case R.id.yhxy_rl://用户协议
                activityTo(YongHuXieYiActivityBase.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        changePhoneNumberRelativeLayout = (RelativeLayout) $(R.id.changePhoneNumber_relativeLayout);
        changePasswordRelativeLayout = (RelativeLayout) $(R.id.changePassword_relativeLayout);
        customerServiceRelativeLayout = (RelativeLayout) $(R.id.customerService_relativeLayout);
        clearStorageRelativeLayout = (RelativeLayout) $(R.id.clearStorage_relativeLayout);
        changeGesture_relativeLayout = (RelativeLayout) $(R.id.changeGesture_relativeLayout);
        soundChoose_textView = (TextView) $(R.id.soundChoose_textView);
        msgChoose_textView = (TextView) $(R.id.msgChoose_textView);
        sound_relativeLayout = (RelativeLayout) $(R.id.sound_relativeLayout);
        msg_relativeLayout = (RelativeLayout) $(R.id.msg_relativeLayout);
        cacheDataTextView = (TextView) $(R.id.cacheData_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        setting_phoneNumber = (TextView) $(R.id.setting_phoneNumber);
        customerPhone_tv = (TextView) $(R.id.customerPhone_tv);
        outLogin_button = (Button) $(R.id.outLogin_button);
        yhxy_rl = (RelativeLayout) $(R.id.yhxy_rl);
        initData();
    }

    private void initData() {
        // Built before the user check, so the clear-cache flow still has a handler when no user is
        // loaded; messages other than 1 and 2 are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Both outcomes dismiss the wait dialog and the popup stored in
                        // suspensionWindow; only success resets the size label, to a fixed
                        // "0.00KB" rather than a re-measured size.
                        AlertDialogWait.dismiss();
                        suspensionWindow.hidePopupWindow();
                        cacheDataTextView.setText("0.00KB");
                        break;

                    case 2:
                        AlertDialogWait.dismiss();
                        suspensionWindow.hidePopupWindow();
                        break;
                }
            }
        };

        UserEntity user = ParamsManager.getInstance().getUser();
        // Without a logged-in user the method stops here, so the phone labels and cache size stay
        // unset.
        if (user == null) {
            return;
        }
        // customerTel and both phone labels are refreshed here, so changes made on another screen
        // show up when onResume reruns this method.
        customerTel = user.getCustomerPhone();
        customerPhone_tv.setText(customerTel);
        setting_phoneNumber.setText(ParamsManager.getInstance().getUser().getPhone());
        // Cache size is measured over the app's cache directory; if measuring throws, the
        // exception is only printed and the label keeps its previous text.
        File file = new File(getCacheDir().getPath());
        try {
            cacheDataTextView.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "设置", toolbar);
    }

    @Override
    public void initWidget() {
        // Every row and button routes to this activity's widgetClick, which dispatches by view id;
        // a view not registered here never reaches its case.
        changePhoneNumberRelativeLayout.setOnClickListener(this);
        changePasswordRelativeLayout.setOnClickListener(this);
        customerServiceRelativeLayout.setOnClickListener(this);
        clearStorageRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        outLogin_button.setOnClickListener(this);
        changeGesture_relativeLayout.setOnClickListener(this);
        sound_relativeLayout.setOnClickListener(this);
        msg_relativeLayout.setOnClickListener(this);
        yhxy_rl.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns initData each time the screen returns to the foreground, replacing handler and
        // re-reading the user and cache size; with no user it returns before touching the labels.
        initData();
    }
}
