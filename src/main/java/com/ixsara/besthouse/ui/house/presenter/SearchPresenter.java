/*
 * Runs a keyword search for houses of a given type, fetching 20 results per page at offset 20 *
 * pageIndex on the io scheduler and handing the parsed list to the view on the main thread. It
 * keeps no paging state, so the caller supplies pageIndex on every call. Each result's type is set
 * from its own houseType string.
 */
package com.ixsara.besthouse.ui.house.presenter;

import com.alibaba.fastjson.JSON;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.house.contract.SearchView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter extends FMPresenter<SearchView> {


    /**
     * isGteNew is passed through unchanged to handleHouseData; page 2 sends offset 40.
     */
    public void searchHouse(int type, String keyword, int pageIndex, final boolean isGteNew) {
        addDisposable(
                CommonServiceFactory.getInstance().fastJsonService().searchHouse(keyword, type, 20, 20 * pageIndex)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<TResponse<Object>, List<HouseEntity>>() {
                            @Override
                            public List<HouseEntity> apply(TResponse<Object> objectTResponse) throws Exception {
                                // A non-success response raises a RuntimeException with the server
                                // message, which goes to the error consumer below.
                                if (objectTResponse.isSuccess()) {
                                    List<HouseEntity> list = JSON.parseArray(objectTResponse.data.toString(), HouseEntity.class);

                                    // A null parse result is treated as a failure rather than an
                                    // empty list.
                                    if (list == null) {
                                        throw new RuntimeException();
                                    }

                                    for (int i = 0; i < list.size(); i++) {
                                        //把houseType改变为自己需要的数值
                                        String houseType = list.get(i).getHouseType();
                                        // Falls back to 0 when houseType is null or not a number,
                                        // e.g. "3" gives 3 but "abc" gives 0, because the
                                        // exception is swallowed.
                                        int type = 0;
                                        try {
                                            type = Integer.valueOf(houseType);
                                        } catch (Exception e) {
                                        }
                                        list.get(i).setType(type);
                                    }
                                    return list;
                                } else {
                                    throw new RuntimeException(objectTResponse.msg);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HouseEntity>>() {
                            @Override
                            public void accept(List<HouseEntity> houseEntities) throws Exception {
                                if (mView != null) {
                                    mView.handleHouseData(20, houseEntities, isGteNew);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mView != null) {
                                    // Any failure, including a server message or a bad payload,
                                    // shows the network error and then calls handleErr, but only
                                    // if a view is attached.
                                    mView.showNetErr();
                                    mView.handleErr();
                                }
                            }
                        }));
    }


}
