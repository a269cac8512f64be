/*
 * Opens one search-filter popup at a time below an anchor view. Each popup kind is built on its
 * first request and reused from a cache keyed by SearchParamsType after that. The two-argument
 * showPop records the anchor so the one-argument form can reuse it; the one-argument form does
 * nothing until an anchor has been given. A call made while a popup is showing only closes it, so
 * repeated calls alternate between open and closed. Every popup gets the same activity and
 * selection callback passed to the constructor.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数选择管理器
 */

public class SelectParamsManager {
    private Activity mActivity;

    /**
     * 用以缓存pop
     */
    private Map<SearchParamsType, IParams> mPopCaches;

    /**
     * 当前的pop
     */
    private IParams mCurrentPop = null;

    /**
     * 选择回调
     */
    private OnPopSelectCallback mCallback;

    /**
     * 弹窗所依附的view，未传入时沿用上一次的
     */
    private View mViewDownOnThis;

    /**
     * Both arguments are passed to every popup created later, and the cache starts empty, so no
     * popup exists before the first showPop.
     */
    public SelectParamsManager(Activity activity, OnPopSelectCallback callback) {
        this.mActivity = activity;
        this.mPopCaches = new HashMap<>();
        this.mCallback = callback;
    }

    /**
     * Returns silently before the first two-argument call, since no anchor has been recorded yet.
     */
    public void showPop(SearchParamsType type) {
        if (mViewDownOnThis == null)
            return;
        showPop(type, mViewDownOnThis);
    }

    public void showPop(SearchParamsType type, View downOnThis) {
        if (mViewDownOnThis != downOnThis) {
            mViewDownOnThis = downOnThis;
        }
        // Any popup that is showing, of whatever type, is closed and the request ends here; a
        // second call is needed to open the requested type.
        if (mCurrentPop != null && mCurrentPop.isShowing()) {//当前有正在显示的pop对象
            dismiss();
            return;
        }
        // On a cache hit nothing is built, so a popup keeps its own state between openings.
        if (mPopCaches.containsKey(type))
            mCurrentPop = mPopCaches.get(type);
        else {
            switch (type) {
                case ZONE:
                    mCurrentPop = new ParamsZone(mActivity, mCallback);
                    break;
                case DIST:
                    mCurrentPop = new ParamsDist(mActivity, mCallback);
                    break;
                // The two price kinds share one class and differ only in the integer argument
                // passed to it.
                case PRICE_WAN:
                    mCurrentPop = new ParamsPrice(mActivity, mCallback, 1);
                    break;
                case PRICE:
                    mCurrentPop = new ParamsPrice(mActivity, mCallback, 2);
                    break;
                case HOUSE_LAYOUT:
                    mCurrentPop = new ParamsHouseType(mActivity, mCallback);
                    break;
                case SORT:
                    mCurrentPop = new ParamsSort(mActivity, mCallback);
                    break;
                case MORE_TWO_HAND:
                    mCurrentPop = new ParamsMoreTwoHand(mActivity, mCallback);
                    break;
                case MORE_RENT:
                    mCurrentPop = new ParamsMoreRent(mActivity, mCallback);
                    break;
            }

            mPopCaches.put(type, mCurrentPop);
        }
        if (mCurrentPop != null) {
            mCurrentPop.show(mViewDownOnThis);
        }
    }

    public void dismiss() {
        if (mCurrentPop != null) {
            mCurrentPop.dismiss();
            mCurrentPop = null;
        }
    }
}
