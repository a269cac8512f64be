/*
 * Shows a rent-price filter as a full-width popup. The user picks one of eight preset range labels
 * through checkboxes that act as a radio group, or types a minimum and maximum price. The confirm
 * button then passes the label and both typed strings to a SelectPrice callback. The click
 * listeners share str_price and the checkbox states, and the confirm listener reads them at click
 * time.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;

/**
 * 租金 pop ZjPop
 */
public class ZjPop extends PopupWindow {

    /**
     * Preset label sent on confirm. It starts as the first range's label, is replaced by each
     * checkbox click and is emptied by the clear button.
     */
    private String str_price = "500以下";
    private String s_minPriceEt;
    private String s_maxPriceEt;
    private SelectPrice mSelectPrice;
    private Activity mActivity;
    private final ViewHolder holder;

    /**
     * Receives the preset label, which may be empty after clear, and the trimmed min and max
     * texts, either of which may be empty.
     */
    public interface SelectPrice {
        void SelectPrice(String str_price, String s_minPriceEt, String s_maxPriceEt);
    }

    public ZjPop(Activity mActivity, SelectPrice mSelectPrice) {
        this.mSelectPrice = mSelectPrice;
        this.mActivity = mActivity;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_houselist_rent_price, null);
        //屏幕
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        /* 设置外部可点击 */
        this.setContentView(contentView);
        // The width is the full display width in pixels, for example 1080 on a screen 1080 pixels
        // wide. The height fills the parent.
        this.setWidth(displayMetrics.widthPixels);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.update();
        // Setting a background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        //设置 页面 Focusable
        contentView.setFocusableInTouchMode(true);

        //初始化数据
        holder = new ViewHolder(contentView);
        // These listener fields are already assigned here because Java runs field initializers
        // before the constructor body. They read holder only when clicked, after it has been set.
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
        //取消布局的点击事件
        LinearLayout cancelLinear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);
        cancelLinear.setOnClickListener(cancelLinearClick);
    }

    //设置空背景
    private Drawable getDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;

    }


    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Both texts are trimmed, and the range check runs only when both are filled. For
            // example, min "800" with max "500" shows a toast and keeps the popup open, while min
            // "800" with an empty max goes straight to the callback.
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            if (!TextUtils.isEmpty(s_minPriceEt) && !TextUtils.isEmpty(s_maxPriceEt)) {
                if (Integer.parseInt(s_maxPriceEt) < Integer.parseInt(s_minPriceEt)) {
                    ToastUtil.showToast(mActivity,"输入的最低价格应低于或者等于最高价格");
                    return;
                }
            }
            setSelectPrice(str_price, s_minPriceEt, s_maxPriceEt);
        }
    };

    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        public void onClick(View v) {
            str_price = "";
            // setCbStates(cb01) unchecks all eight boxes and checks cb01, which the next line
            // unchecks again. This leaves none checked, matching the emptied label.
            setCbStates(holder.cb01);
            holder.cb01.setChecked(false);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低价格");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高价格");
        }
    };

    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A CheckBox toggles itself before its click listener runs. Tapping an already checked
            // box therefore unchecks it first, and setCbStates then checks it again. A selection
            // can move to another box, but only the clear button removes it.
            str_price = "500以下";
            setCbStates(holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "500-800";
            setCbStates(holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "800-1000";
            setCbStates(holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "1000-1500";
            setCbStates(holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "1500-2000";
            setCbStates(holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "2000-3000";
            setCbStates(holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "3000-5000";
            setCbStates(holder.cb07);
        }
    };
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "5000以上";
            setCbStates(holder.cb08);
        }
    };
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the popup without calling the callback. str_price and the typed text stay as
            // they were for the next showing.
            dismiss();
        }
    };

    //处理 CheckBox
    private void setCbStates(CheckBox cb) {
        // Gives the boxes radio-button behaviour: all eight are unchecked, then only cb is
        // checked.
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


    //把获取的value值的抛出去
    public void setSelectPrice(String str_price, String minPriceEt, String maxPriceEt) {
        // With a null callback nothing is sent and the popup stays open. Otherwise the popup is
        // dismissed right after the callback returns.
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(str_price, minPriceEt, maxPriceEt);
            dismiss();
        }
    }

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

        ViewHolder(View contentView) {
            // Delegates to ZjPop$ViewHolder_ViewBinding, which fills every annotated field or
            // throws if a view is missing. The returned Unbinder is not kept, so these bindings
            // are never cleared.
            ButterKnife.bind(this, contentView);
        }
    }

}
