/*
 * Hands out one process-wide factory that lazily builds and caches three CommonService instances
 * from the shared ServiceFactory, one each from forService, getJSONService and getStringService.
 * Each accessor is synchronized on the factory, so concurrent first calls build its service once
 * and every later call returns the cached object.
 */
package com.ixsara.besthouse.net;

import com.rent.zona.baselib.network.service.ServiceFactory;

public class CommonServiceFactory {

    private static CommonServiceFactory sInstance;

    private CommonService mCommonService;
    private CommonService mFastJsonService;
    private CommonService mStringService;

    private CommonServiceFactory() {
    }

    public static CommonServiceFactory getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // class lock stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (CommonServiceFactory.class) {
                if (sInstance == null) {
                    sInstance = new CommonServiceFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取CommonService
     *
     * @return
     */
    public synchronized CommonService commonService() {
        if (mCommonService == null) {
            mCommonService = ServiceFactory.getInstance().forService(CommonService.class);
        }
        return mCommonService;
    }

    public synchronized CommonService fastJsonService() {
        if (mFastJsonService == null) {
            mFastJsonService = ServiceFactory.getInstance().getJSONService(CommonService.class);
        }
        return mFastJsonService;
    }

    public synchronized CommonService stringService() {
        if (mStringService == null) {
            mStringService = ServiceFactory.getInstance().getStringService(CommonService.class);
        }
        return mStringService;
    }

}
