/*
 * Full-width popup that lists groups of selectable options in a RecyclerView and reports the
 * choices through the SelectPrice callback. Each PersonalTypeBean in chooselist is one group, and
 * its HouseTypeEntity items carry a selection flag that the adapter displays and both buttons
 * read. The clear button unflags items and resets the popup price range stored in SaveCommand. The
 * sure button collects one value from each of four groups into a map, passes it to the callback
 * and dismisses.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerPopupChooseAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;

import java.util.List;

public class ChoosePop extends PopupWindow {
    private Activity mActivity;
    /**
     * The sure button reads groups 0, 1, 3 and 4, so the list needs at least five groups. The
     * clear button skips group 2.
     */
    private List<PersonalTypeBean> chooselist;
    private final ViewHolder holder;
    private CustomerPopupChooseAdapter adapter;
    private SelectPrice mSelectPrice;
    /**
     * Values picked by the last sure click and emptied by clear. Each holds the getGoodBuiness
     * text of a flagged item.
     */
    private String grade="";
    private String huxing="";
    private String following="";
    private String daikanString="";
    private View.OnClickListener clearonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty list has nothing to unflag, so the price range and the adapter are left
            // untouched.
            if (chooselist.size() == 0) {
                return;
            }
            int j = 0;
            int k = 0;
            boolean clear = false;
            for (int i = 0; i < chooselist.size(); i++) {
                if (i == 2) {
                    //不处理第二组 均价选择的不是列表而是输入框
                    continue;
                } else {
                    // After this loop, j and k point at the last flagged item in this group. A
                    // group with no flagged item keeps the previous position, and that item is
                    // unflagged again with no further effect.
                    for (int z = 0; z < chooselist.get(i).getList().size(); z++) {
                        if (chooselist.get(i).getList().get(z).getFlag()) {
                            j = i;
                            k = z;
                            clear = true;
                        }
                    }
                    if (clear && j != -1 && k != -1) {
                        chooselist.get(j).getList().get(k).setFlag(false);
                    }
                }
            }
            // Group 2 uses inputs rather than flags, so it is reset here through the stored popup
            // price range.
            SaveCommand.setMinPricePop("0");
            SaveCommand.setMaxPricePop("800");
            // Setting the list again and notifying redraws every row, so the cleared flags
            // disappear from view.
            adapter.setList(chooselist);
            adapter.notifyDataSetChanged();
            grade = "";
            huxing="";
            following="";
            daikanString="";
        }
    };

    private View.OnClickListener sureonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fixed group order: 0 gives huxing, 1 gives grade, 3 gives following and 4 gives
            // daikanString. Group 2 is not read here.
            List<HouseTypeEntity> typeList = chooselist.get(0).getList();
            List<HouseTypeEntity> gradeList = chooselist.get(1).getList();
            List<HouseTypeEntity> followList = chooselist.get(3).getList();
            List<HouseTypeEntity> daikanList = chooselist.get(4).getList();

            // The last flagged item wins. If nothing is flagged, the field is sent empty.
            grade = "";
            huxing = "";
            following = "";
            daikanString = "";
            for (int i = 0; i < gradeList.size(); i++) {
                if (gradeList.get(i).getFlag()) {
                    grade = gradeList.get(i).getGoodBuiness();
                }
            }
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getFlag()) {
                    huxing = typeList.get(i).getGoodBuiness();
                }
            }

            for (int i = 0; i < followList.size(); i++) {
                if (followList.get(i).getFlag()) {
                    following = followList.get(i).getGoodBuiness();
                }
            }

            for (int i = 0; i < daikanList.size(); i++) {
                if (daikanList.get(i).getFlag()) {
                    daikanString = daikanList.get(i).getGoodBuiness();
                }
            }


            // Keys match the field names. An unselected group is sent as an empty string and is
            // never left out.
            SimpleArrayMap<String, String> aMap = new SimpleArrayMap<>();
            aMap.put("grade", grade);
            aMap.put("huxing", huxing);
            aMap.put("following", following);
            aMap.put("daikanString", daikanString);

            // Going through setSelectPrice means the popup closes only when a listener exists.
            ChoosePop.this.setSelectPrice(aMap);
        }
    };

    /**
     * selectPrice may be null. In that case the sure button reports nothing and the popup stays
     * open.
     */
    public ChoosePop(Activity activity, List<PersonalTypeBean> list, SelectPrice selectPrice) {
        mSelectPrice = selectPrice;
        this.mActivity = activity;
        this.chooselist = list;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.customer_popup_choose, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setContentView(contentView);
        // Width is the screen width in pixels, and height follows the content.
        setWidth(metrics.widthPixels);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        update();
        // The background is a transparent oval. Together with outside touch and focus, a tap
        // outside closes the popup without anything being drawn behind it.
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The views must be bound before the listeners and adapter below are attached to them.
        holder = new ViewHolder(contentView);
        holder.popup_clear_button.setOnClickListener(clearonClick);
        holder.popup_sure_button.setOnClickListener(sureonClick);
        holder.customer_choose_recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CustomerPopupChooseAdapter(activity);
        adapter.setList(list);
        holder.customer_choose_recyclerView.setAdapter(adapter);
        // Closes any keyboard opened by the price inputs whenever the popup goes away, whether by
        // a button or an outside tap.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SoftKeyboardUtil.closeKeyboard(mActivity);
            }
        });
    }


    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        // The framework's transparent colour makes the oval invisible.
        int colorDrawableId = mActivity.getResources().getColor(android.R.color.transparent);
        bgdrawable.getPaint().setColor(colorDrawableId);
        return bgdrawable;
    }

    /**
     * Holds the three popup views, whose annotated fields ButterKnife.bind fills from the layout.
     */
    static class ViewHolder {
        @BindView(R.id.customer_choose_recyclerView)
        RecyclerView customer_choose_recyclerView;
        @BindView(R.id.popup_clear_button)
        Button popup_clear_button;
        @BindView(R.id.popup_sure_button)
        Button popup_sure_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectPrice(SimpleArrayMap<String, String> aMap) {
        // With no listener the map is dropped and the popup stays shown.
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(aMap);
            dismiss();
        }
    }

    public interface SelectPrice {
        void SelectPrice(SimpleArrayMap<String, String> aMap);
    }
}
