/*
 * A full-width popup for picking a sort order, which reports the picked option's text through a
 * callback. type chooses which option group is made visible: 1 shows three options (price up,
 * price down, listing time) and 2 shows two (default, entry time). checkPaixu is compared against
 * fixed labels so the current choice is coloured orange. Clicking an option passes its label to
 * SelectPrice and closes the popup, while two other areas only close it. The option views come
 * from a ButterKnife-bound ViewHolder built in the constructor.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

@Deprecated
public class PxPop extends PopupWindow {
    /**
     * Receives the label of the picked option; if it is null, option clicks do nothing and the
     * popup stays open.
     */
    private SelectPrice mSelectPrice;
    private Activity mActivity;
    /**
     * Label of the current sort; a switch on a null String throws NullPointerException, so callers
     * pass a non-null value, with "" leaving nothing highlighted.
     */
    private String checkPaixu = "";
    /**
     * 1 or 2 selects an option group; with any other value this constructor makes neither group
     * visible.
     */
    private int type;

    public PxPop(final int type, Activity mActivity, final SelectPrice selectPrice, final String checkPaixu) {
        this.mSelectPrice = selectPrice;
        this.mActivity = mActivity;
        this.checkPaixu = checkPaixu;
        this.type = type;
        View mView = LayoutInflater.from(mActivity).inflate(
                R.layout.popup_paixu_choose, null);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(mView);
        // Width is the full screen width in pixels, read from the default display.
        this.setWidth(dm.widthPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();
        // PopupWindow relies on a background to dismiss on outside touches in older Android
        // versions, so a transparent one is set rather than none.
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        // The click listener fields are initialised before this constructor body runs, so they are
        // non-null here; they read holder only when clicked.
        holder = new ViewHolder(mView);
        holder.lowToHigh_tv.setOnClickListener(lowToHighTvonClick);
        holder.higtToLow_tv.setOnClickListener(higtToLowTvonClick);
        holder.ceeateTime_tv.setOnClickListener(ceeateTimeTvonClick);
        holder.default_tv.setOnClickListener(defaultTvonClick);
        holder.orderByTime_tv.setOnClickListener(orderByTimeTvonClick);
        LinearLayout linear1 = (LinearLayout) mView.findViewById(R.id.popup_paixu_linear1);
        linear1.setOnClickListener(cancelLinearClick1);
        View linear2 = mView.findViewById(R.id.popup_paixu_linear2);
        linear2.setOnClickListener(cancelLinearClick2);
        LinearLayout linear_xf = (LinearLayout) mView.findViewById(R.id.xf_linear);
        LinearLayout linear_esf = (LinearLayout) mView.findViewById(R.id.esf_linear);
        if (type == 1) {
            linear_xf.setVisibility(View.VISIBLE);
            // A label that matches no case leaves every option in its default colour.
            switch (checkPaixu) {
                case "上架时间排序":
                    holder.ceeateTime_tv
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.orange1));
                    break;
                case "价格由低到高":
                    holder.lowToHigh_tv
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.orange1));
                    break;
                case "价格由高到低":
                    holder.higtToLow_tv
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.orange1));
                    break;
            }
        } else if (type == 2) {
            linear_esf.setVisibility(View.VISIBLE);
            switch (checkPaixu) {
                case "默认排序":
                    holder.default_tv
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.orange1));
                    break;
                case "录入时间排序":
                    holder.orderByTime_tv
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.orange1));
                    break;
            }
        }
    }

    /**
     * Holds the five option TextViews, which ButterKnife.bind fills from the matching ids.
     */
    static class ViewHolder {
        @BindView(R.id.lowToHigh_tv)
        TextView lowToHigh_tv;
        @BindView(R.id.higtToLow_tv)
        TextView higtToLow_tv;
        @BindView(R.id.ceeateTime_tv)
        TextView ceeateTime_tv;
        @BindView(R.id.default_tv)
        TextView default_tv;
        @BindView(R.id.orderByTime_tv)
        TextView orderByTime_tv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Set once in the constructor, before any listener can fire.
     */
    private ViewHolder holder;

    /**
     * The oval shape never shows, because the paint is transparent.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        // 获得背景颜色，否则背景会是黑色
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Passes the label on and dismisses only when a callback exists.
     */
    public void setSelectPrice(String paramSelectListener) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(paramSelectListener);
            PxPop.this.dismiss();
        }
    }

    /**
     * Called with the text of the clicked option, for example whatever lowToHigh_tv currently
     * shows.
     */
    public interface SelectPrice {
        void SelectPrice(String selectPrice);
    }

    /**
     * Each option listener sends the text currently shown on its own view, so the callback gets
     * display text rather than an id.
     */
    private View.OnClickListener lowToHighTvonClick = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            setSelectPrice(holder.lowToHigh_tv.getText().toString());
        }
    };
    private View.OnClickListener higtToLowTvonClick = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            setSelectPrice(holder.higtToLow_tv.getText().toString());
        }
    };
    private View.OnClickListener ceeateTimeTvonClick = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            setSelectPrice(holder.ceeateTime_tv.getText().toString());
        }
    };
    private View.OnClickListener defaultTvonClick = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            setSelectPrice(holder.default_tv.getText().toString());
        }
    };
    private View.OnClickListener orderByTimeTvonClick = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            setSelectPrice(holder.orderByTime_tv.getText().toString());
        }
    };
    /**
     * Both cancel areas only dismiss, without calling the callback.
     */
    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            PxPop.this.dismiss();
        }
    };
    private View.OnClickListener cancelLinearClick2 = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            PxPop.this.dismiss();
        }
    };
}
