/*
 * Splash screen that shows an ad image and a skip button; either its countdown or a tap moves the
 * user on. presenterStart asks for storage permissions first, and both granting and cancelling ask
 * the presenter for the ad picture and start the countdown. onToOther then chooses between the
 * first-run guide and LoginStateManager.toVerifyView. An isStart guard makes it run at most once.
 */
package com.ixsara.besthouse.ui.enter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.DisplayUtil;
import com.example.mylibrary.utils.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.ui.base.BaseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.WelcomeView;
import com.ixsara.besthouse.ui.enter.presenter.WelcomePresenter;
import com.ixsara.besthouse.utils.permission.PermissionCallback;
import com.ixsara.besthouse.widget.WelcomeSkipButton;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.Utils;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import java.util.Map;

@ViewInjectLayout(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity implements WelcomeView {

    private ImageView welcome_img;
    private WelcomeSkipButton welcome_skip_btn;

    /**
     * onToOther sets this, so the skip tap and the countdown's onFinish cannot both navigate.
     */
    private boolean isStart = false;

    @Override
    public boolean setStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.welcome_skip_btn) {
            onToOther();
        }

    }

    private WelcomePresenter mPresenter;

    @Override
    public FMPresenter getPresenter() {
        return mPresenter = new WelcomePresenter();
    }

    @Override
    public void initView() {
        int width = DisplayUtil.getScreenWidth(WelcomeActivity.this);
        int height = DisplayUtil.getScreenHeight(WelcomeActivity.this);
        welcome_img = (ImageView) $(R.id.welcome_img);
        welcome_skip_btn = (WelcomeSkipButton) $(R.id.welcome_skip_btn);
        // This is the label until the timer reports; changeTime then swaps in each tick's value.
        welcome_skip_btn.setText("跳过(3)");
        welcome_skip_btn.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
            @Override
            public void changeTime(int time) {
                if (welcome_skip_btn!=null){
                    welcome_skip_btn.setText("跳过(" + time + ")");
                }
            }

            @Override
            public void onFinish() {
                // The countdown ending is treated exactly like a tap on skip.
                onToOther();
            }
        });
        welcome_skip_btn.setOnClickListener(this);

        LogUtil.e("WelcomeActivity","1");
    }

    @Override
    protected void presenterStart() {
        // The timer starts only from these callbacks, so counting waits on the permission request.
        mPermissionUtil.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                mPresenter.getAdPic();
                welcome_skip_btn.startTimerTask();

                LogUtil.e("WelcomeActivity","2");
            }

            // Shows the tips dialog and returns true; this path does not start the timer or load
            // the ad.
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                mPermissionUtil.showTipsDialog(WelcomeActivity.this);

                LogUtil.e("WelcomeActivity","3");
                return true;
            }

            @Override
            public void onCancel() {
                // Cancelling goes on just as granting does, so a refused permission still leads to
                // the ad and the countdown.
                mPresenter.getAdPic();
                welcome_skip_btn.startTimerTask();

                LogUtil.e("WelcomeActivity","4");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, as onToOther also does before
        // navigating.
        welcome_skip_btn.stop();
        Runtime.getRuntime().gc();
    }

    @Override
    public void setImagePic(String path) {
        // A null or empty path leaves the layout's own image in place.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(context).load(path).into(welcome_img);
        }
    }

    @Override
    public void toGuideActivity() {
        startActivity(new Intent(this, WelcomeGuideActivity.class));
        finish();
    }

    private void onToOther() {
        // Every call after the first returns immediately.
        if (isStart) return;

        isStart = true;

        welcome_skip_btn.stop();//停止计时任务
        boolean isfisrt = false;


        // A first run needs both conditions: the public flag welcome still at its default of true,
        // and no entries stored under ShareUtil's welcome data. If either fails, the user goes to
        // verification instead.
        if (SPUtil.getBooleanPub("welcome", true)) {
            Map map = ShareUtil.GetDataAll(Utils.getInstance().getContext(), "welcome");

            if (map == null || map.size() == 0) {
                isfisrt = true;
            }
        }


        if (isfisrt) {//第一次
            // The flag is cleared before leaving so the guide shows only once; the ShareUtil data
            // is left as it is.
            SPUtil.putPub("welcome", false);
            toGuideActivity();
        } else {//已经第一次进入后
            // LoginStateManager picks the next screen, and this activity closes afterwards.
            LoginStateManager.toVerifyView(this);
            finish();
        }

    }


}
