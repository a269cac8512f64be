/*
 * Maintains the chat screen's conversation list, with a notice entry at index 0 and chat
 * conversations from index 1 on. init builds the list from IMManager's current conversations and
 * requests the latest notice. registerIMCallback subscribes to conversation, message and draft
 * events that reorder entries or ask for a redraw, and detachView unregisters them. mData is
 * changed in place and handed out by getRvData, so needUpdateView is the view's signal that this
 * shared list changed.
 */
package com.ixsara.besthouse.ui.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.cb.ConversationCallback;
import com.ixsara.besthouse.manager.cb.MessageRefreshCallback;
import com.ixsara.besthouse.manager.cb.OnSendMessageCallback;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.conversation.ConWithFriend;
import com.ixsara.besthouse.manager.im.conversation.ConWithNotice;
import com.ixsara.besthouse.manager.im.conversation.ConversationFactory;
import com.ixsara.besthouse.manager.im.conversation.IConversation;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.chat.entity.NoticeEntity;
import com.ixsara.besthouse.ui.main.contract.ConversationView;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter extends FMPresenter<ConversationView> {

    /**
     * Every peer search starts at index 1, so the entry at index 0 is never matched by peer.
     */
    private final List<IConversation> mData = new ArrayList<>();

    private ConversationCallback mCallback;
    private MessageRefreshCallback mMsgRefreshCallback;
    private OnSendMessageCallback mSendMessageCallback;

    /**
     * 初始化数据
     */
    public void initData() {

        // Inserts ConversationFactory.getConversation("") at index 0 when the list is empty or no
        // entry reports view type 1.
        boolean needAddNotice = mData.size() == 0;
        if (!needAddNotice) {
            needAddNotice = true;
            for (IConversation c : mData) {
                if (c.getViewType() == 1) {
                    needAddNotice = false;
                    break;
                }
            }
        }
        if (needAddNotice) {
            mData.add(0, ConversationFactory.getConversation(""));
        }
    }

    public void init() {

        // initData must run first: handleConversationRefresh inserts at index 1, which throws on
        // an empty list, and getNotice casts index 0 to ConWithNotice.
        initData();
        List<TIMConversation> conversations = IMManager.getInstance().getConversations();
        handleConversationRefresh(conversations);
        mView.needUpdateView();
        //通知消息
        getNotice();
    }

    @Override
    protected void detachView() {
        super.detachView();
        // Unregisters the three callbacks added in registerIMCallback so IM events stop reaching
        // this presenter after the view detaches.
        IMManager.getInstance().removeConversationCallback(mCallback);
        IMManager.getInstance().removeMessageCallback(mMsgRefreshCallback);
        IMManager.getInstance().removeSendMessageCallback(mSendMessageCallback);
    }

    public List<IConversation> getRvData() {
        return mData;
    }

    public void registerIMCallback() {

        //注册会话回调
        mCallback = new ConversationCallback() {
            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {

                handleConversationRefresh(conversations);
                mView.needUpdateView();
            }

        };
        IMManager.getInstance().registerConversationCallback(mCallback);

        //注册消息(新消息,回执)回调
        mMsgRefreshCallback = new MessageRefreshCallback() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // Moves each sender's conversation to index 1, just below the notice entry.
                // Example: with [notice, A, B, C], a message from C gives [notice, C, A, B]; a
                // sender already at index 1, or one with no entry, causes no change and no redraw.
                if (msgs.size() <= 0) return;
                for (int i = 0; i < msgs.size(); i++) {
                    for (int j = 1; j < mData.size(); j++) {
                        IConversation conversation = mData.get(j);
                        if (msgs.get(i).getSender().equals(conversation.getPeer())) {
                            if (j != 1) {
                                mData.remove(j);
                                mData.add(1, conversation);
                                mView.needUpdateView();
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onRevReceipt(List<TIMMessageReceipt> receipts) {
                //不用处理
            }
        };
        IMManager.getInstance().registerMessageCallback(mMsgRefreshCallback);
        mSendMessageCallback = new OnSendMessageCallback() {
            @Override
            public void onUpdateDraft(TIMConversation conversation) {
                // A draft change only triggers a redraw, and only when the conversation's peer is
                // already in the list.
                for (int i = 1; i < mData.size(); i++) {
                    if (conversation.getPeer().equals(mData.get(i).getPeer())) {
                        mView.needUpdateView();
                        break;
                    }
                }
            }
        };
        IMManager.getInstance().registerSendMessageCallback(mSendMessageCallback);
    }

    /**
     * Merges a fresh conversation list into mData. Peers not yet present become new entries, and
     * an existing ConWithFriend at index 2 or later moves up when its stored unread count differs
     * from the fresh one. The entry at index 1 and unchanged entries stay put, and collected
     * entries go in at index 1 in reverse order of arrival.
     */
    private void handleConversationRefresh(List<TIMConversation> conversations) {

        List<IConversation> list = new ArrayList<>();
        List<IConversation> toRemoveList = new ArrayList<>();
        for (TIMConversation con : conversations) {
            if (TextUtils.isEmpty(con.getPeer())) continue;
            int pos = -1;
            for (int j = 1; j < mData.size(); j++) {
                if (mData.get(j).getPeer().equals(con.getPeer())) {
                    pos = j;
                    break;
                }
            }
            if (pos == -1) {
                //新的
                list.add(0, ConversationFactory.getConversation(con));
            } else {
                if (pos > 1) {
                    //老的
                    if (mData.get(pos) instanceof ConWithFriend) {
                        ConWithFriend fri = (ConWithFriend) mData.get(pos);
                        if (fri.getConversation().getUnreadMessageNum() != con.getUnreadMessageNum()) {
                            toRemoveList.add(fri);
                            list.add(0, fri);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < toRemoveList.size(); i++) {
            // Removal goes by object and happens after the scan, so positions found during the
            // scan stay valid.
            mData.remove(toRemoveList.get(i));
        }
        // Example: mData [notice, A, B] and input [C, B with a new unread count, D] build list [D,
        // B, C]; removing B leaves [notice, A], and this insert gives [notice, D, B, C, A].
        mData.addAll(1, list);
    }

    private void getNotice() {

        // Requests notices for the logged-in user's id on an IO thread and handles the result on
        // the main thread; the subscription is passed to addDisposable.
        addDisposable(CommonServiceFactory.getInstance()
                .fastJsonService()
                .getNotices(ParamsManager.getInstance().getUser().getUser_id() + "", 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override
                    public void accept(TResponse<Object> response) throws Exception {

                        if (response.isSuccess()) {
                            List<NoticeEntity> entities = JSON.parseArray(response.data.toString(), NoticeEntity.class);
                            // Only a response with exactly one notice updates the notice entry's
                            // content and time; an empty or longer list is ignored.
                            if (entities != null && entities.size() == 1) {
                                ConWithNotice n = (ConWithNotice) mData.get(0);
                                n.setContent(entities.get(0).getTitle());
                                n.setTime(entities.get(0).getTime());
                                // mView may be null if the view detached before the response
                                // arrived.
                                if (null != mView)
                                    mView.needUpdateView();
                            }
                        } else {
                            // Throwing here sends an unsuccessful response to the error consumer
                            // below, as RxJava does for an exception raised in the success
                            // consumer.
                            throw new RuntimeException();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Shows a toast for a network error or unsuccessful response unless the
                        // view has detached.
                        if (null != mView)
                            ActivityUIHelper.toast("网络不给力，请重试~", mView.getContext());
                    }
                }));
    }
}
