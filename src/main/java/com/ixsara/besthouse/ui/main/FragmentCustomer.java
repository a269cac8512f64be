/*
 * Shows the signed-in user's customer list, fetched a page at a time and narrowed by a sort order,
 * an intended house category and property type, layout, grade, follow-up and viewing filters, and
 * a debounced search box. Every fetch goes through requestData. It turns the current filter fields
 * into request codes, fills two parallel parameter maps, signs one and posts the other, then
 * updates the adapter, empty view, result count and SaveCommand from the response. The three
 * popups and the search box only change fields and then call requestData with flag 0.
 * Pull-to-refresh uses flag 2, and load-more uses flag 1 with an offset. The last maps sent are
 * kept in static fields so that onResume, refresh and load-more repeat the same query.
 */
package com.ixsara.besthouse.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerPopupChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.custom.AddCustomerActivityBase;
import com.ixsara.besthouse.ui.custom.CustomerDetailActivityBase;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.widget.ChoosePop;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.PxPop;
import com.ixsara.besthouse.widget.WantPop;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.rent.zona.commponent.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Layout is injected from the annotation. The base class's initView, init2 and initWidget hooks
 * build the views, the filter data and the listeners, and this class serves as both the refresh
 * and the load-more listener.
 */
@ViewInjectLayout(R.layout.main_customer)
public class FragmentCustomer extends BaseHouseFragment implements OnLoadMoreListener, OnRefreshListener {

    private Toolbar customer_toolbar;
    private RecyclerView customerRecyclerView;
    private CommonEmptyView emptyView;
    /**
     * setIntnet_tv opens the system wireless settings and refresh_tv re-runs the query; info_tv
     * shows the "found N customers" count after each load.
     */
    private TextView customerPaixuTextView, customerAreaTextView, customerChooseTextView,setIntnet_tv,refresh_tv,info_tv;
    private EditText customerSearchEditText;
    private LinearLayout popupLinearLayout;
    private FrameLayout add_customer_frameLayout;
    /**
     * Side panel that the search box, the add button and the back key close when it is showing.
     */
    private SuspensionWindow choosePopup;
    private CustomerAdapter customerAdapter;
    private AreaListViewAdapter<HouseSort> areaAdapter1;
    /**
     * Five filter groups for ChoosePop in the fixed order layout, grade, budget, follow-up and
     * viewing; widgetClick reads them back by index.
     */
    private List<PersonalTypeBean> chooselist;
    private AreaListViewAdapter<String> areaAdapter2;
    private List<HouseType> houseTpye;
    private List<HouseSort> houseSort;
    /**
     * Category and property-type labels last picked in WantPop, passed back to it so it reopens on
     * the same choice.
     */
    private String houseSortString = "";
    private String houseTypeString = "";
    /**
     * Static indices into houseSort and its type list; they pick which type list areaAdapter2
     * starts with (0 and 0 unless assigned elsewhere).
     */
    private static int oldPosition1;
    private static int oldPosition2;
    private SmartRefreshLayout smartRefresh;
    private PxPop mPxPop;
    private WantPop mWantPop;
    private ChoosePop mChoosePop;
    private CustomerPopupChooseAdapter adapter;
    /**
     * Filter labels as picked in ChoosePop; grade and huxing are mapped to level and huxingInt,
     * following and daikanString are sent as the labels themselves, and the prices are re-read
     * from SaveCommand on every request.
     */
    private String grade = "", huxing = "", minPrice = "", maxPrice = "", following = "", daikanString = "";
    /**
     * Current search text; the TextWatcher overwrites it on every change, including when the box
     * is cleared after a response.
     */
    private String search = "";
    /**
     * Sort label from PxPop; requestData maps it to orderBy and sortType.
     */
    private String checkPaixu = "";
    /**
     * Working parameter maps: hashMap is the input for the sign and map is what is posted, so both
     * must receive the same keys.
     */
    private HashMap<String, String> hashMap;
    private SimpleArrayMap<String, String> map;
    /**
     * The maps used by the most recent requestData call, shared statically so that onResume,
     * onRefresh and onLoadMore repeat that exact query.
     */
    private static HashMap<String, String> newHashMap;
    private static SimpleArrayMap<String, String> newMap;
    private String orderBy = "";
    private String sortType = "";
    /**
     * Codes sent to the server: houseType for the category, typeInt for the property type, level
     * for the grade and huxingInt for the layout; an empty string means no filter.
     */
    private String houseType = "";
    private String typeInt = "";
    private String level = "";
    private String huxingInt = "";
    /**
     * Number of pages shown so far, starting at 1; onLoadMore multiplies it by Config.limit to get
     * the offset.
     */
    private int page = 1;
    /**
     * Time of the last text change (startTime) and of the last keyboard search action (entTime),
     * compared to avoid a second request while the debounce is pending.
     */
    private long startTime;
    private long entTime;
    private Handler handler;

    @Override
    public void init2() {

        // The cast requires the toolbar's parent to be a LinearLayout. Its top margin is set to
        // the status bar height so the toolbar sits below the status bar. customer_toolbar is
        // assigned in initView, which therefore has to run first.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customer_toolbar.getLayoutParams();
        int statusHeight = StatusBarUtil.getStatusBarHeight(getContext());
        layoutParams.setMargins(0, statusHeight, 0, 0);// 通过自定义坐标来放置你的控件
        customer_toolbar.setLayoutParams(layoutParams);

        // Rebuilds the static option lists before they are wrapped, so each group starts with
        // nothing selected.
        initList();
        PersonalTypeBean type1 = new PersonalTypeBean("户型", huXingList);
        PersonalTypeBean type2 = new PersonalTypeBean("等级", dengJiList);
        // Budget has no option list. Prices are entered in the popup and read from SaveCommand,
        // which is why widgetClick skips index 2.
        PersonalTypeBean type3 = new PersonalTypeBean("预算", null);
        PersonalTypeBean type4 = new PersonalTypeBean("跟进", genJinList);
        PersonalTypeBean type5 = new PersonalTypeBean("带看", daiKanList);
        chooselist = new ArrayList<>();
        chooselist.add(type1);
        chooselist.add(type2);
        chooselist.add(type3);
        chooselist.add(type4);
        chooselist.add(type5);

        String[] springArray1 = {"新房", "二手房", "租房"};
        String[] springArray3 = {"住宅", "写字楼", "公寓", "别墅", "商铺"};
        String[] springArray4 = {"住宅", "写字楼", "公寓"};
        List<String> houseTypeLists = new ArrayList<String>();
        for (int i = 0; i < springArray3.length; i++) {

            houseTypeLists.add(i, springArray3[i]);

        }
        List<String> houseTypeLists2 = new ArrayList<String>();
        for (int i = 0; i < springArray4.length; i++) {

            houseTypeLists2.add(i, springArray4[i]);

        }
        // One HouseType per category, in the same order as springArray1: the first two offer all
        // five property types and the third offers only three.
        houseTpye = new ArrayList<>();
        houseTpye.add(new HouseType(context, houseTypeLists));
        houseTpye.add(new HouseType(context, houseTypeLists));
        houseTpye.add(new HouseType(context, houseTypeLists2));
        houseSort = new ArrayList<>();
        for (int i = 0; i < springArray1.length; i++) {

            // Each category gets the whole houseTpye list; WantPop picks the matching entry by
            // position.
            houseSort.add(new HouseSort(context, houseTpye, springArray1[i]));
        }

        areaAdapter1 = new AreaListViewAdapter<>(houseSort, context);
        // Starts the second list with the property types of the category at oldPosition1, entry
        // oldPosition2.
        areaAdapter2 = new AreaListViewAdapter<String>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition2).getList(), context);
    }

    //户型
    String huXing[] = {"不限", "一室", "二室", "三室", "四室", "五室及以上"};
    /**
     * Static option lists, rebuilt by initList; their HouseTypeEntity flags hold the selected
     * state that ChoosePop displays.
     */
    private static List<HouseTypeEntity> huXingList;
    //等级
    String dengJi[] = {"A级", "B级", "C级"};
    private static List<HouseTypeEntity> dengJiList;
    //跟进
    final String genJin[] = {"全部", "3天内跟进", "7天内跟进", "7天未跟进"};
    private static List<HouseTypeEntity> genJinList;
    //带看
    String daiKan[] = {"全部", "已带看", "即将带看"};
    private static List<HouseTypeEntity> daiKanList;

    /**
     * Wraps each label array in HouseTypeEntity objects with the flag false, in array order, so
     * index 0 of huXingList is the no-limit option.
     */
    private void initList() {
        huXingList = new ArrayList<>();
        dengJiList = new ArrayList<>();
        genJinList = new ArrayList<>();
        daiKanList = new ArrayList<>();
        for (int i = 0; i < huXing.length; i++) {
            HouseTypeEntity entity = new HouseTypeEntity(huXing[i], false);
            huXingList.add(entity);
        }
        for (int i = 0; i < dengJi.length; i++) {
            HouseTypeEntity entity = new HouseTypeEntity(dengJi[i], false);
            dengJiList.add(entity);
        }
        for (int i = 0; i < genJin.length; i++) {
            HouseTypeEntity entity = new HouseTypeEntity(genJin[i], false);
            genJinList.add(entity);
        }
        for (int i = 0; i < daiKan.length; i++) {
            HouseTypeEntity entity = new HouseTypeEntity(daiKan[i], false);
            daiKanList.add(entity);
        }
    }

    /**
     * Sends one customer-list request built from the fields and the two maps. flag 0 is a fresh
     * load, 1 a load-more and 2 a pull-to-refresh; alertShow decides whether the loading view is
     * shown. The given maps are modified in place and become newHashMap and newMap.
     */
    private void requestData(final HashMap<String, String> hashMap, final SimpleArrayMap<String, String> map, final boolean alertShow, final int flag) {
        // Any other label, including the initial empty one, leaves orderBy and sortType as they
        // were, so an unsorted first load sends empty strings.
        switch (checkPaixu){
            case "默认排序":
                orderBy = "id";
                sortType = "DESC";
                break;
            case "录入时间排序":
                orderBy = "create_time";
                sortType = "DESC";
                break;
        }
        minPrice = StringUtil.isEmpty(SaveCommand.getMinPricePop())? "": SaveCommand.getMinPricePop();
        maxPrice = StringUtil.isEmpty(SaveCommand.getMaxPricePop())? "": SaveCommand.getMaxPricePop();
        // Every request other than a load-more starts again at the first page, so any offset put
        // in by onRefresh or an earlier load-more is dropped and page goes back to 1.
        if (flag != 1) {
            hashMap.remove("offset");
            map.remove("offset");
            page = 1;
        }
        // A load-more keeps the search its list was fetched with, though the box was cleared.
        String searchValue = flag == 1 && hashMap.get("search_value") != null ? hashMap.get("search_value") : search;
        hashMap.put("appid", Config.appid);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");//用户id
        hashMap.put("order_by", orderBy);
        hashMap.put("sortType", sortType);
        hashMap.put("search_value", searchValue);
        hashMap.put("house_type",houseType);
        hashMap.put("property_type", typeInt);
        hashMap.put("grade", level);
        hashMap.put("layout", huxingInt);
        hashMap.put("budget_money_min", minPrice);
        hashMap.put("budget_money_max", maxPrice);
        hashMap.put("following", following);
        hashMap.put("daikan", daikanString);
        // The sign is computed over hashMap after all of its entries are set, so any key added to
        // map must also be added to hashMap before this call, or the two will differ.
        String newSign = CommonManager.getSign(hashMap);
        map.put("appid", Config.appid);
        map.put("limit", Config.limit + "");
        map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");//用户id
        map.put("order_by", orderBy);
        map.put("sortType", sortType);
        map.put("search_value", searchValue);
        map.put("house_type",houseType);
        map.put("property_type", typeInt);
        map.put("grade", level);
        map.put("layout", huxingInt);
        map.put("budget_money_min", minPrice);
        map.put("budget_money_max", maxPrice);
        map.put("following", following);
        map.put("daikan", daikanString);
        map.put("sign", newSign);

        // From here on, onResume, onRefresh and onLoadMore reuse these same instances, which still
        // hold every value just sent.
        newHashMap = hashMap;
        newMap = map;
        if (alertShow) {
            emptyView.setShowLoading();
        }
        // Only map, which carries the sign, is posted.
        HttpOK.postHttpMap(Config.myCustomer, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null activity means the fragment is no longer attached, so the result is
                // dropped without touching any views.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the loading view if it was shown, then switches to the error state
                        // with the retry button.
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        emptyView.setError();
                        // Only the spinner that started this request is stopped: load-more for
                        // flag 1 and refresh for flag 2.
                        switch (flag) {
                            case 0:

                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        ToastUtil.showToast(FragmentCustomer.this.context, "网络请求失败，请检查！");
                        // Clearing the box runs the TextWatcher, which resets search to empty.
                        customerSearchEditText.setText("");
                    }
                });

            }

            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Runs before the body is parsed, so the loading view and spinners are cleared
                // even when parsing fails below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 0:

                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }

                        // This fires the TextWatcher: search becomes empty and the debounced
                        // runnable does nothing, so the next fresh load is unfiltered unless new
                        // text is typed.
                        customerSearchEditText.setText("");//刷新成功后置空
                    }
                });
                // Any non-200 code shows the error view. The body is read at most once, here.
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    //解析json判断status值
                    final customerResultCode tableResultCode = GsonUtils.toObject(result, customerResultCode.class);
                    // A null parse result, status or data throws inside this try and is only
                    // logged; a null list counts as an empty page. The loading view and refresh
                    // spinner were already cleared by the runnable above.
                    try {
                        String status = tableResultCode.getStatus();
                        final String info = tableResultCode.getInfo();
                        if (status.equals("y")) {
                            customerResultCode.data da = tableResultCode.getData();
                            // The data object and the row list are stored in SaveCommand for other
                            // screens to use.
                            SaveCommand.setCustomerData(da);
                            final List<customerResultCode.data.CustomerCommand> list = da.getList() != null ? da.getList() : new ArrayList<customerResultCode.data.CustomerCommand>();
                            SaveCommand.setCustomerCommandList(list);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A short page means there is nothing more to load. With a
                                    // limit of 10, a reply of 7 rows turns load-more off and a
                                    // reply of 10 keeps it on.
                                    if (list.size() < Config.limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    switch (flag) {
                                        case 0:
                                            // Flags 0 and 2 replace the whole list and show the
                                            // no-data view when it is empty.
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            customerAdapter.setList(list);
                                            info_tv.setVisibility(View.VISIBLE);
                                            info_tv.setText("为您找到" + list.size() + "个客户");
                                            customerAdapter.notifyDataSetChanged();

                                            SaveCommand.setCustomerCommandList(list);//newData
                                            break;
                                        case 1:
                                            // page advances on every load-more reply. When the
                                            // page is empty, addAll returns false and the adapter
                                            // and count are left as they are.
                                            page++;
                                            List<customerResultCode.data.CustomerCommand> oldData = customerAdapter.getList();
                                            if (oldData.addAll(list)) {
                                                customerAdapter.setList(oldData);
                                                info_tv.setVisibility(View.VISIBLE);
                                                info_tv.setText("为您找到" + oldData.size() + "个客户");
                                                customerAdapter.notifyDataSetChanged();

                                                SaveCommand.setCustomerCommandList(oldData);//newData
                                            }

                                            break;
                                        case 2:
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            customerAdapter.setList(list);
                                            info_tv.setVisibility(View.VISIBLE);
                                            info_tv.setText("为您找到" + list.size() + "个客户");
                                            customerAdapter.notifyDataSetChanged();

                                            SaveCommand.setCustomerCommandList(list);//newData
                                            break;
                                    }
                                }
                            });

                        } else  //提醒错误返回
                        {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the status is not the success value, the server's info
                                    // text is shown as a toast and the list is left unchanged.
                                    ToastUtil.showToast(context, info);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();

                        }
                    });
                }
            }


        }, map);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // First load after the views are found; no loading overlay, and the maps are the fields
        // set up in initView.
        requestData(hashMap, map, false, 0);
    }

    @Override
    public void widgetClick(View v) {
        // Value written into the flag of each option that matches the current selection before
        // ChoosePop opens.
        Boolean isHuXingSelected = true, isDengJiSelected = true, isGenJinSelected = true, isDaiKanSelected = true;
        switch (v.getId()) {
            case R.id.customer_paixu_textView:
                // When the soft keyboard is up, the tap only closes it, and a second tap is needed
                // to open the popup. The other two filter buttons behave the same way.
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mPxPop = null;
                    mPxPop = new PxPop(2, getActivity(), new PxPop.SelectPrice() {
                        @Override
                        public void SelectPrice(String price) {
                            // The chosen label drives both the button text and, inside
                            // requestData, orderBy and sortType; an empty choice puts the plain
                            // sort title back.
                            checkPaixu = price;
                            customerPaixuTextView.setText(StringUtil.isEmpty(price) ? "排序" : price);
                            customerPaixuTextView.setTextColor(getResources().getColor(R.color.orange1));
                            requestData(hashMap, map, true, 0);
                        }
                    }, checkPaixu);
                    mPxPop.showAsDropDown(popupLinearLayout);
                }
                break;
            case R.id.customer_want_textView:
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mWantPop = null;
                    mWantPop = new WantPop(getActivity(), houseTpye, houseSort, new WantPop.SelectPrice() {
                        @Override
                        public void SelectPrice(String hSort, String hType) {
                            houseSortString = hSort;
                            houseTypeString = hType;
                            String select = "";
                            // The button shows the property type if one is chosen, otherwise the
                            // category, otherwise the placeholder. For example, hSort "二手房" with
                            // an empty hType shows "二手房", sets houseType to "2" and typeInt to "".
                            if (StringUtil.isEmpty(houseTypeString)) {
                                if (StringUtil.isEmpty(houseSortString)) {
                                    select = "意向";
                                } else {
                                    select = houseSortString;
                                }
                            } else {

                                select = houseTypeString;
                            }
                            customerAreaTextView.setText(select);
                            if (!select.equals("意向")) {
                                customerAreaTextView.setTextColor(getResources().getColor(R.color.orange1));
                            } else {
                                customerAreaTextView.setTextColor(getResources().getColor(R.color.dark));
                            }
                            switch (houseSortString){
                                case "新房":
                                    houseType = "1";
                                    break;
                                case "二手房":
                                    houseType = "2";
                                    break;
                                case "租房":
                                    houseType = "3";
                                    break;
                                    default:
                                        houseType = "";
                                        break;
                            }
                            // Labels missing from the switch, such as one the popup does not
                            // offer, fall to the default and send no property-type filter.
                            switch (houseTypeString){
                                case "住宅":
                                    typeInt = "1";
                                    break;
                                case "别墅":
                                    typeInt = "2";
                                    break;
                                case "写字楼":
                                    typeInt = "3";
                                    break;
                                case "商铺":
                                    typeInt = "4";
                                    break;
                                case "商业街":
                                    typeInt = "5";
                                    break;
                                case "公寓":
                                    typeInt = "6";
                                    break;
                                    default:
                                        typeInt = "";
                                        break;
                            }
                            requestData(hashMap, map, true, 0);
                        }
                    }, houseSortString, houseTypeString);
                    mWantPop.showAsDropDown(popupLinearLayout);
                }
                break;
            case R.id.customer_choose_textView:

                // Indices 0, 1, 3 and 4 are layout, grade, follow-up and viewing; budget at index
                // 2 has no list.
                List<HouseTypeEntity> huxingEntities = chooselist.get(0).getList();
                List<HouseTypeEntity> dengji = chooselist.get(1).getList();
                List<HouseTypeEntity> genjin = chooselist.get(3).getList();
                List<HouseTypeEntity> daikan = chooselist.get(4).getList();
                // Marks each option whose label equals the current selection, so the popup reopens
                // showing what was picked. Flags that are already set are not cleared here.
                for (int i = 0; i < huxingEntities.size(); i++) {
                    if (huxing.equals(huxingEntities.get(i).getGoodBuiness())) {
                        huxingEntities.get(i).setFlag(isHuXingSelected);
                    }
                }
                for (int i = 0; i < dengji.size(); i++) {
                    if (grade.equals(dengji.get(i).getGoodBuiness())) {
                        dengji.get(i).setFlag(isDengJiSelected);
                    }
                }
                for (int i = 0; i < genjin.size(); i++) {
                    if (following.equals(genjin.get(i).getGoodBuiness())) {
                        genjin.get(i).setFlag(isGenJinSelected);
                    }
                }
                for (int i = 0; i < daikan.size(); i++) {
                    if (daikanString.equals(daikan.get(i).getGoodBuiness())) {
                        daikan.get(i).setFlag(isDaiKanSelected);
                    }
                }
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mChoosePop = null;
                    mChoosePop = new ChoosePop(getActivity(), chooselist, new ChoosePop.SelectPrice() {
                        @Override
                        public void SelectPrice(SimpleArrayMap<String, String> sArrayMap) {
                            grade = sArrayMap.get("grade");
                            huxing = sArrayMap.get("huxing");
                            following = sArrayMap.get("following");
                            daikanString = sArrayMap.get("daikanString");
                            // The button reads "如下条件" as soon as any one of the four labels is
                            // non-empty, and "筛选" only when all four are empty.
                            if (StringUtil.isEmpty(grade) && StringUtil.isEmpty(huxing) && StringUtil.isEmpty(following) && StringUtil.isEmpty(daikanString)) {
                                customerChooseTextView.setText("筛选");
                                customerChooseTextView.setTextColor(getResources().getColor(R.color.dark));
                            } else {
                                customerChooseTextView.setText("如下条件");
                                customerChooseTextView.setTextColor(getResources().getColor(R.color.orange1));
                            }
                            switch (grade) {
                                case "A级":
                                    level = "1";
                                    break;
                                case "B级":
                                    level = "2";
                                    break;
                                case "C级":
                                    level = "3";
                                    break;
                                    default:
                                        level = "";
                                        break;
                            }

                            // The no-limit option "不限" and any other label fall to the default, so
                            // no layout filter is sent. For example, "三室" becomes huxingInt "3".
                            switch (huxing) {
                                case "一室":
                                    huxingInt = "1";
                                    break;
                                case "二室":
                                    huxingInt = "2";
                                    break;
                                case "三室":
                                    huxingInt = "3";
                                    break;
                                case "四室":
                                    huxingInt =  "4";
                                    break;
                                case "五室及以上":
                                    huxingInt = "5";
                                    break;
                                    default:
                                        huxingInt = "";
                                        break;
                            }
                            requestData(hashMap, map, true, 0);
                        }
                    });

                    mChoosePop.showAsDropDown(popupLinearLayout);
                }
                break;
            case R.id.add_customer_frameLayout:
                closePopupWindow();
                startActivity(new Intent(context, AddCustomerActivityBase.class));
                break;
            case R.id.customer_search_editText:
                closePopupWindow();
                break;
            case R.id.setIntnet_tv:
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
                break;
            case R.id.refresh_tv:
                // Retry with brand-new maps, so no earlier offset is carried over; these maps then
                // become newHashMap and newMap.
                requestData(new HashMap<String, String>(), new SimpleArrayMap<String, String>(), true, 0);

                break;
            default:
                break;
        }
    }


    private void closePopupWindow() {
        // Acts only when the panel is showing, and also clears the selected state of the filter
        // button.
        if (choosePopup.isDisplay()) {
            choosePopup.hidePopupWindow();
            customerChooseTextView.setSelected(false);
        }
    }
    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        customer_toolbar = (Toolbar) $(R.id.customer_toolbar);
        customerSearchEditText = (EditText) $(R.id.customer_search_editText);
        customerRecyclerView = (RecyclerView) $(R.id.customer_recyclerView);
        customerPaixuTextView = (TextView) $(R.id.customer_paixu_textView);
        customerAreaTextView = (TextView) $(R.id.customer_want_textView);
        customerChooseTextView = (TextView) $(R.id.customer_choose_textView);
        popupLinearLayout = (LinearLayout) $(R.id.popup_linearLayout);
        add_customer_frameLayout = (FrameLayout) $(R.id.add_customer_frameLayout);
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        info_tv = (TextView) $(R.id.info_tv);
        setIntnet_tv = (TextView) $(R.id.setIntnet_tv);
        refresh_tv = (TextView) $(R.id.refresh_tv);

        // Created here so that closePopupWindow and onBackPressed can query it once the listeners
        // are attached.
        choosePopup = new SuspensionWindow(context);

        smartRefresh = (SmartRefreshLayout) $(R.id.customer_srl);
        // Load-more stays off until a reply brings back a full page.
        smartRefresh.setEnableLoadMore(false);

        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        newHashMap = new HashMap<>();
        newMap = new SimpleArrayMap<>();
        // The request goes out before the adapter exists; the reply is handled later on the UI
        // thread, after initCustomerRecyclerView has run.
        initData();
        initCustomerRecyclerView();
    }

    /**
     * 初始化列表Adapter
     */
    private void initCustomerRecyclerView() {
        customerAdapter = new CustomerAdapter(context);
        customerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        customerRecyclerView.setAdapter(customerAdapter);
        customerRecyclerView.setNestedScrollingEnabled(false);
        customerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the row position is passed, under "key"; the rows at those positions are
                // the list that the last response stored in SaveCommand.
                Intent intent = new Intent(getActivity(), CustomerDetailActivityBase.class);
                Bundle bundle = new Bundle();
                bundle.putInt("key", position);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });
    }

    @Override
    public void initWidget() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                // The retry button of the error view reloads with the working maps and no loading
                // overlay.
                initData();
            }
        });
        customerSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    customerSearchEditText.setCursorVisible(true);

                    closePopupWindow();
                } else {
                    customerSearchEditText.setCursorVisible(false);
                }
            }

        });

        customerSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action needs non-empty text. It requests straight away only
                // if more than 800 ms have passed since the last edit; otherwise the pending
                // debounced run will send it. For example, an edit at t and a search at t+300 ms
                // send nothing here, and delayRun fires at t+800.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = customerSearchEditText.getText().toString().trim();
                    if (StringUtil.isEmpty(search)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                        return false;
                    }
                    entTime = System.currentTimeMillis();
                    if (entTime - startTime > 800) {
                        requestData(hashMap, map, true, 0);
                    }
                }
                return false;
            }
        });

        handler = new Handler();
        // Debounced search. It does nothing while search is empty, so clearing the box does not
        // reload the list.
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isEmpty(search)) {
                    requestData(hashMap, map, true, 0);
                }
            }
        };

        customerSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Every change cancels the pending run and schedules it again, so a request goes
                // out only after 800 ms with no typing.
                search = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records the time of the last edit for the gap check in the editor action
                // handler.
                startTime = System.currentTimeMillis();
            }
        });


        customerPaixuTextView.setOnClickListener(this);
        customerChooseTextView.setOnClickListener(this);
        add_customer_frameLayout.setOnClickListener(this);
        customerAreaTextView.setOnClickListener(this);
        customerSearchEditText.setOnClickListener(this);
        setIntnet_tv.setOnClickListener(this);
        refresh_tv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the last query from the first page: flag 0 drops the
        // offset and resets page, with no loading overlay.
        requestData(newHashMap, newMap, false, 0);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press when it only closed the side panel.
        if (choosePopup.isDisplay()) {
            choosePopup.hidePopupWindow();
            customerChooseTextView.setSelected(false);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public BaseHouseFragment getFragment() {
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {


        // The empty offset is removed straight away by requestData because flag 2 is not a
        // load-more, so a refresh always reloads the first page.
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        requestData(newHashMap, newMap, false, 2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {


        // The offset is written before requestData so it is included in the signature. page starts
        // at 1, so with a limit of 10 successive load-mores ask for offsets 10, 20, 30. page is
        // bumped only when a load-more response delivers its page.
        newHashMap.put("offset", Config.limit * page +"");
        newMap.put("offset", Config.limit * page + "");
        requestData(newHashMap, newMap, false, 1);
    }
}
