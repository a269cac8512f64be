/*
 * Shows a list of financial products and loads product types for later use. init first builds the
 * RecyclerView and its adapter, then fires two independent signed POST requests. The product list
 * goes into the adapter and the product types into SaveCommand, and either reply may arrive first.
 * The reservation button opens ReservationActivityBase, and the back frame closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.financialproducts;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.FinancialProductsAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 金融产品
 * */
@ViewInjectLayout(R.layout.activity_financial_products)
public class FinancialProductsActivityBase extends BaseHouseActivity {
    private RecyclerView products_rv;
    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private FinancialProductsAdapter adapter;
    private Button reservation_bt;


    @Override
    public void initView() {
        products_rv = (RecyclerView) $(R.id.products_rv);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        reservation_bt = (Button) $(R.id.reservation_bt);
    }

    @Override
    public void init() {

        ToolbarHelper.addMiddleTitle(context, "金融产品", toolbar);

        // The adapter has to exist before requestData runs, because its callback writes straight
        // into it.
        initProductsRecycler();
        requestData();
        financialType();

    }

    /**
     * Fetches product types and stores them in SaveCommand rather than showing them; this screen
     * only fills that store.
     */
    private void financialType() {

        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        // The sign covers appid alone; the posted map repeats appid and adds the sign.
        String sign = CommonManager.getSign(map);

        SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("sign", sign);
        HttpOK.postHttpMap(Config.financialType, new HttpOK.HttpOkCallback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.code() == 200) {
                    String s = response.body().string().toString();
                    FinancialProductsType financialProductsType = GsonUtils.toObject(s, FinancialProductsType.class);
                    // Any status other than "y" is dropped with no message.
                    if (financialProductsType.getStatus().equals("y")) {

                        final List data = financialProductsType.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Stored on the main thread, the same thread that updates the
                                // adapter in requestData.
                                SaveCommand.setProducts(data);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-200 reply toasts the status code, e.g. "服务器响应500".
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, arrayMap);
    }

    /**
     * Loads the product list with the same appid-only signing and hands it to the adapter on the
     * main thread, where RecyclerView updates must happen.
     */
    private void requestData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        String sign = CommonManager.getSign(map);

        SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("sign", sign);

        HttpOK.postHttpMap(Config.FinancialProducts, new HttpOK.HttpOkCallback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.code() == 200) {
                    String s = response.body().string().toString();

                    FinancialProductsCommand command = GsonUtils.toObject(s, FinancialProductsCommand.class);
                    // As with product types, a status other than "y" leaves the list untouched and
                    // shows nothing.
                    if (command.getStatus().equals("y")) {

                        final List data = command.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setList(data);
                                // Redraws the whole list after setList, because no changed item
                                // ranges are tracked.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, arrayMap);
    }

    /**
     * Sets a vertical LinearLayoutManager and attaches a fresh adapter, which requestData fills
     * later.
     */
    private void initProductsRecycler() {

        products_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FinancialProductsAdapter(context);
        products_rv.setAdapter(adapter);


    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        reservation_bt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.back_frameLayout:
                finish();
                break;
            //跳转预约买房界面
            case R.id.reservation_bt:

                // Opens the reservation screen without closing this one.
                activityTo(ReservationActivityBase.class);
                break;

        }
    }
}
