/*
 * Sends a registration request with the phone, new password, code, fixed fields and the device id.
 * The request runs on io behind a loading dialog, and the result is reported to RegisterView on
 * the main thread.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.loading.BestHouseLoadingDialog;
import com.ixsara.besthouse.ui.enter.contract.RegisterView;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends FMPresenter<RegisterView> {

    public RegisterPresenter() {
    }

    public void register(String phone, String newPwd, String code) {
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .register(phone, newPwd, code, "2", "1", CommonManager.getDeviceId())
                        .compose(mView.bindLoading(new BestHouseLoadingDialog(mView.getActivity())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<Object>>() {
                            @Override
                            public void accept(TResponse<Object> response) throws Exception {
                                // On success registerSuccess is called, and the server's msg is
                                // then shown as a toast in both outcomes, so the toast appears
                                // after success as well as on failure.
                                if (response.isSuccess()) {
                                    mView.registerSuccess();
                                }
                                mView.showToast(response.msg);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Transport exceptions, and any exception thrown in the success
                                // consumer, end here as a generic network error.
                                mView.showNetErr();
                            }
                        })
        );
    }
}
