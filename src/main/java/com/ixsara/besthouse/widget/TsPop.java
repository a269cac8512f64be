/*
 * Full-width popup that offers three fixed property categories in a grid, marks the one equal to
 * the passed house_type, and returns the chosen label to a SelectPrice callback. The constructor
 * inflates the layout, binds views through ViewHolder, builds specialList and hands it to the
 * adapter. The confirm, clear and background listeners all read or change the flags in that shared
 * list and the checkInfo string. Confirming reports the last flagged label and dismisses. Clearing
 * unflags an entry and resets checkInfo. Tapping the background layout dismisses without
 * reporting.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目说明: 拓客 筛选策略选择之后的二级弹窗
 */

@Deprecated
public class TsPop extends PopupWindow {

    private Activity mActivity;

    /**
     * Persists across clicks: if nothing is flagged, confirm sends whatever this last held, which
     * is "" at first and after a clear.
     */
    private String checkInfo = "";
    private SelectPrice mSelectPrice;
    private List<HouseTypeEntity> specialList;
    private GoodBuinessItemAdapter adapter3;

    private final ViewHolder holder;



    /**
     * house_type must be non-null, since equals is called on it. A value matching none of the
     * three labels leaves every entry unflagged.
     */
    public TsPop(Activity activity, SelectPrice selectPrice, String house_type) {

        mSelectPrice = selectPrice;
        mActivity = activity;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_wuye_choose, null);
        DisplayMetrics dm = new DisplayMetrics();
        // The screen's pixel width is read here so the popup can span the full display width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置SelectPopupWindow的View
        this.setContentView(view);

        //设置SelectPopupWindow弹出窗体的宽
        this.setWidth(dm.widthPixels);

        //设置SelectPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //刷新状态
        this.update();

        //设置SelectPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(getDrawable());
        //点击外部的是否能够关闭
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        //设置点击之外的区域是否关闭
        this.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //获取holder
        holder = new ViewHolder(view);

        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);
        LinearLayout popup_bg_linear = view.findViewById(R.id.popup_bg_linear);
        popup_bg_linear.setOnClickListener(cancelLinearClick);
        specialList = new ArrayList<>();
        HouseTypeEntity houseTypeEntity51 = new HouseTypeEntity("旅游地产", false);
        HouseTypeEntity houseTypeEntity52 = new HouseTypeEntity("教育地产", false);
        HouseTypeEntity houseTypeEntity53 = new HouseTypeEntity("品牌地产", false);
        specialList.add(houseTypeEntity51);
        specialList.add(houseTypeEntity52);
        specialList.add(houseTypeEntity53);
        // Each entry whose label equals house_type is flagged; the three labels differ, so at most
        // one matches.
        for (int j = 0; j < specialList.size(); j++) {
            if (house_type.equals(specialList.get(j).getGoodBuiness())) {
                specialList.get(j).setFlag(true);
            }
        }
        // Four columns, so the three entries sit in a single row.
        holder.popupRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter3 = new GoodBuinessItemAdapter(mActivity);
        adapter3.setList(specialList);
        adapter3.setRecyclerView(holder.popupRv);
        holder.popupRv.setAdapter(adapter3);

    }


    /**
     * Gives the popup a transparent oval background drawable instead of none.
     */
    private Drawable getDrawable() {
        ShapeDrawable shapedrawable = new ShapeDrawable(new OvalShape());
        shapedrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return shapedrawable;
    }

    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The loop keeps overwriting, so when several entries are flagged the last one in list
            // order is reported.
            for (int i = 0; i < specialList.size(); i++) {
                if (specialList.get(i).getFlag()) {
                    checkInfo = specialList.get(i).getGoodBuiness();
                }
            }
            setSelectPrice(checkInfo);
        }
    };

    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Early exit for an empty list. The constructor fills three entries, so this does not
            // trigger here.
            if(specialList.size()==0){
                return;
            }
            // j ends at the last flagged index. For example, with entries 0 and 2 flagged, only
            // entry 2 is unflagged.
            int j=-1;
            for (int i = 0; i < specialList.size(); i++) {
                if (specialList.get(i).getFlag()) {
                    j=i;
                }
            }
            if(j!=-1){
                specialList.get(j).setFlag(false);
            }
            // The list is handed back and the grid redrawn so the cleared mark disappears on
            // screen.
            adapter3.setList(specialList);
            adapter3.notifyDataSetChanged();
            checkInfo = "";
        }
    };

    /**
     * The listener is called and the popup dismissed only when a callback was supplied; with null
     * the popup stays open.
     */
    public void setSelectPrice(String select) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(select);
            TsPop.this.dismiss();
        }
    }


    /**
     * Receives the selected label, or "" when nothing was chosen.
     */
    public interface SelectPrice {
        void SelectPrice(String select);
    }


    /**
     * Attached to the background layout, so tapping outside the content closes the popup without
     * calling the callback.
     */
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TsPop.this.dismiss();
        }
    };

    /**
     * Fields are filled by the ButterKnife binding at construction and must not be used before
     * then.
     */
    static class ViewHolder {
        @BindView(R.id.popup_title_name)
        TextView popupTitleName;
        @BindView(R.id.popup_clear_button)
        Button popupClearButton;
        @BindView(R.id.popup_sure_button)
        Button popupSureButton;
        @BindView(R.id.personal_type_recyclerView)
        RecyclerView popupRv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
