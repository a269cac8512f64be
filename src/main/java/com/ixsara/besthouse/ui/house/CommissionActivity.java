/*
 * Shows the commission plans of one new-house listing: it parses a JSON string from the "entity"
 * intent extra into a house-detail bean with fastjson and hands that bean's commission list to a
 * CommissionAdapter on a vertical RecyclerView. The toolbar gets a centered title, and tapping the
 * back frame closes the screen.
 */
package com.ixsara.besthouse.ui.house;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.CommissionAdapter;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_new_house_yong_jin)
public class CommissionActivity extends BaseHouseActivity {

    private RecyclerView newHouseYongjinRecyclerView;
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View v) {
        // Only the back frame's id finishes the activity; any other view passed here is ignored.
        if (v.getId() == R.id.back_frameLayout) {
            finish();
        }
    }

    @Override
    public void initView() {
        newHouseYongjinRecyclerView = (RecyclerView) $(R.id.new_house_yongjin_recyclerView);
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        // An early return inside the list helper does not skip the next line, so the title still
        // appears when the data is bad.
        initNewHouseYongjinRecyclerView();
        ToolbarHelper.addMiddleTitle(context, "佣金方案", toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    private void initNewHouseYongjinRecyclerView() {
        newHouseYongjinRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommissionAdapter adapter = new CommissionAdapter(context);
        String stringExtra = getIntent().getStringExtra("entity");
        NewHouseDetailResultCode.DataBean dataBean = null;
        // A null or empty extra skips parsing and leaves dataBean null, which takes the toast path
        // below.
        if (!TextUtils.isEmpty(stringExtra)) {
            dataBean = JSON.parseObject(stringExtra, NewHouseDetailResultCode.DataBean.class);
        }
        if (dataBean == null) {
            showToast("数据错误");
            return;
        }
        NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = dataBean.getHouseDetail();
        // Missing house details return without a toast, so no adapter is ever attached and the
        // list stays empty.
        if (houseDetail == null) {
            return;
        }
        adapter.setList(houseDetail.getCommission());
        newHouseYongjinRecyclerView.setAdapter(adapter);
    }
}
