/*
 * Shows a full-width popup with two linked lists: house categories on the left and the type names
 * of the chosen category on the right. Item clicks update houseSortString and houseTypeString. The
 * clear button blanks both strings and resets the adapters to item 0. Confirming copies the
 * strings into checkSort and checkType and passes them to the SelectPrice callback, which then
 * closes the popup. The static oldPosition1 and oldPosition2 carry the last picked positions into
 * later popups, and the sort and type arguments can override them.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;

import java.util.List;

/**
 * 类名：房源类型选择弹出框
 */
public class WantPop extends PopupWindow {


    private Activity mActivity;

    /**
     * Working selection, changed by list clicks and reported only on confirm; the constructor
     * overwrites these defaults from the lists.
     */
    private String houseSortString = "新房";

    private String houseTypeString = "住宅";

    private String checkSort = "";
    private String checkType = "";

    private final ViewHolder holder;

    /**
     * Static, so shared by every WantPop and kept after dismissal; the constructor indexes the new
     * lists with them, so they must be in range for the lists passed to the next popup.
     */
    private static int oldPosition1 = 0;
    private static int oldPosition2 = 0;


    public final LinearLayout wantTypeLl01;
    public final LinearLayout wantTypeLl02;
    public final LinearLayout popupBgLinear02;
    public final View cancel_linear2;

    private AreaListViewAdapter<HouseSort> areaAdapter1;
    private AreaListViewAdapter<String> areaAdapter2;

    private SelectPrice mSelectPrice;


    /**
     * Leaves both lists on item 0 unchecked and blanks the working strings, so confirming right
     * after reports two empty strings; oldPosition1 and oldPosition2 are not reset.
     */
    private View.OnClickListener clearBtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //清楚过滤
            if (areaAdapter1 == null || areaAdapter2 == null) {
                return;
            }

            areaAdapter1.setCurrentItem(0);
            areaAdapter2.setCurrentItem(0);

            areaAdapter1.setChecked(false);
            areaAdapter2.setChecked(false);

            areaAdapter1.notifyDataSetChanged();
            areaAdapter2.notifyDataSetChanged();
            houseSortString = "";
            houseTypeString = "";
        }
    };


    /**
     * Reports the working selection; the popup closes only when a callback was given.
     */
    private View.OnClickListener sureBtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkSort = houseSortString;
            checkType = houseTypeString;

            //回调
            setSelectPrice(checkSort, checkType);

        }
    };


    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //取消过滤
            dismiss();
        }
    };


    public WantPop(final Activity context,
                   final List<HouseType> houseTpye,
                   final List<HouseSort> houseSort,
                   SelectPrice selectPrice, String sort, String type) {

        mSelectPrice = selectPrice;

        mActivity = context;

        checkSort = sort;
        checkType = type;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.want_type, null);

        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Popup width is the full screen width in pixels.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);


        // 设置弹出窗体的View
        this.setContentView(view);

        // 设置弹出窗体的宽
        this.setWidth(dm.widthPixels);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        update();

        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        // A focusable popup takes key input, so the back key can close it.
        this.setFocusable(true);
        view.setFocusableInTouchMode(true);

        holder = new ViewHolder(view);

        holder.popup_clear_button.setOnClickListener(clearBtonClick);
        holder.popup_sure_button.setOnClickListener(sureBtonClick);

        ListView listView1 = (ListView) view.findViewById(R.id.listView1);
        final ListView listView2 = (ListView) view.findViewById(R.id.listView2);


        wantTypeLl01 = (LinearLayout) view.findViewById(R.id.want_type_ll01);
        wantTypeLl02 = (LinearLayout) view.findViewById(R.id.want_type_ll02);
        popupBgLinear02 = (LinearLayout) view.findViewById(R.id.popup_bg_linear02);
        TextView popupTextview01 = (TextView) view.findViewById(R.id.popup_textview01);
        TextView popupTextview02 = (TextView) view.findViewById(R.id.popup_textview02);
        popupTextview01.setOnClickListener(cancelLinearClick1);
        popupTextview02.setOnClickListener(sureBtonClick);
        cancel_linear2 = view.findViewById(R.id.popup_bg_linear);
        cancel_linear2.setOnClickListener(cancelLinearClick1);
        popupBgLinear02.setOnClickListener(cancelLinearClick1);

        //初始化数据
        areaAdapter1 = new AreaListViewAdapter<>(houseSort, context);
        areaAdapter2 = new AreaListViewAdapter<>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition1).getList(), context);

        listView1.setAdapter(areaAdapter1);
        listView1.setItemChecked(oldPosition1, true);
        listView2.setAdapter(areaAdapter2);
        listView2.setItemChecked(oldPosition2, true);

        // Working selection mirrors the remembered positions, so confirming without clicking
        // reports them.
        houseSortString = houseSort.get(oldPosition1).getSortName();
        houseTypeString = houseTpye.get(oldPosition1).getList().get(oldPosition2);

        areaAdapter1.setChecked(true);
        areaAdapter2.setChecked(true);


        // Picking a category rebuilds the second list, blanks the type choice and resets
        // oldPosition2 to 0. The preselect loop below also calls this directly.
        final AdapterView.OnItemClickListener pickSort = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                HouseSort houseSort1 = houseSort.get(position);
                areaAdapter2 = new AreaListViewAdapter<>(houseSort1.getHouseTypeList().get(position).getList(), context);
                listView2.setAdapter(areaAdapter2);
                areaAdapter1.setCurrentItem(position);
                areaAdapter1.setChecked(true);

                areaAdapter1.notifyDataSetChanged();

                houseSortString = houseSort1.getSortName();

                oldPosition1 = position;
                oldPosition2 = 0;
                houseTypeString = "";

            }
        };
        listView1.setOnItemClickListener(pickSort);


        // Takes the type name from houseTpye at the remembered category index, so houseTpye must
        // line up with houseSort index by index.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                areaAdapter2.setCurrentItem(position);
                areaAdapter2.setChecked(true);

                areaAdapter2.notifyDataSetChanged();

                houseSortString = houseSort.get(oldPosition1).getSortName();
                houseTypeString = houseTpye.get(oldPosition1).getList().get(position);

                oldPosition2 = position;

            }
        });


        // Preselects the category whose name equals sort; if several match, the last one wins.
        // sort must not be null. The second list and the reported category follow it, not the
        // position an earlier popup stored.
        for (int i = 0; i < houseSort.size(); i++) {
            String sortName = houseSort.get(i).getSortName();
            if (sort.equals(sortName)) {
                areaAdapter1.setCurrentItem(i);
                areaAdapter1.setChecked(true);

                areaAdapter1.notifyDataSetChanged();
                if (i != oldPosition1) {
                    // pickSort never reads its view argument, so null is passed; the call is
                    // skipped when that category is already the remembered one.
                    pickSort.onItemClick(listView1, null, i, i);
                }
            }
        }

        // Matches type by name within the displayed group only; the last match wins, and is the
        // type reported. type must not be null.
        for (int i = 0; i < houseTpye.size(); i++) {
            List<String> sortName = houseTpye.get(i).getList();
            for (int j = 0; j < sortName.size(); j++) {
                if (i == oldPosition1 && type.equals(sortName.get(j))) {
                    areaAdapter2.setCurrentItem(j);
                    areaAdapter2.setChecked(true);

                    areaAdapter2.notifyDataSetChanged();
                    oldPosition2 = j;
                    houseTypeString = type;
                }
            }
        }


    }

    // 透明的圆形背景
    private Drawable getDrawable() {
        // Oval ShapeDrawable painted with the platform transparent color.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }


    /**
     * Forwards both strings to the callback and dismisses; with no callback nothing happens and
     * the popup stays open.
     */
    public void setSelectPrice(String s, String s1){
        if(mSelectPrice!=null){
            mSelectPrice.SelectPrice(s,s1);
            dismiss();
        }
    }

    /**
     * Receives the category name first and the type name second; either may be empty after the
     * clear button.
     */
    public interface SelectPrice{
      void SelectPrice(String s, String s1);
    }

    /**
     * Holds the clear and confirm buttons, filled by ButterKnife when constructed.
     */
    static class ViewHolder {
        @BindView(R.id.popup_clear_button)
        Button popup_clear_button;
        @BindView(R.id.popup_sure_button)
        Button popup_sure_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
