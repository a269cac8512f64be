/*
 * A horizontal radio group that inflates a layout holding four radio buttons and reports taps
 * through a single RadioBtnOnClick callback. The two-argument constructor also applies up to four
 * label attributes, while the one-argument constructor keeps the labels the layout defines.
 * getCheckedIndex returns a zero-based slot, whereas the click callback receives a one-based item
 * number.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zona.besthouse.R;

public class RadioBtnGroup4 extends RadioGroup {

    /**
     * Public so callers can reach the buttons directly; initView sets them first in both
     * constructors, so they are non-null once construction ends.
     */
    public RadioButton radioBtn1, radioBtn2, radioBtn3, radioBtn4;
    /**
     * Package-private; while it is null the shared listener reports nothing.
     */
    RadioBtnOnClick mClick;

    public RadioBtnGroup4(Context context) {
        super(context);
        initView();
    }

    public RadioBtnGroup4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setAttrs(context, attrs);
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_radio_btn_group4, this, true);
        radioBtn1 = findViewById(R.id.radio_btn_1);
        radioBtn2 = findViewById(R.id.radio_btn_2);
        radioBtn3 = findViewById(R.id.radio_btn_3);
        radioBtn4 = findViewById(R.id.radio_btn_4);
        // One listener serves all four buttons and maps the view id to 1 to 4, so a tap on
        // radio_btn_3 calls click(3, v); an id matching none stays -1.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemId = -1;
                if(v.getId() == R.id.radio_btn_1){
                    itemId = 1;
                }
                if(v.getId() == R.id.radio_btn_2){
                    itemId = 2;
                }
                if(v.getId() == R.id.radio_btn_3){
                    itemId = 3;
                }
                if(v.getId() == R.id.radio_btn_4){
                    itemId = 4;
                }
                if (mClick != null) {
                    mClick.click(itemId, v);
                }
            }
        };
        radioBtn1.setOnClickListener(listener);
        radioBtn2.setOnClickListener(listener);
        radioBtn3.setOnClickListener(listener);
        radioBtn4.setOnClickListener(listener);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        // Entries are read by position 0 to 3, one per button; a button is made visible and
        // labelled only when its entry is present, otherwise it keeps its layout state.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioBtnGroup4);
        if (typedArray.hasValue(0)) {
            radioBtn1.setVisibility(VISIBLE);
            radioBtn1.setText(typedArray.getString(0));
        }
        if (typedArray.hasValue(1)) {
            radioBtn2.setVisibility(VISIBLE);
            radioBtn2.setText(typedArray.getString(1));
        }
        if (typedArray.hasValue(2)) {
            radioBtn3.setVisibility(VISIBLE);
            radioBtn3.setText(typedArray.getString(2));
        }
        if (typedArray.hasValue(3)) {
            radioBtn4.setVisibility(VISIBLE);
            radioBtn4.setText(typedArray.getString(3));
        }
        typedArray.recycle();
    }

    @Override
    public int getCheckedRadioButtonId() {
        return super.getCheckedRadioButtonId();
    }

    //获取被选中的位置
    public int getCheckedIndex(){
        // Maps the checked id to a zero-based slot, e.g. radio_btn_4 gives 3; with nothing checked
        // RadioGroup reports -1, which matches no branch and falls through to -1.
        int id = getCheckedRadioButtonId();
        if(id == R.id.radio_btn_4){
            return 3;
        }else if(id == R.id.radio_btn_3){
            return 2;
        }else if(id == R.id.radio_btn_2){
            return 1;
        }else if(id == R.id.radio_btn_1){
            return 0;
        }
        return -1;
    }

    public static abstract class RadioBtnOnClick {
        public abstract void click(int itemId, View view);
    }

}
