/*
 * Builds, for one customer, an editable list of four option groups whose selected flags mirror
 * that customer's saved preferences. getInstance lazily creates one shared instance and fills it
 * through initList. initList finds the customer command by id in SaveCommand's list and reads its
 * layout, property type, orientation and renovate strings. It passes each string to a helper that
 * turns it into a fixed-order list of HouseTypeEntity options. The static customerCommand is
 * shared between calls, so each result depends on the latest matching lookup.
 */
package com.ixsara.besthouse.bean.customer;

import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WantAttentionListBeanEdit implements Serializable {


    /**
     * Lazily created and never reset here, so it keeps the groups built for whichever client was
     * passed first.
     */
    private static WantAttentionListBeanEdit listBean;
    private List<PersonalTypeBean> attentionListEdit;
    /**
     * Static, so a command found by one initList call stays visible to later calls, including
     * calls whose id has no match.
     */
    private static customerResultCode.data.CustomerCommand customerCommand;

    private WantAttentionListBeanEdit(){

    }

    /**
     * clientID is only used when no instance exists yet; e.g. getInstance(5) then getInstance(8)
     * both return the groups built for client 5.
     */
    public static WantAttentionListBeanEdit getInstance(int clientID){
        if (listBean==null){
            listBean =new WantAttentionListBeanEdit();
            listBean.setAttentionListEdit(initList(clientID));
        }
        return listBean;
    }

    public List<PersonalTypeBean> getAttentionListEdit() {
        return attentionListEdit;
    }

    public void setAttentionListEdit(List<PersonalTypeBean> attentionListEdit) {
        this.attentionListEdit = attentionListEdit;
    }

    /**
     * Returns a new list on each call, separate from the singleton, with groups in fixed order:
     * layout, property type, orientation, renovation.
     */
    public static List<PersonalTypeBean> initList(int clientID){
        List<customerResultCode.data.CustomerCommand> commandList = SaveCommand.getCustomerCommandList();
        // The loop does not stop at the first match, so if several commands share the id, the last
        // one wins.
        for (int i = 0;i<commandList.size();i++){
            if (commandList.get(i).getId()==clientID){
                customerCommand = commandList.get(i);
            }
        }

        // If no id matched, customerCommand still holds the command from an earlier call; on a
        // first call with no match it is null and this getter call throws NullPointerException.
        String huxing = customerCommand.getLayout();
        String leixing = customerCommand.getProperty_type();
        String xiangPro = customerCommand.getOrientation();
        String zhuangxiu = customerCommand.getRenovate();

        List<HouseTypeEntity> huxingList ;
        List<HouseTypeEntity> typeList ;
        List<HouseTypeEntity> chaoxiangList ;
        List<HouseTypeEntity> zhuangxiuList ;

        huxingList = huxingListInit(huxing);
        typeList = typeListInit(leixing);
        chaoxiangList = chaoxiangListInit(xiangPro);
        zhuangxiuList = zhuangxiuListInit(zhuangxiu);

        PersonalTypeBean huxingBean = new PersonalTypeBean("意向户型", huxingList);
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

    /**
     * Maps the renovate string to six options with at most one flagged; e.g. "毛坯" sets maoP, so
     * index 4 of the result is selected and the rest are not.
     */
    private static List<HouseTypeEntity> zhuangxiuListInit(String zhuangxiu) {
        List<HouseTypeEntity> zhuangxiuList = null;
        boolean jingzhuang,zhongzhuang,jianzhuang,haozhuang,maoP,other;
        jingzhuang = zhongzhuang = jianzhuang = haozhuang = maoP = other = false;
        // A String switch throws NullPointerException on null; a value matching no case leaves
        // every flag false, so no option is selected.
        switch (zhuangxiu){
            case "精装":
                jingzhuang = true;
                break;
            case "中装":
                zhongzhuang = true;
                break;
            case "简装":
                jianzhuang = true;
                break;
            case "豪装":
                haozhuang = true;
                break;
            case "毛坯":
                maoP = true;
                break;
            case "其它":
                other = true;
                break;
        }
        // items and selected must keep the same order and length, because the loop pairs them by
        // index.
        String[] zhuangxiuItems ={"精装","中装","简装","豪装","毛坯","其它"};
        boolean[] selected = {jingzhuang,zhongzhuang,jianzhuang,haozhuang,maoP,other};

        zhuangxiuList = new ArrayList<>();
        for (int i = 0;i<zhuangxiuItems.length;i++){
            zhuangxiuList.add(new HouseTypeEntity(zhuangxiuItems[i],selected[i]));
        }
        return zhuangxiuList;
    }

    /**
     * Same pattern with five orientation options; "南北" marks the last entry, index 4.
     */
    private static List<HouseTypeEntity> chaoxiangListInit(String xiangPro) {
        List<HouseTypeEntity> chaoxiangList = null;
        boolean chaoDong,chaoNan,chaoXi,chaoBei,nanBei;
        chaoDong = chaoNan = chaoXi = chaoBei = nanBei = false;
        switch (xiangPro){
            case "朝东":
                chaoDong = true;
                break;
            case "朝南":
                chaoNan = true;
                break;
            case "朝西":
                chaoXi = true;
                break;
            case "朝北":
                chaoBei = true;
                break;
            case "南北":
                nanBei = true;
                break;
        }
        String[] chaoxiangItems = {"朝东","朝南","朝西","朝北","南北"};
        boolean[] selected = {chaoDong,chaoNan,chaoXi,chaoBei,nanBei};

        chaoxiangList = new ArrayList<>();
        for (int i = 0;i<chaoxiangItems.length;i++){
            chaoxiangList.add(new HouseTypeEntity(chaoxiangItems[i],selected[i]));
        }
        return chaoxiangList;
    }

    /**
     * Flags are declared in a different order from the items, but selected lists them in item
     * order, so "住宅" maps to index 0.
     */
    private static List<HouseTypeEntity> typeListInit(String type) {
        List<HouseTypeEntity> typeList = null;
        boolean bieshu,gongyu,xiezilou,shangpu,shangyejie,zhuzhai;
        zhuzhai = bieshu = gongyu = xiezilou = shangpu = shangyejie = false;
        switch (type){
            case "住宅":
                zhuzhai = true;
                break;
            case "别墅":
                bieshu = true;
                break;
            case "公寓":
                gongyu = true;
                break;
            case "写字楼":
                xiezilou = true;
                break;
            case "商铺":
                shangpu = true;
                break;
            case "商业街":
                shangyejie = true;
                break;
        }
        String[] typeItems = {"住宅","别墅","公寓","写字楼","商铺","商业街"};
        boolean[] selected = {zhuzhai,bieshu,gongyu,xiezilou,shangpu,shangyejie};
        typeList = new ArrayList<>();
        for (int i = 0;i<typeItems.length;i++){
            typeList.add(new HouseTypeEntity(typeItems[i],selected[i]));
        }
        return typeList;
    }

    /**
     * Same pattern for layout; e.g. "三室" selects index 3, and "不限" is an ordinary single option at
     * index 0 rather than selecting all of them.
     */
    private static List<HouseTypeEntity> huxingListInit(String huxing) {
        List<HouseTypeEntity> huxingList = null;
        boolean buxian,yishi,erfan,sanshi,sishi,wushijiyishang;
        buxian = yishi = erfan = sanshi = sishi = wushijiyishang = false;
        switch (huxing){
            case "不限":
                buxian = true;
                break;
            case "一室":
                yishi = true;
                break;
            case "二室":
                erfan = true;
                break;
            case "三室":
                sanshi = true;
                break;
            case "四室":
                sishi = true;
                break;
            case "五室及以上":
                wushijiyishang = true;
                break;

        }
        String[] huxingItems = {"不限","一室","二室","三室","四室","五室及以上"};
        boolean[] selected = {buxian,yishi,erfan,sanshi,sishi,wushijiyishang};
        huxingList = new ArrayList<>();
        for (int i = 0;i<huxingItems.length;i++){
            huxingList.add(new HouseTypeEntity(huxingItems[i],selected[i]));
        }
        return huxingList;
    }
}
