/*
 * Drives the main screen's startup. It logs into the IM service and reacts to forced offline or an
 * expired signature, checks the server for a newer app version, and refreshes the signed-in user's
 * profile and push token registration. start() runs these in that order. After that, app events
 * register newly delivered push tokens and retry the version check and profile request when the
 * network reconnects. As in HomePresenter, the version and profile requests use int states (0
 * done, 1 running, 2 error, 3 not started), so only failed or never-run requests are sent again.
 * The IM status listener is kept in a field so detachView can unregister it.
 */
package com.ixsara.besthouse.ui.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.im.IMFriendShipManager;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.main.contract.MainView;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends FMPresenter<MainView> {
    // 请求状态：0 已完成，1 请求中，2 出错，3 未开始
    private int mUserInfoState = 3;
    private int mJudgeVersionState = 3;

    /**
     * Holds null until loginTIM runs; detachView passes whatever it holds to
     * removeUserStateCallback.
     */
    private TIMUserStatusListener mUserStateCb;

    @Override
    protected void detachView() {
        super.detachView();
        IMManager.getInstance().removeUserStateCallback(mUserStateCb);
    }

    public void start() {
        loginTIM();
        judgeVersion();
        getUserInfo();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Events without a data string are ignored, whatever their type.
        String data = event.getDataStr();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        switch (event.getType()) {
            case PUSH_TOKEN: {
                // A token from a push event is sent only while a user is logged in. getUserInfo
                // also sends the stored token after each response.
                if (ParamsManager.getInstance().isLogin()) {
                    registerPushToken(data);
                }
                break;
            }
            case NET_CONNECT_STATE: {
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.containsKey("isConnected")) {
                    boolean isOn = jsonObject.getBooleanValue("isConnected");
                    // On reconnect both requests are attempted, but their state guards let out
                    // only those that failed or never ran.
                    if (isOn) {
                        getUserInfo();
                        judgeVersion();
                    }
                }
                break;
            }
        }
    }

    // 登录IM
    private void loginTIM() {
        // This first getLoginUser result is discarded; the second call only feeds the log line.
        TIMManager.getInstance().getLoginUser();

        LogUtil.e("IMManager user is ", TIMManager.getInstance().getLoginUser());
        IMManager.getInstance().login();

        // The listener is assigned to mUserStateCb in the same expression so detachView can remove
        // this exact instance. Both callbacks log the user out, one saying the account was signed
        // in on another device, the other that the login expired.
        IMManager.getInstance().registerUserStateCallback(mUserStateCb = new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                LoginStateManager.logout(mView.getActivity(), "您的账号在其他设备登录，请重新登录");
            }

            @Override
            public void onUserSigExpired() {
                LoginStateManager.logout(mView.getActivity(), "您的账号登录已过期，请重新登录");
            }
        });
    }

    // 请求用户信息
    private void getUserInfo() {
        if (mUserInfoState != 2 && mUserInfoState != 3) {
            return;
        }
        mUserInfoState = 1;
        addDisposable(CommonServiceFactory.getInstance().fastJsonService()
                .getUserInfo(CommonManager.getDeviceId(), "1", "" + ParamsManager.getInstance().getUser().getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                               @Override
                               public void accept(TResponse<Object> resp) throws Exception {
                                   if (resp.isSuccess()) {
                                       UserEntity userEntity = JSON.parseObject(resp.data.toString(), UserEntity.class);
                                       // The fetched fields are merged into the in-memory user,
                                       // which is then saved, and the IM profile's name and avatar
                                       // are updated to match.
                                       ParamsManager.getInstance().getUser().updateUser(userEntity);
                                       ParamsManager.getInstance().updateAndSaveUser(null);
                                       IMFriendShipManager.getInstance().updateUserInfo(userEntity.getName(), userEntity.getAvatar());
                                   } else {
                                       ToastUtil.showToast(mView.getContext(), resp.msg);
                                   }
                                   // Whatever the response status, a push token saved under key
                                   // "5" is registered. The state becomes 0 even after a
                                   // non-success response, so only a thrown error lets a later
                                   // call retry.
                                   String push_token = SPUtil.getStringPub("5", "");
                                   if (!TextUtils.isEmpty(push_token)) {
                                       registerPushToken(push_token);
                                   }
                                   mUserInfoState = 0;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   mView.showNetErr();
                                   mUserInfoState = 2;
                               }
                           }
                ));
    }

    private void judgeVersion() {
        if (mJudgeVersionState != 2 && mJudgeVersionState != 3) {
            return;
        }
        mJudgeVersionState = 1;
        // A one-element array lets the anonymous map function store the server version and the
        // subscriber read it back for showUpdateView.
        final String[] version = new String[1];
        addDisposable(CommonServiceFactory.getInstance().fastJsonService()
                .judgeVersion("1.0.9", "1")
                .subscribeOn(Schedulers.io())
                .map(new Function<TResponse<Object>, String>() {
                    @Override
                    public String apply(TResponse<Object> resp) throws Exception {
                        if (resp.isSuccess()) {
                            // A success response without data, without versionNumber, or with a
                            // version that is not newer maps to an empty string, which the
                            // subscriber treats as no update.
                            if (resp.data == null) {
                                return "";
                            }
                            JSONObject jsonObject = JSON.parseObject(resp.data.toString());
                            version[0] = jsonObject.getString("versionNumber");
                            String oldVersion = "1.0.9";
                            if (TextUtils.isEmpty(version[0])) {
                                return "";
                            }
                            // The update view appears only when the reported version is greater and
                            // a non-empty url is given.
                            if (compareVersion(version[0], oldVersion) > 0) {
                                String url = jsonObject.getString("url");
                                return TextUtils.isEmpty(url) ? "" : url;
                            }
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   if (!TextUtils.isEmpty(s)) {
                                       mView.showUpdateView(version[0], s);
                                   }
                                   mJudgeVersionState = 0;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A non-numeric version part makes compareVersion throw inside
                                   // map, which lands here and sets state 2 so a reconnect event
                                   // can retry.
                                   mView.showNetErr();
                                   mJudgeVersionState = 2;
                               }
                           }
                ));
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private void registerPushToken(String token) {
        // This subscription is not passed to addDisposable and has no observeOn, so both consumers
        // run on the io scheduler. A non-success response is thrown into the error consumer, which
        // only logs.
        CommonServiceFactory.getInstance().fastJsonService()
                .registerPushToken("" + ParamsManager.getInstance().getUser().getUser_id(), token)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TResponse<Object>>() {
                               @Override
                               public void accept(TResponse<Object> resp) throws Exception {
                                   if (resp.isSuccess()) {
                                       LogUtil.d("TPush", "registerPushToken success");
                                       return;
                                   }
                                   throw new RuntimeException();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LogUtil.d("TPush", "registerPushToken Error : " + throwable.getMessage());
                               }
                           }
                );

    }
}
