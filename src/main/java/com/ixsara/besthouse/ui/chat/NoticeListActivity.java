/*
 * Shows the current user's notices as a paged list with pull-to-refresh and load-more. getData
 * computes a page offset, runs the request on an IO thread, and wraps it with lifecycle hooks that
 * drive the empty/loading/error view and stop the refresh indicators. Results are appended to or
 * replace mData, which the adapter renders. PAGE_INDEX, mIsFirst and mData are shared between the
 * request path and the view helpers, and a failed load-more rolls the page index back.
 */
package com.ixsara.besthouse.ui.chat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonService;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.chat.adapter.NoticeAdapter;
import com.ixsara.besthouse.ui.chat.entity.NoticeEntity;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends AppCompatActivity {


    private RecyclerView mRvMsg;
    private CommonEmptyView mEmpty;

    /**
     * The adapter's list. It is replaced on refresh and appended to on load-more, then
     * notifyDataSetChanged is called.
     */
    private List<NoticeEntity> mData = new ArrayList<>();

    private Disposable mDisposable;
    private SmartRefreshLayout mSrl;
    private NoticeAdapter mAdapter;
    /**
     * Used for both the request limit and the end-of-list test.
     */
    private int PAGE_SIZE = 15; //每页加载的条数
    /**
     * Zero-based page number. The offset sent is PAGE_INDEX * PAGE_SIZE.
     */
    private int PAGE_INDEX = 0; //当前页码
    /**
     * Limits the full-screen loading view to the first request and to retries from the empty view;
     * pull gestures show their own indicator instead.
     */
    private boolean mIsFirst = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        StatusBarUtil.setImmersiveStyle(this);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });

        initWeidgt();
        initRv();
        getData(true);
    }

    private void initWeidgt() {
        mRvMsg = findViewById(R.id.msg_recy);
        mEmpty = findViewById(R.id.empty);
        mSrl = findViewById(R.id.srl);
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMsg.setLayoutManager(manager);
        mSrl.setEnableRefresh(true);
        mSrl.setEnableLoadMore(true);
        // The empty view stays hidden until a request's hooks decide what it shows.
        mEmpty.setVisibility(View.GONE);
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshlayout) {
                getData(false);
            }

            @Override public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });

        mAdapter = new NoticeAdapter(this, mData);
        mRvMsg.setAdapter(mAdapter);
        mEmpty.setClick(new CommonEmptyView.Click() {
            @Override public void click(View v) {
                // Resetting the flag makes the retry show the loading view again.
                mIsFirst = true;
                getData(true);
            }
        });
    }

    private void getData(final boolean isRefresh) {
        // The user id is sent as a string; getUser() must not return null here.
        String user_id = ParamsManager.getInstance().getUser().getUser_id() + "";

        if (isRefresh) {
            // The page moves before the request. A load-more from page 1 asks for page 2, which
            // means offset 30 and limit 15.
            PAGE_INDEX = 0;
        } else {
            PAGE_INDEX++;
        }

        CommonService service = CommonServiceFactory.getInstance().fastJsonService();
        // Only the latest subscription is kept, so onDestroy can dispose it.
        mDisposable = service
                .getNotices(user_id, PAGE_SIZE, PAGE_INDEX * PAGE_SIZE)
                .compose(new ObservableTransformer<TResponse<Object>, TResponse<Object>>() {
                    // These hooks sit before subscribeOn/observeOn, so they run off the main
                    // thread, which is why the view helpers post to runOnUiThread.
                    @Override public ObservableSource<TResponse<Object>> apply(Observable<TResponse<Object>> upstream) {
                        return upstream.doOnSubscribe(new Consumer<Disposable>() {
                            @Override public void accept(Disposable disposable) throws Exception {
                                if (mIsFirst) {
                                    showLoading();
                                    mIsFirst = false;
                                }
                            }
                        }).doOnComplete(new Action() {
                            @Override public void run() throws Exception {
                                hideLoading();
                            }
                        }).doOnError(new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                // Only errors from the request itself reach this hook; throws in
                                // the success consumer below do not.
                                showErr();
                            }
                        }).doOnDispose(new Action() {
                            // Fires when onDestroy disposes, and also when a throw in the success
                            // consumer makes RxJava dispose upstream, so the indicators still stop
                            // in that case.
                            @Override public void run() throws Exception {
                                hideLoading();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override public void accept(TResponse<Object> response) throws Exception {
                        if (!response.isSuccess()) {
                            // A failed response is turned into an exception, which routes it to
                            // the error consumer below.
                            throw new RuntimeException();
                        } else {
                            // data is typed as Object, so it is turned into a string and parsed
                            // again as a NoticeEntity array.
                            List<NoticeEntity> list = JSON.parseArray(response.data.toString(), NoticeEntity.class);

                            if (list == null) {
                                throw new RuntimeException();
                            }

                            if (isRefresh) {
                                // Clearing only after a successful response means a failed refresh
                                // keeps the old list on screen.
                                mData.clear();
                            }

                            // A full page of 15 allows another load-more; a short page such as 7
                            // marks the end of the list.
                            mSrl.setNoMoreData(list.size() == PAGE_SIZE ? false : true);

                            if (list.size() > 0) {
                                mData.addAll(list);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (!isRefresh) {
                            // Rolls back the increment. A failed load-more of page 2 resets the
                            // index to 1, so the next pull asks for offset 30 again. A failed
                            // refresh leaves it at 0.
                            PAGE_INDEX--;
                        }
                        ActivityUIHelper.toast("网络不给力，请重试~", NoticeListActivity.this);
                    }
                });
    }

    private void showLoading() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setShowLoading();
            }
        });
    }

    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // The view shows the list if any items are loaded, otherwise the no-data state.
                if (mData.size() > 0) {

                    mEmpty.setVisibility(View.GONE);
                    mEmpty.setGone();
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                    mEmpty.setNoData();
                }
                // Both indicators are finished whichever gesture started the request.
                mSrl.finishLoadMore().finishRefresh();
            }
        });
    }

    private void showErr() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // The error view replaces the list only when nothing is loaded; otherwise the list
                // stays and the toast alone reports the failure.
                if (mData.size() == 0) {
                    mEmpty.setVisibility(View.VISIBLE);
                    mEmpty.setError();
                }
                mSrl.finishLoadMore().finishRefresh();
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks from touching views after the activity is gone, and triggers
        // the doOnDispose hook.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
