/*
 * Shows houses on a Baidu map for one of three sale types chosen by tabs, with the type field
 * holding 1, 2 or 3. The location client's first fix centers the map and makes the first loadRoom
 * request, which posts a signed request and turns the returned area points into cluster items;
 * later finished map moves, tab switches and searches reload through the same method. Each zoom is
 * folded into level 1 to 3, which the request sends and which decides both how a tapped marker
 * behaves and how MyItem draws its bubble. At level 3 a tap fetches that area's house list into a
 * bottom sheet whose RecyclerView binds rows per type and opens a detail screen on click.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.BaseRes;
import com.ixsara.besthouse.bean.MapRoomInfo;
import com.ixsara.besthouse.bean.maphouse.AreaHouseData;
import com.ixsara.besthouse.bean.maphouse.HouseInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.SeachView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jdqm.adapterlib.CommonAdapter;
import com.jdqm.adapterlib.MultiItemTypeAdapter;
import com.jdqm.adapterlib.base.ViewHolder;
import com.rent.zona.commponent.utils.DensityUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发现-地图找房
 */

public class HouseInMapForFoundActivity extends AppCompatActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {
    ImageView back;
    private MapView mMapView = null;
    /**
     * Stays true until the first location fix arrives. While it is true, tab switches skip loading
     * because lat and lon do not yet hold a fix.
     */
    private boolean isFirstLocation = true;
    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    /**
     * Registered with the location client in initMap and unregistered in onDestroy; it is the only
     * code that writes lat and lon.
     */
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * Last device position from the location client, in the bd09ll coordinates set in
     * initLocation. Searches and tab switches center their requests here rather than on the map
     * target.
     */
    private double lat, lon;
    /**
     * Read by loadRoom and loadareaList requests, by row binding, by the row click handler and by
     * marker drawing. Changing it alone does not redraw rows or markers already shown.
     */
    private int type = 1;//1新房 2二手房 3租房
    SeachView et_seach;
    TabLayout tableLayout;
    /**
     * Zoom seen at the last finished map move, starting at 10; each new finished zoom is compared
     * with it to set isAdd.
     */
    float czoom = 10;
    /**
     * Last map status, replaced by the first fix, by onMapLoaded and by each finished move.
     */
    MapStatus ms;
    /**
     * Holds the MyItem markers. addMarkers replaces its items and tab switches clear them.
     */
    private ClusterManager<MyItem> mClusterManager;
    /**
     * True when the last finished map move changed the zoom, false when it only panned.
     */
    boolean isAdd = false;
    /**
     * Derived from zoom in onMapStatusChangeFinish: up to 11 gives 1, above 11 up to 13 gives 2,
     * above 13 gives 3, so zoom 12.5 gives 2. Cluster item taps also set it directly just before
     * zooming.
     */
    int level = 1; // 1,2,3
    View bottomSheet;
    BottomSheetBehavior behavior;
    TextView tv_area_name, tv_area_price, tv_area_addres, tv_area_house_count;
    CommonAdapter<HouseInfo> adapter = null;
    /**
     * The same list object the adapter was built with, so showRoomlistInfo must clear and refill
     * it rather than assign a new list.
     */
    List<HouseInfo> mroominfos;
    /**
     * Reassigned on every row bind, so after binding they point at the views of the last bound
     * row.
     */
    LinearLayout esfLl, xfLl, zfLl;

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener.
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_map_find_house);
        StatusBarUtil.setImmersiveStyle(this);
        // Created here because the adapter built later in initMap keeps this exact list.
        mroominfos = new ArrayList<>();
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map_view);
        // Every later map call goes through this instance, so initMap relies on it being set here.
        mBaiduMap = mMapView.getMap();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_seach = (SeachView) findViewById(R.id.et_seach);
        tableLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs are added before the listener is attached, so selecting the first tab here does not
        // trigger a load; it matches the initial type of 1.
        tableLayout.addTab(tableLayout.newTab().setText("新房"), true);
        tableLayout.addTab(tableLayout.newTab().setText("二手房"));
        tableLayout.addTab(tableLayout.newTab().setText("租房"));
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab label text, so these labels must stay identical to the ones
                // passed to newTab above. Each case clears both the drawn overlays and the cluster
                // items before the reload.
                switch (tab.getText().toString()) {
                    case "新房":
                        type = 1;
                        mBaiduMap.clear();
                        mClusterManager.clearItems();
                        break;
                    case "二手房":
                        type = 2;
                        mBaiduMap.clear();
                        mClusterManager.clearItems();

                        break;
                    case "租房":
                        type = 3;
                        mClusterManager.clearItems();
                        mBaiduMap.clear();
                        break;
                }
                // Before the first fix lat and lon still hold their default zero, so no request is
                // made. The first fix itself loads whatever type is selected by then.
                if (!isFirstLocation) {
                    try {
                        // Reloads around the device position with no search text, even if the
                        // search box holds text.
                        loadRoom(type, new LatLng(lat, lon), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The width change is queued to run after layout, so the tab views exist when their widths
        // are read.
        reflex(tableLayout);
        // Runs after the tabs and listener exist. The tab handler uses mClusterManager, which
        // initMap creates.
        initMap();
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // onMapLoaded then sets the starting zoom.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        // The listener is registered and the options are applied before start, so the first fix
        // already uses them.
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
        // Created before any fix can call loadRoom, since addMarkers and the tab handler use it.
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        // This listener does the reloading. Every finished move or zoom records the status,
        // recomputes level, and requests points around the new map center with the current search
        // text.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                ms = mapStatus;
                // A zoom change between finished moves sets isAdd; a pure pan clears it.
                if (czoom != mapStatus.zoom) {
                    czoom = mapStatus.zoom;
                    isAdd = true;
                } else {
                    isAdd = false;
                }
                // For example, zoom 11 gives level 1, zoom 11.5 and zoom 13 give level 2, and zoom
                // 13.2 gives level 3.
                if (mapStatus.zoom <= 11) {
                    level = 1;
                } else if (mapStatus.zoom > 11 && mapStatus.zoom <= 13) {
                    level = 2;
                } else if (mapStatus.zoom > 13) {
                    level = 3;
                }
                try {
                    // Uses the map target, unlike searches and tab switches, which use the device
                    // position.
                    loadRoom(type, mapStatus.target, et_seach.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping a cluster only zooms in by one step, for example from 11.4 to 12.4. That
        // finishes a map move, so the status listener recomputes level and reloads.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {//群集点击事件
                float zoom = mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom + 1).build()));
                return false;
            }
        });

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {//单体点击事件
                // The item's latitude string holds a comma-separated pair. The first part is
                // parsed as latitude and the second as longitude, so "30.5,114.3" gives
                // LatLng(30.5, 114.3). A malformed pair throws, and the catch below leaves the tap
                // unhandled.
                String[] items = item.latitude.split(",");
                try {
                    // At level 1 the tap zooms to 13, which the status listener also maps to level
                    // 2. Setting level here keeps the request below in step with that rule.
                    if (level == 1) {//放大行政区
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13).build()));
                        level = 2;
                        MapStatus.Builder builder = new MapStatus.Builder();
                        LatLng latLng = new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1]));
                        builder.target(latLng);
                        // The center is applied in a second update, after the zoom.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        // Requests the level-2 points for the tapped position directly, in
                        // addition to any reload the map move itself triggers.
                        loadRoom(type, new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1])), et_seach.getText().toString());
                        return true;
                    } else if (level == 2) {//县级
                        level = 3;
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
                        MapStatus.Builder builder = new MapStatus.Builder();
                        LatLng latLng = new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1]));
                        builder.target(latLng);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        loadRoom(type, new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1])), et_seach.getText().toString());
                        return true;
                    } else if (level == 3) {//显示区房源列表
                        loadareaList(type, item.area_id);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when a parse failed or level held a value outside 1 to 3.
                return false;
            }
        });
        // 隐藏百度LOGO或缩放控件
        View child = mMapView.getChildAt(1);
        // The child at index 1 is type-checked before hiding, so any other kind of view at that
        // position stays visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏比例尺控件
        mMapView.showScaleControl(false);
        // 隐藏缩放控件
        mMapView.showZoomControls(false);

        // A search uses the device position rather than the map center. It fires only for the IME
        // search action with non-empty text, and the method returns true for the search action
        // whatever the text and false for other actions.
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et_seach.getText())) {
                        try {
                            loadRoom(type, new LatLng(lat, lon), et_seach.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // The sheet shows a level-3 area's house list. It starts hidden and showRoomlistInfo
        // expands it.
        bottomSheet = findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        tv_area_name = findViewById(R.id.tv_area_name);
        tv_area_price = findViewById(R.id.tv_area_price);
        tv_area_addres = findViewById(R.id.tv_area_addres);
        tv_area_house_count = findViewById(R.id.tv_area_house_count);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // When the sheet slides to offset zero it is put into the collapsed state.
                if (slideOffset == 0.0) {//close
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
            }
        });
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Bound to mroominfos, so refilling that list and calling notifyDataSetChanged refreshes
        // the rows.
        adapter = new CommonAdapter<HouseInfo>(this, R.layout.item_maproom_layout, mroominfos) {

            @Override
            protected void convert(ViewHolder holder, final HouseInfo houseBean, int position) {

                // Each row holds three layouts, one per type, and each branch below shows one and
                // hides the other two. Rows are recycled, so all three must be set on every bind.
                xfLl = holder.getView(R.id.xf_ll);
                esfLl = holder.getView(R.id.esf_ll);
                zfLl = holder.getView(R.id.zf_ll);
//               房源图片
                ImageView iv_img = holder.getView(R.id.imgUrl_imageView);
                if (!StringUtil.isEmpty(houseBean.getPhoto())) {
                    GlideImageLaoder imageLaoder = new GlideImageLaoder();
                    // The image URL is Config.imgUrl followed by the photo path. An empty path
                    // clears the view.
                    imageLaoder.displayImage(mContext, Config.imgUrl + houseBean.getPhoto(), iv_img);
                } else {
                    Glide.with(mContext).clear(iv_img);
                    iv_img.setImageDrawable(null);
                }

                // Reads the activity's current type, not a value stored with the row, so every row
                // follows the selected tab.
                switch (type) {
                    case 1:
                        xfLl.setVisibility(View.VISIBLE);
                        esfLl.setVisibility(View.GONE);
                        zfLl.setVisibility(View.GONE);
//                    房源名称
                        TextView houseNameTextView = holder.getView(R.id.xf_houseName_textView);
//                  详细地址
                        TextView houseAddressTextView = holder.getView(R.id.houseAddress_textView);
//                    房源价格
                        TextView housePriceTextView = holder.getView(R.id.housePrice_textView);
//                    房源面积
                        TextView houseAreaTextView = holder.getView(R.id.houseArea_textView);

                        TextView houseType = (TextView) holder.getView(R.id.houseType_textView);
                        TextView houseIsSeal = holder.getView(R.id.isSeal_textView);
                        TextView houseRenovation = holder.getView(R.id.renovation_textView);
                        LinearLayout traitlinear = holder.getView(R.id.trait_linear);
//                    方案
                        TextView houseJiFen = holder.getView(R.id.commissionScheme_textView);

                        TextView DanJIa = holder.getView(R.id.danjia_tv);

                        //赋值--start--
                        houseNameTextView.setText(houseBean.getTitle());

                        // All three tags are hidden first so a recycled row keeps none from an
                        // earlier bind. Tags are then shown only for lists of exactly one, two or
                        // three entries, the first, second and third entries each getting a fixed
                        // translucent color.
                        List<String> arrays = houseBean.getTrait();
                        traitlinear.setVisibility(View.GONE);
                        houseType.setVisibility(View.GONE);
                        houseIsSeal.setVisibility(View.GONE);
                        houseRenovation.setVisibility(View.GONE);
                        if (1 == arrays.size()) {
                            traitlinear.setVisibility(View.VISIBLE);
                            houseType.setVisibility(View.VISIBLE);
                            houseType.setText(houseBean.getTrait().get(0) + "");
                            houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                        }

                        if (arrays.size() == 2) {
                            traitlinear.setVisibility(View.VISIBLE);
                            houseType.setVisibility(View.VISIBLE);
                            houseType.setText(houseBean.getTrait().get(0) + "");
                            houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                            houseIsSeal.setVisibility(View.VISIBLE);
                            houseIsSeal.setText(houseBean.getTrait().get(1) + "");
                            houseIsSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
                        }
                        if (arrays.size() == 3) {
                            traitlinear.setVisibility(View.VISIBLE);
                            houseType.setVisibility(View.VISIBLE);
                            houseType.setText(houseBean.getTrait().get(0) + "");
                            houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                            houseIsSeal.setVisibility(View.VISIBLE);
                            houseIsSeal.setText(houseBean.getTrait().get(1) + "");
                            houseIsSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
                            houseRenovation.setVisibility(View.VISIBLE);
                            houseRenovation.setText(houseBean.getTrait().get(2) + "");
                            houseRenovation.setBackgroundColor(Color.parseColor("#20f35d14"));

                        }
                        //返回值显示地址的中间部分
                        houseAddressTextView.setText(houseBean.getSubtitle());
                        // A null commission drops the amount prefix. Commission 5000 with 2
                        // schemes shows 5000/套(2个方案）, while null with 2 schemes shows (2个方案）.
                        String houseFen = houseBean.getCommission();
                        if (houseFen != null) {
                            houseJiFen.setText(houseFen + "/套(" + houseBean.getCommissionCount() + "个方案）");
                        } else {
                            houseJiFen.setText("(" + houseBean.getCommissionCount() + "个方案）");
                        }
                        // The type code 1 selects how CommonManager formats this price.
                        housePriceTextView.setText(CommonManager.priceHanding(houseBean.getPrice(), 1));
                        // An empty or missing area leaves the text blank; an area of 89 becomes
                        // 建面89㎡.
                        String houseArea = houseBean.getArea();
                        if (!StringUtil.isEmpty(houseArea)) {
                            houseAreaTextView.setText("建面" + houseArea + "㎡");
                        } else {
                            houseAreaTextView.setText("");
                        }
                        break;
                    case 2:
                        xfLl.setVisibility(View.GONE);
                        esfLl.setVisibility(View.VISIBLE);
                        zfLl.setVisibility(View.GONE);
                        TextView houseNameTextView02 = holder.getView(R.id.houseName_textView);
                        TextView houseJiFen02 = holder.getView(R.id.commission_tv01);
                        TextView icon_tv01 = holder.getView(R.id.icon_tv01);
                        TextView icon_tv02 = holder.getView(R.id.icon_tv02);
                        TextView icon_tv03 = holder.getView(R.id.icon_tv03);
                        TextView housePrice_tv02 = holder.getView(R.id.price_tv);//售价
                        TextView layout_tv02 = holder.getView(R.id.layout_tv);//户型、建面

                        //赋值--start--
                        houseNameTextView02.setText(houseBean.getTitle() + "");
                        // Unlike the type-1 branch, an empty commission string is treated like
                        // null here.
                        String houseFen02 = houseBean.getCommission();
                        if (!TextUtils.isEmpty(houseFen02)) {
                            houseJiFen02.setText(houseFen02 + "/套(" + houseBean.getCommissionCount() + "个方案）");
                        } else {
                            houseJiFen02.setText("(" + houseBean.getCommissionCount() + "个方案）");
                        }

                        housePrice_tv02.setText(CommonManager.priceHanding(houseBean.getPrice(), 2));

                        String houseArea02 = houseBean.getArea();
                        String houseHuXing01 = houseBean.getLayout();
                        if (!TextUtils.isEmpty(houseArea02)) {
                            // Layout and area are joined with a space, so a layout L and an area
                            // of 98 give "L 98㎡". An empty area is replaced by the placeholder
                            // text.
                            layout_tv02.setText(houseHuXing01 + " " + houseArea02 + "㎡");
                        } else {
                            layout_tv02.setText(houseHuXing01 + " " + "暂无数据");
                        }

                        // Tags are reset, then shown by count as in the type-1 branch, with the
                        // same three colors in the same order.
                        List<String> arrays01 = houseBean.getTrait();
                        icon_tv01.setVisibility(View.GONE);
                        icon_tv02.setVisibility(View.GONE);
                        icon_tv03.setVisibility(View.GONE);
                        if (arrays01.size() > 0) {
                            if (arrays01.size() == 1) {//1个标签
                                icon_tv01.setVisibility(View.VISIBLE);
                                icon_tv01.setText(arrays01.get(0) + "");
                                icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                            }
                            if (arrays01.size() > 1) {
                                if (arrays01.size() == 2) {//2个标签
                                    icon_tv01.setVisibility(View.VISIBLE);
                                    icon_tv01.setText(arrays01.get(0) + "");
                                    icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                                    icon_tv02.setVisibility(View.VISIBLE);
                                    icon_tv02.setText(arrays01.get(1) + "");
                                    icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));

                                }
                                if (arrays01.size() > 2) {//3个标签
                                    if (arrays01.size() == 3) {
                                        icon_tv01.setVisibility(View.VISIBLE);
                                        icon_tv01.setText(arrays01.get(0) + "");
                                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                                        icon_tv02.setVisibility(View.VISIBLE);
                                        icon_tv02.setText(arrays01.get(1) + "");
                                        icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));

                                        icon_tv03.setVisibility(View.VISIBLE);
                                        icon_tv03.setText(arrays01.get(2) + "");
                                        icon_tv03.setBackgroundColor(Color.parseColor("#20f35d14"));

                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        xfLl.setVisibility(View.GONE);
                        esfLl.setVisibility(View.GONE);
                        zfLl.setVisibility(View.VISIBLE);
                        TextView houseNameTextView03 = holder.getView(R.id.houseName_textView02);
                        TextView houseJiFen03 = holder.getView(R.id.commission_tv02);
                        TextView icon_tv0101 = holder.getView(R.id.icon_tv0101);
                        TextView icon_tv0202 = holder.getView(R.id.icon_tv0202);
                        TextView icon_tv0303 = holder.getView(R.id.icon_tv0303);
                        TextView houseMoney02 = holder.getView(R.id.price_tv02);
                        TextView houseRFX = holder.getView(R.id.layout_tv02);


                        //赋值--start--
                        houseNameTextView03.setText(houseBean.getTitle() + "");

                        // For rentals the subtitle is written into the commission view.
                        houseJiFen03.setText(houseBean.getSubtitle() + "");
                        // Type code 3 selects the rental price format.
                        houseMoney02.setText(CommonManager.priceHanding(houseBean.getPrice(), 3));

                        String houseHuxin = houseBean.getLayout();
                        String houseArea03 = houseBean.getArea();
                        if (!TextUtils.isEmpty(houseArea03)) {
                            houseRFX.setText(houseHuxin + " " + houseArea03 + "㎡");
                        } else {
                            houseRFX.setText(houseHuxin + " " + "暂无数据");
                        }


                        // Same reset-then-show rule as the other branches: only one, two or three
                        // entries show tags.
                        List<String> arrays02 = houseBean.getTrait();
                        icon_tv0101.setVisibility(View.GONE);
                        icon_tv0202.setVisibility(View.GONE);
                        icon_tv0303.setVisibility(View.GONE);
                        if (arrays02.size() > 0) {
                            if (arrays02.size() == 1) {
                                icon_tv0101.setVisibility(View.VISIBLE);
                                icon_tv0101.setText(arrays02.get(0) + "");
                                icon_tv0101.setBackgroundColor(Color.parseColor("#200db6e0"));

                            }
                            if (arrays02.size() > 1) {
                                if (arrays02.size() == 2) {
                                    icon_tv0101.setVisibility(View.VISIBLE);
                                    icon_tv0101.setText(arrays02.get(0) + "");
                                    icon_tv0101.setBackgroundColor(Color.parseColor("#200db6e0"));

                                    icon_tv0202.setVisibility(View.VISIBLE);
                                    icon_tv0202.setText(arrays02.get(1) + "");
                                    icon_tv0202.setBackgroundColor(Color.parseColor("#2020cf94"));

                                }
                                if (arrays02.size() > 2) {
                                    if (arrays02.size() == 3) {
                                        icon_tv0101.setVisibility(View.VISIBLE);
                                        icon_tv0101.setText(arrays02.get(0) + "");
                                        icon_tv0101.setBackgroundColor(Color.parseColor("#200db6e0"));

                                        icon_tv0202.setVisibility(View.VISIBLE);
                                        icon_tv0202.setText(arrays02.get(1) + "");
                                        icon_tv0202.setBackgroundColor(Color.parseColor("#2020cf94"));

                                        icon_tv0303.setVisibility(View.VISIBLE);
                                        icon_tv0303.setText(arrays02.get(2) + "");
                                        icon_tv0303.setBackgroundColor(Color.parseColor("#20f35d14"));

                                    }
                                }
                            }
                        }
                }

            }

        };
        // The click listener is set after the adapter is attached and reads rows through
        // adapter.getDatas().
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dispatches on the current type. Type 1 opens the new-house detail with the row
                // id as a string, its title, a source tag and 0. Types 2 and 3 share the
                // second-hand detail screen, passing the id and a source tag as extras.
                switch (type) {
                    case 1:
                        HouseDetailActivity_newHouse.launch(HouseInMapForFoundActivity.this,
                                adapter.getDatas().get(position).getId() + "", adapter.getDatas().get(position).getTitle(),
                                "MapFindHouse",0);
                        break;
                    case 2:
                    case 3:
                        Intent intent = new Intent(getApplicationContext(), HouseDetailsActivity_second.class);
                        intent.putExtra("house_id", adapter.getDatas().get(position).getId());
                        intent.putExtra("tag_activity", "HouseInMapForFoundActivity");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            location.getTime();
            location.getLocationID();
            location.getLocType();
            location.getLatitude();
            location.getLongitude();
            location.getRadius();
            location.getAddrStr();
            location.getCountry();
            location.getCountryCode();
            location.getCity();
            location.getCityCode();
            location.getDistrict();
            location.getStreet();
            location.getStreetNumber();
            location.getLocationDescribe();
            location.getPoiList();
            location.getBuildingID();
            location.getBuildingName();
            location.getFloor();
            // Each delivered fix overwrites lat and lon, so later searches and tab switches use
            // the newest position.
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Only the first fix moves the map, to zoom 11 at the device position, and makes the
            // first request. Later fixes update lat and lon without reloading.
            if (isFirstLocation) {
                isFirstLocation = false;
                ms = new MapStatus.Builder().target(new LatLng(lat, lon)).zoom(11).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                try {
                    loadRoom(type, new LatLng(lat, lon), "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        // These options must be set on the client before start is called in initMap.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式

        option.setCoorType("bd09ll");//返回百度经纬度坐标

        option.setScanSpan(5000);//定位请求间隔，单位ms

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用GPS

        option.setLocationNotify(true);//GPS有效时输出GPS结果

        option.setIsNeedLocationDescribe(true);//需要位置语义化结果

        option.setIsNeedLocationPoiList(true);//需要POI结果

        option.setIgnoreKillProcess(false);//stop时是否杀死定位进程

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);//不接受GPS仿真结果

        // Applied once. Changing an option after start needs another setLocOption call.
        mLocationClient.setLocOption(option);
    }

    /**
     * 加载地图房源标注
     *
     * @param type     类型 1新房,2二手房,3租房
     * @param location 中心点坐标
     * @param search   查询字段
     */
    public void loadRoom(int type, LatLng location, String search) throws Exception {
        // Both maps must carry the same keys and values, because the sign is computed over this map
        // and the server receives the other one. A new request parameter has to go into both maps.
        HashMap map = new HashMap();
        // The sign and the request both start with appid and the selected type.
        map.put("appid", Config.appid);
        map.put("houseSellType", String.valueOf(type));
        // Sent as longitude then latitude, so LatLng(30.5, 114.3) becomes "114.3,30.5". This is
        // the reverse of the order in the coordinate strings the response returns.
        map.put("location", location.longitude + "," + location.latitude);
        // Level is read from the field, not passed in, so callers must update it before calling.
        map.put("level", String.valueOf(level));
        // An empty or null search leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(search)) {
            map.put("searchValue", search);
        }

        SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("houseSellType", String.valueOf(type));
        simpleArrayMap.put("location", location.longitude + "," + location.latitude);
        simpleArrayMap.put("level", String.valueOf(level));
        // The sign is computed over the unsigned map, which holds every other parameter, and only
        // the sent map carries the sign key.
        simpleArrayMap.put("sign", CommonManager.getSign(map));
        if (!TextUtils.isEmpty(search)) {
            simpleArrayMap.put("searchValue", search);
        }
        HttpOK.postHttpMap(Config.mapFindRoom, new HttpOK.HttpOkCallback() {

            // A network failure is ignored, so the markers from the last successful load stay on
            // the map.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, as a string, before parsing.
                String result = response.body().string().toString();
                try {
                    Gson gson = new Gson();
                    BaseRes<List<MapRoomInfo>> baseRes = gson.fromJson(result, new TypeToken<BaseRes<List<MapRoomInfo>>>() {
                    }.getType());
                    // Only a status of "y" counts as success. Any other status, a null result or a
                    // parse error leaves the markers unchanged.
                    if (baseRes != null && !TextUtils.isEmpty(baseRes.getStatus()) && baseRes.getStatus().equals("y")) {
                        addMarkers(baseRes.getData());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, simpleArrayMap);
    }

    /**
     * 加载区域房源列表，请求使用当前选中的房源类型
     *
     * @param houseSellType 房源类型 1新房,2二手房,3租房
     * @param area_Id       区域id
     */
    public void loadareaList(int houseSellType, String area_Id) {
        // The type sent comes from the type field, matching the selected tab. Level also comes
        // from the field, and it is 3 when this is reached from a marker tap.
        HashMap hashMap = new HashMap();
        hashMap.put("appid", Config.appid);
        hashMap.put("houseSellType", String.valueOf(type));
        hashMap.put("area_id", String.valueOf(area_Id));
        hashMap.put("level", String.valueOf(level));

        SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("houseSellType", String.valueOf(type));
        simpleArrayMap.put("area_id", String.valueOf(area_Id));
        simpleArrayMap.put("level", String.valueOf(level));
        // Signed the same way as loadRoom, over the map that lacks the sign key.
        simpleArrayMap.put("sign", CommonManager.getSign(hashMap));
        HttpOK.postHttpMap(Config.mapHouseareaList, new HttpOK.HttpOkCallback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string().toString();
                try {
                    Gson gson = new Gson();
                    final BaseRes<AreaHouseData> baseRes = gson.fromJson(result, new TypeToken<BaseRes<AreaHouseData>>() {
                    }.getType());
                    if (baseRes != null && !TextUtils.isEmpty(baseRes.getStatus()) && baseRes.getStatus().equals("y")) {
                        // The sheet and list are views, so they are updated through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRoomlistInfo(baseRes.getData());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, simpleArrayMap);
    }

    /**
     * Returns without touching the sheet when the data, its title block or its list is missing, or
     * when the list is empty.
     */
    private void showRoomlistInfo(AreaHouseData data) {
        if (data == null || data.getTitleMsg() == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        // Expanding first and then refilling shows the new rows in the opened sheet.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Clears and refills the adapter's own list so the adapter sees the new rows.
        mroominfos.clear();
        mroominfos.addAll(data.getList());
        adapter.notifyDataSetChanged();
        tv_area_name.setText(data.getTitleMsg().getArea());
        // The average price is appended to an empty string to make it text, and type selects its
        // format.
        tv_area_price.setText(CommonManager.priceHanding(data.getTitleMsg().getAveragePrice() + "", type));
        // A count of 12 shows 在售12套房源.
        tv_area_house_count.setText("在售" + data.getTitleMsg().getCount() + "套房源");
    }

    /**
     * The cluster items are cleared first, so an empty or null result leaves no items.
     */
    private void addMarkers(List<MapRoomInfo> roomInfos) {
        mClusterManager.clearItems();
        if (roomInfos == null || roomInfos.size() <= 0) {
            return;
        }
        List<MyItem> items = new ArrayList<>();
        for (MapRoomInfo roomInfo : roomInfos) {
            if (roomInfo == null) {
                continue;
            }
            // getLatitude returns a comma-separated pair, parsed with the first part as latitude
            // and the second as longitude. A malformed pair throws out of this method.
            String[] mItems = roomInfo.getLatitude().split(",");
            LatLng point = new LatLng(Double.parseDouble(mItems[0]), Double.parseDouble(mItems[1]));
            MyItem item = new MyItem(point);
            item.setArea(roomInfo.getArea());
            // Area id and price are turned into strings by appending them to an empty string.
            item.setArea_id(roomInfo.getArea_id() + "");
            item.setCount(roomInfo.getCount());
            // The raw pair is kept on the item because a tap later parses it again to recenter the
            // map.
            item.setLatitude(roomInfo.getLatitude());
            item.setPrice(roomInfo.getPrice() + "");
            items.add(item);
        }
        mClusterManager.addItems(items);
        // cluster() regroups the new items so the markers are redrawn.
        mClusterManager.cluster();
    }

    @Override
    public void onMapLoaded() {
        // Sets zoom 11 with no target, the same zoom the first fix uses, which falls in level 1.
        ms = new MapStatus.Builder().zoom(11).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    /**
     * 显示指定级别和位置
     *
     * @param baiduMap 地图实例
     * @param location 定位数据点
     * @param bool     是否移动到定位点
     */
    public void setPosition2Center(BaiduMap baiduMap, BDLocation location, Boolean bool) {
        // Feeds a fix into the my-location layer that initMap enabled, with accuracy taken from
        // the fix radius. When bool is true it also animates to the fix at zoom 10.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);
        // bool is unboxed here, so passing null throws.
        if (bool) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(10.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 反射替换宽度
     */
    public void reflex(final TabLayout tableLayout) {
        // Runs after the tab layout has been laid out. The strip is the layout's first child, and
        // each of its children is one tab view.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout column = (LinearLayout) tableLayout.getChildAt(0);
                    int specialViewPadding = DensityUtils.dip2px(tableLayout.getContext(), 10);
                    for (int i = 0; i < column.getChildCount(); i++) {
                        View view = column.getChildAt(i);
                        // Each tab view's private mTextView field is read by reflection. If a tab
                        // view lacks that field, the exception is printed and the loop stops
                        // there, leaving the remaining tabs unchanged.
                        Field mTextViewField = view.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(view);
                        // Removing the tab's own padding lets the width set below equal the text
                        // width.
                        view.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();

                        // A width of zero means the text has not been laid out yet. measure(0, 0)
                        // passes unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Each tab takes its text width plus a 10dp margin on each side; where
                        // 10dp is 20px, a 40px label occupies 80px.
                        params.width = width;
                        params.leftMargin = specialViewPadding;
                        params.rightMargin = specialViewPadding;

                        // Setting the params again makes the strip lay the tab out with the new
                        // width and margins.
                        view.setLayoutParams(params);
                        view.invalidate();

                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity lifecycle, so resume and pause are forwarded to
        // it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The listener is unregistered and the client stopped so no fix reaches this activity
        // after it is gone.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView = null;
    }

    /**
     * One marker on the map, built in addMarkers from a response entry. Its position is fixed at
     * construction, and the other fields feed the marker text and tap handling.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;

        private String area;// 区域
        private String area_id;//区域id
        private int count;// 个数
        private String price;// 均价
        /**
         * Holds the comma-separated coordinate pair from the response, not a latitude alone.
         */
        private String latitude;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public MyItem(LatLng latLng) {
            mPosition = latLng;

        }

        @Override
        public LatLng getPosition() {

            return mPosition;
        }

        /**
         * Inflates a fresh view on each call and reads the activity's level and type at that
         * moment. Levels 1 and 2 use the first layout with area and count, so area A with count 12
         * shows A and 12套 on two lines. Level 3 uses the second layout, showing the formatted
         * price for type 1 and the count otherwise. An empty area leaves the layout's own text.
         */
        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            View contentView;
            if (level >= 1 && level <= 2) {
                contentView = LayoutInflater.from(HouseInMapForFoundActivity.this).inflate(R.layout.item_blue, null);
                TextView textView = (TextView) contentView.findViewById(R.id.tv_info);
                if (!TextUtils.isEmpty(area)) {
                    textView.setText(area + "\n" + count + "套");
                }
            } else {
                contentView = LayoutInflater.from(HouseInMapForFoundActivity.this).inflate(R.layout.item_houre_area, null);
                TextView textView = (TextView) contentView.findViewById(R.id.tv_info_1);
                if (!TextUtils.isEmpty(area)) {
                    if (type == 1) {
                        textView.setText(area + "\n" + CommonManager.priceHanding(price, 1));
                    } else {
                        textView.setText(area + "\n" + count + "套");
                    }
                }
            }

            // The inflated view is rendered into the descriptor used as the marker image.
            BitmapDescriptor bitmapDescriptor
                    = BitmapDescriptorFactory.fromView(contentView);
            return bitmapDescriptor;
        }

    }
}
