/*
 * Shows the details of one viewing record, passed in as a parcelable LookItem: house, viewing
 * time, customer name, phone, sex and grade, and the agent's name and phone. launch puts the item
 * under the "extra_lookitem" key that onCreate reads back.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

public class LookDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;

    @BindView(R.id.houst_source_tv)
    TextView houstSourceTv;
    @BindView(R.id.look_time_tv)
    TextView lookTimeTv;
    @BindView(R.id.customer_name_tv)
    TextView customerNameTv;
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;
    @BindView(R.id.customer_sex_tv)
    TextView customerSexTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.look_person_name_tv)
    TextView lookPersonNameTv;
    @BindView(R.id.look_person_phone_tv)
    TextView lookPersonPhoneTv;
    LookItem mBean;

    public static void launch(Context context, LookItem bean) {
        Intent intent = new Intent(context, LookDetailActivity.class);
        intent.putExtra("extra_lookitem", bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBean = getIntent().getParcelableExtra("extra_lookitem");
        // ButterKnife.bind looks the views up in the content view, so setContentView must come
        // first, and the fields are filled only after both.
        setContentView(R.layout.activity_look_detail);
        ButterKnife.bind(this);
        appTitleBar.setTitle("带看详情");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        houstSourceTv.setText(mBean.getHouseTitle());
        lookTimeTv.setText(mBean.getTime());
        customerNameTv.setText(mBean.getName());
        customerPhoneTv.setText(mBean.getMobile());
        customerSexTv.setText(mBean.getSex());
        levelTv.setText(mBean.getGrade());
        lookPersonNameTv.setText(mBean.getAgentUser());
        lookPersonPhoneTv.setText(mBean.getAgentMobile());
    }
}
