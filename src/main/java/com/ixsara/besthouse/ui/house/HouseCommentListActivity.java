/*
 * Shows a paged list of reviews for one house and lets the user like them, open one in detail, or
 * go to the screen for writing a new review. onCreate binds the views, sets up the list and then
 * loads the first page. Pull-to-refresh, load-more and the empty view's retry all go through
 * getComment. getComment fills mData, the list the adapter also reads, and advances mPageIndex.
 * The house id and type come from the launching Intent and are passed on unchanged to the review
 * form.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.adapter.HouseCommentAdapter;
import com.ixsara.besthouse.ui.house.entity.ReviewListInfo;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.network.httpbean.TaskException;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on its layout having the views bound below plus titlebar and btn_ok; a missing bound
 * view fails inside ButterKnife.bind.
 */
public class HouseCommentListActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.empty)
    CommonEmptyView mEmpty;

    /**
     * Created in initRv, which runs before the first request, so the response callbacks can always
     * call notifyDataSetChanged on it.
     */
    private HouseCommentAdapter mAdapter;
    /**
     * The adapter gets this same list instance, so it is only ever cleared and refilled in place,
     * never replaced; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ReviewListInfo> mData = new ArrayList<>();
    /**
     * Zero-based index of the next page that load-more asks for; it is set only after a successful
     * response.
     */
    private int mPageIndex = 0;
    /**
     * Read from the Intent with -1 when the extra is absent; it is not used here except to pass it
     * on to the review form.
     */
    private int type;
    private int houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housing_review);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        initViews();
        // The first load shows the full loading view and asks for page 0.
        getComment(true,true);
    }
    private void initViews() {
        AppTitleBar atb = findViewById(R.id.titlebar);
        atb.setTitle("房源点评");
        atb.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                HouseCommentListActivity.this.finish();
                // The activity is finished inside the listener itself; the return value goes back
                // to AppTitleBar.
                return false;
            }
        });
        // Read here, before onCreate makes the first request, so that request already carries the
        // house id.
        houseId = getIntent().getIntExtra("house_id", -1);
        type = getIntent().getIntExtra("type", -1);

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the rows already shown and asks for page mPageIndex.
                getComment(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 0 without the loading view, since the
                // refresh header is already visible.
                getComment(false,true);
            }
        });
        //设置 Adapter
        initRv();
        // The empty view's retry reloads from page 0 with the loading view.
        mEmpty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                getComment(true,true);
            }
        });
    }


    /**
     * Opens the review form for the same house and type; this list does not reload when the user
     * comes back.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        Intent intent = new Intent(HouseCommentListActivity.this, HouseCommentReleaseActivity.class);
        intent.putExtra("house_id", houseId);
        intent.putExtra("type", type);
        startActivity(intent);
    }
    /**
     * Either flag true means a first-page load. Only showLoading turns on the loading view, and
     * refresh alone relies on the pull header instead.
     */
    private void getComment(boolean showLoading,boolean refresh) {
        // For example, a load-more with mPageIndex 2 asks for pageIndex 2, while any refresh or
        // reload asks for 0.
        final int pageIndex = (showLoading||refresh) ? 0 : mPageIndex;
        if (showLoading||refresh) {
            if (showLoading){
                mEmpty.setShowLoading();
            }
        }
        // Pages hold 20 rows and the offset is pageIndex * 20, so page 2 asks for rows 40 to 59.
        sendRequest(
                CommonServiceFactory.getInstance().commonService().reviewList(houseId, ParamsManager.getInstance().getUser().getUser_id(), 20, pageIndex * 20),
                new NetDefineHandlerResult() {
                    @Override
                    public void responsed(TResponse tResponse) {
                        List<ReviewListInfo> reviewListInfos = (List<ReviewListInfo>) tResponse.data;
                        // The list is cleared only once new data arrives, so the old rows stay on
                        // screen while a refresh is pending.
                        if (showLoading||refresh) {
                            //初始化内部数据
                            mData.clear();
                        }
                        //填入新的数据
                        mData.addAll(reviewListInfos);

                        // A page shorter than 20 rows means the server has nothing more. For
                        // example, 13 rows turns load-more off, while exactly 20 leaves it on, and
                        // the next call may then return 0 rows.
                        mSrl.setNoMoreData(reviewListInfos.size() < 20);
                        // Uses the captured pageIndex rather than mPageIndex, so a refresh to page
                        // 0 always leaves 1 as the next page.
                        mPageIndex = pageIndex + 1;
                        // The empty view is judged on the whole list, not on the page just
                        // received, so an empty later page keeps the rows already shown.
                        if (mData.size() == 0) {
                            mEmpty.setNoData();
                        } else {
                            mEmpty.setGone();
                        }
                        //刷新数据
                        mSrl.finishRefresh().finishLoadMore();
                        mAdapter.notifyDataSetChanged();
                    }
                },
                new NetDefineExceptionResult() {
                    @Override
                    public void exception(Throwable throwable) {
                        // The failure path switches to the UI thread explicitly before touching
                        // views.
                        runOnUiThread(() -> {
                            // The error view appears only when nothing has loaded yet; after a
                            // failed refresh or load-more, the rows already loaded stay visible.
                            if (mData.size() == 0) {
                                mEmpty.setError();
                            } else {
                                mEmpty.setGone();
                            }
                            mSrl.finishRefresh().finishLoadMore();
                        });
                    }

                }

        );


    }

    /**
     * Binds each review row: author, avatar, text, time, counts, up to three images and the like
     * state.
     */
    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HouseCommentAdapter(this, R.layout.item_housing_review, mData) {
            @Override
            protected void convert(BaseViewHolder holder, Object o, int position) {
                ReviewListInfo item = (ReviewListInfo) o;
                holder.setText(R.id.user_tv, item.getUser());
                // Avatar and image paths from the server are relative and get the Config.imgUrl
                // prefix.
                holder.setGlideImageView(R.id.avatar, Config.imgUrl + item.getAvatar());
                holder.setText(R.id.content_tv, item.getContent());
                holder.setText(R.id.time_tv, item.getTime());
                holder.setText(R.id.houseCommentCount_tv, item.getCommentNumber() + "");
                holder.setText(R.id.likesNumber_tv, item.getLikesNumber() + "");

                LinearLayout images_ll = holder.getView().findViewById(R.id.images_ll);
                ImageView images01 = ((ImageView) holder.getView().findViewById(R.id.images01));
                ImageView images02 = ((ImageView) holder.getView().findViewById(R.id.images02));
                ImageView images03 = ((ImageView) holder.getView().findViewById(R.id.images03));
                List<String> imgUrlList = item.getImages();
                // The image row is shown for any non-empty list. Up to three URLs fill the slots
                // and unused slots are hidden.
                if (imgUrlList.size() > 0) {
                    images_ll.setVisibility(View.VISIBLE);
                    // Rows are recycled, so all three slots are hidden first and only the ones
                    // needed are shown again; otherwise images from an earlier row would stay
                    // visible.
                    images01.setVisibility(View.GONE);
                    images02.setVisibility(View.GONE);
                    images03.setVisibility(View.GONE);
                    //图片数量>0时，显示图片区域
                    if (imgUrlList.size() == 1) {
                        //显示第一张图片
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + imgUrlList.get(0));
                    }
                    if (imgUrlList.size() == 2) {
                        //显示两张图片
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + imgUrlList.get(0));

                        images02.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images02, Config.imgUrl + imgUrlList.get(1));
                    }
                    // Lists longer than three show only the first three images.
                    if (imgUrlList.size() >= 3) {
                        //显示三张图片
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + imgUrlList.get(0));

                        images02.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images02, Config.imgUrl + imgUrlList.get(1));

                        images03.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images03, Config.imgUrl + imgUrlList.get(2));
                    }
                } else {
                    images_ll.setVisibility(View.GONE);
                }

                // 1为点了赞 0为没有点赞
                ImageView give = holder.getView().findViewById(R.id.give);
                if (item.getGive() == 1) {
                    give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                } else {
                    give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                }
                // The listener is replaced on every bind, so it always acts on the item and holder
                // of the current position.
                holder.getView().findViewById(R.id.ll_star).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same twoLevelLikes call serves both like and unlike. On success the
                        // local state is flipped according to the item's current give value, not
                        // to anything in the response.
                        sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelLikes(ParamsManager.getInstance().getUser().getUser_id(), item.getId()), new NetDefineHandlerResult() {
                                    @Override
                                    public void responsed(TResponse tResponse) {
                                        if (item.getGive() == 1) {//点了赞
                                            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                                            item.setGive(0);
                                            // Unlike lowers the stored count, so 5 becomes 4, and
                                            // writes the new count back to the row.
                                            item.setLikesNumber(item.getLikesNumber() - 1);
                                            holder.setText(R.id.likesNumber_tv, item.getLikesNumber() + "");
                                        } else {//点赞
                                            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                                            // After a like succeeds, the flag and the stored count
                                            // are updated so a rebind shows the same state.
                                            item.setGive(1);
                                            item.setLikesNumber(item.getLikesNumber() + 1);
                                            holder.setText(R.id.likesNumber_tv, item.getLikesNumber() + "");
                                        }
                                    }
                                },
                                new NetDefineExceptionResult() {
                                    @Override
                                    public void exception(Throwable throwable) {
                                        // Failures show the exception's description as a toast,
                                        // and the icon and count stay as they were.
                                        String s = ((TaskException) throwable).getDesc();
                                        ToastUtil.showToast(HouseCommentListActivity.this, s);
                                    }

                                });
                        
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // A tap on a row opens the detail screen with that review passed as a Parcelable under the
        // key data.
        mAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            private ReviewListInfo reviewListInfo;
            @Override
            public void onItemClickListner(View v, int position) {
                // The review is taken from mData by adapter position, which matches because the
                // adapter shows that same list.
                if (mData != null && mData.size() != 0) {
                    reviewListInfo = mData.get(position);
                }
                if (reviewListInfo==null){
                    return;
                }
                Intent intent = new Intent(HouseCommentListActivity.this,HouseCommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", reviewListInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
