package com.ixsara.besthouse.ui.main;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.cb.LoginStateCallback;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.conversation.ConWithFriend;
import com.ixsara.besthouse.manager.im.conversation.IConversation;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.main.adapter.ConversationAdapter;
import com.ixsara.besthouse.ui.main.contract.ConversationView;
import com.ixsara.besthouse.ui.main.contract.Main_ChatContract;
import com.ixsara.besthouse.ui.main.presenter.ConversationPresenter;

/**
 * Chat list screen. It shows the IM connection state in a status bar and reports the total unread
 * count.
 */
@ViewInjectLayout(R.layout.fragment_main_conversation)
public class ConversationFragment extends BaseHouseFragment implements ConversationView {


    private LinearLayout mLlStatus;
    private ProgressBar mPbLoading;
    private ImageView mIvErr;
    private TextView mTvTip;
    private RecyclerView mRvConversation;
    private ImageView mIvGo;

    private ConversationPresenter mPresenter;
    private ConversationAdapter mAdapter;
    private LoginStateCallback mLoginStateCallback;
    private Main_ChatContract mMain_ChatContract;


    /**
     * The contract may be null. In that case needUpdateView still refreshes the list but reports
     * no unread count.
     */
    ConversationFragment(Main_ChatContract main_ChatContract) {
        mMain_ChatContract = main_ChatContract;
    }


    @Override
    public FMPresenter getPresenter() {
        // mPresenter is assigned only here. initView, presenterStart, needUpdateView and the login
        // callback all dereference it.
        mPresenter = new ConversationPresenter();
        mPresenter.initData();
        return mPresenter;
    }

    @Override
    public void initView() {
        $(R.id.back_frameLayout).setVisibility(View.GONE);
        ((TextView) $(R.id.tv_title)).setText("聊天");
        mLlStatus = (LinearLayout) $(R.id.ll_status);
        mPbLoading = (ProgressBar) $(R.id.pb_loading);
        mIvErr = (ImageView) $(R.id.iv_err);
        mTvTip = (TextView) $(R.id.tv_tip);
        mRvConversation = (RecyclerView) $(R.id.rv);
        mIvGo = (ImageView) $(R.id.iv_go);

        // Tapping the status bar always opens Wi-Fi settings, whatever the current state.
        mLlStatus.setOnClickListener(this);
        initIMCallback();
        initRvView();
    }

    @Override
    protected void presenterStart() {
        mPresenter.init();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_status) {
            //跳转到网络设置界面
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback registered in initIMCallback, so the IM manager stops calling
        // into a destroyed fragment.
        IMManager.getInstance().removeLoginStateCallback(mLoginStateCallback);
    }

    @Override
    public void needUpdateView() {

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mMain_ChatContract != null) {
            // Only ConWithFriend conversations count toward the unread total. The same sum is sent
            // to the contract and stored in ParamsManager.
            int sum = 0;
            for (IConversation conversation : mPresenter.getRvData()) {
                if (conversation instanceof ConWithFriend) {
                    sum += ((ConWithFriend) conversation).getConversation().getUnreadMessageNum();
                }
            }

            mMain_ChatContract.onUnReadChange(sum);
            ParamsManager.getInstance().setUnReadNum(sum);
        }
    }

    private void initRvView() {
        mRvConversation.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the presenter's conversation list. needUpdateView then only has
        // to notify it.
        mAdapter = new ConversationAdapter(context, mPresenter.getRvData());
        mRvConversation.setAdapter(mAdapter);
    }

    private void initIMCallback() {
        mLoginStateCallback = new LoginStateCallback() {
            @Override
            public void onStateChange(int state, int errCode) {
                // errCode 1 is checked first, so it wins over any state value. Next come state 2,
                // then state 1, and anything else hides the bar.
                if (errCode == 1) {
                    //网络不给力
                    updateNetStatsView(2);
                } else if (state == 2) {
                    //连接失败
                    updateNetStatsView(3);
                } else if (state == 1) {
                    //正在连接中
                    updateNetStatsView(1);
                } else {
                    //隐藏状态栏
                    updateNetStatsView(0);
                    // Any state other than 1 or 2, with no errCode 1, reloads the conversations
                    // through the presenter.
                    mPresenter.init();
                }
            }
        };

        IMManager.getInstance().registerLoginStateCallback(mLoginStateCallback);
        mPresenter.registerIMCallback();
    }


    /**
     * 0——隐藏状态栏
     * 1——正在连接中
     * 2——网络不给力
     * 3——连接失败
     *
     * @param state 状态
     */
    private void updateNetStatsView(int state) {
        switch (state) {
            case 1:
                mLlStatus.setVisibility(View.VISIBLE);
                mIvErr.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                mTvTip.setText("正在连接中..");
                mIvGo.setVisibility(View.GONE);
                break;
            case 2:
                mLlStatus.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mIvErr.setVisibility(View.VISIBLE);
                mTvTip.setText("网络不给力，请检查网络设置。");
                mIvGo.setVisibility(View.VISIBLE);
                break;
            case 3:
                mLlStatus.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mIvErr.setVisibility(View.VISIBLE);
                mTvTip.setText("连接失败，点击重新连接");
                mIvGo.setVisibility(View.GONE);
                break;
            default:
                // Covers 0 and any unknown value. Only the container is hidden, and the child
                // views keep their last visibility.
                mLlStatus.setVisibility(View.GONE);
        }
    }
}
