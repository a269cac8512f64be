/*
 * Builds every server address from one root, read once from the system property besthouse.server
 * when the class loads, with a local address as the fallback. imgUrl and shareUrl add a path to
 * that root, and each endpoint below appends its route to the private api prefix. Setting the
 * property after the class has loaded changes nothing.
 */
package com.ixsara.besthouse.config;

/**
 * Server addresses and app-wide constants. The server root comes from one setting, the system
 * property besthouse.server (this machine's backend stand-in by default); every URL is built on it.
 */
public class Config {

    /**
     * Example: with the root R, addCard becomes R followed by /index.php/api/myUser/addCard, so R
     * should carry no trailing slash or the paths get a double slash.
     */
    public static final String url = System.getProperty("besthouse.server", "http://127.0.0.1:8089");
    /** Image paths from the server are relative to this prefix. */
    public static final String imgUrl = url + "/";
    public static final String shareUrl = url + "/share/index.html";
    /**
     * api is private, so other code reaches the server only through the named constants below.
     */
    private static final String api = url + "/index.php/api/";

    public static final String appid = "besthouse_android";
    /** Page size of every paged list. */
    public static final int limit = 10;
    public static final String wechatAppId = "wx_besthouse";
    public static final String tencentAppId = "1106000000";

    /**
     * url comes from a runtime lookup, so none of these strings are compile-time constants: they
     * are built at class load and read from this class rather than inlined into callers.
     */
    public static final String addCard = api + "myUser/addCard";
    public static final String applyCommission = api + "commission/apply";
    public static final String attentionHouse = api + "myUser/attentionHouse";
    public static final String balance = api + "myUser/balance";
    public static final String cancelCommission = api + "commission/cancel";
    public static final String changeHeadPic = api + "myUser/changeHeadPic";
    public static final String changePass = api + "myUser/changePass";
    public static final String changePayPwd = api + "myUser/changePayPwd";
    public static final String changePhone = api + "myUser/changePhone";
    public static final String commitRealName = api + "myUser/commitRealName";
    public static final String contents = api + "BasicClass/contents";
    public static final String delCstomer = api + "customer/delCustomer";
    public static final String editCustomer = api + "customer/editCustomer";
    public static final String editPayPwd = api + "myUser/editPayPwd";
    public static final String FinancialProducts = api + "financial/products";
    public static final String financialApply = api + "financial/apply";
    public static final String financialType = api + "financial/type";
    public static final String forgetPayPwd = api + "myUser/forgetPayPwd";
    public static final String getQRImage = api + "invitation/getQRImage";
    public static final String guanZhu = api + "NewProperty/guanZhu";
    public static final String invitationCommission = api + "invitation/commission";
    public static final String mapFindRoom = api + "map/findRoom";
    public static final String mapHouseareaList = api + "map/houseAreaList";
    public static final String myCommission = api + "commission/myCommission";
    public static final String myCustomer = api + "customer/myCustomer";
    public static final String myProject = api + "CaseField/myProject";
    /**
     * The reply of newHouse is modeled by NewHouseResultCode, and the reply of secondHouse by
     * SecondHouseResultCode.
     */
    public static final String newHouse = api + "NewProperty/newHouse";
    public static final String newHouseDetail = api + "NewProperty/detail";
    public static final String orderList = api + "myUser/orderList";
    public static final String orderWith = api + "myUser/orderWith";
    /**
     * savaData, addCard, changePass and changePhone reply in the ResultCode shape, whose data can
     * be merged with UserEntity.updateUser.
     */
    public static final String savaData = api + "myUser/savaData";
    public static final String search = api + "house/search";
    public static final String secondHouse = api + "house/secondHouse";
    public static final String setPayPwd = api + "myUser/setPayPwd";
    public static final String storeDetail = api + "myUser/storeDetail";
    public static final String sureWithOrder = api + "myUser/sureWithOrder";
    public static final String writeCustomer = api + "customer/writeCustomer";
}
