/*
 * Shows a read-only sheet of property details parsed from a JSON "entity" extra. initView finds
 * the toolbar, four RecyclerViews and a set of TextViews. init parses the extra into a DataBean
 * and copies each non-empty HouseDetailBean string into its matching TextView. initWidget routes
 * clicks to widgetClick, where only the back area does anything. Any field that is left out keeps
 * the text the layout gives it.
 */
package com.ixsara.besthouse.ui.house;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_house_info)
public class PropertyInfoActivity extends BaseHouseActivity {

    private Toolbar toolbar;
    /**
     * Clicks on these four lists reach widgetClick, which does nothing for their ids.
     */
    private RecyclerView areaRecyclerView;
    private RecyclerView canshuRecyclerView;
    private RecyclerView kfsRecyclerView;
    private RecyclerView timeRecyclerView;
    private FrameLayout back_frameLayout;
    /**
     * Each TextView from here down shows one HouseDetailBean field; init sets it only when that
     * field is non-empty, except the price view, which always gets text.
     */
    private TextView startTime_tv;
    private TextView dealTime_tv;
    private TextView kfs_tv;
    private TextView kfsbround_tv;
    private TextView wygs_tv;
    private TextView tel_tv;
    private TextView area_tv;
    private TextView rjl_tv;
    private TextView lhl_tv;
    private TextView houseNumber_tv;
    private TextView cwb_tv;
    private TextView junjia_tv;
    private TextView wuyefei_tv;
    private TextView jianzhuType_tv;
    private TextView renovate_tv;
    private TextView years_tv;

    @Override
    public void initWidget() {
        // Uses the views found in initView, so initView must run first.
        timeRecyclerView.setOnClickListener(this);
        kfsRecyclerView.setOnClickListener(this);
        areaRecyclerView.setOnClickListener(this);
        canshuRecyclerView.setOnClickListener(this);
        back_frameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The back area is the only view whose click does something: it closes the screen.
        if (v.getId() == R.id.back_frameLayout) {
            finish();
        }
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, not from this app's R class.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        timeRecyclerView = (RecyclerView) $(R.id.time_recyclerView);
        kfsRecyclerView = (RecyclerView) $(R.id.kfs_recyclerView);
        areaRecyclerView = (RecyclerView) $(R.id.area_recyclerView);
        canshuRecyclerView = (RecyclerView) $(R.id.canshu_recyclerView);
        back_frameLayout = (FrameLayout) $(R.id.back_frameLayout);
        startTime_tv = (TextView) $(R.id.startTime_tv);
        dealTime_tv = (TextView) $(R.id.dealTime_tv);
        kfs_tv = (TextView) $(R.id.kfs_tv);
        kfsbround_tv = (TextView) $(R.id.kfsbround_tv);
        wygs_tv = (TextView) $(R.id.wygs_tv);
        tel_tv = (TextView) $(R.id.tel_tv);
        area_tv = (TextView) $(R.id.area_tv);
        rjl_tv = (TextView) $(R.id.rjl_tv);
        lhl_tv = (TextView) $(R.id.lhl_tv);
        houseNumber_tv = (TextView) $(R.id.houseNumber_tv);
        cwb_tv = (TextView) $(R.id.cwb_tv);
        junjia_tv = (TextView) $(R.id.junjia_tv);
        wuyefei_tv = (TextView) $(R.id.wuyefei_tv);
        jianzhuType_tv = (TextView) $(R.id.jianzhuType_tv);
        renovate_tv = (TextView) $(R.id.renovate_tv);
        years_tv = (TextView) $(R.id.years_tv);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "楼盘信息", toolbar);

        NewHouseDetailResultCode.DataBean dataBean = null;
        String entity = getIntent().getStringExtra("entity");
        // A missing or empty extra, or JSON that parses to null, gives a toast and an early
        // return, so every view keeps its layout text.
        if (!TextUtils.isEmpty(entity)) {
            dataBean = JSON.parseObject(entity, NewHouseDetailResultCode.DataBean.class);
        }
        if (dataBean == null) {
            showToast("数据错误");
            return;
        }
        // If the house detail is null, no view is changed and no toast is shown.
        NewHouseDetailResultCode.DataBean.HouseDetailBean house_detail = dataBean.getHouseDetail();

        if (house_detail != null) {

            // Each field follows the same rule: an empty or null value leaves the view's existing
            // text in place rather than blanking it.
            String startTime = house_detail.getStartTime();
            if (!StringUtil.isEmpty(startTime)) {
                startTime_tv.setText(startTime);
            }

            String dealTime = house_detail.getDealTime();
            if (!StringUtil.isEmpty(dealTime)) {
                dealTime_tv.setText(dealTime);
            }

            String developers = house_detail.getDevelopers();
            if (!StringUtil.isEmpty(developers)) {
                kfs_tv.setText(developers);
            }

            String developersBrand = house_detail.getDevelopersBrand();
            if (!StringUtil.isEmpty(developersBrand)) {
                kfsbround_tv.setText(developersBrand);
            }

            String propertyCompany = house_detail.getPropertyCompany();
            if (!StringUtil.isEmpty(propertyCompany)) {
                wygs_tv.setText(propertyCompany);
            }

            String tel = house_detail.getTel();
            if (!StringUtil.isEmpty(tel)) {
                tel_tv.setText(tel);
            }

            // Covered area and the following ratio fields are shown exactly as the server sends
            // them, with no unit added.
            String areaCovered = house_detail.getAreaCovered();
            if (!StringUtil.isEmpty(areaCovered)) {
                area_tv.setText(areaCovered);
            }

            String volumetricRate = house_detail.getVolumetricRate();
            if (!StringUtil.isEmpty(volumetricRate)) {
                rjl_tv.setText(volumetricRate);
            }
            String green = house_detail.getGreen();
            if (!StringUtil.isEmpty(green)) {
                lhl_tv.setText(green);
            }

            String houseNumber = house_detail.getHouseNumber();
            if (!StringUtil.isEmpty(houseNumber)) {
                houseNumber_tv.setText(houseNumber);
            }

            String parkingProportion = house_detail.getParkingProportion();
            if (!StringUtil.isEmpty(parkingProportion)) {
                cwb_tv.setText(parkingProportion);
            }

            String price = house_detail.getPrice();
            // An empty price or the exact text "0" shows the pending-price label. Anything else
            // gets a per-square-metre suffix, so "12000" shows as "12000元/㎡". "0.0" is not matched
            // and shows as "0.0元/㎡".
            if (StringUtil.isEmpty(price) || price.equals("0")) {
                junjia_tv.setText("价格待定");
            } else {
                junjia_tv.setText(price + "元/㎡");
            }

            // The fee, building type, decoration and years fields are also copied as raw strings.
            String propertyManagement = house_detail.getPropertyManagement();
            if (!StringUtil.isEmpty(propertyManagement)) {
                wuyefei_tv.setText(propertyManagement);
            }

            String propertyType = house_detail.getPropertyType();
            if (!StringUtil.isEmpty(propertyType)) {
                jianzhuType_tv.setText(propertyType);
            }

            String renovate = house_detail.getRenovate();
            if (!StringUtil.isEmpty(renovate)) {
                renovate_tv.setText(renovate);
            }

            String ofYears = house_detail.getOfYears();
            if (!StringUtil.isEmpty(ofYears)) {
                years_tv.setText(ofYears);
            }
        }
    }
}
