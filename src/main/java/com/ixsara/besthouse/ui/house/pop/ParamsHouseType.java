/*
 * Room-count filter popup whose fixed list begins with a no-limit entry. Grid taps set the pending
 * mSelectCache, and commit copies it to mSelectLast and reports it. onShow rebuilds the highlight
 * from mSelectLast, so an uncommitted choice is dropped on reopen. Unlike the district popup, the
 * no-limit cell at index 0 stands for an empty selection.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.HouseTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParamsHouseType extends IParams {

  private List<String> mData;
  private HouseTypeAdapter mAdapter;
  private String mSelectCache = "不限";
  private String mSelectLast = "不限";

  ParamsHouseType(Activity activity, OnPopSelectCallback callback) {
    super(activity, callback);
    init();
  }

  @Override
  void onShow() {
    // Clear stores an empty string, so after that value is committed, this maps it back to the
    // no-limit entry for highlighting.
    if (TextUtils.isEmpty(mSelectLast)) {
      mSelectLast = "不限";
    }
    mSelectCache = mSelectLast;
    // Defaults to 0, the no-limit cell, when the value is not found in the list.
    int position = 0;
    for (int i = 0; i < mData.size(); i++) {
      if (mSelectCache.equals(mData.get(i))) {
        position = i;
        break;
      }
    }
    mAdapter.setSelectPosition(position);
    mAdapter.notifyDataSetChanged();
  }

  private void init() {
    initData();
    initEvent();
    RecyclerView rv = getContentView().findViewById(R.id.rv);
    rv.setLayoutManager(new GridLayoutManager(mActivity, 4));
    mAdapter = new HouseTypeAdapter(mActivity);
    mAdapter.setList(mData);
    rv.setAdapter(mAdapter);
    mAdapter.setOnSelectChange(new HouseTypeAdapter.OnSelectChange() {
      @Override
      public void onChange(String item) {
        mSelectCache = item;
      }
    });
  }

  private void initData() {
    mData = new ArrayList<>();
    mData.add("不限");
    mData.add("一室");
    mData.add("二室");
    mData.add("三室");
    mData.add("四室");
    mData.add("五室及以上");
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
        // Highlights index 0 while storing an empty string; both forms commit as an empty key.
        mSelectCache = "";
        mAdapter.setSelectPosition(0);
        mAdapter.notifyDataSetChanged();
      }
    });
    commit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSelectLast = mSelectCache;
        if (mCallback != null) {
          // For example, committing 二室 sends key 二室, while committing 不限 or the cleared empty
          // string sends an empty key and text.
          String key = "不限".equals(mSelectLast) ? "" : mSelectLast;
          mCallback.onSelect(SearchParamsType.HOUSE_LAYOUT, key, key);
        }
        dismiss();
      }
    });
  }

  @Override
  int getContentLayoutId() {
    return R.layout.pop_parmas_house_type;
  }
}
