/*
 * Handles the SMS-code step. init sets the mode and the third-party openId, and verifyCode routes
 * by mode: 0 and 1 check the code against the stored user, and 2 binds the phone to the openId.
 * After a successful bind, the presenter fetches the bound user's info, saves it through
 * ParamsManager and calls bindSuccess. Requests run on io behind a loading dialog, and each
 * subscription is registered through addDisposable.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.loading.BestHouseLoadingDialog;
import com.ixsara.besthouse.ui.enter.contract.VerifyPhoneCodeView;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyPhoneCodePresenter extends FMPresenter<VerifyPhoneCodeView> {

    /**
     * Defaults to 0, so verifyCode performs plain verification if init is never called; values
     * outside 0 to 2 make verifyCode do nothing.
     */
    private int mType = 0;
    /**
     * Only the bind path reads this; it stays null until init sets it.
     */
    private String mOpenId;

    public VerifyPhoneCodePresenter() {
    }

    /**
     * Must run before verifyCode in mode 2, or bindPhone is sent a null openId.
     */
    public void init(int type, String openId) {
        mType = type;
        mOpenId = openId;
    }

    public void verifyCode(String code, String phone) {
        // Modes 0 and 1 share the same verification request.
        switch (mType) {
            case 0:
            case 1:
                verify(code, phone);
                break;
            case 2: //绑定手机号
                bindHone(code, phone);
                break;
        }
    }

    /**
     * 绑定手机号
     *
     * @param code
     * @param newPhone 要绑定的
     */
    private void bindHone(String code, String newPhone) {
        // Binds the new phone to mOpenId, using the SMS code, a fixed field and the device id.
        addDisposable(
                CommonServiceFactory.getInstance().fastJsonService().bindPhone(
                        newPhone, code, mOpenId, "1", CommonManager.getDeviceId())
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .map(new Function<TResponse<Object>, TResponse<Object>>() {
                            @Override
                            public TResponse<Object> apply(TResponse<Object> response) throws Exception {
                                // A success with a user_id turns into getUserInfo's response;
                                // anything else becomes an "n" response carrying the server msg,
                                // so the subscriber shows it as a toast. Example: success but an
                                // empty user_id shows the server's message.
                                if (response.isSuccess()) {
                                    String _userId = JSON.parseObject(JSON.toJSONString(response.data)).getString("user_id");
                                    if (!TextUtils.isEmpty(_userId)) {
                                        return getUserInfo(_userId);
                                    }
                                }
                                TResponse<Object> result = new TResponse<>();
                                result.msg = response.msg;
                                result.status = "n"; //使用'n'代表失败
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                // A null from getUserInfo never reaches this point: RxJava's map
                                // rejects it, and the error consumer shows a network error
                                // instead.
                                if (response.isSuccess()) {
                                    //成功，直接跳转
                                    UserEntity userEntity = JSON.parseObject(JSON.toJSONString(response.data), UserEntity.class);
                                    ParamsManager.getInstance().updateAndSaveUser(userEntity);
                                    mView.bindSuccess();
                                } else {
                                    //服务器出错了之类的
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
     * Fetches user info without a scheduler and reads result[0] right after subscribe, so it
     * returns null if neither callback ran during subscribe. The error callback wraps the
     * exception message in an "n" response.
     */
    private TResponse<Object> getUserInfo(final String userId) {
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

    /**
     * 验证验证码
     *
     * @param code
     * @param phone
     */
    private void verify(String code, String phone) {
        // The user id comes from the user stored by ParamsManager and is turned into text by
        // concatenating it with "".
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .verifyPhoneCode("" + ParamsManager.getInstance().getUser().getUser_id(),
                                code, phone)
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                if (response.isSuccess()) {
                                    mView.onVerifySuccess();
                                } else {
                                    // Unlike the login flows, server failures go through handleErr
                                    // with the server's msg instead of a toast.
                                    mView.handleErr(response.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Transport errors also reach handleErr, with the exception
                                // message, which may be null.
                                mView.handleErr(throwable.getMessage());
                            }
                        })
        );
    }
}
