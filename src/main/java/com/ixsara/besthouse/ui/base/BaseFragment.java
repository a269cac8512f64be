/*
 * Base for fragments hosted in an activity: onCreateView inflates the layout named by a
 * ViewInjectLayout annotation and sets up the handler, PermissionUtil, presenter and AppBus
 * registration before calling initView, onViewCreated then calls presenterStart, and
 * onActivityCreated calls init and initWidget. onDestroy unregisters from AppBus, disposes the
 * subscriptions added through addDisposable and detaches the presenter. Loading feedback works as
 * in BaseActivity, except that the counted indicator belongs to the host activity, so the fragment
 * and its host share one dialog and count.
 */
package com.ixsara.besthouse.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixsara.besthouse.bus.AppBus;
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

public abstract class BaseFragment extends Fragment implements View.OnClickListener,FMView {
    /**
     * The host activity, set in onAttach; UI-thread posts and the shared loading indicator all go
     * through it.
     */
    public Activity context;
    public Application application;//Android中的一个全局变量
    public NoLeakHandler handler;
    /**
     * Root view from onCreateView; $ and analysis look up children in it, so they work only after
     * that call.
     */
    private View view;
    private FMPresenter mFmPresenter;
    /**
     * 管理订阅
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected PermissionUtil mPermissionUtil;

    /**
     * 初始化，过期方法
     */
    @Deprecated
    public abstract void init();

    public void initView() {

    }


    /**
     * Fragment生命周期中第一个被调用的函数
     * 当fragment被加载到父类活动时系统就会执行此方法。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is taken from getActivity rather than the argument, and application is only set
        // when an activity is present.
        this.context = getActivity();
        if (getActivity() != null) {
            application = getActivity().getApplication();
        }
    }

    /**
     * Final, so subclasses cannot override it and shape their view through the layout annotation
     * and initView.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建与fragment关联的view(获取View ID)
        view = inflater.inflate(analysisLayout(), null);
        handler = new NoLeakHandler(this){
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
            }
        };
        // Set up here rather than in onCreate, so onRequestPermissionsResult and onResume rely on
        // onCreateView having run.
        mPermissionUtil = new PermissionUtil(this);
        mFmPresenter = getPresenter();
        if (mFmPresenter != null){
            mFmPresenter.attachView(this);
        }
        // Registered on AppBus on each onCreateView, while unregistering happens in onDestroy.
        AppBus.register(this);
        initView();
        return view;
    }


    /**
     * onStart()之前onActivityCreated()及Fragment初始化完毕后调用
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView and onViewCreated, so init and initWidget can already find views
        // in the root view.
        super.onActivityCreated(savedInstanceState);
        init();
        initWidget();
    }

    /**
     * 初始化控件，过期方法
     */
    @Deprecated
    public void initWidget() {//Fragment获取子控件得到是当前的布局，而不是整个acticity布局,View.findViewById()
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenterStart runs once the view exists but before init and initWidget from
        // onActivityCreated.
        presenterStart();
    }

    protected void presenterStart() {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void bundleReturn(Bundle data) {
    }

    public FMPresenter getPresenter() {
        return null;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 创建消息推送Message对象
     */
    public Message getHandlerMessage() {
        return new Message();
    }

    /**
     * 过期注解，采用findViewById进行初始化控件
     */
    @Deprecated
    public void analysis() {
        // Scans only fields declared on the runtime class, skips annotation values of 0 or below,
        // and looks views up in the root view, so it must run after onCreateView.
        Class<?> clz = getClass();
        for (Field field : clz.getDeclaredFields()) {//返回Field对象的一个数组，Field对象反映此Class 对象所表示的类或接口的所有字段。
            if (field.isAnnotationPresent(ViewInject.class)) {//如果指定类型的注释存在于此对象上，则返回true，否则返回false。
                ViewInject viewById = field.getAnnotation(ViewInject.class);//返回该元素的指定类型的注释，如果存在于此对象上，则返回这些注释，否则返回 null。
                int value = viewById.value();
                if (value > 0) {//若注解存在，获取xml里面注解的注解参(如R.id.tag_first),则将R.java的注解findViewById初始化为当前var这个变量值
                    field.setAccessible(true);
                    try {
                        field.set(this, view.findViewById(value));//为此 Field 对象表示的字段设置指定对象上的值为第三个形参的值
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 在根布局中查找子控件
     */
    public <T extends View> T $(int id) {
        return view.findViewById(id);//此方法返回有指定ID的子控件,需要在onCreateView()之后调用,可在onActivityCreated中调
    }

    /**
     * Returns -1 when the class has no ViewInjectLayout annotation; onCreateView passes the value
     * straight to inflate.
     */
    private int analysisLayout() {
        Class<?> clz = getClass();
        ViewInjectLayout classInfo = clz.getAnnotation(ViewInjectLayout.class);//返回该元素的指定类型的注释，如果存在于此对象上，则返回这些注释，否则返回 null。
        if (classInfo != null) {
            return classInfo.value();
        } else {
            return -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.unregister(this);
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        if (mFmPresenter != null) {
            mFmPresenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPermissionUtil is set in onCreateView, which precedes onResume for a fragment with a
        // view.
        mPermissionUtil.onResume();
    }

    @Override
    public void onClick(View view) {
        // Clicks routed to this listener go to widgetClick.
        widgetClick(view);
    }

    /**
     * 所有控件的操作方法
     */
    @Deprecated
    public void widgetClick(View view) {
    }

    /**
     * Each stream callback is posted to the host activity's UI thread: subscribe shows the given
     * indicator, completion dismisses it, an error calls onErr and disposal calls onDisposiable.
     */
    @Override
    public <O> ObservableTransformer<O, O> bindLoading(final ILoadingIndicator loadingIndicator) {
        return new ObservableTransformer<O, O>() {
            public Observable<O> apply(Observable<O> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.showLoading();
                            }
                        });

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.dismissLoading();
                            }
                        });

                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.onErr();
                            }
                        });
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        context.runOnUiThread(new Runnable() {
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
     * Ties a stream to the host activity's counted dialog: subscribe adds one, and each of
     * completion, error and disposal posts one hide that subtracts one, all through the host's
     * runOnUiThread.
     */
    @Override
    public <O> ObservableTransformer<O, O> bindLoading() {
        return new ObservableTransformer<O, O>() {
            public Observable<O> apply(Observable<O> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        context.runOnUiThread(new Runnable() {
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
                context.runOnUiThread(new Runnable() {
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
        // Delegates to the host's counter, so two fragments loading in the same BaseActivity keep
        // one dialog up until both finish; a host that is neither base class shows nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingIndicator();
        }
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).showLoadingIndicator();
        }
    }

    /**
     * 隐藏 进度
     */
    public void hideLoadingIndicator() {
        // Mirrors showLoadingIndicator; with another host type the call does nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoadingIndicator();
        }
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).hideLoadingIndicator();
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        // Disposed together with the others in onDestroy.
        mCompositeDisposable.add(d);
    }

    @Override
    public void showToast(final String msg) {
        // Runs on the host's UI thread so stream callbacks on worker threads can call it.
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUIHelper.toast(msg, BaseFragment.this.context);
            }
        });
    }

    @Override
    public void showNetErr() {
        this.showToast("网络不给力，请重试~");
    }

}
