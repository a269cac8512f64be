/*
 * Shows a location tree as side-by-side columns, one per level, where the row chosen in one column
 * decides the list shown in the next. initData builds the tree from two asset JSON files, a city
 * tree and a metro tree, and puts a chain of current-location entries first. mSelectCache holds
 * the chosen index per column while the popup is open, and mSelectLast holds the committed
 * indices. A tap updates mSelectCache through updateSelect, and the columns are then refilled
 * through getDataByLevel. Commit copies the cache to mSelectLast and reports the deepest chosen
 * entity to the callback.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.ZoneAdapter;
import com.ixsara.besthouse.ui.house.pop.entity.ZoneEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.rent.zona.baselib.utils.lsy.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地理位置 区域 地铁
 */
public class ParamsZone extends IParams {

    // 设置区的层级
    private int mTotalLevel;
    /**
     * 是否在首位添加“当前定位”项
     */
    private boolean mHasCurrent = true;
    /**
     * 是出现在底部
     */
    private boolean mIsBottom = false;
    private RecyclerView[] mRvs;
    private ZoneAdapter[] mAdapters;
    private List<ZoneEntity> mData;
    /**
     * Holds one slot per column, and each slot starts at 0, the first row.
     */
    private int[] mSelectCache;
    private int[] mSelectLast;

    private View mClickView;
    private View mClickTop;
    private Button mBtClear;
    private Button mBtCommit;

    /**
     * @param popSelectCallback 回调
     * @param level             配置层级数
     */
    public ParamsZone(Activity activity, OnPopSelectCallback popSelectCallback, int level) {
        super(activity, popSelectCallback);
        mTotalLevel = level;
        init();
    }

    /**
     * @param popSelectCallback 回调
     * @param isBottom          是否是底部菜单
     */
    public ParamsZone(Activity activity, OnPopSelectCallback popSelectCallback, boolean isBottom) {
        // mIsBottom must be set before init(), because initView reads it to choose which
        // tap-outside area is visible.
        super(activity, popSelectCallback);
        mTotalLevel = 3;
        mIsBottom = isBottom;
        init();
    }

    public ParamsZone(Activity activity, OnPopSelectCallback popSelectCallback) {
        this(activity, popSelectCallback, 3);
    }

    @Override
    public void onShow() {
        // Restoring the committed indices drops taps that were never committed, and every column
        // is then refilled.
        System.arraycopy(mSelectLast, 0, mSelectCache, 0, mSelectLast.length);
        // 更新
        updateViewUtil(0);
    }

    private void init() {
        initData();
        initView(getContentView());
    }

    /**
     * 生成recycle 对象，让recycle的宽度为父容器的均等大小
     */
    private RecyclerView generateRecycleView(LinearLayout contentLayout) {
        RecyclerView recyclerView = new RecyclerView(mActivity);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, -1);
        param.weight = 1;
        contentLayout.addView(recyclerView, param);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    private void initData() {
        mRvs = new RecyclerView[mTotalLevel];

        mData = new ArrayList<>();

        mSelectCache = new int[mTotalLevel];
        mSelectLast = new int[mTotalLevel];

        for (int i = 0; i < mTotalLevel; i++) {
            mSelectCache[i] = mSelectLast[i] = 0;
        }

        // Every occurrence of "data" in each file's text becomes "sonArea" so the parsed entities
        // get their child lists, and the two objects are wrapped in one JSON array.
        String cityStr = getStringFromAssets("city_1.json");
        String metroStr = getStringFromAssets("dt_1.json");

        cityStr = cityStr.replaceAll("data", "sonArea");
        metroStr = metroStr.replaceAll("data", "sonArea");
        String allStr = "[" + cityStr + "," + metroStr + "]";

        mData = JSON.parseArray(allStr, ZoneEntity.class);

        // The roots are renamed before the current-location entry is inserted, which then shifts
        // city and metro to indices 1 and 2.
        mData.get(0).setArea_name("城区");
        mData.get(1).setArea_name("地铁");

        // mHasCurrent is never changed here, so index 0 holds the current-location chain, and
        // commit treats index 0 in column 0 as no location filter.
        if (mHasCurrent) {
            ZoneEntity currentZone = generateZonEntity();
            mData.add(0, currentZone);
        }
    }

    /**
     * 生成最后一级子菜单
     */
    private ZoneEntity generateZonEntity() {
        // Builds mTotalLevel "当前定位" entries, each the only child of the one before, and returns
        // the first one made.
        ZoneEntity top = null;
        ZoneEntity result = null;
        for (int i = 0; i < mTotalLevel; i++) {
            result = generateZonEntity(result);
            if (top == null) {
                top = result;
            }
        }

        return top;
    }

    /**
     * 生成指定的结构
     */
    private ZoneEntity generateZonEntity(ZoneEntity top) {
        // The new node becomes the only child of the given parent and is returned, so the next
        // call hangs below it. With mTotalLevel 3 this builds A, B, C and the caller returns A,
        // giving each column one row while column 0 selects index 0.
        ZoneEntity result = new ZoneEntity("当前定位");
        if (top == null) {
            return result;
        } else {
            List<ZoneEntity> list = new ArrayList<>();
            list.add(result);
            top.setSonArea(list);
            return result;
        }
    }

    private void initView(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.ll_content);
        for (int i = 0; i < mTotalLevel; i++) {
            mRvs[i] = generateRecycleView(linearLayout);
            if (i > 0) {
                mRvs[i].setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray1));
            }
        }
        mBtClear = view.findViewById(R.id.bt_clear);
        mBtCommit = view.findViewById(R.id.bt_commit);
        mClickView = view.findViewById(R.id.click);
        mClickTop = view.findViewById(R.id.click_top);

        // A bottom menu shows the top tap-outside area instead of the lower one, and both only
        // dismiss.
        if (mIsBottom) {
            mClickView.setVisibility(View.GONE);
            mClickTop.setVisibility(View.VISIBLE);
        } else {
            mClickView.setVisibility(View.VISIBLE);
            mClickTop.setVisibility(View.GONE);
        }

        // Adapters must exist before initEvent attaches listeners to them, and the first refresh
        // fills the columns from the initial index-0 selection.
        initAdapter();
        initEvent();
        updateViewUtil(0);
    }

    /**
     * 创建适配器
     */
    private void initAdapter() {
        mAdapters = new ZoneAdapter[mRvs.length];
        for (int i = 0; i < mRvs.length; i++) {
            RecyclerView rv = mRvs[i];
            ZoneAdapter adapter = new ZoneAdapter(mActivity);
            rv.setLayoutManager(new LinearLayoutManager(mActivity));
            rv.setAdapter(adapter);

            mAdapters[i] = adapter;
        }
    }

    /**
     * 从指定层开始更新
     */
    private void updateViewUtil(int level) {
        for (int i = level; i <= mTotalLevel; i++) {
            updateView(i);
        }
    }

    /**
     * 更新适配器
     */
    private void updateView(int level) {
        List<ZoneEntity> data = getDataByLevel(level);
        ZoneAdapter adapter = getAdapterByLevel(level);

        // A selected node without children yields null, which becomes an empty list so the column
        // is cleared instead of keeping old rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (adapter != null) {
            adapter.setList(data);
            adapter.setSelectPosition(mSelectCache[level]);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据级数获取指定的adapter
     */
    private ZoneAdapter getAdapterByLevel(int level) {
        if (level >= 0 && level < mTotalLevel) {
            return mAdapters[level];
        }
        LogUtil.e(getClass().getSimpleName(), "the level is Err");
        return null;
    }

    /**
     * 根据级数获取指定的数据
     */
    private List<ZoneEntity> getDataByLevel(int level) {
        // The walk goes down from the roots, taking the child list of the node chosen in each
        // earlier column. With selections [1, 3, 0], level 2 returns the children of entry 3 among
        // the children of root 1.
        if (level >= 0 && level < mTotalLevel) {
            List<ZoneEntity> result = mData;
            for (int i = 1; i <= level; i++) {
                result = getDataByLevel(i, result);
            }
            return result;
        }
        LogUtil.e(getClass().getSimpleName(), "the level is Err");
        return null;
    }

    private List<ZoneEntity> getDataByLevel(int level, List<ZoneEntity> data) {
        if (data == null) {
            return null;
        }
        // Uses the index chosen in the column before this level.
        ZoneEntity zone = data.get(mSelectCache[level - 1]);
        if (zone.getSonArea() == null || zone.getSonArea().size() == 0) {
            return null;
        }
        return data.get(mSelectCache[level - 1]).getSonArea();
    }

    private void initEvent() {
        for (int i = 0; i < mAdapters.length; i++) {
            final int adapterIndex = i;
            // A tap records the index, resets deeper columns to their first row, and refills the
            // tapped column and the ones to its right.
            mAdapters[i].setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 更新选中项
                    updateSelect(adapterIndex, position);
                    // 更新每一级recycle
                    updateViewUtil(adapterIndex);
                }
            });
        }

        mBtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets every column to its first row, which in column 0 is the
                // current-location entry, and mSelectLast stays as it was until commit.
                updateSelect(0, 0);
                updateViewUtil(0);
            }
        });

        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mSelectCache, 0, mSelectLast, 0, mSelectCache.length);

                // Index 0 in the first column is the current-location chain, so it is reported as
                // an empty location.
                if (mSelectLast[0] == 0) {
                    if (mCallback != null) {
                        mCallback.onSelect(SearchParamsType.ZONE, "", "");
                    }
                    dismiss();
                    return;
                }

                // Finds the deepest column after the first with a non-zero choice, and falls back
                // to column 1 when all later choices are 0. [2, 0, 0] reports the first child of
                // root 2, and [1, 3, 5] reports entry 5 of column 2.
                int notZero = -1;
                for (int i = mSelectLast.length - 1; i > 0; i--) {
                    if (mSelectLast[i] != 0) {
                        notZero = i;
                        break;
                    }
                }
                // 如果没有非零则是第一级
                if (notZero == -1) {
                    notZero = 1;
                }

                List<ZoneEntity> zones = getDataByLevel(notZero);
                // If the chosen root has no children the list is null, so nothing is reported and
                // the popup stays open, although mSelectLast is already updated.
                if (zones != null) {
                    ZoneEntity zone = zones.get(mSelectLast[notZero]);
                    if (mCallback != null) {
                        mCallback.onSelect(SearchParamsType.ZONE, zone.getLocationStr(), zone.getDesc());
                    }
                    dismiss();
                }
            }
        });


        mClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mClickTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Deeper columns reset to 0 because their old indices belonged to another parent's list and
     * might be out of range there.
     */
    private void updateSelect(int level, int selectPosition) {
        for (int i = level + 1; i < mTotalLevel; i++) {
            mSelectCache[i] = 0;
        }
        mSelectCache[level] = selectPosition;
    }

    /**
     * Joins the asset's lines without line breaks; on IOException it prints the trace and returns
     * an empty string.
     */
    private String getStringFromAssets(String fileName) {
        String result = "";
        try (InputStream is = mActivity.getAssets().open(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    int getContentLayoutId() {
        return R.layout.pop_params_zone;
    }
}
