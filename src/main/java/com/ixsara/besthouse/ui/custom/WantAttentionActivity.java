/*
 * Collects a customer's housing wishes: a typed region, one pick per category from the adapter's
 * lists, and price and area ranges set on two dual-thumb sliders. The mode depends on whether the
 * launching intent carries extras. With extras it edits the customer record matching the passed
 * userId from SaveCommand's command list; without them it fills in a new entry from the shared
 * WantAttentionListBeanWrite list. Confirming returns every value under "wantInfo" via setResult
 * and stores the four range labels in SaveCommand, which the init methods read back on the next
 * opening. Leaving resets the shared list singleton, and init and initWidget rely on the views
 * that initView assigns.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerAttentionAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanEdit;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanWrite;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.ui.base.HouseFragmentActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.SeekBarPressure;

import java.util.List;

@ViewInjectLayout(R.layout.activity_want_attention)
public class WantAttentionActivity extends HouseFragmentActivity {

    /**
     * Sliders work in percent from 0 to 100, and a price equals percent / 100 * 1000, so 25
     * percent maps to 250.
     */
    private final int PRICE_SEEKBAR_MAX = 1000;
    /**
     * Area uses the same percent scale with a top of 300, so 50 percent maps to 150.
     */
    private final int AREA_SEEKBAR_MAX = 300;
    private Toolbar toolbar;
    private TextView sure_tv;

    private RecyclerView customer_choose_recyclerView;

    private CustomerAttentionAdapter adapter;

    /**
     * The same list object is given to the adapter, so writeSureBtn reads the entries the adapter
     * displays.
     */
    private List<PersonalTypeBean> attentionList;

    private EditText wantArea_et;

    private SeekBarPressure seekBarPressure1, seekBarPressure2;
    private TextView textView_min1, textView_max1, textView_min2, textView_max2;

    private boolean isScreen;

    private String wantArea;

    private String minPrice, maxPrice, minArea, maxArea;

    private String huxing, type, chaoxiang, zhuangxiu;

    List<HouseTypeEntity> huxingList;
    List<HouseTypeEntity> typeList;
    List<HouseTypeEntity> chaoxiangList;
    List<HouseTypeEntity> zhuangxiuList;

    private FrameLayout backFrameLayout;

    /**
     * Extras of the launching intent; non-null selects edit mode in init, in the confirm and back
     * handling and in onBackPressed.
     */
    private Bundle bundle;

    /**
     * Edit-mode counterpart of attentionList, taken from the WantAttentionListBeanEdit singleton
     * for userId and shared with the adapter.
     */
    private List<PersonalTypeBean> attentionListEdit;

    /**
     * Read from the extras; keys both the customer record lookup and the per-user edit list
     * singleton.
     */
    private int userId;

    /**
     * The last record in SaveCommand's command list whose id equals userId, found in editInitData.
     */
    private customerResultCode.data.CustomerCommand customerCommand;

    private List<String> chooseList;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.sure_tv:
                // Edit and write mode confirm differently, mainly in which SaveCommand slots
                // receive the ranges.
                if (bundle != null) {
                    editSureBtn();
                } else {
                    writeSureBtn();

                }
                break;
            case R.id.back_frameLayout:
                if (bundle != null) {
                    finish();
                    // Replaces the shared edit list with a fresh one from initList, so choices
                    // left unconfirmed here are not kept in the singleton.
                    WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(WantAttentionListBeanEdit.initList(userId));
                } else {
                    finish();
                    // Same reset for write mode, using the shared write list.
                    WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
                }

                break;

        }
    }

    /**
     * 编辑点击确定按钮
     */
    private void editSureBtn() {
        // Prefixing "" makes the stored region a String even for an empty field.
        wantArea = "" + wantArea_et.getText().toString().trim();
        // For each category, every entry is scanned and the last flagged one wins: entries flagged
        // false, true, true yield the third entry's getGoodBuiness value. A category with no
        // flagged entry leaves its field as it was, null on first use.
        for (int i = 0; i < attentionListEdit.size(); i++) {
            PersonalTypeBean type = attentionListEdit.get(i);
            String typeId = type.getName();
            List<HouseTypeEntity> list = type.getList();
            for (int j = 0; j < list.size(); j++) {
                // The category name alone decides which of huxing, type, chaoxiang or zhuangxiu
                // receives the value; other names are ignored.
                if (typeId.equals("意向户型")) {
                    if (list.get(j).getFlag() == true) {
                        huxing = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("类型")) {
                    if (list.get(j).getFlag() == true) {
                        this.type = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("朝向")) {
                    if (list.get(j).getFlag() == true) {
                        chaoxiang = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("装修")) {
                    if (list.get(j).getFlag() == true) {
                        zhuangxiu = list.get(j).getGoodBuiness();
                    }
                }
            }
        }

        // The result holds nine strings under the single extra "wantInfo" for the calling screen
        // to unpack.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("wantArea", this.wantArea);
        bundle.putString("huxing", this.huxing);
        bundle.putString("type", this.type);
        bundle.putString("chaoxiang", this.chaoxiang);
        bundle.putString("zhuangxiu", this.zhuangxiu);
        // Range values come from the labels, not the sliders, so the caller gets the whole numbers
        // the slider listener wrote, such as "333".
        bundle.putString("minPrice", "" + textView_min1.getText().toString());
        bundle.putString("maxPrice", "" + textView_max1.getText().toString());
        bundle.putString("minArea", "" + textView_min2.getText().toString());
        bundle.putString("maxArea", "" + textView_max2.getText().toString());
        intent.putExtra("wantInfo", bundle);
        // The result must be set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        // The Edit slots are what editInitData checks first, so the next edit opening shows these
        // values instead of the record's.
        SaveCommand.setMinPriceEdit(textView_min1.getText().toString().trim());
        SaveCommand.setMaxPriceEdit(textView_max1.getText().toString().trim());
        SaveCommand.setMinAreaEdit(textView_min2.getText().toString().trim());
        SaveCommand.setMaxAreaEdit(textView_max2.getText().toString().trim());


        finish();
    }

    /**
     * 写入点击确定按钮
     */
    private void writeSureBtn() {
        wantArea = "" + wantArea_et.getText().toString().trim();
        // Same collection as editSureBtn, but over the write-mode list.
        for (int i = 0; i < attentionList.size(); i++) {
            PersonalTypeBean type = attentionList.get(i);
            String typeId = type.getName();
            List<HouseTypeEntity> list = type.getList();
            for (int j = 0; j < list.size(); j++) {
                if (typeId.equals("意向户型")) {
                    if (list.get(j).getFlag() == true) {
                        huxing = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("类型")) {
                    if (list.get(j).getFlag() == true) {
                        this.type = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("朝向")) {
                    if (list.get(j).getFlag() == true) {
                        chaoxiang = list.get(j).getGoodBuiness();
                    }
                } else if (typeId.equals("装修")) {
                    if (list.get(j).getFlag() == true) {
                        zhuangxiu = list.get(j).getGoodBuiness();
                    }
                }
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("wantArea", this.wantArea);
        bundle.putString("huxing", this.huxing);
        bundle.putString("type", this.type);
        bundle.putString("chaoxiang", this.chaoxiang);
        bundle.putString("zhuangxiu", this.zhuangxiu);
        bundle.putString("minPrice", "" + textView_min1.getText().toString());
        bundle.putString("maxPrice", "" + textView_max1.getText().toString());
        bundle.putString("minArea", "" + textView_min2.getText().toString());
        bundle.putString("maxArea", "" + textView_max2.getText().toString());
        intent.putExtra("wantInfo", bundle);
        setResult(RESULT_OK, intent);
        // These slots feed writeInitData the next time the screen opens without extras.
        SaveCommand.setMinPrice(textView_min1.getText().toString().trim());
        SaveCommand.setMaxPrice(textView_max1.getText().toString().trim());
        SaveCommand.setMinArea(textView_min2.getText().toString().trim());
        SaveCommand.setMaxArea(textView_max2.getText().toString().trim());

        finish();
    }

    @Override
    public void initView() {
        seekBarPressure1 = (SeekBarPressure) $(R.id.seekBar_tg1);
        seekBarPressure2 = (SeekBarPressure) $(R.id.seekBar_tg2);

        textView_min1 = (TextView) $(R.id.textView_min1);
        textView_max1 = (TextView) $(R.id.textView_max1);
        textView_min2 = (TextView) $(R.id.textView_min2);
        textView_max2 = (TextView) $(R.id.textView_max2);

        customer_choose_recyclerView = (RecyclerView) $(R.id.customer_choose_recyclerView);
        sure_tv = (TextView) $(R.id.sure_tv);
        wantArea_et = (EditText) $(R.id.wantArea_et);
        // The toolbar id comes from the R class of the com.luck.picture.lib library rather than
        // this app's R.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "核心意向", toolbar);
        customer_choose_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomerAttentionAdapter(context);
        // With nested scrolling off and a fixed size, the list scrolls along with the surrounding
        // layout.
        customer_choose_recyclerView.setNestedScrollingEnabled(false);
        customer_choose_recyclerView.setHasFixedSize(true);
        customer_choose_recyclerView.setAdapter(adapter);
        //获取传递过来的参数
        bundle = getIntent().getExtras();
        // Extras present means an existing customer is being edited and the userId they carry
        // identifies it.
        if (bundle != null) { //编辑进入，通过userId获取数据
            editInitData();
        } else { //写入进入
            writeInitData();
        }

    }

    /**
     * 写入模块 初始化
     */
    private void writeInitData() {
        // The adapter shows the singleton's list directly, so selections survive until the back
        // handling resets it.
        attentionList = WantAttentionListBeanWrite.getInstance().getAttentionList();
        adapter.setList(attentionList);

        // With no stored value the label shows "0" and the thumb stays where the slider puts it; a
        // stored value sets both, such as 250 giving 250 / 1000 * 100 = 25 percent.
        if (StringUtil.isEmpty(SaveCommand.getMinPrice())) {
            textView_min1.setText("0");
        } else {
            textView_min1.setText("" + SaveCommand.getMinPrice());
            // Stored text must be numeric, as Double.parseDouble throws NumberFormatException
            // otherwise.
            seekBarPressure1.setProgressLow(Double.parseDouble(SaveCommand.getMinPrice()) / PRICE_SEEKBAR_MAX * 100);
        }

        if (StringUtil.isEmpty(SaveCommand.getMaxPrice())) {
            textView_max1.setText("0");
        } else {
            textView_max1.setText("" + SaveCommand.getMaxPrice());
            seekBarPressure1.setProgressHigh(Double.parseDouble(SaveCommand.getMaxPrice()) / PRICE_SEEKBAR_MAX * 100);
        }

        if (StringUtil.isEmpty(SaveCommand.getMinArea())) {
            textView_min2.setText("0");
        } else {
            textView_min2.setText("" + SaveCommand.getMinArea());
            // For area the divisor is 300, so a stored 150 places the low thumb at 50 percent.
            seekBarPressure2.setProgressLow(Double.parseDouble(SaveCommand.getMinArea()) / AREA_SEEKBAR_MAX * 100);
        }

        if (StringUtil.isEmpty(SaveCommand.getMaxArea())) {
            textView_max2.setText("0");
        } else {
            textView_max2.setText("" + SaveCommand.getMaxArea());
            seekBarPressure2.setProgressHigh(Double.parseDouble(SaveCommand.getMaxArea()) / AREA_SEEKBAR_MAX * 100);
        }
    }

    /**
     * 编辑模块 初始化
     */
    private void editInitData() {
        // getInt returns 0 when the extras hold no "userId".
        userId = bundle.getInt("userId");

        List<customerResultCode.data.CustomerCommand> commandList = SaveCommand.getCustomerCommandList();

        // The loop does not stop at a match, so with duplicate ids the last one is kept.
        for (int i = 0; i < commandList.size(); i++) {
            if (commandList.get(i).getId() == userId) {
                customerCommand = commandList.get(i);
            }
        }

        // The record's region prefills the text field, and editSureBtn later reads it back from
        // there.
        wantArea = customerCommand.getRegion();
        wantArea_et.setText(wantArea);

        // Keyed by userId, so each customer keeps a separate selection list.
        attentionListEdit = WantAttentionListBeanEdit.getInstance(userId).getAttentionListEdit();
        adapter.setList(attentionListEdit);

        // The budget has the form "min-max"; without a max, it counts as "0". Each half is cut at
        // the first dot, so "120.00-300.00" yields "120" and "300". The dot is escaped because
        // split takes a regular expression.
        String[] budget = customerCommand.getBudget().split("-");

        String[] budget1 = budget[0].split("\\.");
        // Without a max, budget2 is ["0"], and "0" is later read as having no upper bound.
        String[] budget2 = (budget.length > 1 ? budget[1] : "0").split("\\.");
        // Area is split only at "-", so "80-120" gives "80" and "120"; any decimal part stays in
        // the text.
        String[] area = customerCommand.getArea().split("-");

        minPrice = budget1[0];

        //尚无暂存值时，让控件的初始显示为原值
        if (StringUtil.isEmpty(SaveCommand.getMinPriceEdit())) {
            // With no saved edit value the record's own min is shown, such as "120" placing the
            // low thumb at 12 percent.
            textView_min1.setText("" + minPrice);
            seekBarPressure1.setProgressLow(Double.parseDouble(minPrice) / PRICE_SEEKBAR_MAX * 100);
        } else {
            if (minPrice == SaveCommand.getMinPriceEdit()) {
                textView_min1.setText("" + minPrice);
                seekBarPressure1.setProgressLow(Double.parseDouble(minPrice) / PRICE_SEEKBAR_MAX * 100);
            } else {
                // A saved edit value from an earlier confirm is shown in place of the record's
                // value.
                textView_min1.setText("" + SaveCommand.getMinPriceEdit());
                seekBarPressure1.setProgressLow(Double.parseDouble(SaveCommand.getMinPriceEdit()) / PRICE_SEEKBAR_MAX * 100);
            }
        }

        maxPrice = budget2[0];
        if (StringUtil.isEmpty(SaveCommand.getMaxPriceEdit())) {
            // A max of "0" means no limit, so the label shows the slider top of 1000 and the high
            // thumb is left where it is.
            if (maxPrice.equals("0")) {
                textView_max1.setText("" + PRICE_SEEKBAR_MAX);
            } else {
                textView_max1.setText("" + maxPrice);
                seekBarPressure1.setProgressHigh(Double.parseDouble(maxPrice) / PRICE_SEEKBAR_MAX * 100);
            }
        } else {
            // When the saved value equals the record's max, the record path runs, keeping the "0"
            // check for no limit.
            if (maxPrice.equals(SaveCommand.getMaxPriceEdit())) {
                if (maxPrice.equals("0")) {
                    textView_max1.setText("" + PRICE_SEEKBAR_MAX);
                } else {
                    textView_max1.setText("" + maxPrice);
                    seekBarPressure1.setProgressHigh(Double.parseDouble(maxPrice) / PRICE_SEEKBAR_MAX * 100);
                }
            } else {
                // Otherwise the saved edit value wins, such as "800" placing the high thumb at 80
                // percent.
                textView_max1.setText("" + SaveCommand.getMaxPriceEdit());
                seekBarPressure1.setProgressHigh(Double.parseDouble(SaveCommand.getMaxPriceEdit()) / PRICE_SEEKBAR_MAX * 100);
            }
        }

        // Min area follows the same order as min price: record value first, saved edit value when
        // present.
        minArea = area[0];
        if (StringUtil.isEmpty(SaveCommand.getMinAreaEdit())) {
            textView_min2.setText("" + minArea);
            seekBarPressure2.setProgressLow(Double.parseDouble(minArea) / AREA_SEEKBAR_MAX * 100);
        } else {
            if (minArea == SaveCommand.getMinAreaEdit()) {
                textView_min2.setText("" + minArea);
                seekBarPressure2.setProgressLow(Double.parseDouble(minArea) / AREA_SEEKBAR_MAX * 100);
            } else {
                textView_min2.setText("" + SaveCommand.getMinAreaEdit());
                seekBarPressure2.setProgressLow(Double.parseDouble(SaveCommand.getMinAreaEdit()) / AREA_SEEKBAR_MAX * 100);
            }
        }

        // As with price, a missing max becomes "0", which is shown as the slider top of 300.
        maxArea = area.length > 1 ? area[1] : "0";
        if (StringUtil.isEmpty(SaveCommand.getMaxAreaEdit())) {
            if (maxArea.equals("0")) {
                textView_max2.setText("" + AREA_SEEKBAR_MAX);
            } else {
                textView_max2.setText("" + maxArea);
                seekBarPressure2.setProgressHigh(Double.parseDouble(maxArea) / AREA_SEEKBAR_MAX * 100);
            }
        } else {
            if (maxArea.equals(SaveCommand.getMaxAreaEdit())) {
                if (maxArea.equals("0")) {
                    textView_max2.setText("" + AREA_SEEKBAR_MAX);
                } else {
                    textView_max2.setText("" + maxArea);
                    seekBarPressure2.setProgressHigh(Double.parseDouble(maxArea) / AREA_SEEKBAR_MAX * 100);
                }
            } else {
                textView_max2.setText("" + SaveCommand.getMaxAreaEdit());
                seekBarPressure2.setProgressHigh(Double.parseDouble(SaveCommand.getMaxAreaEdit()) / AREA_SEEKBAR_MAX * 100);
            }
        }

    }


    @Override
    public void initWidget() {
        // The activity itself handles clicks on confirm and back.
        sure_tv.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);

        seekBarPressure1.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                // isScreen is false while a price drag runs and true while an area drag runs, and
                // both drags reset it on release.
                isScreen = false;
            }

            @Override
            public void onProgressChanged(SeekBarPressure SeekBarPressure, double progressLow, double progressHigh) {
                // Percent is turned into a price and truncated, so 33.37 percent gives 333.7,
                // shown as "333".
                textView_min1.setText("" + (int) (progressLow / 100 * PRICE_SEEKBAR_MAX));
                textView_max1.setText("" + (int) (progressHigh / 100 * PRICE_SEEKBAR_MAX));
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });
        seekBarPressure2.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = true;
            }

            @Override
            public void onProgressChanged(SeekBarPressure SeekBarPressure, double progressLow, double progressHigh) {
                // Same truncation with the 300 top: 50.5 percent gives 151.5, shown as "151".
                textView_min2.setText("" + (int) (progressLow / 100 * AREA_SEEKBAR_MAX));
                textView_max2.setText("" + (int) (progressHigh / 100 * AREA_SEEKBAR_MAX));
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });
    }


    //点击系统按钮
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The hardware back button resets the shared list the same way as the back control in
        // widgetClick.
        if (bundle != null) {
            finish();
            WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(WantAttentionListBeanEdit.initList(userId));
        } else {
            finish();
            WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
        }
    }

}
