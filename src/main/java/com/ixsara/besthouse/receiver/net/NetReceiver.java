/*
 * Reacts to connectivity-change broadcasts by reading the current network state, posting it on
 * AppBus as a small JSON string under NET_CONNECT_STATE, and then calling the optional
 * OnNetConnect listener. The listener is held in one field set through setOnNetConnect; with none
 * set, only the bus event is sent.
 */
package com.ixsara.besthouse.receiver.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.rent.zona.baselib.utils.lsy.LogUtil;

public class NetReceiver extends BroadcastReceiver {
    private OnNetConnect onNetConnect;

    @Override
    public void onReceive(Context context, Intent intent) {// 得到广播中得到的网络状态信息

        // Other actions delivered to this receiver are ignored entirely.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {// 如果相等的话就是网络状态发生了变化
            boolean netWorkState = NetUtil.isNETConnected(context);// 获取网络状态标识

            LogUtil.d(getClass().getSimpleName(), "网络状态：" + netWorkState);
            LogUtil.d(getClass().getSimpleName(), "wifi状态：" + NetUtil.isWIFIConnectivity(context));
            LogUtil.d(getClass().getSimpleName(), "移动网络状态：" + NetUtil.isMobleConnectivity(context));
            LogUtil.d(getClass().getSimpleName(), "网络连接类型：" + NetUtil.getDHCP(context));

            // type is 1 when Wi-Fi is connected, else 2 for mobile, else 0, with Wi-Fi checked
            // first; for example a Wi-Fi connection yields {"isConnected":true,"type":1}.
            String data = "{\"isConnected\":" + netWorkState +
                    ",\"type\":" + (NetUtil.isWIFIConnectivity(context) ? 1 : NetUtil.isMobleConnectivity(context) ? 2 : 0) + "}";
            LogUtil.d(getClass().getSimpleName(), "data is ：" + data);
            //通过AppBus发送网络状态
            AppBus.post(new AppEvent(AppEventType.NET_CONNECT_STATE, data));

            // The listener gets onNetConnect or onNetDisConnect from the same state that went into
            // the event.
            if (netWorkState) {
                if (onNetConnect != null) {
                    onNetConnect.onNetConnect();
                }
            } else {
                if (onNetConnect != null) {
                    onNetConnect.onNetDisConnect();
                }
            }
        }
    }

    public void setOnNetConnect(OnNetConnect onNetConnect) {
        this.onNetConnect = onNetConnect;
    }

    /**
     * 网络状态监听接口
     */
    public interface OnNetConnect {
        void onNetConnect();

        void onNetDisConnect();
    }

}
