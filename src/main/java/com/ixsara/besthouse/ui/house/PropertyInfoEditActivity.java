/*
 * Lets the user edit property fields for a poster and returns them to the calling screen. init
 * splits the "houseInfo" extra on semicolons into the time, area, price and mianji views. The save
 * button packs the current texts into a Bundle, put under "houseInfo" with RESULT_OK, while the
 * back area finishes without setting a result. Both paths close the soft keyboard before
 * finishing. The view fields are filled by the ButterKnife binding in initView, which init depends
 * on.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;

@ViewInjectLayout(R.layout.activity_poster_house_info)
public class PropertyInfoEditActivity extends BaseHouseActivity {

    /**
     * These fields are package-visible so the generated binding class can assign them directly.
     */
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time_et)
    TextView timeEt;
    @BindView(R.id.area_et)
    EditText areaEt;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.huxing_et)
    EditText huxingEt;
    @BindView(R.id.mianji_et)
    EditText mianjiEt;
    @BindView(R.id.posterEditSave_bt)
    Button posterEditSaveBt;

    @Override
    public void initView() {
        // Binding must come first, since the toolbar and every field used in init are null until
        // it runs.
        ButterKnife.bind(this);
        ToolbarHelper.addMiddleTitle(context, "编辑楼盘信息", toolbar);
    }

    @Override
    public void init() throws IOException {

        Intent intent = getIntent();
        if (intent != null) {
            String houseInfo = intent.getStringExtra("houseInfo");
            // The input is "time;area;price;mianji". For example, "a;b;c;d" fills the four fields
            // in that order. Splitting with a negative limit keeps trailing empty parts, so
            // info[3] exists even when the last part is empty. Text without ";" leaves every field empty.
            if (houseInfo.contains(";")) {
                String[] info = houseInfo.split(";", -1);
                timeEt.setText(info[0]);
                areaEt.setText(info[1]);
                priceEt.setText(info[2]);
                mianjiEt.setText(info[3]);
            }
        }
    }

    @OnClick({R.id.back_frameLayout, R.id.posterEditSave_bt})
    public void onViewClicked(View view) {
        // The back case breaks so that it reaches the keyboard close and finish below; an unknown
        // id returns without finishing.
        switch (view.getId()) {
            case R.id.back_frameLayout:
                break;
            case R.id.posterEditSave_bt:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result is a Bundle extra, not the semicolon string it was read from, so the
                // caller reads each field by its own key.
                bundle.putString("time", timeEt.getText().toString());
                bundle.putString("area", areaEt.getText().toString());
                bundle.putString("price", priceEt.getText().toString());
                bundle.putString("mianji", mianjiEt.getText().toString());
                intent.putExtra("houseInfo", bundle);
                setResult(RESULT_OK, intent);
                break;
            default:
                return;
        }
        // The keyboard is closed before finish so it does not stay open over the previous screen.
        SoftKeyboardUtil.closeKeyboard(getActivity());
        finish();
    }
}
