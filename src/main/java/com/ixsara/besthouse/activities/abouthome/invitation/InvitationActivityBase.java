/*
 * Shows the signed-in user's invitation record: a count, two money totals and a list of invited
 * users, plus a popup that offers the user's invitation QR code for saving or sharing. init builds
 * the adapter and request maps and then fires both requests. initWidget wires clicks,
 * pull-to-refresh and the empty view's retry, which repeats those same two calls. getInviteUsers
 * and getQRImage post signed form maps through HttpOK and move view changes onto the UI thread
 * with runOnUiThread. The QR address and its bitmap are shared fields that the popup's save,
 * WeChat and QQ buttons read later, and they are still null until getQRImage succeeds.
 */
package com.ixsara.besthouse.activities.abouthome.invitation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.invitation.InvitationAdapter;
import com.ixsara.besthouse.bean.mine.InviteUserResultCode;
import com.ixsara.besthouse.bean.mine.QRImageResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Note：   我的邀请界面
 */
@ViewInjectLayout(R.layout.activity_invitation)
public class InvitationActivityBase extends BaseHouseActivity implements IUiListener, OnLoadMoreListener, OnRefreshListener {

    private CommonEmptyView emptyView;
    private InvitationAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView invitation_rv;
    /**
     * Source for the invitation request's sign. It lives as long as the activity and each call
     * adds to it, so a key put once, such as offset from onLoadMore, stays for every later refresh
     * and retry.
     */
    private HashMap<String, String> hashMap;
    /**
     * Form body that is actually posted to the invitation endpoint: the same fields as hashMap,
     * plus the sign computed from hashMap.
     */
    private SimpleArrayMap<String, String> map;
    private TextView inviteNumber_tv, ydje_tv, sfje_tv;
    /**
     * Host and path of the user's QR code image as returned by the server. It is null until a
     * getQRImage reply with status "y" arrives.
     */
    private String QRImage;
    private WeChatShareUtil weChatShareUtil;
    private TextView invite_tv;
    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    /**
     * Image built in getQRImage from the QR address, or from a fixed address when the status is
     * not "y". Save and both WeChat shares use whatever was last stored here, which may still be
     * null.
     */
    private Bitmap bitmap;
    /**
     * Created with the configured app id. It shares to QQ, and onActivityResult uses it to route
     * results back to this activity as listener.
     */
    private Tencent mTencent;

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, so the inflated layout must
        // contain a view with that id.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        // The view with id delete serves as the invite button; widgetClick matches R.id.delete to
        // open the invite popup.
        invite_tv = (TextView) $(R.id.delete);
        invitation_rv = (RecyclerView) $(R.id.invitation_rv);
        inviteNumber_tv = (TextView) $(R.id.inviteNumber_tv);
        ydje_tv = (TextView) $(R.id.ydje_tv);
        sfje_tv = (TextView) $(R.id.sfje_tv);
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());

        emptyView = (CommonEmptyView) $(R.id.common_empty);
        smartRefresh = (SmartRefreshLayout) $(R.id.invitation_srl);
        // Load-more is turned off here and this class never turns it back on, so pull-to-refresh
        // is the only gesture that reloads the list.
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "我的邀请战绩", toolbar);
        invite_tv.setVisibility(View.VISIBLE);
        invite_tv.setText("邀请");
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();

        invitation_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InvitationAdapter(context);
        invitation_rv.setAdapter(adapter);

        // Flag 0 with alertShow true: the full-page loading view covers the screen and the reply
        // replaces the list.
        getInviteUsers(hashMap, map, 0, true);
        // Runs alongside the list request; its result only fills QRImage and bitmap for the popup.
        getQRImage();
    }

    /**
     * flag picks what a reply does: 0 replaces the list, 1 appends to it and stops the load-more
     * spinner, 2 stops the refresh spinner and replaces the list as 0 does. alertShow is true only
     * when the full-screen loading view should cover the page.
     */
    private void getInviteUsers(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map,
                                final int flag, final boolean alertShow/*用于判断是否是第一次加载*/) {
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        hashMap.put("limit", Config.limit + "");
        // The sign is built from every entry in hashMap at this moment. map repeats the same
        // values, adds the sign, and is the map that gets posted.
        String sign = CommonManager.getSign(hashMap);
        map.put("appid", Config.appid);
        map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        map.put("limit", Config.limit + "");
        map.put("sign", sign);

        // Only first load and retry cover the page; refresh and load-more rely on their own
        // spinner instead.
        if (alertShow) {
            emptyView.setShowLoading();
        }

        HttpOK.postHttpMap(Config.invitationCommission, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                InvitationActivityBase.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setShowLoading();
                        }

                        // Any network failure ends on the error view, whatever the flag. The
                        // switch then stops the spinner that flag 1 or 2 started; flag 0 has no
                        // spinner to stop.
                        emptyView.setError();
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading view and spinners are cleared as soon as any HTTP reply arrives,
                // before its status code or body is checked.
                InvitationActivityBase.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }

                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });
                // Only HTTP 200 is parsed, and any other code shows the error view. The body is
                // read before posting to the UI thread, so the runnable only captures the parsed
                // object.
                if (response.code() == 200) {
                    final InviteUserResultCode code = GsonUtils.toObject(
                            response.body().string().toString(),
                            InviteUserResultCode.class);
                    InvitationActivityBase.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status "y" means success. Any other status shows the server's info
                            // text as a toast and leaves the list as it was.
                            if (code.getStatus().equals("y")) {
                                InviteUserResultCode.Data data = code.getData();

                                if (data != null) {
                                    List<InviteUserResultCode.Data.InviteUser> list = data.getUserList();
                                    // The header totals are set from every successful reply,
                                    // whatever the flag. For example, an invitationCount of 3
                                    // shows "3".
                                    inviteNumber_tv.setText(data.getInvitationCount() + "");
                                    ydje_tv.setText(data.getAmountMoney() + "");
                                    sfje_tv.setText(data.getActualMoney() + "");
                                    // Flag 2 falls through to the flag 0 case, so a refresh
                                    // replaces the list exactly like a first load.
                                    switch (flag) {
                                        case 2:
                                        case 0:
                                            // A null or empty list shows the no-data view but is
                                            // still handed to the adapter, so old rows disappear.
                                            if (null == list || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            adapter.setList(list);
                                            adapter.notifyDataSetChanged();
                                            break;

                                        case 1:
                                            // Append path: the new page is added in place to the
                                            // adapter's current list. addAll returns false for an
                                            // empty page, and then nothing on screen changes.
                                            List<InviteUserResultCode.Data.InviteUser> li = adapter.getList();
                                            if (li.addAll(list)) {
                                                if (li == null || li.size() == 0) {
                                                    emptyView.setNoData();
                                                } else {
                                                    emptyView.setGone();
                                                    adapter.setList(li);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                            break;
                                    }
                                } else {
                                    // A success status with no data object shows the no-data view,
                                    // and the rows already shown stay in the adapter.
                                    InvitationActivityBase.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            emptyView.setNoData();
                                        }
                                    });
                                }

                            } else {
                                InvitationActivityBase.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, code.getInfo() + "");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    InvitationActivityBase.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
            }
        }, map);
    }

    @Override
    public void initWidget() {
        // widgetClick below switches on the ids of these two views.
        backFrameLayout.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        // Tapping the empty or error view retries exactly as init does: full-page loading, the
        // list replaced, and the QR code fetched again.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                getInviteUsers(hashMap, map, 0, true);
                getQRImage();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                this.finish();
                break;
            case R.id.delete:
                //邀请好友弹出框
                final SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                View popupView = suspensionWindow.setView(R.layout.popup_invitation);

                ImageView invitationCode_iv = popupView.findViewById(R.id.invitationCode_iv);
                // QRImage is stored without a scheme, so each use adds http://.
                if (QRImage != null) {
                    // If no QR address has arrived yet, the popup opens with an empty image view.
                    GlideImageLaoder.loadViewNO(context, "http://" + QRImage, invitationCode_iv);
                }

                suspensionWindow.PopupWindow();

                popupView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消
                        suspensionWindow.hidePopupWindow();
                    }
                });
                popupView.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //存储

                        MPermissionUtils.requestPermissionsResult(InvitationActivityBase.this, 1,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // The file name is the current time in milliseconds, so
                                        // repeated saves make separate files. A false return from
                                        // the save shows the failure toast.
                                        if (CommonManager.saveImageToGallery(context,
                                                bitmap, System.currentTimeMillis() + "")) {
                                            ToastUtil.showToast(context, "保存成功！");
                                        } else {
                                            ToastUtil.showToast(context, "保存失败，请检查是否开启权限！");
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(context);
                                    }
                                });
                    }
                });
                // Tapping the popup's outer layout closes it, the same as the cancel button.
                popupView.findViewById(R.id.popup_level_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                popupView.findViewById(R.id.pyq_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same bitmap is shared with target 1 here and target 0 from
                        // wechat_iv. A false return is reported to the user as WeChat not being
                        // detected.
                        if (!weChatShareUtil.sharePic(bitmap, 1)) {
                            ToastUtil.showToast(context, "没有检测到微信");
                        }
                    }
                });
                popupView.findViewById(R.id.wechat_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!weChatShareUtil.sharePic(bitmap, 0)) {
                            ToastUtil.showToast(context, "没有检测到微信");
                        }
                    }
                });
                popupView.findViewById(R.id.qq_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // QQ sharing needs the address rather than the bitmap. If the address is
                        // missing, the QR request is sent again and the user is asked to retry
                        // later.
                        if (QRImage == null) {
                            getQRImage();
                            ToastUtil.showToast(context, "二维码加载中，请稍后再试");
                            return;
                        }
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        params.putString("title", "邀请享拥");
                        params.putString("summary", "当被邀请人成功注册即可享拥");
                        // The link and the picture both point at the QR image address.
                        params.putString("targetUrl", "http://" + QRImage);
                        params.putString("imageUrl", "http://" + QRImage);
                        params.putString("cflag", "其它附加功能");
                        // This activity is the listener, so the outcome arrives in onComplete,
                        // onError or onCancel once onActivityResult has forwarded the result data.
                        mTencent.shareToQQ(InvitationActivityBase.this, params, InvitationActivityBase.this);
                    }
                });
                break;
        }
    }

    public void getQRImage() {
        // Fresh local maps are used on each call, so keys from the invitation request's maps never
        // enter this sign.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        String sign = CommonManager.getSign(hashMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.getQRImage, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                InvitationActivityBase.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only shows a toast, and QRImage and bitmap keep any earlier
                        // values.
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply with any code other than 200 is ignored without feedback, and the fields
                // keep their old values.
                if (response.code() == 200) {
                    QRImageResultCode code = GsonUtils.toObject(
                            response.body().string().toString(),
                            QRImageResultCode.class);
                    // This callback sets QRImage and bitmap directly rather than through
                    // runOnUiThread, and the popup reads both fields when it is opened or tapped.
                    if (code.getStatus().equals("y")) {
                        QRImage = code.getData();
                        bitmap = CommonManager.returnBitmap("http://" + QRImage);
                    } else {
                        // For a status other than "y", the bitmap comes from a fixed address while
                        // QRImage stays unchanged, so after a first failure QQ sharing still finds
                        // it null.
                        bitmap = CommonManager.returnBitmap("https://www.app-host.example\\/index.php\\/api\\/YqCodeGetImg\\/getCode?code=https%3A%2F%2Fwww.app-host.example%2Findex.php%2Fhome%2FQrCode%2Findex%3F");
                    }
                }
            }
        }, map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 分享回调

    @Override
    public void onComplete(Object o) {
        // Shows the QQ share's response object as plain text.
        ToastUtil.showToast(context, o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        // Joins message, code and detail with "--"; for example, message "msg", code 1 and detail
        // "d" give "msg--1--d".
        ToastUtil.showToast(context, uiError.errorMessage + "--" + uiError.errorCode + "--" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context, "取消");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // Hands the result to the Tencent SDK with this activity as listener, which is how the
            // three share callbacks above get called after a QQ share.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // An empty offset is put into both maps before appending, and it stays in them for every
        // later refresh and retry.
        hashMap.put("offset", "");
        map.put("offset", "");
        getInviteUsers(hashMap, map, 1, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reuses the same maps with flag 2: the refresh spinner stops when the reply arrives and
        // the list is replaced.
        getInviteUsers(hashMap, map, 2, false);
    }
}
