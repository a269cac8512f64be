/*
 * Shows one viewing report passed in by launch and lets the user move it through review and the
 * later sale steps. onCreate copies the item's details into text rows. initStatusView then turns
 * the item's status text into which operation row is visible, which progress steps are selected
 * and what the single operation button reads; for statuses after review it also loads the log
 * list. onViewClicked confirms each action in a MenDianDialog: pass and the operation steps send
 * an audit request at once, while reject and invalid first open ReasonActivity and send theirs
 * from onActivityResult. Each successful request rewrites the status text and calls initStatusView
 * again, so the screen is redrawn from that text alone.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.dlg.CommonDialog;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class StationLookDetailActivity extends BaseActivity {


    /**
     * Callers must start the screen through this method, or put a LookReviewItem under the same
     * "extra_lookitem" key, because onCreate reads it back by that key and dereferences it without
     * a null check.
     */
    public static void launch(Context c, LookReviewItem item) {
        final Intent intent = new Intent(c, StationLookDetailActivity.class);
        intent.putExtra("extra_lookitem", item);
        c.startActivity(intent);
    }

    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.review_reject)
    CommonButton reviewReject;
    @BindView(R.id.review_pass)
    CommonButton reviewPass;
    @BindView(R.id.review_invalid)
    CommonButton reviewInvalid;
    @BindView(R.id.review_invalid2)
    CommonButton reviewInvalid2;
    @BindView(R.id.review_operation)
    CommonButton reviewOperation;
    @BindView(R.id.houst_source_tv)
    TextView houstSourceTv;
    @BindView(R.id.look_time_tv)
    TextView lookTimeTv;
    @BindView(R.id.customer_name_tv)
    TextView customerNameTv;
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;
    @BindView(R.id.customer_sex_tv)
    TextView customerSexTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.look_person_name_tv)
    TextView lookPersonNameTv;
    @BindView(R.id.look_person_phone_tv)
    TextView lookPersonPhoneTv;
    /**
     * The item being shown. Its status text is the screen's only state: the request callbacks
     * change it with setStatus and initStatusView reads it back, so both must use exactly the same
     * strings.
     */
    LookReviewItem mBean;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.operation_layout1)
    LinearLayout operationLayout1;
    @BindView(R.id.operation_layout2)
    LinearLayout operationLayout2;
    @BindView(R.id.look_iv)
    ImageView lookIv;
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
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;

    @BindView(R.id.progress_log_layout)
    LinearLayout progressLogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBean = getIntent().getParcelableExtra("extra_lookitem");
        setContentView(R.layout.activity_station_look_detail);
        // bind must follow setContentView, because it looks up each @BindView id in the inflated
        // layout, and a required view that is not there makes it throw.
        ButterKnife.bind(this);
        appTitleBar.setTitle("带看详情");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // These detail rows are filled once; later status changes redraw only the status views,
        // not these rows.
        houstSourceTv.setText(mBean.getTitle());
        // Appending an empty string turns the look time into text. If the value is numeric, this
        // keeps the int overload of setText from taking it as a string resource id.
        lookTimeTv.setText(mBean.getLookTime() + "");
        customerNameTv.setText(mBean.getName());
        customerPhoneTv.setText(mBean.getTel());
        customerSexTv.setText(mBean.getSex());
        levelTv.setText(mBean.getGrade());
        lookPersonNameTv.setText(mBean.getLookUser());
        lookPersonPhoneTv.setText(mBean.getLookTel());
        mPromptDlg = new CommonDialog(this);
        // Runs last, after the views are bound and filled, because it changes their visibility and
        // may start the log request.
        initStatusView();
    }

    /**
     * Maps the status text to 0..6. Any other text, including "审核驳回" and "无效报备" set after a reject
     * or invalid result, takes the default branch: no operation is offered and no log request is
     * made.
     */
    private void initStatusView() {
        // For example "已带看" gives 3, which shows the second operation row, sets the button to
        // "确认认购" and marks the first progress step.
        int status = -1;
        switch (mBean.getStatus()) {
            case "待审核":
                status = 0;
                break;
            case "审核通过":
                status = 1;
                break;
            case "未带看":
                status = 2;
                break;
            case "已带看":
                status = 3;
                break;
            case "已认购":
                status = 4;
                break;
            case "已签约":
                status = 5;
                break;
            case "已结佣":
                status = 6;
                break;
            default:
                break;
        }

        // Only statuses 1 to 6 load the log. Status 0 and unmatched text clear this flag, so a
        // pending or ended report sends no log request.
        boolean isServiceLog = true;
        switch (status) {
            // Pending review shows the first operation row and hides the second; progressLayout
            // keeps whatever visibility it already has.
            case 0: //待审核
                operationLayout1.setVisibility(View.VISIBLE);
                operationLayout2.setVisibility(View.GONE);
                isServiceLog = false;
                break;
            // Statuses 1 and 2 give the same view: the button reads "确认带看", which onViewClicked
            // maps to op 0, and no progress step is marked yet.
            case 1://审核通过
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认带看");
                break;
            case 2://已审核未带看
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认带看");
                break;
            // From here on, each status marks its own progress step plus every earlier one, and
            // the button names the next step. For example, 4 selects the look and buy steps and
            // offers "确认签约".
            case 3://已带看
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认认购");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                break;
            case 4://已认购
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认签约");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                buyLine.setSelected(true);
                buyIv.setSelected(true);
                buyTv.setSelected(true);
                break;
            case 5://已签约
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认结佣");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                buyLine.setSelected(true);
                buyIv.setSelected(true);
                buyTv.setSelected(true);
                signLine.setSelected(true);
                signIv.setSelected(true);
                signTv.setSelected(true);
                break;
            // Last step: every progress step is selected and both operation rows are hidden, so no
            // further action is offered.
            case 6://已结佣
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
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
                break;
            default:
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.GONE);
                isServiceLog = false;
                break;
        }
        // The spinner shown here is dismissed only inside the response callback. Each re-run after
        // a status change requests the log again, so the list follows the new step.
        if (isServiceLog) {
            showProgress("");
            // The log is looked up by the item's getPerparation_audit_id, while every audit
            // request in this class sends getId().
            sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(mBean.getPerparation_audit_id()), response -> {
                initProgressLogView(response.data.getPreparationLogs());
                dismissProgress();
            });

        }
    }

    private void initProgressLogView(ArrayList<PreparationDetailBean.PreparationLog> logs) {
        // Clearing first keeps repeated calls from stacking old entries under new ones; with a
        // null or empty list the section stays empty.
        progressLogLayout.removeAllViews();
        if (logs == null || logs.isEmpty()) {
            return;
        }
        for (int i = 0; i < logs.size(); i++) {
            final PreparationDetailBean.PreparationLog log = logs.get(i);
            final TextView tv = new TextView(this);
            tv.setTextColor(0xff666666);
            // Each log entry becomes one plain TextView reading time, three spaces, then status,
            // in list order.
            tv.setText(log.getTime() + "   " + log.getStatus());
            progressLogLayout.addView(tv);
        }

    }


    private void operate() {
    }

    CommonDialog mPromptDlg;

    /**
     * Request codes for ReasonActivity; onActivityResult uses them to tell which audit the
     * returned reason belongs to.
     */
    public static final int REQUEST_CODE_REASON_INVALID = 11;
    public static final int REQUEST_CODE_REASON_REJECTD = 12;

    @OnClick({R.id.review_reject, R.id.review_pass, R.id.review_invalid, R.id.review_operation, R.id.review_invalid2, 2131297203})
    public void onViewClicked(View view) {
        // Clicks on ids not named in this switch fall to the default case and do nothing.
        switch (view.getId()) {
            case R.id.review_reject: {
                // In each confirmation, the left "否" button only dismisses the dialog and
                // setCanceledOnTouchOutside lets an outside touch cancel it, so a request follows
                // only from the right "是" button.
                final MenDianDialog menDianDialog = new MenDianDialog(this);
                menDianDialog.show();
                menDianDialog.setCanceledOnTouchOutside(true);
                menDianDialog.setTitleText("审核驳回");
                menDianDialog.setINfoText("是否“审核驳回”");
                menDianDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                    }
                });
                menDianDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                        // The reject is not sent here. ReasonActivity is opened for a result with
                        // the prompt text, and the request goes out from onActivityResult under
                        // REQUEST_CODE_REASON_REJECTD.
                        ReasonActivity.launch(StationLookDetailActivity.this, REQUEST_CODE_REASON_REJECTD, "请填写审核驳回原因");
                    }
                });

                break;
            }
            case R.id.review_pass: {
                final MenDianDialog menDianDialog = new MenDianDialog(this);
                menDianDialog.show();
                menDianDialog.setCanceledOnTouchOutside(true);
                menDianDialog.setTitleText("审核通过");
                menDianDialog.setINfoText("是否“审核通过”");
                menDianDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                    }
                });
                menDianDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                        showProgress("");
                        // Pass is sent at once with action code 2 and a null reason, for the
                        // current user and the item's id.
                        sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 2, mBean.getId(), null), result -> {
                            dismissProgress();
                            ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                            // After a pass the status text becomes "未带看" rather than "审核通过"; both
                            // map to the same view state, so the button reads "确认带看" either way.
                            mBean.setStatus("未带看");
                            initStatusView();
                        });
                    }
                });

                break;
            }
            // Both invalid buttons share one flow. It differs from the reject flow in its dialog
            // text and request code.
            case R.id.review_invalid:
            case R.id.review_invalid2: {
                final MenDianDialog menDianDialog = new MenDianDialog(this);
                menDianDialog.show();
                menDianDialog.setCanceledOnTouchOutside(true);
                menDianDialog.setTitleText("无效报备");
                menDianDialog.setINfoText("是否“无效报备”");
                menDianDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                    }
                });
                menDianDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menDianDialog.dismiss();
                        // As with reject, the invalid request waits for the reason and is sent
                        // from onActivityResult under REQUEST_CODE_REASON_INVALID.
                        ReasonActivity.launch(StationLookDetailActivity.this, REQUEST_CODE_REASON_INVALID, "请填写无效报备原因");
                    }
                });

                break;
            }
            case R.id.review_operation: {
                int op = -1;
                // The next step is chosen from the button's current text, which initStatusView
                // set. That label is the only link between the two methods, so a change to a label
                // there needs the same change here.
                final String text = reviewOperation.getText().toString();
                switch (text) {
                    case "确认带看":
                        op = 0;
                        break;
                    case "确认认购":
                        op = 1;
                        break;
                    case "确认签约":
                        op = 2;
                        break;
                    case "确认结佣":
                        op = 3;
                        break;
                    default:
                        op = -1;
                        break;
                }
                // The four steps differ only in their dialog titles, the action code sent (5, 6,
                // 7, 8) and the status text written on success. For example, op 1 sends 6 and sets
                // "已认购", which initStatusView turns into the button text "确认签约".
                switch (op) {
                    case 0: {
                        final MenDianDialog menDianDialog = new MenDianDialog(this);
                        menDianDialog.show();
                        menDianDialog.setCanceledOnTouchOutside(true);
                        menDianDialog.setTitleText("已带看");
                        menDianDialog.setINfoText("是否“已带看”");
                        menDianDialog.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menDianDialog.dismiss();
                            }
                        });
                        menDianDialog.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                // Action code 5; on success the item becomes "已带看" and the button
                                // moves on to "确认认购".
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 5, mBean.getId(), null), result -> {
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                                    mBean.setStatus("已带看");
                                    initStatusView();
                                });
                                menDianDialog.dismiss();
                            }
                        });

                        break;
                    }
                    case 1: {
                        final MenDianDialog menDianDialog = new MenDianDialog(this);
                        menDianDialog.show();
                        menDianDialog.setCanceledOnTouchOutside(true);
                        menDianDialog.setTitleText("已认购");
                        menDianDialog.setINfoText("是否“已认购”");
                        menDianDialog.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menDianDialog.dismiss();
                            }
                        });
                        menDianDialog.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 6, mBean.getId(), null), result -> {
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                                    mBean.setStatus("已认购");
                                    initStatusView();
                                });
                                menDianDialog.dismiss();
                            }
                        });

                        break;
                    }
                    case 2: {
                        final MenDianDialog menDianDialog = new MenDianDialog(this);
                        menDianDialog.show();
                        menDianDialog.setCanceledOnTouchOutside(true);
                        menDianDialog.setTitleText("已签约");
                        menDianDialog.setINfoText("是否“已签约”");
                        menDianDialog.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menDianDialog.dismiss();
                            }
                        });
                        menDianDialog.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                // Action code 7; on success "已签约" leaves "确认结佣" as the only next
                                // step.
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 7, mBean.getId(), null), result -> {
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                                    mBean.setStatus("已签约");
                                    initStatusView();
                                });
                                menDianDialog.dismiss();
                            }
                        });

                        break;
                    }
                    case 3: {
                        final MenDianDialog menDianDialog = new MenDianDialog(this);
                        menDianDialog.show();
                        menDianDialog.setCanceledOnTouchOutside(true);
                        menDianDialog.setTitleText("已结佣");
                        menDianDialog.setINfoText("是否“已结佣”");
                        menDianDialog.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menDianDialog.dismiss();
                            }
                        });
                        menDianDialog.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                // Action code 8 is the last step: "已结佣" hides both operation rows,
                                // so the button can't be pressed again.
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 8, mBean.getId(), null), result -> {
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                                    mBean.setStatus("已结佣");
                                    initStatusView();
                                });
                                menDianDialog.dismiss();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, as when the started activity finishes without setting one, is
        // ignored. resultCode is not read, so whether a result is handled depends only on data
        // being present.
        if (data == null)
            return;
        // getStringExtra returns null when the key is absent, and that null is then passed on as
        // the reason.
        String reason = data.getStringExtra("extra_reason");
        switch (requestCode) {
            case REQUEST_CODE_REASON_INVALID://无效
                showProgress("");
                // Invalid is action code 4, sent with the typed reason for the current user and
                // item.
                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 4, mBean.getId(), reason), result -> {
                    dismissProgress();
                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                    mBean.setStatus("无效报备");
                    initStatusView();
                });
                break;
            case REQUEST_CODE_REASON_REJECTD://驳回
                showProgress("");
                // Reject is action code 3 and also carries the reason; any other request code
                // falls to the default case and sends nothing.
                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(ParamsManager.getInstance().getUser().getUser_id(), 3, mBean.getId(), reason), result -> {
                    dismissProgress();
                    ToastUtil.showToast(StationLookDetailActivity.this, result.msg);
                    mBean.setStatus("审核驳回");
                    initStatusView();
                });
                break;
            default:
                break;
        }
    }
}
