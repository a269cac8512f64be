/*
 * Stacks a PayEditText above a Keyboard built from the twelve entries in KEYS. Key clicks become
 * add or remove calls on the text box. When the box reports that input is finished, the password
 * is passed to the InputCallBack if one is set.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixsara.besthouse.widget.Keyboard;
import com.ixsara.besthouse.widget.PayEditText;

/**
 * 输入支付密码：六位密码框和数字键盘，输满六位时把密码交给 InputCallBack
 */
public class PayPwdView extends LinearLayout {

    /**
     * Key positions follow this array, with 9 as the blank key and 11 as the delete key. The
     * checks in onKeyClick rely on these indexes, so reordering the array means changing them too.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

    private final PayEditText payEditText;
    private InputCallBack inputCallBack;

    public interface InputCallBack {
        void onInputFinish(String password);
    }

    public PayPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        payEditText = new PayEditText(context);
        addView(payEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Keyboard keyboard = new Keyboard(context);
        keyboard.setKeyboardKeys(KEYS);
        addView(keyboard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // The position, not the key's value, decides the action, so the blank key at 9
                // does nothing.
                if (position == 11) {
                    payEditText.remove();
                } else if (position != 9) {
                    payEditText.add(value);
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // The callback is read only when input finishes, so it may be set after
                // construction.
                if (inputCallBack != null) {
                    inputCallBack.onInputFinish(password);
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }
}
