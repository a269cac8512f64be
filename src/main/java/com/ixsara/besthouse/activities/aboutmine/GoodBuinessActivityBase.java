/*
 * Shows a fixed, two-group list of business specialties. init sets the "擅长业务" title, then builds
 * four HouseTypeEntity items under "新房" and seven under "二手房". Each group is wrapped in a
 * PersonalTypeBean and handed to a PersonalTypeAdapter shown in a linear RecyclerView. The lists
 * are built in code, with no server request, and widgetClick and initWidget are empty, so this
 * class itself reacts to no clicks.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

//擅长业务
@ViewInjectLayout(R.layout.activity_good_buiness)
public class GoodBuinessActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private RecyclerView personalTypeRecyclerView;//选择个人类型列表
    @Override
    public void widgetClick(View view) {

    }

    /**
     * Only finds the views; filling the list is left to init, which needs personalTypeRecyclerView
     * to be set already.
     */
    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        personalTypeRecyclerView =(RecyclerView) $(R.id.personal_type_recyclerView);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"擅长业务",toolbar);
        initPersonalTypeRecyclerView();
    }

    /**
     * Every entry is created with false as its second argument. Entries are added in the order
     * written, and the "新房" group comes before the "二手房" group.
     */
    private void initPersonalTypeRecyclerView(){
        HouseTypeEntity personalTypeEntity1=new HouseTypeEntity("开车看房",false);
        HouseTypeEntity personalTypeEntity2=new HouseTypeEntity("投资指导",false);
        HouseTypeEntity personalTypeEntity3=new HouseTypeEntity("户型分析",false);
        HouseTypeEntity personalTypeEntity4=new HouseTypeEntity("首付金融",false);

        List<HouseTypeEntity> personalTypeEntityList1 =new ArrayList<>();
        personalTypeEntityList1.add(personalTypeEntity1);
        personalTypeEntityList1.add(personalTypeEntity2);
        personalTypeEntityList1.add(personalTypeEntity3);
        personalTypeEntityList1.add(personalTypeEntity4);


        HouseTypeEntity personalTypeEntity5=new HouseTypeEntity("交易合同",false);
        HouseTypeEntity personalTypeEntity6=new HouseTypeEntity("估价谈价",false);
        HouseTypeEntity personalTypeEntity7=new HouseTypeEntity("卖旧换新",false);
        HouseTypeEntity personalTypeEntity8=new HouseTypeEntity("税费政策",false);
        HouseTypeEntity personalTypeEntity9=new HouseTypeEntity("贷款业务",false);
        HouseTypeEntity personalTypeEntity10=new HouseTypeEntity("验房勘察",false);
        HouseTypeEntity personalTypeEntity11=new HouseTypeEntity("装修指导",false);

        List<HouseTypeEntity> personalTypeEntityList2 =new ArrayList<>();
        personalTypeEntityList2.add(personalTypeEntity5);
        personalTypeEntityList2.add(personalTypeEntity6);
        personalTypeEntityList2.add(personalTypeEntity7);
        personalTypeEntityList2.add(personalTypeEntity8);
        personalTypeEntityList2.add(personalTypeEntity9);
        personalTypeEntityList2.add(personalTypeEntity10);
        personalTypeEntityList2.add(personalTypeEntity11);




        PersonalTypeBean personalTypeBean1=new PersonalTypeBean("新房", personalTypeEntityList1);
        PersonalTypeBean personalTypeBean2=new PersonalTypeBean("二手房", personalTypeEntityList2);

        List<PersonalTypeBean> personalTypeBeanList=new ArrayList<>();
        personalTypeBeanList.add(personalTypeBean1);
        personalTypeBeanList.add(personalTypeBean2);

        // A RecyclerView lays out nothing without a layout manager. LinearLayoutManager built from
        // just a context stacks the groups vertically.
        personalTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PersonalTypeAdapter personalTypeAdapter=new PersonalTypeAdapter(context);
        // The list is handed over before the adapter is attached, so the first layout pass already
        // has both groups.
        personalTypeAdapter.setList(personalTypeBeanList);
        personalTypeRecyclerView.setAdapter(personalTypeAdapter);
    }

    @Override
    public void initWidget() {

    }
}
