/*
 * Collects house-matching criteria on one screen and passes them to HouseMatchListActivity. Each
 * row opens a picker: a region/subway popup, a sort-and-type popup, layout and amenity popups, a
 * village selection screen, a price popup and a date-time dialog. Each picker's callback writes
 * the chosen label into that row's TextView and the matching query value into a field. The village
 * choice comes back asynchronously through a VillageSelectEvent subscribed in initViews. On
 * submit, the time, village and type rows are checked against the placeholder 请选择, and the stored
 * fields, not the row texts, are passed on.
 */
package com.ixsara.besthouse.ui.house;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.ui.house.event.VillageSelectEvent;
import com.ixsara.besthouse.utils.AssetHelper;
import com.ixsara.besthouse.utils.ToastUtil;
import com.ixsara.besthouse.widget.HuXingPop;
import com.ixsara.besthouse.widget.JgPop;
import com.ixsara.besthouse.widget.WantPop;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.pickerwheel.TimePickerDialog;
import com.rent.zona.commponent.pickerwheel.data.Type;
import com.rent.zona.commponent.pickerwheel.listener.OnDateSetListener;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionThreeColPopup;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源匹配生成
 */

public class HouseMatchActivity extends BaseActivity {
    @BindView(R.id.fypp_tv_01)
    TextView fyppTv01;
    @BindView(R.id.fypp_tv_02)
    TextView fyppTv02;
    @BindView(R.id.fypp_tv_03)
    TextView fyppTv03;
    @BindView(R.id.fypp_tv_04)
    TextView fyppTv04;
    @BindView(R.id.fypp_tv_05)
    TextView fyppTv05;
    @BindView(R.id.fypp_tv_06)
    TextView fyppTv06;
    @BindView(R.id.fypp_tv_07)
    TextView fyppTv07;
    @BindView(R.id.fypp_ll_01)
    LinearLayout fyppLl01;
    @BindView(R.id.fypp_ll_02)
    LinearLayout fyppLl02;
    @BindView(R.id.fypp_ll_03)
    LinearLayout fyppLl03;
    @BindView(R.id.fypp_ll_04)
    LinearLayout fyppLl04;
    @BindView(R.id.fypp_ll_05)
    LinearLayout fyppLl05;
    @BindView(R.id.fypp_ll_06)
    LinearLayout fyppLl06;
    @BindView(R.id.fypp_ll_07)
    LinearLayout fyppLl07;
    @BindView(R.id.btn_tj)
    Button btnTj;
    /**
     * Popups below are created on first use and then reused, so a selection stays visible when a
     * row is opened again.
     */
    private WantPop mWantPop;
    private List<HouseType> houseTpye;
    private List<HouseSort> houseSort;
    private String houseSortString = "";
    private String houseTypeString = "";
    private JgPop mJgPop;
    /**
     * Passed to JgPop only when it is first built and not reassigned in this class, so the popup
     * always receives an empty string here.
     */
    private String checkPrice = "";
    private HuXingPop mZhouBianPeiTaoPop;
    private List<AreaInfo.AreaBean> grouplist;
    /**
     * Static, so these indices are shared by every instance of the activity; both stay 0 here and
     * pick the first sort and its first type list.
     */
    private static int oldPosition1 = 0;// 初始位置
    private static int oldPosition2 = 0;// 初始位置
    /**
     * str1 gives the two sorts; str3 (five types) and str2 (three types) become the two HouseType
     * lists offered under them.
     */
    final String[] str1 = new String[]{"二手房", "租房"};
    final String[] str3 = new String[]{"住宅", "写字楼", "公寓", "别墅", "商铺"};
    final String[] str2 = new String[]{"住宅", "写字楼", "公寓"};
    private HuXingPop mHuXingPop;
    /**
     * Query values sent on submit; empty strings and zeros are the starting values when nothing
     * has been picked.
     */
    private String matching_time = "";
    private String mArea = "";
    private String layout = "";
    /**
     * type 1 and house_type 1 match the default branches in showType02, so an untouched type row
     * would still send 二手房 and 住宅 codes.
     */
    private int type = 1;
    private int house_type = 1;
    private int village_id = 0;
    /**
     * Price bounds in units of 万, matching the labels; 0/0 means no price has been chosen.
     */
    private int priceMin = 0;
    private int priceMax = 0;
    private String matching = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the @BindView fields would not
        // find their views.
        setContentView(R.layout.activity_fang_yuan_pi_pei);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        // Runs after binding because the event subscription in initViews writes to fyppTv04.
        initViews();
    }

    @Override
    public boolean isStatusBar() {
        return false;
    }

    private void initViews() {
        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("房源匹配");
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                // Pressing the title bar's back button finishes the activity directly.
                finish();
                return false;
            }
        });

        // Copy the fixed arrays into lists in order; index i of each list equals index i of its
        // array.
        List<String> groupstring2 = new ArrayList<>();

        for (int i = 0; i < str2.length; i++) {
            groupstring2.add(i, str2[i]);
        }
        List<String> groupstring3 = new ArrayList<>();

        for (int i = 0; i < str3.length; i++) {
            groupstring3.add(i, str3[i]);
        }
        houseTpye = new ArrayList<>();
        // Order matters: the five-type list is index 0 and the three-type list is index 1 of
        // houseTpye.
        houseTpye.add(new HouseType(getApplicationContext(), groupstring3));
        houseTpye.add(new HouseType(getApplicationContext(), groupstring2));
        houseSort = new ArrayList<>();
        // Every HouseSort gets the same houseTpye list, paired with its own sort name from str1.
        for (int j = 0; j < str1.length; j++) {
            houseSort.add(new HouseSort(getApplicationContext(), houseTpye, str1[j]));
        }
        new AreaListViewAdapter<>(houseSort, getApplicationContext());
        new AreaListViewAdapter<>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition2).getList(), getApplication());
        //选择小区
        subscribeEvent(VillageSelectEvent.class, event -> {
            // resouceType 3 matches the value passed to VillageSelectActivity.launch below, so
            // this screen only reacts to selections it started.
            if (event.resouceType == 3) {
                fyppTv04.setText(event.getName());
                fyppTv04.setTextColor(getResources().getColor(R.color.text_color_size_14));
                // The id arrives as a string and is converted here; it is what is sent as
                // village_id, while fyppTv04 only shows the name.
                village_id = StringUtil.toInt(event.getId());
            }
        });
    }

    @OnClick({R.id.fypp_ll_01, R.id.fypp_ll_02, R.id.fypp_ll_03, R.id.fypp_ll_04, R.id.fypp_ll_05, R.id.fypp_ll_06, R.id.fypp_ll_07, R.id.btn_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fypp_ll_01:
                showSelectArea01();
                break;
            case R.id.fypp_ll_02:
                showType02();
                break;
            case R.id.fypp_ll_03:
                showHuXing03();
                break;
            case R.id.fypp_ll_04:
                VillageSelectActivity.launch(HouseMatchActivity.this, 3);
                break;
            case R.id.fypp_ll_05:
                showHuXing05();
                break;
            case R.id.fypp_ll_06:
                showPrice06();
                break;
            case R.id.fypp_ll_07:
                showTime07();
                break;
            case R.id.btn_tj:
                // Required rows are checked in order: time, then village, then type, so only the
                // first missing one is reported; area, layout, amenity and price may stay unset.
                String areaStr = fyppTv01.getText().toString().trim();
                String typeStr = fyppTv02.getText().toString().trim();
                String villageStr = fyppTv04.getText().toString().trim();
                String timeStr = fyppTv07.getText().toString().trim();
                // The check compares displayed text with the placeholder, so a row counts as
                // filled once its callback has replaced 请选择.
                if (timeStr.equals("请选择")) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择匹配截止时间");
                    return;
                }
                if (villageStr.equals("请选择")) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择指定小区");
                    return;
                }
                if (typeStr.equals("请选择")) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择类型");
                    return;
                }
                // The stored fields, not the row texts, become the query; for example, a chosen
                // price label of 100-150万 arrives as priceMin 100 and priceMax 150.
                HouseMatchListActivity.launch(this, matching_time, mArea, layout, type, house_type, village_id, priceMin, priceMax, matching);
                break;

        }
    }

    //匹配截止时间
    private void showTime07() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
        // The picker offers year, month, day and hour; the formatted result omits seconds.
        builder.setType(Type.YEAR_MONTH_DAY_HOURS);
        builder.setWheelItemTextSize(15);

        builder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The same formatted string is both displayed and sent as matching_time, so the
                // list screen receives it in this display format.
                String pickTime = DateTimeUtils.formatDateTimeNoSecond(millseconds);
                fyppTv07.setText(pickTime);
                fyppTv07.setTextColor(getResources().getColor(R.color.text_color_size_14));
                matching_time = pickTime;

            }
        });
        TimePickerDialog dialog = builder.build();
        dialog.setTitle("匹配截止时间");
        dialog.show();
    }

    //    总价
    private void showPrice06() {
        if (mJgPop == null) {
            mJgPop = new JgPop(this, new JgPop.SelectPrice() {
                @Override
                public void SelectPrice(String s, String min, String max) {
                    // Reset both bounds first so a label not in the table below leaves them at 0/0
                    // instead of keeping an older range.
                    priceMin = 0;
                    priceMax = 0;
                    // A preset label is used when either custom bound is empty, so a custom range
                    // needs both min and max filled.
                    if (min.equals("") || max.equals("")) {
                        if (s.equals("100万以下")) {
                            priceMin = 0;
                            priceMax = 100;
                        }
                        if (s.equals("100-150万")) {
                            priceMin = 100;
                            priceMax = 150;
                        }
                        if (s.equals("150-200万")) {
                            priceMin = 150;
                            priceMax = 200;
                        }
                        if (s.equals("200-300万")) {
                            priceMin = 200;
                            priceMax = 300;
                        }
                        if (s.equals("300-400万")) {
                            priceMin = 300;
                            priceMax = 400;
                        }
                        if (s.equals("400-500万")) {
                            priceMin = 400;
                            priceMax = 500;
                        }
                        if (s.equals("500-800万")) {
                            priceMin = 500;
                            priceMax = 800;
                        }
                        if (s.equals("800万以上")) {
                            priceMin = 800;
                            // The open-ended top band is stored with 10000 as its upper bound, so
                            // 800万以上 becomes 800 to 10000.
                            priceMax = 10000;

                        }
                        fyppTv06.setText(s);
                        fyppTv06.setTextColor(getResources().getColor(R.color.text_color_size_14));
                    } else {
                        // Integer.valueOf throws NumberFormatException if either string is not a
                        // decimal integer; for min "120" and max "180" the row shows 120-180万.
                        int min1 = Integer.valueOf(min);
                        int max2 = Integer.valueOf(max);
                        priceMin = min1;
                        priceMax = max2;
                        fyppTv06.setText(priceMin+"-"+priceMax+"万");
                        fyppTv06.setTextColor(getResources().getColor(R.color.text_color_size_14));
                    }
                    // With no preset label and at least one custom bound empty, the earlier text
                    // is overwritten with the placeholder; the bounds themselves stay at 0/0 from
                    // the reset.
                    if ((s.equals("") && min.equals("") && max.equals(""))
                            || (s.equals("") && min.equals("") && !max.equals(""))
                            || (s.equals("") && !min.equals("") && max.equals(""))) {
                        fyppTv06.setText("请选择");
                        fyppTv06.setTextColor(getResources().getColor(R.color.text_weak));
                    }

                }
            }, checkPrice);
            // Layout tweaks on the shared price popup are applied once, at creation, since the
            // popup is then reused.
            mJgPop.cancelLinear.setVisibility(View.GONE);
            mJgPop.cancelLinear02.setVisibility(View.VISIBLE);
            mJgPop.jgLl03.setVisibility(View.GONE);
            mJgPop.wantTypeLl02.setVisibility(View.VISIBLE);
            mJgPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mJgPop.setClippingEnabled(false);
        }
        // Shown full-height from the bottom of main_layout; clipping is disabled so the popup can
        // extend over the status bar area.
        mJgPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //    周边配套
    private void showHuXing05() {
        if (mZhouBianPeiTaoPop == null) {
            mZhouBianPeiTaoPop = new HuXingPop(this, new HuXingPop.SelectPrice() {
                @Override
                public void SelectPrice(String s) {
                    // The chosen amenity label, such as 地铁, is stored as-is in matching and shown
                    // in the row.
                    fyppTv05.setText(s);
                    fyppTv05.setTextColor(getResources().getColor(R.color.text_color_size_14));
                    matching = s;
                }
            }, "不限", "地铁", "学校", "医院", "商场", "银行");
            mZhouBianPeiTaoPop.titleTv.setText("周边配套");
            mZhouBianPeiTaoPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mZhouBianPeiTaoPop.setClippingEnabled(false);
        }
        mZhouBianPeiTaoPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //户型
    private void showHuXing03() {
        if (mHuXingPop == null) {
            mHuXingPop = new HuXingPop(this, new HuXingPop.SelectPrice() {
                @Override
                public void SelectPrice(String s) {
                    // An empty choice shows 请选择, and that same text is also stored in layout and
                    // sent on submit.
                    if (s.equals("")) {
                        s = "请选择";
                    }
                    fyppTv03.setText(s);
                    layout = s;
                    fyppTv03.setTextColor(getResources().getColor(R.color.text_color_size_14));
                }
            }, "不限", "一室", "二室", "三室", "四室", "五室及以上");
            mHuXingPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mHuXingPop.setClippingEnabled(false);
        }
        mHuXingPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showType02() {
        if (mWantPop == null) {
            // The popup gets the current sort and type strings only when it is first built; later
            // openings reuse that instance.
            mWantPop = new WantPop(this, houseTpye, houseSort, new WantPop.SelectPrice() {
                @Override
                public void SelectPrice(String houseSort, String houseType) {
                    houseSortString = houseSort;
                    houseTypeString = houseType;
                    String houseSorts;
                    // Only an empty type resets the row; a sort with a type shows as sort-type,
                    // for example 租房-公寓.
                    if (StringUtil.isEmpty(houseTypeString)) {
                        houseSorts = "请选择";
                    } else {
                        houseSorts = houseSortString + "-" + houseTypeString;
                    }
                    fyppTv02.setText(houseSorts);
                    if (!houseSorts.equals("请选择")) {
                        fyppTv02.setTextColor(getResources().getColor(R.color.text_color_size_14));
                    } else {
                        fyppTv02.setTextColor(getResources().getColor(R.color.text_weak));
                    }
                    // Map the sort label to a query code; 租房-公寓 gives type 2 and house_type 6,
                    // while an empty or unknown label falls back to 1.
                    switch (houseSortString) {
                        case "二手房":
                            type = 1;
                            break;
                        case "租房":
                            type = 2;
                            break;
                        default:
                            type = 1;
                            break;
                    }

                    // Type codes: 住宅 1, 别墅 2, 写字楼 3, 商铺 4, 商业街 5, 公寓 6; anything else, including
                    // an empty type, becomes 1.
                    switch (houseTypeString) {
                        case "住宅":
                            house_type = 1;
                            break;
                        case "别墅":
                            house_type = 2;
                            break;
                        case "写字楼":
                            house_type = 3;
                            break;
                        case "商铺":
                            house_type = 4;
                            break;

                        case "商业街":
                            house_type = 5;
                            break;
                        case "公寓":
                            house_type = 6;
                            break;
                        default:
                            house_type = 1;
                            break;
                    }
                }
            }, houseSortString, houseTypeString);
            mWantPop.cancel_linear2.setVisibility(View.GONE);
            mWantPop.wantTypeLl01.setVisibility(View.GONE);
            mWantPop.wantTypeLl02.setVisibility(View.VISIBLE);
            mWantPop.popupBgLinear02.setVisibility(View.VISIBLE);
            mWantPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mWantPop.setClippingEnabled(false);
        }
        // Unlike the other popups, this one is anchored with Gravity.BOTTOM only.
        mWantPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0);
    }

    //选择区域

    private void showSelectArea01() {
        // Area and subway data are read through AssetHelper each time the row is tapped, and a new
        // popup is built, so no earlier selection is preselected.
        AreaInfo areas = AssetHelper.getArearInfo(HouseMatchActivity.this);
        SbwInfo sbwinfo = AssetHelper.getSbwInfo(HouseMatchActivity.this);
        List<ConditionBean> areasSource = new ArrayList<>();
        StrConditionBean colBean1 = new StrConditionBean("区域");
        StrConditionBean colBean2 = new StrConditionBean("地铁");
        List<ConditionBean> localAreas = new ArrayList<>();
        // Entries that removeInvalid drops are never offered; the first column has exactly two
        // groups, 区域 and 地铁.
        localAreas.addAll(AreaInfo.removeInvalid(areas.getData()));
        colBean1.setSubitems(localAreas);
        List<ConditionBean> localSbws = new ArrayList<>();
        localSbws.addAll(SbwInfo.removeInvalid(sbwinfo.getData()));
        colBean2.setSubitems(localSbws);
        areasSource.add(colBean1);
        areasSource.add(colBean2);
        ConditionThreeColPopup popup = new ConditionThreeColPopup(this, -1, DensityUtils.dip2px(this, 280));
        popup.setDataSource(areasSource);
        popup.setTitle("选择地区");
        popup.setCallBack(new ConditionThreeColPopup.CallBack() {
            @Override
            public void result(ConditionBean one, ConditionBean two, ConditionBean three) {
                // Only the third-level pick is used; anything that is not an AreaBean is treated
                // as a subway entry, and in both cases its area name becomes mArea.
                if (three instanceof AreaInfo.AreaBean) {
                    fyppTv01.setText(((AreaInfo.AreaBean) three).getArea_name());
                    mArea = ((AreaInfo.AreaBean) three).getArea_name();
                } else {
                    fyppTv01.setText(((SbwInfo.SbwBean) three).getArea_name());
                    mArea = ((SbwInfo.SbwBean) three).getArea_name();
                }

                fyppTv01.setTextColor(getResources().getColor(R.color.text_color_size_14));
            }
        });

        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setClippingEnabled(false);
        popup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
