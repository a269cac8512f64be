/*
 * Lets the user pick a map location and returns its coordinates to the calling activity. Map moves
 * drive the list: every recentre, whether from a device location fix, a tapped list item or the
 * user dragging the map, runs a reverse geocode at the new centre and rebuilds the shared mData
 * list with nearby places. A keyword search instead fills the list with nearby hits and moves the
 * map to the first one. It records that point in mKeywordLatLng so the reverse geocode fired by
 * that move does not overwrite the hits. Pressing send returns the selected item's coordinates, or
 * the map centre if nothing is selected.
 */
package com.ixsara.besthouse.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.LocationManager;
import com.ixsara.besthouse.ui.chat.adapter.LocationAdapter;
import com.ixsara.besthouse.ui.chat.entity.LocationEntity;
import com.ixsara.besthouse.utils.permission.PermissionUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:地址选择
 */
public class LocationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The picked point comes back through onActivityResult as RESULT_OK with double extras under
     * the keys "lat" and "lnt", set in onClick.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RecyclerView mRv;
    private CommonEmptyView mEmpty;
    private EditText mEtSearch;
    /**
     * Kept as a field so that onDestroy can remove this exact instance from the LocationManager
     * singleton.
     */
    private LocationManager.OnGetLocation mLocationCallback;
    private PermissionUtil mPermissionUtil;
    private FrameLayout mFlSearch;
    private TextView mTvSearch;
    private LocationAdapter mAdapter;

    /**
     * Last device fix. It stays null until the first location callback, and moveToPosition ignores
     * null, so the locate button does nothing to the map before a fix arrives.
     */
    private LatLng locationLatLng;

    /** Where a keyword search moved the map: no reverse geocode there replaces its hits. */
    private LatLng mKeywordLatLng;

    /**
     * The list handed to the adapter. Both searches clear and refill it in place and then call
     * notifyDataSetChanged, and index 0 is what gets selected after each fill.
     */
    private List<LocationEntity> mData = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sel);
        StatusBarUtil.setImmersiveStyleWhite(this);
        mMapView = findViewById(R.id.map_view);
        mRv = findViewById(R.id.rv);
        mEmpty = findViewById(R.id.empty);
        mEtSearch = findViewById(R.id.et_search);
        mFlSearch = findViewById(R.id.fl_search);
        mTvSearch = findViewById(R.id.tv_search);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_right_send).setOnClickListener(this);
        findViewById(R.id.iv_location).setOnClickListener(this);

        mPermissionUtil = new PermissionUtil(this);

        mBaiduMap = mMapView.getMap();

        // Every fix delivered while the activity is registered recentres the map, which in turn
        // triggers a reverse geocode there.
        mLocationCallback = new LocationManager.OnGetLocation() {
            @Override public void onGetLocation(BDLocation location) {
                updateMapViewOnGetLocation(location);
            }
        };
        // The callback is registered before location is requested, so the first fix from
        // checkAndLocation reaches this activity.
        LocationManager.getInstance().addLocationCallback(mLocationCallback);
        LocationManager.getInstance().checkAndLocation(this, mPermissionUtil, true);

        // Must run after mBaiduMap is assigned, because initMapView configures it.
        initView();
    }

    @Override protected void onResume() {
        super.onResume();
        // The Baidu MapView needs the activity lifecycle forwarded to it by hand; onPause and
        // onDestroy do the same.
        mMapView.onResume();
        if (mPermissionUtil != null) {
            mPermissionUtil.onResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // 关闭定位回调
        LocationManager.getInstance().removeCallback(mLocationCallback);
        // 关闭定位
        mBaiduMap.setMyLocationEnabled(false);

        // The location layer is switched off before the view is destroyed, and the field is then
        // nulled.
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_right_send:
                Intent intent = new Intent();
                LocationEntity entity = mAdapter.getSelectPosition();
                LatLng latLng;
                // With no selected entity, the send result falls back to whatever point is at the
                // map centre.
                if (entity == null) {
                    latLng = new LatLng(mBaiduMap.getMapStatus().target.latitude,
                                        mBaiduMap.getMapStatus().target.longitude);
                } else {
                    latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                }
                // The longitude goes under the key "lnt", so callers must read exactly these two
                // keys.
                intent.putExtra("lat", latLng.latitude);
                intent.putExtra("lnt", latLng.longitude);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_location:
                // Recentres on the last known fix (no-op if none yet), then asks for a fresh fix
                // whose callback will recentre again.
                moveToPosition(locationLatLng);
                LocationManager.getInstance().checkAndLocation(this, mPermissionUtil, true);
                break;
            default:
                break;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView() {
        initMapView();

        initRv();

        // 监听搜索文字改变
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                // Mirrors the typed text into the label on the overlay, so the keyword stays
                // visible when the overlay comes back after focus is lost.
                mTvSearch.setText(editable.toString());
            }
        });
        // 点击搜索框
        mFlSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The overlay covers the edit field; hiding it and focusing the field puts the
                // user straight into typing.
                mFlSearch.setVisibility(View.GONE);
                mEtSearch.setFocusable(true);
                mEtSearch.requestFocus();
                showSoftInput(mEtSearch);
            }
        });

        // 搜索回车
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false so
                // default handling continues. An empty keyword consumes the action and does
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return true;
                    }

                    // Searches around the current map centre, not around the device location.
                    searchByKeyword(mBaiduMap.getMapStatus().target, keyword);
                    hideSoftInput(mEtSearch);
                    return true;
                }
                return false;
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus restores the overlay, which now shows the mirrored keyword.
                if (!hasFocus) {
                    mFlSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initMapView() {
        // UiSettings控制地图设置的对象，可通过地图的getUiSettings方法获取。获取到此对象后即可通过它设置地图内部的Ui属性。
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // 隐藏缩放按钮
        mMapView.showZoomControls(false);
        // 设置地图放大层级
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 matches the zoom that moveToPosition sets, so recentring never changes the scale
        // the user starts with.
        builder.zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 给地图添加状态改变监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs after drags and other map moves. The mKeywordLatLng check in searchByLatlng
            // keeps this call from replacing keyword hits.
            @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // 地图状态改变结束后按新的中心点搜索周边位置
                searchByLatlng(mapStatus.target);
            }
        });
    }

    private void initRv() {
        mAdapter = new LocationAdapter(this, mData);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // 设置item点击监听
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Moving the map to the tapped item triggers a reverse geocode at that point. A
                // place lying exactly there is put first in the rebuilt list and reselected at
                // index 0.
                mAdapter.setSelectPosition(position);
                LocationEntity entity = mData.get(position);
                // 移动到点击的位置
                LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                moveToPosition(latLng);
            }
        });
    }

    private void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field was focused just before, which showSoftInput needs in order to attach the
        // keyboard to it.
        manager.showSoftInput(view, 0);
    }

    private void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so it works whichever view currently has focus in that
        // window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收到定位成功的回调之后，更新地图和列表数据
     * @param location
     */
    private void updateMapViewOnGetLocation(BDLocation location) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        // 第一个参数是定位模式枚举类型，分别为普通、跟随、罗盘三种模式
        // 第二个参数是是否允许显示方向信息
        // 第三个参数就是自定义的定位指标
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        // FOLLOWING mode with direction enabled and a null marker, which leaves the SDK's default
        // location icon in use.
        mBaiduMap.setMyLocationConfiguration(config);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置定位图层的定位数据
        mBaiduMap.setMyLocationData(locData);
        // Stored for the locate button before the map moves.
        locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // 移动位置
        moveToPosition(locationLatLng);
    }

    /**
     * 根据地图中心点位置搜索周边位置
     * @param latLng 位置
     */
    private void searchByLatlng(LatLng latLng) {
        // Exact double equality. Only the point a keyword search moved to is skipped, and since
        // mKeywordLatLng is only ever assigned there and stays set, any later reverse search at
        // exactly that point is skipped too.
        if (mKeywordLatLng != null && latLng.latitude == mKeywordLatLng.latitude && latLng.longitude == mKeywordLatLng.longitude) {
            return;
        }
        // 创建 GeoCoder 对象
        final GeoCoder mCoder = GeoCoder.newInstance();
        // 设置搜索结果监听
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            // Each call makes its own GeoCoder, and every exit path of this callback destroys it.
            @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a failed search the no-data view is shown, but mData is not cleared here.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 未获取到数据
                    mEmpty.setNoData();
                    mCoder.destroy();
                    return;
                }

                // An empty place list leaves both the previous list and the empty view as they
                // were.
                if (result.getPoiList() == null || result.getPoiList().size() <= 0) {
                    mCoder.destroy();
                    return;
                }

                // 清空旧数据
                mData.clear();
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    PoiInfo poiInfo = result.getPoiList().get(i);

                    LocationEntity entity = new LocationEntity();
                    entity.setName(poiInfo.name);
                    entity.setCity(poiInfo.city);
                    entity.setDes(poiInfo.address);
                    entity.setLongitude(poiInfo.location.longitude);
                    entity.setLatitude(poiInfo.location.latitude);
                    // A place at exactly the searched point goes to index 0. If the map centre is
                    // (30.0, 120.0) and one result sits at that exact point, it lands first and is
                    // selected by the call below.
                    if (poiInfo.location.longitude == latLng.longitude && poiInfo.location.latitude == latLng.latitude) {
                        mData.add(0, entity);
                    } else {
                        mData.add(entity);
                    }
                }

                mAdapter.notifyDataSetChanged();
                // The selection is set after the refresh, so index 0 is always selected once a
                // non-empty list arrives.
                mAdapter.setSelectPosition(0);
                // 显示列表
                mEmpty.setGone();

                // 销毁
                mCoder.destroy();
            }
        });
        // 搜索
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 根据关键字搜索接口
     * @param latLng 位置
     * @param keyword 关键字
     */
    private void searchByKeyword(LatLng latLng, String keyword) {
        // 创建 PoiSearch 对象实例
        PoiSearch poiSearch = PoiSearch.newInstance();

        // 设置附近检索参数
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(latLng);
        poiNearbySearchOption.keyword(keyword);
        // Nearest first, within 2000 m, at most 20 results. Because of this order, index 0 below
        // is the closest hit.
        poiNearbySearchOption.sortType = PoiSortType.distance_from_near_to_far;
        poiNearbySearchOption.radius(2 * 1000);
        poiNearbySearchOption.pageCapacity(20);

        // 开始搜索，显示加载动画
        mEmpty.setVisibility(View.VISIBLE);
        // The loading state stays until a result arrives; setGone or setNoData replaces it.
        mEmpty.setShowLoading();

        // 使用 poiSearch
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override public void onGetPoiResult(PoiResult poiResult) {
                // A null result shows no data but keeps the old list entries.
                if (poiResult == null) {
                    mEmpty.setNoData();
                    poiSearch.destroy();
                    return;
                }

                // 清空旧数据
                mData.clear();

                // Unlike the null case, the old entries are already cleared when this exit is
                // taken.
                if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0) {
                    mEmpty.setNoData();
                    poiSearch.destroy();
                    return;
                }

                for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                    PoiInfo poiInfo = poiResult.getAllPoi().get(i);
                    LocationEntity entity = new LocationEntity();
                    entity.setCity(poiInfo.city);
                    entity.setName(poiInfo.name);
                    entity.setDes(poiInfo.address);
                    entity.setLongitude(poiInfo.location.longitude);
                    entity.setLatitude(poiInfo.location.latitude);
                    mData.add(entity);
                }

                mAdapter.notifyDataSetChanged();
                mAdapter.setSelectPosition(0);

                // 移动位置
                LocationEntity entity = mData.get(0);
                LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                // Must be set before moveToPosition, because that call runs searchByLatlng at
                // once. The equality check there has to see this point already, or the reverse
                // geocode would replace the keyword hits.
                mKeywordLatLng = latLng;
                moveToPosition(latLng);

                // 显示列表
                mEmpty.setGone();

                // 销毁
                poiSearch.destroy();
            }

            @Override public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // 开始搜索
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    /**
     * 移动到传入的坐标位置
     * @param latLng 要移动到的点
     */
    private void moveToPosition(LatLng latLng) {
        // Null happens when the locate button is pressed before any fix has arrived.
        if (latLng == null) {
            return;
        }
        // 设置地图中心点
        MapStatus.Builder builder = new MapStatus.Builder();
        // Keeps the current rotation but resets the zoom to 18 on every move.
        builder.target(latLng).zoom(18.0f).rotate(mBaiduMap.getMapStatus().rotate);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Searches directly rather than waiting for the status-change listener, so each recentre
        // starts a reverse geocode at the new point.
        searchByLatlng(latLng);
    }

}
