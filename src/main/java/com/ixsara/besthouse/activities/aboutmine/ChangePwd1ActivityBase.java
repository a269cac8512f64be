/*
 * First step of setting a payment password. A 12-key Keyboard feeds digits into a PayEditText.
 * Once a 6-character PIN is complete, whether by the done key or by the field's own finished
 * callback, it is handed to ChangePwd2ActivityBase in a Bundle under "pwd", and this screen
 * closes. Nothing is sent to the server at this step.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.Keyboard;
import com.ixsara.besthouse.widget.PayEditText;

@ViewInjectLayout(R.layout.activity_verific_pwd)
public class ChangePwd1ActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    /**
     * Array order sets key positions: 0–8 are digits 1–9, 9 is backspace, 10 is "0" and 11 is
     * done. onKeyClick depends on exactly this order.
     */
    private static final String[] KEY = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"
    };

    private PayEditText payEditText;
    private Keyboard keyboard;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        payEditText = (PayEditText) $(R.id.PayEditText_pay);
        keyboard = (Keyboard) $(R.id.KeyboardView_pay);
        // initEvent runs only after the keys are installed and both widgets are bound, because it
        // registers listeners on them.
        keyboard.setKeyboardKeys(KEY);
        initEvent();
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"设置支付密码",toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 ("0") passes this test too, so it is added as a digit. For example,
                // the bottom-middle key gives position 10 and value "0".
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);

                } else {
                    if (position == 9) {  //点击退格键
                        payEditText.remove();

                    } else {
                        if (position == 11) { //点击完成按钮
                            String text = payEditText.getText().trim();
                            initData(text);
                        }
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pin) {
            // Both ways of finishing input go through initData, so the length check applies to
            // each.
            initData(pin);
            }
        });

    }

    private void initData(String pin) {
        // Only exactly 6 characters go on. For example, "12345" stays on this screen and shows the
        // toast.
        if(pin.length() != 6){
            ToastUtil.showToast(context,"请输入6位的密码！");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("pwd",pin);
        activityTo(ChangePwd2ActivityBase.class,bundle);
        // Closing this screen means pressing back on the next step does not return to the first
        // entry.
        finish();

    }
}
