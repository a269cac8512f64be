/*
 * Drives a second-hand listing filter popup with five single-choice chip grids (decoration, area,
 * orientation, age, floor) plus typed minimum and maximum area fields, and reports the committed
 * choice through the callback as a JSON map. Each grid writes the tapped label into its mCache
 * field. onCommit checks the typed area, copies the caches into the mLast fields, turns labels
 * into query values and dismisses the popup. Whenever onShow runs, it copies mLast back into the
 * caches and re-selects matching chips, so taps that were never committed are dropped. Clear
 * empties only the caches and inputs.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.MoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源-列表-搜索-更多
 */
public class ParamsMoreTwoHand extends IParams {
    private EditText mEtAreaMax;
    private EditText mEtAreaMin;
    private RecyclerView mRvDecoration;
    private RecyclerView mRvArea;
    private RecyclerView mRvOrientation;
    private RecyclerView mRvAge;
    private RecyclerView mRvFloor;
    private MoreAdapter mAdapterDecoration;
    private MoreAdapter mAdapterArea;
    private MoreAdapter mAdapterOrientation;
    private MoreAdapter mAdapterAge;
    private MoreAdapter mAdapterFloor;

    /**
     * Cache fields hold the label tapped in the open popup, and Last fields hold the label from
     * the latest successful commit. Area values may also be a typed range such as "60-80" or
     * "80以下" that matches no chip.
     */
    private String mCacheDecoration = "";
    private String mLastDecoration = "";
    private String mCacheArea = "";
    private String mLastArea = "";
    private String mCacheOrientation = "";
    private String mLastOrientation = "";
    private String mCacheAge = "";
    private String mLastAge = "";
    private String mCacheFloor = "";
    private String mLastFloor = "";

    /**
     * init uses getContentView(), so the superclass constructor must already have set the content
     * view before this runs.
     */
    ParamsMoreTwoHand(Activity activity, OnPopSelectCallback callback) {
        super(activity, callback);
        init();
    }

    @Override
    int getContentLayoutId() {
        return R.layout.pop_more_two_hand;
    }

    @Override
    void onShow() {
        // Each call resets that group's cache to its last committed value and highlights the chip
        // whose label matches it.
        updateView(mAdapterDecoration);         // 装修
        updateView(mAdapterArea);               // 面积
        updateView(mAdapterOrientation);        // 朝向
        updateView(mAdapterAge);                // 房龄
        updateView(mAdapterFloor);              // 楼层
    }

    private void init() {
        // initEvent can run before initView because the click listeners read the adapter fields
        // only when clicked, and initView assigns them first.
        initEvent();
        initView();
        // Forces the activity's soft keyboard hidden when the popup closes, so it does not stay up
        // after the area fields were edited.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    private void initView() {
        mEtAreaMax = getContentView().findViewById(R.id.et_area_max);
        mEtAreaMin = getContentView().findViewById(R.id.et_area_min);
        mRvArea = getContentView().findViewById(R.id.rv_area);
        mRvDecoration = getContentView().findViewById(R.id.rv_decoration);
        mRvOrientation = getContentView().findViewById(R.id.rv_orientation);
        mRvAge = getContentView().findViewById(R.id.rv_age);
        mRvFloor = getContentView().findViewById(R.id.rv_floor);

        initAge();
        initDecoration();
        initArea();
        initOrientation();
        initFloor();
    }

    private void initEvent() {
        Button buttonClear = getContentView().findViewById(R.id.bt_clear);
        Button buttonCommit = getContentView().findViewById(R.id.bt_commit);

        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only caches, chip selection and text fields are reset; mLast values stay, so if
                // the popup is shown again without a commit, onShow restores the previous
                // committed filter.
                mCacheDecoration = "";
                mAdapterDecoration.setSelectPosition(-1);
                mAdapterDecoration.notifyDataSetChanged();
                mCacheArea = "";
                mAdapterArea.setSelectPosition(-1);
                mAdapterArea.notifyDataSetChanged();

                mCacheOrientation = "";
                mAdapterOrientation.setSelectPosition(-1);
                mAdapterOrientation.notifyDataSetChanged();

                mCacheAge = "";
                mAdapterAge.setSelectPosition(-1);
                mAdapterAge.notifyDataSetChanged();

                mCacheFloor = "";
                mAdapterFloor.setSelectPosition(-1);
                mAdapterFloor.notifyDataSetChanged();
                mEtAreaMax.setText("");
                mEtAreaMin.setText("");
            }
        });
        buttonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit();
            }
        });
    }

    private void onCommit() {
        Map<String, String> mapParams = new HashMap<>();

        // 装修
        String decorationValue = "";
        // Any other label, including the empty string, leaves decorationValue empty, and that
        // empty string is what gets sent.
        switch (mCacheDecoration) {
            case "毛胚":
                decorationValue = "5";
                break;
            case "普通装修":
                decorationValue = "3";
                break;
            case "精装修":
                decorationValue = "1";
                break;
            default:
                break;
        }
        mapParams.put("decoration", decorationValue);

        // 面积
        String areaStr = "";
        // Typed values take priority over a tapped area chip whenever they form a range.
        String editAreaMin = mEtAreaMin.getText().toString();
        String editAreaMax = mEtAreaMax.getText().toString();
        try {
            // generateAreaStr shows a toast and throws when the range is invalid. Returning here
            // skips the callback and leaves the popup open, so no filter is committed.
            areaStr = generateAreaStr(editAreaMin, editAreaMax);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The mLast fields are updated only after the area check passes, so a rejected range
        // leaves every committed value unchanged.
        mLastDecoration = mCacheDecoration;
        // Example: min 60 and max 80 give "60-80", which replaces any chip. With both fields
        // empty, a cached value that is no chip label, such as an earlier typed "60-80" whose
        // fields were cleared, is dropped and the area filter becomes empty.
        if (!TextUtils.isEmpty(areaStr)) {
            mCacheArea = areaStr;
        } else if (!mAdapterArea.getList().contains(mCacheArea)) {
            mCacheArea = "";
        }
        mLastArea = mCacheArea;
        areaStr = mLastArea;
        // Converts to the "min,max" form with -1 for an open end: "50以下" becomes "-1,50", "70-90"
        // becomes "70,90", and "" stays "".
        areaStr = analyzeAreaStr(areaStr);
        mapParams.put("area", areaStr);

        // 朝向
        mLastOrientation = mCacheOrientation;
        mapParams.put("orientation", mLastOrientation);

        // 房龄
        String ageStr = "";
        mLastAge = mCacheAge;
        // Age labels map to "min,max" year ranges with -1 as the open bound. An empty or unknown
        // label yields "".
        switch (mLastAge) {
            case "2年内":
                ageStr = "-1,2";
                break;
            case "2-5年":
                ageStr = "2,5";
                break;
            case "5-10年":
                ageStr = "5,10";
                break;
            case "10年以上":
                ageStr = "10,-1";
                break;
            default:
                break;
        }
        mapParams.put("age", ageStr);

        // 楼层
        String floorStr = "";
        mLastFloor = mCacheFloor;
        switch (mLastFloor) {
            case "6层以下":
                floorStr = "-1,6";
                break;
            case "6-12层":
                floorStr = "6,12";
                break;
            case "12层以上":
                floorStr = "12,-1";
                break;
            default:
                break;
        }
        mapParams.put("floor", floorStr);

        // 更新 显示状态
        String isDefaultValue = "y";
        // isDefaultValue becomes "n" only when all five query values are empty; otherwise it stays
        // "y". It is passed to the callback beside the JSON.
        if (TextUtils.isEmpty(decorationValue) && TextUtils.isEmpty(areaStr)
                && TextUtils.isEmpty(mLastOrientation) && TextUtils.isEmpty(ageStr)
                && TextUtils.isEmpty(floorStr)) {
            isDefaultValue = "n";
        }

        if (mCallback != null) {
            // Example payload with keys in no fixed order:
            // {"decoration":"","area":"70,90","orientation":"朝南","age":"","floor":"6,12"}.
            mCallback.onSelect(SearchParamsType.MORE_TWO_HAND, JSON.toJSONString(mapParams), isDefaultValue);
        }
        dismiss();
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
            public void onChange(String selectItem) {
                // The listener stores the label text, not a position. onCommit and updateView
                // match by exact text, so changing a label here also requires changing the
                // matching switch case in onCommit.
                mCacheDecoration = selectItem;
            }
        });
    }

    private void initArea() {
        List<String> list = new ArrayList<>();
        // Labels follow the formats analyzeAreaStr parses ("x-x", "x以下", "x以上"), so a chip value
        // converts the same way a typed range does.
        list.add("50以下");
        list.add("50-70");
        list.add("70-90");
        list.add("90-110");
        list.add("110-130");
        list.add("130-150");
        list.add("150-170");
        list.add("170以上");

        mRvArea.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapterArea = new MoreAdapter(mActivity);
        mAdapterArea.setList(list);
        mRvArea.setAdapter(mAdapterArea);
        mAdapterArea.setOnSelectChange(new MoreAdapter.OnSelectChange() {
            @Override
            public void onChange(String selectItem) {
                mCacheArea = selectItem;
            }
        });
    }

    private void initOrientation() {
        List<String> list = new ArrayList<>();
        list.add("朝东");
        list.add("朝南");
        list.add("朝西");
        list.add("朝北");
        list.add("南北");

        mRvOrientation.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapterOrientation = new MoreAdapter(mActivity);
        mAdapterOrientation.setList(list);
        mRvOrientation.setAdapter(mAdapterOrientation);
        mAdapterOrientation.setOnSelectChange(new MoreAdapter.OnSelectChange() {
            @Override
            public void onChange(String selectItem) {
                mCacheOrientation = selectItem;
            }
        });
    }

    private void initAge() {
        List<String> list = new ArrayList<>();
        list.add("2年内");
        list.add("2-5年");
        list.add("5-10年");
        list.add("10年以上");

        mRvAge.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapterAge = new MoreAdapter(mActivity);
        mRvAge.setAdapter(mAdapterAge);
        mAdapterAge.setList(list);
        mAdapterAge.setOnSelectChange(new MoreAdapter.OnSelectChange() {
            @Override
            public void onChange(String selectItem) {
                mCacheAge = selectItem;
            }
        });
    }

    private void initFloor() {
        List<String> list = new ArrayList<>();
        list.add("6层以下");
        list.add("6-12层");
        list.add("12层以上");

        mRvFloor.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapterFloor = new MoreAdapter(mActivity);
        mAdapterFloor.setList(list);
        mRvFloor.setAdapter(mAdapterFloor);
        mAdapterFloor.setOnSelectChange(new MoreAdapter.OnSelectChange() {
            @Override
            public void onChange(String selectItem) {
                mCacheFloor = selectItem;
            }
        });
    }


    /**
     * Finds the group by comparing references with the five adapter fields. An adapter outside
     * them keeps searchText empty, which just clears the selection.
     */
    private void updateView(MoreAdapter adapter) {
        String searchText = "";    // 从搜索参数中得到的文字

        if (adapter == mAdapterDecoration) {
            searchText = mLastDecoration;
            mCacheDecoration = searchText;
        } else if (adapter == mAdapterArea) {
            searchText = mLastArea;
            mCacheArea = searchText;
        } else if (adapter == mAdapterOrientation) {
            searchText = mLastOrientation;
            mCacheOrientation = searchText;
        } else if (adapter == mAdapterAge) {
            searchText = mLastAge;
            mCacheAge = searchText;
        } else if (adapter == mAdapterFloor) {
            searchText = mLastFloor;
            mCacheFloor = searchText;
        }

        // -1 means no chip is selected. That happens when the committed value is empty or is a
        // typed range.
        int selPosition = -1;
        for (int i = 0; i < adapter.getList().size(); i++) {
            String labelText = adapter.getList().get(i);
            if (labelText.equals(searchText)) {
                selPosition = i;
                break;
            }
        }

        adapter.setSelectPosition(selPosition);
        adapter.notifyDataSetChanged();

        // 面积 刷新 min/max (只有 selPosition 为 -1 是设定)
        if (adapter == mAdapterArea) {
            String areaMin = "";
            String areaMax = "";
            String strArea = searchText;
            // Only a typed range matching no chip is written back into the text fields. When a
            // chip matches or nothing was committed, both fields are cleared. Example: "60-80"
            // becomes "60,80", so the fields show 60 and 80; "80以下" becomes "-1,80", so min is
            // blank and max is 80.
            if (selPosition == -1) {
                strArea = analyzeAreaStr(strArea);
                String[] areaArr = strArea.split(",");
                // An empty string splits into a single element, so this check leaves both fields
                // blank.
                if (areaArr.length == 2) {
                    areaMin = areaArr[0];
                    if (areaMin.equals("-1")) {
                        areaMin = "";
                    }
                    // Zero is blanked as well, because generateAreaStr treats a zero bound as
                    // unset.
                    if (areaMin.equals("0")) {
                        areaMin = "";
                    }

                    areaMax = areaArr[1];
                    if (areaMax.equals("-1")) {
                        areaMax = "";
                    }
                    if (areaMax.equals("0")) {
                        areaMax = "";
                    }
                }
            }

            mEtAreaMin.setText(areaMin);
            mEtAreaMax.setText(areaMax);
        }
    }

    /**
     * @return 格式 x-x, x以下, x以上, 空
     */
    private String generateAreaStr(String inputAreaMin, String inputAreaMax) {
        // A null or empty pair means no typed range; the caller then falls back to the chip
        // selection.
        if (TextUtils.isEmpty(inputAreaMin) && TextUtils.isEmpty(inputAreaMax)) {
            return "";
        }

        int max = -1;
        // Empty input, text that Integer.valueOf rejects, or a value outside int range all fall
        // back to -1, meaning unbounded.
        try {
            if (!TextUtils.isEmpty(inputAreaMax)) {
                max = Integer.valueOf(inputAreaMax);
            } else {
                max = -1;
            }
        } catch (Exception e) {
            max = -1;
        }

        int min = -1;
        try {
            if (!TextUtils.isEmpty(inputAreaMin)) {
                min = Integer.valueOf(inputAreaMin);
            } else {
                min = -1;
            }
        } catch (Exception e) {
            min = -1;
        }

        // A minimum of 0 counts as no minimum. For example, min "0" with max "" reaches the -1/-1
        // check below and returns "".
        if (min == 0) {
            min = -1;
        }

        // A set minimum with a maximum of 0 can never satisfy min ≤ max, so it is rejected like a
        // reversed range. The toast appears and the exception is caught in onCommit, which stops
        // the commit.
        if (min != -1 && max == 0) {
            Toast.makeText(mActivity.getApplicationContext(), "输入的最低面积应低于或者等于最高面积", Toast.LENGTH_LONG).show();
            throw new RuntimeException("");
        }

        if (max == 0) {
            max = -1;
        }

        if (min == -1 && max == -1) {
            return "";
        }

        String str = "";
        // Examples: min 50 only gives "50以上"; max 80 only gives "80以下"; 60 and 80 give "60-80"; 90
        // and 70 show the toast and throw.
        if (min == -1 || max == -1) {
            if (min == -1) {
                str = max + "以下";
            }

            if (max == -1) {
                str = min + "以上";
            }
        } else {
            if (min > max) {
                Toast.makeText(mActivity.getApplicationContext(), "输入的最低面积应低于或者等于最高面积", Toast.LENGTH_LONG).show();
                throw new RuntimeException("");
            }

            str = min + "-" + max;
        }
        return str;
    }

    /**
     * @param area x-x, x以下, x以上
     * @return x,x, -1,x, x,-1
     */
    private String analyzeAreaStr(String area) {
        // A null or empty area returns "". The suffix checks run before the hyphen replacement, so
        // "170以上" becomes "170,-1" and "110-130" becomes "110,130".
        String str = "";
        if (!TextUtils.isEmpty(area)) {
            if (area.endsWith("以上")) {
                str = area.replace("以上", "") + ",-1";
            } else if (area.endsWith("以下")) {
                str = "-1," + area.replace("以下", "");
            } else {
                area = area.replace("-", ",");
                str = area;
            }
        }
        return str;
    }
}
