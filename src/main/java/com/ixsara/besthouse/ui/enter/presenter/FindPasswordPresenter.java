/*
 * Sends a password reset with the phone, new password and code through the shared service. A
 * loading dialog bound to the view shows while the request runs, and the result is delivered on
 * the main thread.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.loading.BestHouseLoadingDialog;
import com.ixsara.besthouse.ui.enter.contract.FindPasswordView;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordPresenter extends FMPresenter<FindPasswordView> {


    public void modifyPassword(String phone, String passWord, String code) {
        // The subscription is registered through addDisposable rather than dropped.
        addDisposable(CommonServiceFactory.getInstance().fastJsonService().findPassword(phone, passWord, code, "1")
                .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override
                    public void accept(TResponse<Object> response) throws Exception {
                        // The server message is toasted on both success and rejection;
                        // onModifySuccess fires only when isSuccess holds.
                        mView.showToast(response.msg);
                        if (response.isSuccess()) {
                            mView.onModifySuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, whether from the network or from parsing, shows the same
                        // generic network error.
                        mView.showNetErr();
                    }
                }));
    }

}
