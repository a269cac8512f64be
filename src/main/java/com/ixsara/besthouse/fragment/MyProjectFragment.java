/*
 * Shows the signed-in user's projects in a list and opens a house detail screen when a row is
 * tapped. The flow starts when the view is created: onCreateView finds the RecyclerView,
 * onViewCreated sets the title and triggers the first fetch, and pull-to-refresh repeats the same
 * fetch later. getInfo signs the appid and user_id, posts them to the project endpoint and parses
 * the JSON answer. On a 200 answer it stores the list in a field and, on the UI thread, reports
 * success to the base fragment and rebuilds the adapter.
 */
package com.ixsara.besthouse.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.recycleradapter.MyProjectRvAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.PllToRefreshBaseFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fields are filled in stages: the RecyclerView right after inflation, then the list and adapter
 * only after a successful response.
 */
public class MyProjectFragment extends PllToRefreshBaseFragment<String> {

    RecyclerView myProjectFragmentRv;
    private MyProjectRvAdapter myProjectAdapter;
    private MyProjectInfo data;
    /**
     * The field has the same name as the model class, so the callback reaches it through
     * MyProjectFragment.this.
     */
    private List<MyProjectInfo.DataBean> MyProjectInfo;

    /**
     * Called by the pull-to-refresh base. It re-sends the same request, and a successful answer
     * replaces the adapter with a new one.
     */
    @Override
    protected void refresh() {
        getInfo();
    }

    /**
     * Runs after the base class has built the view. Setting up the title also sends the first
     * request, so one fetch goes out each time the view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();

    }

    /**
     * This must run before initList, which calls methods on the field; onCreateView calls it right
     * after inflation so the field is set in time.
     */
    private void initViews(View view) {
        myProjectFragmentRv = (RecyclerView) view.findViewById(R.id.myproject_fragment_rv);
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_wdxm;
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    private void initTitleBar() {
        mTitleBar.setTitle("我的项目");
        // The colour comes from the component library's resources, not this app's R.
        mTitleBar.setTitleColor(ContextCompat.getColor(getActivity(), com.rent.zona.commponent.R.color.text_strong));
        initData();
    }

    private void initData() {
        HashMap map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        CommonManager.getSign(map);
        getInfo();
    }

    /**
     * Each call installs a new layout manager and adapter. The click listener captures the list it
     * was given, so a tapped position indexes that list and not a list from a later load.
     */
    private void initList(final List<MyProjectInfo.DataBean> myProjectInfo) {
        myProjectFragmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myProjectAdapter = new MyProjectRvAdapter(getActivity(), R.layout.search_house_item, myProjectInfo);
        myProjectFragmentRv.setAdapter(myProjectAdapter);
        myProjectAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // The numeric id becomes a string by concatenation with "", and the row's title is
                // passed as it is.
                HouseDetailActivity_newHouse.launch(getActivity(), myProjectInfo.get(position).getId() + "", myProjectInfo.get(position).getTitle(), "MyProjectFragment", 0);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and initViews then looks up the RecyclerView inside
        // it.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        initViews(inflate);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getInfo() {
        HashMap map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        // The sign is computed over the same appid and user_id that are sent next to it as the
        // three form parameters.
        String sign = CommonManager.getSign(map);
        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
        params.put("appid", Config.appid);
        params.put("sign", sign);
        params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        // A network failure leaves the current list on screen, because onFailure does nothing.
        HttpOK.postHttpMap(Config.myProject, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 200 status is handled. Any other code leaves the screen unchanged and
                // never calls onLoadSuccess.
                if (response.code() == 200) {
                    // The response body is read once as a string and parsed into the model.
                    // getData supplies the project rows.
                    MyProjectInfo myProjectInfo = GsonUtils.toObject(response.body().string().toString(), com.ixsara.besthouse.model.MyProjectInfo.class);
                    MyProjectFragment.this.MyProjectInfo = myProjectInfo.getData();
                    // OkHttp callbacks run off the main thread, so the list work is posted to the
                    // UI thread. Nothing is posted if the fragment is no longer attached when the
                    // response arrives.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // The base fragment is told the load succeeded, with a null value of
                            // its String type, before the list is rebuilt.
                            MyProjectFragment.this.onLoadSuccess(null);
                            MyProjectFragment.this.initList(MyProjectFragment.this.MyProjectInfo);
                        }
                    });
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, params);
    }
}
