/*
 * Lets the user pick a price range for a search, either by tapping one of eight preset labels in a
 * four-column grid or by typing a minimum and a maximum; mType picks ten-thousand-yuan or yuan
 * labels. A tap only stores the label in mSelectCache. Commit turns typed values into a label
 * through generatePriceStr, keeps that label or the tapped preset, records it in mSelectLast, and
 * sends the callback both the "min,max" string from getParamStr and the label. onShow rebuilds the
 * working state from mSelectLast each time the popup opens, so uncommitted edits are dropped.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.PriceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格区间
 */
public class ParamsPrice extends IParams {

    private EditText mEtPriceMin;
    private EditText mEtPriceMax;
    private PriceAdapter mAdapter;
    private List<String> mData;
    /**
     * Working label while the popup is open, changed by grid taps, the clear button and commit.
     */
    private String mSelectCache = "";
    /**
     * Label last committed, where an empty string means no price filter; onShow copies it back
     * into mSelectCache.
     */
    private String mSelectLast = "";

    /**
     * 价格类型：1 万元，2 元
     */
    private int mType;

    /**
     * mType is assigned before init() because initData and the title both switch on it; any value
     * other than 1 or 2 leaves the grid empty and the title unchanged.
     */
    ParamsPrice(Activity activity, OnPopSelectCallback popSelectCallback, int type) {
        super(activity, popSelectCallback);
        mType = type;
        init();
    }

    @Override
    void onShow() {
        // A committed label equal to a preset highlights that cell and leaves both fields empty;
        // any other label came from typed values and is parsed back into the fields instead.
        mSelectCache = mSelectLast;
        if (!TextUtils.isEmpty(mSelectCache)) {
            int position = -1;
            for (int i = 0; i < mData.size(); i++) {
                if (mSelectCache.equals(mData.get(i))) {
                    position = i;
                    break;
                }
            }
            String min = "";
            String max = "";
            // Example: "120-180万" becomes "120,180", filling 120 and 180; "120万以上" becomes
            // "120,-1", so the maximum stays empty because -1 and 0 both mean an open bound.
            if (position == -1) {
                // 自定义
                String[] split = getParamStr(mSelectCache).split(",");
                if (split.length == 2) {
                    min = split[0].equals("-1") ? "" : split[0].equals("0") ? "" : split[0];
                    max = split[1].equals("-1") ? "" : split[1].equals("0") ? "" : split[1];
                }
            }
            mEtPriceMin.setText(min);
            mEtPriceMax.setText(max);
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
        } else {
            mEtPriceMin.setText("");
            mEtPriceMax.setText("");
            mAdapter.setSelectPosition(-1);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void init() {
        // The click listeners read the edit texts and adapter only when clicked, after init has
        // assigned them; initData must run before the adapter receives mData.
        initEvent();
        initData();
        mEtPriceMin = getContentView().findViewById(R.id.et_price_min);
        mEtPriceMax = getContentView().findViewById(R.id.et_price_max);
        RecyclerView rv = getContentView().findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        rv.setLayoutManager(layoutManager);
        mAdapter = new PriceAdapter(mActivity);
        mAdapter.setList(mData);
        rv.setAdapter(mAdapter);
        TextView tvTitle = getContentView().findViewById(R.id.tv_title);
        switch (mType) {
            case 1:
                tvTitle.setText("价格区间（万元）");
                break;
            case 2:
                tvTitle.setText("价格区间（元）");
                break;
            default:
                break;
        }
        // A grid tap only updates the working label, and nothing reaches the callback until
        // commit.
        mAdapter.setOnSelectChange(new PriceAdapter.OnSelectChange() {
            @Override
            public void onChange(String str) {
                mSelectCache = str;
            }
        });

        // Forces the activity's soft keyboard hidden once the popup closes, so a keyboard raised
        // by the price fields does not stay up.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * The labels must keep the shapes getParamStr recognizes: a number with a below or above
     * suffix, or "low-high" with an optional 万.
     */
    private void initData() {
        mData = new ArrayList<>();
        switch (mType) {
            case 1:
                mData.add("100万以下");
                mData.add("100-150万");
                mData.add("150-200万");
                mData.add("200-300万");
                mData.add("300-400万");
                mData.add("400-500万");
                mData.add("500-800万");
                mData.add("800万以上");
                break;
            case 2:
                mData.add("500以下");
                mData.add("500-800");
                mData.add("800-1000");
                mData.add("1000-1500");
                mData.add("1500-2000");
                mData.add("2000-3000");
                mData.add("3000-5000");
                mData.add("5000以上");
                break;
            default:
                break;
        }
    }

    /**
     * The longer 万以下 and 万以上 suffixes are checked before the bare 以下 and 以上, so the 万 is stripped
     * too. Examples: "100万以下" gives "-1,100", "800万以上" gives "800,-1", "100-150万" gives "100,150",
     * and an empty label gives "".
     */
    private String getParamStr(String position) {
        String result = "";
        if (!TextUtils.isEmpty(position)) {
            // 转换为 "最低,最高" 的格式，-1 表示不限
            if (position.endsWith("万以下")) {
                String replace = position.replace("万以下", "");
                result = "-1," + replace;
            } else if (position.endsWith("万以上")) {
                String replace = position.replace("万以上", "");
                result = replace + ",-1";
            } else if (position.endsWith("以下")) {
                String replace = position.replace("以下", "");
                result = "-1," + replace;
            } else if (position.endsWith("以上")) {
                String replace = position.replace("以上", "");
                result = replace + ",-1";
            } else if (position.endsWith("万")) {
                String replace = position.replace("万", "");
                result = replace.replace("-", ",");
            } else {
                result = position.replace("-", ",");
            }
        }
        return result;
    }

    /**
     * Here start holds the parsed maximum field and end the parsed minimum; blank or unparsable
     * text leaves -1, an open bound. An invalid range shows a toast and throws, which the commit
     * handler catches.
     */
    private String generatePriceStr(String startStr, String endStr) throws Exception {
        if (TextUtils.isEmpty(startStr) && TextUtils.isEmpty(endStr)) {
            return "";
        }
        int start = -1;
        try {
            if (!TextUtils.isEmpty(endStr)) {
                start = Integer.valueOf(endStr);
            }
        } catch (Exception e) {
        }
        int end = -1;
        try {
            if (!TextUtils.isEmpty(startStr)) {
                end = Integer.valueOf(startStr);
            }
        } catch (Exception e) {
        }
        // A minimum of 0 means no lower bound.
        if (end == 0) {
            end = -1;
        }
        // A maximum of 0 alongside a real minimum is rejected before 0 is turned into an open
        // bound.
        if (end != -1 && start == 0) {
            Toast.makeText(mActivity.getApplicationContext(), "输入的最低价格应低于或者等于最高价格", Toast.LENGTH_LONG).show();
            throw new RuntimeException("");
        }

        if (start == 0) {
            start = -1;
        }
        // Both bounds open, for example both fields non-numeric, gives no typed label, so commit
        // falls back to the tapped preset.
        if (start == -1 && end == -1) {
            return "";
        } else if (start != -1 && end != -1) {
            // Equal values pass. Minimum 120 and maximum 180 with mType 1 give "120-180万", while
            // minimum 200 with maximum 150 is rejected.
            if (end > start) {
                Toast.makeText(mActivity.getApplicationContext(), "输入的最低价格应低于或者等于最高价格", Toast.LENGTH_LONG).show();
                throw new RuntimeException("");
            }

            String result = "";
            switch (mType) {
                case 1:
                    result = end + "-" + start + "万";
                    break;
                case 2:
                    result = end + "-" + start;
                    break;
                default:
                    break;
            }
            return result;
        } else {
            String result = "";
            // Only a maximum of 180 gives "180万以下", and only a minimum of 120 gives "120万以上".
            if (end == -1) {
                switch (mType) {
                    case 1:
                        result = start + "万以下";
                        break;
                    case 2:
                        result = start + "以下";
                        break;
                    default:
                        break;
                }
            }

            if (start == -1) {
                switch (mType) {
                    case 1:
                        result = end + "万以上";
                        break;
                    case 2:
                        result = end + "以上";
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }

    @Override
    int getContentLayoutId() {
        return R.layout.pop_parmas_price;
    }

    private void initEvent() {
        Button btClear = getContentView().findViewById(R.id.bt_clear);
        Button btCommit = getContentView().findViewById(R.id.bt_commit);
        View view = getContentView().findViewById(R.id.click);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets only the working state, so closing without committing brings the
                // previous choice back on the next show.
                mSelectCache = "";
                mEtPriceMin.setText("");
                mEtPriceMax.setText("");
                mAdapter.setSelectPosition(-1);
                mAdapter.notifyDataSetChanged();
            }
        });

        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed values take priority, and a non-empty result replaces any tapped preset.
                String startStr = mEtPriceMin.getText().toString();
                String endStr = mEtPriceMax.getText().toString();
                String t = null;
                try {
                    t = generatePriceStr(startStr, endStr);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // The toast has already been shown, so returning here keeps the popup open and
                    // leaves mSelectLast unchanged.
                    return;
                }
                if (!TextUtils.isEmpty(t)) {
                    mSelectCache = t;
                } else if (!mData.contains(mSelectCache)) {
                    mSelectCache = "";
                }
                mSelectLast = mSelectCache;

                // mType 1 reports PRICE_WAN and any other type reports PRICE.
                if (mCallback != null) {
                    mCallback.onSelect(
                            mType == 1 ? SearchParamsType.PRICE_WAN : SearchParamsType.PRICE,
                            getParamStr(mSelectLast),
                            mSelectLast);
                }
                dismiss();
            }
        });
    }
}
