/*
 * Drives a one-to-one chat screen: it opens a C2C conversation with a peer, loads history page by
 * page, and keeps mData as the list the view shows, with the newest message at index 0. Incoming
 * messages and send results arrive through two callbacks that start registers on IMManager and
 * detachView removes. Loaded and received messages are merged into mData by onGetData, which skips
 * entries already present. A sent message is inserted at once and later replaced in place or
 * refreshed by the send callback. start must run before getMessageData or getPeerUserProfile,
 * which use mConversation without a null check.
 */
package com.ixsara.besthouse.ui.chat.presenter;

import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.ixsara.besthouse.manager.cb.MessageRefreshCallback;
import com.ixsara.besthouse.manager.cb.OnSendMessageCallback;
import com.ixsara.besthouse.manager.im.IMFriendShipManager;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.msg.IMessage;
import com.ixsara.besthouse.manager.im.msg.MessageByText;
import com.ixsara.besthouse.manager.im.msg.TIMMessageFactory;
import com.ixsara.besthouse.manager.im.weidgt.cb.InputCallback;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.chat.contract.ChatView;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends FMPresenter<ChatView> implements InputCallback {

    /**
     * getChatData returns this same list, so the view reads it directly and learns of changes only
     * through onNewMessageGet and updateMessageItem.
     */
    private List<IMessage> mData = new ArrayList<>();
    private TIMConversation mConversation;

    /**
     * Turned off when a page load ends with mCount at -1. While it is false, getMessageData sends
     * no request and reports an error to the view instead. An error response turns it back on.
     */
    private boolean mCanGetMoreData=true;
    /**
     * Both listeners are kept in fields so detachView can unregister the exact instances handed to
     * IMManager.
     */
    private MessageRefreshCallback mCallback;
    private OnSendMessageCallback mSendMessageCallback;

    public List<IMessage> getChatData() {
        return mData;
    }

    public TIMConversation getConversatoin(){
        return mConversation;
    }

    /**
     * Unregisters both listeners so IMManager stops calling into this presenter once the view is
     * gone.
     */
    @Override
    protected void detachView() {
        super.detachView();
        IMManager.getInstance().removeMessageCallback(mCallback);
        IMManager.getInstance().removeSendMessageCallback(mSendMessageCallback);
    }

    /**
     * Opens the conversation and loads the first page, passing null as the anchor, which
     * getMessageData treats as the first load. It then registers the receive and send listeners
     * and shows any stored draft.
     */
    public void start(String peer) {
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        getMessageData(null);
        IMManager.getInstance().registerMessageCallback(mCallback = new MessageRefreshCallback() {
            @Override
            public void onNewMessages(List<TIMMessage> message) {
                // The listener can receive messages from any sender, so only those from this
                // conversation's peer are kept.
                if (message.size() <= 0) return;
                List<TIMMessage> mPeerMessage = new ArrayList<>();
                for (int i = 0; i < message.size(); i++) {
                    if (message.get(i).getSender().equals(mConversation.getPeer())) {
                        mPeerMessage.add(message.get(i));
                    }
                }
                if (mPeerMessage.size() > 0) {
                    TIMMessage[] messages = new TIMMessage[mPeerMessage.size()];
                    for (int i = 0; i < mPeerMessage.size(); i++){
                        messages[i] = mPeerMessage.get(i);
                    }
                    // This goes through the non-page overload, so a message whose timestamp ties
                    // the oldest entry goes to the front.
                    onGetData(messages);
                }
            }

            @Override
            public void onRevReceipt(List<TIMMessageReceipt> receipts) {

            }
        });
        IMManager.getInstance().registerSendMessageCallback(mSendMessageCallback = new OnSendMessageCallback() {
            // Finds the item that send inserted by identity (==), not equals. It swaps that item
            // for one built from the message returned by the send and redraws that row. If src is
            // no longer in mData, nothing happens.
            @Override
            public void onSuccess(IMessage src, TIMMessage msg) {
                for (int i = 0; i < mData.size(); i++){
                    if (mData.get(i) == src){
                        mData.remove(i);
                        mData.add(i, TIMMessageFactory.getMessage(msg));
                        mView.updateMessageItem(i);
                        break;
                    }
                }
            }

            // The failed item stays in mData; only its row is redrawn and the error text is shown
            // as a toast.
            @Override
            public void onErr(IMessage src, String msg) {
                for (int i = 0; i < mData.size(); i++){
                    if (mData.get(i) == src){
                        mView.updateMessageItem(i);
                        mView.showToast(msg);
                        break;
                    }
                }
            }
        });
        checkHasDraft();
    }

    /**
     * Requests one page of history anchored at lastMessage, which is null on the first load, and
     * merges it with page set to true.
     */
    public void getMessageData(TIMMessage lastMessage) {
        if (!mCanGetMoreData){
            if (mView != null){
                mView.showToast("网络不给力，请检查网络设置");
                mView.onGetChatDataErr();
            }
            return;
        }
        IMManager.getInstance().getMessage(mConversation, lastMessage, new IMCommonCallback<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // mCount is read as it stands when this callback runs; a value of -1 stops further
                // paging.
                mCanGetMoreData = mCount!=-1;
                if (timMessages.size() > 0) {
                    TIMMessage[] messages = new TIMMessage[timMessages.size()];
                    for (int i = 0; i < timMessages.size(); i++) {
                        messages[i] = timMessages.get(i);
                    }
                    onGetData(true, messages);
                    // On the first load, if the conversation's last message is not messages[0],
                    // the first entry of the page, a page is also fetched from the network and
                    // merged. Entries already in mData are skipped there.
                    if (lastMessage == null && mConversation.getLastMsg().getMsgUniqueId() != messages[0].getMsgUniqueId()) {
                        IMManager.getInstance().getMessageFromNet(mConversation, null, new IMCommonCallback<List<TIMMessage>>() {
                            @Override
                            public void onSuccess(List<TIMMessage> timMessages) {
                                if (timMessages.size() > 0) {
                                    TIMMessage[] messages = new TIMMessage[timMessages.size()];
                                    for (int i = 0; i < timMessages.size(); i++) {
                                        messages[i] = timMessages.get(i);
                                    }
                                    onGetData(true, messages);
                                }
                            }
                        },null);
                    }
                }
                if (mView != null){
                    // Passes true when mCount is -1 or at least MESSAGE_PAGESIZE.
                    mView.updateMessageData(mCount==-1 || mCount >= IMManager.MESSAGE_PAGESIZE);
                }
            }

            @Override
            public void onErr(String err) {
                super.onErr(err);
                // Paging stays on after an error so the user can try again.
                mCanGetMoreData = true;
                if (mView != null){
                    mView.onGetChatDataErr();
                    mView.showToast(err);
                }
            }
        });
    }

    private void onGetData(TIMMessage... msg){
        onGetData(false, msg);
    }

    /**
     * Merges the messages into mData, counts how many were added and passes that count to
     * onNewMessageGet. A message matches an existing item when the item's unique id is the string
     * "0" and the message ids agree, or when the unique ids agree. A matched message is dropped,
     * not updated.
     */
    private void onGetData(boolean page, TIMMessage... msg) {
        int findPosition = 0;
        for (int i = 0; i < msg.length; i++) {
            IMessage message = TIMMessageFactory.getMessage(msg[i]);
            int position = -1;
            for (int j = 0; j < mData.size(); j++){
                if ("0".equals(mData.get(j).getUniqueId()) && message.getMsgId().equals(mData.get(j).getMsgId()) || mData.get(j).getUniqueId().equals(message.getUniqueId())) {
                    position = j;
                    break;
                }
            }
            if (position == -1) {
                // A message older than the last (oldest) entry is appended, and so is a tie from a
                // page (pages come newest first). Every other new message goes to the front.
                long last = mData.size() > 0 ? mData.get(mData.size()-1).getMessage().timestamp() : -1;
                // Example: with mData timestamps [30, 20], last is 20. A page message at 10 or 20
                // is appended. A pushed message at 20 or 25 goes to index 0. An empty list gives
                // last = -1, so the first message goes to index 0.
                if (last > message.getMessage().timestamp() || page && last == message.getMessage().timestamp())
                    mData.add(message);
                else
                    mData.add(0,message);
                findPosition++;
            }
        }
        if (findPosition > 0 && mView != null){
            mView.onNewMessageGet( findPosition);
        }
        //如果有未读消息
        if (mConversation.getUnreadMessageNum() != 0) {
            IMManager.getInstance().setMessageReaded(mConversation);
        }
    }

    /**
     * Asks for the peer's profile. The view is updated only when exactly one non-null profile
     * comes back.
     */
    public void getPeerUserProfile(){
        IMFriendShipManager.getInstance().getUserProfile(new IMCommonCallback<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (timUserProfiles == null || timUserProfiles.size() != 1) return;
                TIMUserProfile timUserProfile = timUserProfiles.get(0);
                if (timUserProfile != null){
                    if (mView != null){
                        mView.updatePeerInfo(timUserProfile);
                    }
                }
            }
        }, mConversation.getPeer());
    }

    @Override
    public void send(String cmd, Object msg) {
        if (mConversation != null) {
            IMessage message = TIMMessageFactory.createMessage(cmd, msg);
            if (message == null){
                LogUtil.d("ChatActivity", "Message create Err");
                return;
            }
            if (message.getMessage() == null){
                LogUtil.d("ChatActivity", "Message create Err");
                return;
            }
            mData.add(0,message);
            mView.onNewMessageGet( 1);
            IMManager.getInstance().sendMessage(mConversation,message);
        }
    }

    /**
     * Turns the stored draft into a message through the factory with a fixed command, cast to
     * MessageByText. If that message has elements, their text is passed to the view.
     */
    private void checkHasDraft(){
        if (mConversation.hasDraft()){
            MessageByText messageByText = (MessageByText) TIMMessageFactory.createMessage("0x11", mConversation.getDraft());
            if (messageByText != null) {
                if (messageByText.getMessage() != null) {
                    if (messageByText.getMessage().getElementCount() > 0){
                        List<TIMElem> elems = new ArrayList<>();
                        for (int i = 0; i < messageByText.getMessage().getElementCount(); i++){
                            elems.add(messageByText.getMessage().getElement(i));
                        }
                        mView.onGetDraft(messageByText.getMsgText(elems, mView.getContext()));
                    }
                }
            }
        }
    }

    /**
     * Ignored before start. Otherwise the message is stored as the conversation's draft, which
     * checkHasDraft reads back the next time start runs.
     */
    public void saveDraft(TIMMessage timMessage) {
        if (mConversation == null) return;
        IMManager.getInstance().saveDraft(mConversation, timMessage);
    }
}
