/*
 * District filter popup with a four-column grid of three fixed options. A tap in the grid only
 * updates the pending choice mSelectCache. The commit button copies it to mSelectLast, reports it
 * through the callback and closes, while the outside area closes without committing. Each onShow
 * drops any uncommitted pending choice by reloading it from mSelectLast.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.DistAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParamsDist extends IParams {

  private List<String> mData;
  private DistAdapter mAdapter;
  /**
   * Pending choice, changed by taps and by clear; an empty string means nothing is selected.
   */
  private String mSelectCache = "";
  /**
   * Last committed choice, the only value kept after a dismiss.
   */
  private String mSelectLast = "";

  ParamsDist(Activity activity, OnPopSelectCallback callback) {
    super(activity, callback);
    init();
  }

  @Override
  void onShow() {
    mSelectCache = mSelectLast;
    // -1 means no highlighted cell, and it stays so when the committed value is empty or not in
    // mData.
    int position = -1;
    if (!TextUtils.isEmpty(mSelectCache)) {
      for (int i = 0; i < mData.size(); i++) {
        if (mSelectCache.equals(mData.get(i))) {
          position = i;
          break;
        }
      }
    }
    mAdapter.setSelectPosition(position);
    mAdapter.notifyDataSetChanged();
  }

  private void init() {
    // initData must run first because the adapter below receives mData.
    initData();
    initEvent();
    RecyclerView rv = getContentView().findViewById(R.id.rv);
    rv.setLayoutManager(new GridLayoutManager(mActivity, 4));
    mAdapter = new DistAdapter(mActivity);
    mAdapter.setList(mData);
    rv.setAdapter(mAdapter);
    mAdapter.setOnSelectChange(new DistAdapter.OnSelectChange() {
      @Override
      public void onChange(String item) {
        mSelectCache = item;
      }
    });
  }

  private void initData() {
    mData = new ArrayList<>();
    mData.add("旅游地产");
    mData.add("教育地产");
    mData.add("品牌地产");
  }

  private void initEvent() {
    Button clear = getContentView().findViewById(R.id.bt_clear);
    Button commit = getContentView().findViewById(R.id.bt_commit);
    getContentView().findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    clear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSelectCache = "";
        mAdapter.setSelectPosition(-1);
        mAdapter.notifyDataSetChanged();
      }
    });
    commit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSelectLast = mSelectCache;
        if (mCallback != null) {
          // The same string is sent as key and text; an empty string means the district filter is
          // cleared.
          mCallback.onSelect(SearchParamsType.DIST, mSelectLast, mSelectLast);
        }
        dismiss();
      }
    });
  }

  @Override
  int getContentLayoutId() {
    return R.layout.pop_parmas_dist;
  }
}
