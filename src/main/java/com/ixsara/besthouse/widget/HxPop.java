/*
 * Presents a filter popup with two free-text price fields and eight check boxes that act as one
 * single-choice group. Each box's listener stores its label in str_price and, through setCbStates,
 * leaves only that box checked. Clear resets the label to 不限, rechecks the first box and empties
 * both fields. Confirm reads both fields, trimmed, and passes them with the label to the
 * SelectPrice callback, which then dismisses the popup; the backdrop area only dismisses. All
 * listeners are field initializers, so they already exist when the constructor body attaches them.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

@Deprecated
public class HxPop extends PopupWindow {
    private Activity mActivity;
    private SelectPrice mSelectPrice;
    /**
     * This is the label sent on confirm. Its starting value matches the first box, which is also
     * the one clear selects.
     */
    private String str_price = "不限";
    /**
     * Trimmed text of the price fields as read at the last confirm. It is passed on as typed,
     * never parsed, and is an empty string when a field is blank.
     */
    private String s_minPriceEt, s_maxPriceEt;
    private final ViewHolder holder;

    public HxPop(Activity activity, SelectPrice selectPrice) {
        this.mSelectPrice = selectPrice;
        this.mActivity = activity;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_houselist_hx, null);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = mActivity.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        update();
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Binding happens after the layout is inflated, so every holder field is set before the
        // listeners below are attached.
        holder = new ViewHolder(contentView);

        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);
        holder.cb01.setOnClickListener(cb01Click);
        holder.cb02.setOnClickListener(cb02Click);
        holder.cb03.setOnClickListener(cb03Click);
        holder.cb04.setOnClickListener(cb04Click);
        holder.cb05.setOnClickListener(cb05Click);
        holder.cb06.setOnClickListener(cb06Click);
        holder.cb07.setOnClickListener(cb07Click);
        holder.cb08.setOnClickListener(cb08Click);

        LinearLayout cancel_linear = contentView.findViewById(R.id.cancel_linear);
        cancel_linear.setOnClickListener(cancelLinearClick);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign and
     * clear them.
     */
    static class ViewHolder {
        @BindView(R.id.cb_01)
        CheckBox cb01;
        @BindView(R.id.cb_02)
        CheckBox cb02;
        @BindView(R.id.cb_03)
        CheckBox cb03;
        @BindView(R.id.cb_04)
        CheckBox cb04;
        @BindView(R.id.cb_05)
        CheckBox cb05;
        @BindView(R.id.cb_06)
        CheckBox cb06;
        @BindView(R.id.cb_07)
        CheckBox cb07;
        @BindView(R.id.cb_08)
        CheckBox cb08;
        @BindView(R.id.popup_title_name)
        TextView popupTitleName;
        @BindView(R.id.minPrice_et)
        EditText minPriceEt;
        @BindView(R.id.maxPrice_et)
        EditText maxPriceEt;
        @BindView(R.id.popup_linearLayout)
        LinearLayout popupLinearLayout;
        @BindView(R.id.popup_clear_button)
        Button popupClearButton;
        @BindView(R.id.popup_sure_button)
        Button popupSureButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //背景
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }


    /**
     * Forwards the label and both price strings, then dismisses. When the callback is null nothing
     * happens and the popup stays open.
     */
    public void setSelectPrice(String text, String s_minPriceEt, String s_maxPriceEt) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(text, s_minPriceEt, s_maxPriceEt);
            dismiss();
        }

    }

    public interface SelectPrice {
        void SelectPrice(String text, String s_minPriceEt, String s_maxPriceEt);
    }

    /**
     * A click toggles a CheckBox before its listener runs, so clicking the box that is already
     * checked would uncheck it. Clearing all eight and then rechecking cb keeps exactly one box
     * checked. Example: with cb03 checked, a click on cb05 leaves only cb05 checked.
     */
    private void setCbStates(CheckBox cb) {
        holder.cb01.setChecked(false);
        holder.cb02.setChecked(false);
        holder.cb03.setChecked(false);
        holder.cb04.setChecked(false);
        holder.cb05.setChecked(false);
        holder.cb06.setChecked(false);
        holder.cb07.setChecked(false);
        holder.cb08.setChecked(false);
        cb.setChecked(true);
    }

    //确定
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The fields are read at confirm time, not on each edit, so text typed after picking a
            // box still counts.
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            setSelectPrice(str_price, s_minPriceEt, s_maxPriceEt);
        }
    };
    //清空
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restores the label and checks the first box, so the label and the boxes agree again.
            str_price = "不限";
            setCbStates(holder.cb01);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低价格");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高价格");
        }
    };
    //不限
    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "不限";
            setCbStates(holder.cb01);
        }
    };
    //一室
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "一室";
            setCbStates(holder.cb02);
        }
    };
    //二室
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "二室";
            setCbStates(holder.cb03);
        }
    };
    //三室
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "三室";
            setCbStates(holder.cb04);
        }
    };
    //四室
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "四室";
            setCbStates(holder.cb05);
        }
    };
    //五以上
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "五及以上室";
            setCbStates(holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This box sets an empty label, so confirm then passes an empty string as text.
            str_price = "";
            setCbStates(holder.cb07);
        }
    };
    //改成800万以上
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "800万以上";
            setCbStates(holder.cb08);
        }
    };
    /**
     * Bound to the cancel_linear area found in the constructor. It closes the popup without
     * calling the callback.
     */
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
