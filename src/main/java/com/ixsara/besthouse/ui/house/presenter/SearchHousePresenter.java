/*
 * Builds and runs paged house-list queries for a search screen, keeping the current filter values
 * as presenter state that the setters change between calls. getHouseList picks one of three
 * request builders by the type given to the constructor. Each builder calls the remote service on
 * the io scheduler, checks the response, parses its data as a JSON array of HouseEntity and sets a
 * type value on every entity. Results reach the attached view on the main thread with a page size
 * of 20, and pageIndex advances only after a page is delivered. Callers set filters first, then
 * call getHouseList(true) for a fresh list or getHouseList(false) for the next page.
 */
package com.ixsara.besthouse.ui.house.presenter;

import com.alibaba.fastjson.JSON;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.house.contract.SearchHouseView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.lsy.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchHousePresenter extends FMPresenter<SearchHouseView> {

    /**
     * Filters start as empty strings and are passed to the service as they stand, so an unset
     * filter is sent as "" unless a setter has replaced it.
     */
    private String houseType = "";
    private String location = "";
    private String village_id = "";
    private String keyword = "";
    private String houseSellType = "";
    private String layout = "";
    private String renovate = "";
    private String areaMin = "";
    private String areaMax = "";
    private String stairsRateMinMin = "";
    private String stairsRateMinMax = "";
    private String priceMin = "";
    private String priceMax = "";
    private String orientation = "";
    private String rentingType = "";
    private String orderBy = "";
    private String sortType = "";
    private String trait = "";
    private String ageMax = "";
    private String ageMin = "";

    /**
     * Zero-based page number; the request offset is pageIndex * 20, so page 2 asks for results
     * starting at 40.
     */
    private int pageIndex = 0;

    /**
     * Any value other than 1 and 4 takes the second-hand/rent branch of getHouseList, where 2
     * sends sell type "1" and every other value sends "2".
     */
    private int type;//1-新房 2-二手 3-租房 4-小区附近二手房、租房

    public SearchHousePresenter(int type, String village_id, int houseSellType) {
        // The starting location comes from ParamsManager's current location when the presenter is
        // built; setLocation can replace it later.
        location = ParamsManager.getInstance().getCurrentLocation().getLocationStr();
        LogUtil.d(getClass().getSimpleName(), "location is :" + location);

        // Only type 4 keeps the village id and sell type passed in here; for other types those
        // fields stay "" unless a setter changes them.
        if (type == 4) {
            this.houseSellType = houseSellType + "";
            this.village_id = village_id;
        }

        this.type = type;
    }


    /**
     * Requests the page at pageIndex, which is the page after the last delivered one unless
     * isGetNew resets it to 0; isGetNew is also passed through to handleHouseData.
     */
    public void getHouseList(final boolean isGetNew) {
        if (isGetNew) {
            // The reset must happen before the observable is built, because pageIndex is read when
            // the request is created.
            pageIndex = 0;
        }

        Observable<List<HouseEntity>> observable;
        // Type 1 sends trait, keyword, price range, orderBy and sortType, but none of the layout,
        // area, stairs, orientation or age filters.
        if (type == 1) {
            //新房
            observable = getNewHouseList(houseType, location, trait, keyword, priceMin, priceMax, orderBy, sortType, 20, pageIndex, isGetNew);
        } else if (type == 4) {
            //小区附近二手房 租房
            observable = getSameHouseList(houseType, location, village_id, houseSellType, layout, renovate, areaMin, areaMax, stairsRateMinMin, stairsRateMinMax, priceMin, priceMax, orientation, 20, pageIndex, isGetNew);
        } else {
            //二手房 租房
            if (type == 2) {
                // houseSellType is overwritten on every call here, so a value given to the
                // constructor only survives for type 4.
                houseSellType = "1";
            } else {
                houseSellType = "2";
            }
            observable = getHouseList_(houseType, location, keyword, houseSellType, layout, renovate, areaMin, areaMax, stairsRateMinMin, stairsRateMinMax,
                    priceMin, priceMax, orientation, rentingType, ageMax, ageMin, 20, pageIndex, isGetNew);
        }

        // The subscription is registered through addDisposable, and both callbacks do nothing when
        // mView is null at the time they run.
        addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HouseEntity>>() {
                    @Override
                    public void accept(List<HouseEntity> entities) throws Exception {
                        if (mView != null) {
                            // The page counter moves only on success, even for an empty list;
                            // after a failure it stays put, so getHouseList(false) asks for the
                            // same page again.
                            ++pageIndex;
                            // 20 matches the page size sent with the request.
                            mView.handleHouseData(20, entities, isGetNew);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // Runs for any error in the chain, including a server failure message
                            // and a null parse result, not only network faults.
                            mView.showNetErr();
                            mView.handleErr();
                        }
                    }
                }));

    }


    /**
     * Receives houseType as tag, location as city and trait as houseFlag; pageIndex here is the
     * caller's value captured when the request is built.
     */
    private Observable<List<HouseEntity>> getNewHouseList(String tag,
                                                          String city,
                                                          String houseFlag,
                                                          String keyword,
                                                          String bottomPrice,
                                                          String highPrice,
                                                          String orderBy,
                                                          String sortBy,
                                                          final int pageSize,
                                                          final int pageIndex,
                                                          final boolean isGetNew) {
        // The service takes city before tag, unlike this method's own parameter order, and gets an
        // offset rather than a page number, e.g. page 3 with size 20 sends 60.
        return CommonServiceFactory.getInstance().fastJsonService()
                .getHouseList_New(city, tag, houseFlag, keyword, bottomPrice,
                        highPrice, orderBy, sortBy, pageSize, pageIndex * pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<TResponse<Object>, List<HouseEntity>>() {
                    @Override
                    public List<HouseEntity> apply(TResponse<Object> objectTResponse) throws Exception {
                        // A non-success response becomes a RuntimeException carrying the server
                        // message, which ends up in the error consumer of getHouseList.
                        if (objectTResponse.isSuccess()) {
                            // The data payload is turned back into a JSON string and parsed again
                            // by fastjson into HouseEntity objects.
                            List<HouseEntity> list = JSON.parseArray(objectTResponse.data.toString(), HouseEntity.class);
                            // A null parse result is treated as a failure instead of an empty
                            // page.
                            if (list == null) {
                                throw new RuntimeException();
                            }
                            for (HouseEntity entity : list) {
                                // New-house entities are tagged with type 0.
                                entity.setType(0);
                            }
                            return list;
                        } else {
                            throw new RuntimeException(objectTResponse.msg);
                        }
                    }
                });
    }


    /**
     * isRent receives houseSellType, and towerFilter receives renovate from getHouseList.
     */
    private Observable<List<HouseEntity>> getSameHouseList(String tag, String city, String villageId, final String isRent,
                                                           String roomFilter, String towerFilter, String areaRangeFilter,
                                                           String areaMax,
                                                           String stairsRangeFliter, String stairsRangeMax,
                                                           String priceFliterRangeFilter, String priceRangeMax,
                                                           String orientRangeFilter, final int pageSize,
                                                           final int pageIndex, final boolean isGetNew) {
        // An empty string fills the sixth argument, between roomFilter and towerFilter; the
        // village id takes the place that the keyword holds in the other builders.
        return CommonServiceFactory.getInstance().fastJsonService()
                .getHouseList_Same(city, villageId, isRent, tag, roomFilter, "", towerFilter, areaRangeFilter, areaMax, stairsRangeFliter,
                        stairsRangeMax, priceFliterRangeFilter, priceRangeMax, orientRangeFilter, pageSize, pageIndex * pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<TResponse<Object>, List<HouseEntity>>() {
                    @Override
                    public List<HouseEntity> apply(TResponse<Object> objectTResponse) throws Exception {
                        if (objectTResponse.isSuccess()) {
                            List<HouseEntity> list = JSON.parseArray(objectTResponse.data.toString(), HouseEntity.class);
                            if (list == null) {
                                throw new RuntimeException();
                            }
                            for (HouseEntity entity : list) {
                                // Copies area into houseArea so these entities carry the value in
                                // the same field as those from getHouseList_.
                                entity.setHouseArea(entity.getArea());
                                // Only "1" gives type 1; any other value, including "", gives type
                                // 2.
                                if ("1".equals(isRent)) {
                                    entity.setType(1);
                                } else {
                                    entity.setType(2);
                                }
                            }
                            return list;
                        } else {
                            throw new RuntimeException(objectTResponse.msg);
                        }
                    }
                });
    }

    /**
     * @param city                 地区
     * @param keyword              关键字搜索
     * @param isRent               1 二手房 2 租房
     * @param roomFilter           居室过滤
     * @param areaRangeFilter      面积过滤
     * @param areaMax              面积最大值
     * @param stairsRangeFliter    楼梯过滤
     * @param stairsRangeMax       楼梯过滤最大值
     * @param priceFliterRangeFilter 价格过滤
     * @param priceRangeMax        价格过滤最大值
     * @param orientRangeFilter    朝向过滤
     * @param rentingType          租赁方式
     * @param ageMax               楼龄(最大)
     * @param ageMin               楼龄(最小)
     */
    private Observable<List<HouseEntity>> getHouseList_(String tag, String city, String keyword, final String isRent,
                                                        String roomFilter, String towerFilter, String areaRangeFilter,
                                                        String areaMax,
                                                        String stairsRangeFliter, String stairsRangeMax,
                                                        String priceFliterRangeFilter, String priceRangeMax,
                                                        String orientRangeFilter, String rentingType,
                                                        String ageMax, String ageMin,
                                                        final int pageSize,
                                                        final int pageIndex,
                                                        final boolean isGetNew
    ) {
        // Unlike getHouseList_Same, this passes the keyword, then ageMax before ageMin and
        // rentingType after them.
        return CommonServiceFactory.getInstance().fastJsonService()
                .getHouseList(city, isRent, tag, roomFilter, keyword, towerFilter, areaRangeFilter, areaMax, stairsRangeFliter, stairsRangeMax,
                        priceFliterRangeFilter, priceRangeMax, orientRangeFilter, ageMax, ageMin, rentingType, pageSize, pageIndex * pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<TResponse<Object>, List<HouseEntity>>() {
                    @Override
                    public List<HouseEntity> apply(TResponse<Object> objectTResponse) throws Exception {
                        if (objectTResponse.isSuccess()) {
                            List<HouseEntity> list = JSON.parseArray(objectTResponse.data.toString(), HouseEntity.class);
                            if (list == null) {
                                throw new RuntimeException();
                            }
                            for (HouseEntity entity : list) {
                                // The order matters: houseArea must take area before area is
                                // replaced by xarea, otherwise both fields would end up holding
                                // xarea.
                                entity.setHouseArea(entity.getArea());
                                entity.setArea(entity.getXarea());
                                if ("1".equals(isRent)) {
                                    entity.setType(1);
                                } else {
                                    entity.setType(2);
                                }
                            }
                            return list;
                        } else {
                            throw new RuntimeException(objectTResponse.msg);
                        }
                    }
                });
    }

    /**
     * Overrides the paging position; the next getHouseList(false) requests this page.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Setters only store values; they take effect on the next getHouseList call and none of them
     * resets pageIndex.
     */
    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The village id is only sent for type 4.
     */
    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    /**
     * The keyword is sent for every type except 4.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * layout, renovate, area, stairs, price, and orientation filters are sent for types other than
     * 1, though type 1 does send the price range.
     */
    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setRenovate(String renovate) {
        this.renovate = renovate;
    }

    public void setAreaMin(String areaMin) {
        this.areaMin = areaMin;
    }

    public void setAreaMax(String areaMax) {
        this.areaMax = areaMax;
    }

    public void setStairsRateMinMin(String stairsRateMinMin) {
        this.stairsRateMinMin = stairsRateMinMin;
    }

    public void setStairsRateMinMax(String stairsRateMinMax) {
        this.stairsRateMinMax = stairsRateMinMax;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * rentingType and the age range are only sent for types other than 1 and 4.
     */
    public void setRentingType(String rentingType) {
        this.rentingType = rentingType;
    }

    /**
     * orderBy and sortType are only sent for type 1.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * trait is only sent for type 1.
     */
    public void setTrait(String trait) {
        this.trait = trait;
    }

    public void setAgeMax(String ageMax) {
        this.ageMax = ageMax;
    }

    public void setAgeMin(String ageMin) {
        this.ageMin = ageMin;
    }
}
