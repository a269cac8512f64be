package com.rent.zona.commponent.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.rent.zona.baselib.event.Event;
import com.rent.zona.baselib.event.EventBus;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.network.httpbean.TaskException;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.commponent.R;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.rent.zona.commponent.utils.StatusBarUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Base of the library screens: server requests whose answers arrive on the main thread and end
 * with the screen, a progress dialog, bus events, photo taking and swipe-to-go-back. Subclasses set
 * their own layout after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    private static final String TAG = "BaseActivity";

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    private ActivityUIHelper mActivityHelper;
    private TakePhoto mTakePhoto;
    private float mSwipeDownX = -1;
    private float mSwipeDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBar()) {
            setStatusBar();
        }
        if (canTakePhoto()) {
            getTakePhoto().onCreate(savedInstanceState);
        }
    }

    /** Whether onCreate styles the status bar through {@link #setStatusBar()}. */
    public boolean isStatusBar() {
        return true;
    }

    /** Default status bar: the title bar colour with dark icons. */
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.common_title_bg_color);
        StatusBarUtil.statusBarLightMode(this, true);
    }

    /** Whether this screen takes photos; then the TakePhoto state follows the screen's lifecycle. */
    protected boolean canTakePhoto() {
        return false;
    }

    /** Whether a swipe to the right that starts at the left edge closes the screen. */
    protected boolean canSwipeBack() {
        return true;
    }

    public ActivityUIHelper getActivityHelper() {
        if (mActivityHelper == null) {
            mActivityHelper = new ActivityUIHelper();
        }
        return mActivityHelper;
    }

    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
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

    /**
     * Sends a request on an io thread. The success consumer gets only answers whose status is
     * success; anything else reaches onError as a TaskException, after the progress dialog is
     * dismissed. Both run on the main thread, and nothing runs once the screen is destroyed.
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess, Consumer<? super Throwable> onError) {
        Disposable disposable = toTask(observable).subscribe(onSuccess, e -> {
            dismissProgress();
            onError.accept(e);
        });
        mDisposables.add(disposable);
        return disposable;
    }

    /** As the three-argument form; a failure shows its description as a toast. */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess) {
        return sendRequest(observable, onSuccess, e -> ActivityUIHelper.toast(describe(e), this));
    }

    /** Delivers the source's items to onNext on the main thread; onError may be null. */
    public <T> void executeUITask(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Consumer<? super Throwable> errorConsumer = onError;
        if (errorConsumer == null) {
            errorConsumer = e -> LogUtil.e(TAG, "executeUITask: " + e);
        }
        mDisposables.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, errorConsumer));
    }

    /** Receives the bus events of the given type on the main thread until the screen is destroyed. */
    public <T extends Event> void subscribeEvent(Class<T> type, Consumer<? super T> onEvent) {
        mDisposables.add(EventBus.getDefault().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent));
    }

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = TakePhotoSupport.create(this, this);
        }
        return mTakePhoto;
    }

    /** Takes one photo with the camera; the result arrives in takeSuccess. */
    public void picByTake() {
        TakePhotoSupport.pickFromCapture(getTakePhoto(), this);
    }

    /** Picks up to maxCount images from the gallery; the result arrives in takeSuccess. */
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTakePhoto != null) {
            mTakePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mTakePhoto != null) {
            mTakePhoto.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canSwipeBack()) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mSwipeDownX = ev.getX() <= edge ? ev.getX() : -1;
                mSwipeDownY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mSwipeDownX >= 0) {
                float dx = ev.getX() - mSwipeDownX;
                mSwipeDownX = -1;
                if (dx > 5 * edge && Math.abs(ev.getY() - mSwipeDownY) < dx / 2) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        dismissProgress();
        super.onDestroy();
    }

    /**
     * The request on an io thread, answers on the main thread; an answer that is not a success and
     * every transport error become a TaskException.
     */
    @SuppressWarnings("unchecked")
    static <T> Observable<TResponse<T>> toTask(Observable<? extends TResponse<? extends T>> observable) {
        return ((Observable<TResponse<T>>) observable)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (!response.isSuccess()) {
                        throw new TaskException(response.msg == null ? "请求失败" : response.msg, null);
                    }
                    return response;
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof TaskException ? e
                        : new TaskException(transportDesc(e), e)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Text for the user: a TaskException's desc, otherwise the error message. */
    static String describe(Throwable e) {
        return e instanceof TaskException ? ((TaskException) e).getDesc() : String.valueOf(e.getMessage());
    }

    private static String transportDesc(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器响应" + ((HttpException) e).code();
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "数据异常：" + e.getMessage();
    }

    /** Success callback of the request form that hands over the raw answer. */
    public abstract static class NetDefineHandlerResult implements Consumer<TResponse> {
        public abstract void responsed(TResponse tResponse);

        @Override
        public final void accept(TResponse tResponse) {
            responsed(tResponse);
        }
    }

    /** Failure callback matching {@link NetDefineHandlerResult}. */
    public abstract static class NetDefineExceptionResult implements Consumer<Throwable> {
        public abstract void exception(Throwable throwable);

        @Override
        public final void accept(Throwable throwable) {
            exception(throwable);
        }
    }
}
