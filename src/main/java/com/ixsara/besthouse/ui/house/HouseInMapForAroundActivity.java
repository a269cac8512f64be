/*
 * Shows a house on a Baidu map and searches for nearby places of one category around it. The house
 * position arrives as a "longitude,latitude" string extra set by launch. onCreate splits it into
 * the shared split array, centres the map there and checks the first radio button, whose change
 * listener starts an asynchronous nearby search. poiListener then redraws the map with one marker
 * per result plus the house marker, and fits the view to the results. The navigation text opens a
 * bottom dialog of map apps, and picking one hands the house point to that app as a route
 * destination.
 */
package com.ixsara.besthouse.ui.house;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边配套(配套设置)
 */
public class HouseInMapForAroundActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView im_back;
    TextView tv_title;
    TextView tv_Navigation;
    MapView mapView;
    RadioGroup rb_peripheral_matching;
    /**
     * Holds the launch string cut at commas, with index 0 the longitude and index 1 the latitude.
     * It stays null when the string has no comma, and the click handlers and nearbySearch check
     * for that.
     */
    private String[] split;
    //周边API
    PoiSearch mPoiSearch;
    //检索关键字
    private String keyWord = "";
    private BaiduMap mBaiduMap;
    MapStatus ms;
    /**
     * Starts the screen with the house position written as "longitude,latitude", for example
     * "116.40,39.91", which is the order every parse below assumes.
     */
    public static void launch(Context context,String location) {
        Intent intent = new Intent(context, HouseInMapForAroundActivity.class);
        intent.putExtra("location",location);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_map);
        StatusBarUtil.setImmersiveStyle(this);
        mPoiSearch = PoiSearch.newInstance();

        //布局
        im_back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        tv_Navigation = findViewById(R.id.tv_Navigation);
        rb_peripheral_matching = findViewById(R.id.rb_peripheral_matching);
        mapView = findViewById(R.id.map_view);
        findViewById(R.id.iv_location).setOnClickListener(this);
        im_back.setOnClickListener(this);
        tv_Navigation.setOnClickListener(this);


        // Each known button maps to a category keyword. An unknown id keeps the previous keyword
        // and still searches again with it.
        rb_peripheral_matching.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bank:
                        keyWord = "银行";
                        break;
                    case R.id.rb_bus:
                        keyWord = "公交站";
                        break;
                    case R.id.rb_hospital:
                        keyWord = "医院";
                        break;
                    case R.id.rb_metro:
                        keyWord = "地铁";
                        break;
                    case R.id.rb_restaurant:
                        keyWord = "餐饮";
                        break;
                    case R.id.rb_school:
                        keyWord = "学校";
                        break;
                    case R.id.rb_shop:
                        keyWord = "购物";
                        break;
                    default:
                        break;
                }
                nearbySearch(keyWord);
            }
        });
        String location = getIntent().getStringExtra("location");
        if (!location.contains(",")) {//判断经纬度中间有没有逗号,没有的话,结束方法面的所有代码逻辑
            return;
        }
        // With "116.40,39.91", split[0] is 116.40 (longitude) and split[1] is 39.91 (latitude).
        // LatLng takes latitude first, hence the swapped indexes in every LatLng built here.
        split = location.split(",");
        //获取地图对象
        mBaiduMap = mapView.getMap();
        //定义地图状态
        ms = new MapStatus.Builder()
                .target(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])))
                .zoom(19)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // The result listener is attached before the check below, because checking the bank
        // button, when that changes the selection, fires the change listener that sends the first
        // search.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        rb_peripheral_matching.check(R.id.rb_bank);

        // Draws the house marker right away; every not-found or successful search clears the map
        // and draws it again.
        showHouseLocation();


    }


    @Override
    public void onClick(View v) {
        // Navigation and recentring need the parsed position, so they do nothing when the launch
        // string had no comma.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_Navigation:
                if (split != null) {
                    showMapSelDialog();
                }
                break;
            case R.id.iv_location:
                if (split != null) {
                    // moveToPosition keeps the current zoom and rotation and only recentres on the
                    // house.
                    moveToPosition(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the MapView so its rendering resumes, pauses and is
        // released along with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * 以最佳比例缩放地图，以便显示所有叠加物
     *
     * @param overlays 所有叠加物
     */
    private void zoomToSpan(List<OverlayOptions> overlays) {
        // mBaiduMap is only null when onCreate returned before fetching the map.
        if (mBaiduMap == null) {
            return;
        }

        // The bounds are built from marker positions only; other overlay types are skipped, and an
        // empty list leaves the view unchanged. With two markers the bounds are the smallest box
        // holding both.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (OverlayOptions overlay : overlays) {
                // 如果是点的类型，包含其坐标
                if (overlay instanceof MarkerOptions) {
                    LatLng tmpPoint = ((MarkerOptions) overlay).getPosition();
                    builder.include(tmpPoint);
                }
            }


            // 确保这些标记都显示在可视地图上。
            LatLngBounds dstBounds = builder.build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(dstBounds));
        }
    }

    /**
     * 按距离由近到远进行周边搜索
     */
    private void nearbySearch(String kw) {
        if (split == null) {
            return;
        }
        // Searches a 1000 m radius around the house, nearest first, and asks only for page 0, so
        // results past the first page are never shown. The call returns at once and the results
        // arrive in poiListener.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(kw)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])))//经纬度
                .radius(1000)
                .pageNum(0);
        mPoiSearch.searchNearby(option);//异步方法
    }

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // A null result or a not-found error clears the old markers and redraws only the
                // house marker. Any other error matches neither branch and leaves the map as it
                // was.
                Toast.makeText(HouseInMapForAroundActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                mBaiduMap.clear();
                showHouseLocation();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                mBaiduMap.clear();
                BitmapDescriptor bitmap = null;
                // The icon comes from the keyword current when the result arrives; a keyword
                // matching no case leaves bitmap null.
                switch (keyWord
                ) {
                    case "银行":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_bank_sel);
                        break;
                    case "公交站":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus_sel);
                        break;
                    case "地铁":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_metro_sel);
                        break;
                    case "学校":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_school_sel);
                        break;
                    case "医院":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_hospital_sel);
                        break;
                    case "餐饮":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_restaurant_sel);
                        break;
                    case "购物":
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shop_sel);
                        break;
                    default:
                }

                List<OverlayOptions> overlays = new ArrayList<>();

                // Each POI becomes one marker with the category icon. The list is kept so
                // zoomToSpan can fit the view to exactly these points.
                for (int i = 0; i < result.getAllPoi().size(); i++) {
                    MarkerOptions markerOptions =new MarkerOptions().position(result.getAllPoi().get(i).location).icon(bitmap);
                    overlays.add(markerOptions
                    );

                }
                mBaiduMap.addOverlays(overlays);//添加点位
                // The house marker is not in overlays, so the fit covers the POIs only. The house
                // marker is added after the zoom.
                zoomToSpan(overlays);//地图自适应缩放
                showHouseLocation();
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Builds a bottom sheet listing the labels from getMapApk. The cancel text only dismisses it,
     * while tapping an item dismisses it and passes that item's label to navigate.
     */
    private void showMapSelDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.myBottomDialog);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        ListView listView = root.findViewById(R.id.lv_sel_map);
        TextView tvCanel = root.findViewById(R.id.tv_cancel);
        mCameraDialog.setContentView(root);

        //设置宽度
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Widens the root to the full screen width so the sheet spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(layoutParams);
        //设置弹出位置
        mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置弹出动画
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //显示
        mCameraDialog.show();
        tvCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
            }
        });
        listView.setAdapter(new CommonAdapter<String>(this, R.layout.item_map_layout, getMapApk()) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_text, s);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCameraDialog.dismiss();
                navigate((String) parent.getItemAtPosition(position));
            }
        });
    }

    /**
     * Starts the chosen map app with a driving route to the house. split holds Baidu (bd09ll)
     * coordinates; 高德 and 腾讯 take gcj02, so the point is converted for them.
     */
    private void navigate(String map) {
        // lat and lng are the Baidu values, used as they are for 百度地图. The conversion shifts the
        // point by fixed offsets, takes its distance and angle from the origin, applies a small
        // sine correction to the distance and a cosine correction to the angle, then turns them
        // back into latitude and longitude.
        double lat = Double.parseDouble(split[1]), lng = Double.parseDouble(split[0]);
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        String gcjLat = String.valueOf(z * Math.sin(theta)), gcjLng = String.valueOf(z * Math.cos(theta));
        String uri;
        switch (map) {
            case "百度地图":
                uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:房源&coord_type=bd09ll&mode=driving&src=" + getPackageName();
                break;
            case "高德地图":
                uri = "amapuri://route/plan/?sourceApplication=" + getPackageName() + "&dlat=" + gcjLat + "&dlon=" + gcjLng + "&dname=房源&dev=0&t=0";
                break;
            // Any label other than the first two, including 腾讯地图, builds the Tencent route URI.
            default:
                uri = "qqmap://map/routeplan?type=drive&to=房源&tocoord=" + gcjLat + "," + gcjLng + "&referer=" + getPackageName();
        }
        // A missing app makes startActivity throw ActivityNotFoundException, which becomes a toast
        // naming the map. This matters because getMapApk can offer apps that are not installed.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装" + map, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the package name of each package the PackageManager reports, or an empty list when
     * it returns null.
     */
    public static List<String> getApkList(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                list.add(infoList.get(i).packageName);
            }
        }
        return list;
    }

    private List<String> getMapApk() {
        List<String> list = new ArrayList<>();
        List<String> apkList = getApkList(this);
        if (apkList.contains("com.baidu.BaiduMap")) {
            list.add("百度地图");
        }
        if (apkList.contains("com.autonavi.minimap")) {
            list.add("高德地图");
        }
        if (apkList.contains("com.tencent.map")) {
            list.add("腾讯地图");
        }
        // When none of the three packages is found, all three labels are offered anyway, so the
        // dialog always has items and navigate's catch reports the missing app.
        if (list.size() <= 0) {
            list.add("百度地图");
            list.add("高德地图");
            list.add("腾讯地图");
        }
        return list;
    }

    /**
     * Parses split again on each call and draws a fixed, flat, fully opaque marker at the house.
     * Every caller runs only after onCreate has set both split and mBaiduMap.
     */
    private void showHouseLocation() {

        LatLng latlng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        //覆盖物
        OverlayOptions ooA = new MarkerOptions().position(latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.baidumap_ico_poi_on))
                .draggable(false)
                .flat(true)
                .alpha(1.0f); // 设置透明度;
        mBaiduMap.addOverlay(ooA);//添加覆盖物,点位

    }

    /**
     * 移到指定位置
     */
    private void moveToPosition(LatLng ll) {
        // Copies the current zoom and rotation into the new status so only the centre moves, with
        // animation.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(mBaiduMap.getMapStatus().zoom).rotate(mBaiduMap.getMapStatus().rotate);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

}
