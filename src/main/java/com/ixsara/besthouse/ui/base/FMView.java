/*
 * Operations a presenter may call on its view: toasts, a network-error notice, loading
 * transformers for Rx streams, context and activity access, and a sink for disposables tied to the
 * view's lifetime.
 */
package com.ixsara.besthouse.ui.base;

import android.app.Activity;
import android.content.Context;

import com.ixsara.besthouse.ui.base.loading.ILoadingIndicator;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

public interface FMView {

    void showToast(String msg);
    void showNetErr();

    <O> ObservableTransformer<O, O> bindLoading(ILoadingIndicator loadingIndicator);
    <O> ObservableTransformer<O, O> bindLoading();

    Context getContext();
    Activity getActivity();

    void addDisposable(Disposable disposable);
}
