/*
 * Base activity that wires up shared infrastructure in onCreate and tears it down in onDestroy.
 * onCreate runs in a fixed order: layout from @ViewInjectLayout, immersive status bar,
 * registration with MyActivityManager, the message handler and permission helper, the subclass
 * hooks initView, init and initWidget, then presenter attach, presenterStart and AppBus
 * registration. RxJava work is tied to the activity through mCompositeDisposable, which onDestroy
 * disposes. The two bindLoading transformers drive loading indicators from stream events on the UI
 * thread. The no-argument one shares the mLoadingCount counter with showLoadingIndicator and
 * hideLoadingIndicator.
 */
package com.ixsara.besthouse.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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

import java.lang.reflect.Field;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener ,FMView{

    /**
     * Null until onCreate assigns it; activityTo, activityToForResult and showToast read it, so
     * they must run after onCreate.
     */
    public Context context = null;
    /**
     * Created in onCreate; every message it handles has its data Bundle passed to bundleReturn.
     */
    public NoLeakHandler handler;

    protected PermissionUtil mPermissionUtil;
    private CompositeDisposable mCompositeDisposable;
    private ILoadingIndicator mLoadingDialog;
    private FMPresenter mFmPresenter;

    /**
     * Counts outstanding show requests so the dialog closes only when the last caller hides.
     * Example: two shows give 2, the first hide leaves 1 and the dialog stays up, and the second
     * hide reaches 0 and dismisses it.
     */
    protected int mLoadingCount;

    /**
     * Built in the constructor so addDisposable works at any point; once onDestroy disposes it,
     * RxJava disposes anything added later immediately.
     */
    public BaseFragmentActivity() {
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 跳转到对应Activity
     *
     * @param clz 对应Activity
     */
    public void activityTo(Class<?> clz) {
        activityTo(clz, null);
    }

    /**
     * 带Bundle参数的Activity跳转
     *
     * @param clz 对应Activity
     * @param bundle 传递的参数，可为null
     */

    public void activityTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // A null bundle simply means the Intent carries no extras.
        if (null != bundle){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转到对应Activity,并返回结果
     *
     * @param clz         对应Activity
     * @param requestCode 跳转Activity，对应的返回码
     */
    public void activityToForResult(Class<?> clz, int requestCode) {
        activityToForResult(clz, null, requestCode);
    }

    /**
     * 带Bundle参数的Activity跳转,并返回结果
     *
     * @param clz         对应Activity
     * @param bundle      传递的参数，可为null
     * @param requestCode 跳转Activity，对应的返回码
     */
    public void activityToForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clz);
        if (null != bundle){
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }



    /**
     * Unchecked cast: T comes from the caller's assignment, so a wrong view type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * view注入
     */
    @Deprecated
    public void analysis() {
        // getDeclaredFields covers only the runtime class's own fields, so annotated fields
        // declared in a superclass are not injected; must be called after the content view is set.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ViewInject.class)) {
                ViewInject injectView = field.getAnnotation(ViewInject.class);// 获得字段上的注解
                int value = injectView.value();
                // Ids of 0 or below are skipped and the field keeps its value.
                if (value > 0) {
                    // Needed so private annotated fields can be written.
                    field.setAccessible(true);
                    try {
                        field.set(this, findViewById(value));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void analysisLayout() {
        ViewInjectLayout injectLayout = this.getClass().getAnnotation(ViewInjectLayout.class);// 获得类上的注解
        // Without the annotation no content view is set here, and the subclass must call
        // setContentView itself.
        if (injectLayout != null) {
            setContentView(injectLayout.value());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes first so views exist when initView and the later hooks look them up.
        analysisLayout();

        if (setStatusBar()) {
            StatusBarUtil.setImmersiveStyle(this);
        }

        MyActivityManager.getInstance().addActivity(this);
        context = this;
        // The handler does nothing of its own; subclasses react to messages by overriding
        // bundleReturn.
        handler = new NoLeakHandler(this) {
            @Override
            public void handleMessage(Message mes) {
                Bundle bundle = mes.getData();
                bundleReturn(bundle);
            }
        };

        mPermissionUtil = new PermissionUtil(this);

        // These hooks run before getPresenter, so mFmPresenter is still null while they execute.
        initView();
        init();
        initWidget();
        this.mFmPresenter = getPresenter();
        if (mFmPresenter != null){
            this.mFmPresenter.attachView(this);
        }
        // Runs after attachView, so an override can use an attached presenter.
        presenterStart();

        AppBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().removeActivity(this);

        // Cancels every subscription added through addDisposable, including those a presenter
        // handed over.
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        if (mFmPresenter != null){
            mFmPresenter.detachView();
        }

        AppBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the permission helper can react when the activity returns to the
        // foreground.
        mPermissionUtil.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty hook, called once at the end of onCreate's setup, after any presenter is attached.
     */
    protected void presenterStart() {

    }

    /**
     *
     * handler收到消息时调用
     * @param bundle 消息携带的数据
     */
    public void bundleReturn(Bundle bundle) {
    }

    /**
     * 获得变量*/
    @Deprecated
    public abstract void init();

    /**
     * 初始化界面*/
    public abstract void initView();



    /**
     * 初始化各种事件等*/
    @Deprecated
    public abstract void initWidget();

    /**
     * 是否显示透明状态栏，默认显示
     *
     * @return true显示；反之，不显示
     */
    public boolean setStatusBar() {
        // Defaults to true, so onCreate applies StatusBarUtil.setImmersiveStyle unless a subclass
        // returns false.
        return true;
    }

    public FMPresenter getPresenter(){
        // Default null means no presenter, and onCreate and onDestroy skip attach and detach.
        return null;
    }


    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public <O> ObservableTransformer<O, O> bindLoading(final ILoadingIndicator loadingIndicator) {
        // Drives a caller-supplied indicator directly and never touches mLoadingCount. Each
        // callback is posted with runOnUiThread because the upstream may signal on a background
        // thread.
        return new ObservableTransformer<O, O>() {
            @Override
            public Observable<O> apply(Observable<O> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                    public void accept(Throwable throwable) throws Exception {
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

    @Override
    public <O> ObservableTransformer<O, O> bindLoading() {
        return new ObservableTransformer<O, O>() {

            // Shared by completion, error and dispose, so each of these paths decrements the
            // counter through hideLoadingIndicator on the UI thread.
            private void hideLoading() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingIndicator();
                    }
                });
            }

            @Override
            public Observable<O> apply(Observable<O> upstream) {
                // Subscribing posts an increment of mLoadingCount through showLoadingIndicator,
                // and the callbacks below undo it.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                });
            }
        };
    }

    /**
     * Returns null by default, which makes showLoadingIndicator fall back to DefaultLoadingDialog.
     */
    public ILoadingIndicator getLoadingDialog(){
        return null;
    }

    /**
     * 供子类显示指示器(主线程调用)
     */
    public void showLoadingIndicator() {
        // Resolved lazily on first show: the subclass dialog is tried first, then the default, and
        // the result is kept for the activity's life.
        if (mLoadingDialog == null) {
            mLoadingDialog = getLoadingDialog();
        }
        if (mLoadingDialog == null){
            mLoadingDialog = new DefaultLoadingDialog(this);
        }
        mLoadingCount++;
        // hideLoadingIndicator never leaves the count below 0, so this check passes after each
        // increment and showLoading runs on every call.
        if (mLoadingCount > 0) {
            mLoadingDialog.showLoading();
        }
    }

    /**
     * 供子类隐藏指示器(主线程调用)
     */
    public void hideLoadingIndicator() {
        // If nothing was ever shown there is nothing to hide, and the count is left unchanged.
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingCount--;
        if(mLoadingCount <= 0){
            mLoadingDialog.dismissLoading();
            // Clamping stops surplus hides from driving the count negative. Example: at 0, a hide
            // gives -1, which is reset to 0, so the next show still opens the dialog.
            mLoadingCount = 0;
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread so presenters and Rx callbacks on worker threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUIHelper.toast(msg , context);
            }
        });

    }

    @Override
    public void showNetErr() {
        // Shows the fixed network-error message through showToast.
        showToast("网络不给力，请重试~");
    }

    @Override
    public void onClick(View v) {
        // Every click on a view that uses this activity as its listener is routed to widgetClick.
        widgetClick(v);
    }

    /**
     * 各控件的点击
     *
     * @param v 对应的view
     */
    public abstract void widgetClick(View v);


}
