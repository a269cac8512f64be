/*
 * Callback contract for a house detail screen. Each handle method receives one kind of loaded
 * data: the house, houses in the same village, comments, dynamics, village info or sale layouts.
 * Two methods report failures, and getHouseType is the only method that hands a value back to the
 * caller.
 */
package com.ixsara.besthouse.ui.house.contract;

import com.ixsara.besthouse.ui.base.FMView;
import com.ixsara.besthouse.ui.house.entity.HouseCommentEntity;
import com.ixsara.besthouse.ui.house.entity.HouseDynamicEntity;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.house.entity.HouseSaleLayoutEntity;
import com.ixsara.besthouse.ui.house.entity.VillageHouseEntity;
import com.ixsara.besthouse.ui.house.entity.VillageInfoEntity;

import java.util.List;

public interface HouseDetailView extends FMView {

    void handleHouseDetail(HouseEntity houseEntity);

    void handleVillageHouse(List<VillageHouseEntity> houseEntities);

    void starErr();

    String getHouseType();

    void handleHouseDetailErr();

    void handleComment(List<HouseCommentEntity> commentEntities);

    void handleHouseDynamic(List<HouseDynamicEntity> entities);

    void handleVillageInfo(VillageInfoEntity entity);

    void handleHouseLayout(List<HouseSaleLayoutEntity> layoutEntities);
}
