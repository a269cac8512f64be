/*
 * Loads the poster's name, title, selling point and house info from the incoming bundle into the
 * form. A tap on the house info opens PropertyInfoEditActivity. Its four returned parts are
 * checked and joined back into the semicolon string in houseInfo, which is the only state kept
 * between screens. Save requires a title and then returns all four values together.
 */
package com.ixsara.besthouse.ui.house.poster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.PropertyInfoEditActivity;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 编辑海报内容：海报名称、标题、楼盘信息（time;address;price;area，交给 PropertyInfoEditActivity 编辑）和卖点。
 * It takes the "houseData" bundle from PosterMakeActivity and returns the "houseContent" bundle.
 */
@ViewInjectLayout(R.layout.activity_poster_content_edit)
public class PosterContentEditActivity extends BaseHouseActivity {

    /**
     * Request code that onActivityResult matches to tell the info editor's reply apart from
     * others.
     */
    private static final int EDIT_HOUSE_INFO = 1;

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private EditText posterNameEt, houseTitleEt, housePointEt;
    private TextView houseInfoTv;
    private Button saveBt;
    /** time;address;price;area, the form PosterMakeActivity splits */
    private String houseInfo;

    @Override
    public void initView() {
        // This id comes from the picture library's R class, so the layout must contain a view with
        // that id.
        toolbar = $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        posterNameEt = $(R.id.posterName_et);
        houseTitleEt = $(R.id.houseTitle_et);
        houseInfoTv = $(R.id.houseInfo_tv);
        housePointEt = $(R.id.housePoint_et);
        saveBt = $(R.id.posterContentSave_bt);
        // Sets the toolbar's centred title text.
        ToolbarHelper.addMiddleTitle(context, "编辑海报", toolbar);
    }

    @Override
    public void init() {
        // The incoming bundle is required. Without it, a toast is shown and the form stays blank,
        // with houseInfo left null.
        Bundle houseData = getIntent().getBundleExtra("houseData");
        if (houseData == null) {
            showToast("数据错误");
            return;
        }
        posterNameEt.setText(houseData.getString("posterName"));
        houseTitleEt.setText(houseData.getString("houseTitle"));
        housePointEt.setText(houseData.getString("housePoint"));
        houseInfo = houseData.getString("houseInfo");
        // This also sets the label to 楼盘信息 only when buildingType is exactly newHouse; any other
        // value, or none, shows 房源信息.
        showHouseInfo();
        ((TextView) $(R.id.houseInfo_label)).setText("newHouse".equals(houseData.getString("buildingType")) ? "楼盘信息" : "房源信息");
    }

    private void showHouseInfo() {
        // Each semicolon becomes two spaces for display. For example, a;b;c;d shows as "a  b  c
        // d", and null or empty text shows as blank.
        houseInfoTv.setText(TextUtils.isEmpty(houseInfo) ? "" : houseInfo.replace(";", "  "));
    }

    @Override
    public void initWidget() {
        // All three views send their taps through widgetClick.
        backFrameLayout.setOnClickListener(this);
        houseInfoTv.setOnClickListener(this);
        saveBt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.houseInfo_tv:
                Intent intent = new Intent(this, PropertyInfoEditActivity.class);
                // An empty string is sent in place of null, so the editor always receives a value.
                intent.putExtra("houseInfo", houseInfo == null ? "" : houseInfo);
                startActivityForResult(intent, EDIT_HOUSE_INFO);
                break;
            case R.id.posterContentSave_bt:
                // Only the title is required, and it is checked after trimming, so whitespace
                // alone is rejected.
                if (TextUtils.isEmpty(houseTitleEt.getText().toString().trim())) {
                    showToast("请输入标题");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("houseTitle", houseTitleEt.getText().toString().trim());
                // houseInfo is sent as it stands and can still be null if it was never set or
                // edited.
                bundle.putString("houseInfo", houseInfo);
                // The selling point and poster name are returned untrimmed, unlike the title.
                bundle.putString("housePoint", housePointEt.getText().toString());
                bundle.putString("posterName", posterNameEt.getText().toString());
                // The result is set before finish so the caller receives the bundle under
                // houseContent.
                setResult(RESULT_OK, new Intent().putExtra("houseContent", bundle));
                SoftKeyboardUtil.closeKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves the current houseInfo unchanged.
        if (requestCode == EDIT_HOUSE_INFO && resultCode == RESULT_OK && data != null) {
            Bundle b = data.getBundleExtra("houseInfo");
            // PropertyInfoEditActivity's area is the poster's address and its mianji the poster's area;
            // the poster reads the four parts by position, so none may be empty
            String[] parts = {b.getString("time"), b.getString("area"), b.getString("price"), b.getString("mianji")};
            // Any empty part, or a part that contains a semicolon, would shift the positions when
            // the string is split again. In that case the method returns early and keeps the old
            // houseInfo.
            for (String part : parts) {
                if (TextUtils.isEmpty(part) || part.contains(";")) {
                    showToast("请完善楼盘信息");
                    return;
                }
            }
            // For example, the parts t, a, p and m are joined into t;a;p;m.
            houseInfo = TextUtils.join(";", parts);
            showHouseInfo();
        }
    }
}
