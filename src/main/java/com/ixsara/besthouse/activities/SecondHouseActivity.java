/*
 * Shows a filterable, paged list of houses for sale or for rent, picked by the required
 * "title_tag" extra: "二手房" and "租房" give the general listing, and "同小区房源" gives recommendations
 * for one village passed in as "villageData". Filter popups, type checkboxes and the search box
 * write into shared filter fields and then call getInfo. getInfo resets offset and sends either
 * HouseList or recommend with those fields. Responses replace or extend the single `list` that
 * setAdaper hands to the RecyclerView adapter, while pull-to-refresh and load-more go through
 * getLoadMoreInfo. initQyList must run before any area popup is opened, because that popup reads
 * the name lists it fills.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.recycleradapter.SecondHouseAdaper;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.NoLeakHandler;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.ui.main.MainActivity;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.GdPop;
import com.ixsara.besthouse.widget.HxPop;
import com.ixsara.besthouse.widget.JgPop;
import com.ixsara.besthouse.widget.ZfGdPop;
import com.ixsara.besthouse.widget.ZjPop;
import com.ixsara.besthouse.widget.xfzzPop;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;
import com.rent.zona.commponent.popup.PopupUtil;
import com.rent.zona.commponent.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房/租房
 */
@Deprecated
public class SecondHouseActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Clicking this header opens the layout popup (setShowPupHxWindow) through onViewClicked.
     */
    @BindView(R.id.type_textView)
    LinearLayout typeTextView;
    @BindView(R.id.area_textView)
    LinearLayout areaTextView;
    /**
     * Clicking this header opens the "more" popup: GdPop for sale listings, ZfGdPop for rent.
     */
    @BindView(R.id.paixu_textView)
    LinearLayout paixuTextView;
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    /**
     * Every filter popup is anchored to this view with a zero offset, so all of them drop down
     * from the same place.
     */
    @BindView(R.id.popup_linearLayout)
    LinearLayout popupLinearLayout;
    @BindView(R.id.second_house_rv)
    RecyclerView secondHouseRv;
    /**
     * Toggles iconLl01 in sale mode; it is made invisible in rent mode, where that extra type row
     * is hidden from the start.
     */
    @BindView(R.id.shouqi_textView)
    TextView shouqiTextView;
    /**
     * Its text colour marks whether any "more" filter is active; the GdPop and ZfGdPop callbacks
     * set it.
     */
    @BindView(R.id.gengduo_tv)
    TextView gengduoTv;
    /**
     * Shows "价格" for sale or "租金" for rent, or the chosen price range once a price popup has
     * reported a selection.
     */
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.cb_01)
    CheckBox cb01;
    @BindView(R.id.cb_02)
    CheckBox cb02;
    @BindView(R.id.cb_03)
    CheckBox cb03;
    /**
     * Typing here starts the 800 ms debounced search; the IME search action can also start it. It
     * is hidden in same-village mode.
     */
    @BindView(R.id.second_search_editText)
    EditText secondSearchEditText;
    /**
     * Shown in place of the edit box in same-village mode; getRecommendData blanks its text after
     * each successful response.
     */
    @BindView(R.id.second_search_text)
    TextView secondSearchText;
    @BindView(R.id.cb_04)
    CheckBox cb04;
    @BindView(R.id.cb_05)
    CheckBox cb05;
    @BindView(R.id.cb_06)
    CheckBox cb06;
    /**
     * Calls back onRefresh and onLoadMore; both listeners are registered in initViews.
     */
    @BindView(R.id.second_house_srl)
    SmartRefreshLayout secondHouseSrl;
    /**
     * Shows loading, no-data, error or nothing, depending on the last request; tapping it reruns
     * getInfo.
     */
    @BindView(R.id.common_empty)
    CommonEmptyView commonEmpty;
    @BindView(R.id.icon_ll_01)
    LinearLayout iconLl01;
    @BindView(R.id.wuye_textView)
    LinearLayout wuyeTextView;
    /**
     * The popups are built lazily on first use and then reused, so any state they hold survives
     * between openings.
     */
    private GdPop mGdPop;
    private JgPop mJgPop;
    private HxPop mHxPop;
    /**
     * True while the extra type row iconLl01 is expanded; each click on shouqiTextView flips it
     * together with the row visibility and label.
     */
    private boolean isZhanKai = true;
    private String title_tag;
    /**
     * Short names of the top-level areas from city.json, in file order; filled once by initQyList
     * and passed to the area popup.
     */
    private ArrayList<String> mGroupnameList = new ArrayList<>();
    /**
     * Area names from dt.json, filled by initQyList alongside the area list above.
     */
    private ArrayList<String> mGroupnameList_two = new ArrayList<>();
    /**
     * Holds the area popup. It is created on the first area click, so the lists passed on later
     * calls to setShowPupWindow are not used again.
     */
    private PopupWindow mPopupWindow = null;
    private List<AreaInfo.AreaBean> grouplist;
    /*区域*/
    private List<AreaInfo.AreaBean> qyData;
    private List<SbwInfo.SbwBean> dtData;

    private ZjPop mZjPop;
    private ZfGdPop mZfGdPop;
    /**
     * City/area sent with every request. It starts from SaveCommand.getLocation(), is replaced by
     * the "location" extra in same-village mode, and is set by the area popup, where "当前定位" maps
     * to an empty string.
     */
    private String locationString = "";
    /**
     * Handed to the JgPop constructor as its initial value; the code shown never changes it from
     * the empty string.
     */
    private String checkPrice = "";
    /**
     * Runs the debounced search Runnable; messages it receives go to bundleReturn.
     */
    private NoLeakHandler handler;
    int position = -1;
    private SecondHouseAdaper mSecondHouseAdaper;

    /**
     * Set by afterTextChanged at the end of every edit. The IME search action compares entTime
     * against it and acts only when more than 800 ms have passed since the last keystroke.
     */
    private long startTime;
    private long entTime;
    private String search = "";
    /**
     * Label of the last clicked type checkbox, set by onViewClicked02.
     */
    private String str_type = "全部";
    /**
     * 1 means sale and 2 means rent. It decides which price and "more" popups open, how checkbox
     * clicks map to houseType, and it is sent with every request.
     */
    private int houseSellType = 1;//租房，二手房类型变量

    /**
     * Type code sent to the server; onViewClicked02 sets it from the clicked checkbox and
     * houseSellType.
     */
    private int houseType = 0;
    private String layout = "";//户型编码
    private int village_id;//小区ID;
    private SecondHouseDetailsInfo.VillageDataBean mVillageData;
    /**
     * Set only in same-village mode, from the village data; setAdaper uses it to pick the price
     * format for each row.
     */
    private int mHouseSellType;
    private String villageTitle = "";
    /**
     * Decoration code written by the "more" popups: 5, 3 and 1 for the three presets, 0 when
     * nothing is chosen.
     */
    private int renovate = 0; //室内装修
    /**
     * The numeric filter bounds below use 0/0 for no selection and 10000 as the upper bound for
     * open-ended presets such as "170以上".
     */
    private int areaMin = 0;//建面最小值
    private int areaMax = 0;//建面最大值
    private int stairsRateMinMin = 0;//楼层比例（获取最小值）
    private int stairsRateMinMax = 0;//楼层比例（获取最大值）
    private int priceMin = 0;//价格最小值
    private int priceMax = 0;//价格最大值
    private String orientation = "";//朝向
    /**
     * Age bounds are kept as strings and turned into ints with StringUtil.toInt only when
     * HouseList is called, so "" means no age filter.
     */
    private String ageMax = ""; //房龄最大值
    private String ageMix = "";//房龄最小值
    /**
     * "1" for "整租", "2" for "合租", "" for no selection; only ZfGdPop sets it.
     */
    private String rentingType = ""; //租房类型
    /**
     * Total number of results, read from the first item's getCount() in each getInfo or
     * getRecommendData response; onLoadMore uses it to decide whether another page exists.
     */
    private int count;//总数据

    /**
     * Page size; each request asks for limit rows starting at row offset * limit.
     */
    private int limit = Config.limit; //条数
    /**
     * Zero-based page index rather than a row offset. Filter callbacks, getInfo and onRefresh
     * reset it to 0, and onLoadMore increments it.
     */
    private int offset = 0; //位置
    /**
     * The one list the adapter shows. Responses clear and refill it in place, or append to it, so
     * the adapter keeps the same reference.
     */
    private ArrayList<HouseInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        // Binding has to happen before initViews, which reads and configures the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, com.rent.zona.commponent.R.color.common_title_bg_color);
        StatusBarUtil.statusBarLightMode(this, false);
    }

    private void initViews() {
        // The handler is created before any listener that posts to it, since onTextChanged calls
        // handler.removeCallbacks and handler.postDelayed.
        handler = new NoLeakHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                final Bundle data = msg.getData();
                bundleReturn(data);
            }
        };
        secondHouseSrl.setOnLoadMoreListener(this);
        secondHouseSrl.setOnRefreshListener(this);
        // Runs first so that qyData, dtData and the name lists exist before the user can open the
        // area popup.
        initQyList();//初始化默认数据
        locationString = SaveCommand.getLocation();//定位地址
        // The extras must contain "title_tag"; every branch below and most methods compare against
        // it.
        Bundle mBundle = getIntent().getExtras();
        title_tag = mBundle.getString("title_tag");
        /*楼盘详情中的房源部分*/
        if (title_tag.equals("同小区房源")) {
            Serializable mVillageData1 = mBundle.getSerializable("villageData");
            String location=mBundle.getString("location");//获取当前城市区域
            mVillageData = (SecondHouseDetailsInfo.VillageDataBean) mVillageData1;
            mHouseSellType = mVillageData.getHouseSellType();//租房，二手房类型变量
            // For a sale village (1) only the price label changes. For a rent village (2) the
            // checkboxes get the rent labels, the expand toggle and the extra row are hidden, and
            // cb01 is unchecked.
            if (mHouseSellType == 1) {
                priceTv.setText("价格");
                houseSellType = 1;
            }
            if (mHouseSellType == 2) {
                priceTv.setText("租金");
                shouqiTextView.setVisibility(View.INVISIBLE);
                cb01.setText("住宅");
                cb01.setChecked(false);
                cb02.setText("公寓");
                cb03.setText("写字楼");
                iconLl01.setVisibility(View.GONE);
                houseSellType = 2;
            }
            // Replaces the stored location with the area passed by the caller, so recommendations
            // are searched in that area.
            locationString = location;//获取当前城市区域
            secondSearchEditText.setVisibility(View.GONE);
            secondSearchText.setVisibility(View.VISIBLE);
            village_id = mVillageData.getVillage_id();
            houseSellType = mVillageData.getHouseSellType();
            houseType = mVillageData.getHouseType();
            layout = mVillageData.getLayout();
            renovate = mVillageData.getRenovate();
            areaMin = mVillageData.getAreaMin();
            // The village's max values come back as strings and are turned into ints here;
            // getRecommendData later turns them back into strings for the request.
            areaMax = StringUtil.toInt(mVillageData.getAreaMax());
            stairsRateMinMin = mVillageData.getStairsRateMinMin();
            stairsRateMinMax = StringUtil.toInt(mVillageData.getStairsRateMinMax());
            priceMin = mVillageData.getPriceMin();
            priceMax = StringUtil.toInt(mVillageData.getPriceMax());
            orientation = mVillageData.getOrientation();
            getRecommendData(village_id);
        } else {
            // Sale and rent modes differ only in labels, checkbox texts and houseSellType; for any
            // other tag neither branch runs and houseSellType keeps its default of 1.
            title_tag = getIntent().getStringExtra("title_tag");
            if (title_tag.equals("二手房")) {
                priceTv.setText("价格");
                houseSellType = 1;
            }
            if (title_tag.equals("租房")) {
                priceTv.setText("租金");
                shouqiTextView.setVisibility(View.INVISIBLE);
                cb01.setText("住宅");
                cb02.setText("公寓");
                cb03.setText("写字楼");
                cb01.setChecked(false);
                iconLl01.setVisibility(View.GONE);
                houseSellType = 2;
            }
        }
        // Initial load; in same-village mode getInfo routes to getRecommendData as well.
        getInfo();
        commonEmpty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                getInfo();
            }
        });

        // The cursor is shown only while the search box has focus.
        secondSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    secondSearchEditText.setCursorVisible(true);// 再次点击显示光标
                } else {
                    secondSearchEditText.setCursorVisible(false);// 失去焦点隐藏光标
                }
            }
        });
        secondSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The typed text is trimmed here; the TextWatcher below stores the raw text.
                    case EditorInfo.IME_ACTION_SEARCH:
                        search = secondSearchEditText.getText().toString().trim();
                        // An empty search shows a toast and sends nothing.
                        if (StringUtil.isEmpty(search)) {
                            ToastUtil.showToast(getApplicationContext(), "请输入搜索的内容!");
                        } else {
                            entTime = System.currentTimeMillis();
                            // When the action comes within 800 ms of the last keystroke, nothing
                            // is sent here, because the debounced Runnable posted by onTextChanged
                            // will send the same query when its delay ends.
                            if (entTime - startTime > 800) {
                                villageTitle = search;
                                getInfo();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor action unconsumed, so the system's default
                // handling still runs.
                return false;
            }

        });
        /*延时操作*/
        Runnable barRun = new Runnable() {
            @Override
            public void run() {
                // Fires when the box has text, or when a previous search is still active. For
                // example, type "abc" and wait, and villageTitle becomes "abc"; then clear the
                // box, and search is "" while villageTitle is "abc", so the list reloads with no
                // title filter. With an empty box and no previous search, nothing is sent.
                if (!StringUtil.isEmpty(search) || !StringUtil.isEmpty(villageTitle)) {
                    villageTitle = search;
                    getInfo();
                }
            }
        };
        secondSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending Runnable and posts it again, so only a pause
                // of 800 ms after the last change triggers a search.
                if (barRun != null) {
                    handler.removeCallbacks(barRun);
                }
                search = s.toString();
                handler.postDelayed(barRun, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
                startTime = System.currentTimeMillis();
            }
        });

    }

    /**
     * Requests same-village recommendations using the current filter fields, with paging at offset
     * * limit. For example, with a limit of 10 and offset 2, rows start at 20. The bounds held as
     * int here are sent to recommend as strings.
     */
    private void getRecommendData(int village_id) {
        commonEmpty.setShowLoading();
        sendRequest(CommonServiceFactory.getInstance().commonService().recommend(locationString,
                village_id,
                houseSellType,
                houseType, layout,
                "",
                renovate,
                areaMin,
                areaMax + "",
                stairsRateMinMin,
                stairsRateMinMax + "",
                priceMin,
                priceMax + "",
                orientation,
                limit,
                offset * limit
        ), response -> {
            ArrayList<HouseInfo> data = response.data;
            // The total comes from the first row, so an empty page sets count to 0, and onLoadMore
            // then sees zero pages.
            if (data.size() > 0) {
                count = data.get(0).getCount();
            } else {
                count = 0;
            }
            // Page 0 replaces the list and builds a new adapter through setAdaper; later pages
            // append and only notify the adapter built earlier.
            if (offset == 0) {
                list.clear();
                list.addAll(data);
                if (list.size() == 0) {
                    commonEmpty.setNoData();
                } else {
                    setAdaper(list);
                    commonEmpty.setGone();
                }
            } else {
                list.addAll(data);
                if (list.size() == 0) {
                    commonEmpty.setNoData();
                } else {
                    mSecondHouseAdaper.notifyDataSetChanged();
                    commonEmpty.setGone();
                }
            }
            secondSearchText.setText("");
        }, e -> {
            // On failure the empty view shows its error state; tapping it calls getInfo again.
            commonEmpty.setError();
            e.printStackTrace();
        });
    }

    /**
     * Receives the data Bundle of every message the handler processes; its body is empty, so such
     * messages change nothing.
     */
    public void bundleReturn(Bundle data) {

    }

    /**
     * 解析数据
     */
    private void initQyList() {
        // Loads the bundled city.json and dt.json assets, parses them with Gson, and stores the
        // parsed objects in SaveCommand for other screens. It then copies their names into the two
        // lists the area popup shows.
        String json = getJson("city.json");
        String dtData = getJson("dt.json");
        AreaInfo mAreaInfo = GsonUtils.toObject(json, AreaInfo.class);
        SbwInfo mSbwInfo = GsonUtils.toObject(dtData, SbwInfo.class);
        SaveCommand.setAreaInfo(mAreaInfo);
        SaveCommand.setSbwInfo(mSbwInfo);
        qyData = mAreaInfo.getData();
        this.dtData = mSbwInfo.getData();
        for (int i = 0; i < qyData.size(); i++) {
            mGroupnameList.add(qyData.get(i).getShortname());
        }
        for (int i = 0; i < this.dtData.size(); i++) {
            mGroupnameList_two.add(this.dtData.get(i).getArea_name());
        }
        // Reads the first area's sub-areas, so city.json must have at least one top-level entry.
        grouplist = qyData.get(0).getSonArea();
    }

    /**
     * second_house_rv is bound here but has no case, so clicking the list itself does nothing; row
     * clicks go through the adapter's listener.
     */
    @OnClick({R.id.area_textView, R.id.back_frameLayout, R.id.chat_iv, R.id.paixu_textView, R.id.shouqi_textView, R.id.type_textView, R.id.wuye_textView, R.id.second_house_rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_textView:
                // The final 0 is passed to xfzzPop unchanged as its first constructor argument.
                setShowPupWindow(mGroupnameList, qyData, mGroupnameList_two, dtData, view, 0);
                break;
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.chat_iv:
                // Returns result code 1 with "currentItem" = 1 to the caller and closes, so the
                // calling MainActivity can switch tabs in its result handler.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("currentItem", 1);
                setResult(1, intent);
                finish();
                break;
            case R.id.paixu_textView:
                setShowPupGdWindow();
                break;

            case R.id.shouqi_textView:
                // When the row is expanded, the label becomes "更多" and the row is hidden;
                // otherwise the reverse. The flag flips afterwards to match.
                if (isZhanKai) {
                    shouqiTextView.setText("更多");
                    iconLl01.setVisibility(View.GONE);
                } else {
                    shouqiTextView.setText("收起");
                    iconLl01.setVisibility(View.VISIBLE);
                }
                isZhanKai = !isZhanKai;
                break;
            case R.id.type_textView:
                setShowPupHxWindow();
                break;
            case R.id.wuye_textView:
                setShowPupPriceWindow();
                break;
        }
    }

    /**
     * 户型popup
     */
    private void setShowPupHxWindow() {
        // The popup is built once; its callback resets paging and then reloads with the chosen
        // layout.
        if (mHxPop == null) {
            mHxPop = new HxPop(this, new HxPop.SelectPrice() {
                @Override
                public void SelectPrice(String price, String minEditText, String maxEditText) {
                    offset = 0;
                    // "不限" clears the layout filter and restores the default header text and
                    // colour. Any other choice is sent as-is as the layout code and shown
                    // highlighted.
                    if (price.equals("不限")) {
                        layout = "";
                        typeTv.setText("户型");
                        typeTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                    } else {
                        layout = price;
                        typeTv.setText(price);
                        typeTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                    }
                    getInfo();
                }
            });
        }
        PopupUtil.showPopup(this, mHxPop, popupLinearLayout, 0, 0);
    }

    /**
     * 更多popup（装修，建面，朝向，房龄，楼层）
     */
    private void setShowPupGdWindow() {
        // Sale mode opens GdPop and rent mode opens ZfGdPop. In same-village mode the title never
        // matches, so houseSellType alone decides.
        if (title_tag.equals("二手房") || houseSellType == 1) {
            if (mGdPop == null) {
                mGdPop = new GdPop(this, new GdPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String stringRs, String stringRo, String areaMin, String areaMax, String stringDir, String stringAge, String stringFlo) {
                        offset = 0;
                        /*室内装修*/
                        if (stringRs.equals("毛胚")) {
                            renovate = 5;
                        }
                        if (stringRs.equals("普通装修")) {
                            renovate = 3;
                        }
                        if (stringRs.equals("精装修")) {
                            renovate = 1;
                        }
                        if (stringRs.equals("")) {
                            renovate = 0;
                        }
                        /*建面范围*/
                        if (areaMin.equals("") || areaMax.equals("")) {
                            if (stringRo.equals("")) {
                                SecondHouseActivity.this.areaMin = 0;
                                SecondHouseActivity.this.areaMax = 0;
                            }
                            if (stringRo.equals("50以下")) {
                                SecondHouseActivity.this.areaMin = 0;
                                SecondHouseActivity.this.areaMax = 50;
                            }
                            if (stringRo.equals("50-70")) {
                                SecondHouseActivity.this.areaMin = 50;
                                SecondHouseActivity.this.areaMax = 70;
                            }
                            if (stringRo.equals("70-90")) {
                                SecondHouseActivity.this.areaMin = 70;
                                SecondHouseActivity.this.areaMax = 90;
                            }
                            if (stringRo.equals("90-110")) {
                                SecondHouseActivity.this.areaMin = 90;
                                SecondHouseActivity.this.areaMax = 110;
                            }
                            if (stringRo.equals("110-130")) {
                                SecondHouseActivity.this.areaMin = 110;
                                SecondHouseActivity.this.areaMax = 130;
                            }
                            if (stringRo.equals("130-150")) {
                                SecondHouseActivity.this.areaMin = 130;
                                SecondHouseActivity.this.areaMax = 150;
                            }
                            if (stringRo.equals("150-170")) {
                                SecondHouseActivity.this.areaMin = 150;
                                SecondHouseActivity.this.areaMax = 170;
                            }
                            if (stringRo.equals("170以上")) {
                                SecondHouseActivity.this.areaMin = 170;
                                SecondHouseActivity.this.areaMax = 10000;
                            }
                        } else {
                            // Both custom fields are filled here. Integer.valueOf throws
                            // NumberFormatException for text that is not an integer, so the popup
                            // must supply digits only.
                            int MINPRICE = Integer.valueOf(areaMin);
                            int MAXPRICE = Integer.valueOf(areaMax);
                            SecondHouseActivity.this.areaMin = MINPRICE;
                            SecondHouseActivity.this.areaMax = MAXPRICE;
                        }
                        /*朝向*/
                        if (stringDir.equals("")) {
                            orientation = "";

                        } else {
                            orientation = stringDir;
                        }
                        // Age presets become string bounds. For example, "5-10年内" gives ageMix "5"
                        // and ageMax "10", and "10年以上" uses "10000" as its upper bound.
                        if (stringAge.equals("")) {
                            ageMix = "";
                            ageMax = "";
                        } else {
                            if (stringAge.equals("2年内")) {
                                ageMix = "0";
                                ageMax = "2";
                            }
                            if (stringAge.equals("2-5年内")) {
                                ageMix = "2";
                                ageMax = "5";
                            }
                            if (stringAge.equals("5-10年内")) {
                                ageMix = "5";
                                ageMax = "10";
                            }
                            if (stringAge.equals("10年以上")) {
                                ageMix = "10";
                                ageMax = "10000";
                            }
                        }
                        /*楼层比例*/
                        if (stringFlo.equals("")) {
                            stairsRateMinMin = 0;
                            stairsRateMinMax = 0;

                        } else {
                            if (stringFlo.equals("6层以下")) {
                                stairsRateMinMin = 0;
                                stairsRateMinMax = 6;
                            }
                            if (stringFlo.equals("6-12层")) {
                                stairsRateMinMin = 6;
                                stairsRateMinMax = 12;
                            }
                            if (stringFlo.equals("12层以上")) {
                                stairsRateMinMin = 12;
                                stairsRateMinMax = 10000;
                            }
                        }

                        // The header is highlighted when any preset is chosen. Custom area numbers
                        // alone do not count, because only stringRo is tested.
                        if (!stringRo.equals("") || !stringRs.equals("") || !stringDir.equals("") || !stringAge.equals("") || !stringFlo.equals("")) {
                            gengduoTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));

                        } else {
                            gengduoTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                        }
                        getInfo();
                    }
                });
            }
            PopupUtil.showPopup(this, mGdPop, popupLinearLayout, 0, 0);
        }
        if (title_tag.equals("租房") || houseSellType == 2) {
            if (mZfGdPop == null) {
                mZfGdPop = new ZfGdPop(this, new ZfGdPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String stringRso, String areaMin, String p2, String p3, String p4, String p5, String p6) {
                        offset = 0;
                        if (stringRso.equals("毛胚")) {
                            renovate = 5;
                        }
                        if (stringRso.equals("普通装修")) {
                            renovate = 3;
                        }
                        if (stringRso.equals("精装修")) {
                            renovate = 1;
                        }
                        if (stringRso.equals("")) {
                            renovate = 0;
                        }
                        // "整租" sends rentingType "1", "合租" sends "2", and an empty choice clears
                        // it.
                        if (p6.equals("整租")) {
                            rentingType = "1";
                        }
                        if (p6.equals("合租")) {
                            rentingType = "2";
                        }
                        if (p6.equals("")) {
                            rentingType = "";
                        }
                        if (!stringRso.equals("") || !p6.equals("")) {
                            gengduoTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));

                        } else {
                            gengduoTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                        }
                        getInfo();
                    }
                });
            }
            PopupUtil.showPopup(this, mZfGdPop, popupLinearLayout, 0, 0);
        }
    }


    /**
     * 价格popup
     */
    private void setShowPupPriceWindow() {
        // Sale price popup; amounts are labelled in 万 and kept as whole numbers in priceMin and
        // priceMax.
        if (title_tag.equals("二手房") || houseSellType == 1) {
            if (mJgPop == null) {
                mJgPop = new JgPop(this, new JgPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String price, String minEditText, String maxEditText) {
                        offset = 0;
                        // Both custom fields are filled: they override any preset, and the header
                        // shows them. For example, "120" and "180" show "120-180万".
                        if (!minEditText.equals("") && !maxEditText.equals("")) {
                            int ZJminPrice = Integer.valueOf(minEditText);
                            int ZJmaxPrice = Integer.valueOf(maxEditText);
                            priceMin = ZJminPrice;
                            priceMax = ZJmaxPrice;
                            priceTv.setText(priceMin + "-" + priceMax + "万");
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (minEditText.equals("") && maxEditText.equals("")) {
                            if (price.equals("")) {
                                priceMin = 0;
                                priceMax = 0;
                            }
                            if (price.equals("100万以下")) {
                                priceMin = 0;
                                priceMax = 100;
                            }
                            if (price.equals("100-150万")) {
                                priceMin = 100;
                                priceMax = 150;
                            }
                            if (price.equals("150-200万")) {
                                priceMin = 150;
                                priceMax = 200;
                            }
                            if (price.equals("200-300万")) {
                                priceMin = 200;
                                priceMax = 300;
                            }
                            if (price.equals("300-400万")) {
                                priceMin = 300;
                                priceMax = 400;
                            }
                            if (price.equals("400-500万")) {
                                priceMin = 400;
                                priceMax = 500;
                            }
                            if (price.equals("500-800万")) {
                                priceMin = 500;
                                priceMax = 800;
                            }
                            if (price.equals("800万以上")) {
                                priceMin = 800;
                                priceMax = 10000;
                            }
                            priceTv.setText(price);
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (!StringUtil.isEmpty(minEditText) && StringUtil.isEmpty(maxEditText)) {
                            priceMin = (Integer.parseInt(minEditText));
                            priceMax = 10000;
                            priceTv.setText(priceMin + "-" + priceMax + "万");
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (!StringUtil.isEmpty(maxEditText) && StringUtil.isEmpty(minEditText)) {
                            priceMin = 0;
                            priceMax = (Integer.parseInt(maxEditText));
                            priceTv.setText(priceMin + "-" + priceMax + "万");
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        }
                        // With nothing chosen at all, the preset branch above has already set both
                        // bounds to 0 and the header text to ""; this restores the default "价格"
                        // label and colour.
                        if (price.equals("") && minEditText.equals("") && maxEditText.equals("")) {
                            priceTv.setText("价格");
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                        }
                    }
                }, checkPrice);
            }
            PopupUtil.showPopup(this, mJgPop, popupLinearLayout, 0, 0);
        }
        if (title_tag.equals("租房") || houseSellType == 2) {
            // Paging is reset once a rent choice is made.
            if (mZjPop == null) {
                mZjPop = new ZjPop(this, new ZjPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String price, String minEditText, String maxEditText) {
                        offset = 0;
                        // Rent amounts follow the same four cases as the sale popup, but their
                        // header text has no 万 suffix. For example, "1000-1500" gives priceMin
                        // 1000 and priceMax 1500.
                        if (!minEditText.equals("") && !maxEditText.equals("")) {

                            int ZJminPrice = Integer.valueOf(minEditText);
                            int ZJmaxPrice = Integer.valueOf(maxEditText);
                            priceMin = ZJminPrice;
                            priceMax = ZJmaxPrice;
                            priceTv.setText(priceMin + "-" + priceMax);
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (minEditText.equals("") && maxEditText.equals("")) {
                            if (price.equals("")) {
                                priceMin = 0;
                                priceMax = 0;
                            }
                            if (price.equals("500以下")) {
                                priceMin = 0;
                                priceMax = 500;
                            }
                            if (price.equals("500-800")) {
                                priceMin = 500;
                                priceMax = 800;
                            }
                            if (price.equals("800-1000")) {
                                priceMin = 800;
                                priceMax = 1000;
                            }
                            if (price.equals("1000-1500")) {
                                priceMin = 1000;
                                priceMax = 1500;
                            }
                            if (price.equals("1500-2000")) {
                                priceMin = 1500;
                                priceMax = 2000;
                            }
                            if (price.equals("2000-3000")) {
                                priceMin = 2000;
                                priceMax = 3000;
                            }
                            if (price.equals("3000-5000")) {
                                priceMin = 3000;
                                priceMax = 5000;
                            }
                            if (price.equals("5000以上")) {
                                priceMin = 5000;
                                priceMax = 10000;
                            }
                            priceTv.setText(price);
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (!StringUtil.isEmpty(minEditText) && StringUtil.isEmpty(maxEditText)) {
                            priceMin = (Integer.parseInt(minEditText));
                            priceMax = 10000;
                            priceTv.setText(priceMin + "-" + priceMax);
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        } else if (!StringUtil.isEmpty(maxEditText) && StringUtil.isEmpty(minEditText)) {
                            priceMin = 0;
                            priceMax = (Integer.parseInt(maxEditText));
                            priceTv.setText(priceMin + "-" + priceMax);
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                            getInfo();
                        }
                        // With nothing chosen, the header returns to "租金" in the default colour.
                        if (price.equals("") && minEditText.equals("") && maxEditText.equals("")) {
                            priceTv.setText("租金");
                            priceTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                        }
                    }
                });
            }
            PopupUtil.showPopup(this, mZjPop, popupLinearLayout, 0, 0);
        }
    }


    /**
     * The type checkboxes work like radio buttons through setCbStates. Each click sets houseType
     * and reloads from the first page.
     */
    @OnClick({R.id.cb_01, R.id.cb_02, R.id.cb_03, R.id.cb_04, R.id.cb_05, R.id.cb_06})
    public void onViewClicked02(View view) {
        switch (view.getId()) {
            case R.id.cb_01:
                str_type = "全部";
                setCbStates(cb01);
                // The code depends on the mode. In rent mode cb01 to cb03 carry the labels set in
                // initViews and map to 1, 6 and 3; in sale mode they map to 0, 1 and 6. For
                // example, the rent-mode cb03 "写字楼" sends 3, the same code as cb04.
                houseType = houseSellType == 2 ? 1 : 0;
                getInfo();
                break;
            case R.id.cb_02:
                str_type = "住宅";
                setCbStates(cb02);
                houseType = houseSellType == 2 ? 6 : 1;
                getInfo();
                break;
            case R.id.cb_03:
                str_type = "公寓";
                houseType = houseSellType == 2 ? 3 : 6;
                setCbStates(cb03);
                getInfo();
                break;
            case R.id.cb_04:
                houseType = 3;
                str_type = "写字楼";
                setCbStates(cb04);
                getInfo();
                break;
            case R.id.cb_05:
                houseType = 4;
                str_type = "商铺";
                setCbStates(cb05);
                getInfo();
                break;
            case R.id.cb_06:
                houseType = 2;
                str_type = "别野";
                setCbStates(cb06);
                getInfo();
                break;
        }
    }

    /**
     * 区域popup选择
     */

    public void setShowPupWindow(final List<String> mGroupnameList1, final List<AreaInfo.AreaBean> mGroupnameList2, final List<String> mGroupnameList3, final List<SbwInfo.SbwBean> mGroupnameList4, View v, int object) {
        // The popup and its lists are fixed at the first call; later calls only show it again.
        if (mPopupWindow == null) {
            mPopupWindow = new xfzzPop(object, mGroupnameList1, mGroupnameList2, mGroupnameList3, mGroupnameList4, this, new xfzzPop.SureCategory() {

                @Override
                public void sureCategory(String category, String s1, String s2, int position) {
                    // "当前定位" clears locationString, so requests go out with no area; any other s2
                    // becomes the area sent to the server.
                    if (s2.equals("当前定位")) {
                        locationString = "";
                    } else {
                        locationString = s2;
                    }
                    // The header text prefers the sub-choice s1 when it is set, and falls back to
                    // category; with both "不限" it returns to "区域" in the default colour.
                    if (category.equals("不限") && s1.equals("不限")) {
                        areaTv.setText("区域");
                        areaTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
                    }
                    if (category.equals("不限") && !s1.equals("不限")) {
                        areaTv.setText(s1);
                        areaTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                    }
                    if (!category.equals("不限") && s1.equals("不限")) {
                        areaTv.setText(category);
                        areaTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                    }
                    if (!category.equals("不限") && !s1.equals("不限")) {
                        areaTv.setText(s1);
                        areaTv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
                    }
                    // Paging is reset before reloading, so the new area always starts from the
                    // first page.
                    offset = 0;
                    getInfo();
                }
            }, new xfzzPop.CancelCategory() {
                @Override
                public void cancelCategory() {
                    // Dismissing without a choice only clears the header's selected state; the
                    // filters stay as they were.
                    areaTextView.setSelected(false);
                }
            });
        }
        PopupUtil.showPopup(this, mPopupWindow, popupLinearLayout, 0, 0);
    }


    /**
     * 控制类型条件按钮
     */
    private void setCbStates(CheckBox cb) {
        // Unchecks all six boxes and then checks the clicked one, so exactly one type stays
        // selected even though each CheckBox toggles on its own.
        cb01.setChecked(false);
        cb02.setChecked(false);
        cb03.setChecked(false);
        cb04.setChecked(false);
        cb05.setChecked(false);
        cb06.setChecked(false);
        cb.setChecked(true);
    }

    /**
     * Reads a text asset line by line and joins the lines without separators, which is enough for
     * JSON; the reader is closed by try-with-resources. On IOException whatever was read so far is
     * returned, possibly an empty string.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getApplicationContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // count / limit is integer division. For example, count 25 with limit 10 gives page 2:
        // offset goes 0→1 and 1→2 and both load, then 2→3 fails the test and only ends the
        // load-more animation. offset stays incremented even when nothing is loaded.
        int page = count / limit;
        this.offset++;
        if (page >= this.offset) {
            getLoadMoreInfo();
            // Loading is reported finished after a fixed 1000 ms delay rather than when the
            // response arrives.
            secondHouseSrl.finishLoadMore(1000);
        } else {
            secondHouseSrl.finishLoadMore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over at page 0 and takes the current box text as the title filter, so a refresh
        // applies what is typed even before the debounce fires.
        offset = 0;
        villageTitle = "" + secondSearchEditText.getText().toString();
        // Because offset is 0, getLoadMoreInfo clears and rebuilds the list. It does not update
        // count, so onLoadMore keeps using the total from the last getInfo or getRecommendData
        // response.
        getLoadMoreInfo();
        secondHouseSrl.finishRefresh(1000);
    }

    private void getInfo() {
        // Every filter change comes through here, so resetting offset means a new filter always
        // starts from the first page.
        offset = 0;
        if (title_tag.equals("同小区房源")) {
            getRecommendData(village_id);
        } else {
            commonEmpty.setShowLoading();
            // HouseList takes ageMax before ageMix, and both are converted from their stored
            // strings with StringUtil.toInt.
            sendRequest(CommonServiceFactory.getInstance().commonService().HouseList(locationString,
                    houseSellType,
                    houseType,
                    layout,
                    villageTitle,
                    renovate,
                    areaMin,
                    areaMax,
                    stairsRateMinMin,
                    stairsRateMinMax,
                    priceMin,
                    priceMax,
                    orientation,
                    StringUtil.toInt(ageMax),
                    StringUtil.toInt(ageMix),
                    rentingType,
                    limit,
                    offset * limit
            ), response -> {
                ArrayList<HouseInfo> data = response.data;
                // As in getRecommendData, the total is taken from the first row, and an empty
                // response makes count 0.
                if (data.size() > 0) {
                    count = data.get(0).getCount();
                } else {
                    count = 0;
                }
                if (offset == 0) {
                    list.clear();
                    list.addAll(data);
                    // The current list is stored in SaveCommand after every successful response,
                    // for use outside this screen.
                    SaveCommand.setSecondHouseList(list);
                    if (list.size() == 0) {
                        commonEmpty.setNoData();
                    } else {
                        setAdaper(list);
                        commonEmpty.setGone();
                    }
                } else {
                    list.addAll(data);
                    SaveCommand.setSecondHouseList(list);
                    if (list.size() == 0) {
                        commonEmpty.setNoData();
                    } else {
                        mSecondHouseAdaper.notifyDataSetChanged();
                        commonEmpty.setGone();
                    }
                }
            }, e -> {
                commonEmpty.setError();
                e.printStackTrace();
            });
        }
    }

    /**
     * 加载更多
     */
    private void getLoadMoreInfo() {
        // Load-more and refresh path. Unlike getInfo, it does not show the loading state, does not
        // set count and does not store the list in SaveCommand; in same-village mode it delegates
        // to getRecommendData, which does set count.
        if (title_tag.equals("同小区房源")) {
            getRecommendData(village_id);
        } else {
            sendRequest(CommonServiceFactory.getInstance().commonService().HouseList(locationString,
                    houseSellType,
                    houseType,
                    layout,
                    villageTitle,
                    renovate,
                    areaMin,
                    areaMax,
                    stairsRateMinMin,
                    stairsRateMinMax,
                    priceMin,
                    priceMax,
                    orientation,
                    StringUtil.toInt(ageMax),
                    StringUtil.toInt(ageMix),
                    rentingType,
                    limit,
                    offset * limit
            ), response -> {
                ArrayList<HouseInfo> data = response.data;
                // Page 0 (a refresh) replaces the rows and rebuilds the adapter; later pages
                // append and notify the existing adapter.
                if (offset == 0) {
                    list.clear();
                    list.addAll(data);
                    if (list.size() == 0) {
                        commonEmpty.setNoData();
                    } else {
                        setAdaper(list);
                        commonEmpty.setGone();
                    }
                } else {
                    list.addAll(data);
                    if (list.size() == 0) {
                        commonEmpty.setNoData();
                    } else {
                        mSecondHouseAdaper.notifyDataSetChanged();
                    }
                }
            }, e -> {
                commonEmpty.setError();
                e.printStackTrace();
            });
        }

    }

    /**
     * Builds a new adapter over the shared list each time page 0 loads. Its convert method fills
     * each row from HouseInfo, using the sale layout (esf_ll) for "二手房" and the rent layout
     * (zf_ll) for every other title.
     */
    private void setAdaper(ArrayList<HouseInfo> list) {
        secondHouseRv.setLayoutManager(new LinearLayoutManager(this));
        mSecondHouseAdaper = new SecondHouseAdaper(getApplicationContext(), R.layout.item_house, list) {

            @Override
            protected void convert(BaseViewHolder holder, Object item, int position) {
                final HouseInfo mBean = ((HouseInfo) item);
                // The photo path from the server is appended to Config.imgUrl to form the image
                // URL.
                holder.setGlideImageView(R.id.imgUrl_imageView, Config.imgUrl + mBean.getPhoto());
                if (title_tag.equals("二手房")) {
                    holder.getView().findViewById(R.id.esf_ll).setVisibility(View.VISIBLE);
                    TextView icontv01 = (TextView) holder.getView().findViewById(R.id.icon_tv01);
                    TextView icontv02 = (TextView) holder.getView().findViewById(R.id.icon_tv02);
                    TextView icontv03 = (TextView) holder.getView().findViewById(R.id.icon_tv03);
                    TextView price_tv = (TextView) holder.getView().findViewById(R.id.price_tv);
                    TextView layout_tv = (TextView) holder.getView().findViewById(R.id.layout_tv);
                    LinearLayout esf_trait_linear = (LinearLayout) holder.getView().findViewById(R.id.esf_trait_linear);
                    List<String> trait = mBean.getTrait();
                    // All badge views are hidden first, because recycled row views may still show
                    // badges from an earlier item.
                    esf_trait_linear.setVisibility(View.GONE);
                    icontv01.setVisibility(View.GONE);
                    icontv02.setVisibility(View.GONE);
                    icontv03.setVisibility(View.GONE);
                    // Only lists of exactly one, two or three traits show badges, each with its
                    // own fixed tint. An empty list, or one with more than three entries, leaves
                    // the badges and their container hidden.
                    if (trait.size() > 0 && trait.size() == 1) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        icontv01.setVisibility(View.VISIBLE);
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    }
                    if (trait.size() > 1 && trait.size() == 2) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                        holder.setText(R.id.icon_tv02, trait.get(1) + "");
                        icontv02.setVisibility(View.VISIBLE);
                        icontv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                    }
                    if (trait.size() > 2 && trait.size() == 3) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        icontv01.setVisibility(View.VISIBLE);
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                        holder.setText(R.id.icon_tv02, trait.get(1) + "");
                        icontv02.setVisibility(View.VISIBLE);
                        icontv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                        holder.setText(R.id.icon_tv03, trait.get(2) + "");
                        icontv03.setVisibility(View.VISIBLE);
                        icontv03.setBackgroundColor(Color.parseColor("#20f35d14"));
                    }
                    layout_tv.setText(mBean.getLayout() + " " + mBean.getArea() + "㎡");
                    holder.setText(R.id.houseName_textView, mBean.getTitle());
                    ((TextView) holder.getView().findViewById(R.id.commission_tv01)).setText(mBean.getCommission());
                    // Sale rows format the price with mode 2 of CommonManager.priceHanding.
                    price_tv.setText(CommonManager.priceHanding(mBean.getPrice(), 2));
                } else {
                    holder.getView().findViewById(R.id.zf_ll).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView().findViewById(R.id.commission_tv02)).setText(mBean.getSubtitle());
                    holder.setText(R.id.houseName_textView02, mBean.getTitle());
                    TextView price_tv = (TextView) holder.getView().findViewById(R.id.price_tv02);
                    TextView layout_tv = (TextView) holder.getView().findViewById(R.id.layout_tv02);
                    // Same-village rows use the rent layout but pick the price format from the
                    // village's sell type: 2 for sale and 3 for rent. Plain rent rows always use
                    // 3.
                    if (title_tag.equals("同小区房源")) {
                        if (mHouseSellType == 1) {
                            price_tv.setText(CommonManager.priceHanding(mBean.getPrice(), 2));
                        } else if (mHouseSellType == 2) {
                            price_tv.setText(CommonManager.priceHanding(mBean.getPrice(), 3));
                        }
                    } else {
                        price_tv.setText(CommonManager.priceHanding(mBean.getPrice(), 3));
                    }
                    layout_tv.setText(mBean.getLayout() + " " + mBean.getArea() + "㎡");
                    TextView icontv01 = (TextView) holder.getView().findViewById(R.id.icon_tv0101);
                    TextView icontv02 = (TextView) holder.getView().findViewById(R.id.icon_tv0202);
                    TextView icontv03 = (TextView) holder.getView().findViewById(R.id.icon_tv0303);
                    LinearLayout esf_trait_linear = (LinearLayout) holder.getView().findViewById(R.id.zf_trait_linear);
                    List<String> trait = mBean.getTrait();
                    esf_trait_linear.setVisibility(View.GONE);
                    icontv01.setVisibility(View.GONE);
                    icontv02.setVisibility(View.GONE);
                    icontv03.setVisibility(View.GONE);
                    // These badge rules match the sale rows, but apply to the rent layout's own
                    // views.
                    if (trait.size() > 0 && trait.size() == 1) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    }
                    if (trait.size() > 1 && trait.size() == 2) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                        holder.setText(R.id.icon_tv0202, trait.get(1) + "");
                        icontv02.setVisibility(View.VISIBLE);
                        icontv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                    }
                    if (trait.size() > 2 && trait.size() == 3) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icontv01.setVisibility(View.VISIBLE);
                        icontv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                        holder.setText(R.id.icon_tv0202, trait.get(1) + "");
                        icontv02.setVisibility(View.VISIBLE);
                        icontv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                        holder.setText(R.id.icon_tv0303, trait.get(2) + "");
                        icontv03.setVisibility(View.VISIBLE);
                        icontv03.setBackgroundColor(Color.parseColor("#20f35d14"));
                    }

                }

            }
        };

        // The adapter is attached and then refreshed at once, since the list was already filled
        // before setAdaper was called.
        secondHouseRv.setAdapter(mSecondHouseAdaper);
        mSecondHouseAdaper.notifyDataSetChanged();
        mSecondHouseAdaper.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                Intent intent = new Intent(getApplicationContext(), HouseDetailsActivity_second.class);
                // The clicked position indexes the shared list, which stays in step with the
                // adapter because both hold the same ArrayList. The details screen receives the
                // house id and "SecondHouseActivity" as the opening screen.
                intent.putExtra("house_id", list.get(position).getId());
                intent.putExtra("tag_activity", "SecondHouseActivity");
                startActivity(intent);
            }
        });

    }
}
