/*
 * Combined filter popup with two independent single-choice grids, rent mode and decoration, each
 * holding a pending and a committed value. Taps change only the pending values. Commit copies both
 * to the committed values, turns each label into a code string, and reports them as one JSON
 * object with a y/n flag for whether either is set. onShow resets both grids from the committed
 * values, and clear empties both pending values without reporting.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.MoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsMoreRent extends IParams {

  private String mCacheDecoration = "";
  private String mLastDecoration = "";
  private String mCacheRent = "";
  private String mLastRent = "";
  private MoreAdapter mAdapterDecoration;
  private MoreAdapter mAdapterRent;
  /**
   * Field initialisers run after the super constructor returns, by which time the base class has
   * inflated the content view, so these lookups find their views.
   */
  private RecyclerView mRvDecoration = getContentView().findViewById(R.id.rv_decoration);
  private RecyclerView mRvRent = getContentView().findViewById(R.id.rv_rent_type);

  ParamsMoreRent(Activity activity, OnPopSelectCallback callback) {
    super(activity, callback);
    // initEvent can run before the adapters exist because its listeners read the adapter fields
    // only when clicked.
    initEvent();
    initRent();
    initDecoration();
  }

  @Override
  void onShow() {
    updateView(mAdapterRent);
    updateView(mAdapterDecoration);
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
        mCacheRent = "";
        mAdapterRent.setSelectPosition(-1);
        mAdapterRent.notifyDataSetChanged();
        mCacheDecoration = "";
        mAdapterDecoration.setSelectPosition(-1);
        mAdapterDecoration.notifyDataSetChanged();
      }
    });
    commit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Map<String, String> maps = new HashMap<>();
        mLastDecoration = mCacheDecoration;
        String decoration;
        // Labels outside the three cases, including the empty string left by clear, map to an
        // empty code.
        switch (mLastDecoration) {
          case "毛胚":
            decoration = "5";
            break;
          case "普通装修":
            decoration = "3";
            break;
          case "精装修":
            decoration = "1";
            break;
          default:
            decoration = "";
            break;
        }
        maps.put("decoration", decoration);

        mLastRent = mCacheRent;
        String rent;
        switch (mLastRent) {
          case "合租":
            rent = "2";
            break;
          case "整租":
            rent = "1";
            break;
          default:
            rent = "";
            break;
        }
        // Both keys are always present, and an unset one holds an empty string; for example,
        // picking only 整租 puts rent "1" and decoration "".
        maps.put("rent", rent);

        // The flag is "n" only when both codes are empty; a single set filter is enough for "y".
        String state = TextUtils.isEmpty(decoration) && TextUtils.isEmpty(rent) ? "n" : "y";

        if (mCallback != null) {
          mCallback.onSelect(SearchParamsType.MORE_RENT, JSON.toJSONString(maps), state);
        }
        dismiss();
      }
    });
  }

  private void initDecoration() {
    List<String> list = new ArrayList<>();
    list.add("毛胚");
    list.add("普通装修");
    list.add("精装修");

    mRvDecoration.setLayoutManager(new GridLayoutManager(mActivity, 4));
    mAdapterDecoration = new MoreAdapter(mActivity);
    mAdapterDecoration.setList(list);
    mRvDecoration.setAdapter(mAdapterDecoration);
    mAdapterDecoration.setOnSelectChange(new MoreAdapter.OnSelectChange() {
      @Override
      public void onChange(String item) {
        mCacheDecoration = item;
      }
    });
  }

  private void initRent() {
    List<String> listRent = new ArrayList<>();
    listRent.add("整租");
    listRent.add("合租");
    mRvRent.setLayoutManager(new GridLayoutManager(mActivity, 4));
    mAdapterRent = new MoreAdapter(mActivity);
    mAdapterRent.setList(listRent);
    mRvRent.setAdapter(mAdapterRent);
    mAdapterRent.setOnSelectChange(new MoreAdapter.OnSelectChange() {
      @Override
      public void onChange(String item) {
        mCacheRent = item;
      }
    });
  }

  /**
   * Picks which pair of fields to sync by comparing the adapter reference; an adapter that matches
   * neither leaves value empty and so clears the highlight.
   */
  private void updateView(MoreAdapter adapter) {
    String value = "";
    if (adapter == mAdapterDecoration) {
      value = mLastDecoration;
      mCacheDecoration = mLastDecoration;
    } else if (adapter == mAdapterRent) {
      value = mLastRent;
      mCacheRent = mLastRent;
    }

    // Stays -1 when the committed label is empty or not in the list, leaving no cell highlighted.
    int position = -1;
    for (int i = 0; i < adapter.getList().size(); i++) {
      if (adapter.getList().get(i).equals(value)) {
        position = i;
        break;
      }
    }
    adapter.setSelectPosition(position);
    adapter.notifyDataSetChanged();
  }

  @Override
  int getContentLayoutId() {
    return R.layout.pop_more_rent;
  }
}
