/*
 * Builds the home screen: a city label, a search entry, an image banner, a four-column grid of
 * feature tiles, and a two-page pager of house lists under a tab bar. initView creates the views
 * and the two BottomView pages. presenterStart then asks the presenter for the banner, the tiles
 * and the first page of both lists. The presenter answers through the handle* callbacks, which
 * fill the shared lists and refresh their adapters. Each page keeps its own pageIndex, which is
 * read when requesting more and advanced when a result arrives. Bus events for a first location
 * fix or a restored network connection update the label or reload everything.
 */
package com.ixsara.besthouse.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivityBase;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.custom.PreparationLookActivity;
import com.ixsara.besthouse.ui.home.ChooseCityActivity;
import com.ixsara.besthouse.ui.home.TaxationCountingUrlActivityBase;
import com.ixsara.besthouse.ui.house.HouseInMapForFoundActivity;
import com.ixsara.besthouse.ui.house.HouseMatchActivity;
import com.ixsara.besthouse.ui.house.HouseReleaseActivity;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;
import com.ixsara.besthouse.ui.house.SearchHouseActivity;
import com.ixsara.besthouse.ui.house.SearchInHomeActivity;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.main.adapter.HomeBottomAdapter;
import com.ixsara.besthouse.ui.main.adapter.HomeTabAdapter;
import com.ixsara.besthouse.ui.main.contract.HomeView;
import com.ixsara.besthouse.ui.main.entity.HomeTabEntity;
import com.ixsara.besthouse.ui.main.presenter.HomePresenter;
import com.ixsara.besthouse.ui.user.CommissionActivity;
import com.ixsara.besthouse.ui.user.RealNameActivity;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.fragment_main_home)
public class HomeFragment extends BaseHouseFragment implements HomeView {
    /**
     * Set as a side effect of getPresenter; presenterStart and the load-more listeners use it, so
     * they rely on getPresenter having run first.
     */
    private HomePresenter mPresenter;
    private TabLayout mTbBottom;
    private ViewPager mVp;
    /**
     * Holds exactly two pages in pager order: index 0 serves list type 1 and index 1 serves types
     * 2 and 3 (see getBottomView).
     */
    private List<BottomView> mBottomViews = new ArrayList<>();
    private RecyclerView mRvTab;
    private HomeTabAdapter mHomeTabAdapter;
    /**
     * The same list instance is handed to the tile adapter, so handleHomeTabs refills it in place
     * instead of replacing it.
     */
    private List<HomeTabEntity> mHomeTabs = new ArrayList<>();
    private Banner mBanner;
    private TextView mTvLocation;

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is restarted on every resume and stopped only in onDestroy.
        mBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored. The switch tests resultCode, not requestCode.
        // Code 2 carries the chosen city name under "city" and shows it on the label; code 1 does
        // nothing.
        if (data != null) {
            switch (resultCode) {
                case 1:

                    break;
                case 2:
                    String cityName = data.getStringExtra("city");
                    mTvLocation.setText(cityName);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opened for a result with request code 1; the picked city comes back through
            // onActivityResult.
            case R.id.tv_location: // 选择城市
                Intent city = new Intent(context, ChooseCityActivity.class);
                startActivityForResult(city, 1);
                break;
            case R.id.tv_search: // 搜索
                Intent search = new Intent(context, SearchInHomeActivity.class);
                startActivity(search);
                break;

        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        String dataStr = event.getDataStr();
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        switch (event.getType()) {
            // 首页获取当前地理位置
            case LOCATION_CHANGE:
                // Only the first reported location is kept. Once a code is stored, later
                // LOCATION_CHANGE events neither overwrite it nor update the label.
                String location = SPUtil.getString("location", "");
                if (TextUtils.isEmpty(location)) {
                    SPUtil.put("location", dataStr);
                    mTvLocation.setText(ParamsManager.getInstance().getCityByCode(dataStr).getCityName());
                }
                break;
            case NET_CONNECT_STATE:
                // The payload is JSON. Only an explicit isConnected true triggers a full reload;
                // false or a missing key does nothing.
                JSONObject jo = JSON.parseObject(dataStr);
                if (jo.containsKey("isConnected")) {
                    if (jo.getBooleanValue("isConnected")) {
                        presenterStart();
                    }
                }
                break;
        }
    }

    @Override
    public FMPresenter getPresenter() {
        // Creates a new presenter on every call and keeps the latest one in mPresenter.
        return mPresenter = new HomePresenter();
    }

    @Override
    public void initView() {
        // registerWidget must run first because the later steps use the views it looks up.
        // initBottomView fills mBottomViews, which presenterStart depends on.
        registerWidget();
        initBottomTab();
        initBottomView();
        initHomeTabs();
    }

    /**
     * Reloads everything and shows the loading state on both pages. Each list is requested at its
     * current pageIndex, not page 0, so a retry after some pages have loaded asks for the next
     * page.
     */
    @Override
    protected void presenterStart() {
        mPresenter.getBanner();
        mPresenter.getHomeTab();
        BottomView bv = getBottomView(1);
        bv.empty.setShowLoading();
        mPresenter.getHomeHouseList(1, bv.pageIndex);
        BottomView bv2 = getBottomView(2);
        bv2.empty.setShowLoading();
        mPresenter.getHomeHouseList(2, bv2.pageIndex);
    }

    @Override
    public void handleBanner(List<String> urls) {
        // Skipped when the fragment is no longer attached to an activity, so a late response does
        // not touch the banner.
        if (getActivity() == null) return;
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLaoder());
        //设置图片集合
        mBanner.setImages(urls);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void handleHomeTabs(List<HomeTabEntity> entities) {
        mHomeTabs.clear();
        mHomeTabs.addAll(entities);
        mHomeTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleHouseList(int type, List<List<HouseEntity>> entities, boolean isLastPage) {
        // Types 2 and 3 both land on the second page.
        BottomView mBottomView = getBottomView(type);
        // On the last page pageIndex does not move; the rows are cleared only when it is page 0.
        if (mBottomView.pageIndex == 0) mBottomView.data.clear();
        // On the last page only no-more-data is set here; finishLoadMore is not called on this
        // path.
        if (isLastPage) mBottomView.srl.setNoMoreData(true);
        if (!isLastPage) {
            if (mBottomView.pageIndex == 0) mBottomView.data.clear();
            // Advancing pageIndex makes the next load-more request the following page. Fewer than
            // 30 rows in this response also sets no-more-data. Example: a first non-last page of
            // 30 rows moves pageIndex from 0 to 1 and keeps loading enabled. A later non-last page
            // of 12 rows moves it to 2 and sets no-more-data.
            mBottomView.pageIndex++;
            mBottomView.srl.finishLoadMore()
                    .setNoMoreData(mBottomView.getDataSize(entities) >= 30 ? false : true);
        }
        mBottomView.data.addAll(entities);
        // Counts rows across all groups, not groups, so a list of empty groups still shows the
        // no-data view.
        if (mBottomView.getDataSize() == 0) {
            mBottomView.empty.setNoData();
        } else {
            mBottomView.empty.setGone();
        }
        mBottomView.adapter.notifyDataSetChanged();
    }

    @Override
    public void handleHouseListErr(int type) {
        BottomView mBottomView = getBottomView(type);
        // Rows already loaded stay visible. The error view, whose click retries via
        // presenterStart, appears only when nothing has loaded yet.
        if (mBottomView.data.size() == 0) {
            mBottomView.empty.setError();
        } else {
            mBottomView.empty.setGone();
        }
        mBottomView.srl.finishLoadMore();
    }

    private void registerWidget() {
        mTvLocation = (TextView) $(R.id.tv_location);
        mRvTab = (RecyclerView) $(R.id.rv_tab);
        mTbBottom = (TabLayout) $(R.id.tb_bottom);
        mVp = (ViewPager) $(R.id.vp);
        mBanner = (Banner) $(R.id.home_banner);
        mTvLocation.setOnClickListener(this);
        $(R.id.tv_search).setOnClickListener(this);

        // The saved value is a city code, which ParamsManager maps to a display name. Before any
        // location fix it is the empty default.
        String location = SPUtil.getString("location", "");
        String cityName = ParamsManager.getInstance().getCityByCode(location).getCityName();
        mTvLocation.setText(cityName);

    }

    private void initBottomTab() {
        mTbBottom.addTab(mTbBottom.newTab().setText("房源动态"), 0, true);
        mTbBottom.addTab(mTbBottom.newTab().setText("经纪学堂"), 1);
        // Assumes the TabLayout's first child is the LinearLayout holding the tab views, so the
        // divider is drawn between the two tabs.
        LinearLayout linearLayout = (LinearLayout) mTbBottom.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
        // Tabs and pages are synced both ways: selecting a tab shows its page and swiping selects the tab.
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTbBottom));
        mTbBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initBottomView() {
        mBottomViews.add(getBottomList(mVp, 1));
        mBottomViews.add(getBottomList(mVp, 2));
        // Pages are built once up front and reused. instantiateItem returns the root view itself,
        // which is why isViewFromObject compares by identity.
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mBottomViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mBottomViews.get(position).root);
                return mBottomViews.get(position).root;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mBottomViews.get(position).root);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    private void initHomeTabs() {
        mHomeTabAdapter = new HomeTabAdapter(getActivity());
        mHomeTabAdapter.setList(mHomeTabs);
        // Tiles are laid out four per row.
        mRvTab.setLayoutManager(new GridLayoutManager(context, 4));
        mRvTab.setAdapter(mHomeTabAdapter);
        mHomeTabAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeTabEntity entity = mHomeTabs.get(position);
                // Tiles are dispatched by their title text. A title that matches no case does
                // nothing, so the text from the server must equal these strings exactly.
                switch (entity.getTitle()) {
                    case "新房分销":
                        // The three search tiles open the same screen with list type 1, 2 or 3.
                        SearchHouseActivity.launch(getActivity(), 1);
                        break;
                    case "二手房源":
                        SearchHouseActivity.launch(getActivity(), 2);
                        break;
                    case "租赁房源":
                        SearchHouseActivity.launch(getActivity(), 3);
                        break;
                    case "地图找房":
                        startActivity(new Intent(context, HouseInMapForFoundActivity.class));
                        break;
                    case "房源匹配":
                        Intent intent = new Intent(getActivity(), HouseMatchActivity.class);
                        startActivity(intent);
                        break;

                    case "发布房源":
                        UserEntity user = ParamsManager.getInstance().getUser();
                        // Only users of type 1 without a name or ID card number are stopped. They
                        // get a dialog offering the real-name screen instead of the release
                        // screen; every other user goes straight to HouseReleaseActivity with 0.
                        if (user.getType() == 1 && (TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getId_card_no()))) {
                            final MenDianDialog dialog = new MenDianDialog(getContext());
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(true); //用户点按对话框以外的地方时，此对话框将被取消。
                            dialog.setTitleText("请先实名认证");
                            dialog.setINfoText("是否跳转到实名认证？");
                            dialog.setLeftButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), RealNameActivity.class));
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            HouseReleaseActivity.launch(context, 0);
                        }
                        break;

                    case "报备带看":
                        PreparationLookActivity.launch(getActivity());
                        break;

                    case "贷款计算":
                        Intent taxation = new Intent(context, TaxationCountingUrlActivityBase.class);
                        startActivity(taxation);
                        break;
                    case "我的客户":
                        // Posts a bus event instead of starting a screen, leaving the switch to
                        // whichever subscriber handles TO_MAIN_CUSTOM.
                        AppBus.post(new AppEvent(AppEventType.TO_MAIN_CUSTOM));
                        break;
                    case "金融产品":
                        ToastUtil.showToast(context,"暂未开放...");
                        break;
                    case "我的佣金":
                        Intent commission = new Intent(context, CommissionActivity.class);
                        startActivity(commission);
                        break;
                    case "邀请享佣":
                        Intent invitation = new Intent(context, InvitationActivityBase.class);
                        startActivity(invitation);
                        break;

                }
            }
        });
    }

    private BottomView getBottomView(int type) {
        // Type 2 and 3 map to the second page and every other value maps to the first, so an
        // unknown type never fails the lookup.
        BottomView bv = null;
        switch (type) {
            case 2:
            case 3:
                bv = mBottomViews.get(1);
                break;
            default:
                bv = mBottomViews.get(0);
                break;
        }
        return bv;
    }

    // 动态为viewPager添加view
    private BottomView getBottomList(ViewGroup container, final int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_home_bottom, container, false);
        SmartRefreshLayout srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        CommonEmptyView empty = (CommonEmptyView) view.findViewById(R.id.empty);

        HomeBottomAdapter adapter = new HomeBottomAdapter(context);

        // The adapter and the BottomView share this list, so changes made in handleHouseList show
        // up after notifyDataSetChanged.
        List<List<HouseEntity>> data = new ArrayList<>();
        adapter.setList(data);
        adapter.setOnHomeBottomClick(new HomeBottomAdapter.OnHomeBottomClick() {
            @Override
            public void onClick(HouseEntity entity) {
                Intent intent = new Intent(context, NewBaseHouseNewsActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the house id under "key" and this page's list type under
                // "type". The bundle goes both into the extras and as the start options.
                bundle.putInt("key", entity.getId());
                bundle.putInt("type", type);
                intent.putExtras(bundle);
                context.startActivity(intent, bundle);

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        srl.setNoMoreData(false);
        // Pull-to-refresh is off; the list only grows through load-more.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is looked up again on each load so the request uses the pageIndex as it
                // stands at that moment.
                BottomView bv = getBottomView(type);
                mPresenter.getHomeHouseList(type, bv.pageIndex);
            }
        });

        BottomView bottomView = new BottomView();
        bottomView.type = type;
        bottomView.data = data;
        bottomView.adapter = adapter;
        bottomView.root = srl;
        bottomView.srl = srl;
        bottomView.rv = rv;
        bottomView.empty = empty;
        empty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                // Retrying from either page reloads the banner, the tiles and both lists, not just
                // this page.
                presenterStart();
            }
        });
        return bottomView;
    }

    /**
     * Per-page state: pageIndex is the next page to request, starting at 0. Rows are stored as
     * groups of HouseEntity that the adapter renders, and srl is stored both as root and srl.
     */
    class BottomView {
        int pageIndex = 0;
        int type;
        List<List<HouseEntity>> data;
        RecyclerView rv;
        HomeBottomAdapter adapter;
        ViewGroup root;
        SmartRefreshLayout srl;
        CommonEmptyView empty;

        private int getDataSize() {
            return getDataSize(data);
        }

        /**
         * Sums the sizes of the non-null groups. For example [[a, b], null, [c]] gives 3, and an
         * empty list gives 0.
         */
        private int getDataSize(List<List<HouseEntity>> data) {
            int size = 0;
            for (List<HouseEntity> entityList : data) {
                if (entityList != null) {
                    size += entityList.size();
                }
            }
            return size;
        }
    }

}
