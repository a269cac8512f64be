/*
 * Shows a city picker with three sections: the saved current city, a fixed set of hot cities, and
 * the full city list grouped under first-letter headers. initView binds the widgets, then initRv
 * sets up the RecyclerView, the letter index bar and the pinned header, and initData fills the
 * sections. While filling them, initData records the flat adapter position of every title row and
 * of every letter's header. Tapping a city saves its code, updates ParamsManager and finishes with
 * the city name as the result. A floating letter overlay is added to the window manager on
 * creation and removed in onDestroy.
 */
package com.ixsara.besthouse.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.home.adapter.ChooseCityAdapter;
import com.ixsara.besthouse.ui.home.entity.ChooseEntity;
import com.ixsara.besthouse.ui.home.entity.CityEntity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.MyLetterListView;
import com.ixsara.besthouse.widget.recycle.StickerUtil;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ViewInjectLayout(R.layout.activity_choose_city)
public class ChooseCityActivity extends BaseHouseActivity {

    private RecyclerView mRv;
    private MyLetterListView mLetterListView;
    private ChooseCityAdapter mAdapter;
    /**
     * Three sections in display order. The adapter flattens them into one position range, so every
     * recorded header position depends on the section sizes.
     */
    private List<List<ChooseEntity>> mData = new ArrayList<>();
    /**
     * Maps a first letter to the flat adapter position of its header row, so the letter bar can
     * jump straight to that row.
     */
    private Map<String, Integer> mAlphaIndexer = new HashMap<>();
    /**
     * Flat positions of every title row, in ascending order. The adapter's sticker lookups scan
     * this list from the end and rely on that order.
     */
    List<Integer> mHeaderPositions = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Kept only so onDestroy can detach the overlay from the window manager.
     */
    private TextView mOverlay;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        registerWidget();
        ToolbarHelper.addMiddleTitle(context, "选择城市", toolbar, com.rent.zona.commponent.R.color.text_strong);
        initRv();
        initData();
    }

    private void registerWidget() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        $(R.id.back_frameLayout).setOnClickListener(this);
        mLetterListView = (MyLetterListView) $(R.id.cityLetterListView);
        mRv = (RecyclerView) $(R.id.rv);
        $(R.id.header_content).setOnClickListener(this);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseCityAdapter(this);
        mAdapter.setList(mData);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnCitySelect(new ChooseCityAdapter.OnCitySelect() {
            @Override
            public void onSelectCity(CityEntity cityEntity) {
                // Saves the code under "location" so the next initData shows it as the current
                // city. It then returns result code 2 with the name in the "city" extra and
                // finishes.
                SPUtil.put("location", cityEntity.getCityCode());
                ParamsManager.getInstance().updateCurrentLocation(cityEntity.getCityCode(), cityEntity.getLongitude(), cityEntity.getLatitude());
                setResult(cityEntity.getCityName());
            }
        });
        final TextView overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // The overlay is neither touchable nor focusable, so it floats over the list without
        // taking touches from the letter bar or the list.
        final WindowManager.LayoutParams param = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, param);
        mOverlay = overlay;
        // Hides the overlay. It is reposted on every letter change, so the overlay disappears 1.5
        // seconds after the last change.
        final Runnable overlayThread = new Runnable() {
            @Override
            public void run() {
                overlay.setVisibility(View.GONE);
            }
        };

        mLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no cities have no entry in the indexer and are ignored.
                if (!TextUtils.isEmpty(s) && mAlphaIndexer.containsKey(s)) {
                    int position = mAlphaIndexer.get(s);
                    // Offset 0 puts the letter's header row at the very top, rather than just
                    // scrolling it into view.
                    if (mRv.getLayoutManager() != null) {
                        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide first restarts the 1500 ms countdown, so dragging
                    // across letters keeps the overlay visible.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1500);
                }
            }
        });
        // The adapter implements the sticker callbacks that supply the header view pinned inside
        // header_content as the list scrolls.
        StickerUtil stickerUtil = new StickerUtil(mRv);
        stickerUtil.register((ViewGroup) $(R.id.header_content));
    }

    private void initData() {
        // Codes of the hot cities, looked up in this order through ParamsManager.
        String[] cityIds = {"131", "289", "218", "132"};

        List<ChooseEntity> entities = new ArrayList<>();
        ChooseEntity entity = new ChooseEntity();
        entity.setTitle("当前定位城市");
        entity.setType(2);
        entities.add(entity);
        // Current-city section: its title row plus the city for the saved location code, so this
        // section always has two rows.
        entities.add(ParamsManager.getInstance().getCityByCode(SPUtil.getString("location", "")));

        List<ChooseEntity> hotCities = new ArrayList<>();
        entity = new ChooseEntity();
        entity.setTitle("热门城市");
        entity.setType(2);
        hotCities.add(entity);
        for (String cityCode : cityIds) {
            CityEntity cityEntity = ParamsManager.getInstance().getCityByCode(cityCode);
            hotCities.add(cityEntity);
        }

        List<ChooseEntity> cities = new ArrayList<>();
        List<CityEntity> citiesSrc = ParamsManager.getInstance().getCityData();
        // The section titles sit at flat positions 0 and 2 only because the current-city section
        // has exactly two rows.
        mHeaderPositions.add(0);
        mHeaderPositions.add(2);
        for (int i = 0; i < citiesSrc.size(); i++) {
            CityEntity cityEntity = citiesSrc.get(i);
            if (i == 0) {
                entity = new ChooseEntity();
                entity.setTitle(cityEntity.getFirstLetter());
                entity.setType(2);
                cities.add(entity);
                // The new header is the last element of cities, so its flat position is the sum of
                // the three section sizes minus one. With 2 current-city rows and 5 hot-city rows,
                // the first letter header lands at 1 + 2 + 5 - 1 = 7.
                mAlphaIndexer.put(cityEntity.getFirstLetter(), cities.size() + entities.size() + hotCities.size() - 1);
                mHeaderPositions.add(cities.size() + entities.size() + hotCities.size() - 1);
            } else {
                CityEntity lastCity = citiesSrc.get(i - 1);
                // A header is added only when a city's letter differs from the previous city's. If
                // citiesSrc is not grouped by first letter, a letter in two separate runs gets two
                // headers, and its indexer entry points to the later one.
                if (!lastCity.getFirstLetter().equals(cityEntity.getFirstLetter())) {
                    entity = new ChooseEntity();
                    entity.setTitle(cityEntity.getFirstLetter());
                    entity.setType(2);
                    cities.add(entity);
                    // If the first letter has three cities, cities then holds 5 rows and this
                    // header sits at 5 + 2 + 5 - 1 = 11.
                    mAlphaIndexer.put(cityEntity.getFirstLetter(), cities.size() + entities.size() + hotCities.size() - 1);
                    mHeaderPositions.add(cities.size() + entities.size() + hotCities.size() - 1);
                }
            }
            cities.add(cityEntity);
        }
        mData.add(entities);
        mData.add(hotCities);
        mData.add(cities);
        // The adapter keeps this same list object, so its sticker lookups read the positions added
        // above.
        mAdapter.setHeaderPosition(mHeaderPositions);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay window added in initRv; without this it would stay attached to the
        // window manager after the activity is gone.
        if (mOverlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(mOverlay);
            mOverlay = null;
        }
        super.onDestroy();
    }

    /**
     * A name-only variant alongside the framework setResult(int, Intent); it also finishes the
     * activity.
     */
    private void setResult(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(2, intent);
        finish();
    }
}
