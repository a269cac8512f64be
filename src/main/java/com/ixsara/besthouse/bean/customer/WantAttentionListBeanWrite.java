/*
 * Builds the same four option groups with every option unselected. getInstance lazily creates one
 * shared instance and stores initList's groups in it. initList fills the four static option lists
 * from fixed label arrays and wraps them in PersonalTypeBean groups, in the order layout, property
 * type, orientation, renovation.
 */
package com.ixsara.besthouse.bean.customer;

import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WantAttentionListBeanWrite implements Serializable {

    private List<PersonalTypeBean> attentionList;

    private static List<HouseTypeEntity> huXingList;
    private static List<HouseTypeEntity> typeList;
    private static List<HouseTypeEntity> chaoxiangList;
    private static List<HouseTypeEntity> zhuangxiuList;
    /**
     * Created once and never cleared here, so every caller of getInstance gets the same groups
     * object.
     */
    private static WantAttentionListBeanWrite listBean;


    private WantAttentionListBeanWrite(){

    }

    public static WantAttentionListBeanWrite getInstance(){
        if (listBean==null){
            listBean =new WantAttentionListBeanWrite();
            listBean.setAttentionList(initList());
        }
        return listBean;
    }

    public List<PersonalTypeBean> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<PersonalTypeBean> attentionList) {
        this.attentionList = attentionList;
    }

    /**
     * Each call replaces the four static lists with fresh ones, all flags false. Labels and order
     * match the helpers in WantAttentionListBeanEdit, so the same index denotes the same option in
     * both.
     */
    public static List<PersonalTypeBean> initList(){
        // The array lengths fix the group sizes: six, six, five and six options.
        String[] huxingItem = {"不限","一室","二室","三室","四室","五室及以上"};
        String[] typeItems = {"住宅","别墅","公寓","写字楼","商铺","商业街"};
        String[] chaoxiangItems = {"朝东","朝南","朝西","朝北","南北"};
        String[] zhuangxiuItems = {"精装","中装","简装","豪装","毛坯","其它"};

        huXingList = new ArrayList<>();
        for (int i = 0;i<huxingItem.length;i++){
            huXingList.add(new HouseTypeEntity(huxingItem[i],false));
        }
        typeList = new ArrayList<>();
        for (int i = 0;i<typeItems.length;i++){
            typeList.add(new HouseTypeEntity(typeItems[i],false));
        }
        chaoxiangList = new ArrayList<>();
        for (int i = 0;i<chaoxiangItems.length;i++){
            chaoxiangList.add(new HouseTypeEntity(chaoxiangItems[i],false));
        }
        zhuangxiuList = new ArrayList<>();
        for (int i = 0;i<zhuangxiuItems.length;i++){
            zhuangxiuList.add(new HouseTypeEntity(zhuangxiuItems[i],false));
        }

        PersonalTypeBean huxingBean = new PersonalTypeBean("意向户型", huXingList);
        PersonalTypeBean typeBean = new PersonalTypeBean("类型",typeList);
        PersonalTypeBean chaoxiangBean = new PersonalTypeBean("朝向", chaoxiangList);
        PersonalTypeBean zhuangxiuBean = new PersonalTypeBean("装修", zhuangxiuList);

        List<PersonalTypeBean> list = new ArrayList<>();
        list.add(huxingBean);
        list.add(typeBean);
        list.add(chaoxiangBean);
        list.add(zhuangxiuBean);
        return list;
    }

}
