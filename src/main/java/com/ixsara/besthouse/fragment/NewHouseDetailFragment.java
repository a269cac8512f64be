/*
 * Fills a new-house detail screen with two vertical lists built from fixed sample data. initView
 * looks up both RecyclerViews, and init2 then fills them. One list holds six selling-point
 * categories, each with its own lines of text. The other holds three identical layout entries.
 * Those entries are copied into the detail response's layout row type, because that is the type
 * the sell adapter accepts.
 */
package com.ixsara.besthouse.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellBean;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellPointAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.GetUriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen's layout resource is named by this annotation, not by an overridden method.
 */
@ViewInjectLayout(R.layout.new_house_detail_fragment)
public class NewHouseDetailFragment extends BaseHouseFragment {
    /**
     * Both fields are assigned in initView by ID lookup and used by the two setup methods.
     */
    private RecyclerView newHouseSellRecycler;
    private RecyclerView sellPointRecyclerView;

    private RecyclerView typeContentRecyclerView;

    /**
     * Depends on initView having run first, because both setup methods call methods on the
     * RecyclerViews it assigns.
     */
    @Override
    public void init2() {
        initNewHouseSellRecycler();
        initSellPointRecyclerView();

    }

    /**
     * 初始化卖点
     */
    private void initSellPointRecyclerView() {
        // VERTICAL is already LinearLayoutManager's default; it is set here explicitly.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        sellPointRecyclerView.setLayoutManager(manager);
        NewHouseSellPointAdapter newHouseSellPointAdapter = new NewHouseSellPointAdapter(context);

        // The outer list holds one PersonalTypeBean per category. Each holds its own list of
        // HouseTypeEntity lines, and every line is created with false.
        List<PersonalTypeBean> list = new ArrayList<>();

        List<HouseTypeEntity> list1 = new ArrayList<>();
        list1.add(new HouseTypeEntity("公交：123,134,899,222,777",false));
        list1.add(new HouseTypeEntity("轻轨：3,2,1",false));

        List<HouseTypeEntity> list2 = new ArrayList<>();
        list2.add(new HouseTypeEntity("西南大学，重庆七中，树人小学",false));

        List<HouseTypeEntity> list3 = new ArrayList<>();
        list3.add(new HouseTypeEntity("西南医院",false));

        List<HouseTypeEntity> list4 = new ArrayList<>();
        list4.add(new HouseTypeEntity("永辉超市，沃尔玛，大融城，新世纪百货",false));

        List<HouseTypeEntity> list5 = new ArrayList<>();
        list5.add(new HouseTypeEntity("欢乐迪，VR体验馆，主题公园",false));

        List<HouseTypeEntity> list6 = new ArrayList<>();
        list6.add(new HouseTypeEntity("重庆XX有限责任公司",false));
        // The six categories reach the adapter in the order they are added here.
        list.add(new PersonalTypeBean("交通配套",list1));
        list.add(new PersonalTypeBean("教育资源",list2));
        list.add(new PersonalTypeBean("医疗健康",list3));
        list.add(new PersonalTypeBean("商场购物",list4));
        list.add(new PersonalTypeBean("生活娱乐",list5));
        list.add(new PersonalTypeBean("开发商品牌",list6));
        newHouseSellPointAdapter.setList(list);
        sellPointRecyclerView.setAdapter(newHouseSellPointAdapter);

    }


    /**
     * The adapter is given a full list before it is attached, so the RecyclerView shows the rows
     * from its first layout pass.
     */
    private void initNewHouseSellRecycler() {
        newHouseSellRecycler.setLayoutManager(new LinearLayoutManager(context));
        NewHouseSellAdapter newHouseSellAdapter = new NewHouseSellAdapter(context);

        List<NewHouseSellBean> list = new ArrayList<>();

        // All three entries are identical. The image is a drawable resource converted to a URI
        // string, so each row carries a string and not a resource ID.
        list.add(new NewHouseSellBean(
                GetUriUtils.getUriFromDrawableRes(getContext(),R.drawable.mine_category_bg).toString(),
                "1室2厅1卫","52平方米","一房两厅一厨一卫（住宅）",
                "31万起","在售"));

        list.add(new NewHouseSellBean(
                GetUriUtils.getUriFromDrawableRes(getContext(),R.drawable.mine_category_bg).toString(),
                "1室2厅1卫","52平方米","一房两厅一厨一卫（住宅）",
                "31万起","在售"));

        list.add(new NewHouseSellBean(
                GetUriUtils.getUriFromDrawableRes(getContext(),R.drawable.mine_category_bg).toString(),
                "1室2厅1卫","52平方米","一房两厅一厨一卫（住宅）",
                "31万起","在售"));


        // The adapter takes the detail answer's layout rows, so each sample is copied into one.
        List<NewHouseDetailResultCode.DataBean.HouseLayoutBean> rows = new ArrayList<>();
        // Fields are copied one by one. A new field on NewHouseSellBean reaches the adapter only
        // if it is also copied here.
        for (NewHouseSellBean bean : list) {
            NewHouseDetailResultCode.DataBean.HouseLayoutBean row = new NewHouseDetailResultCode.DataBean.HouseLayoutBean();
            row.setImage(bean.getImage());
            row.setTile(bean.getTile());
            row.setArea(bean.getArea());
            row.setRemake(bean.getRemake());
            row.setPrice(bean.getPrice());
            row.setLabel(bean.getLabel());
            rows.add(row);
        }
        // The rows go to the adapter before it is set on the RecyclerView.
        newHouseSellAdapter.setList(rows);
        newHouseSellRecycler.setAdapter(newHouseSellAdapter);
    }

    /**
     * Both IDs must exist in the annotated layout. Otherwise the setup methods in init2 work on
     * null.
     */
    @Override
    public void initView() {
        newHouseSellRecycler = (RecyclerView) $(R.id.new_house_sell_recycler);
        sellPointRecyclerView = (RecyclerView) $(R.id.sell_point_recyclerView);
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public BaseHouseFragment getFragment() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }
}
