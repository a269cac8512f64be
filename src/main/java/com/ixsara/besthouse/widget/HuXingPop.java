/*
 * Shows a full-width, full-height popup whose grid lists the strings given to the constructor, one
 * of which can be chosen. The constructor inflates the layout, sizes the window to the screen
 * width, wires the two text buttons and the background, and builds a GridChooseAdapter over the
 * strings with position 0 chosen. On confirm, the chosen item's show text is stored and handed to
 * the SelectPrice callback, which then dismisses the popup. Cancel and a tap on the background
 * only dismiss.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.GridChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuXingPop extends PopupWindow {
    public final LinearLayout wantTypeLl02;
    private Activity mActivity;
    public final LinearLayout popupBgLinear02;
    public TextView titleTv;
    //适配器和List
    private List<GridChooseAdapter.ChooseBean> mData = new ArrayList<>();
    private final RecyclerView huxingRv;
    private GridChooseAdapter mGridChooseAdapter;
    private AreaListViewAdapter<String> areaAdapter2;
    //确认
    private View.OnClickListener sureBtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GridChooseAdapter.ChooseBean chooseBean = mGridChooseAdapter.getSingleChoose();
            if (chooseBean!=null){
                showText = chooseBean.getShowText();
                setSelectPrice(showText);
            }else {
                dismiss();
            }
        }
    };
    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private SelectPrice mSelectPrice;
    private String showText;


    public HuXingPop(Activity activity, SelectPrice selectPrice, String... s) {
        this.mSelectPrice = selectPrice;
        this.mActivity = activity;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.huxing_type, null);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = mActivity.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);
        // The width comes from the default display's metrics, so the popup spans the full screen
        // width in pixels.
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        update();
        // On older platform versions a background drawable is needed for outside touches to
        // dismiss the window; the transparent oval keeps it invisible.
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        wantTypeLl02 = contentView.findViewById(R.id.want_type_ll02);
        popupBgLinear02 = contentView.findViewById(R.id.popup_bg_linear02);
        huxingRv = contentView.findViewById(R.id.huxing_rv);
        titleTv = contentView.findViewById(R.id.title_tv);
        TextView popup_textview01 = contentView.findViewById(R.id.popup_textview01);
        TextView popup_textview02 = contentView.findViewById(R.id.popup_textview02);
        popup_textview01.setOnClickListener(cancelLinearClick1);
        popup_textview02.setOnClickListener(sureBtonClick);
        // The backdrop around the panel acts as a cancel area, the same as the first text button.
        popupBgLinear02.setOnClickListener(cancelLinearClick1);
        mGridChooseAdapter = new GridChooseAdapter(mActivity, true, null, s);
        mGridChooseAdapter.setRecycleView(huxingRv,4);
        mGridChooseAdapter.setChoose(0);
    }

    //背景
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }


    /**
     * Passes text to the callback and then dismisses. Both steps are skipped when the callback is
     * null.
     */
    public void setSelectPrice(String text) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(text);
            dismiss();
        }
    }

    public interface SelectPrice {
        public void SelectPrice(String text);
    }

}
