/*
 * Form for adding a team member. onViewClicked checks the name, the phone and the two password
 * entries in that order, and stops with a toast at the first failed check. It then sends addUser
 * with the current user's id, the name, the first password and the phone. When the response
 * arrives, it shows the server's message and closes the screen.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.utils.PhoneFormatCheckUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonButton;

public class AddMemberActivity extends BaseActivity {

  @BindView(R.id.titlebar) AppTitleBar mAppTitleBar;
  @BindView(R.id.name_et) ClearableEditText nameEt;
  @BindView(R.id.phone_et) ClearableEditText phoneEt;
  @BindView(R.id.password_et1) ClearableEditText passwordEt1;
  @BindView(R.id.password_et2) ClearableEditText passwordEt2;
  @BindView(R.id.sure) CommonButton sure;

  public static void launch(Context mContext) {
    Intent intent = new Intent(mContext, AddMemberActivity.class);
    mContext.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_member);
    ButterKnife.bind(this);

    mAppTitleBar.setBackListener(() -> {
      finish();
      return false;
    });
    mAppTitleBar.setTitle("添加成员");
  }

  @OnClick(R.id.sure) public void onViewClicked() {
    // The name is tested untrimmed, so a name made only of spaces passes, because
    // TextUtils.isEmpty is true only for null or zero length.
    if (TextUtils.isEmpty(nameEt.getText())) {
      ToastUtil.showToast(this, "请输入团员姓名");
      return;
    }
    // The phone is trimmed before the format check, and the trimmed value is the one sent.
    String phone = phoneEt.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
      ToastUtil.showToast(this, "请输入正确的团员手机号码格式");
      return;
    }
    String pass1 = passwordEt1.getText().toString();
    String pass2 = passwordEt2.getText().toString();
    // Passwords are not trimmed. Both must be non-empty and exactly equal, so "abc" and "abc " are
    // rejected.
    if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2) || !pass1.equals(pass2)) {
      ToastUtil.showToast(this, "请填写两次一致的密码");
      return;
    }

    showProgress("");
    // The user id comes from ParamsManager's current user, and the name is sent as typed, without
    // trimming.
    sendRequest(CommonServiceFactory.getInstance()
        .commonService()
        .addUser(ParamsManager.getInstance().getUser().getUser_id(), nameEt.getText().toString(),
            pass1, phone), response -> {
      ToastUtil.showToast(this, response.msg);
      finish();
    });
  }
}
