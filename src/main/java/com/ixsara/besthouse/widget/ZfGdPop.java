/*
 * Shows a full-width filter panel in a popup and reports the chosen filters through a callback.
 * Five groups of CheckBoxes each act as a single-choice group: a click stores that box's fixed
 * label in one String field, and a setXxStates helper unchecks the group and then checks only the
 * clicked box. The two EditTexts are read only when the confirm button is pressed. setSelectPrice
 * then hands all seven values to the SelectPrice listener and closes the popup. The clear button
 * empties the stored labels and inputs, and the cancel area only dismisses.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

public class ZfGdPop extends PopupWindow {

    /**
     * Receiver of confirmed filters. It may be null, in which case confirming does nothing and the
     * popup stays open.
     */
    private SelectPrice mSelectPrice;
    private Activity mActivity;
    /**
     * These hold one label per group and start as "", meaning no choice: str_MianJi for cb01–cb08,
     * s_ZhuangXiu for zx, s_ChaoXiang for cx, s_FangNin for fl and s_LouCeng for lc.
     */
    private String str_MianJi = "";
    private String s_ZhuangXiu = "";
    private String s_ChaoXiang = "";
    private String s_FangNin = "";
    private String s_LouCeng = "";
    /**
     * Both stay null until the first confirm, then are overwritten from the EditTexts on every
     * confirm.
     */
    private String s_minPriceEt;
    private String s_maxPriceEt;
    /**
     * Created in the constructor before any listener is attached, so every listener and helper
     * below can rely on its views being bound.
     */
    private final ViewHolder holder;

    // 筛选结果回调接口
    public interface SelectPrice {
        // 创建回调方法
        void SelectPrice(String zhuangXiu, String mianJi, String minPriceEt,String maxPriceEt, String chaoXiang, String fangNin, String louCeng);

    }

    /**
     * context must be an Activity because its WindowManager supplies the display width and its
     * resources supply the background colour; selectPrices may be null.
     */
    public ZfGdPop(final Activity context, SelectPrice selectPrices) {
        super();
        this.mSelectPrice = selectPrices;
        this.mActivity = context;

        // Inflated with a null parent, so the layout root's own size params are not applied; the
        // popup size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_zf_houselist_gd, null);
        // Fills dm with the default display's metrics. Only widthPixels is used, so the popup
        // spans the screen width, for example 1080 on a 1080-pixel-wide display.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 设置弹出窗体的布局
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(dm.widthPixels);
        // MATCH_PARENT is -1, which PopupWindow takes as filling the available height.
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        this.update();
        // The background is a transparent oval from getDrawable, so the popup has a drawable
        // behind its content that paints nothing visible.
        this.setBackgroundDrawable(getDrawable());

        // 返回键可以退出PopupWindow
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Being focusable lets the popup take key events such as Back while shown; with the
        // outside-touchable flag set above, a touch outside the popup can close it.
        this.setFocusable(true);
        view.setFocusableInTouchMode(true);

        //初始化视图
        holder = new ViewHolder(view);

        //确定按钮
        holder.popupSureButton.setOnClickListener(popupSureButtonClick);

        //清空
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);

        //装修标准
        holder.zxCb01.setOnClickListener(zxCb01Click01);
        holder.zxCb02.setOnClickListener(zxCb01Click02);
        holder.zxCb03.setOnClickListener(zxCb01Click03);

        //面积
        holder.cb01.setOnClickListener(cb01Click);
        holder.cb02.setOnClickListener(cb02Click);
        holder.cb03.setOnClickListener(cb03Click);
        holder.cb04.setOnClickListener(cb04Click);
        holder.cb05.setOnClickListener(cb05Click);
        holder.cb06.setOnClickListener(cb06Click);
        holder.cb07.setOnClickListener(cb07Click);
        holder.cb08.setOnClickListener(cb08Click);

        //朝向
        holder.cxCb01.setOnClickListener(cxCb01Click01);
        holder.cxCb02.setOnClickListener(cxCb01Click02);
        holder.cxCb03.setOnClickListener(cxCb01Click03);
        holder.cxCb04.setOnClickListener(cxCb01Click04);
        holder.cxCb05.setOnClickListener(cxCb01Click05);

        //房龄
        holder.flCb01.setOnClickListener(fxCb01Click01);
        holder.flCb02.setOnClickListener(fxCb01Click02);
        holder.flCb03.setOnClickListener(fxCb01Click03);
        holder.flCb04.setOnClickListener(fxCb01Click04);

        //楼层
        holder.lcCb01.setOnClickListener(lcCb01Click01);
        holder.lcCb02.setOnClickListener(lcCb01Click02);
        holder.lcCb03.setOnClickListener(lcCb01Click03);

        // 取消
        LinearLayout linearLayout = view.findViewById(R.id.cancel_linear);
        // Tapping cancel_linear only dismisses: no callback runs, and the stored labels stay as
        // they were if this instance is shown again.
        linearLayout.setOnClickListener(cancelLinearClick);
    }


    /**
     * Builds a ShapeDrawable whose paint colour is android.R.color.transparent, so it fills its
     * bounds with a fully transparent oval.
     */
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    //回调传值
    public void setSelectPrice(String zhuangXiu, String mianJi,String minPriceEt, String maxPriceEt, String chaoXiang, String fangNin, String louCeng) {
        // Both the callback and the dismiss run only when a listener was given; with none,
        // confirming leaves the popup open and drops the values.
        if (mSelectPrice != null) {
            // All seven parameters are Strings, so swapping two at a call site still compiles;
            // keep the interface's order of zhuangXiu, mianJi, min, max, chaoXiang, fangNin,
            // louCeng.
            mSelectPrice.SelectPrice(zhuangXiu, mianJi, minPriceEt,maxPriceEt, chaoXiang, fangNin, louCeng);
            this.dismiss();
        }

    }

    /**
     * Field names and ids here must match ZfGdPop$ViewHolder_ViewBinding, which performs the
     * actual lookups.
     */
    static class ViewHolder {
        @BindView(R.id.zx_cb_01)
        CheckBox zxCb01;
        @BindView(R.id.zx_cb_02)
        CheckBox zxCb02;
        @BindView(R.id.zx_cb_03)
        CheckBox zxCb03;
        @BindView(R.id.cx_cb_01)
        CheckBox cxCb01;
        @BindView(R.id.cx_cb_02)
        CheckBox cxCb02;
        @BindView(R.id.cx_cb_03)
        CheckBox cxCb03;
        @BindView(R.id.cx_cb_04)
        CheckBox cxCb04;
        @BindView(R.id.cx_cb_05)
        CheckBox cxCb05;
        @BindView(R.id.fl_cb_01)
        CheckBox flCb01;
        @BindView(R.id.fl_cb_02)
        CheckBox flCb02;
        @BindView(R.id.fl_cb_03)
        CheckBox flCb03;
        @BindView(R.id.fl_cb_04)
        CheckBox flCb04;

        @BindView(R.id.lc_cb_01)
        CheckBox lcCb01;
        @BindView(R.id.lc_cb_02)
        CheckBox lcCb02;
        @BindView(R.id.lc_cb_03)
        CheckBox lcCb03;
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
        TextView popupTitleName;//标题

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
            // Runs that binding class, which throws if any annotated id is absent from view.
            ButterKnife.bind(this,view);
        }
    }

    //确定按钮监听
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both inputs are read and trimmed only at confirm time, so an untouched or
            // whitespace-only box is reported as "".
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            // Passes the stored labels as they are; a group never clicked, or cleared, is reported
            // as "".
            setSelectPrice(s_ZhuangXiu, str_MianJi, s_minPriceEt, s_maxPriceEt, s_ChaoXiang, s_FangNin, s_LouCeng);
        }
    };

    // 清空按钮点击监听
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Resetting all five labels to "" makes the next confirm report no choice. The min and
            // max fields are not reset here, but confirm re-reads them from the EditTexts emptied
            // below.
            str_MianJi = "";
            s_ZhuangXiu = "";
            s_ChaoXiang = "";
            s_FangNin = "";
            s_LouCeng = "";

            // Each helper unchecks its group and then checks the first box, so the
            // setChecked(false) lines after them uncheck that first box again, leaving every group
            // fully unchecked. Keep this order: a helper called after those lines would leave its
            // first box checked.
            setCbStates(holder.cb01);
            setCxStates(holder.cxCb01);
            setZxStates(holder.zxCb01);
            setFnStates(holder.flCb01);
            setLcStates(holder.lcCb01);

            holder.lcCb01.setChecked(false);
            holder.zxCb01.setChecked(false);
            holder.cb01.setChecked(false);
            holder.cxCb01.setChecked(false);
            holder.flCb01.setChecked(false);
            // Empties both inputs and restores their hints, so confirming right after a clear
            // sends "" for both bounds.
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低面积");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高面积");
        }
    };

    //选择装修
    private View.OnClickListener zxCb01Click01 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            // A CheckBox toggles itself before its click listener runs, so clicking a box that is
            // already checked turns it off. setZxStates then checks it again, so after any click
            // the group has exactly the clicked box checked.
            s_ZhuangXiu = "毛胚";
            setZxStates(holder.zxCb01);
        }
    };
    private View.OnClickListener zxCb01Click02 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ZhuangXiu = "普通装修";
            setZxStates(holder.zxCb02);
        }
    };
    private View.OnClickListener zxCb01Click03 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ZhuangXiu = "精装修";
            setZxStates(holder.zxCb03);
        }
    };


    //选择面积
    private View.OnClickListener cb01Click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            // Each box stores one fixed label, and cb01 to cb08 run through ascending ranges; for
            // example, a click on cb03 stores "70-90".
            str_MianJi = "50以下";
            setCbStates(holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "50-70";
            setCbStates(holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "70-90";
            setCbStates(holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "90-110";
            setCbStates(holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "110-130";
            setCbStates(holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "130-150";
            setCbStates(holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "150-170";
            setCbStates(holder.cb07);
        }
    };
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            str_MianJi = "170以上";
            setCbStates(holder.cb08);
        }
    };

    // 设置面积状态
    private void setCbStates(CheckBox zeroCb) {
        // Unchecks all eight and then checks zeroCb, which every caller passes from this same
        // group, so exactly one area box ends up checked.
        holder.cb01.setChecked(false);
        holder.cb02.setChecked(false);
        holder.cb03.setChecked(false);
        holder.cb04.setChecked(false);
        holder.cb05.setChecked(false);
        holder.cb06.setChecked(false);
        holder.cb07.setChecked(false);
        holder.cb08.setChecked(false);
        zeroCb.setChecked(true);
    }

    // 设置装修状态
    private void setZxStates(CheckBox zeroCb) {
        // Three-box form of the same reset-then-check step, used by the zx listeners and by clear.
        holder.zxCb01.setChecked(false);
        holder.zxCb02.setChecked(false);
        holder.zxCb03.setChecked(false);
        zeroCb.setChecked(true);
    }

    //朝向按钮监听
    private View.OnClickListener cxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            // Each cx listener writes its own label to s_ChaoXiang and passes its own box to
            // setCxStates; cxCb05 stores a combined label rather than a single direction.
            s_ChaoXiang = "朝东";
            setCxStates(holder.cxCb01);
        }
    };
    private View.OnClickListener cxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ChaoXiang = "朝南";
            setCxStates(holder.cxCb02);
        }
    };
    private View.OnClickListener cxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ChaoXiang = "朝西";
            setCxStates(holder.cxCb03);
        }
    };
    private View.OnClickListener cxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ChaoXiang = "朝北";
            setCxStates(holder.cxCb04);
        }
    };
    private View.OnClickListener cxCb01Click05 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_ChaoXiang = "南北";
            setCxStates(holder.cxCb05);
        }
    };

    // 设置状态
    private void setCxStates(CheckBox zeroCb) {
        // Five-box form of the reset-then-check step; the last call re-checks the box that the
        // click had just toggled.
        holder.cxCb01.setChecked(false);
        holder.cxCb02.setChecked(false);
        holder.cxCb03.setChecked(false);
        holder.cxCb04.setChecked(false);
        holder.cxCb05.setChecked(false);
        zeroCb.setChecked(true);
    }

    //房龄按钮监听
    private View.OnClickListener fxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            // The fl boxes store age labels in s_FangNin in the same way; flCb04 stores "10以上".
            s_FangNin = "2年内";
            setFnStates(holder.flCb01);
        }
    };
    private View.OnClickListener fxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_FangNin = "2-5年";
            setFnStates(holder.flCb02);
        }
    };
    private View.OnClickListener fxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_FangNin = "5-10年";
            setFnStates(holder.flCb03);
        }
    };
    private View.OnClickListener fxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_FangNin = "10以上";
            setFnStates(holder.flCb04);
        }
    };

    // 设置状态
    private void setFnStates(CheckBox zeroCb) {
        // Unchecks the four fl boxes and then checks zeroCb.
        holder.flCb01.setChecked(false);
        holder.flCb02.setChecked(false);
        holder.flCb03.setChecked(false);
        holder.flCb04.setChecked(false);
        zeroCb.setChecked(true);
    }

    //楼层按钮监听
    private View.OnClickListener lcCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            // Each lc box stores its label in s_LouCeng, and setLcStates then keeps only that box
            // checked.
            s_LouCeng = "整租";
            setLcStates(holder.lcCb01);
        }
    };
    private View.OnClickListener lcCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_LouCeng = "合租";
            setLcStates(holder.lcCb02);
        }
    };
    private View.OnClickListener lcCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {   //view就是获得当前点击的CheckBox对象
            s_LouCeng = "12层以上";
            setLcStates(holder.lcCb03);
        }
    };

    // 设置状态
    private void setLcStates(CheckBox zeroCb) {
        // Unchecks the three lc boxes and then checks zeroCb.
        holder.lcCb01.setChecked(false);
        holder.lcCb02.setChecked(false);
        holder.lcCb03.setChecked(false);
        zeroCb.setChecked(true);
    }


    //空白区域点击监听
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes the popup without calling setSelectPrice, so nothing is reported to the
            // listener.
            dismiss();
        }
    };


}
