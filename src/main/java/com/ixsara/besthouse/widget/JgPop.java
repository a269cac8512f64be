/*
 * A full-width popup for the price filter. Eight check boxes act as single-choice preset bands,
 * and two text fields take a typed minimum and maximum. choose keeps the boxes and mPrice in step.
 * The sure button checks the typed range and then passes the band and both typed values together
 * to SelectPrice. Either cancel strip only dismisses the popup, and the clear button resets the
 * band and both fields without closing.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;

/**
 * 价格 pop: the sale-price filter in 万, a preset band or a typed range. The list screens show it
 * as a drop-down (cancelLinear below it closes it); the match screen as a bottom sheet
 * (cancelLinear02 above it, wantTypeLl02 its title bar).
 */
public class JgPop extends PopupWindow {

    /**
     * Index i of BANDS goes with index i of BOX_IDS. The band text is what SelectPrice receives
     * and what checkPrice is matched against.
     */
    private static final String[] BANDS = {"100万以下", "100-150万", "150-200万", "200-300万",
            "300-400万", "400-500万", "500-800万", "800万以上"};
    private static final int[] BOX_IDS = {R.id.cb_01, R.id.cb_02, R.id.cb_03, R.id.cb_04,
            R.id.cb_05, R.id.cb_06, R.id.cb_07, R.id.cb_08};

    public final LinearLayout cancelLinear;
    public final LinearLayout cancelLinear02;
    public final LinearLayout jgLl03;
    public final LinearLayout wantTypeLl02;

    private final Activity mActivity;
    private final SelectPrice mSelectPrice;
    private final CheckBox[] mBoxes = new CheckBox[BANDS.length];
    private final EditText mMinPrice;
    private final EditText mMaxPrice;
    /** The chosen band, "" for none. */
    private String mPrice = "";

    public interface SelectPrice {
        void SelectPrice(String price, String minPrice, String maxPrice);
    }

    /** checkPrice: the band to show as chosen ("" for none). */
    public JgPop(Activity activity, SelectPrice selectPrice, String checkPrice) {
        mActivity = activity;
        mSelectPrice = selectPrice;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.widget_jg_pop, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setContentView(contentView);
        // The full screen width in pixels, taken from the display metrics of the window at
        // construction time.
        setWidth(displayMetrics.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable so the two price fields take keyboard input.
        setFocusable(true);
        // The popup is also focusable, so the price fields get focus and the keyboard.
        contentView.setFocusableInTouchMode(true);

        cancelLinear = contentView.findViewById(R.id.cancel_linear);
        cancelLinear02 = contentView.findViewById(R.id.cancel_linear02);
        jgLl03 = contentView.findViewById(R.id.jg_ll03);
        wantTypeLl02 = contentView.findViewById(R.id.want_type_ll02);
        mMinPrice = contentView.findViewById(R.id.minPrice_et);
        mMaxPrice = contentView.findViewById(R.id.maxPrice_et);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancelLinear.setOnClickListener(close);
        cancelLinear02.setOnClickListener(close);
        // Each box is labelled from BANDS in code and reports its own index.
        for (int i = 0; i < BANDS.length; i++) {
            final int index = i;
            mBoxes[i] = contentView.findViewById(BOX_IDS[i]);
            mBoxes[i].setText(BANDS[i]);
            mBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles before the listener runs, so choose re-checks the tapped
                    // box. Tapping the chosen band keeps it chosen, and only the clear button
                    // unselects it.
                    choose(index);
                }
            });
        }
        // A checkPrice that matches no band, such as "", leaves every box unchecked and mPrice "".
        for (int i = 0; i < BANDS.length; i++) {
            if (BANDS[i].equals(checkPrice)) {
                choose(i);
            }
        }
        contentView.findViewById(R.id.popup_clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 unchecks every box and sets mPrice to "".
                choose(-1);
                mMinPrice.setText("");
                mMaxPrice.setText("");
            }
        });
        contentView.findViewById(R.id.popup_sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = mMinPrice.getText().toString().trim();
                String max = mMaxPrice.getText().toString().trim();
                // The range is checked only when both fields are filled. Example: min 300 and max
                // 200 shows the toast and keeps the popup open, while min 300 with an empty max
                // goes straight through.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)
                        && Integer.parseInt(max) < Integer.parseInt(min)) {
                    ToastUtil.showToast(mActivity, "输入的最低价格应低于或者等于最高价格");
                    return;
                }
                if (mSelectPrice != null) {
                    // The band and the typed range are passed together, even when both are set.
                    // The text values are passed exactly as typed, and "" means empty.
                    mSelectPrice.SelectPrice(mPrice, min, max);
                }
                dismiss();
            }
        });
    }

    /** Checks band index alone (-1: none) and makes it the chosen price. */
    private void choose(int index) {
        for (int i = 0; i < mBoxes.length; i++) {
            // Only the box at index stays checked, which gives the eight check boxes radio-button
            // behaviour.
            mBoxes[i].setChecked(i == index);
        }
        mPrice = index < 0 ? "" : BANDS[index];
    }
}
