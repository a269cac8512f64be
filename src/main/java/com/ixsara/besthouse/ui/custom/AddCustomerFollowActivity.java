/*
 * Adds a follow-up note to the record passed in through launch. It shows today's date and requires
 * a non-blank note. It then posts the note with the current user's id and the record's id. On
 * response it toasts the server's message, posts RefreshPreparationDetailEvent on EventBus and
 * closes.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.event.RefreshPreparationDetailEvent;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.baselib.event.EventBus;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonListItemView;
import com.rent.zona.commponent.views.OnBackStackListener;

public class AddCustomerFollowActivity extends BaseActivity {

    @BindView(R.id.date_civ)
    CommonListItemView dateCiv;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.sure)
    CommonButton sure;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;

    /**
     * Read from the intent in onCreate. It is only non-null when the screen is opened with
     * EXTRA_DATA set, as launch does, and the click handler calls getId on it.
     */
    PreparationLookBean mPreparationBean;
    private final static  String EXTRA_DATA="extra_data";

    /**
     * The bean goes in as an extra and is read back with getParcelableExtra, so it must be
     * Parcelable.
     */
    public static void launch(Context context, PreparationLookBean bean){
        Intent intent = new Intent(context,AddCustomerFollowActivity.class);
        intent.putExtra(EXTRA_DATA,bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        mPreparationBean = intent.getParcelableExtra(EXTRA_DATA);

        setContentView(R.layout.activity_add_customer_follow);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);

        StatusBarUtil.setImmersiveStyle(this);
        appTitleBar.setTitle("添加更进记录");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        dateCiv.setLeftText("更进日期");
        // The date is for display only; it is not part of the request.
        dateCiv.setRightText(DateTimeUtils.getTodayYesterdayDate(System.currentTimeMillis()));


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = edittext.getText().toString().trim();
                // The input is trimmed first, so a note made only of spaces is rejected with a
                // toast and no request is sent.
                if (TextUtils.isEmpty(input)){
                    ToastUtil.showToast(AddCustomerFollowActivity.this,"请输入跟进信息");
                    return;
                }

                // The progress shown here is dismissed in the response handler below, just before
                // the event is posted and the screen closes.
                showProgress("");
                sendRequest(CommonServiceFactory.getInstance().commonService().preparationCustomerFollowupAdd(
                        ParamsManager.getInstance().getUser().getUser_id(),mPreparationBean.getId(),input
                ), response -> {
                    dismissProgress();
                    ToastUtil.showToast(AddCustomerFollowActivity.this,response.msg);
                    EventBus.getDefault().post(new RefreshPreparationDetailEvent());
                    finish();
                });
            }
        });

    }
}
