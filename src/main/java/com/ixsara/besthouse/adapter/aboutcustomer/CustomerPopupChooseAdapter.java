/*
 * Builds a filter list with one price-range row and several category rows. getItemViewType decides
 * which kind of row each position is, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either wires the dual-thumb price slider and its two text fields to the static
 * SaveCommand price values, or fills a title and a nested four-column grid from a
 * PersonalTypeBean. Because the prices live in SaveCommand rather than in this adapter, a chosen
 * range is read back on the next bind, even by a new adapter.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.SeekBarPressure;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class CustomerPopupChooseAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {
    private List<Boolean> isCheckList;
    private static boolean flag;
    private String seekBarMin;
    private String seekBarMax;
    private EditText minPriceEt;
    private EditText maxPriceEt;
    /**
     * Top of the price scale. Slider progress runs from 0 to 100 and maps linearly onto 0 to this
     * value.
     */
    private static final int PRICE_SEEKBAR_MAX = 800;
    /**
     * The ordinals double as the view-type ints: 0 for the price row and 1 for category rows.
     */
    private enum ITEM_TYPE { //定义枚举常量
        ITEM_TYPE_Theme,
         ITEM_TYPE_Video,
    }


    public CustomerPopupChooseAdapter(Context context) {
        super(context);

    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.choose_price_item, viewGroup, false);
            return new PriceViewHolder(view);
        } else if (i == ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, viewGroup, false);
            return new PersonalTypeViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        ITEM_TYPE type = ITEM_TYPE.ITEM_TYPE_Video;
        // For a position below mData.size() the remainder is the position itself, so only index 2
        // matches. With five beans, indices 0, 1, 3 and 4 are category rows and index 2 is the
        // price row. With two or fewer beans, no position in that range becomes a price row.
        if (position % mData.size() == 2) {
            type = ITEM_TYPE.ITEM_TYPE_Theme;
        }
        return type.ordinal();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof PriceViewHolder) {
            final PriceViewHolder priceViewHolder = (PriceViewHolder) viewHolder;
            if (StringUtil.isEmpty(SaveCommand.getMinPricePop())) {
                priceViewHolder.minPriceEt.setText("" + 0);
            } else {
                priceViewHolder.minPriceEt.setText("" + SaveCommand.getMinPricePop());
                // A stored price is turned into percent progress, so "200" gives 200 / 800 * 100 =
                // 25. A non-numeric stored value makes parseDouble throw NumberFormatException. An
                // empty value only resets the field's text and leaves the thumb where it is.
                priceViewHolder.seekBarPressure.setProgressLow(Double.parseDouble(SaveCommand.getMinPricePop()) / PRICE_SEEKBAR_MAX * 100);
            }
            if (StringUtil.isEmpty(SaveCommand.getMaxPricePop())) {
                priceViewHolder.maxPriceEt.setText("" + PRICE_SEEKBAR_MAX);
            } else {
                priceViewHolder.maxPriceEt.setText("" + SaveCommand.getMaxPricePop());
                priceViewHolder.seekBarPressure.setProgressHigh(Double.parseDouble(SaveCommand.getMaxPricePop()) / PRICE_SEEKBAR_MAX * 100);
            }
            // Each slider move writes both ends back to the text fields and to SaveCommand,
            // truncating with an int cast. Progress 37.5 gives 300, and progress 12.4 gives 99.2,
            // which becomes 99.
            priceViewHolder.seekBarPressure.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                    priceViewHolder.minPriceEt.setText("" + (int) (progressLow / 100 * PRICE_SEEKBAR_MAX));
                    SaveCommand.setMinPricePop("" + (int) (progressLow / 100 * PRICE_SEEKBAR_MAX));
                    priceViewHolder.maxPriceEt.setText("" + (int) (progressHigh / 100 * PRICE_SEEKBAR_MAX));
                    SaveCommand.setMaxPricePop("" + (int) (progressHigh / 100 * PRICE_SEEKBAR_MAX));
                }

                @Override
                public void onProgressBefore() {

                }

                @Override
                public void onProgressAfter() {

                }
            });
        } else if (viewHolder instanceof PersonalTypeViewHolder) {
            PersonalTypeViewHolder personalTypeViewHolder = (PersonalTypeViewHolder) viewHolder;
            // Uses the same nested-grid binding as CustomerAttentionAdapter: a new four-column
            // layout manager and a new GoodBuinessItemAdapter on every bind.
            PersonalTypeBean bean = mData.get(position);
            personalTypeViewHolder.goodBuinessName.setText(bean.getName());
            List<HouseTypeEntity> list = bean.getList();
            personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            GoodBuinessItemAdapter adapter = new GoodBuinessItemAdapter(mContext);
            adapter.setList(list);
            adapter.setRecyclerView(personalTypeViewHolder.goodBuinessInfoItemRecyclerView);
            personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holds the min and max price fields and the SeekBarPressure slider from the choose_price_item
     * layout.
     */
    class PriceViewHolder extends BaseViewHolder {

        private EditText minPriceEt, maxPriceEt;
        private SeekBarPressure seekBarPressure;

        public PriceViewHolder(View view) {
            super(view);
            minPriceEt = view.findViewById(R.id.minPrice_et);
            maxPriceEt = view.findViewById(R.id.maxPrice_et);
            seekBarPressure = view.findViewById(R.id.seekBar_price);
        }
    }

    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;


        public PersonalTypeViewHolder(View view) {
            super(view);
            goodBuinessName = view.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = view.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }
}
