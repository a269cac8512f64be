/*
 * Models the details of one house listing and the data shown next to it. The listing itself is a
 * HouseDetailInfoBean with many scalar fields plus nested HouseMatchingBean and ImageBean lists.
 * It sits beside a count, a VillageDataBean and a list of VillageInfoBean entries. The outer class
 * and the three listing types implement Parcelable, so each can be packed into a Parcel and
 * rebuilt through its CREATOR. Because a Parcel is read back purely by position, every
 * writeToParcel and the matching Parcel constructor must touch the same fields in the same order
 * with matching read and write calls.
 */
package com.ixsara.besthouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 二手房源详情的model
 */
public class SecondHouseDetailsInfo implements Parcelable {

    /**
     * Parcelled as a nested Parcelable; when it is null, writeParcelable records a null marker and
     * the Parcel constructor reads back null.
     */
    private HouseDetailInfoBean houseDetailInfo;
    /**
     * Plain int carried through the parcel right after houseDetailInfo; nothing in this class ties
     * it to the size of villageInfo, so it holds whatever the setter or the parcel supplied.
     */
    private int villageInfoCount;
    /**
     * Reachable only through the setter; an instance rebuilt from a Parcel starts with this field
     * null, so code reading a parcelled copy must guard against null.
     */
    private VillageDataBean villageData;
    /**
     * Like villageData, this is null on a parcelled copy; the getter returns this list object
     * itself, so a caller's edits change this instance.
     */
    private List<VillageInfoBean> villageInfo;


    /**
     * Leaves every field at its default (null references, zero count) for callers that fill the
     * object through setters.
     */
    public SecondHouseDetailsInfo() {
    }

    // villageData and villageInfo are not part of the parcel
    protected SecondHouseDetailsInfo(Parcel in) {
        // Reads mirror writeToParcel: first the nested Parcelable, resolved with
        // HouseDetailInfoBean's class loader, then the int; swapping these two calls would misread
        // the stream.
        houseDetailInfo = in.readParcelable(HouseDetailInfoBean.class.getClassLoader());
        villageInfoCount = in.readInt();
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
     * instance and newArray when it needs a typed array of this class.
     */
    public static final Creator<SecondHouseDetailsInfo> CREATOR = new Creator<SecondHouseDetailsInfo>() {
        @Override
        public SecondHouseDetailsInfo createFromParcel(Parcel in) {
            return new SecondHouseDetailsInfo(in);
        }

        @Override
        public SecondHouseDetailsInfo[] newArray(int size) {
            return new SecondHouseDetailsInfo[size];
        }
    };

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor; a field added on one side
     * has to be added at the same position on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags value is forwarded, so the nested bean is written under the same write context
        // as this object.
        dest.writeParcelable(houseDetailInfo, flags);
        dest.writeInt(villageInfoCount);
    }

    public HouseDetailInfoBean getHouseDetailInfo() {
        return houseDetailInfo;
    }

    public void setHouseDetailInfo(HouseDetailInfoBean houseDetailInfo) {
        this.houseDetailInfo = houseDetailInfo;
    }

    public int getVillageInfoCount() {
        return villageInfoCount;
    }

    public void setVillageInfoCount(int villageInfoCount) {
        this.villageInfoCount = villageInfoCount;
    }

    public VillageDataBean getVillageData() {
        return villageData;
    }

    public void setVillageData(VillageDataBean villageData) {
        this.villageData = villageData;
    }

    /**
     * Returns the stored list reference itself, not a copy.
     */
    public List<VillageInfoBean> getVillageInfo() {
        return villageInfo;
    }

    public void setVillageInfo(List<VillageInfoBean> villageInfo) {
        this.villageInfo = villageInfo;
    }

    /**
     * The listing record proper; every field declared below goes through writeToParcel and comes
     * back through the Parcel constructor, in declaration order.
     */
    public static class HouseDetailInfoBean implements Parcelable {
        public HouseDetailInfoBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. For example, if a new int
         * were written after price but not read here, houseSellType would receive that int and
         * every later field would shift by one slot.
         */
        protected HouseDetailInfoBean(Parcel in) {
            id = in.readInt();
            village_id = in.readInt();
            title = in.readString();
            subtitle = in.readString();
            commission = in.readString();
            tel = in.readString();
            chatNumber = in.readString();
            price = in.readInt();
            houseSellType = in.readInt();
            unit_price = in.readInt();
            layout = in.readString();
            renovate = in.readString();
            area = in.readString();
            innerArea = in.readString();
            orientation = in.readString();
            stairsRate = in.readString();
            houseType = in.readString();
            village = in.readString();
            houseNumber = in.readString();
            content = in.readString();
            number = in.readString();
            // The boolean travels as one byte: true is written as 1 and read back as 1 != 0, which
            // gives true; any nonzero byte would also read as true.
            houseFollowLike = in.readByte() != 0;
            doorNumber = in.readString();
            commissionBargaining = in.readInt();
            address = in.readString();
            location = in.readString();
            resources = in.readInt();
            paymentMethod = in.readString();
            rentingType = in.readInt();
            // createStringArrayList rebuilds the list written by writeStringList and returns null
            // when a null list was written, so trait can be null after unparcelling.
            trait = in.createStringArrayList();
            customerHotline = in.readString();
            username = in.readString();
            photo = in.readString();
            // Typed lists are rebuilt through each element type's CREATOR; a null list written on
            // the other side comes back as null, not as an empty list.
            houseMatching = in.createTypedArrayList(HouseMatchingBean.CREATOR);
            image = in.createTypedArrayList(ImageBean.CREATOR);
        }

        /**
         * Used by readParcelable in the outer class and by the framework to rebuild this bean;
         * newArray sizes arrays of it.
         */
        public static final Creator<HouseDetailInfoBean> CREATOR = new Creator<HouseDetailInfoBean>() {
            @Override
            public HouseDetailInfoBean createFromParcel(Parcel in) {
                return new HouseDetailInfoBean(in);
            }

            @Override
            public HouseDetailInfoBean[] newArray(int size) {
                return new HouseDetailInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in lockstep with the Parcel constructor above: the write call at each position
         * (int, String, byte or list) has to match the read call at that same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(village_id);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(commission);
            dest.writeString(tel);
            dest.writeString(chatNumber);
            dest.writeInt(price);
            dest.writeInt(houseSellType);
            dest.writeInt(unit_price);
            dest.writeString(layout);
            dest.writeString(renovate);
            dest.writeString(area);
            dest.writeString(innerArea);
            dest.writeString(orientation);
            dest.writeString(stairsRate);
            dest.writeString(houseType);
            dest.writeString(village);
            dest.writeString(houseNumber);
            dest.writeString(content);
            dest.writeString(number);
            // Counterpart of the readByte test in the Parcel constructor: 1 for true, 0 for false.
            dest.writeByte((byte) (houseFollowLike ? 1 : 0));
            dest.writeString(doorNumber);
            dest.writeInt(commissionBargaining);
            dest.writeString(address);
            dest.writeString(location);
            dest.writeInt(resources);
            dest.writeString(paymentMethod);
            dest.writeInt(rentingType);
            // writeStringList records the list size, or a null marker, before the elements, which
            // is what createStringArrayList expects on the reading side.
            dest.writeStringList(trait);
            dest.writeString(customerHotline);
            dest.writeString(username);
            dest.writeString(photo);
            // Each element is written through its own writeToParcel, so HouseMatchingBean and
            // ImageBean must also keep their own write and read orders aligned.
            dest.writeTypedList(houseMatching);
            dest.writeTypedList(image);
        }

        private int id;
        private int village_id;
        private String title;
        private String subtitle;
        private String commission;
        private String tel;
        private String chatNumber;
        /**
         * Price figures are ints here, while area and size fields are Strings; VillageInfoBean
         * holds price and unit_price as Strings, so values moving between the two types need
         * conversion.
         */
        private int price;
        private int houseSellType;
        private int unit_price;
        private String layout;
        private String renovate;
        private String area;
        private String innerArea;
        private String orientation;
        private String stairsRate;
        private String houseType;
        private String village;
        private String houseNumber;
        private String content;
        private String number;
        private boolean houseFollowLike;
        private String doorNumber;
        private int commissionBargaining;
        private String address;
        private String location;
        private int resources;
        private String paymentMethod;
        private int rentingType;
        private List<String> trait;
        private String customerHotline;
        private String username;
        private String photo;
        private List<HouseMatchingBean> houseMatching;
        private List<ImageBean> image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVillage_id() {
            return village_id;
        }

        public void setVillage_id(int village_id) {
            this.village_id = village_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getChatNumber() {
            return chatNumber;
        }

        public void setChatNumber(String chatNumber) {
            this.chatNumber = chatNumber;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getHouseSellType() {
            return houseSellType;
        }

        public void setHouseSellType(int houseSellType) {
            this.houseSellType = houseSellType;
        }

        public int getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(int unit_price) {
            this.unit_price = unit_price;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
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

        public String getInnerArea() {
            return innerArea;
        }

        public void setInnerArea(String innerArea) {
            this.innerArea = innerArea;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getStairsRate() {
            return stairsRate;
        }

        public void setStairsRate(String stairsRate) {
            this.stairsRate = stairsRate;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Boolean getter with the is prefix; its value round-trips through the parcel as a single
         * byte.
         */
        public boolean isHouseFollowLike() {
            return houseFollowLike;
        }

        public void setHouseFollowLike(boolean houseFollowLike) {
            this.houseFollowLike = houseFollowLike;
        }

        public String getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(String doorNumber) {
            this.doorNumber = doorNumber;
        }

        public int getCommissionBargaining() {
            return commissionBargaining;
        }

        public void setCommissionBargaining(int commissionBargaining) {
            this.commissionBargaining = commissionBargaining;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getResources() {
            return resources;
        }

        public void setResources(int resources) {
            this.resources = resources;
        }


        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public int getRentingType() {
            return rentingType;
        }

        public void setRentingType(int rentingType) {
            this.rentingType = rentingType;
        }

        /**
         * List getters return the stored list objects directly, so a caller adding or removing
         * entries changes this bean and what a later writeToParcel writes.
         */
        public List<HouseMatchingBean> getHouseMatching() {
            return houseMatching;
        }

        public void setHouseMatching(List<HouseMatchingBean> houseMatching) {
            this.houseMatching = houseMatching;
        }

        public List<String> getTrait() {
            return trait;
        }

        public void setTrait(List<String> trait) {
            this.trait = trait;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public String getCustomerHotline() {
            return customerHotline;
        }

        public void setCustomerHotline(String customerHotline) {
            this.customerHotline = customerHotline;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * A title and _id pair, parcelled as a String followed by an int.
         */
        public static class HouseMatchingBean implements Parcelable {

            private String title;
            private int _id;


            public HouseMatchingBean() {
            }

            /**
             * Reads title, then _id, matching writeToParcel below.
             */
            protected HouseMatchingBean(Parcel in) {
                title = in.readString();
                _id = in.readInt();
            }

            /**
             * createTypedArrayList in HouseDetailInfoBean calls this to rebuild each element of
             * houseMatching.
             */
            public static final Creator<HouseMatchingBean> CREATOR = new Creator<HouseMatchingBean>() {
                @Override
                public HouseMatchingBean createFromParcel(Parcel in) {
                    return new HouseMatchingBean(in);
                }

                @Override
                public HouseMatchingBean[] newArray(int size) {
                    return new HouseMatchingBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int get_id() {
                return _id;
            }

            public void set_id(int _id) {
                this._id = _id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeInt(_id);
            }
        }

        /**
         * Image entry holding thumb_img and img_id, parcelled as a String then an int; its fields
         * are declared after the parcel code, which does not matter because the read and write
         * calls fix the order.
         */
        public static class ImageBean implements Parcelable {
            protected ImageBean(Parcel in) {
                thumb_img = in.readString();
                img_id = in.readInt();
            }

            /**
             * createTypedArrayList in HouseDetailInfoBean calls this to rebuild each element of
             * the image list.
             */
            public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                @Override
                public ImageBean createFromParcel(Parcel in) {
                    return new ImageBean(in);
                }

                @Override
                public ImageBean[] newArray(int size) {
                    return new ImageBean[size];
                }
            };

            public ImageBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes thumb_img, then img_id, the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(thumb_img);
                dest.writeInt(img_id);
            }

            private String thumb_img;
            private int img_id;

            public String getThumb_img() {
                return thumb_img;
            }

            public void setThumb_img(String thumb_img) {
                this.thumb_img = thumb_img;
            }

            public int getImg_id() {
                return img_id;
            }

            public void setImg_id(int img_id) {
                this.img_id = img_id;
            }
        }
    }

    /**
     * Serializable only, so it can go through Java serialization but not through writeParcelable.
     * Its Min fields are ints, while the matching Max fields are Strings.
     */
    public static class VillageDataBean implements Serializable {

        private int village_id;
        private int houseSellType;
        /**
         * renovate and houseType are ints here but Strings in HouseDetailInfoBean, so the two
         * types cannot be copied field to field without conversion.
         */
        private int renovate;
        private int houseType;
        private String layout;
        private int areaMin;
        private String areaMax;
        private int priceMin;
        private String priceMax;
        private String orientation;

        /**
         * As with the other pairs, the MinMin value is an int and the MinMax value is a String.
         */
        private int stairsRateMinMin;
        private String stairsRateMinMax;

        public int getHouseSellType() {
            return houseSellType;
        }

        public void setHouseSellType(int houseSellType) {
            this.houseSellType = houseSellType;
        }

        public int getRenovate() {
            return renovate;
        }

        public void setRenovate(int renovate) {
            this.renovate = renovate;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public int getVillage_id() {
            return village_id;
        }

        public void setVillage_id(int village_id) {
            this.village_id = village_id;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public int getAreaMin() {
            return areaMin;
        }

        public void setAreaMin(int areaMin) {
            this.areaMin = areaMin;
        }

        public String getAreaMax() {
            return areaMax;
        }

        public void setAreaMax(String areaMax) {
            this.areaMax = areaMax;
        }

        public int getStairsRateMinMin() {
            return stairsRateMinMin;
        }

        public void setStairsRateMinMin(int stairsRateMinMin) {
            this.stairsRateMinMin = stairsRateMinMin;
        }

        public String getStairsRateMinMax() {
            return stairsRateMinMax;
        }

        public void setStairsRateMinMax(String stairsRateMinMax) {
            this.stairsRateMinMax = stairsRateMinMax;
        }

        public int getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(int priceMin) {
            this.priceMin = priceMin;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * Implements neither Parcelable nor Serializable, so a list of these cannot be written with
     * Parcel or Java serialization as the class stands.
     */
    public static class VillageInfoBean {

        private String area;
        /**
         * Price and size values are all Strings here, and only id is numeric, unlike the int price
         * fields of HouseDetailInfoBean.
         */
        private String unit_price;
        private String title;
        private int id;
        private String photo;
        private String layout;
        private String price;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
