/*
 * Gives fragments the same request, progress dialog, event and photo helpers as the activity base,
 * using BaseActivity.toTask for threading and error conversion. Request and event subscriptions go
 * into one CompositeDisposable, which is cleared when the view is destroyed. After that, callbacks
 * no longer reach views that are gone. The fragment instance survives and can subscribe again for
 * its next view. Photo taking is opt-in: canTakePhoto must be true for the TakePhoto state to be
 * restored in onCreate. Results are forwarded from onActivityResult and onSaveInstanceState only
 * once the TakePhoto instance exists.
 */
package com.rent.zona.commponent.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rent.zona.baselib.event.Event;
import com.rent.zona.baselib.event.EventBus;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.rent.zona.commponent.views.AppTitleBar;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Fragment counterpart of {@link BaseActivity}. Requests and event subscriptions end with the
 * fragment's view.
 */
public class BaseFragment extends Fragment implements TakePhoto.TakeResultListener {

    private static final String TAG = "BaseFragment";

    protected AppTitleBar mTitleBar;

    /**
     * Holds every request and event subscription started for the current view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    private ActivityUIHelper mActivityHelper;
    private TakePhoto mTakePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto reads back its own saved state here; this happens only for fragments that opt
        // in.
        if (canTakePhoto()) {
            getTakePhoto().onCreate(savedInstanceState);
        }
    }

    /**
     * Override to return true in fragments that call picByTake or picBySelect.
     */
    protected boolean canTakePhoto() {
        return false;
    }

    public ActivityUIHelper getActivityHelper() {
        if (mActivityHelper == null) {
            mActivityHelper = new ActivityUIHelper();
        }
        return mActivityHelper;
    }

    public void showProgress(String msg) {
        // With no hosting activity there is no context for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // Created once and reused; later calls only replace the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** See {@link BaseActivity#sendRequest(Observable, Consumer, Consumer)}. */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess, Consumer<? super Throwable> onError) {
        // Only the failure path dismisses the dialog; a success consumer must dismiss it itself.
        Disposable disposable = BaseActivity.toTask(observable).subscribe(onSuccess, e -> {
            dismissProgress();
            onError.accept(e);
        });
        mDisposables.add(disposable);
        return disposable;
    }

    /** As the three-argument form; a failure shows its description as a toast. */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess) {
        // The toast uses the hosting activity as its context.
        return sendRequest(observable, onSuccess,
                e -> ActivityUIHelper.toast(BaseActivity.describe(e), getActivity()));
    }

    /** Delivers the source's items to onNext on the main thread; onError may be null. */
    public <T> void executeUITask(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Consumer<? super Throwable> errorConsumer = onError;
        // RxJava's subscribe rejects a null consumer, so a logging one stands in.
        if (errorConsumer == null) {
            errorConsumer = e -> LogUtil.e(TAG, "executeUITask: " + e);
        }
        mDisposables.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, errorConsumer));
    }

    /** Receives the bus events of the given type on the main thread until the view is destroyed. */
    public <T extends Event> void subscribeEvent(Class<T> type, Consumer<? super T> onEvent) {
        mDisposables.add(EventBus.getDefault().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent));
    }

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // Built on the fragment, so camera and gallery results come back through this
            // fragment's onActivityResult.
            mTakePhoto = TakePhotoSupport.create(this, this);
        }
        return mTakePhoto;
    }

    public void picByTake() {
        // The hosting activity supplies the cache directory where the photo file is created.
        TakePhotoSupport.pickFromCapture(getTakePhoto(), getActivity());
    }

    public void picBySelect(int maxCount) {
        TakePhotoSupport.pickFromGallery(getTakePhoto(), maxCount);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only if TakePhoto was created, so unrelated results are not passed to it.
        if (mTakePhoto != null) {
            mTakePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the same bundle that onCreate later passes back to it.
        if (mTakePhoto != null) {
            mTakePhoto.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable for the subscriptions of a recreated
        // view.
        mDisposables.clear();
        dismissProgress();
        super.onDestroyView();
    }
}
