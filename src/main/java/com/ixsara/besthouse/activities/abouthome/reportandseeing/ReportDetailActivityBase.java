/*
 * Shows a report detail screen with a list of follow-up entries, a phone icon and a link to the
 * follow-up form. initView finds the views and fills the RecyclerView with two fixed sample
 * entries through ReportGenjinAdapter. Tapping the add-follow text opens
 * AddFollowNewsActivityBase. When the user comes back, onRestart asks the adapter to redraw its
 * rows.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportGenjinAdapter;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportGenjinBean;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_report_detail)
public class ReportDetailActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private ImageView report_phone_imageView;
    private RecyclerView genjin_recyclerView;
    private TextView addFollowNews;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.addFollowNews:
                Intent intent = new Intent(context, AddFollowNewsActivityBase.class);
                startActivity(intent);
                break;
            case R.id.report_phone_imageView:
                ToastUtil.showToast(context, "");
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        addFollowNews = (TextView) $(R.id.addFollowNews);
        genjin_recyclerView = (RecyclerView) $(R.id.genjin_recyclerView);
        report_phone_imageView = (ImageView) $(R.id.report_phone_imageView);
        initGenjinRecyclerView();
    }

    /**
     * Created in initGenjinRecyclerView during initView; onRestart relies on it being set.
     */
    private ReportGenjinAdapter adapter;

    /**
     * Lays the rows out vertically with a LinearLayoutManager. The list given to setList holds two
     * identical entries built here.
     */
    private void initGenjinRecyclerView() {
        genjin_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportGenjinAdapter(context);
        List<ReportGenjinBean> list = new ArrayList<>();
        list.add(new ReportGenjinBean("2018-04-22", "恒大.中渝广场", "与客户进行电话联系"));
        list.add(new ReportGenjinBean("2018-04-22", "恒大.中渝广场", "与客户进行电话联系"));
        adapter.setList(list);

        genjin_recyclerView.setAdapter(adapter);

    }


    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "报备详情", toolbar);

    }


    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        addFollowNews.setOnClickListener(this);
        report_phone_imageView.setOnClickListener(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws every row from whatever list the adapter holds when the user returns from
        // another screen, such as the follow-up form.
        adapter.notifyDataSetChanged();
    }
}
