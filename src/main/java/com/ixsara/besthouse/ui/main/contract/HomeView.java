/*
 * Home screen callbacks for banner images, tab shortcuts and paged house groups, plus an error
 * callback that reports which page failed.
 */
package com.ixsara.besthouse.ui.main.contract;

import com.ixsara.besthouse.ui.base.FMView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.main.entity.HomeTabEntity;

import java.util.List;

public interface HomeView extends FMView {
    
    void handleBanner(List<String> bannerList);
    
    void handleHomeTabs(List<HomeTabEntity> homeTabEntities);
    
    void handleHouseList(int page, List<List<HouseEntity>> houseList, boolean isReflash);
    
    void handleHouseListErr(int page);
    
}
