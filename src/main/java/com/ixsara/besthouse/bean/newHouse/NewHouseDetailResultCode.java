/*
 * Maps the new-development detail response onto a mutable object tree. The envelope holds one
 * DataBean, which splits into a HouseDetailBean of facts about the development, a list of
 * DynamicBean posts and a list of HouseLayoutBean floor plans. Pictures sit at several levels: a
 * photo string and an ImageBean list on the detail, and string images on posts and plans. Apart
 * from id, commissionCount and houseFollowLike, every value is a string or a list, so no numbers,
 * dates or units are parsed here and text reaches the screen as received.
 */
package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * 新房楼盘详情（Config.newHouseDetail）：{"status":"y","info":"…","data":{houseDetail, dynamic, houseLayout}}
 * DataBean is also passed between screens as fastjson text, so every bean has getters and setters.
 */
public class NewHouseDetailResultCode {
    private String status;
    private String info;
    /**
     * Null until set, so read status first and only then read data. Otherwise getData() hands on
     * that null.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    /**
     * The envelope has setters too, so a whole result can be built or edited in code. Each setter
     * replaces the reference without copying it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One detail object beside two lists. It is null until set, so screens check it before
         * reading any field.
         */
        private HouseDetailBean houseDetail;
        /**
         * Null until set. Each entry is a DynamicBean with a tile, a time, body text and a list of
         * image strings.
         */
        private List<DynamicBean> dynamic;//楼盘动态或销讲
        /**
         * Null until set, and each entry is a HouseLayoutBean made only of strings.
         */
        private List<HouseLayoutBean> houseLayout;//在售户型

        public HouseDetailBean getHouseDetail() {
            return houseDetail;
        }

        public void setHouseDetail(HouseDetailBean houseDetail) {
            this.houseDetail = houseDetail;
        }

        public List<DynamicBean> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<DynamicBean> dynamic) {
            this.dynamic = dynamic;
        }

        public List<HouseLayoutBean> getHouseLayout() {
            return houseLayout;
        }

        public void setHouseLayout(List<HouseLayoutBean> houseLayout) {
            this.houseLayout = houseLayout;
        }

        public static class HouseDetailBean {
            /**
             * Besides commissionCount, the only int key in HouseDetailBean. An unset id reads as
             * 0, not null.
             */
            private int id;
            private String title;
            /**
             * Stored as text, not a number. Nothing here parses it, so comparing or sorting by
             * price needs a parse step first.
             */
            private String price;//均价
            /**
             * Both area values stay text, with no unit handling here.
             */
            private String houseArea;//建面
            private String areaCovered;//占地面积
            /**
             * The tag list is null until set, so check it before iterating.
             */
            private List<String> trait;
            /**
             * Property type, sale status and renovation are held as display text. Nothing here
             * maps them from codes or checks them against a fixed set.
             */
            private String propertyType;
            private String saleStatus;
            private String renovate;
            /**
             * The start and deal times are plain strings, and no date type, format or time zone is
             * applied here.
             */
            private String startTime;
            private String dealTime;
            private String detailAddres;
            private String tel;
            /**
             * A primitive boolean, so an absent key and an explicit false look the same. The
             * accessor is isHouseFollowLike, the JavaBean form for boolean properties that
             * getter-based tools expect.
             */
            private boolean houseFollowLike;
            /**
             * A list of plans here, while AttentionXfResultCode's item carries only one commission
             * object. It is null until set.
             */
            private List<CommissionBean> commission;
            /**
             * Held apart from commission, so nothing here keeps it equal to commission.size(). An
             * absent key reads as 0.
             */
            private int commissionCount;
            /**
             * housePoint and customerRules are each one string, not a list. Any line breaks inside
             * them are kept as received.
             */
            private String housePoint;
            private String customerRules;
            private String location;
            /**
             * photo is a single picture string, while image below is a list of ImageBean objects
             * that each wrap one thumb_img path.
             */
            private String photo;
            private List<ImageBean> image;
            /**
             * The remaining facts are all display strings. Ratios such as volumetricRate, green
             * and parkingProportion keep whatever notation the response uses.
             */
            private String developers;
            private String developersBrand;
            private String propertyCompany;
            private String volumetricRate;
            private String green;
            private String houseNumber;
            private String parkingProportion;
            private String propertyManagement;
            private String ofYears;

            public int getId() {
                return id;
            }

            /**
             * Every setter stores the given value or reference as is. Lists are not copied, so
             * later edits by the caller show through.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getHouseArea() {
                return houseArea;
            }

            public void setHouseArea(String houseArea) {
                this.houseArea = houseArea;
            }

            public String getAreaCovered() {
                return areaCovered;
            }

            public void setAreaCovered(String areaCovered) {
                this.areaCovered = areaCovered;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public String getDetailAddres() {
                return detailAddres;
            }

            public void setDetailAddres(String detailAddres) {
                this.detailAddres = detailAddres;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public boolean isHouseFollowLike() {
                return houseFollowLike;
            }

            public void setHouseFollowLike(boolean houseFollowLike) {
                this.houseFollowLike = houseFollowLike;
            }

            /**
             * Returns the stored list itself, so a caller that adds or removes plans changes this
             * bean too.
             */
            public List<CommissionBean> getCommission() {
                return commission;
            }

            public void setCommission(List<CommissionBean> commission) {
                this.commission = commission;
            }

            public int getCommissionCount() {
                return commissionCount;
            }

            public void setCommissionCount(int commissionCount) {
                this.commissionCount = commissionCount;
            }

            public String getHousePoint() {
                return housePoint;
            }

            public void setHousePoint(String housePoint) {
                this.housePoint = housePoint;
            }

            public String getCustomerRules() {
                return customerRules;
            }

            public void setCustomerRules(String customerRules) {
                this.customerRules = customerRules;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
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

            public String getPropertyCompany() {
                return propertyCompany;
            }

            public void setPropertyCompany(String propertyCompany) {
                this.propertyCompany = propertyCompany;
            }

            public String getVolumetricRate() {
                return volumetricRate;
            }

            public void setVolumetricRate(String volumetricRate) {
                this.volumetricRate = volumetricRate;
            }

            public String getGreen() {
                return green;
            }

            public void setGreen(String green) {
                this.green = green;
            }

            public String getHouseNumber() {
                return houseNumber;
            }

            public void setHouseNumber(String houseNumber) {
                this.houseNumber = houseNumber;
            }

            public String getParkingProportion() {
                return parkingProportion;
            }

            public void setParkingProportion(String parkingProportion) {
                this.parkingProportion = parkingProportion;
            }

            public String getPropertyManagement() {
                return propertyManagement;
            }

            public void setPropertyManagement(String propertyManagement) {
                this.propertyManagement = propertyManagement;
            }

            public String getOfYears() {
                return ofYears;
            }

            public void setOfYears(String ofYears) {
                this.ofYears = ofYears;
            }

            /**
             * The detail's image array holds these one-field objects, whereas DynamicBean.image
             * holds bare strings, so read thumb_img from each entry.
             */
            public static class ImageBean {
                private String thumb_img;

                public String getThumb_img() {
                    return thumb_img;
                }

                public void setThumb_img(String thumb_img) {
                    this.thumb_img = thumb_img;
                }
            }

            /** 佣金方案：p_id 1 现佣，2 返佣 */
            public static class CommissionBean {
                /**
                 * name and commission_rate are text. p_id is an int, so an absent key reads as 0,
                 * which matches neither kind listed above.
                 */
                private String name;
                private int p_id;
                private String commission_rate;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getP_id() {
                    return p_id;
                }

                public void setP_id(int p_id) {
                    this.p_id = p_id;
                }

                public String getCommission_rate() {
                    return commission_rate;
                }

                public void setCommission_rate(String commission_rate) {
                    this.commission_rate = commission_rate;
                }
            }
        }

        public static class DynamicBean {
            /**
             * The key is tile here and in HouseLayoutBean, and the accessors getTile and setTile
             * follow that spelling.
             */
            private String tile;
            private String time;
            private String content;
            /**
             * The image paths are plain strings, unlike the ImageBean wrappers on the detail. The
             * list is null until set.
             */
            private List<String> image;

            public String getTile() {
                return tile;
            }

            public void setTile(String tile) {
                this.tile = tile;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }

        public static class HouseLayoutBean {
            /**
             * All six floor-plan fields are strings, so area and price are not numbers here and
             * need parsing before any arithmetic.
             */
            private String tile;
            private String image;
            private String area;
            private String remake;
            private String price;
            private String label;

            public String getTile() {
                return tile;
            }

            public void setTile(String tile) {
                this.tile = tile;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getRemake() {
                return remake;
            }

            public void setRemake(String remake) {
                this.remake = remake;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
