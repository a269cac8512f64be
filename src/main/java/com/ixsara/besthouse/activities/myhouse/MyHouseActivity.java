/*
 * Shows the signed-in user's own house listings in a pull-to-refresh list and lets the user
 * filter, open or take down a listing. Four filter fields (type, houseType, propertyType,
 * timeType) are changed by the tab listener and three single-choice popups. Each change calls
 * triggerRefresh, which leads through refresh to loadMore, and loadMore sends all four values plus
 * paging to myReleaseHouse. DataAdapter reads the same fields while binding, so the row layout and
 * price format follow the current filters. Tapping a row opens the detail screen, and the slide
 * menu's take-down button sends myUserEndAudit and then removes that row.
 */
package com.ixsara.besthouse.activities.myhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.myhouse.bean.MyhouseBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.Adapter.SlidePullToRefreshRecyclerAdaper;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionSinglePopup;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CusSmartRefreshLayout;
import com.rent.zona.commponent.views.EmptyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 我的项目
 */
public class MyHouseActivity extends RefreshRecycleViewActivity<MyhouseBean> {

    /**
     * Time-range codes sent as timeType to myReleaseHouse; the right-bar popup maps its four
     * labels onto them in order.
     */
    private static final int TIME_ALL = 1;
    private static final int TIME_TODAY = 2;
    private static final int TIME_WEEK = 3;
    private static final int TIME_MONTH = 4;
    /**
     * House-type codes; the house-type popup stores one in houseType, and bind chooses the price
     * format from it.
     */
    public static final String HOUSE_TYPE_SECOND = "1";
    public static final String HOUSE_TYPE_RENT = "2";
    /**
     * Property-type codes; the property popup maps each label after "不限" to one of these in list
     * order.
     */
    public static final String PROPERTY_TYPE_ZHUCHAI = "1";
    public static final String PROPERTY_TYPE_BIESHU = "2";
    public static final String PROPERTY_TYPE_XIEZILOU = "3";
    public static final String PROPERTY_TYPE_SHANGPU = "4";
    public static final String PROPERTY_TYPE_SHANGYEJIE = "5";
    public static final String PROPERTY_TYPE_GONGYU = "6";
    /**
     * null is the "不限" choice; the property popup callback tests it with TextUtils.isEmpty to
     * choose the rent layout's highlight.
     */
    public static final String PROPERTY_TYPE_SUOYOU = null;
    /**
     * Listing-status codes held in type: tab 0 sets TYPE_ON_SALE and tab 1 sets TYPE_LOWER_FRAME,
     * and DataAdapter picks the row view type from it.
     */
    public static final String TYPE_ON_SALE = "3";
    public static final String TYPE_LOWER_FRAME = "4";

    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.property_type_tv)
    TextView propertyTypeTv;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    CusSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.house_type_second_layout)
    LinearLayout houseTypeSecondLayout;
    @BindView(R.id.house_type_rent_layout)
    LinearLayout houseTypeRentLayout;
    @BindView(R.id.house_type_tab_layout)
    LinearLayout houseTypeTabLayout;

    Unbinder unbinder;
    /**
     * Holds the subscription of the latest list request; each loadMore call overwrites it.
     */
    Disposable mNetDisposable;

    ConditionSinglePopup propertyTypePopup;
    ConditionSinglePopup houseTypePopup;
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Filter state starts as on sale, second-hand, any property and all time. loadMore reads it on
     * every request and the adapter reads it at bind time, so each callback sets it before calling
     * triggerRefresh.
     */
    String type = TYPE_ON_SALE;
    String houseType = HOUSE_TYPE_SECOND;
    String propertyType = PROPERTY_TYPE_SUOYOU;
    int timeType = TIME_ALL;

    public static void launch(Context context){
        context.startActivity(new Intent(context,MyHouseActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binding must run before any @BindView field is touched below; the returned Unbinder is
        // kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        appTitleBar.setBackListener(() -> {finish(); return false;});
        appTitleBar.setTitle("我的房源");
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("在售"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("下架"));
        // The listener is added after both tabs exist, so adding them does not fire it; the first
        // load comes from onResume instead.
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                switch (tabPosition){
                    case 0:
                        type = TYPE_ON_SALE;
                        break;
                    case 1:
                        type = TYPE_LOWER_FRAME;
                        break;
                }
                triggerRefresh(true,true);
            }
        });

        propertyTypePopup = new ConditionSinglePopup(this,-1,-2);
        ArrayList<ConditionBean> propertyTypeList = new ArrayList<>();
        propertyTypeList.add(new StrConditionBean("不限"));
        propertyTypeList.add(new StrConditionBean("住宅"));
        propertyTypeList.add(new StrConditionBean("别墅"));
        propertyTypeList.add(new StrConditionBean("写字楼"));
        propertyTypeList.add(new StrConditionBean("商铺"));
        propertyTypeList.add(new StrConditionBean("商业街"));
        propertyTypeList.add(new StrConditionBean("公寓"));
        propertyTypePopup.setDataSource(propertyTypeList);
        propertyTypePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean conditionBean) {
                String showCondition = conditionBean.getShowCondition();
                // The switch matches the displayed label text, so these cases must stay identical
                // to the strings added to propertyTypeList. Any other text, including "不限", falls
                // to default and resets the filter to null.
                switch (showCondition){
                    case "住宅":
                        propertyType = PROPERTY_TYPE_ZHUCHAI;
                        break;
                    case "别墅":
                        propertyType = PROPERTY_TYPE_BIESHU;
                        break;
                    case "写字楼":
                        propertyType = PROPERTY_TYPE_XIEZILOU;
                        break;
                    case "商铺":
                        propertyType = PROPERTY_TYPE_SHANGPU;
                        break;
                    case "商业街":
                        propertyType = PROPERTY_TYPE_SHANGYEJIE;
                        break;
                    case "公寓":
                        propertyType = PROPERTY_TYPE_GONGYU;
                        break;
                    default:
                        propertyType = PROPERTY_TYPE_SUOYOU;
                        break;
                }
                propertyTypeTv.setText(conditionBean.getShowCondition());
                triggerRefresh(true,true);
                // A concrete property type highlights the rent layout. For "不限" the layout is
                // unhighlighted and the label set just above is replaced with "租赁".
                if(!TextUtils.isEmpty(propertyType)){
                    houseTypeRentLayout.setSelected(true);
                }else {
                    houseTypeRentLayout.setSelected(false);
                    propertyTypeTv.setText("租赁");
                }
            }
        });
        houseTypeSecondLayout.setSelected(true);//初始是二手房，所以是高亮的

        houseTypePopup = new ConditionSinglePopup(this,-1,-2);
        ArrayList<ConditionBean> houseTypeList = new ArrayList<>();
        houseTypeList.add(new StrConditionBean("二手房"));
        houseTypeList.add(new StrConditionBean("租房"));
        houseTypePopup.setDataSource(houseTypeList);
        houseTypePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean conditionBean) {
                String showCondition = conditionBean.getShowCondition();
                // There is no default case, so a label other than these two leaves houseType
                // unchanged while the text view still shows the new label.
                switch (showCondition){
                    case "二手房":
                        houseType = HOUSE_TYPE_SECOND;
                        break;
                    case "租房":
                        houseType = HOUSE_TYPE_RENT;
                        break;
                }
                houseTypeTv.setText(conditionBean.getShowCondition());
                triggerRefresh(true,true);
            }
        });

        conditionSinglePopup = new ConditionSinglePopup(this,-1,-2);
        ArrayList<ConditionBean> conditionBeanArrayList = new ArrayList<>();
        conditionBeanArrayList.add(new StrConditionBean("所有"));
        conditionBeanArrayList.add(new StrConditionBean("今天"));
        conditionBeanArrayList.add(new StrConditionBean("本周"));
        conditionBeanArrayList.add(new StrConditionBean("本月"));
        conditionSinglePopup.setDataSource(conditionBeanArrayList);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean conditionBean) {
                String showCondition = conditionBean.getShowCondition();
                // Same label matching as the other popups; the chosen code is sent as timeType,
                // and the label replaces the title bar's right text.
                switch (showCondition){
                    case "所有":
                        timeType = TIME_ALL;
                        break;
                    case "今天":
                        timeType = TIME_TODAY;
                        break;
                    case "本周":
                        timeType = TIME_WEEK;
                        break;
                    case "本月":
                        timeType = TIME_MONTH;
                        break;
                }
                appTitleBar.setRightBar(conditionBean.getShowCondition());
                triggerRefresh(true,true);
            }
        });
        // The right bar starts as "所有" to match the initial TIME_ALL; tapping it drops the time
        // popup below the bar itself.
        appTitleBar.setRightBar("所有",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        conditionSinglePopup.showAsDropDown(view);
                    }
                });
        // The cast assumes getRightBar returns a TextView, which is needed to attach the clock
        // icon.
        TextView rightBar = (TextView)appTitleBar.getRightBar();
        //将图标放到文字右边
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its intrinsic size first; without them the icon would not show.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        rightBar.setCompoundDrawables(null,null,drawable,null);
        // Converts 5 dp to pixels for the gap between the text and the icon.
        rightBar.setCompoundDrawablePadding(DensityUtils.dip2px(this,5));
    }

    /**
     * Both popups open below houseTypeTabLayout rather than below the tapped view, so they line up
     * with the whole filter row.
     */
    @OnClick({R.id.house_type_rent_layout,R.id.house_type_second_layout})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.house_type_rent_layout:{//让其在二手房租房控件的下面进行显示
                propertyTypePopup.showAsDropDown(houseTypeTabLayout);
            }
            break;
            // The second-hand layout opens the house-type popup, while the rent layout above opens
            // the property-type popup.
            case R.id.house_type_second_layout:{
                houseTypePopup.showAsDropDown(houseTypeTabLayout);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes to the foreground, including the
        // first start, so changes made on the detail screen show on return.
        triggerRefresh(true,true);
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is the same request as loading page 0.
        loadMore(0,pageSize);
    }

    @Override
    protected void loadMore(int page, int pageSize) {
        // The server offset is page*pageSize: with pageSize 20, page 0 gives offset 0 and page 2
        // gives offset 40. Success goes to onLoadSuccess and errors go to onLoadFailed.
        mNetDisposable = sendRequest(CommonServiceFactory.getInstance().commonService()
        .myReleaseHouse(ParamsManager.getInstance().getUser().getUser_id(),type, timeType,houseType,propertyType,pageSize,page*pageSize),response -> {
            PageListDto pageListDto = obtainPageListDto();
            // Raw cast: response.data must be a list of MyhouseBean, or the adapter's getItem call
            // throws ClassCastException.
            pageListDto.dataList = (ArrayList)response.data;
            onLoadSuccess(pageListDto);
        },ex -> onLoadFailed(ex));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Every row gets a bottom divider 1 unit high in common_divider_color; position is
        // ignored, so the last row gets one too.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = ContextCompat.getColor(MyHouseActivity.this, R.color.common_divider_color);
                return decoration;
            }
        };
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Runs after super.onDestroy and nulls every bound view field; any later access to those
        // fields would hit null.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_project;
    }

    private class DataAdapter extends SlidePullToRefreshRecyclerAdaper<MyhouseBean>{

        private static final int VIEW_TYPE_ON_SALE = 1;
        private static final int VIEW_TYPE_LOWER_FRAME = 2;

        /**
         * The view type comes from the activity's current tab, not from the item, so all rows
         * share one type. Switching tabs changes it for every row, and a refresh follows.
         */
        @Override
        public int getItemViewType(int position) {
            if(type.equals(TYPE_ON_SALE)){
                return VIEW_TYPE_ON_SALE;
            }
            return VIEW_TYPE_LOWER_FRAME;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // -1 means no menu layout, so only on-sale rows get slide_menu_my_house with its
            // take-down button.
            int menuRes = -1;
            switch (viewType){
                case VIEW_TYPE_ON_SALE:
                    menuRes = R.layout.slide_menu_my_house;
                    break;
                case VIEW_TYPE_LOWER_FRAME:
                    break;
            }
            return new ChildHolder(MyHouseActivity.this,parent,R.layout.item_activity_house_list,menuRes);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildHolder childHolder = (ChildHolder) holder;
            childHolder.bind(position);
        }

        /**
         * position and bean are captured in bind and used later by onClick, so a click acts on the
         * item bound most recently to this holder.
         */
        public class ChildHolder extends SlideViewHolder implements View.OnClickListener{
            ImageView houseIv;
            TextView titleTv;
            TextView addrTv;
            TextView commisionTv;
            TextView priceTv;
            TextView houstTypeSizeTv;
            CommonButton lableTv1;
            CommonButton lableTv2;
            CommonButton lableTv3;
            View menuXiaJia;
            int position;
            MyhouseBean bean;

            public ChildHolder( Context context, ViewGroup parent, int dataLayResId, int menuLayoutResId) {
                super(context, parent, dataLayResId, menuLayoutResId);
            }

            @Override
            public void initView() {
                houseIv = itemView.findViewById(R.id.image_iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                addrTv = itemView.findViewById(R.id.addr_tv);
                commisionTv = itemView.findViewById(R.id.commision_tv);
                priceTv = itemView.findViewById(R.id.money_tv);
                houstTypeSizeTv = itemView.findViewById(R.id.house_type_size_tv);
                lableTv1 = itemView.findViewById(R.id.lable_tv1);
                lableTv2 = itemView.findViewById(R.id.lable_tv2);
                lableTv3 = itemView.findViewById(R.id.lable_tv3);
                menuXiaJia = itemView.findViewById(R.id.xiajia);
            }

            public void bind(int pos){
                position = pos;
                bean = getItem(pos);
                RequestOptions requestOptions = new RequestOptions();
                // A launcher-icon placeholder shows while loading; the URL is Config.imgUrl
                // followed by the item's photo path, and the image is center-cropped.
                requestOptions.placeholder(R.mipmap.ic_launcher);
                requestOptions.centerCrop();
                Glide.with(MyHouseActivity.this)
                        .load(Config.imgUrl+ bean.getPhoto())
                        .apply(requestOptions)
                        .into(houseIv);

                titleTv.setText(bean.getTitle());
                // The subtitle line is hidden when the subtitle is null or empty, so the row
                // collapses instead of keeping a blank line.
                if(!TextUtils.isEmpty(bean.getSubtitle())){
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }else {
                    addrTv.setVisibility(View.GONE);
                }
                commisionTv.setText(bean.getCommission());

                // Layout text, two spaces, area and then ㎡; an area of 90 ends the line with
                // "90㎡".
                String houstSizeStr = bean.getLayout() + "  " + bean.getArea() +"㎡";
                houstTypeSizeTv.setText(houstSizeStr);

                // The price is formatted with mode 2 for second-hand and mode 3 for rent; any
                // other houseType leaves the price text from the holder's previous use.
                switch (houseType){
                    case HOUSE_TYPE_SECOND:
                        priceTv.setText(CommonManager.priceHanding(bean.getPrice(),2));
                        break;
                    case HOUSE_TYPE_RENT:
                        priceTv.setText(CommonManager.priceHanding(bean.getPrice(),3));
                        break;
                }

                // All labels are hidden first because holders are recycled and must not keep
                // labels from an earlier item.
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);
                if(bean.getTrait() != null){
                    // Shows at most the first three traits. With five traits only three labels
                    // appear; with two, the first two show and the third stays hidden; a null list
                    // shows none.
                    for (int i = 0;i<3 && i< bean.getTrait().size();i++){
                        switch (i){
                            case 0:
                                lableTv1.setVisibility(View.VISIBLE);
                                lableTv1.setText(bean.getTrait().get(i));
                                break;
                            case 1:
                                lableTv2.setVisibility(View.VISIBLE);
                                lableTv2.setText(bean.getTrait().get(i));
                                break;
                            case 2:
                                lableTv3.setVisibility(View.VISIBLE);
                                lableTv3.setText(bean.getTrait().get(i));
                                break;
                        }
                    }
                }
                contentView.setOnClickListener(this);
                // The take-down view is only found in on-sale rows, so this guard skips rows that
                // have no menu.
                if(null != menuXiaJia){
                    menuXiaJia.setOnClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                // Shows a progress dialog, then on success dismisses it, shows a toast and removes
                // the item. Only a success handler is passed to this request.
                if(v.getId() == R.id.xiajia){
                    showProgress("");
                    sendRequest(CommonServiceFactory.getInstance().commonService()
                    .myUserEndAudit(ParamsManager.getInstance().getUser().getUser_id(),bean.getId()),response -> {
                        dismissProgress();
                        ToastUtil.showToast(MyHouseActivity.this,"下架成功");
                        // Removes the entry at the position stored by bind, then redraws the whole
                        // list.
                        mData.remove(position);
                        mAdapter.notifyDataSetChanged();
                    });
                }else {
                    // Any other click opens the detail screen with the house id, a fixed tag, the
                    // fromMyHouse flag and the current listing status.
                    Intent intent = new Intent(MyHouseActivity.this,HouseDetailsActivity_second.class);
                    intent.putExtra("house_id", bean.getId());
                    intent.putExtra("tag_activity", "MyProjectFragment");
                    intent.putExtra("fromMyHouse",true);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            }
        }
    }
}
