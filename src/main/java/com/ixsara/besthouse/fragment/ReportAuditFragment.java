/*
 * Lists report records for review in a paged RecyclerView, one server query per tab code, with
 * pull-to-refresh and load-more. A batch mode lets the user tick rows and then approve them, open
 * CauseActivity for them, or share them as WeChat text. getInfo, getRefreshInfo and
 * getLoadMoreInfo all append into data, and each reads the offset field at response time to decide
 * whether to clear the list first; each success rebuilds the adapter through initData. checkList
 * maps positions in data to tick state and is read by getParmsid and getWxString, while isTure
 * marks a pending request and blocks tab changes and the approve confirm.
 */
package com.ixsara.besthouse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.CauseActivity;
import com.ixsara.besthouse.activities.details.ReportAuditDetailsActivity;
import com.ixsara.besthouse.adapter.recycleradapter.ReportAuditRvAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.widget.MyDialog;
import com.rent.zona.commponent.base.BaseFragment;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mTitleBar and sendRequest are not declared here, so they come from BaseFragment; each request in
 * this class passes sendRequest a service call plus a success and an error callback, and updates
 * views only from those callbacks.
 */
public class ReportAuditFragment extends BaseFragment {
    @BindView(R.id.layout_bbsh_rl_iv01)
    RelativeLayout layoutBbshRlIv01;
    @BindView(R.id.layout_bbsh_rl_iv02)
    RelativeLayout layoutBbshRlIv02;
    @BindView(R.id.layout_bbsh_rl_iv03)
    RelativeLayout layoutBbshRlIv03;
    @BindView(R.id.layout_bbsh_rl_iv04)
    RelativeLayout layoutBbshRlIv04;
    @BindView(R.id.layout_bbsh_tv01)
    TextView layoutBbshTv01;
    @BindView(R.id.layout_bbsh_tv02)
    TextView layoutBbshTv02;
    @BindView(R.id.layout_bbsh_tv03)
    TextView layoutBbshTv03;
    @BindView(R.id.layout_bbsh_tv04)
    TextView layoutBbshTv04;
    Unbinder unbinder;
    @BindView(R.id.fragment_bbsh_rv)
    RecyclerView fragmentBbshRv;
    private ReportAuditRvAdapter mReportAuditRvAdapter;
    /**
     * isTure is set true when a list or audit request starts and false in its success and error
     * callbacks; tab clicks and the dialog's confirm refuse to act while it is true.
     */
    private boolean isTure = false;

    public static long lastRefreshTime;
    @BindView(R.id.show_loading)
    RelativeLayout show_loading;
    @BindView(R.id.show_updating_search)
    RelativeLayout show_updating_search;
    @BindView(R.id.sraf_rl)
    SmartRefreshLayout xrefresh;

    /**
     * limit is the page size sent with each list request, and the multiplier that turns offset
     * into a row offset when loading more.
     */
    private int limit = Config.limit;
    /**
     * offset counts pages already loaded for the current tab, not rows. Success callbacks
     * increment it, and a tab switch, refresh, detail result or audit resets it to zero, which the
     * callbacks read as "replace the list".
     */
    private int offset = 0;
    /**
     * count is the total taken from the first row of a first-page response, and load-more compares
     * it with offset * limit. Example: with limit 10 and count 25, pages start at rows 0, 10 and
     * 20; offset is then 3, and 25 > 30 fails, so loading stops.
     */
    private int count;
    private boolean isQuxiao = true;// "取消"的状态
    /**
     * titleTag is the tab code, 1 to 8, sent as a string with each list request and passed to the
     * detail screen; tab 02 and its first sub-tab both use 2, and the other sub-tabs use 5 to 8.
     */
    private int titleTag = 1;
    /**
     * Holds the comma-joined ids last built by getParmsid; the approve dialog reads this field
     * rather than rebuilding it.
     */
    private String prams_id = "";
    /**
     * Scratch buffer for one load-more page before it is appended to data.
     */
    private ArrayList<AuditListInfo> mList = new ArrayList<>();
    @BindView(R.id.fragment_bbsh_rl01)
    RelativeLayout fragmentBbshRl01;
    @BindView(R.id.fragment_bbsh_rl02)
    RelativeLayout fragmentBbshRl02;
    @BindView(R.id.layout_bbsh_rl_iv21)
    RelativeLayout layoutBbshRlIv21;
    @BindView(R.id.layout_bbsh_tv21)
    TextView layoutBbshTv21;
    @BindView(R.id.layout_bbsh_rl_iv22)
    RelativeLayout layoutBbshRlIv22;
    @BindView(R.id.layout_bbsh_tv22)
    TextView layoutBbshTv22;
    @BindView(R.id.layout_bbsh_rl_iv23)
    RelativeLayout layoutBbshRlIv23;
    @BindView(R.id.layout_bbsh_tv23)
    TextView layoutBbshTv23;
    @BindView(R.id.layout_bbsh_rl_iv24)
    RelativeLayout layoutBbshRlIv24;
    @BindView(R.id.layout_bbsh_tv24)
    TextView layoutBbshTv24;
    @BindView(R.id.layout_bbsh_rl_iv25)
    RelativeLayout layoutBbshRlIv25;
    @BindView(R.id.layout_bbsh_tv25)
    TextView layoutBbshTv25;
    @BindView(R.id.isAllChecked_ck)
    CheckBox isAllCheckedCk;
    @BindView(R.id.wxbb_or_plfs_tv01)
    TextView wxbbOrPlfsTv01;
    @BindView(R.id.wxbb_or_plfs_tv02)
    TextView wxbbOrPlfsTv02;
    @BindView(R.id.wxbb_or_plfs_tv03)
    TextView wxbbOrPlfsTv03;
    @BindView(R.id.bbsh_piliang_rl)
    RelativeLayout bbshPiliangRl;
    private Boolean isCheck01 = false;//  是否需要显示多选框
    private Boolean isAllChecked = false;//  是否需要多选框显示"全选"
    private HashMap<Integer, Boolean> checkList = new HashMap<>();// 保存多选框选择状态
    /**
     * All rows loaded for the current tab, in display order. The adapter, checkList positions,
     * getParmsid and getWxString all index into it, so rows are only appended or cleared as a
     * whole.
     */
    private ArrayList<AuditListInfo> data = new ArrayList<>();
    private static IWXAPI wxApi;
    private static final String APP_ID = Config.wechatAppId;
    /**
     * Share text rebuilt by getWxString from the ticked rows just before sharing.
     */
    private String WXString = "";
    private WeChatShareUtil weChatShareUtil;
    /**
     * ButterKnife.bind must run before initViews, because initViews touches the bound views and
     * starts the first request; the unbinder is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bbsh, container, false);
        // 初始化butterKnife
        unbinder = ButterKnife.bind(this, root);
        weChatShareUtil = WeChatShareUtil.getInstance(getContext());
        initViews(root);
        initTitleBar();
        return root;
    }

    /**
     * Shows the main tab row and hides the sub-tab row, wires pull-to-refresh and load-more, and
     * loads the first page of the current tab. It then takes over click handling for the third
     * batch button.
     */
    private void initViews(View root) {
        fragmentBbshRv.setVisibility(View.VISIBLE);
        mTitleBar = root.findViewById(R.id.titlebar);
        /**
         * 显示初始化
         */
        fragmentBbshRl01.setVisibility(View.VISIBLE);
        fragmentBbshRl02.setVisibility(View.GONE);
        // Refresh restarts at page zero. finishRefresh(1000) ends the spinner after a fixed delay
        // rather than waiting for the response, and because offset is zero that response later
        // replaces data.
        xrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getRefreshInfo(titleTag, offset);
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
                xrefresh.finishRefresh(1000);
            }
        });

        xrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset pages are loaded, so about offset * limit rows exist locally; more are
                // requested only while the server total is larger, otherwise load-more ends
                // immediately.
                if (count > offset * limit) {
                    getLoadMoreInfo(titleTag, offset);
                } else {
                    xrefresh.finishLoadMore(0);
                }
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
            }
        });
        getInfo(titleTag, offset);
        // This listener is set after ButterKnife.bind, so it replaces the bound one on this view.
        // In share mode the ticked rows are sent as WeChat text; otherwise the click goes on to
        // onViewClicked, which opens CauseActivity.
        wxbbOrPlfsTv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is set by the title bar's batch button: "批量发送" on tabs other than 1,
                // and "无效报备" on tab 1.
                if (wxbbOrPlfsTv03.getText().toString().trim().equals("批量发送")) {
                    if (data == null || data.size() == 0) {
                        ToastUtil.showToast(getContext(), "分享内容为空");
                        return;
                    }
                    getWxString();
                    if (WXString.isEmpty()) {
                        ToastUtil.showToast(getContext(), "分享内容为空");
                        return;
                    }
                    // A false result from shareText is reported to the user as WeChat not being
                    // found.
                    if (!weChatShareUtil.shareText(WXString, 0)) {
                        ToastUtil.showToast(getContext(), "没有检测到微信");
                    }
                } else {
                    onViewClicked(view);
                }
            }
        });

    }

    /**
     * Reloads the first page for pull-to-refresh without the full-screen loading view; an empty
     * result shows a toast instead of the empty view that getInfo uses. The offset argument goes
     * to the server as given, and the refresh listener passes 0.
     */
    private void getRefreshInfo(int titleTag, int offset) {
        isTure = true;
        fragmentBbshRv.setVisibility(View.VISIBLE);
        show_loading.setVisibility(View.GONE);
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .AuditList(ParamsManager.getInstance().getUser().getUser_id(), titleTag + "", limit, offset),
                response -> {
                    // This local mList shadows the field. Only the first row's count is read, so
                    // an empty page leaves the previous total in place.
                    ArrayList<AuditListInfo> mList = response.data;
                    if (mList != null && mList.size() != 0) {
                        count = mList.get(0).getCount();
                    }
                    show_loading.setVisibility(View.GONE);
                    isTure = false;
                    // The callback reads the field, not the parameter, so it sees the offset at
                    // response time. Zero means this is the first page and the old rows and
                    // ticks are dropped.
                    if (ReportAuditFragment.this.offset == 0) {
                        data.clear();
                        isAllCheckedCk.setChecked(false);
                        checkList.clear();
                        if (mReportAuditRvAdapter != null) {
                            mReportAuditRvAdapter.notifyDataSetChanged();
                        }
                    }
                    if (response != null) {
                        data.addAll(response.data);
                        if (data != null && data.size() != 0) {
                            initData(data);
                            // Inside the lambda this is the fragment, so this.offset is the field;
                            // it advances by one page only when the list holds rows.
                            this.offset++;
                        } else {
                            ToastUtil.showToast(getActivity(), "没有数据");
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "没有数据");
                    }
                }, error -> {
                    isTure = false;
                });
    }

    /**
     * Appends the next page. The row offset sent is the field offset times limit, not the offset
     * argument; with limit 10 and two pages loaded, it asks for rows from 20. count is not updated
     * here.
     */
    private void getLoadMoreInfo(int titleTag, int offset) {
        isTure = true;
        show_loading.setVisibility(View.GONE);
        fragmentBbshRv.setVisibility(View.VISIBLE);
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .AuditList(ParamsManager.getInstance().getUser().getUser_id(), titleTag + "", limit, ReportAuditFragment.this.offset * limit),
                response -> {
                    show_loading.setVisibility(View.GONE);
                    isTure = false;
                    if (ReportAuditFragment.this.offset == 0) {
                        data.clear();
                        isAllCheckedCk.setChecked(false);
                        checkList.clear();
                        xrefresh.finishLoadMore(1000);
                    }
                    if (response != null) {
                        // The page is copied through the mList field and appended to data, so
                        // checkList positions for earlier rows keep pointing at the same items.
                        mList.clear();
                        mList.addAll(response.data);
                        data.addAll(mList);
                        if (mList != null && mList.size() != 0) {
                            // On an empty page, a null response or an error, finishLoadMore(0)
                            // ends the footer at once; a page with rows ends it after a second.
                            initData(data);
                            this.offset++;
                            xrefresh.finishLoadMore(1000);
                        } else {
                            xrefresh.finishLoadMore(0);
                        }
                    } else {
                        xrefresh.finishLoadMore(0);
                    }
                }, error -> {
                    isTure = false;
                    xrefresh.finishLoadMore(0);
                });
    }

    /**
     * The right "批量" button toggles batch mode, and tabs 3 and 4 have none. On tab 1 all three
     * action buttons show; on other tabs only the third shows, as the share action. The labels are
     * set before the empty check, so they change even when the list is empty and batch mode is not
     * entered.
     */
    private void initTitleBar() {
        mTitleBar.setTitle("报备审核");
        //设置字体颜色
        mTitleBar.setTitleColor(ContextCompat.getColor(getActivity(), com.rent.zona.commponent.R.color.text_strong));
        mTitleBar.setRightBar("批量", v -> {
            if (titleTag == 3 || titleTag == 4) {
                return;
            }
            if (titleTag == 1) {
                wxbbOrPlfsTv01.setVisibility(View.VISIBLE);
                wxbbOrPlfsTv02.setVisibility(View.VISIBLE);
                wxbbOrPlfsTv03.setText("无效报备");
            }
            if (titleTag != 1) {
                wxbbOrPlfsTv01.setVisibility(View.INVISIBLE);
                wxbbOrPlfsTv02.setVisibility(View.INVISIBLE);
                wxbbOrPlfsTv03.setText("批量发送");
            }
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(getContext(), "列表数据为空");
                return;
            }
            // isQuxiao true means batch mode is off. Entering batch mode shows the action bar and,
            // through isCheck01, the row checkboxes, and turns the button into "取消". Each tap
            // flips the flag.
            if (isQuxiao) {
                mTitleBar.setRightBar("取消");
                bbshPiliangRl.setVisibility(View.VISIBLE);
                isCheck01 = true;
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
            } else {
                mTitleBar.setRightBar("批量");
                bbshPiliangRl.setVisibility(View.GONE);
                isCheck01 = false;
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
            }
            isQuxiao = !isQuxiao;
        });
    }

    /**
     * Called with data after every successful page, so each call sets a new layout manager,
     * rebuilds the adapter and re-registers the select-all listener. Every caller passes data, so
     * the listener's captured list grows with later pages and select-all covers all loaded rows.
     */
    private void initData(final List<AuditListInfo> list) {
        fragmentBbshRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (list != null && list.size() != 0) {
            setAdapter(list);
        } else {
            ToastUtil.showToast(getContext(), "数据为空");
        }
        isAllCheckedCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    isAllChecked = true;
                    // Select-all rebuilds checkList with one entry per position, all set to the
                    // same value. For example, 12 loaded rows give keys 0 to 11, all true;
                    // clearing the box sets them all false rather than removing them.
                    checkList.clear();
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            checkList.put(i, true);
                        }
                    }
                    if (mReportAuditRvAdapter != null) {
                        mReportAuditRvAdapter.notifyDataSetChanged();
                    }
                } else {
                    isAllChecked = false;
                    checkList.clear();
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            checkList.put(i, false);
                        }
                    }
                    if (mReportAuditRvAdapter != null) {
                        mReportAuditRvAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter over the given list. convert fills each row's text and, in batch mode,
     * its checkbox; row clicks open the detail screen.
     */
    private void setAdapter(final List<AuditListInfo> list) {
        mReportAuditRvAdapter = null;
        mReportAuditRvAdapter = new ReportAuditRvAdapter(getActivity(), R.layout.item_repor_audit, list) {
            @Override
            protected void convert(BaseViewHolder holder, Object item, int position) {
                AuditListInfo info = (AuditListInfo) item;
                holder.setText(R.id.customerName, info.getName());
                holder.setText(R.id.customerGender, info.getSex());
                holder.setText(R.id.phoneNumber, info.getTel());
                holder.setText(R.id.houseType, info.getHouseType());
                holder.setText(R.id.houseName, info.getTitle());
                holder.setText(R.id.daishenhe_tv, info.getStatus());
                holder.setText(R.id.grade, info.getGrade());
                // The listener is removed before setChecked. Otherwise, restoring a recycled row's
                // box would fire the listener left from that view's earlier position and write
                // into checkList under the wrong key.
                CheckBox isReportCKB = (CheckBox) holder.getView().findViewById(R.id.repor_audit_ck);
                // In batch mode, a row's box shows its own entry in checkList. Outside batch mode
                // the status text takes its place.
                isReportCKB.setOnCheckedChangeListener(null);
                if (isCheck01) {
                    holder.setTextVisOrGone(R.id.daishenhe_tv, false);
                    isReportCKB.setVisibility(View.VISIBLE);
                    if (Boolean.TRUE.equals(checkList.get(position))) {
                        isReportCKB.setChecked(true);
                    } else {
                        isReportCKB.setChecked(false);
                    }
                } else {
                    holder.setTextVisOrGone(R.id.daishenhe_tv, true);
                    isReportCKB.setVisibility(View.INVISIBLE);
                }
                // The new listener captures this row's position, so taps record state keyed by the
                // row's index in data, which getParmsid and getWxString later map back to items.
                isReportCKB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            checkList.put(position, true);
                        } else {
                            checkList.put(position, false);
                        }
                    }
                });
            }
        };
        fragmentBbshRv.setAdapter(mReportAuditRvAdapter);
        if (mReportAuditRvAdapter != null) {
            mReportAuditRvAdapter.notifyDataSetChanged();
        }
        mReportAuditRvAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // The check covers all eight tab codes this class sets, so a row click opens
                // ReportAuditDetailsActivity with the row, the tab and both ids. Request code 1443
                // is matched in onActivityResult.
                if (titleTag == 4 || titleTag == 3 || titleTag == 1 || titleTag == 2 || titleTag == 5 || titleTag == 6 || titleTag == 7 || titleTag == 8) {
                    list.get(position).getId();
                    Intent intent = new Intent(getActivity(), ReportAuditDetailsActivity.class);
                    intent.putExtra("data", (Serializable) list.get(position));
                    intent.putExtra("title_tag", titleTag);
                    intent.putExtra("prams_id", list.get(position).getId() + "");
                    intent.putExtra("perparation_audit_id", list.get(position).getPerparation_audit_id());
                    startActivityForResult(intent, 1443);
                }
            }
        });
    }

    /**
     * Only result code 1627 from the detail screen triggers a reload. offset is reset first, so
     * the response replaces data and clears the ticks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1443) {
            if (resultCode == 1627) {
                offset = 0;
                getInfo(titleTag, offset);
            }
        }
    }

    /**
     * unbind matches the bind in onCreateView; ButterKnife clears the bound view fields here, so
     * they must not be used afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * While a request is pending, tab clicks are refused with a toast. Otherwise they set
     * titleTag, restyle the tabs (which also resets offset to zero) and load the first page. The
     * three action buttons work on the ticked rows.
     */
    @OnClick({R.id.layout_bbsh_tv01, R.id.layout_bbsh_tv02, R.id.layout_bbsh_tv03, R.id.layout_bbsh_tv04, R.id.layout_bbsh_tv21
            , R.id.layout_bbsh_tv22, R.id.layout_bbsh_tv23, R.id.layout_bbsh_tv24, R.id.layout_bbsh_tv25, R.id.wxbb_or_plfs_tv01,
            R.id.wxbb_or_plfs_tv02, R.id.wxbb_or_plfs_tv03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bbsh_tv01:
                if (!isTure) {
                    titleTag = 1;
                    setTvColorAndIv(layoutBbshTv01, layoutBbshRlIv01);
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv02:
                if (!isTure) {
                    titleTag = 2;
                    setTvColorAndIv(layoutBbshTv02, layoutBbshRlIv02);
                    // Choosing tab 02 also selects its first sub-tab, which shares code 2.
                    setTvColorAndIv02(layoutBbshTv21, layoutBbshRlIv21);
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv03:
                if (!isTure) {
                    titleTag = 3;
                    setTvColorAndIv(layoutBbshTv03, layoutBbshRlIv03);
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv04:
                if (!isTure) {
                    titleTag = 4;
                    setTvColorAndIv(layoutBbshTv04, layoutBbshRlIv04);
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv21:
                if (!isTure) {
                    titleTag = 2;
                    setTvColorAndIv02(layoutBbshTv21, layoutBbshRlIv21);
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv22:
                // Unlike setTvColorAndIv, the sub-tab helper does not leave batch mode. It does
                // reset offset, so the ticks are cleared when the new first page arrives.
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv22, layoutBbshRlIv22);
                    titleTag = 5;
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv23:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv23, layoutBbshRlIv23);
                    titleTag = 6;
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv24:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv24, layoutBbshRlIv24);
                    titleTag = 7;
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv25:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv25, layoutBbshRlIv25);
                    titleTag = 8;
                    getInfo(titleTag, offset);
                } else {
                    com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.wxbb_or_plfs_tv01:
                // getParmsid must run before the dialog, because the dialog's confirm sends the
                // prams_id field it fills, with audit type 2.
                getParmsid();
                setDailog(2, "审核通过", "是否确定");
                break;
            case R.id.wxbb_or_plfs_tv02:
                // CauseActivity gets the ids as a string and a type, 3 here and 4 below. It is
                // started without a result, so this list is not reloaded when it finishes.
                Intent intentx = new Intent(getActivity(), CauseActivity.class);
                intentx.putExtra("type", 3);
                intentx.putExtra("prams_id", getParmsid());
                startActivity(intentx);
                break;
            case R.id.wxbb_or_plfs_tv03://无效报备/批量发送
                Intent intenty = new Intent(getActivity(), CauseActivity.class);
                intenty.putExtra("type", 4);
                intenty.putExtra("prams_id", getParmsid() + "");
                startActivity(intenty);
                break;
        }
    }

    /**
     * Collects the positions whose tick is true, maps each to its id in data and joins the ids
     * with commas, with no trailing comma. Ticks at positions 0 and 2 with ids 7 and 9 give "7,9",
     * in HashMap iteration order. No ticks give an empty string, and the result is also stored in
     * prams_id.
     */
    private String getParmsid() {
        prams_id = "";
        ArrayList<String> postionList = new ArrayList<>();//保存多选框选择的position
        Iterator iter = checkList.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Integer key = (Integer) entry.getKey();
            Boolean val = (Boolean) entry.getValue();
            if (val) {
                postionList.add(key + "");
            }
        }
        for (int i = 0; i < postionList.size(); i++) {
            int id = data.get(Integer.parseInt(postionList.get(i))).getId();
            String str = "";
            String not = "";
            if (i == postionList.size() - 1) {
                str = not;
            } else {
                str = ",";
            }
            prams_id += id + str;
        }
        return prams_id;
    }

    /**
     * Highlights one of the five sub-tabs and shows only its indicator. It resets offset to zero
     * so the next response replaces the list.
     */
    private void setTvColorAndIv02(TextView tv, RelativeLayout iv) {
        offset = 0;
        layoutBbshTv21.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv22.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv23.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv24.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv25.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        tv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
        layoutBbshRlIv21.setVisibility(View.GONE);
        layoutBbshRlIv22.setVisibility(View.GONE);
        layoutBbshRlIv23.setVisibility(View.GONE);
        layoutBbshRlIv24.setVisibility(View.GONE);
        layoutBbshRlIv25.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same for the four main tabs and shows the sub-tab row only for tab 02. It also
     * leaves batch mode by restoring the title button, hiding the action bar and resetting
     * isQuxiao and isCheck01.
     */
    private void setTvColorAndIv(TextView tv, RelativeLayout iv) {
        offset = 0;
        layoutBbshTv01.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv02.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv03.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv04.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.text_color_size_14));
        tv.setTextColor(getResources().getColor(com.rent.zona.commponent.R.color.f35d14));
        layoutBbshRlIv01.setVisibility(View.GONE);
        layoutBbshRlIv02.setVisibility(View.GONE);
        layoutBbshRlIv03.setVisibility(View.GONE);
        layoutBbshRlIv04.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        if (tv.getId() == layoutBbshTv02.getId()) {
            fragmentBbshRl02.setVisibility(View.VISIBLE);
        } else {
            fragmentBbshRl02.setVisibility(View.GONE);
        }
        mTitleBar.setRightBar("批量");
        bbshPiliangRl.setVisibility(View.GONE);
        isQuxiao = true;
        isCheck01 = false;
    }

    /**
     * Confirms a batch action. Only the Dlg_Yes button acts here: it sends PostInfo with the given
     * type and the current prams_id, unless a request is pending.
     */
    private void setDailog(final int type, String title, String content) {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.dialog, title, content, "确定", "取消", new MyDialog.MyDialogListener() {
            @Override
            public void OnClick(View view) {
                switch (view.getId()) {
                    case R.id.Dlg_Yes:// 确认
                        if (!isTure) {//判断是否有数据正在加载
                            PostInfo(type, prams_id, "");
                        } else {
                            com.ixsara.besthouse.utils.ToastUtil.showToastShort(getActivity(), "正在请求数据中...");
                        }
                        break;
                }
            }
        });
        myDialog.show();
    }

    /**
     * Loads a tab's first page behind the full-screen loading view, sending the offset argument as
     * given. Rows and ticks are cleared when the field offset is zero at response time, and
     * show_updating_search is shown when the result is empty or the request fails.
     */
    public void getInfo(int titleTag, int offset) {
        isTure = true;
        fragmentBbshRv.setVisibility(View.VISIBLE);
        show_loading.setVisibility(View.VISIBLE);
        show_updating_search.setVisibility(View.GONE);
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .AuditList(ParamsManager.getInstance().getUser().getUser_id(), titleTag + "", limit, offset),
                response -> {
                    ArrayList<AuditListInfo> mList = response.data;
                    if (mList != null && mList.size() != 0) {
                        count = mList.get(0).getCount();
                    }
                    isTure = false;
                    show_loading.setVisibility(View.GONE);
                    if (ReportAuditFragment.this.offset == 0) {
                        data.clear();
                        // setChecked(false) can fire the select-all listener registered by
                        // initData, which fills checkList with false entries. checkList.clear()
                        // runs after it, so the map ends empty.
                        isAllCheckedCk.setChecked(false);
                        checkList.clear();
                        if (mReportAuditRvAdapter != null) {
                            mReportAuditRvAdapter.notifyDataSetChanged();
                        }
                    }
                    if (response != null) {
                        show_updating_search.setVisibility(View.GONE);
                        data.addAll(response.data);
                        if (data != null && data.size() != 0) {
                            initData(data);
                            this.offset++;
                        } else {
                            show_updating_search.setVisibility(View.VISIBLE);
                        }
                    } else {
                        show_updating_search.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    isTure = false;
                    show_loading.setVisibility(View.GONE);
                    show_updating_search.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Sends the Audit call with the user id, action type, comma-joined ids and a text argument,
     * which the dialog passes as empty. Success reloads the current tab from page zero; failure
     * shows a toast.
     */
    public void PostInfo(int type, String prams_id, String toString) {
        isTure = true;
        show_loading.setVisibility(View.VISIBLE);
        show_updating_search.setVisibility(View.GONE);
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .Audit(ParamsManager.getInstance().getUser().getUser_id(), type, prams_id, toString),
                response -> {
                    isTure = false;
                    offset = 0;
                    getInfo(titleTag, offset);
                    show_loading.setVisibility(View.GONE);
                }, error -> {
                    isTure = false;
                    show_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), "操作失败");
                });
    }

    private void regToWx() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    private void FenXiang(final String text, final int id) {
        WXTextObject textObject = new WXTextObject();     //初始化一个WXTextObject对象，填写分享的文本内容
        textObject.text = text;
        final WXMediaMessage msg = new WXMediaMessage(); //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        msg.mediaObject = textObject;
        msg.description = text;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());   //构造一个Req
        req.message = msg;
        req.scene = id == 0 ? 0 : 1;   //0 发送给好友，1 发送到朋友圈
        wxApi.sendReq(req);
    }

    /**
     * Builds one text block per ticked row from data, separated by blank lines. An empty selection
     * leaves WXString empty, which the share button treats as nothing to share.
     */
    private void getWxString() {
        WXString = "";
        for (Map.Entry<Integer, Boolean> entry : checkList.entrySet()) {
            Integer key = entry.getKey();
            boolean val = entry.getValue();
            if (val) {
                WXString += "报备楼盘:" + data.get(key).getTitle()
                        + "\n客户姓名:" + data.get(key).getName()
                        + "\n客户电话:" + data.get(key).getTel()
                        + "\n渠道公司:示例公司"
                        + "\n业务员姓名:" + data.get(key).getLookUser()
                        + "\n业务员电话:" + data.get(key).getLookTel()
                        + "\n预计带访时间:" + data.get(key).getLookTime()
                        + "\n\n";
            }
        }
    }
}
