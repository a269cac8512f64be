/*
 * Receives one page of house results, with its page number and a hasMore flag, or a load failure
 * through handleErr.
 */
package com.ixsara.besthouse.ui.house.contract;

import com.ixsara.besthouse.ui.base.FMView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;

import java.util.List;

public interface SearchHouseView extends FMView {

    void handleHouseData(int page, List<HouseEntity> houseEntities, boolean hasMore);

    void handleErr();
}
