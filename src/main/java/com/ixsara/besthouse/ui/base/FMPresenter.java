/*
 * Presenter base whose view reference and AppBus registration both last from attachView to
 * detachView.
 */
package com.ixsara.besthouse.ui.base;

import com.ixsara.besthouse.bus.AppBus;

import io.reactivex.disposables.Disposable;

public abstract class FMPresenter<T extends FMView> {
    protected T mView;

    protected void attachView(FMView view){
        if (view == null){
            return;
        }
        mView = (T)view;
        AppBus.register(this);
    }

    protected void detachView(){
        mView = null;
        AppBus.unregister(this);
    }

    protected void addDisposable(Disposable disposable){
        try {
            mView.addDisposable(disposable);
        } catch (Exception e) {
            // If handing the disposable to the view throws, for example because mView is null
            // after detachView, it is disposed at once.
            disposable.dispose();
        }
    }

}
