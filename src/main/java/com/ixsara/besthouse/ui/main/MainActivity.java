/*
 * Hosts the app's main screen: a four-page pager driven by a bottom tab bar, a bottom sheet of
 * quick-entry actions opened by the add button, and an app-update flow. Tab taps, sheet items and
 * the sheet's close button all land in widgetClick, which switches pages through updateBottomBar
 * or launches an entry screen. Bus events can also switch pages. The update flow runs from
 * showUpdateView through a storage-permission request to downloadApk and then installApk. Shared
 * state is the lazily built sheet dialog, the presenter created in getPresenter, and the timestamp
 * used for double-back-press exit.
 */
package com.ixsara.besthouse.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.SlideOrNoViewPager;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.update.Constants;
import com.ixsara.besthouse.activities.update.InstallUtils;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.manager.LocationManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.HouseFragmentActivity;
import com.ixsara.besthouse.ui.base.MyActivityManager;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.custom.AddCustomerActivityBase;
import com.ixsara.besthouse.ui.custom.ReportCustomerActivity;
import com.ixsara.besthouse.ui.house.HouseReleaseActivity;
import com.ixsara.besthouse.ui.main.adapter.MainAdapter;
import com.ixsara.besthouse.ui.main.contract.MainView;
import com.ixsara.besthouse.ui.main.contract.Main_ChatContract;
import com.ixsara.besthouse.ui.main.presenter.MainPresenter;
import com.ixsara.besthouse.utils.HandleBackUtil;
import com.ixsara.besthouse.utils.permission.PermissionCallback;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_main)
public class MainActivity extends HouseFragmentActivity implements MainView {

    /**
     * 主页
     */
    private TextView homeTextView;
    /**
     * 聊天
     */
    private TextView chatTextView;
    /**
     * 客户
     */
    private TextView customerTextView;
    /**
     * 我的
     */
    private TextView mineTextView;
    /**
     * 上部分为几个主页面
     */
    private SlideOrNoViewPager mVpMain;

    /**
     * Built on the first tap of the add button and reused afterwards; the sheet item ids handled
     * in widgetClick only exist inside it, so it is non-null whenever they are clicked.
     */
    private Dialog mActionDialog;
    /**
     * Assigned in getPresenter; presenterStart dereferences it, so getPresenter must have run
     * before that.
     */
    private MainPresenter mPresenter;
    /**
     * Unread-message badge, hidden while the count is zero.
     */
    private Button mBtUnReadNum;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, since the current time minus 0 is far above 2000.
     */
    private long startTime = 0;

    /**
     * Starts a new main screen, then hands this class to the activity manager's finishAllActivity.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        MyActivityManager.getInstance().finishAllActivity(MainActivity.class);
    }


    @Override
    public FMPresenter getPresenter() {
        // Creates a fresh presenter on every call; the field keeps only the latest one.
        mPresenter = new MainPresenter();
        return mPresenter;
    }

    @Override
    public void initView() {
        homeTextView = (TextView) $(R.id.home_tv);
        chatTextView = (TextView) $(R.id.chat_tv);
        customerTextView = (TextView) $(R.id.customer_tv);
        mineTextView = (TextView) $(R.id.mine_tv);
        // The pager id comes from the library module's resources, not this app's R.
        mVpMain = (SlideOrNoViewPager) $(com.example.mylibrary.R.id.content);
        mBtUnReadNum = (Button) $(R.id.tv_unread);
        // The activity is the listener for these ids; the switch in widgetClick maps each one to a
        // page or action.
        $(R.id.fl_home).setOnClickListener(this);
        $(R.id.fl_chat).setOnClickListener(this);
        $(R.id.fl_customer).setOnClickListener(this);
        $(R.id.fl_mine).setOnClickListener(this);
        $(R.id.add_iv).setOnClickListener(this);
        // Must follow the lookups above, because initVpView marks homeTextView selected.
        initVpView();
        LocationManager.getInstance().checkAndLocation(this, mPermissionUtil, true);
    }


    /**
     * Returns a two-slot array of device id and MAC. Both slots stay null when context is null. If
     * the id lookup throws, both stay null; if only the MAC lookup throws, just the second stays
     * null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }


    @Override
    protected void presenterStart() {
        mPresenter.start();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.fl_home:
                // These indexes match the order in which initVpView adds fragments: home 0, chat
                // 1, customer 2, mine 3.
                updateBottomBar(0);
                break;
            case R.id.fl_chat:
                updateBottomBar(1);
                break;
            case R.id.fl_customer:
                updateBottomBar(2);
                break;
            case R.id.fl_mine:
                updateBottomBar(3);
                break;
            case R.id.add_iv:
                showActionView();
                break;
            //  录入售源
            case R.id.home_send_secondhandhouse:
                // Each sheet action launches its screen, then dismisses the sheet so it is closed
                // on return.
                HouseReleaseActivity.launch(context, 0);
                mActionDialog.dismiss();
                break;
            //    录入租源
            case R.id.home_send_renthouse:
                HouseReleaseActivity.launch(context, 1);
                mActionDialog.dismiss();
                break;
            //  录入客户
            case R.id.home_write_customer:
                startActivity(new Intent(context, AddCustomerActivityBase.class));
                mActionDialog.dismiss();
                break;
            //  报备客户
            case R.id.home_report_customer:
                startActivity(new Intent(context, ReportCustomerActivity.class));
                mActionDialog.dismiss();
                break;
            //  关闭popView
            case R.id.popupwindow_exit_button:
                // Guarded because the close button may be tapped while the dialog is already going
                // away.
                if (mActionDialog != null && mActionDialog.isShowing()) {
                    mActionDialog.dismiss();
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Lets a fragment consume the back press first; the exit logic runs only if nothing
        // handled it.
        if (HandleBackUtil.handleBackPress(this)) return;
        long endTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms gives
        // 1500, so the activity exits. A press at 12500 ms instead gives 2500, so the toast shows
        // again.
        if ((endTime - startTime) >= 2000) {
            ToastUtil.showToast(this, "再按一次退出程序");
            startTime = endTime;
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Bus events switch tabs exactly as tapping the chat or customer tab would.
        switch (event.getType()) {
            case TO_MAIN_CHAT:
                updateBottomBar(1);
                break;
            case TO_MAIN_CUSTOM:
                updateBottomBar(2);
                break;
            default:
        }
    }

    @Override
    public void showUpdateView(String version, final String url) {
        MenDianDialog dialog = new MenDianDialog(getContext());
        // Shown before its texts and buttons are set; the listeners below capture this local to
        // dismiss it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("检测到新版本<font color='#f35d14'>" + version + "</font> ");
        dialog.setINfoText("是否下载更新");
        dialog.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses first so the permission prompt is not stacked over the update dialog.
                permissionRequest(url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void permissionRequest(final String url) {
        // Asks for external storage write access, which the download needs. Grant starts the
        // download. The result callback shows a tips dialog pointing to settings and returns true.
        // Cancel ends the update with a toast.
        mPermissionUtil.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        downloadApk(url);
                    }

                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        mPermissionUtil.showTipsDialog(context, "下载更新需要存储权限。如若需要，请单击【确定】按钮前往设置中心" +
                                "进行权限授权。");
                        return true;
                    }

                    @Override
                    public void onCancel() {
                        showToast("缺少权限，更新失败");
                    }
                });
    }

    /**
     * 下载安装包
     *
     * @param url
     */
    private void downloadApk(String url) {
        // Not cancelable, so the user cannot dismiss it mid-download; it is shown only when the
        // download reports onStart.
        final ProgressDialog pdialog = new ProgressDialog(getContext(), 0);
        pdialog.setTitle("下载中");
        pdialog.setCancelable(false);
        pdialog.setMax(100);
        pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        InstallUtils.DownloadCallBack callBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                pdialog.show();
            }

            @Override
            public void onComplete(String path) {
                // Closes the progress dialog before handing the downloaded file's path to the
                // installer.
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                installApk(path);
                pdialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current) {
                // Multiplies before dividing so integer division keeps precision. With total
                // 2,000,000 and current 500,000, this gives 50,000,000 / 2,000,000 = 25, whereas
                // current / total would truncate to 0 first.
                int progress = (int) (current * 100 / total);
                pdialog.setProgress(progress);
            }

            @Override
            public void onFail(Exception e) {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                showToast("下载失败");
            }

            @Override
            public void cancle() {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                showToast("下载取消");
            }
        };
        // Configures the source URL, the save location from Constants and the callback above, then
        // starts the download.
        InstallUtils.with(getContext())
                .setApkUrl(url)
                .setApkPath(Constants.APK_SAVE_PATH)
                .setCallBack(callBack).startDownload();

    }

    /**
     * 安装程序
     */
    private void installApk(String path) {
        // Installs from the downloaded path; only a toast reports success or failure.
        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                showToast("正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                showToast("安装失败");
            }
        });
    }

    /**
     * 初始化viewPager
     */
    private void initVpView() {
        homeTextView.setSelected(true);
        HomeFragment homeFragment = new HomeFragment();
        // The chat page reports unread-count changes through this callback, which drives the
        // bottom badge.
        ConversationFragment conversationFragment = new ConversationFragment(new Main_ChatContract() {
            @Override
            public void onUnReadChange(int num) {
                setMsgUnread(num);
            }
        });
        FragmentCustomer fragmentCustomer = new FragmentCustomer();
        FragmentMine fragmentMine = new FragmentMine();

        // List order fixes the page index for each fragment, which updateBottomBar and widgetClick
        // rely on.
        List<BaseHouseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(conversationFragment);
        fragmentList.add(fragmentCustomer);
        fragmentList.add(fragmentMine);

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), context, fragmentList);
        mVpMain.setAdapter(mainAdapter);
        // A limit of 4 with four pages keeps every fragment alive when switching. Swiping is
        // disabled, so pages change only through the tab bar or bus events.
        mVpMain.setOffscreenPageLimit(4);
        mVpMain.setCanScroll(false);
    }

    /**
     * 底部bar更新
     *
     * @param index 主页 0
     *              消息 1
     *              客源 2
     *              我的 3
     */
    private void updateBottomBar(int index) {
        // Exactly one label is selected for indexes 0 to 3; any other index selects none and is
        // still passed to the pager.
        homeTextView.setSelected(index == 0);
        chatTextView.setSelected(index == 1);
        customerTextView.setSelected(index == 2);
        mineTextView.setSelected(index == 3);
        mVpMain.setCurrentItem(index);
    }

    /**
     * 设置消息未读数目
     *
     * @param unreadMsgCount 消息数目
     */
    public void setMsgUnread(long unreadMsgCount) {
        // Zero hides the badge; any other value is shown as its decimal text, e.g. 7 becomes "7".
        if (unreadMsgCount == 0) {
            mBtUnReadNum.setVisibility(View.GONE);
        } else {
            mBtUnReadNum.setVisibility(View.VISIBLE);
            mBtUnReadNum.setText(unreadMsgCount + "");
        }
    }

    /**
     * 点击加号的
     */
    private void showActionView() {
        // Builds the sheet only once; later taps just show the same dialog again.
        if (mActionDialog == null) {
            mActionDialog = new Dialog(this, R.style.YYDialog_BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.home_popupwindon, null);
            //  录入售源
            TextView customer = contentView.findViewById(R.id.home_send_secondhandhouse);
            //  录入租源
            TextView rent = contentView.findViewById(R.id.home_send_renthouse);
            TextView wirteCustomer = contentView.findViewById(R.id.home_write_customer);
            TextView reportCustomer = contentView.findViewById(R.id.home_report_customer);
            LinearLayout popupwindow_exit_button = contentView.findViewById(R.id.popupwindow_exit_button);

            mActionDialog.setContentView(contentView);
            // The items route back to widgetClick, which launches the matching screen and
            // dismisses the sheet.
            rent.setOnClickListener(this);
            customer.setOnClickListener(this);
            wirteCustomer.setOnClickListener(this);
            reportCustomer.setOnClickListener(this);
            popupwindow_exit_button.setOnClickListener(this);

            // The window can be null, so layout tweaks are skipped then. Otherwise the sheet sits
            // at the bottom at full screen width, with its height fitting its content.
            Window dialogWindow = mActionDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.AnimBottom);

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;

                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialogWindow.setAttributes(lp);
            }

        }
        // Prevents calling show on a sheet that is already visible.
        if (!mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }
}
