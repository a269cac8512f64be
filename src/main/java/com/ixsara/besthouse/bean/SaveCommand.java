/*
 * Keeps data shared between screens in static fields, each reached through static getters and
 * setters, so one class can read what another stored without passing it along. Setters only
 * replace the reference: lists and beans are not copied, so later changes to a stored object show
 * up through its getter. Every field starts null, so a getter returns null until something assigns
 * its field, and values stay for as long as the class remains loaded.
 */
package com.ixsara.besthouse.bean;

import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用静态变量存放各部分数据，方便读取
 */
@Deprecated
public class SaveCommand {
    //将用户数据单独提出来存放
    private static ResultCode.Data userData;
    /**
     * The bank list is kept apart from userData even though its element type is nested in the user
     * data type; setting one never updates the other.
     */
    private static List<ResultCode.Data.BankCommand>bankCommandList;

    /**
     * The customer command list and the customer data are separate fields; replacing one leaves
     * the other as it was.
     */
    private static List<customerResultCode.data.CustomerCommand>customerCommandList;
    private static customerResultCode.data customerData;

    /**
     * The new-house list and the new-house detail bean are held as separate references.
     */
    private static List<NewHouseResultCode.NewHouseCommand> newHouseCommandList;
    private static NewHouseDetailResultCode.DataBean newHouseDetailData;


    /**
     * Held as ArrayList rather than List, so the setter takes and the getter returns the concrete
     * type.
     */
    private static ArrayList<HouseInfo> secondHouseList;
    private static SecondHouseDetailsInfo secondHouseDetailData;

    //楼盘最新动态数据
    private static List<NewHouseDetailResultCode.DataBean.DynamicBean>dynamic;

    /**
     * Price and area bounds are kept as strings, so any numeric parsing or range checking is left
     * to whoever reads them.
     */
    private static String minPrice;
    private static String maxPrice;
    private static String minArea;
    private static String maxArea;

    /**
     * The Pop pair is a separate set of price bounds; writing it does not touch minPrice or
     * maxPrice.
     */
    private static String minPricePop;
    private static String maxPricePop;

    /**
     * The Edit fields form a third set of price and area bounds, independent of both sets above.
     */
    private static String minPriceEdit;
    private static String maxPriceEdit;
    private static String minAreaEdit;
    private static String maxAreaEdit;


    /**
     * Area and sbw info objects are stored whole, and the getters return the same instance.
     */
    private static AreaInfo areaInfo;
    private static SbwInfo sbwInfo;

    //用来保存定位到的位置
    private static String location;

    //用来保存关注的数据
    private static List<AttentionXfResultCode.AttentionXf>attentionXfList;
    private static List<AttentionEsfResultCode.AttentionEsf>attentionEsfList;
    private static List<AttentionZfResultCode.AttentionZf>attentionZfList;

    /**
     * The balance is held as text, not as a number.
     */
    private static String balance;

    //我的佣金新房部分的列表
    private static List<MyCommissionResultCode.DataBean.UserListBean>commissionUserXfList;
    //二手房部分的列表
    private static List<MyCommissionResultCode.DataBean.UserListBean>commissionUserEsfList;
    //租房部分的列表
    private static List<MyCommissionResultCode.DataBean.UserListBean>commissionUserZfList;


    /**
     * Financial product entries, stored by reference like the other lists.
     */
    private static List<FinancialProductsType.DataBean>products;



    //得到用户数据
    public static ResultCode.Data getUserData() {
        return userData;
    }
    //设置用户数据
    public static void setUserData(ResultCode.Data userData) {
        // Replaces the stored user reference; passing null clears it for every later getUserData
        // call.
        SaveCommand.userData = userData;
    }



    public static List<ResultCode.Data.BankCommand> getBankCommandList() {
        return SaveCommand.bankCommandList;
    }

    /**
     * Stores the caller's list itself, so adding to or clearing that list later changes what
     * getBankCommandList returns.
     */
    public static void setBankCommandList(List<ResultCode.Data.BankCommand> bankCommandList) {
        SaveCommand.bankCommandList = bankCommandList;
    }



    public static List<customerResultCode.data.CustomerCommand> getCustomerCommandList() {
        return customerCommandList;
    }

    public static void setCustomerCommandList(List<customerResultCode.data.CustomerCommand> customerCommandList) {
        SaveCommand.customerCommandList = customerCommandList;
    }


    public static customerResultCode.data getCustomerData() {
        return customerData;
    }

    public static void setCustomerData(customerResultCode.data customerData) {
        SaveCommand.customerData = customerData;
    }


    public static List<NewHouseResultCode.NewHouseCommand> getNewHouseCommandList() {
        return newHouseCommandList;
    }

    public static void setNewHouseCommandList(List<NewHouseResultCode.NewHouseCommand> newHouseCommandList) {
        SaveCommand.newHouseCommandList = newHouseCommandList;
    }



    public static NewHouseDetailResultCode.DataBean getNewHouseDetailData() {
        return newHouseDetailData;
    }


    //二手房部分的列表
    public static ArrayList<HouseInfo> getSecondHouseList() {
        return secondHouseList;
    }

    /**
     * Keeps the given ArrayList; a later call replaces it outright rather than appending to it.
     */
    public static void setSecondHouseList(ArrayList<HouseInfo> secondHouseList) {
        SaveCommand.secondHouseList = secondHouseList;
    }


    public static SecondHouseDetailsInfo getSecondHouseDetailData() {
        return secondHouseDetailData;
    }

    public static void setSecondHouseDetailData(SecondHouseDetailsInfo secondHouseDetailData) {
        SaveCommand.secondHouseDetailData = secondHouseDetailData;
    }





    //楼盘最新动态数据
    public static List<NewHouseDetailResultCode.DataBean.DynamicBean> getDynamic() {
        return dynamic;
    }

    /**
     * Replaces the dynamic list wholesale; old and new entries are never merged.
     */
    public static void setDynamic(List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic) {
        SaveCommand.dynamic = dynamic;
    }

    public static String getMinPrice() {
        return minPrice;
    }

    /**
     * Each bound setter writes only its own field, e.g. setMinPrice("100") leaves maxPrice and the
     * Pop and Edit fields unchanged.
     */
    public static void setMinPrice(String minPrice) {
        SaveCommand.minPrice = minPrice;
    }

    public static String getMaxPrice() {
        return maxPrice;
    }

    public static void setMaxPrice(String maxPrice) {
        SaveCommand.maxPrice = maxPrice;
    }

    public static String getMinArea() {
        return minArea;
    }

    public static void setMinArea(String minArea) {
        SaveCommand.minArea = minArea;
    }

    public static String getMaxArea() {
        return maxArea;
    }

    public static void setMaxArea(String maxArea) {
        SaveCommand.maxArea = maxArea;
    }

    public static String getMinPricePop() {
        return minPricePop;
    }

    public static void setMinPricePop(String minPricePop) {
        SaveCommand.minPricePop = minPricePop;
    }

    public static String getMaxPricePop() {
        return maxPricePop;
    }

    public static void setMaxPricePop(String maxPricePop) {
        SaveCommand.maxPricePop = maxPricePop;
    }

    public static String getMinPriceEdit() {
        return minPriceEdit;
    }

    public static void setMinPriceEdit(String minPriceEdit) {
        SaveCommand.minPriceEdit = minPriceEdit;
    }

    public static String getMaxPriceEdit() {
        return maxPriceEdit;
    }

    public static void setMaxPriceEdit(String maxPriceEdit) {
        SaveCommand.maxPriceEdit = maxPriceEdit;
    }

    public static String getMinAreaEdit() {
        return minAreaEdit;
    }

    public static void setMinAreaEdit(String minAreaEdit) {
        SaveCommand.minAreaEdit = minAreaEdit;
    }

    public static String getMaxAreaEdit() {
        return maxAreaEdit;
    }

    public static void setMaxAreaEdit(String maxAreaEdit) {
        SaveCommand.maxAreaEdit = maxAreaEdit;
    }


    public static AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public static void setAreaInfo(AreaInfo areaInfo) {
        SaveCommand.areaInfo = areaInfo;
    }

    public static SbwInfo getSbwInfo() {
        return sbwInfo;
    }

    public static void setSbwInfo(SbwInfo sbwInfo) {
        SaveCommand.sbwInfo = sbwInfo;
    }

    //保存定位到的位置
    public static String getLocation() {
        return location;
    }

    /**
     * Each call overwrites the location text, and passing null leaves no location stored.
     */
    public static void setLocation(String location) {
        SaveCommand.location = location;
    }
    //保存关注的数据
    public static List<AttentionXfResultCode.AttentionXf> getAttentionXfList() {return attentionXfList;}

    /**
     * The three attention lists are set one at a time; setting one kind leaves the other two as
     * they were.
     */
    public static void setAttentionXfList(List<AttentionXfResultCode.AttentionXf> attentionXfList) {SaveCommand.attentionXfList = attentionXfList;}

    public static List<AttentionEsfResultCode.AttentionEsf> getAttentionEsfList() {return attentionEsfList;}

    public static void setAttentionEsfList(List<AttentionEsfResultCode.AttentionEsf> attentionEsfList) {SaveCommand.attentionEsfList = attentionEsfList;}

    public static List<AttentionZfResultCode.AttentionZf> getAttentionZfList() {return attentionZfList;}

    public static void setAttentionZfList(List<AttentionZfResultCode.AttentionZf> attentionZfList) {SaveCommand.attentionZfList = attentionZfList;}

    public static String getBalance() {return balance;}

    /**
     * Stores the balance text as given, with no formatting or parsing.
     */
    public static void setBalance(String balance) {SaveCommand.balance = balance;}

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserXfList() {
        return commissionUserXfList;
    }

    /**
     * The three commission lists share one element type but are separate fields, so a list stored
     * under one setter is never returned by the other getters.
     */
    public static void setCommissionUserXfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserXfList) {
        SaveCommand.commissionUserXfList = commissionUserXfList;
    }

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserEsfList() {
        return commissionUserEsfList;
    }

    public static void setCommissionUserEsfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserEsfList) {
        SaveCommand.commissionUserEsfList = commissionUserEsfList;
    }

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserZfList() {
        return commissionUserZfList;
    }

    public static void setCommissionUserZfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserZfList) {
        SaveCommand.commissionUserZfList = commissionUserZfList;
    }

    public static List<FinancialProductsType.DataBean> getProducts() {
        return products;
    }

    /**
     * Replaces the products reference; every later getProducts call returns the new list.
     */
    public static void setProducts(List<FinancialProductsType.DataBean> products) {
        SaveCommand.products = products;
    }
}
