/*
 * Screen where the user enters a reason text and submits it as an audit action. The launching
 * intent supplies prams_id and type. Types 3 and 4 pick the title bar text, and the same type is
 * sent with the request. The button click, wired by CauseActivity_ViewBinding, trims the input and
 * rejects empty text with a toast. Otherwise it calls PostInfo, which sends Audit with the
 * logged-in user's id and closes the screen on success with result code 1820.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;

public class CauseActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.causer_et)
    ClearableEditText causerEt;
    @BindView(R.id.causer_btn)
    Button causerBtn;

    /**
     * Taken from the prams_id extra and passed unchanged to Audit; it is null when the extra is
     * missing.
     */
    private String prams_id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_causer);
        ButterKnife.bind(this);

        mAppTitleBar.setBackListener(new AppTitleBar.AppTitleBackListener() {
            @Override
            public boolean callBack() {
                finish();
                return false;
            }
        });
        prams_id = getIntent().getStringExtra("prams_id");
        // Defaults to -1 when the extra is missing. Values other than 3 and 4 keep the layout's
        // own title but are still sent to Audit.
        type = getIntent().getIntExtra("type",-1);
        if (type != -1) {
            if (type == 3) {
                mAppTitleBar.setTitle("审核驳回");
            }
            if (type == 4) {
                mAppTitleBar.setTitle("无效报备");
            }
        }
    }

    @OnClick(R.id.causer_btn)
    public void onViewClicked() {
        String content = causerEt.getText().toString().trim();
        // The text is checked after trim, so input that is only spaces counts as empty and no
        // request is sent.
        if(!content.equals("")){
            PostInfo(type,prams_id,content);
        }else{
            ToastUtil.showToast(this,"内容不能为空");
        }
    }

    public void PostInfo(int type, String prams_id, String content) {
        // The progress dialog shown here is dismissed only in the success callback.
        this.showProgress("正在操作");
        this.sendRequest(CommonServiceFactory.getInstance().commonService()
                .Audit(ParamsManager.getInstance().getUser().getUser_id(),type,prams_id,content)
                , response -> {
                    dismissProgress();
                    ToastUtil.showToast(CauseActivity.this,"操作成功");
                    Intent intent = new Intent();
                    intent.putExtra("isFinish",true);
                    // The caller can tell this outcome by result code 1820 and the isFinish extra
                    // set to true; it is not RESULT_OK.
                    setResult(1820, intent);
                    finish();
                }, error -> {
                    // On failure only a toast is shown and the screen stays open.
                    ToastUtil.showToast(CauseActivity.this,"操作失败");
                });
    }
}
