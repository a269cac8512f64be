/*
 * Hosts a one-to-one chat screen whose message list, sending and draft handling are delegated to
 * ChatPresenter, with this activity acting as its ChatView callback. Callers start it through
 * launch, passing the peer id and optionally a name, an avatar URL or a JSON-encoded house entity
 * as intent extras. The adapter shares the presenter's chat data list, so presenter callbacks only
 * need to notify the adapter of changes. getPresenter must run before initView, because the view
 * and adapter setup read mPresenter.
 */
package com.ixsara.besthouse.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.im.HouseInfoForChatEntity;
import com.ixsara.besthouse.manager.im.msg.MessageByText;
import com.ixsara.besthouse.manager.im.msg.TIMMessageFactory;
import com.ixsara.besthouse.manager.im.weidgt.ChatInput;
import com.ixsara.besthouse.manager.im.weidgt.InputMode;
import com.ixsara.besthouse.ui.base.BaseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.chat.adapter.ChatAdapter;
import com.ixsara.besthouse.ui.chat.contract.ChatView;
import com.ixsara.besthouse.ui.chat.presenter.ChatPresenter;
import com.ixsara.besthouse.widget.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.HashMap;
import java.util.Map;

@ViewInjectLayout(R.layout.activity_chat)
public class ChatActivity extends BaseActivity implements ChatView {
    private TemplateTitle mChatTitle;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private ChatInput mInputPanel;

    private ChatPresenter mPresenter;
    private ChatAdapter mAdapter;

    public static void launch(Context context, String peer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("peer", peer);
        context.startActivity(intent);
    }

    public static void launch(Context context, String peer, HouseInfoForChatEntity entity) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("peer", peer);
        // The entity is serialized to a JSON string with fastjson so it can travel as a plain
        // String extra, which presenterStart reads back.
        intent.putExtra("house", JSON.toJSONString(entity));
        context.startActivity(intent);
    }

    public static void launch(Context context, String peer, String name, String headUrl) {

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("peer", peer);
        intent.putExtra("name", name);
        intent.putExtra("faceUrl", headUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        if (mInputPanel.getText().length() > 0) {
            // Non-empty input is wrapped as a text message so the presenter can store it as the
            // conversation draft. Passing null clears any stored draft.
            MessageByText messageEntity = (MessageByText) TIMMessageFactory.createMessage("0x11", mInputPanel.getText());
            mPresenter.saveDraft(messageEntity.getMessage());
        } else {
            mPresenter.saveDraft(null);
        }
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestory();
        }
    }

    @Override
    public FMPresenter getPresenter() {
        // Assigns the field as well as returning it, which is the only place mPresenter is set.
        return mPresenter = new ChatPresenter();
    }

    @Override
    public void initView() {
        mChatTitle = (TemplateTitle) $(R.id.chat_title);
        mSrl = (SmartRefreshLayout) $(R.id.sml);
        mRv = (RecyclerView) $(R.id.rv);
        mInputPanel = (ChatInput) $(R.id.input_panel);
        // The presenter receives the send events from the input panel.
        mInputPanel.setSendEvent(mPresenter);
        initRv();
    }

    @Override
    protected void presenterStart() {
        // 初始化会话
        String peer = getIntent().getStringExtra("peer");
        String name = getIntent().getStringExtra("name");
        // Opens the conversation for the given peer before any profile or message request is made.
        mPresenter.start(peer);

        //如果没传进来就直接用账号名
        mChatTitle.setTitleText(!TextUtils.isEmpty(name) ? name : peer);

        //如果没有头像,就获取对方资料
        if (TextUtils.isEmpty(getIntent().getStringExtra("faceUrl"))) {
            // The peer profile is fetched only when no avatar URL was supplied, and the result
            // arrives in updatePeerInfo.
            mPresenter.getPeerUserProfile();
        }

        //如果有房子信息,就发送一条房源信息消息
        String houseInfo = getIntent().getStringExtra("house");
        if (!TextUtils.isEmpty(houseInfo)) {
            // The raw JSON string is forwarded under the key "house" as the payload for the 0x17
            // message type.
            Map param = new HashMap<>();
            param.put("house", houseInfo);
            mPresenter.send("0x17", param);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input panel needs the result of any activity it started itself.
        mInputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateMessageData(boolean isMore) {
        mSrl.finishRefresh();
        // Pull-to-refresh stays enabled only while the presenter reports that older messages
        // remain.
        mSrl.setEnableRefresh(isMore);
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNewMessageGet(int num) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        // Position 0 is the newest message and, with the reversed layout, sits at the bottom, so
        // this jumps to the latest message.
        mRv.scrollToPosition(0);
    }

    /**
     * 更新指定位置的message条目
     */
    @Override
    public void updateMessageItem(int... position) {
        if (mAdapter == null) {
            return;
        }
        // An empty argument list leaves every item unchanged.
        for (int p : position) {
            mAdapter.notifyItemChanged(p);
        }
    }

    @Override
    public void onGetDraft(SpannableStringBuilder draft) {
        mInputPanel.setText(draft);
    }

    @Override
    public void updatePeerInfo(TIMUserProfile userProfile) {
        mAdapter.setPeerAvatar(userProfile.getFaceUrl());
        // Falls back to the account identifier when the profile has no nickname.
        mChatTitle.setTitleText(TextUtils.isEmpty(userProfile.getNickName()) ?
                userProfile.getIdentifier() : userProfile.getNickName());
    }

    @Override
    public void onGetChatDataErr() {
        mSrl.finishRefresh();
    }

    private void initRv() {
        //初始化adapter
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, index 0 of the chat data is drawn at the bottom and higher
        // indexes stack upward.
        layoutManager.setReverseLayout(true);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);
        //下拉加载更早的消息
        mSrl.setEnableLoadMore(false);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The last element is the oldest message loaded so far. With 20 messages, index 19
                // is the anchor for fetching earlier ones. An empty list passes null.
                TIMMessage message = mPresenter.getChatData().size() > 0 ?
                        mPresenter.getChatData().get(mPresenter.getChatData().size() - 1).getMessage() : null;
                mPresenter.getMessageData(message);
            }
        });

        //点击划走键盘
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mInputPanel.setInputMode(InputMode.NONE);
                // Returning false lets the RecyclerView still handle the touch for scrolling,
                // while the input panel collapses.
                return false;
            }
        });


    }

    private void initAdapter() {
        // The adapter holds the presenter's own list rather than a copy, so notify calls show
        // whatever the presenter has changed.
        mAdapter = new ChatAdapter(this, mPresenter.getChatData());
        String faceUrl = getIntent().getStringExtra("faceUrl");
        if (!TextUtils.isEmpty(faceUrl)) {
            mAdapter.setPeerAvatar(faceUrl);
        }
    }
}
