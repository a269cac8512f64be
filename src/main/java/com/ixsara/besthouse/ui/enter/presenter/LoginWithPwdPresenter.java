/*
 * Drives the login screen. A mode set through changeType decides whether login sends the phone and
 * second field to the password endpoint or the SMS-code endpoint. The WeChat and Tencent logins
 * resolve an openid to a bound user id, then fetch that user's info. Every flow runs its request
 * on the io scheduler behind a loading dialog that the view binds, and observes on the main
 * thread. On success it parses the data into a UserEntity, saves it through ParamsManager and
 * calls onLoginSuccess. A synthetic "q" status sends unbound accounts to onNoBinding, and each
 * subscription goes through addDisposable.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.loading.BestHouseLoadingDialog;
import com.ixsara.besthouse.ui.enter.contract.LoginWithPwdView;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginWithPwdPresenter extends FMPresenter<LoginWithPwdView> {

    /**
     * Starts at -2, which matches neither case in login, so login does nothing until changeType
     * picks a mode; changeType(-1) from this start gives 1, because the toggle turns every value
     * other than 0 into 1.
     */
    private int mType = -2;

    public LoginWithPwdPresenter() {
    }

    /**
     * 传-1是反转切换,其它值是指定类型
     *
     * @param type
     */
    public void changeType(int type) {
        // A repeated type returns early, so the view is not re-initialised; -1 never matches here
        // because the toggle below never stores -1.
        if (mType == type) {
            return;
        }
        if (type == -1) {
            // Toggle trace: 0 becomes 1, 1 becomes 0, and the initial -2 becomes 1.
            mType = mType == 0 ? 1 : 0;//切换
        } else {
            // Any value other than 0 and 1 is stored as given, leaves the view untouched in the
            // switch below and turns login into a no-op.
            mType = type;//指定
        }

        switch (mType) {
            case 0:
                mView.initPwdView();
                break;
            case 1:
                mView.initPhoneCodeView();
                break;
        }
    }

    /**
     * The second argument carries either the password or the SMS code, depending on the current
     * mode.
     */
    public void login(String phone, String pwd) {
        switch (mType) {
            case 0:
                loginWithPwd(phone, pwd);
                break;
            case 1:
                loginWithPhoneCode(phone, pwd);
                break;
        }
    }

    /**
     * 手机号登录
     *
     * @param phone
     * @param pwd
     */
    private void loginWithPwd(String phone, String pwd) {
        // The loading dialog is composed before the schedulers, subscribeOn moves the request to
        // io, and observeOn brings both consumers back to the main thread so they can touch the
        // view.
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .loginWithPwd(phone, pwd,"1", CommonManager.getDeviceId())
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                if (response.isSuccess()) {
                                    // data is typed Object, so it is serialised back to JSON text
                                    // and parsed again to get a UserEntity.
                                    UserEntity entity = JSON.parseObject(JSON.toJSONString(response.data), UserEntity.class
                                    );
                                    // The user is saved before onLoginSuccess, so it is already
                                    // stored when the view reacts.
                                    ParamsManager.getInstance().updateAndSaveUser(entity);
                                    mView.onLoginSuccess();
                                } else {
                                    mView.showToast(response.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any exception from the request or from the success consumer ends
                                // here as a generic network error, without the server message.
                                mView.showNetErr();
                            }
                        })
        );
    }

    /**
     * 手机号验证码登录
     *
     * @param phone
     * @param code
     */
    private void loginWithPhoneCode(String phone, String code) {
        // Same chain as loginWithPwd; only the endpoint differs, with the SMS code in the second
        // parameter.
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .loginWithPhoneCode(phone, code, "1",CommonManager.getDeviceId())
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                if (response.isSuccess()) {
                                    UserEntity entity = JSON.parseObject(JSON.toJSONString(response.data), UserEntity.class
                                    );
                                    ParamsManager.getInstance().updateAndSaveUser(entity);
                                    mView.onLoginSuccess();
                                } else {
                                    mView.showToast(response.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showNetErr();
                            }
                        })
        );
    }

    /**
     * 微信登录
     *
     * @param code
     */
    public void loginWithWechat(String code) {
        // A one-element array lets the map function on the io thread record the openid, which the
        // final consumer passes to onNoBinding; a plain local could not be reassigned from an
        // anonymous class.
        final String[] openIdCopy = {""};
        addDisposable(
                CommonServiceFactory.getInstance()
                        .stringService()
                        .getWechatOpenId("YOUR_WECHAT_APP_ID",
                                "YOUR_WECHAT_APP_SECRET",
                                code,
                                "authorization_code")
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                // A missing openid returns "", which the next map turns into a "q"
                                // response, so a failed exchange still reaches onNoBinding, with
                                // openIdCopy left at "".
                                JSONObject json = JSON.parseObject(s);
                                String openId = json.getString("openid");
                                if (TextUtils.isEmpty(openId)) {
                                    return "";
                                } else {
                                    openIdCopy[0] = openId;
                                    final String[] result = {""};
                                    // The nested authCopy call has no scheduler and its result is
                                    // read right after subscribe, so user_id is used only if a
                                    // callback ran before subscribe returned; otherwise "" flows
                                    // on as an unbound account.
                                    Disposable disposable = CommonServiceFactory.getInstance()
                                            .fastJsonService()
                                            .authCopy(openId, "1")
                                            .subscribe(new Consumer<TResponse<Object>>() {
                                                @Override
                                                public void accept(TResponse<Object> response) throws Exception {
                                                    if (response.isSuccess()) {
                                                        String _userId = JSON.parseObject(JSON.toJSONString(response.data)).getString("user_id");
                                                        result[0] = _userId;
                                                    } else {
                                                        result[0] = "";
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    result[0] = "";
                                                }
                                            });
                                    // The nested subscription is registered too, so it is released
                                    // with the presenter's other disposables.
                                    addDisposable(disposable);
                                    return result[0];
                                }
                            }
                        }).map(new Function<String, TResponse<Object>>() {
                    @Override
                    public TResponse<Object> apply(String userId) throws Exception {
                        TResponse<Object> result;
                        // A non-empty userId is passed to getUserInfo; if that returns null,
                        // RxJava's map rejects the null and the error consumer shows a network
                        // error.
                        if (TextUtils.isEmpty(userId)) {
                            result = new TResponse<>();
                            result.status = "q";//使用'q'代表暂时未取到
                        } else {
                            result = getUserInfo(userId);
                        }
                        return result;
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                // The "q" check comes before isSuccess, so the synthetic response
                                // is routed to onNoBinding and never parsed as user data.
                                if ("q".equals(response.status)) {
                                    //未绑定
                                    mView.onNoBinding(openIdCopy[0]);
                                } else {
                                    if (response.isSuccess()) {
                                        //成功，直接跳转
                                        UserEntity userEntity = JSON.parseObject(JSON.toJSONString(response.data), UserEntity.class);
                                        ParamsManager.getInstance().updateAndSaveUser(userEntity);
                                        mView.onLoginSuccess();
                                    } else {
                                        //服务器出错了之类的
                                        mView.showToast(response.msg);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showNetErr();
                            }
                        })
        );
    }


    /**
     * The caller already holds the openId, so the flow starts directly at authCopy, which maps it
     * to a user_id.
     */
    public void loginWithTencent(String openId) {
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .authCopy(openId, "1")
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .map(new Function<TResponse<Object>, TResponse<Object>>() {
                            @Override
                            public TResponse<Object> apply(TResponse<Object> response) throws Exception {
                                // result stays null when authCopy fails, has no user_id, or
                                // getUserInfo returns null; each case becomes "q". Example: a
                                // success response with an empty user_id leads to
                                // onNoBinding(openId).
                                TResponse<Object> result = null;
                                if (response.isSuccess()) {
                                    String _userId = JSON.parseObject(JSON.toJSONString(response.data)).getString("user_id");
                                    if (!TextUtils.isEmpty(_userId)) {
                                        result = getUserInfo(_userId);
                                    }
                                }

                                if(result == null){
                                    result = new TResponse<>();
                                    result.status = "q";//使用'q'代表暂时未取到
                                }

                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                // The openId parameter is effectively final, so it is passed
                                // straight to onNoBinding without an array holder.
                                if ("q".equals(response.status)) {
                                    //未绑定
                                    mView.onNoBinding(openId);
                                } else {
                                    if (response.isSuccess()) {
                                        //成功，直接跳转
                                        UserEntity userEntity = JSON.parseObject(JSON.toJSONString(response.data), UserEntity.class);
                                        ParamsManager.getInstance().updateAndSaveUser(userEntity);
                                        mView.onLoginSuccess();
                                    } else {
                                        //服务器出错了之类的
                                        mView.showToast(response.msg);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showNetErr();
                            }
                        })
        );
    }

    /**
     * Fetches user info without a scheduler and returns result[0] as soon as subscribe returns. It
     * returns the response, or an error response carrying the exception message, only if a
     * callback ran during subscribe; otherwise it returns null.
     */
    private TResponse<Object> getUserInfo(final String userId) {
        // A raw array is used because Java forbids creating an array of the parameterised type
        // TResponse<Object>.
        final TResponse[] result = new TResponse[1];
        Disposable disposable = CommonServiceFactory.getInstance()
                .fastJsonService()
                .getUserInfo(CommonManager.getDeviceId(), "1", userId)
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override
                    public void accept(TResponse<Object> response) throws Exception {
                        result[0] = response;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TResponse<Object> err = new TResponse<>();
                        err.msg = throwable.getMessage();
                        err.status = "n"; //使用'n'代表失败
                        result[0] = err;
                    }
                });
        addDisposable(disposable);
        return result[0];
    }
}
