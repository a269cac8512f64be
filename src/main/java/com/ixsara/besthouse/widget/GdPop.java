/*
 * A full-width filter panel shown as a popup. The user picks at most one option in each of five
 * check-box groups (decoration, area, orientation, house age, floor) and may type a minimum and a
 * maximum; the confirm button then passes all seven values to a SelectPrice callback and closes
 * the panel. Each option listener writes a fixed label into its group's field and calls a group
 * helper that unticks the group and re-ticks the pressed box, so the fields and the boxes stay in
 * step. The clear button empties the fields, boxes and inputs, while the cancel area only
 * dismisses.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 *
 * 筛选类
 */
@Deprecated
public class GdPop extends PopupWindow {
    /**
     * These hold the current picks, each either one fixed label or "" when nothing in its group is
     * chosen; both the constructor and the clear button reset the five group fields to "".
     */
    private String str_MianJi;
    private String s_ZhuangXiu;
    private String s_ChaoXiang;
    private String s_FangNin;
    /**
     * The typed minimum and maximum, trimmed; they are captured from the inputs only when confirm
     * is pressed.
     */
    private String s_LouCeng;private String s_minPriceEt;
    private String s_maxPriceEt;
    /**
     * Used for inflating the layout and reading the display in the constructor, and for resources
     * in getDrawable.
     */
    private Activity mActivity;
    /**
     * Receives the confirmed selection; when it is null, confirming does nothing and the popup
     * stays open.
     */
    private SelectPrice mSelectPrice;
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The inputs are read at confirm time rather than on each keystroke, so the text they
            // hold then is what gets sent; trim turns an entry of only spaces into "".
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            // The argument order follows the callback: decoration, area, min, max, orientation,
            // age, floor. Any group left unpicked passes "".
            setSelectPrice(s_ZhuangXiu,str_MianJi,s_minPriceEt,s_maxPriceEt,s_ChaoXiang,s_FangNin,s_LouCeng);
        }
    };
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The two typed-value fields are not reset here because confirm reads them again from
            // the inputs, which are emptied below.
            str_MianJi = "";
            s_ZhuangXiu = "";
            s_ChaoXiang="";
            s_FangNin="";
            s_LouCeng="";

            // Each helper unticks its group but then ticks the box it is given, so the explicit
            // setChecked(false) calls on those first boxes must come after it. Without them, one
            // box per group would stay ticked while its field is "".
            setCbStates(holder.cb01);
            setCxStates(holder.cxCb01);
            setZxStates(holder.zxCb01);
            setFnStates(holder.flCb01);
            setLcStates(holder.lcCb01);
            holder.lcCb01.setChecked(false);holder.zxCb01.setChecked(false);
            holder.cb01.setChecked(false);holder.cxCb01.setChecked(false);
            holder.flCb01.setChecked(false);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低面积");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高面积");
        }
    };

    //装修 毛胚
    private View.OnClickListener zxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A CheckBox toggles itself before its click listener runs, so pressing a ticked box
            // would untick it; the helper call ticks it again. Each group therefore acts like
            // radio buttons: a choice can be changed but not withdrawn, except by the clear
            // button.
            s_ZhuangXiu = "毛胚";
            setZxStates(holder.zxCb01);
        }
    };
    //普
    private View.OnClickListener zxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ZhuangXiu = "普通装修";
            setZxStates(holder.zxCb02);
        }
    };
    //精
    private View.OnClickListener zxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ZhuangXiu = "精装修";
            setZxStates(holder.zxCb03);
        }
    };

    //面积
    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the label text is stored, never a number; for example, pressing cb03 stores
            // "70-90" and unticks the other seven area boxes.
            str_MianJi = "50以下";
            setCbStates(holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "50-70";
            setCbStates(holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "70-90";
            setCbStates(holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "90-110";
            setCbStates(holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "110-130";
            setCbStates(holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "130-150";
            setCbStates(holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "150-170";
            setCbStates(holder.cb07);
        }
    };
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "170以上";
            setCbStates(holder.cb08);
        }
    };

    //房屋朝向
    private View.OnClickListener cxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each press overwrites s_ChaoXiang, so pressing cxCb05 after cxCb02 leaves only "南北"
            // in the field.
            s_ChaoXiang = "朝东";
            setCxStates(holder.cxCb01);
        }
    };
    private View.OnClickListener cxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝南";
            setCxStates(holder.cxCb02);
        }
    };
    private View.OnClickListener cxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝西";
            setCxStates(holder.cxCb03);
        }
    };
    private View.OnClickListener cxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝北";
            setCxStates(holder.cxCb04);
        }
    };
    private View.OnClickListener cxCb01Click05 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "南北";
            setCxStates(holder.cxCb05);
        }
    };

    //房龄
    private View.OnClickListener fxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "2年内";
            setFnStates(holder.flCb01);
        }
    };
    private View.OnClickListener fxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "2-5年";
            setFnStates(holder.flCb02);
        }
    };
    private View.OnClickListener fxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "5-10年";
            setFnStates(holder.flCb03);
        }
    };
    private View.OnClickListener fxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "10以上";
            setFnStates(holder.flCb04);
        }
    };
    //楼层
    private View.OnClickListener lcCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_LouCeng = "6层以下";
            setLcStates(holder.lcCb01);
        }
    };
    private View.OnClickListener lcCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_LouCeng = "6-12层";
            setLcStates(holder.lcCb02);
        }
    };
    private View.OnClickListener lcCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_LouCeng = "12层以上";
            setLcStates(holder.lcCb03);
        }
    };

    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes without calling the callback; the fields and boxes keep their state, so the
            // same instance shows the earlier picks if it is shown again.
            dismiss();
        }
    };
    /**
     * Assigned in the constructor after the content view is inflated; the listener fields read it
     * only when clicked, which cannot happen until the constructor has attached them.
     */
    private final ViewHolder holder;

    public GdPop(Activity activity,SelectPrice selectPrice) {
        mSelectPrice = selectPrice;
        mActivity = activity;
        str_MianJi = "";
        s_ZhuangXiu ="";
        s_ChaoXiang = "";
        s_FangNin = "";
        s_LouCeng = "";


        // Inflated with a null parent because the popup window, not a view group, hosts this view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_houselist_gd, null);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        setContentView(contentView);
        // The width is the full pixel width of the default display; the height fills the parent
        // unless showAsDropDown replaces it.
        setWidth(metrics.widthPixels);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        update();
        // A non-null background together with outside-touchable and focusable lets taps outside
        // the popup and the back key close it; being focusable also lets the text inputs get the
        // keyboard.
        setBackgroundDrawable(this.getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // Binding throws if any bound id is missing from the layout, so the listener calls below
        // can rely on non-null views.
        holder = new ViewHolder(contentView);
        //确定
        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        //清空
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);

        //装修按钮监听
        holder.zxCb01.setOnClickListener(zxCb01Click01);
        holder.zxCb02.setOnClickListener(zxCb01Click02);
        holder.zxCb03.setOnClickListener(zxCb01Click03);

        //面积按钮监听
        holder.cb01.setOnClickListener(cb01Click);
        holder.cb02.setOnClickListener(cb02Click);
        holder.cb03.setOnClickListener(cb03Click);
        holder.cb04.setOnClickListener(cb04Click);
        holder.cb05.setOnClickListener(cb05Click);
        holder.cb06.setOnClickListener(cb06Click);
        holder.cb07.setOnClickListener(cb07Click);
        holder.cb08.setOnClickListener(cb08Click);

        //房屋朝向监听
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
        // This area is looked up directly rather than through the holder.
        LinearLayout cancelLinear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);
        cancelLinear.setOnClickListener(cancelLinearClick);
    }

    /**
     * Builds an oval ShapeDrawable painted transparent, so the popup gets a background object that
     * draws nothing visible.
     */
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable();
        OvalShape ovalShape = new OvalShape();
        drawable.setShape(ovalShape);
        Paint paint = drawable.getPaint();
        paint.setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }



    /**
     * A single-method callback whose method shares the interface's name; its seven string
     * arguments arrive in the order listed, and any of them may be "".
     */
    public interface SelectPrice {
        void SelectPrice(String s_zhuangXiu,String s_mianJi,String selectPriceA, String selectPriceB, String chaoXiang, String fangNian , String louCeng );
    }

    /**
     * Forwards the values and then dismisses; with no callback it neither reports nor closes.
     */
    public void setSelectPrice(String s_zhuangXiu,String s_mianJi,String selectPriceA, String selectPriceB, String chaoXiang, String fangNian,String louCeng) {
        if (mSelectPrice != null){
            mSelectPrice.SelectPrice(s_zhuangXiu,s_mianJi,selectPriceA, selectPriceB, chaoXiang, fangNian, louCeng);
            dismiss();
        }
    }

    /**
     * Unticks all eight area boxes and then ticks the one given, so exactly one stays ticked as
     * long as the argument belongs to this group.
     */
    private void setCbStates(CheckBox checkBox) {
        holder.cb01.setChecked(false);
        holder.cb02.setChecked(false);
        holder.cb03.setChecked(false);
        holder.cb04.setChecked(false);
        holder.cb05.setChecked(false);
        holder.cb06.setChecked(false);
        holder.cb07.setChecked(false);
        holder.cb08.setChecked(false);
        checkBox.setChecked(true);
    }
    /**
     * The other four helpers follow the same pattern: untick every box in the group, then tick the
     * argument.
     */
    private void setZxStates(CheckBox checkBox) {
        holder.zxCb01.setChecked(false);
        holder.zxCb02.setChecked(false);
        holder.zxCb03.setChecked(false);
        checkBox.setChecked(true);
    }

    private void setCxStates(CheckBox checkBox) {
        holder.cxCb01.setChecked(false);
        holder.cxCb02.setChecked(false);
        holder.cxCb03.setChecked(false);
        holder.cxCb04.setChecked(false);
        holder.cxCb05.setChecked(false);
        checkBox.setChecked(true);
    }
    private void setFnStates(CheckBox checkBox) {
        holder.flCb01.setChecked(false);
        holder.flCb02.setChecked(false);
        holder.flCb03.setChecked(false);
        holder.flCb04.setChecked(false);
        checkBox.setChecked(true);
    }
    private void setLcStates(CheckBox checkBox) {
        holder.lcCb01.setChecked(false);
        holder.lcCb02.setChecked(false);
        holder.lcCb03.setChecked(false);
        checkBox.setChecked(true);
    }

    /**
     * 解决7.0系统24高bug
     *
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Only on API level 24 is the height recomputed as the space between the anchor's visible
        // bottom edge and the bottom of the screen. For example, a 1920-pixel screen with the
        // anchor ending at y=300 gives 1620, so the panel sits just below the anchor instead of
        // using MATCH_PARENT. Other versions keep the constructor's height.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) { //7.0 解决24高bug
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * The fields are package-private because the binding class writes them from outside this
     * class; ButterKnife.bind in the constructor fills all 29.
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
            ButterKnife.bind(this, contentView);
        }

    }
}
