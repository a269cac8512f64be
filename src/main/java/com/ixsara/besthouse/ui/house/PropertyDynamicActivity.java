/*
 * Lists a building's news items, which the caller passes in as a JSON array, under a title given
 * by the caller. init reads the "title_tag", "building_id" and "entity" extras, parses the array
 * into DynamicBean items for BuildingNewsAdapter, and shows an extra button only for one title
 * tag. That button opens PropertyPreachActivity with the same building id.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.BuildingNewsAdapter;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_building_news)
public class PropertyDynamicActivity extends BaseHouseActivity {

    private Toolbar toolbar;
    private RecyclerView building_news_rv;
    private FrameLayout backFramgLayout;
    private Button buildingNewBtn;
    /**
     * -1 when the extra is absent; it is passed on to PropertyPreachActivity unchanged.
     */
    private int building_id;

    @Override
    public void initView() {
        building_news_rv = (RecyclerView) $(R.id.building_news_rv);
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFramgLayout = (FrameLayout) $(R.id.back_frameLayout);
        buildingNewBtn = (Button) $(R.id.building_new_btn);
    }

    @Override
    public void init() {
        String titleTag = getIntent().getStringExtra("title_tag");
        ToolbarHelper.addMiddleTitle(context, titleTag, toolbar);
        building_id = getIntent().getIntExtra("building_id", -1);

        building_news_rv.setLayoutManager(new LinearLayoutManager(context));
        BuildingNewsAdapter buildingNewsAdapter = new BuildingNewsAdapter(context);

        List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamicBeans = null;
        String entity = getIntent().getStringExtra("entity");
        // A missing or empty entity leaves dynamicBeans null, so the adapter gets an empty list
        // instead; the adapter never receives null from here.
        if (!TextUtils.isEmpty(entity)) {
            dynamicBeans = JSON.parseArray(entity, NewHouseDetailResultCode.DataBean.DynamicBean.class);
        }
        buildingNewsAdapter.setList(dynamicBeans == null ? new ArrayList<NewHouseDetailResultCode.DataBean.DynamicBean>() : dynamicBeans);
        building_news_rv.setAdapter(buildingNewsAdapter);

        // Only an exact match with this label shows the button; any other tag hides it.
        if (titleTag.equals("楼盘销讲")) {
            buildingNewBtn.setVisibility(View.VISIBLE);
        } else {
            buildingNewBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget() {
        backFramgLayout.setOnClickListener(this);
        buildingNewBtn.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Only the two ids registered in initWidget get here; the button path opens the next
        // screen with building_id and leaves this one open.
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.building_new_btn:
                Intent intent = new Intent(PropertyDynamicActivity.this, PropertyPreachActivity.class);
                intent.putExtra("building_id", building_id);
                startActivity(intent);
                break;
        }
    }
}
