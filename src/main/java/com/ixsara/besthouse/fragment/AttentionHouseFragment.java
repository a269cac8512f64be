/*
 * Shows one category of houses the user follows, picked by typeId, in a RecyclerView inside a
 * pull-to-refresh layout, with an empty view for the loading, no-data and error states. initView
 * finds the views and creates the parameter maps, and init2 builds the three adapters and sends
 * the first request. requestData fills and signs those maps, posts them to Config.attentionHouse,
 * parses the reply with the result class for its status, and fills the matching adapter on the UI
 * thread. Refresh, load more and onResume reuse the same maps with an offset key added. The flag
 * argument tells the callback whether to replace the list, append to it, or close a refresh or
 * load-more indicator.
 */
package com.ixsara.besthouse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.AttentionEsfAdapter;
import com.ixsara.besthouse.adapter.aboutmine.AttentionXfAdapter;
import com.ixsara.besthouse.adapter.aboutmine.AttentionZfAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.widget.CommonEmptyView;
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

/**
 * initView looks up common_empty, type_content_recyclerView and attention_house_srl, so this
 * layout must contain those ids.
 */
@ViewInjectLayout(R.layout.home_push_fragment)
public class AttentionHouseFragment extends BaseHouseFragment implements OnRefreshListener, OnLoadMoreListener {

    private CommonEmptyView emptyView;
    private RecyclerView typeContentRecyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * typeId picks both the status sent to the server and the adapter shown: 0 sends "1" (Xf), 1
     * sends "2" (Esf) and 2 sends "3" (Zf).
     */
    private int typeId;
    private String type;
    private Context context;
    /**
     * page counts the pages already shown. It starts at 1 because the first request covers the
     * first Config.limit rows, and onRefresh and onResume set it back to 1.
     */
    private int page=1;

    /**
     * Android recreates fragments through this constructor; onCreate then restores typeId and type
     * from the arguments.
     */
    public AttentionHouseFragment() {}
    /**
     * newInstance also keeps typeId and type in the argument bundle. A fragment recreated through
     * the no-arg constructor gets them back in onCreate and takes its context from the activity.
     */
    public AttentionHouseFragment(int typeId, String type,Context mContext) {
        this.typeId = typeId;
        this.type=type;
        this.context=mContext;
    }

    public static AttentionHouseFragment newInstance(int typeId, String type,Context mContext) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("type", type);
        AttentionHouseFragment fragment = new AttentionHouseFragment(typeId,type,mContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment made with the three-argument constructor but not through newInstance has no
        // arguments, so it keeps the values that constructor set.
        if (args != null && args.containsKey("typeId")) {
            typeId = args.getInt("typeId");
            type = args.getString("type");
        }
        if (context == null) {
            context = getActivity();
        }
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
     * The adapters must exist before initData runs, because the response callback attaches one of
     * them to the RecyclerView.
     */
    @Override
    public void init2() {
        initSearchRecyclerView();
        initData();
    }


    /**
     * Runs a first load (flag 0). Only typeId 0 shows the loading view first. A typeId outside 0
     * to 2 sends no request. The empty view's retry button also calls this method.
     */
    private void initData() {
        switch (typeId){
            case 0:
                requestData(hashMap,map,"1",true,0);
                break;
            case 1:
                requestData(hashMap,map,"2",false,0);
                break;
            case 2:
                requestData(hashMap,map,"3",false,0);
                break;
        }
    }


    /**
     * All three adapters are built whatever typeId is. The response branch for the requested
     * status picks which one is attached.
     */
    private void initSearchRecyclerView() {
        xfAdapter=new AttentionXfAdapter(context);
        esfAdapter=new AttentionEsfAdapter(context);
        zfAdapter=new AttentionZfAdapter(context);


        typeContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        typeContentRecyclerView.setNestedScrollingEnabled(false);


        // Each click listener reads the item from the adapter's current list at the clicked
        // position, so it sees rows appended by load more.
        xfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The new-house detail screen receives the id as a string, the title, this
                // fragment's class name as the source tag, and 0.
                HouseDetailActivity_newHouse.launch(context,xfAdapter.getList().get(position).getId()+"",
                        xfAdapter.getList().get(position).getTitle(),"AttentionHouseFragment",0);
            }
        });

        esfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Esf and Zf items open the same detail activity with identical extras. The id is
                // put under house_id, and tag_activity marks this screen as the caller.
                Intent intent = new Intent(context, HouseDetailsActivity_second.class);
                intent.putExtra("house_id",  esfAdapter.getList().get(position).getId());
                intent.putExtra("tag_activity", "AttentionHouse");
                startActivity(intent);
            }
        });

        zfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, HouseDetailsActivity_second.class);
                intent.putExtra("house_id",  zfAdapter.getList().get(position).getId());
                intent.putExtra("tag_activity", "AttentionHouse");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        // $ looks up a view in this fragment's layout. Load more starts disabled and is switched
        // on only after a reply returns a full page.
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        typeContentRecyclerView = (RecyclerView) $(R.id.type_content_recyclerView);
        smartRefresh= (SmartRefreshLayout) $(R.id.attention_house_srl);
        smartRefresh.setEnableLoadMore(false);
        // requestData later points newHashMap and newMap at whichever maps it was given. Until
        // then, onResume, onRefresh and onLoadMore write into the pair created here.
        newHashMap = new HashMap<>();
        newMap = new SimpleArrayMap<>();
        hashMap=new HashMap<>();
        map=new SimpleArrayMap<>();
    }

    @Override
    public void initWidget() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Retry from the empty view repeats the first load, the same as on start.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                initData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    private AttentionXfAdapter xfAdapter;
    private AttentionEsfAdapter esfAdapter;
    private AttentionZfAdapter zfAdapter;
    HashMap<String,String> hashMap;
    SimpleArrayMap<String,String> map;
    HashMap<String,String> newHashMap;
    SimpleArrayMap<String,String> newMap;
    private List<AttentionXfResultCode.AttentionXf> oldList;
    /**
     * hashMap is used to compute the sign, and map is what is posted. status selects the category,
     * alertShow shows the loading view, and flag is 0 for a first load, 1 for load more and 2 for
     * refresh. Keys a caller put in earlier, such as offset, stay in both maps, because the same
     * map objects are reused.
     */
    private void requestData(HashMap<String,String> hashMap, SimpleArrayMap<String, String> map, String status,boolean alertShow,int flag) {
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", ParamsManager.getInstance().getUser().getUser_id()+"");
        hashMap.put("status", status);
        hashMap.put("limit", Config.limit+"");

        // The sign covers every key in hashMap, including an offset put there by the caller. map
        // gets the same values plus sign, so the posted fields match what was signed, provided
        // callers always put offset into both maps together.
        String sign= CommonManager.getSign(hashMap);
        map.put("appid",Config.appid);
        map.put("user_id",  ParamsManager.getInstance().getUser().getUser_id()+"");
        map.put("status",  status);
        map.put("limit",  Config.limit+"");
        map.put("sign",  sign);

        // After this, newHashMap and newMap refer to the maps just used. From then on, the offsets
        // written by later refreshes and loads land in those same objects.
        newHashMap=hashMap;
        newMap=map;

        if (alertShow){
            emptyView.setShowLoading();
        }
        // Only map, the one holding sign, is sent. All view changes in the callback go through
        // activity.runOnUiThread.
        HttpOK.postHttpMap(Config.attentionHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When the fragment is no longer attached, the failure is dropped and any refresh
                // or load-more indicator is left running.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow){
                            emptyView.setGone();
                        }
                        // For load more, page is stepped back because onLoadMore has already
                        // advanced it. A refresh only closes its indicator. The error view is then
                        // shown in every case, even when rows are already listed.
                        switch (flag){
                            case 0:
                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                page--;
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        emptyView.setError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The indicators are closed on the UI thread first, and the body is parsed here on
                // the callback thread. A missing or destroyed activity ends the callback before
                // the body is read.
                FragmentActivity activity = getActivity();
                if (activity!=null&&!activity.isDestroyed()){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertShow){
                                emptyView.setGone();
                            }
                            switch (flag){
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
                }else {
                    return;
                }

                // The body is read once, and only for HTTP 200. Any other code shows the error
                // view without reading it.
                if (response.code()== 200){
                    String resultCode=response.body().string().toString();
                    // This switch uses the status parameter, meaning the category that was
                    // requested, not anything in the reply.
                    switch (status){
                        case "1":
                            //新房
                            AttentionXfResultCode attentionXfResultCode= GsonUtils.toObject(resultCode,AttentionXfResultCode.class);
                            // A missing status makes status.equals throw. The exception is printed
                            // and the error view is shown.
                            try {
                                // This local status holds the reply's status field and hides the
                                // status parameter inside this block.
                                String status=attentionXfResultCode.getStatus();
                                final String info=attentionXfResultCode.getInfo();
                                // Only "y" counts as success. Any other value shows the server's
                                // info text in a toast and leaves the list unchanged.
                                if (status.equals("y")){
                                    // 请求成功
                                    List<AttentionXfResultCode.AttentionXf> xflist=attentionXfResultCode.getData();
                                    // SaveCommand receives only the page just returned, never the
                                    // list merged by load more.
                                    SaveCommand.setAttentionXfList(xflist);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A full page means more may follow. With a limit of
                                            // 10, 10 rows turn load more on and 7 rows or a null
                                            // list turn it off.
                                            if (xflist==null||xflist.size()<Config.limit){
                                                smartRefresh.setEnableLoadMore(false);
                                            }else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            // A first load and a refresh replace the list and
                                            // update the empty view. Load more appends and leaves
                                            // the empty view as it is.
                                            switch (flag){
                                                case 0:
                                                    if (xflist!=null&&xflist.size()!=0){
                                                        emptyView.setGone();
                                                    }else {
                                                        emptyView.setNoData();
                                                    }
                                                    typeContentRecyclerView.setAdapter(xfAdapter);
                                                    xfAdapter.setList(xflist);
                                                    xfAdapter.notifyDataSetChanged();
                                                    break;
                                                case 1:
                                                    // oldList is the adapter's own list, so addAll grows
                                                    // it in place. When the page is empty, addAll
                                                    // returns false and nothing is redrawn.
                                                    oldList = xfAdapter.getList();
                                                    if (xflist!=null&&oldList.addAll(xflist)) {
                                                        typeContentRecyclerView.setAdapter(xfAdapter);
                                                        xfAdapter.setList(oldList);
                                                        xfAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                                case 2:
                                                    if (xflist!=null&&xflist.size()!=0){
                                                        emptyView.setGone();
                                                    }else {
                                                        emptyView.setNoData();
                                                    }
                                                    typeContentRecyclerView.setAdapter(xfAdapter);
                                                    xfAdapter.setList(xflist);
                                                    xfAdapter.notifyDataSetChanged();
                                                    break;
                                            }

                                        }
                                    });
                                }else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        emptyView.setError();
                                    }
                                });
                            }
                            break;
                        case "2":
                            // 二手房
                            AttentionEsfResultCode attentionEsfResultCode= GsonUtils.toObject(resultCode,AttentionEsfResultCode.class);
                            try {
                                String status=attentionEsfResultCode.getStatus();
                                final String info=attentionEsfResultCode.getInfo();
                                if (status.equals("y")){
                                    // 请求成功
                                    List<AttentionEsfResultCode.AttentionEsf> esflist=attentionEsfResultCode.getData()!=null?attentionEsfResultCode.getData():new ArrayList<AttentionEsfResultCode.AttentionEsf>();
                                    SaveCommand.setAttentionEsfList(esflist);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On load more, the rows already shown are put in
                                            // front of the new page, so esflist becomes the whole
                                            // list handed to setList.
                                            if (flag==1) esflist.addAll(0, esfAdapter.getList());
                                            if (esflist!=null&&esflist.size()!=0){
                                                emptyView.setGone();
                                            }else {
                                                emptyView.setNoData();
                                            }
                                            // This subtracts the earlier count to size only the
                                            // new page. The adapter still holds its old list here.
                                            // Example with limit 10: 10 rows shown plus 6 new
                                            // gives 16 - 10 = 6, which is below 10, so load more
                                            // is switched off.
                                            if (esflist.size()-(flag==1?esfAdapter.getList().size():0)<Config.limit){
                                                smartRefresh.setEnableLoadMore(false);
                                            }else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            typeContentRecyclerView.setAdapter(esfAdapter);
                                            esfAdapter.setList(esflist);
                                            esfAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        emptyView.setError();
                                    }
                                });
                            }
                            break;
                        case "3":
                            // 租房
                            AttentionZfResultCode attentionZfResultCode= GsonUtils.toObject(resultCode,AttentionZfResultCode.class);
                            try {
                                String status=attentionZfResultCode.getStatus();
                                final String info=attentionZfResultCode.getInfo();
                                if (status.equals("y")){
                                    // 请求成功
                                    final List<AttentionZfResultCode.AttentionZf> zflist=attentionZfResultCode.getData();
                                    SaveCommand.setAttentionZfList(zflist);

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (zflist!=null&&zflist.size()!=0){
                                                emptyView.setGone();
                                            }else {
                                                emptyView.setNoData();
                                            }
                                            typeContentRecyclerView.setAdapter(zfAdapter);
                                            zfAdapter.setList(zflist);
                                            zfAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        emptyView.setError();
                                    }
                                });
                            }
                            break;
                    }

                }else {
                    // A non-200 reply for any category ends on the error view.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }

            }


            // No extra headers are added to the request.
            @Override
            public void setHeader(Request.Builder builder) {

            }

        },map);
    }

    @Override
    public void onResume() {
        // Every resume reloads the list as a first load, without the loading view, reusing the
        // maps from the previous request with the offset and page back at the start.
        super.onResume();
        // The offset key is kept but emptied rather than removed, so both maps and the sign still
        // include it.
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        page=1;
        switch (typeId){
            case 0:
                requestData(newHashMap,newMap,"1",false,0);
                break;
            case 1:
                requestData(newHashMap,newMap,"2",false,0);
                break;
            case 2:
                requestData(newHashMap,newMap,"3",false,0);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The offset is limit times the pages already loaded. With a limit of 10, the first load
        // more asks from 10 and the next from 20. page advances as soon as the request is sent,
        // and steps back if the request fails.
        newHashMap.put("offset", (Config.limit*page)+"");
        newMap.put("offset", (Config.limit*page)+"");
        switch (typeId){
            case 0:
                requestData(newHashMap,newMap,"1",false,1);
                break;
            case 1:
                requestData(newHashMap,newMap,"2",false,1);
                break;
            case 2:
                requestData(newHashMap,newMap,"3",false,1);
                break;
        }
        page++;
    }

    /**
     * Same reset as onResume, but flag 2 makes both callbacks close the refresh indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The offset is cleared so a refresh after load more asks for the first page again, not
        // for the last offset.
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        page=1;
        switch (typeId){
            case 0:
                requestData(newHashMap,newMap,"1",false,2);
                break;
            case 1:
                requestData(newHashMap,newMap,"2",false,2);
                break;
            case 2:
                requestData(newHashMap,newMap,"3",false,2);
                break;
        }
    }
}
