/*
 * Holds one house listing in a form shaped for fastjson binding, with plain accessors for sale,
 * new-build and rental fields alike. Two fields take their JSON keys from @JSONField names rather
 * than from their own names. Beyond storage, the class adds three behaviours. getCommissionEntity
 * parses the raw commission text into a CommissionEntity on each call. handleNewHouseStatus
 * gathers the non-empty status labels into a fresh list. The subtitle accessors turn null into an
 * empty string. Other reference fields stay null, and int or boolean fields read as 0 or false,
 * when never set.
 */
package com.ixsara.besthouse.ui.house.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixsara.besthouse.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情信息
 */
public class HouseEntity {

    @Deprecated
    private String thumb_img;

    @Deprecated
    private String xarea;

    @Deprecated
    private String contacts;

    @Deprecated
    private String user;

    @Deprecated
    private String houseSellType;

    private String chatUserId;

    //楼层
    private int floor;
    /**
     * Kept as text, while type and propertyTypeNumber are ints; no code here relates the three
     * values.
     */
    private String houseType;
    private String houseNumber;
    private int id;
    private int type;
    private String title;
    private String address;
    private String subtitle;
    /**
     * Price is kept as text, so this class does no arithmetic or formatting on it; the same holds
     * for unit_price and houseArea.
     */
    private String price;
    private String photo;
    private String houseArea;
    private String layout;
    /**
     * Raw JSON text: getCommission returns it unchanged, while getCommissionEntity parses it into
     * a CommissionEntity. commissionCount is a separate value and is not derived from this text.
     */
    private String commission;
    private int commissionCount;
    /**
     * There is no default, so trait, image and mFacility are null unless they are set; callers
     * must check before iterating.
     */
    private List<String> trait;
    /**
     * propertyType, saleStatus and renovate are the three labels that handleNewHouseStatus
     * collects, in that order.
     */
    private String propertyType;
    private String saleStatus;
    private String renovate;
    private String area;
    private String city;
    private String housePoint;
    private int count;//浏览量
    private String unit_price;
    private String userName;
    private List<ImageEntity> image;
    private String location;

    private int village_id;
    private String create_time;
    private String content;
    private String characteristic;//房源特色的备注
    private int propertyTypeNumber;
    private String dealTime;//成交时间
    private String startTime;//开盘时间
    private String time;//交房时间
    private String developers;//开发商
    private String developersBrand;//开发商品牌
    private String ofYears;//产期
    private String areaCovered;//占地面积
    private String propertyManagement;//物业管理
    private String propertyCompany;//物业公司
    private String departmentAddress;//物业公司地址
    private String green;//绿化率
    private String volumetricRate;//容积率
    private String parkingNumber;//车位数
    private String parkingProportion;//车位比
    private String innerArea;//区域面积

    private String detailAddres;//详情地址
    /**
     * Read as 0 when never set; the meaning of the other values is not decided in this class.
     */
    private int phoneStatus;//查看电话权限
    private String tel;

    private String customerRules;//客户报备规则
    /**
     * Defaults to false and is read through isHouseFollowLike, the JavaBean form for a boolean
     * property.
     */
    private boolean houseFollowLike;//是否收藏
    private String customerHotline;//可报备客服电话
    private String chatNumber;
    /**
     * The JSON key houseMatching, not the field name, fills this list of HouseFacilityEntity.
     */
    @JSONField(name = "houseMatching")
    private List<HouseFacilityEntity> mFacility;

    //租房时候用到内容
    private String number;//出租栋号
    private String doorNumber;//室号
    private String commissionBargaining;//租差价
    private String paymentMethod;//租金支付方式
    private String rentingType;//出租类型
    private String leaseRequirement;//租客要求
    private String leaseSex;//性别要求
    /**
     * Filled from the JSON key village rather than from the field name.
     */
    @JSONField(name = "village")
    private String villageName;
    private String resources;

    /**
     * 返回佣金分段详情
     */
    public CommissionEntity getCommissionEntity() {
        // The try block turns any failure while parsing the commission text into a null result
        // instead of an exception, so every caller must check for null.
        try {
            // Parses anew on every call and caches nothing, so a later setCommission is seen at
            // once; each call returns a separate object.
            return JSON.parseObject(commission, CommissionEntity.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 处理新房房源状态
     */
    public List<String> handleNewHouseStatus() {
        // A new list is built on every call, so the result is never null and a caller may change
        // it without affecting this entity.
        List<String> statusEntities = new ArrayList<>();
        // Each label is added only if it is non-empty, in a fixed order. For example, with
        // propertyType and renovate set but saleStatus null, the result holds two items:
        // propertyType first, then renovate.
        if (!TextUtils.isEmpty(getPropertyType())) {
            statusEntities.add(getPropertyType());
        }
        if (!TextUtils.isEmpty(getSaleStatus())) {
            statusEntities.add(getSaleStatus());
        }
        if (!TextUtils.isEmpty(getRenovate())) {
            statusEntities.add(getRenovate());
        }
        return statusEntities;
    }

    @Deprecated
    public String getThumb_img() {
        return thumb_img;
    }

    @Deprecated
    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    @Deprecated
    public String getXarea() {
        return xarea;
    }

    @Deprecated
    public void setXarea(String xarea) {
        this.xarea = xarea;
    }

    @Deprecated
    public String getContacts() {
        return contacts;
    }

    @Deprecated
    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    @Deprecated
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Deprecated
    public String getHouseSellType() {
        return houseSellType;
    }

    @Deprecated
    public void setHouseSellType(String houseSellType) {
        this.houseSellType = houseSellType;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public String getSubtitle() {
        // Replaces a null subtitle with an empty string and stores it, so this getter never
        // returns null.
        if (subtitle == null) {
            subtitle = "";
        }
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        // Coerces null to an empty string as well, so the field keeps the getter's rule even for
        // values set through this method.
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }


    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public void setCommissionCount(int commissionCount) {
        this.commissionCount = commissionCount;
    }

    public List<String> getTrait() {
        return trait;
    }

    public void setTrait(List<String> trait) {
        this.trait = trait;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getRenovate() {
        return renovate;
    }

    public void setRenovate(String renovate) {
        this.renovate = renovate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHousePoint() {
        return housePoint;
    }

    public void setHousePoint(String housePoint) {
        this.housePoint = housePoint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<ImageEntity> getImage() {
        return image;
    }

    public void setImage(List<ImageEntity> image) {
        this.image = image;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public int getPropertyTypeNumber() {
        return propertyTypeNumber;
    }

    public void setPropertyTypeNumber(int propertyTypeNumber) {
        this.propertyTypeNumber = propertyTypeNumber;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatNumber() {
        return chatNumber;
    }

    public void setChatNumber(String chatNumber) {
        this.chatNumber = chatNumber;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getDevelopersBrand() {
        return developersBrand;
    }

    public void setDevelopersBrand(String developersBrand) {
        this.developersBrand = developersBrand;
    }


    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getOfYears() {
        return ofYears;
    }

    public void setOfYears(String ofYears) {
        this.ofYears = ofYears;
    }

    public String getAreaCovered() {
        return areaCovered;
    }

    public void setAreaCovered(String areaCovered) {
        this.areaCovered = areaCovered;
    }

    public String getPropertyManagement() {
        return propertyManagement;
    }

    public void setPropertyManagement(String propertyManagement) {
        this.propertyManagement = propertyManagement;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getDepartmentAddress() {
        return departmentAddress;
    }

    public void setDepartmentAddress(String departmentAddress) {
        this.departmentAddress = departmentAddress;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public String getVolumetricRate() {
        return volumetricRate;
    }

    public void setVolumetricRate(String volumetricRate) {
        this.volumetricRate = volumetricRate;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public void setParkingNumber(String parkingNumber) {
        this.parkingNumber = parkingNumber;
    }

    public String getParkingProportion() {
        return parkingProportion;
    }

    public void setParkingProportion(String parkingProportion) {
        this.parkingProportion = parkingProportion;
    }

    public String getInnerArea() {
        return innerArea;
    }

    public void setInnerArea(String innerArea) {
        this.innerArea = innerArea;
    }

    public String getDetailAddres() {
        return detailAddres;
    }

    public void setDetailAddres(String detailAddres) {
        this.detailAddres = detailAddres;
    }

    public String getCustomerRules() {
        return customerRules;
    }

    public void setCustomerRules(String customerRules) {
        this.customerRules = customerRules;
    }

    public boolean isHouseFollowLike() {
        return houseFollowLike;
    }

    public void setHouseFollowLike(boolean houseFollowLike) {
        this.houseFollowLike = houseFollowLike;
    }

    public String getCustomerHotline() {
        return customerHotline;
    }

    public void setCustomerHotline(String customerHotline) {
        this.customerHotline = customerHotline;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<HouseFacilityEntity> getmFacility() {
        return mFacility;
    }

    public void setmFacility(List<HouseFacilityEntity> mFacility) {
        this.mFacility = mFacility;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public String getCommissionBargaining() {
        return commissionBargaining;
    }

    public void setCommissionBargaining(String commissionBargaining) {
        this.commissionBargaining = commissionBargaining;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRentingType() {
        return rentingType;
    }

    public void setRentingType(String rentingType) {
        this.rentingType = rentingType;
    }

    public String getLeaseRequirement() {
        return leaseRequirement;
    }

    public void setLeaseRequirement(String leaseRequirement) {
        this.leaseRequirement = leaseRequirement;
    }

    public String getLeaseSex() {
        return leaseSex;
    }

    public void setLeaseSex(String leaseSex) {
        this.leaseSex = leaseSex;
    }

    /**
     * Returns the value bound from the JSON key village, as mapped on the field.
     */
    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
