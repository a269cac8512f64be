/*
 * Loads the home screen's banner images, tab list and two paged house lists, each time handing the
 * view the locally cached copy first and then the server's answer. Banner and tab JSON are cached
 * in shared preferences, first pages of the house lists in files, and banner images on disk
 * through StorageManager. Four int fields act as per-request states, and only the error (2) and
 * not-started (3) states let a new request through. Network calls subscribe on the io scheduler,
 * deliver on the main thread, and are registered through addDisposable.
 */
package com.ixsara.besthouse.ui.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.entity.ADPicEntity;
import com.ixsara.besthouse.manager.StorageManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.main.contract.HomeView;
import com.ixsara.besthouse.ui.main.entity.HomeTabEntity;
import com.ixsara.besthouse.utils.FileUtil;
import com.ixsara.besthouse.utils.GetUriUtils;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面Presenter
 */
public class HomePresenter extends FMPresenter<HomeView> {
    // 请求状态：0 已完成，1 请求中，2 出错，3 未开始
    private int mBannerState = 3;
    /**
     * Tab, list 1 and list 2 states use the same 0–3 codes as mBannerState; the two list fields
     * are selected by the flag passed to getHomeHouseList.
     */
    private int mHomeTabState = 3;
    private int mHouseList1 = 3;
    private int mHouseList2 = 3;

    /**
     * 获取广告栏
     */
    public void getBanner() {
        // A second call during a running request is dropped, and so is a call after the banner has
        // loaded once.
        if (mBannerState != 2 && mBannerState != 3) {
            return;
        }
        mBannerState = 1;
        // 先加载本地缓存
        if (mView != null) {
            List<String> paths = new ArrayList<>();
            // Passing null makes initBannerPaths read only the cached JSON, so the view at once
            // gets local or remote image paths, or the drawable fallback if nothing is cached.
            initBannerPaths(null, paths);
            mView.handleBanner(paths);
        }

        addDisposable(CommonServiceFactory.getInstance().fastJsonService()
                .getAdv(1, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<TResponse<Object>, List<String>>() {
                    @Override
                    public List<String> apply(TResponse<Object> resp) throws Exception {
                        // Runs on the io thread. When the server JSON equals the cached JSON,
                        // initBannerPaths returns without adding anything, so the empty list makes
                        // the subscriber skip a repeated handleBanner while still marking the
                        // state done.
                        if (resp.isSuccess()) {
                            String data = resp.data.toString();
                            if (!TextUtils.isEmpty(data)) {
                                List<String> path = new ArrayList<>();
                                initBannerPaths(data, path);
                                return path;
                            }
                        }
                        // This exception, and any other thrown in this function, reaches the error
                        // consumer, which only logs and sets state 2 so that the next getBanner
                        // call retries.
                        throw new RuntimeException("err on get Banner");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                               @Override
                               public void accept(List<String> strings) throws Exception {
                                   if (mView != null && strings.size() > 0) {
                                       mView.handleBanner(strings);
                                   }
                                   mBannerState = 0;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LogUtil.d(getClass().getSimpleName(), throwable.getMessage());
                                   mBannerState = 2;
                               }
                           }
                ));
    }

    public void getHomeTab() {
        if (mHomeTabState != 2 && mHomeTabState != 3) {
            return;
        }
        mHomeTabState = 1;
        // The cached string is kept final so the subscriber can compare the server answer with it
        // and skip saving and redrawing identical tabs.
        final String tabJson = SPUtil.getStringPub("home_tab", "");
        // 首先加载上一次存储在SP中的内容
        if (!TextUtils.isEmpty(tabJson)) {
            List<HomeTabEntity> tabs = JSON.parseArray(tabJson, HomeTabEntity.class);
            if (mView != null) {
                mView.handleHomeTabs(tabs);
            }
        }

        addDisposable(CommonServiceFactory.getInstance().fastJsonService()
                .getHomeTabs("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                               @Override
                               public void accept(TResponse<Object> resp) throws Exception {
                                   if (resp.isSuccess()) {
                                       String data = resp.data.toString();
                                       // The two early returns, for empty data or data equal to
                                       // the cache, leave mHomeTabState at 1, so later getHomeTab
                                       // calls stop at the guard.
                                       if (TextUtils.isEmpty(data)) {
                                           return;
                                       }
                                       if (data.equals(tabJson)) {
                                           return;
                                       }
                                       SPUtil.putPub("home_tab", data);
                                       List<HomeTabEntity> tabs = JSON.parseArray(data, HomeTabEntity.class);
                                       if (mView != null) {
                                           mView.handleHomeTabs(tabs);
                                       }
                                       mHomeTabState = 0;
                                       return;
                                   }
                                   // RxJava catches an exception thrown inside this consumer,
                                   // disposes the subscription and calls the error consumer. That
                                   // is how a non-success response reaches showNetErr and state 2.
                                   throw new RuntimeException();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (mView != null) {
                                       mView.showNetErr();
                                   }
                                   mHomeTabState = 2;
                               }
                           }
                ));
    }

    /**
     * @param flag       列表类型：1 或 2
     * @param startIndex 页码，从0开始，每页30条
     */
    public void getHomeHouseList(final int flag, final int startIndex) {
        // Only a first-page request (startIndex 0) is guarded. For flag 1 or 2 it goes ahead only
        // when that list's state is error or not started, while later pages always request. Any
        // other flag leaves needSkip false.
        boolean needSkip = false;
        if (startIndex == 0) {
            switch (flag) {
                case 1: {
                    if (mHouseList1 == 2 || mHouseList1 == 3) {
                        needSkip = false;
                    } else {
                        needSkip = true;
                    }
                    break;
                }
                case 2: {
                    if (mHouseList2 == 2 || mHouseList2 == 3) {
                        needSkip = false;
                    } else {
                        needSkip = true;
                    }
                    break;
                }
            }
            if (needSkip) {
                return;
            }
        }
        final String fName;
        // Any flag other than 1 is treated as list 2, both for its state field and for the cache
        // file name.
        if (flag == 1) {
            mHouseList1 = 1;
            fName = "home_dynamic.txt";
        } else {
            mHouseList2 = 1;
            fName = "home_money.txt";
        }

        // 加载缓存
        if (startIndex == 0) {
            // Page 0 reads the file saved from the last first-page response. The JSON is an array
            // whose elements are themselves arrays of HouseEntity, giving one inner list per
            // element.
            String s = FileUtil.readFileContent(StorageManager.getInstance().getFile("data", fName));
            if (!TextUtils.isEmpty(s)) {
                List<List<HouseEntity>> houseList = new ArrayList<>();
                JSONArray jsonArray = JSON.parseArray(s);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String ss = jsonArray.getString(i);
                    List<HouseEntity> datas = new ArrayList<>(JSON.parseArray(ss, HouseEntity.class));
                    for (HouseEntity entity : datas) {
                        // Each entity's photo is overwritten with its thumb_img value, in both the
                        // cached and the network path.
                        entity.setPhoto(entity.getThumb_img());
                    }
                    houseList.add(datas);
                }
                if (mView != null) {
                    // The true argument marks this list as coming from the cache; the network
                    // result is handed over later with false.
                    mView.handleHouseList(flag, houseList, true);
                }
            }
        }

        addDisposable(CommonServiceFactory.getInstance().fastJsonService()
                .getHomeHouseList(flag, 30, startIndex * 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                               @Override
                               public void accept(TResponse<Object> resp) throws Exception {
                                   if (resp.isSuccess()) {
                                       String data = resp.data.toString();
                                       if (startIndex == 0) {
                                           // The raw first-page response is passed to
                                           // saveStrToFile before the emptiness check below.
                                           FileUtil.saveStrToFile(StorageManager.getInstance().getFile("data", fName), data);
                                       }
                                       if (!TextUtils.isEmpty(data)) {
                                           List<List<HouseEntity>> houseList = new ArrayList<>();
                                           JSONArray jsonArray = JSON.parseArray(data);
                                           for (int i = 0; i < jsonArray.size(); i++) {
                                               String s = jsonArray.getString(i);
                                               List<HouseEntity> datas = new ArrayList<>(JSON.parseArray(s, HouseEntity.class));
                                               for (HouseEntity entity : datas) {
                                                   entity.setPhoto(entity.getThumb_img());
                                               }
                                               houseList.add(datas);
                                           }
                                           if (mView != null) {
                                               mView.handleHouseList(flag, houseList, false);
                                           }

                                           // Only flags 1 and 2 update a state field on success.
                                           if (flag == 1) {
                                               mHouseList1 = 0;
                                           } else if (flag == 2) {
                                               mHouseList2 = 0;
                                           }
                                           return;
                                       }
                                   }
                                   // An empty body or a non-success response throws here. RxJava
                                   // routes the exception to the error consumer, which calls
                                   // showNetErr and handleHouseListErr(flag) and sets the list
                                   // state to 2 so page 0 can be requested again.
                                   throw new RuntimeException();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (mView != null) {
                                       mView.showNetErr();
                                       mView.handleHouseListErr(flag);
                                   }
                                   if (flag == 1) {
                                       mHouseList1 = 2;
                                   } else if (flag == 2) {
                                       mHouseList2 = 2;
                                   }
                               }
                           }
                ));

    }

    /**
     * 初始化Banner图的本地路径
     */
    private void initBannerPaths(String result, List<String> paths) {
        // With result null or empty, the paths come from the cached JSON, or from nothing when
        // there is no cache. With a result equal to the cache, the method returns and adds no
        // paths. Otherwise the new JSON is stored and used.
        final String banner = SPUtil.getStringPub("home_banner", "");
        List<ADPicEntity> datas;
        if (TextUtils.isEmpty(result)) {
            if (TextUtils.isEmpty(banner)) {
                datas = new ArrayList<>();
            } else {
                datas = JSON.parseArray(banner, ADPicEntity.class);
            }
        } else {
            if (result.equals(banner)) {
                return;
            }
            SPUtil.putPub("home_banner", result);
            datas = JSON.parseArray(result, ADPicEntity.class);
        }

        StorageManager storageManager = StorageManager.getInstance();
        for (ADPicEntity entity : datas) {
            // Each image is looked up under /banner/ by a name derived from its URL. A hit adds
            // the local absolute path. A miss adds the remote URL for now and starts
            // loadImageAndStorage with the same directory and name, so a later lookup can find the
            // file.
            String bannerName = storageManager.getFileName(entity.getImage(), ".jpg");
            File bannerFile = storageManager.getFile("/banner/", bannerName);
            if (bannerFile.exists()) {
                paths.add(bannerFile.getAbsolutePath());
            } else {
                paths.add(entity.getImage());
                storageManager.loadImageAndStorage(entity.getImage(), "/banner/", bannerName);
            }
        }

        // When no path was produced and a view is attached, a drawable resource URI is added as a
        // placeholder so the list handed on is not empty.
        if (paths.size() == 0 && mView != null) {
            paths.add(GetUriUtils.getUriFromDrawableRes(mView.getContext(), R.drawable.mine_category_bg).toString());
        }
    }
}
