/*
 * Shows one report audit record and lets the user act on it. The launching intent supplies a mode
 * tag, an id and optionally a serialized AuditListInfo. initViews uses the tag to choose the
 * title, the visible action rows and the next audit type to post, then calls getInfo, whose
 * response fills the log list and the image grid. Action buttons either post through PostInfo
 * after a yes/no dialog or open CauseActivity for a reason; both paths end with result 1627 and
 * finish. Tapping an image opens a reused full-screen dialog that downloads the picture off the UI
 * thread and can save it to the gallery after a permission check.
 */
package com.ixsara.besthouse.activities.details;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.CauseActivity;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.adapter.recycleradapter.ImagesRvAdapter;
import com.ixsara.besthouse.adapter.recycleradapter.ReortAuditDetailsRvAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.views.AppTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ReportAuditDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.repotr_audit_deatils_rv)
    RecyclerView repotrAuditDeatilsRv;
    @BindView(R.id.rad_bbxq_ll)
    LinearLayout radBbxqLl;
    @BindView(R.id.rad_shbh_tv)
    TextView radShbhTv;
    @BindView(R.id.rad_shtg_tv)
    TextView radShtgTv;
    @BindView(R.id.rad_qrqy_tv)
    TextView radQrqyTv;
    @BindView(R.id.rad_wxbb_tv)
    TextView radWxbbTv;
    @BindView(R.id.rad_wxbb_tv02)
    TextView radWxbbTv02;
    /**
     * Screen mode read from the intent, -1 when absent: 1 shows report details, 2 and 5 to 8 show
     * approved stages, 3 shows rejected and 4 shows invalid, as the titles set in initViews show.
     */
    private int title_tag;
    private AuditListInfo mAuditListInfo;
    /**
     * Audit type that the confirm dialogs post. It stays 2 (approve, in PostInfo's list) unless
     * title_tag is 2, 5, 6 or 7, where initViews sets it one stage past the tag.
     */
    private int type = 2;
    @BindView(R.id.report_audit_title_et)
    TextView reportAuditTitleEt;
    @BindView(R.id.report_audit_lookTime_et)
    TextView reportAuditLookTimeEt;
    @BindView(R.id.report_audit_name_et)
    TextView reportAuditNameEt;
    @BindView(R.id.report_audit_tel_et)
    TextView reportAuditTelEt;
    @BindView(R.id.report_audit_sex_et)
    TextView reportAuditSexEt;
    @BindView(R.id.report_audit_grade_et)
    TextView reportAuditGradeEt;
    @BindView(R.id.report_audit_lookUser_et)
    TextView reportAuditLookUserEt;
    @BindView(R.id.report_audit_lookTel_et)
    TextView reportAuditLookTelEt;
    @BindView(R.id.shen_he_tong_guo_ll)
    LinearLayout shenHeTongGuoLl;
    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_iv)
    ImageView buyIv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.settlement_line)
    View settlementLine;
    @BindView(R.id.settlement_iv)
    ImageView settlementIv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.rad_shtg_ll)
    LinearLayout radShtgLl;
    /**
     * Audit id passed to getInfo; it is 0 when the intent has no such extra.
     */
    private int perparation_audit_id;
    private AuditListInfo mAuditListInfo1;
    @BindView(R.id.image_rv)
    RecyclerView image_rv;
    @BindView(R.id.image_linear)
    LinearLayout image_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_audit_details);
        ButterKnife.bind(this);
        // The share helper must exist before initViews, because initViews wires the share button
        // that calls it.
        weChatShareUtil=WeChatShareUtil.getInstance(this);
        initViews();
        initImageviewDialog();
    }

    /**
     * Static, and set only by regToWx, so regToWx has to run before FenXiang can send through it.
     */
    private static IWXAPI api1;
    private static final String APP_ID = Config.wechatAppId;

    private void regToWx() {
        api1 = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api1.registerApp(APP_ID);
    }

    /**
     * Only title_tag and prams_id are set here. Without a "data" extra the detail fields and
     * status stay empty, and getInfo asks for audit id 0, so no other record's logs and images
     * show.
     */
    public static void launch(Context context, int tag, String id) {
        Intent intent = new Intent(context, ReportAuditDetailsActivity.class);
        intent.putExtra("title_tag", tag);
        intent.putExtra("prams_id", id);
        context.startActivity(intent);
    }

    /**
     * 分享
     */
    private void FenXiang(String text, int flag) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current millisecond time as the request's transaction string, so requests sent
        // at different times get different values.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 targets a chat session; any other value targets the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api1.sendReq(req);
    }

    private void getWxString() {
        // Reset first so that a missing record leaves an empty string, which the share button
        // reads as "nothing to share".
        WXString="";
        if (mAuditListInfo == null) {
            return;
        }
        // One labelled field per line, plus a fixed channel-company line, ending in a blank line;
        // null getters appear as the text "null".
        WXString = "报备楼盘:" + mAuditListInfo.getTitle() + "\n"
                +
                "客户姓名:" + mAuditListInfo.getName() + "\n"
                +
                "客户电话:" + mAuditListInfo.getTel() + "\n"
                +
                 "渠道公司:安居通\n"
                +
                 "业务员姓名:" + mAuditListInfo.getLookUser() + "\n"
                +
                 "业务员电话:" + mAuditListInfo.getLookTel() + "\n"
                +
                 "预计带访时间:" + mAuditListInfo.getLookTime() + "\n"
                +
                 "\n"
        ;
        
    }

    private WeChatShareUtil weChatShareUtil;
    private String WXString="";
    private void initViews() {
        // Every extra has a fallback: a missing tag gives -1, which matches no branch, so no title
        // is set and the image block is hidden.
        title_tag = getIntent().getIntExtra("title_tag", -1);
        prams_id = getIntent().getStringExtra("prams_id");
        mAuditListInfo = (AuditListInfo) getIntent().getSerializableExtra("data");
        perparation_audit_id = getIntent().getIntExtra("perparation_audit_id", 0);
        // The detail fields are filled only when a "data" extra is present; otherwise they keep
        // their layout text.
        if (mAuditListInfo != null) {
            // Concatenating with "" turns each value, even null, into a String for setText.
            reportAuditTitleEt.setText("" + mAuditListInfo.getTitle());
            reportAuditLookTimeEt.setText("" + mAuditListInfo.getLookTime());
            reportAuditNameEt.setText("" + mAuditListInfo.getName());
            reportAuditTelEt.setText("" + mAuditListInfo.getTel());
            reportAuditSexEt.setText("" + mAuditListInfo.getSex());
            reportAuditGradeEt.setText("" + mAuditListInfo.getGrade());
            reportAuditLookUserEt.setText("" + mAuditListInfo.getLookUser());
            reportAuditLookTelEt.setText("" + mAuditListInfo.getLookTel());
        }


        mAppTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        // Report-details mode shows the review row (reject, approve and invalid buttons) and hides
        // the approved progress block and the confirm row.
        if (title_tag == 1) {
            mAppTitleBar.setTitle("报备详情");
            shenHeTongGuoLl.setVisibility(View.GONE);
            radBbxqLl.setVisibility(View.VISIBLE);
            radShtgLl.setVisibility(View.GONE);
        }
        // Every approved stage shares this setup: image block, progress block, confirm row and a
        // share button in the title bar.
        if (title_tag == 2 || title_tag == 5 || title_tag == 6 || title_tag == 7 || title_tag == 8) {
            image_linear.setVisibility(View.VISIBLE);
            mAppTitleBar.setTitle("审核通过详情");
            shenHeTongGuoLl.setVisibility(View.VISIBLE);
            radBbxqLl.setVisibility(View.GONE);
            radShtgLl.setVisibility(View.VISIBLE);
            mAppTitleBar.setRightBar("转发", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Rebuilt on every tap, so the text always reflects the current mAuditListInfo.
                   getWxString();
                    Log.e("MainActivity", "" + WXString);
                    if(!WXString.equals("")){
                        // A false result from the share helper is reported as WeChat not being
                        // found.
                        boolean result = weChatShareUtil.shareText(WXString, 0);
                        if(!result){
                            ToastUtil.showToast(ReportAuditDetailsActivity.this, "没有检测到微信");
                        }
                    }else{
                        ToastUtil.showToast(ReportAuditDetailsActivity.this, "分享内容为空");
                    }

                }
            });
            // Each stage labels the confirm button with the next step and sets type one stage
            // ahead; for example, tag 6 shows "确认签约" and posts 7.
            if (title_tag == 2) {
                radQrqyTv.setText("已带看");
                type = 5;
            }
            if (title_tag == 5) {
                radQrqyTv.setText("确认认购");
                type = 6;
            }
            if (title_tag == 6) {
                radQrqyTv.setText("确认签约");
                type = 7;
            }
            if (title_tag == 7) {
                radQrqyTv.setText("确认结佣");
                type = 8;
            }
            // Tag 8 is the last stage, so both action rows are hidden and nothing further can be
            // posted.
            if (title_tag == 8) {
                radBbxqLl.setVisibility(View.GONE);
                radShtgLl.setVisibility(View.GONE);
            }
        } else {
            // Tags 1, 3 and 4 and unknown tags hide the image block.
            image_linear.setVisibility(View.GONE);
        }
        // Rejected and invalid modes hide the progress block and the review row but leave
        // radShtgLl as the layout or earlier branches set it.
        if (title_tag == 3) {
            mAppTitleBar.setTitle("审核驳回详情");
            findViewById(R.id.shen_he_tong_guo_ll).setVisibility(View.GONE);
            radBbxqLl.setVisibility(View.GONE);
        }
        if (title_tag == 4) {
            mAppTitleBar.setTitle("无效报备详情");
            findViewById(R.id.shen_he_tong_guo_ll).setVisibility(View.GONE);
            radBbxqLl.setVisibility(View.GONE);
        }
        // Without a record the status is empty, so no progress step is highlighted.
        String status = mAuditListInfo != null ? mAuditListInfo.getStatus() : "";
        // Each status selects its own step and every earlier one. For example, "已签约" lights look,
        // buy and sign with their connecting lines but not settlement.
        if (status.equals("已带看")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
        }
        if (status.equals("已认购")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyLine.setSelected(true);
            buyIv.setSelected(true);
            buyTv.setSelected(true);
        }
        if (status.equals("已签约")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyLine.setSelected(true);
            buyIv.setSelected(true);
            buyTv.setSelected(true);
            signLine.setSelected(true);
            signIv.setSelected(true);
            signTv.setSelected(true);
        }

        if (status.equals("已结佣金")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyLine.setSelected(true);
            buyIv.setSelected(true);
            buyTv.setSelected(true);
            signLine.setSelected(true);
            signIv.setSelected(true);
            signTv.setSelected(true);
            settlementLine.setSelected(true);
            settlementIv.setSelected(true);
            settlementTv.setSelected(true);
        }
        // Requested last, after the mode and views are set; the response fills both lists.
        getInfo(perparation_audit_id);
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing any earlier list.
     */
    private void setAadater(ArrayList<PreparationDetailBean.PreparationLog> preparationLogArrayList) {
        repotrAuditDeatilsRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ReortAuditDetailsRvAdapter mAdapter = new ReortAuditDetailsRvAdapter(getApplicationContext(), R.layout.item_report_audit_details, preparationLogArrayList);
        repotrAuditDeatilsRv.setAdapter(mAdapter);
        // The listener is empty, so tapping a log entry does nothing.
        mAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {

            }
        });
    }

    private String prams_id;

    @OnClick({R.id.rad_shbh_tv, R.id.rad_shtg_tv, R.id.rad_wxbb_tv,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reject opens CauseActivity with type 3. Request code 1819 is the code
            // onActivityResult checks.
            case R.id.rad_shbh_tv:
                Intent intent = new Intent(this, CauseActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("prams_id", prams_id);
                startActivityForResult(intent, 1819);
                break;
            case R.id.rad_shtg_tv:
                // Approve posts the current type after confirmation. The dialog's title and
                // question repeat radQrqyTv's current label, whatever mode set it.
                MenDianDialog dialog = new MenDianDialog(this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText(radQrqyTv.getText().toString());
                dialog.setINfoText("是否“" + radQrqyTv.getText().toString() + "”");
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the field type with no option text; PostInfo's parameters shadow
                        // the fields of the same name.
                        PostInfo(type, prams_id, "");
                        dialog.dismiss();
                    }
                });
                break;

            // Invalid opens CauseActivity with type 4 under the same request code.
            case R.id.rad_wxbb_tv:
                Intent intent2 = new Intent(this, CauseActivity.class);
                intent2.putExtra("type", 4);
                intent2.putExtra("prams_id", prams_id);
                startActivityForResult(intent2, 1819);
                break;
        }
    }

    /**
     * The confirm row's buttons behave like the approve and invalid buttons above and share the
     * same type and prams_id.
     */
    @OnClick({R.id.rad_qrqy_tv, R.id.rad_wxbb_tv02})
    public void onViewClicked01(View view) {
        switch (view.getId()) {
            case R.id.rad_qrqy_tv:
                MenDianDialog dialog = new MenDianDialog(this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText(radQrqyTv.getText().toString());
                dialog.setINfoText("是否“" + radQrqyTv.getText().toString() + "“");
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostInfo(type, prams_id, "");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rad_wxbb_tv02:
                Intent intent2 = new Intent(this, CauseActivity.class);
                intent2.putExtra("type", 4);
                intent2.putExtra("prams_id", prams_id);
                startActivityForResult(intent2, 1819);
                break;
        }
    }

    /**
     * 审核 参数：type 2、审核通过 3、审核驳回4、无效报备5、已带看6、已认购7、已签约8、已结佣金
     */
    public void PostInfo(int type, String prams_id, String option) {
        // The progress indicator is dismissed only in the success callback.
        showProgress("正在操作");
        // Sends the logged-in user's id with the audit type, the record id and the option text.
        sendRequest(CommonServiceFactory.getInstance().commonService().Audit(ParamsManager.getInstance().getUser().getUser_id(), type, prams_id, option), response -> {
            dismissProgress();
            ToastUtil.showToast(ReportAuditDetailsActivity.this, "操作成功");
            // Result 1627 tells the launching screen that an audit action completed.
            setResult(1627);
            finish();
        }, error -> {
            // On failure only a toast is shown, and the screen stays open for another try.
            ToastUtil.showToast(ReportAuditDetailsActivity.this, "操作失败");
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cause screen that returns 1820 with isFinish set closes this screen, passing on
        // the same 1627 result as a direct action.
        if (requestCode == 1819 && resultCode == 1820) {
            if (data.getBooleanExtra("isFinish", false)) {
                setResult(1627);
                finish();
            }
        }
    }

    /**
     * response.data is read as a PreparationDetailBean. The logs fill the vertical list and the
     * images fill the three-column grid.
     */
    public void getInfo(int auditId) {
        // The error callback is empty, so on failure both lists stay unset.
        sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(auditId), response -> {
            PreparationDetailBean object = response.data;
            ArrayList<PreparationDetailBean.PreparationLog> preparationLogArrayList = object.getPreparationLogs();
            ArrayList<PreparationDetailBean.Images> images = object.getImages();
            setAadater(preparationLogArrayList);
            setImageAadater(images);
        }, error -> {

        });

    }

    private ImageView mImageView;
    private Dialog dialog;
    private SuspensionWindow window;

    /**
     * A single image view, popup window and dialog are built once and reused for every image tap;
     * the click handlers below only reset their contents and listeners.
     */
    private void initImageviewDialog() {
        mImageView = new ImageView(this);
        window = new SuspensionWindow(this);
        dialog = new Dialog(this, R.style.ImageDialog);
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Bitmap bitmap;
    private int imageRequest;

    /**
     * 设置房屋图片列表
     */
    private void setImageAadater(ArrayList<PreparationDetailBean.Images> images) {
        // Three-column grid, rebuilt on each call.
        image_rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        ImagesRvAdapter mAdapter = new ImagesRvAdapter(ReportAuditDetailsActivity.this, R.layout.item_report_audit_images, images);
        image_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Each tap takes a new sequence number, so a download that finishes late can tell
                // whether it is still the latest.
                final int request = ++imageRequest;
                // Clearing bitmap and the view at once stops a save, and the dialog, from using
                // the previous image while the new one loads.
                bitmap = null;
                mImageView.setImageBitmap(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a plain worker thread because it fetches the thumbnail over the
                        // network from Config.imgUrl plus the item's path.
                        Bitmap loaded = CommonManager.returnBitmap(Config.imgUrl + images.get(position).getThumb_img());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Applies the result only if no newer tap happened. For example,
                                // if image A is tapped (request 1) and then B (request 2), A's
                                // late result fails 1 == 2 and is dropped.
                                if (request == imageRequest) {
                                    bitmap = loaded;
                                    mImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }).start();
                // The dialog is set up and shown right away, so it first appears empty and fills
                // in when the download lands.
                dialog.setContentView(mImageView);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                // -1 for both sizes is MATCH_PARENT, making the dialog full screen.
                dialog.getWindow().setLayout(-1, -1);
                // A tap hides any open save popup before closing the dialog and clears the image
                // so it does not flash on the next open.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (window != null && window.isDisplay()) {
                            window.hidePopupWindow();
                        }
                        dialog.dismiss();
                        mImageView.setImageBitmap(null);
                    }
                });
                // A long press opens a full-screen popup with save and cancel actions.
                mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        View v = window.setView(R.layout.save_image);
                        window.createWindow(0, 0, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        window.PopupWindow();
                        v.findViewById(R.id.save_linear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Storage permissions are requested with request code 1, and the
                                // outcome comes back through onRequestPermissionsResult.
                                MPermissionUtils.requestPermissionsResult(ReportAuditDetailsActivity.this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // A save made while the download is still pending finds
                                        // bitmap null and reports failure; the file name is the
                                        // current time in milliseconds.
                                        boolean result = bitmap != null && CommonManager.saveImageToGallery(ReportAuditDetailsActivity.this, bitmap, "" + System.currentTimeMillis());
                                        if (result) {
                                            ToastUtil.showToast(ReportAuditDetailsActivity.this, "保存成功！");
                                        } else {
                                            ToastUtil.showToast(ReportAuditDetailsActivity.this, "保存失败，请检查是否开启权限！");
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(ReportAuditDetailsActivity.this);
                                    }
                                });
                                // The popup closes right after the permission request, without
                                // waiting for its result.
                                window.hidePopupWindow();
                            }
                        });
                        v.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.hidePopupWindow();
                            }
                        });
                        // Returning true consumes the long press, so the tap listener does not
                        // also close the dialog when the finger lifts.
                        return true;
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every permission result to MPermissionUtils, the helper the save action used to
        // make its request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
