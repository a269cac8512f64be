/*
 * Shows a commission summary and a paged list of entries for one of three tabs, chosen by typeId.
 * Setup binds three ring widgets, a refreshable RecyclerView and an empty view. requestData then
 * signs and posts a form to the commission endpoint, and the same method serves the first load,
 * resume, pull-to-refresh and load-more, told apart by a flag. The response callback checks the
 * host activity, finishes the refresh indicators on the UI thread, parses the JSON, then posts
 * ring values and list updates back to the UI thread. The two parameter maps and the page counter
 * are shared by every request, so each call must reset or extend them in step.
 */
package com.ixsara.besthouse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionDetailActivityBase;
import com.ixsara.besthouse.adapter.aboutmine.CommissionItemAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.MyRoundProcess;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.mine_commission_fragment)
public class CommissionFragment extends BaseHouseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Three ring widgets fed from the response: the first with achievementPrice, the second with
     * orderCount and the third with achievementReceiptsPrice.
     */
    private MyRoundProcess my_round_process1;
    private MyRoundProcess my_round_process2;
    private MyRoundProcess my_round_process3;
    /**
     * Holds the list rows. Its adapter is created once in initCommissionRecyclerView and refilled
     * by every successful response.
     */
    private RecyclerView commission_recyclerView;
    private CommissionItemAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based page counter. onLoadMore computes the offset from it and a successful load-more
     * response increments it; any other request sets it back to 1.
     */
    private int page = 1;
    /**
     * Used for the layout manager, the adapter, the detail Intent and toasts. The constructor sets
     * it, or onAttach fills it from the host when it is still null.
     */
    private Context context;
    private CommonEmptyView emptyView;
    /**
     * Tab selector. 0, 1 and 2 map to request types 1, 2 and 3 in initData, onResume, onLoadMore
     * and onRefresh; any other value sends no request at all.
     */
    private int typeId;
    private String type;


    /**
     * The no-argument constructor lets the system recreate the fragment. onAttach then restores
     * typeId and type from the arguments and context from the host.
     */
    public CommissionFragment() {
    }

    /**
     * Sets the three fields directly. typeId and type survive recreation only through the
     * arguments that newInstance also attaches.
     */
    public CommissionFragment(int typeId, String type, Context context) {
        this.typeId = typeId;
        this.type = type;
        this.context = context;
    }

    /**
     * The Bundle carries typeId and type so a recreated fragment keeps them; context reaches the
     * fragment through the constructor field, or from the host when that is null.
     */
    public static CommissionFragment newInstance(int typeId, String type, Context context) {
        // The keys "typeId" and "type" must match the ones onAttach reads back.
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("type", type);
        CommissionFragment fragment = new CommissionFragment(typeId, type, context);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before the view is built, so typeId is settled before init2 picks a request from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor wins over the host; the host is used only when none
        // was given.
        if (this.context == null) {
            this.context = context;
        }
        Bundle args = getArguments();
        if (args != null) {
            // The current field is the default, so a Bundle without the key keeps the constructor
            // value instead of resetting it to 0 or null.
            typeId = args.getInt("typeId", typeId);
            type = args.getString("type", type);
        }
    }


    /**
     * Both maps live across requests and keep every key put into them, including offset after a
     * load-more until the next other request drops it. hashMap feeds the signature; map is the
     * form that is posted.
     */
    HashMap<String, String> hashMap;
    SimpleArrayMap<String, String> map;

    /**
     * The maps are created first because requestData writes into them. The adapter is set up
     * before initData so that a response handler always finds it when it calls setList.
     */
    @Override
    public void init2() {
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        initCommissionRecyclerView();
        initData();

    }

    /**
     * The first load uses flag 0. Only typeId 0 passes alertShow true, so only that tab shows the
     * loading state in the empty view while it waits.
     */
    private void initData() {
        switch (typeId) {
            case 0:
                requestData(hashMap, map, 1, 0, true);
                break;
            case 1:
                requestData(hashMap, map, 2, 0, false);
                break;
            case 2:
                requestData(hashMap, map, 3, 0, false);
                break;
        }
    }

    /**
     * Rows lay out as a vertical list. Nested scrolling is turned off, so the list's scrolling
     * does not take part in nested scrolling with its parent.
     */
    private void initCommissionRecyclerView() {
        commission_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommissionItemAdapter(context);
        commission_recyclerView.setAdapter(adapter);
        commission_recyclerView.setNestedScrollingEnabled(false);
        // The detail activity gets only the row index and typeId. The index refers to the list the
        // adapter holds, which is the same list the response handler hands to the matching
        // SaveCommand setter.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, CommissionDetailActivityBase.class);
                intent.putExtra("position", position);
                intent.putExtra("typeId", typeId);
                startActivity(intent);

            }
        });
    }

    @Override
    public BaseHouseFragment getFragment() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Views are looked up through the base class helper. Load-more starts disabled and is turned
     * on only by a response that returns a full page.
     */
    @Override
    public void initView() {
        commission_recyclerView = (RecyclerView) $(R.id.commission_recyclerView);
        my_round_process1 = (MyRoundProcess) $(R.id.my_round_process1);
        my_round_process2 = (MyRoundProcess) $(R.id.my_round_process2);
        my_round_process3 = (MyRoundProcess) $(R.id.my_round_process3);
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        smartRefresh = (SmartRefreshLayout) $(R.id.commission_srl);
        smartRefresh.setEnableLoadMore(false);
    }

    /**
     * The fragment itself handles both gestures. Tapping the empty view reruns initData, so a
     * retry after an error is a fresh flag-0 load from the first page.
     */
    @Override
    public void initWidget() {
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                initData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * @param flag 0：普通请求，1：加载，2：刷新
     */
    private void requestData(final HashMap<String, String> map, final SimpleArrayMap<String, String> params, final int type, final int flag, final boolean alertShow) {

        // The fields are put into hashMap before the signature is computed over it. sign is
        // computed before it goes into params, so it is never part of its own input. A load-more's
        // offset sits in both maps, so it is signed and sent too; any other request (first load,
        // resume, refresh) drops it and starts again from the first page.
        if (flag != 1) {
            page = 1;
            map.remove("offset");
            params.remove("offset");
        }
        // Each request writes the same four keys into hashMap. put overwrites them, so repeated
        // calls never pile up stale values, and only offset needs to be removed by hand.
        map.put("appid", Config.appid);
        // The user id is read fresh on every request, so a change of user is picked up by the next
        // call.
        map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        int limit = Config.limit;
        map.put("limit", limit + "");
        // type is the request type (1 to 3), not the type field of the fragment, which this
        // parameter shadows.
        map.put("type", type+"");

        String sign = CommonManager.getSign(map);

        params.put("appid", Config.appid);
        params.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        params.put("limit", "" + limit);
        params.put("type", type+"");
        // sign is added to the posted form only, never to hashMap, so it stays out of the next
        // request's signature input.
        params.put("sign", sign);

        // The loading view is set up front so that the callbacks can hide it with setGone only
        // when it was shown.
        if (alertShow) {
            emptyView.setShowLoading();
        }

        // Posts params to Config.myCommission. setHeader below leaves the request builder
        // unchanged, so no extra headers are sent.
        HttpOK.postHttpMap(Config.myCommission, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback can arrive after the fragment has left its activity. Both checks
                // return early before any view is touched or runOnUiThread is reached.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading view is hidden first, and setError then runs in every case,
                        // so a failed load-more or refresh also shows the error state.
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        emptyView.setError();

                        // Only the gesture that started the request has its indicator finished. A
                        // flag-0 request has no indicator to stop.
                        switch (flag) {
                            case 0:
                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isDestroyed()) {
                    return;
                }
                // Indicators are stopped on the UI thread before parsing starts. They finish even
                // when the body later turns out to be bad or its status is not "y".
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 0:
                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });


                // Only HTTP 200 is parsed. Any other code goes to the error view at the end of
                // this method. The body is read once into a string and shared by the branches
                // below.
                if (response.code() == 200) {

                    String body = response.body().string().toString();
                    // The branch is picked by the request type, not by typeId. Type 3 comes from
                    // typeId 2, type 2 from typeId 1 and type 1 from typeId 0. Each branch stores
                    // the list through its own SaveCommand setter.
                    switch (type) {
                        case 3:

                            MyCommissionResultCode resultCode = GsonUtils.toObject(body, MyCommissionResultCode.class);
                            // A null result or null status throws here; it is printed and the
                            // error view is shown. Exceptions inside the posted runnables
                            // happen later on the UI thread and are not caught by this block.
                            try {
                                String status = resultCode.getStatus();
                                final String info = resultCode.getInfo();
                                // Only the exact string "y" counts as success; anything else shows
                                // info as a toast.
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode.getData();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With 5 or more characters the amount is scaled. For
                                            // 123456 the ring animates to 123456/1000 = 123 and
                                            // reads 123456/10000 = "12万" (integer division drops
                                            // the remainder). For 4567 it animates to 45 and reads
                                            // "4567元". A negative value such as -1234 is also 5
                                            // characters and takes the scaled branch.
                                            int achievementPrice = data.getAchievementPrice();
                                            int length = String.valueOf(achievementPrice).length();
                                            my_round_process1.runAnimate(length >= 5 ? data.getAchievementPrice() / 1000 : data.getAchievementPrice() / 100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice() / 10000 + "万" : data.getAchievementPrice() + "元");
                                            // The order count goes to the ring unscaled. For 7 it
                                            // animates to 7 and reads "7单".
                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");
                                            // In this branch the third ring uses the same scaling
                                            // as the first. 250000 animates to 250 and reads
                                            // "25万".
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 1000 : data.getAchievementReceiptsPrice() / 100);
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 10000 + "万" : data.getAchievementReceiptsPrice() + "元");
                                            // A missing list becomes an empty one, so the size
                                            // check and setList below never see null.
                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            if (userList == null) {
                                                userList = new ArrayList<>();
                                            }
                                            // Each response carries at most one page. With limit
                                            // 10, a 7-item list turns load-more off and a 10-item
                                            // list keeps it on.
                                            if (userList.size() < limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            // Flags 0 and 2 replace the rows with this page. Flag
                                            // 1 appends to the rows already shown.
                                            switch (flag) {
                                                case 0:

                                                    // An empty first page or refresh shows the no-data
                                                    // state. A page with rows hides the empty view.
                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(userList);
                                                    break;
                                                case 1:
                                                    // The page grows only once a load-more succeeds. A
                                                    // failed load-more leaves it as is, so a retry asks
                                                    // for the same offset.
                                                    page++;
                                                    // The new page is added to the list returned by
                                                    // adapter.getList(), and that combined list is set
                                                    // back and saved.
                                                    List<MyCommissionResultCode.DataBean.UserListBean> addList = adapter.getList();
                                                    addList.addAll(userList);
                                                    adapter.setList(addList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(addList);
                                                    break;
                                                case 2:
                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(userList);
                                                    break;
                                            }

                                        }
                                    });

                                } else {
                                    // The rings and rows keep their previous content. Only the
                                    // server's info text is shown.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Covers failures from parsing through status checks on this
                                // thread and reports them as the error state through the helper
                                // below.
                                e.printStackTrace();
                                showErrorOnUiThread();
                            }
                            break;
                        case 2:
                            MyCommissionResultCode resultCode2 = GsonUtils.toObject(body, MyCommissionResultCode.class);
                            try {
                                String status = resultCode2.getStatus();
                                final String info = resultCode2.getInfo();
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode2.getData();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Same scaling for the first ring as the type-3
                                            // branch. 98765 animates to 98 and reads "9万".
                                            int achievementPrice = data.getAchievementPrice();
                                            int length = String.valueOf(achievementPrice).length();
                                            my_round_process1.runAnimate(length >= 5 ? data.getAchievementPrice() / 1000 : data.getAchievementPrice() / 100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice() / 10000 + "万" : data.getAchievementPrice() + "元");

                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");

                                            // Here the third ring divides by 10000 when scaling,
                                            // and not at all otherwise. 250000 animates to 25 and
                                            // reads "25万". 800 animates to 800 and reads "800元".
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 10000 : data.getAchievementReceiptsPrice());
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 10000 + "万" : data.getAchievementReceiptsPrice() + "元");

                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            if (userList == null) {
                                                userList = new ArrayList<>();
                                            }

                                            if (userList.size() < limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }

                                            // Same flag handling as the type-3 branch, but the
                                            // rows go to setCommissionUserEsfList.
                                            switch (flag) {
                                                case 0:
                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(userList);
                                                    break;
                                                case 1:
                                                    page++;
                                                    List<MyCommissionResultCode.DataBean.UserListBean> addList = adapter.getList();
                                                    addList.addAll(userList);
                                                    adapter.setList(addList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(addList);
                                                    break;
                                                case 2:

                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(userList);
                                                    break;
                                            }

                                        }
                                    });

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorOnUiThread();
                            }
                            break;
                        case 1:
                            MyCommissionResultCode resultCode3 = GsonUtils.toObject(body, MyCommissionResultCode.class);
                            try {
                                String status = resultCode3.getStatus();
                                final String info = resultCode3.getInfo();
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode3.getData();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int achievementPrice = data.getAchievementPrice();
                                            int length = String.valueOf(achievementPrice).length();
                                            // In this branch the first ring divides by 10000 for 5
                                            // or more characters and by 100 otherwise. 123456
                                            // animates to 12, and 4567 animates to 45. The text
                                            // uses the same rule as the other branches.
                                            my_round_process1.runAnimate(length >= 5 ? data.getAchievementPrice() / 10000 : data.getAchievementPrice() / 100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice() / 10000 + "万" : data.getAchievementPrice() + "元");

                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");

                                            // The third ring scales as in the type-2 branch. 60000
                                            // animates to 6 and reads "6万".
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 10000 : data.getAchievementReceiptsPrice());
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice() / 10000 + "万" : data.getAchievementReceiptsPrice() + "元");
                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            if (userList == null) {
                                                userList = new ArrayList<>();
                                            }

                                            if (userList.size() < limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }


                                            switch (flag) {
                                                case 0:
                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserXfList(userList);
                                                    break;
                                                case 1:
                                                    page++;
                                                    List<MyCommissionResultCode.DataBean.UserListBean> addList = adapter.getList();
                                                    // addAll returns false when the page is empty. In
                                                    // that case the adapter and SaveCommand are left
                                                    // alone, though page has already been increased.
                                                    boolean addAll = addList.addAll(userList);
                                                    if (addAll) {
                                                        adapter.setList(addList);
                                                        adapter.notifyDataSetChanged();
                                                        SaveCommand.setCommissionUserXfList(addList);
                                                    }
                                                    break;
                                                case 2:
                                                    if (userList == null || userList.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }

                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserXfList(userList);
                                                    break;
                                            }

                                        }
                                    });

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorOnUiThread();
                            }
                            break;
                    }
                } else {
                    // A non-200 reply only shows the error state. The loading view and indicators
                    // were already handled by the runnable posted above.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, params);
    }

    /**
     * Used from the parsing catch blocks. It checks for a missing activity itself because it is
     * called off the UI thread after the earlier checks.
     */
    private void showErrorOnUiThread() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.setError();
            }
        });
    }

    /**
     * The rings may still be animating. The null checks cover a fragment destroyed before initView
     * assigned them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (my_round_process1 != null) {
            my_round_process1.cancelAnimate();
        }
        if (my_round_process2 != null) {
            my_round_process2.cancelAnimate();
        }
        if (my_round_process3 != null) {
            my_round_process3.cancelAnimate();
        }
    }

    /**
     * Every resume reloads the tab from the first page with flag 0, replacing the rows without
     * showing the loading view.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (typeId) {
            case 0:
                requestData(hashMap, map, 1, 0, false);
                break;
            case 1:
                requestData(hashMap, map, 2, 0, false);
                break;
            case 2:
                requestData(hashMap, map, 3, 0, false);
                break;
        }

    }

    /**
     * The offset is the number of rows already requested. With limit 10 and page 1 the first
     * load-more asks for offset 10. After it succeeds page is 2 and the next asks for 20.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int limit = Config.limit;
        // offset goes into both maps before requestData runs, so it is part of both the signature
        // and the posted form.
        hashMap.put("offset", limit * page + "");
        map.put("offset", limit * page + "");
        switch (typeId) {
            case 0:
                requestData(hashMap, map, 1, 1, false);
                break;
            case 1:
                requestData(hashMap, map, 2, 1, false);
                break;
            case 2:
                requestData(hashMap, map, 3, 1, false);
                break;
        }
    }

    /**
     * Flag 2 makes requestData reset page and drop offset, so a refresh always starts again from
     * the first page and replaces the rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (typeId) {
            case 0:
                requestData(hashMap, map, 1, 2, false);
                break;
            case 1:
                requestData(hashMap, map, 2, 2, false);
                break;
            case 2:
                requestData(hashMap, map, 3, 2, false);
                break;
        }
    }

}
