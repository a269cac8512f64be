/*
 * Declares the same two callbacks as SearchHouseView: a page of houses with its number and hasMore
 * flag, or handleErr on failure.
 */
package com.ixsara.besthouse.ui.house.contract;

import com.ixsara.besthouse.ui.base.FMView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;

import java.util.List;

public interface SearchView extends FMView {

    void handleHouseData(int page, List<HouseEntity> houseEntities, boolean hasMore);

    void handleErr();
}
