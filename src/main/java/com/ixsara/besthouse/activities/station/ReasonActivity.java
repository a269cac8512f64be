/*
 * Asks for a free-text reason and returns it to the activity that launched it. launch passes a
 * hint, which is shown in the text box and also as the toast when the user confirms with nothing
 * entered. A non-empty, trimmed reason is returned under EXTRA_REASON with result code 1.
 */
package com.ixsara.besthouse.activities.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

public class ReasonActivity extends BaseActivity {
  public static final String EXTRA_REASON="extra_reason";
  @BindView(R.id.titlebar)
  AppTitleBar appTitleBar;
  @BindView(R.id.reason_et)
  EditText reasonEt;
  @BindView(R.id.sure)
  CommonButton sure;
  private String reasonHint;

  /**
   * The request code comes back to the caller's onActivityResult with the reason.
   */
  public static void launch(Activity activity,int requestCode,String reasonHint){
    Intent intent=new Intent(activity,ReasonActivity.class);
    intent.putExtra("reason_hint",reasonHint);
    activity.startActivityForResult(intent,requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reason);
    ButterKnife.bind(this);
    reasonHint=getIntent().getStringExtra("reason_hint");
    appTitleBar.setBackListener(new OnBackStackListener() {
      @Override
      public boolean onBackStack() {
        ReasonActivity.this.finish();
        return false;
      }
    });
    appTitleBar.setTitle("原因");
    reasonEt.setHint(reasonHint);
  }

  @OnClick(R.id.sure)
  public void onViewClicked() {
    String reason=reasonEt.getText().toString().trim();

    // Text of only spaces is empty after trim, so the screen stays open and shows the hint as a
    // toast.
    if(TextUtils.isEmpty(reason)){
      ToastUtil.showToast(this,reasonHint);
      return;
    }

    Intent intent=new Intent();
    intent.putExtra(EXTRA_REASON,reason);
    // The result code is 1, not Activity.RESULT_OK (-1), so the caller must check for 1; leaving
    // by the title bar sets no result, so the caller gets RESULT_CANCELED.
    setResult(1,intent);
    finish();

  }
}
