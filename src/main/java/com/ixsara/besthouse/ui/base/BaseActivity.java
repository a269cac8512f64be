/*
 * Base for activities: onCreate sets the layout named by a ViewInjectLayout annotation, applies an
 * immersive status bar, registers the activity with MyActivityManager and AppBus, attaches the
 * presenter from getPresenter, and then runs the subclass hooks initView, init, initWidget and
 * presenterStart in that order. onDestroy undoes the registrations, disposes every subscription
 * added through addDisposable and detaches the presenter. Loading feedback for RxJava streams
 * comes from two bindLoading transformers; the argument-free one drives a single dialog through a
 * counter shared by showLoadingIndicator and hideLoadingIndicator, so overlapping requests keep it
 * visible until the last one ends.
 */
package com.ixsara.besthouse.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.mylibrary.utils.StatusBarUtil;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.ui.base.loading.DefaultLoadingDialog;
import com.ixsara.besthouse.ui.base.loading.ILoadingIndicator;
import com.ixsara.besthouse.utils.permission.PermissionUtil;
import com.rent.zona.commponent.helper.ActivityUIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class BaseActivity extends Activity implements View.OnClickListener,FMView {
    /**
     * Created in onCreate, so it is null before then.
     */
    public NoLeakHandler handler;//Activity中创建Handler对象
    public Context context = null;
    private FMPresenter mFmPresenter;
    /**
     * Created in onCreate; onResume checks it for null before use.
     */
    protected PermissionUtil mPermissionUtil;
    /**
     * 管理订阅
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * Subclasses return false to skip the immersive status-bar style applied in onCreate.
     */
    public boolean setStatusBar() {
        return true;
    }

    @Deprecated
    public void init() throws IOException {
    }

    /**
     * 所有控件的操作方法
     */
    @Deprecated
    public void widgetClick(View view) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set first, since initView and the later hooks look up views in it.
        analysisLayout();
        if (setStatusBar()) {
            StatusBarUtil.setImmersiveStyle(this);
        }
        // Pairs with removeActivity in onDestroy.
        MyActivityManager.getInstance().addActivity(this);
        mPermissionUtil = new PermissionUtil(this);
        handler = new NoLeakHandler(this){
            public void handleMessage(android.os.Message msg) {
                Bundle b = msg.getData();
            }
        };

        // Attached before initView so subclass setup can already reach the presenter; a null
        // presenter skips attach here and detach in onDestroy.
        mFmPresenter = getPresenter();
        if (mFmPresenter != null){
            mFmPresenter.attachView(this);
        }
        initView();
        // An IOException from the deprecated init hook is only printed, so initWidget and
        // presenterStart still run.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initWidget();
        presenterStart();

        // Registered last, after all setup hooks have run; onDestroy unregisters it.
        AppBus.register(this);
    }

    protected void presenterStart() {
    }

    /**
     * Generic findViewById; the result type is inferred from the assignment, so a wrong target
     * type fails with ClassCastException at the call site.
     */
    public <T extends View> T $(int resid) {
        return super.findViewById(resid);
    }


    /**
     * 过期注解，采用findViewById进行初始化控件，@Deprecated代表过期
     */
    @Deprecated
    public void analysis() {
        // Only fields declared on the runtime class itself are scanned, not those of superclasses,
        // and a field whose annotation value is 0 or negative is left untouched. Views are looked
        // up in the window, so this works only after the content view is set.
        Class<?> clz = getClass();
        for (Field field : clz.getDeclaredFields()) {//返回Field对象的一个数组，Field对象反映此Class 对象所表示的类或接口的所有字段。
            // 判断属性是否注入注解
            if (field.isAnnotationPresent(ViewInject.class)) {//如果指定类型的注释存在于此对象上，则返回true，否则返回false。
                // 获得属性bu注入注解的值
                ViewInject viewById = field.getAnnotation(ViewInject.class);//返回该元素的指定类型的注释，如果存在于此对象上，则返回这些注释，否则返回 null。
                int value = viewById.value();
                if (value > 0) {//若注解存在，获取xml里面注解的注解参(如R.id.tag_first),则将R.java的注解findViewById初始化为当前var这个变量值
                    field.setAccessible(true);
                    try {
                        field.set(this, getWindow().findViewById(value));//为此 Field 对象表示的字段设置指定对象上的值为第三个形参的值
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Without the annotation no content view is set here.
     */
    private void analysisLayout() {
        Class<?> clz = getClass();
        ViewInjectLayout classInfo = clz.getAnnotation(ViewInjectLayout.class);
        int layoutRsId = -1;
        if (classInfo != null) {
            layoutRsId = classInfo.value();
            setContentView(layoutRsId);//设置页面的xml，不设置或为-1不设置
        }
    }

    // 封装activity界面跳转
    public void activityTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (null != bundle) {
            intent.putExtras(bundle);//传递一个Bundle对象
        }
        startActivity(intent);
    }

    public void activityTo(Class<?> clz) {
        activityTo(clz, null);
    }

    /**
     * Subclasses may supply their own indicator; null makes showLoadingIndicator fall back to
     * DefaultLoadingDialog.
     */
    public ILoadingIndicator getLoadingDialog() {
        return null;
    }

    /**
     * Subclasses return a presenter to have it attached in onCreate and detached in onDestroy.
     */
    public FMPresenter getPresenter() {
        return null;
    }

    /**
     * 分析layout ，findviewbyId 的方式  初始化各个控件
     */
    @Deprecated
    public void initWidget() {
    }

    /**
     * 进度弹窗
     */
    private ILoadingIndicator mLoadingDialog;
    /**
     * 进度显示次数
     */
    protected int mLoadingCount;


    /**
     * 创建消息推送Message对象
     */
    public Message getHandlerMessage() {
        return new Message();
    }


    @Override
    public void onClick(View v) {
        // Every click routed to this listener is forwarded to widgetClick.
        widgetClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the PermissionUtil created in onCreate.
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().removeActivity(this);
        // Disposing stops any still-running streams bound to this activity, so their callbacks do
        // not reach it after destruction.
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        if (mFmPresenter != null) {
            mFmPresenter.detachView();
        }
        AppBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPermissionUtil != null) {
            mPermissionUtil.onResume();
        }
    }

    /**
     * Each lifecycle callback of the stream is posted to the UI thread, because RxJava may call it
     * on a worker thread: subscribe shows the given indicator, completion dismisses it, an error
     * calls onErr, and disposal calls onDisposiable. This indicator is independent of the
     * activity's counted dialog.
     */
    @Override
    public <O> ObservableTransformer<O, O> bindLoading(ILoadingIndicator loadingIndicator) {
        return new ObservableTransformer<O, O>() {
            public Observable<O> apply(Observable<O> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.showLoading();
                            }
                        });

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.dismissLoading();
                            }
                        });

                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.onErr();
                            }
                        });

                    }
                }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.onDisposiable();
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Ties a stream to the counted dialog: subscribing adds one to mLoadingCount and each of
     * completion, error and disposal posts one hide that subtracts one, with these updates made on
     * the UI thread through runOnUiThread.
     */
    @Override
    public <O> ObservableTransformer<O, O> bindLoading() {
        return new ObservableTransformer<O, O>() {
            public Observable<O> apply(Observable<O> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingIndicator();
                            }
                        });
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                });
            }

            void hideLoading() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingIndicator();
                    }
                });
            }
        };

    }

    /**
     * 显示 进度
     */
    public void showLoadingIndicator() {

        // The dialog is created lazily on first show: the subclass's getLoadingDialog wins,
        // otherwise DefaultLoadingDialog is used, and the choice is kept for later calls.
        if (null == mLoadingDialog) {
            mLoadingDialog = getLoadingDialog();
        }
        if (null == mLoadingDialog) {
            mLoadingDialog = new DefaultLoadingDialog(this);
        }

        // Two overlapping requests raise the count to 2; the dialog is shown on each call while
        // the count is positive.
        mLoadingCount++;

        if (mLoadingCount > 0) {
            mLoadingDialog.showLoading();
        }
    }

    /**
     * 隐藏 进度
     */
    public void hideLoadingIndicator() {

        // The dialog is only assigned in showLoadingIndicator, so if it is null nothing was shown
        // and the count is left unchanged.
        if (null == mLoadingDialog) {
            return;
        }

        mLoadingCount--;
        // With a count of 2, the first hide leaves 1 and keeps the dialog; the second reaches 0
        // and dismisses it. An extra hide that drives the count to -1 also dismisses and resets it
        // to 0, so it never stays negative.
        if (mLoadingCount <= 0) {
            mLoadingDialog.dismissLoading();
            mLoadingCount = 0;
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        // Subscriptions added here are disposed together in onDestroy.
        mCompositeDisposable.add(d);
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread so the method can be called from a stream callback on any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUIHelper.toast(msg, BaseActivity.this.context);
            }
        });
    }

    @Override
    public void showNetErr() {
        this.showToast("网络不给力，请重试~");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
