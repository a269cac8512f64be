/*
 * Shows one tab of the current user's reports. init2 sets up a vertical list and its adapter, then
 * reads the tab index from the arguments and turns it into a status filter through STATUS. It asks
 * the server for the first page on an io thread. Back on the main thread, a successful reply is
 * mapped row by row into item beans and handed to the adapter in one call. A failed reply toasts
 * the server's message, and a network error calls showNetErr.
 */
package com.ixsara.besthouse.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationStatus;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportSeeingCustomerItemAdapter;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportSeeingCustomerItemBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 报备带看的一个标签页：参数 type 是标签下标（全部、待审核、未带看、未成交），列出我的报备
 */
@ViewInjectLayout(R.layout.fragment_report_type)
public class ReportTypeFragment extends BaseHouseFragment {
    /** 各标签对应的报备状态，0 为全部；未带看 = 审核通过，未成交 = 已带看 */
    public static final int[] STATUS = {0, 1, 2, 5};
    /**
     * Created in init2 before the request starts, so the subscription's callback always finds it
     * set.
     */
    private ReportSeeingCustomerItemAdapter adapter;

    @Override
    public void init2() {
        RecyclerView recyclerView = $(R.id.report_type_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportSeeingCustomerItemAdapter(context);
        recyclerView.setAdapter(adapter);
        // Without arguments the tab is 0, so status 0 is used; "type" must be 0 to 3 or
        // STATUS[tab] throws ArrayIndexOutOfBoundsException.
        int tab = getArguments() == null ? 0 : getArguments().getInt("type");
        int userId = ParamsManager.getInstance().getUser().getUser_id();
        // Only the first page is requested: Config.limit rows from offset 0, with "" as the third
        // argument; the returned disposable goes to addDisposable.
        addDisposable(CommonServiceFactory.getInstance().commonService().preparationList(userId, STATUS[tab], "", Config.limit, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply the server marks as failed shows its msg and leaves the list as it
                    // was.
                    if (!response.isSuccess()) {
                        showToast(response.msg);
                        return;
                    }
                    // Each PreparationLookBean becomes one row, with its numeric status turned
                    // into statusTypeProgress by PreparationStatus.
                    List<ReportSeeingCustomerItemBean> rows = new ArrayList<>();
                    for (PreparationLookBean b : response.data) {
                        rows.add(new ReportSeeingCustomerItemBean(b.getCustomer_name(), b.getSex(),
                                PreparationStatus.getPreparationStatus(b.getStatus()).statusTypeProgress,
                                b.getCustomer_tel(), b.getHouseTitle(), b.getHouse_type(), b.getGrade()));
                    }
                    // The finished list is passed once, after the loop, so the adapter gets all
                    // rows together.
                    adapter.setList(rows);
                }, e -> showNetErr()));
    }
}
