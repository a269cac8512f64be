/*
 * Shows one review with its reply thread, and lets the user like the review and post a reply. The
 * review comes from the parcelable "data" extra and is drawn as the list header. Replies are paged
 * from the server twenty at a time into mData: refresh restarts at page zero and load-more
 * appends. Each change goes through updateView, which records a load state and redraws the list,
 * and the footer reads that state to show loading, empty or error. A posted reply is added locally
 * at the top, and a counted loading dialog covers the request.
 */
package com.ixsara.besthouse.ui.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.TwoLevelCommentInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.loading.DefaultLoadingDialog;
import com.ixsara.besthouse.ui.base.loading.ILoadingIndicator;
import com.ixsara.besthouse.ui.house.entity.ReviewListInfo;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToastUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.RoundImageView;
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
 * 房源-评论详情
 */
public class HouseCommentDetailActivity extends BaseActivity {

    /**
     * Reply input; its trimmed text is what onViewClicked posts.
     */
    @BindView(R.id.newPwd_editText)
    EditText newPwdEditText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;

    /**
     * The adapter holds this same list, so changes reach the screen only once updateView notifies
     * it.
     */
    private List<TwoLevelCommentInfo> mData = new ArrayList<>();
    /**
     * Also changed in place when the like toggles, so the next header bind shows the new count and
     * icon.
     */
    private ReviewListInfo mReviewListInfo;
    /**
     * Pages already loaded; the next request uses offset mPageIndex * 20.
     */
    private int mPageIndex = 0;
    private BaseRecycleAdapter<TwoLevelCommentInfo> mAdapter;
    /**
     * Load state read by the footer: 1 shows loading and is the start value before any response, 0
     * means loaded, 2 means the request failed.
     */
    private int mGetDataState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twolevel_comment);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);

        mReviewListInfo = getIntent().getParcelableExtra("data");
        // Without the review nothing below runs: no listeners, no adapter, and mId keeps its
        // default.
        if (mReviewListInfo == null) {
            ToastUtil.showToastShort(getApplicationContext(), "数据错误");
            return;
        }
        // The review id is used both to fetch its replies and as the target when posting one.
        mId = mReviewListInfo.getId();
        initViews();
        getComments(true);
    }

    private void initViews() {
        AppTitleBar titleBar = (AppTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("评论详情");
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        initRv();
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getComments(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getComments(true);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftKeyboardUtil.closeKeyboard(HouseCommentDetailActivity.this);
                // Returning false lets the RecyclerView still handle the touch, so scrolling works
                // while the keyboard closes.
                return false;
            }
        });
    }

    /**
     * Binds the header row from mReviewListInfo. It runs on every bind of position 0, including
     * each updateView while the header is on screen, so the views follow the review's current like
     * state and count.
     */
    private void setHeaderData(BaseViewHolder holder) {
        ImageView give = (ImageView) holder.getView().findViewById(R.id.give);
        TextView user = (TextView) holder.getView().findViewById(R.id.user_tv);
        TextView time = (TextView) holder.getView().findViewById(R.id.time_tv);
        TextView content = (TextView) holder.getView().findViewById(R.id.content_tv);
        TextView likesNumber = (TextView) holder.getView().findViewById(R.id.likesNumber_tv);
        TextView huifu = (TextView) holder.getView().findViewById(R.id.huifu_tv);
        RoundImageView userImage = (RoundImageView) holder.getView().findViewById(R.id.avatar);
        LinearLayout llStar = (LinearLayout) holder.getView().findViewById(R.id.ll_star);
        LinearLayout imagesLl = (LinearLayout) holder.getView().findViewById(R.id.images_ll);
        ImageView image01 = (ImageView) holder.getView().findViewById(R.id.images01);
        ImageView image02 = (ImageView) holder.getView().findViewById(R.id.images02);
        ImageView image03 = (ImageView) holder.getView().findViewById(R.id.images03);

        // Only 1 (liked) and 0 (not liked) set an icon; any other value leaves the drawable the
        // view already had.
        if (mReviewListInfo.getGive() == 1) {// 点赞红
            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
        }
        if (mReviewListInfo.getGive() == 0) {// 点赞白
            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
        }
        user.setText(mReviewListInfo.getUser());
        time.setText(mReviewListInfo.getTime());
        content.setText(mReviewListInfo.getContent());
        likesNumber.setText(mReviewListInfo.getLikesNumber() + "");
        huifu.setText("全部回复(共" + mReviewListInfo.getCommentNumber() + "条)");
        Glide.with(HouseCommentDetailActivity.this).load(Config.imgUrl + mReviewListInfo.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.place_logo)).into(userImage);
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon and count change only in the success callback, so a failed request leaves
                // them untouched and shows the exception's description instead. For example, give
                // 1 with 5 likes becomes give 0 with 4 likes.
                sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelLikes(ParamsManager.getInstance().getUser().getUser_id(), mReviewListInfo.getId()), tResponse -> {
                    if (mReviewListInfo.getGive() == 1) {// 点赞红
                        mReviewListInfo.setGive(0);
                        mReviewListInfo.setLikesNumber(mReviewListInfo.getLikesNumber() - 1);
                        likesNumber.setText(mReviewListInfo.getLikesNumber() + "");
                        give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                    } else if (mReviewListInfo.getGive() == 0) {// 点赞白
                        mReviewListInfo.setGive(1);
                        give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                        mReviewListInfo.setLikesNumber(mReviewListInfo.getLikesNumber() + 1);
                        likesNumber.setText(mReviewListInfo.getLikesNumber() + "");
                    }
                    ToastUtil.showToastShort(HouseCommentDetailActivity.this, tResponse.msg);
                }, e -> {
                    ToastUtil.showToastShort(HouseCommentDetailActivity.this, ((TaskException) e).getDesc());
                });
            }
        });

        // There are three fixed image views: one or two images fill as many, three or more fill
        // all three. The container is hidden only for an empty list.
        List<String> images = mReviewListInfo.getImages();
        int size = images.size();
        if (size > 0) {
            imagesLl.setVisibility(View.VISIBLE);
            if (size == 1) {
                image01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(image01);
            }
            if (size == 2) {
                image01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(image01);
                image02.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(1)).into(image02);
            }
            if (size >= 3) {
                image01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(image01);
                image02.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(1)).into(image02);
                image03.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(2)).into(image03);
            }
        } else {
            imagesLl.setVisibility(View.GONE);
        }

    }

    /**
     * Loads one page of twenty replies. A refresh resets mPageIndex to 0, but mData is cleared
     * only when the answer arrives, so the old replies stay visible during the request.
     */
    private void getComments(boolean refresh) {
        if (refresh) {
            mPageIndex = 0;
        }
        sendRequest(CommonServiceFactory.getInstance().commonService().getTwoLevelComment(mId, 20, mPageIndex * 20), response -> {
            ArrayList<TwoLevelCommentInfo> data = response.data;
            if (refresh) {
                mData.clear();
            }
            mSrl.finishRefresh().finishLoadMore();
            // A short page ends paging. For example, 13 replies back disables load-more, and a
            // later full page of 20 sets it back to false.
            mSrl.setNoMoreData(data.size() < 20);
            // The index advances on every successful response, even an empty page, so after a
            // first page the next load asks for offset 20, then 40.
            mPageIndex++;
            mData.addAll(data);
            updateView(0);
        }, e -> runOnUiThread(() -> {
            mSrl.finishRefresh().finishLoadMore();
            updateView(2);
        }));
    }


    /**
     * Stores the state for the footer and notifies a full data change, so header, replies and
     * footer are all bound again; both loading and posting reach the screen through here.
     */
    public    void updateView(int state) {
        mGetDataState = state;
        mAdapter.notifyDataSetChanged();
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row layout: position 0 is the review header (type 1), positions 1 to mData.size() are
        // replies, and any position past the last reply is the footer (type 2).
        mAdapter = new BaseRecycleAdapter<TwoLevelCommentInfo>(this, R.layout.item_towlevel, mData) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Header and footer inflate their own layouts; every other type falls through to
                // the base adapter, which was given item_towlevel.
                if (viewType == 1) {
                    View v = LayoutInflater.from(HouseCommentDetailActivity.this).inflate(R.layout.header_house_comment_detail, parent, false);
                    return new BaseViewHolder(v, HouseCommentDetailActivity.this);
                } else if (viewType == 2) {
                    View v = LayoutInflater.from(HouseCommentDetailActivity.this).inflate(R.layout.footer_house_comment_detail, parent, false);
                    return new BaseViewHolder(v, HouseCommentDetailActivity.this);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                if (getItemViewType(position) == 1) {
                    setHeaderData(holder);
                } else if (getItemViewType(position) == 2) {
                    CommonEmptyView emptyView = (CommonEmptyView) holder.getView().findViewById(R.id.empty);
                    // A state outside 0 to 2 leaves the empty view as it was.
                    switch (mGetDataState) {
                        case 1:
                            emptyView.setShowLoading();
                            break;
                        case 0:
                            if (mData.size() == 0) {
                                emptyView.setNoData();
                            } else {
                                emptyView.setGone();
                            }
                            break;
                        case 2:
                            emptyView.setError();
                            break;
                    }
                    // Tapping the footer, for example after an error, reloads from page zero.
                    emptyView.setClick(new CommonEmptyView.Click() {
                        @Override
                        public void click(View v) {
                            getComments(true);
                        }
                    });
                } else {
                    // Replies are offset by one for the header, so position 1 shows mData.get(0).
                    TwoLevelCommentInfo data = mData.get(position - 1);
                    holder.setText(R.id.user_tv, data.getUser());
                    holder.setGlideImageView(R.id.avatar, Config.imgUrl + data.getAvatar());
                    holder.setText(R.id.content_tv, data.getContent());
                    holder.setText(R.id.time_tv, data.getTime());
                }
            }


            // Left empty; every row is bound in the onBindViewHolder override above.
            @Override
            protected <T> void convert(BaseViewHolder holder, T data, int position) {
            }

            @Override
            public int getItemCount() {
                // With no replies the list is header plus footer, 2 rows, so the loading, empty or
                // error view has a place. With replies it is header plus replies: 3 replies give 4
                // rows and no footer.
                if (mData.size() == 0) {
                    return 2;
                } else {
                    return mData.size() + 1;
                }
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return 1;
                } else if (position > mData.size()) {
                    return 2;
                }
                return super.getItemViewType(position);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private int mId;

    /**
     * 帖子、问答、点评id
     */
    private void releaseComment(int id, String content) {
        // Both callbacks hide the dialog again, which keeps the show and hide count balanced.
        showLoadingIndicator();
        sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelComment(ParamsManager.getInstance().getUser().getUser_id(), content, id), tResponse -> {

            ToastUtil.showToastShort(getApplicationContext(), tResponse.msg);
            hideLoadingIndicator();
            // On success a reply is built locally from the signed-in user, not reloaded, with a
            // fixed relative time text. It goes in at index 0, so it shows directly under the
            // header.
            TwoLevelCommentInfo twoLevelCommentInfo = new TwoLevelCommentInfo();
            UserEntity user = ParamsManager.getInstance().getUser();
            twoLevelCommentInfo.setAvatar(user.getAvatar());
            twoLevelCommentInfo.setUser(user.getName());
            twoLevelCommentInfo.setContent(content);
            twoLevelCommentInfo.setTime("一分钟前");
            // The box is cleared only on success, so the typed text survives a failed post.
            newPwdEditText.setText("");
            mData.add(0, twoLevelCommentInfo);
            updateView(0);
        }, e -> {

            hideLoadingIndicator();
            ToastUtil.showToastShort(getApplicationContext(), "评论失败");
        });
    }

    @OnClick(R.id.wancheng_ok)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, which shows the warning and sends
        // nothing.
        String content = newPwdEditText.getText().toString().trim();
        if (!content.equals("")) {
            releaseComment(mId, content);
        } else {
            ToastUtil.showToastShort(getApplicationContext(), "评论内容不能为空");
        }
    }


    /**
     * Created on the first show and reused afterwards.
     */
    private ILoadingIndicator mLoadingDialog;
    /**
     * Shows not yet matched by a hide; the dialog stays up while this is above zero.
     */
    protected int mLoadingCount;

    public void showLoadingIndicator() {
        // Show and hide both go through runOnUiThread, so they can be called from any thread while
        // the dialog itself is handled on the UI thread.
        runOnUiThread(() -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = new DefaultLoadingDialog(HouseCommentDetailActivity.this);
            }
            // Two shows followed by one hide leave the count at 1, so the dialog stays until the
            // second hide.
            mLoadingCount++;
            if (mLoadingCount > 0) {
                mLoadingDialog.showLoading();
            }
        });
    }

    public void hideLoadingIndicator() {
        runOnUiThread(() -> {
            // A hide before any show returns early and leaves the count unchanged.
            if (mLoadingDialog == null) {
                return;
            }
            mLoadingCount--;

            if (mLoadingCount <= 0) {
                mLoadingDialog.dismissLoading();
                // Resetting to 0 after extra hides means the next show displays the dialog again.
                mLoadingCount = 0;
            }
        });
    }
}
