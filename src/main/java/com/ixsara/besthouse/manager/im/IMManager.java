/*
 * Runs the IM session as one shared instance: init configures the SDK and installs listeners,
 * login and logout drive a login state, and message paging, sending, drafts and read marks act on
 * a given conversation. SDK events fan out to five callback lists: login state, conversation
 * refresh, new messages and receipts, send results and drafts, and user status. Login and
 * connection state are two ints pushed together to every login-state callback whenever either
 * changes, and a connect while logged out starts login again. init must run before login so the
 * user config and listeners are in place.
 */
package com.ixsara.besthouse.manager.im;

import android.content.Context;
import android.text.TextUtils;

import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.cb.ConversationCallback;
import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.ixsara.besthouse.manager.cb.LoginStateCallback;
import com.ixsara.besthouse.manager.cb.MessageRefreshCallback;
import com.ixsara.besthouse.manager.cb.OnSendMessageCallback;
import com.ixsara.besthouse.manager.im.msg.IMessage;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.ArrayList;
import java.util.List;

public class IMManager {
    /**
     * getMessage counts a local result of at least this many messages as a full page.
     */
    public static final int MESSAGE_PAGESIZE = 20;//每页消息数
    private static final String TAG = "IMManager";
    private static IMManager mInstance = new IMManager();
    /**
     * Starts at 2 so the first onConnected starts login; login sets 1 while its request is
     * pending, then 0 or 2 from the callback, and logout sets 2.
     */
    private int mLoginState = 2;// 登录状态 0 正常 1 登录中  2 断开连接
    /**
     * Starts at 1 and changes only on a real transition, so callbacks fire once per change.
     */
    private int mConnectState = 1; //链接状态 0 链接成功  1 断开连接
    /**
     * Registration rejects null, and each dispatch loop skips null entries as well.
     */
    private List<LoginStateCallback> mLoginStateCBs = new ArrayList<>();
    private List<ConversationCallback> mConversationCBs = new ArrayList<>();
    private List<MessageRefreshCallback> mMessageCBs = new ArrayList<>();
    private List<OnSendMessageCallback> mSendMessageCBs = new ArrayList<>();
    private List<TIMUserStatusListener> mUserStatesCBs = new ArrayList<>();


    public static IMManager getInstance() {
        return mInstance;
    }

    /***
     * 初始化im sdk
     * @param context
     * @param isDebug
     * @param logPath
     */
    public void init(Context context, boolean isDebug, String logPath) {
        // Log settings must be applied to the config before the SDK init call that reads it.
        TIMSdkConfig config = new TIMSdkConfig(1400096770);
        initLog(config, isDebug, logPath);
        // SDK init runs only in the main process, while initUserConfig runs in every process.
        if (SessionWrapper.isMainProcess(context)) {
            TIMManager.getInstance().init(context, config);
        }
        initUserConfig();
    }

    /**
     * 初始化log
     *
     * @param config
     * @param isDebug
     * @param logPath
     */
    private void initLog(TIMSdkConfig config, boolean isDebug, String logPath) {
        // Debug runs log at level 3, others at level 6; the listener body is empty, so log lines
        // reach no app code.
        config
                .enableLogPrint(isDebug)
                .setLogLevel(isDebug ? 3 : 6)
                .setLogListener(new TIMLogListener() {
                    @Override
                    public void log(int i, String s, String s1) {

                    }
                })
                .setLogPath(logPath);
    }

    /***
     * init user config
     */
    private void initUserConfig() {
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // Both status events go to every registered status listener in
                        // registration order.
                        for (TIMUserStatusListener cb : mUserStatesCBs) {
                            if (cb != null)
                                cb.onForceOffline();
                        }
                    }

                    @Override
                    public void onUserSigExpired() {
                        for (TIMUserStatusListener cb : mUserStatesCBs) {
                            if (cb != null)
                                cb.onUserSigExpired();
                        }
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        LogUtil.d(TAG, "onConnected");
                        // Login-state callbacks hear only a real change to connected; the login
                        // check below then runs, so a reconnect while logged out logs in again.
                        if (mConnectState != 0) {
                            mConnectState = 0;
                            loginStateCallback();
                        }
                        // State 2 means logged out or last login failed; login itself returns
                        // early while a request is pending or when phone or signature is empty.
                        if (mLoginState == 2) {
                            login();
                        }
                    }

                    @Override
                    public void onDisconnected(int i, String s) {
                        LogUtil.d(TAG, "onDisconnected: code is " + i + "desc si " + s);
                        // Disconnecting leaves mLoginState alone, so callbacks can see (0, 1):
                        // logged in but not connected.
                        if (mConnectState != 1) {
                            mConnectState = 1;
                            loginStateCallback();
                        }
                    }

                    @Override
                    public void onWifiNeedAuth(String s) {
                        LogUtil.d(TAG, "onWifiNeedAuth: name is " + s);
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {

                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        LogUtil.d(TAG, "onRefreshConversation ==>  onRefresh() ");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> list) {
                        // Conversation refreshes pass the SDK's list to every callback; the plain
                        // onRefresh is only logged.
                        LogUtil.d(TAG, "onRefreshConversation ==> size is " + list.size());
                        for (ConversationCallback cb : mConversationCBs) {
                            if (cb != null)
                                cb.onRefreshConversation(list);
                        }
                    }
                });
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // 只要有一条单聊消息，就把整批消息通知一次
                for (TIMMessage msg : list) {
                    // The loop stops at the first C2C message, so a batch of three messages with
                    // one single chat notifies each callback once with all three, group messages
                    // included.
                    if (msg.getConversation().getType() == TIMConversationType.C2C) {
                        for (MessageRefreshCallback cb : mMessageCBs) {
                            if (cb != null) {
                                cb.onNewMessages(list);
                            }
                        }
                        break;
                    }
                }
                // Returning false leaves the batch for any other message listener the SDK holds.
                return false;
            }
        });

        // 开启消息已读回执
        userConfig.disableAutoReport(false);
        // Auto report stays on and read receipts are enabled; incoming receipts go to the message
        // callbacks below.
        userConfig.enableReadReceipt(true);

        userConfig.setMessageReceiptListener(new TIMMessageReceiptListener() {
            @Override
            public void onRecvReceipt(List<TIMMessageReceipt> list) {
                for (MessageRefreshCallback cb : mMessageCBs) {
                    if (cb != null) {
                        cb.onRevReceipt(list);
                    }
                }
            }
        });

        // Setting the user config here, inside init, places it before any later login call.
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /***
     * 登陆
     */
    public void login() {
        UserEntity user = ParamsManager.getInstance().getUser();
        // Returns at once when the SDK already reports this phone number as the logged-in user.
        if(!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())&& TIMManager.getInstance().getLoginUser().equals(user.getPhone())){
          return;
        }
        String identify = user.getPhone();
        String usersig = user.getUserSig();
        // Also returns while a login is pending (state 1) or when phone or user signature is
        // empty; the state is not changed, so no callbacks fire.
        if (mLoginState == 1 || TextUtils.isEmpty(identify) || TextUtils.isEmpty(usersig) || (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && TIMManager.getInstance().getLoginUser().equals(identify))) {
            return;
        }
        // Set before the asynchronous call so a second login during the request returns early.
        mLoginState = 1;
        TIMManager.getInstance().login(
                identify,
                usersig,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // 错误码code和错误描述desc，可用于定位请求失败原因
                        LogUtil.d(TAG, "code is " + code + "; info is " + desc);
                        // On failure the state goes back to 2, so the next onConnected tries
                        // again.
                        mLoginState = 2;
                        loginStateCallback();
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d(TAG, "tim login success");
                        mLoginState = 0;
                        loginStateCallback();
                        // After success the app user's name and avatar are pushed to the IM
                        // profile; updateUserInfo repeats the login ID check.
                        IMFriendShipManager.getInstance().updateUserInfo(user.getName(), user.getAvatar());
                    }
                }
        );
    }

    /**
     * 退出
     */
    public void logout() {
        // State 2 is set and broadcast before the SDK logout finishes, and the logout result is
        // only logged, so listeners see 2 whatever the outcome.
        mLoginState = 2;
        loginStateCallback();
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                //登出成功
                LogUtil.d(TAG, "time logout success");
            }

            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                LogUtil.d(TAG, "code is " + code + "; info is " + desc);
            }
        });
    }

    /***
     * 获取本地会话列表
     * @return
     */
    public List<TIMConversation> getConversations() {
        LogUtil.d(TAG, "getConversations is " + TIMManager.getInstance().getConversationList());
        return TIMManager.getInstance().getConversationList();
    }

    /***
     * 回调用户登陆状态
     */
    private void loginStateCallback() {
        // Each callback gets both states in one call, for example (1, 0) while a login is pending
        // on a live connection.
        for (LoginStateCallback cb : mLoginStateCBs) {
            if (cb != null) {
                cb.onStateChange(mLoginState, mConnectState);
            }

        }

    }

    /**
     * 添加用户状态回调
     *
     * @param cb
     */
    public void registerLoginStateCallback(LoginStateCallback cb) {
        if (cb != null) {
            mLoginStateCBs.add(cb);
            // The new callback is told the current state at once instead of waiting for the next
            // change.
            cb.onStateChange(mLoginState, mConnectState);
        }
    }

    /***
     * 删除登陆状态回调
     * @param cb
     */
    public void removeLoginStateCallback(LoginStateCallback cb) {
        // List.remove drops only the first equal entry, so a callback registered twice must be
        // removed twice.
        mLoginStateCBs.remove(cb);
    }

    /***
     * 注册会话回调
     * @param callback
     */
    public void registerConversationCallback(ConversationCallback callback) {
        if (callback != null) {
            mConversationCBs.add(callback);
        }
    }

    /**
     * 移除会话回调
     *
     * @param callback
     */
    public void removeConversationCallback(ConversationCallback callback) {
        mConversationCBs.remove(callback);
    }

    /**
     * 注册消息回调
     *
     * @param callback
     */
    public void registerMessageCallback(MessageRefreshCallback callback) {
        if (callback != null) {
            mMessageCBs.add(callback);
        }
    }

    /**
     * 移除消息回调
     *
     * @param callback
     */
    public void removeMessageCallback(MessageRefreshCallback callback) {
        mMessageCBs.remove(callback);
    }

    /**
     * 注册发送消息回调
     *
     * @param callback
     */
    public void registerSendMessageCallback(OnSendMessageCallback callback) {
        if (callback != null) {
            mSendMessageCBs.add(callback);
        }
    }

    /**
     * 移除发送消息回调
     *
     * @param callback
     */
    public void removeSendMessageCallback(OnSendMessageCallback callback) {
        mSendMessageCBs.remove(callback);
    }

    /**
     * 注册用户回调
     *
     * @param callback
     */
    public void registerUserStateCallback(TIMUserStatusListener callback) {
        if (callback != null) {
            mUserStatesCBs.add(callback);
        }
    }

    /**
     * 移除用户回调
     *
     * @param callback
     */
    public void removeUserStateCallback(TIMUserStatusListener callback) {
        mUserStatesCBs.remove(callback);
    }

    /**
     * 获取本地聊天记录，
     * 数量不够的话，去网上取；
     *
     * @param conversation
     * @param timMessage
     * @param cb
     */
    public void getMessage(final TIMConversation conversation, final TIMMessage timMessage,
                           final IMCommonCallback<List<TIMMessage>> cb) {
        // Reads up to MESSAGE_PAGESIZE local messages anchored at timMessage; cb must be non-null.
        conversation.getLocalMessage(MESSAGE_PAGESIZE, timMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                cb.onErr(s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // A full local page sets the count to its size; a short page sets -1 and asks the
                // network for the rest, e.g. 12 local messages lead to a request for 8. The local
                // list reaches onSuccess either way, so after a short page cb gets onSuccess
                // twice, once with the local list and once with the network list.
                if (timMessages != null && timMessages.size() >= MESSAGE_PAGESIZE) {
                    cb.setCount(timMessages.size());
                } else {
                    cb.setCount(-1);
                    getMessageFromNet(conversation, timMessage, cb, timMessages);
                }
                cb.onSuccess(timMessages);

            }
        });
    }

    /**
     * 从网络获取聊天记录
     *
     * @param timConversation
     * @param timMessage
     * @param cb
     * @param localMessages
     */
    public void getMessageFromNet(final TIMConversation timConversation,
                                  TIMMessage timMessage, final IMCommonCallback<List<TIMMessage>> cb,
                                  final List<TIMMessage> localMessages) {
        // With local messages the request covers only the gap and anchors at the last local one,
        // e.g. 12 local give count 8 anchored at index 11; with none it asks a full page from
        // timMessage.
        int count = MESSAGE_PAGESIZE;
        if (localMessages != null && localMessages.size() > 0) {
            count = MESSAGE_PAGESIZE - localMessages.size();
            timMessage = localMessages.get(localMessages.size() - 1);
        }
        timConversation.getMessage(count, timMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                cb.onErr(s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The count is local plus network, e.g. 12 + 8 = 20, while onSuccess receives only
                // the network messages.
                int num = localMessages != null && localMessages.size() > 0 ? localMessages.size() : 0;
                num += timMessages.size();
                cb.setCount(num);
                cb.onSuccess(timMessages);
            }
        });
    }

    /**
     * 发送消息
     *
     * @param conversation
     * @param msg
     */
    public void sendMessage(TIMConversation conversation, final IMessage msg) {
        // Every send callback receives the original IMessage with the result, so a listener can
        // match the outcome to the item it sent.
        conversation.sendMessage(msg.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                for (OnSendMessageCallback cb : mSendMessageCBs) {
                    if (cb != null) {
                        cb.onErr(msg, s);
                    }
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                for (OnSendMessageCallback cb : mSendMessageCBs) {
                    if (cb != null) {
                        cb.onSuccess(msg, timMessage);
                    }
                }
            }
        });
    }

    /**
     * 保存草稿
     *
     * @param conversation
     * @param msg
     */
    public void saveDraft(TIMConversation conversation, TIMMessage msg) {
        if (conversation == null) {
            return;
        }
        // The draft is cleared first, so a null or empty message removes any saved draft;
        // otherwise each element is copied into a new draft.
        conversation.setDraft(null);
        if (msg != null && msg.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int i = 0; i < msg.getElementCount(); i++) {
                draft.addElem(msg.getElement(i));
            }
            conversation.setDraft(draft);
        }
        // Draft callbacks fire even when the draft was only cleared.
        for (OnSendMessageCallback cb : mSendMessageCBs) {
            if (cb != null) {
                cb.onUpdateDraft(conversation);
            }
        }
    }

    /***
     *  设置消息已读
     * @param conversation
     */
    public void setMessageReaded(final TIMConversation conversation) {
        // Passes null as the message and ignores both outcomes, so callers learn nothing of the
        // result.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
