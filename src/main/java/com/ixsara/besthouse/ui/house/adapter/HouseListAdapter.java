/*
 * Fills the rows of a house search list from `HouseEntity` items, with one layout that holds two
 * alternative detail blocks. `onCreateViewHolder` inflates a row and wraps it in a `ViewHolder`
 * whose fields ButterKnife fills. `onBindViewHolder` reads the item's type and shows the B block
 * for type 1 and for any type other than 1 or 2, or the C block for type 2. Each branch fills
 * price, size text and up to three trait labels, and the row's root forwards taps to the shared
 * item-click listener with the row's position.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.house.entity.CommissionEntity;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.utils.GlideUtils;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class HouseListAdapter extends BaseRecyclerViewAdapter<HouseEntity> {

    public HouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only so the inflated root gets layout params that fit the list;
        // `false` leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_house, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // Safe only because `onCreateViewHolder` returns this type for every view type.
        ViewHolder holder = (ViewHolder) baseHolder;

        final HouseEntity houseEntity = mData.get(position);
        // Picks the branch below: 1 uses the B block with a plain commission string, 2 uses the C
        // block, and any other value uses the B block with commission-entity data.
        int type = houseEntity.getType();
        // The placeholder drawable shows until the photo loads, or if it fails.
        GlideUtils.loadImage(mContext, houseEntity.getPhoto(), holder.mIvCover, R.drawable.place_logo);

        // Rows are recycled, so both blocks are hidden first; without this, a row that last showed
        // the B block could still show it after being rebound as a type-2 item.
        holder.mLlForB.setVisibility(View.GONE);
        holder.mLlForC.setVisibility(View.GONE);
        holder.mTvTitle.setText(houseEntity.getTitle());
        if (type == 1) {
            holder.mLlForB.setVisibility(View.VISIBLE);
            // An empty or null commission shows placeholder text rather than an empty label.
            if (!TextUtils.isEmpty(houseEntity.getCommission())) {
                holder.mTvCommissionRate.setText(houseEntity.getCommission());
            } else {
                holder.mTvCommissionRate.setText("暂无数据");
            }
            // The second argument selects a pricing mode in `CommonManager`; each branch passes
            // its own value: "2" here, "3" for type 2 and "1" otherwise.
            holder.mTvPrice.setText(CommonManager.priceHanding(houseEntity.getPrice(), "2"));

            if (!TextUtils.isEmpty(houseEntity.getHouseArea())) {
                // For example, layout "3室" with area "89" gives "3室 89㎡"; with no area, the
                // placeholder text follows the layout instead.
                holder.mTvIntroduce.setText(houseEntity.getLayout() + " " + houseEntity.getHouseArea() + "㎡");
            } else {
                holder.mTvIntroduce.setText(houseEntity.getLayout() + " " + "暂无数据");
            }
            List<String> traits = houseEntity.getTrait();
            if (traits == null || traits.size() == 0) {
                // INVISIBLE rather than GONE keeps the trait row's space, so rows with and without
                // traits keep the same height.
                holder.mLlCharacteristicB.setVisibility(View.INVISIBLE);
            } else {
                holder.mLlCharacteristicB.setVisibility(View.VISIBLE);
                // All three labels are hidden first, so a recycled row does not keep a third label
                // from an earlier item that had more traits.
                holder.mTvChaCharacteristic1.setVisibility(View.GONE);
                holder.mTvChaCharacteristic2.setVisibility(View.GONE);
                holder.mTvChaCharacteristic3.setVisibility(View.GONE);

                // At most three labels exist, so longer lists are cut off: five traits give size
                // 3, and the first three are shown.
                int size = traits.size() > 3 ? 3 : traits.size();
                // The cases fall through on purpose: size 3 fills labels 3, 2 and 1, size 2 fills
                // labels 2 and 1, and size 1 reaches only the default. Size 0 cannot occur because
                // empty lists are handled above.
                switch (size) {
                    case 3:
                        holder.mTvChaCharacteristic3.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic3.setText(traits.get(2));
                    case 2:
                        holder.mTvChaCharacteristic2.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic2.setText(traits.get(1));
                    default:
                        holder.mTvChaCharacteristic1.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic1.setText(traits.get(0));
                }
            }
        } else if (type == 2) {
            // The C block uses the subtitle as its location line and has no commission label.
            holder.mLlForC.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(houseEntity.getSubtitle());
            holder.mTvPriceC.setText(CommonManager.priceHanding(houseEntity.getPrice(), "3"));
            if (!TextUtils.isEmpty(houseEntity.getHouseArea())) {
                holder.mTvIntroduceC.setText(houseEntity.getLayout() + " " + houseEntity.getHouseArea() + "㎡");
            } else {
                holder.mTvIntroduceC.setText(houseEntity.getLayout() + " " + "暂无数据");
            }
            List<String> traits = houseEntity.getTrait();
            if (traits == null || traits.size() == 0) {
                holder.mLlCharacteristicC.setVisibility(View.INVISIBLE);
            } else {
                holder.mLlCharacteristicC.setVisibility(View.VISIBLE);
                holder.mTvChaCharacteristicC1.setVisibility(View.GONE);
                holder.mTvChaCharacteristicC2.setVisibility(View.GONE);
                holder.mTvChaCharacteristicC3.setVisibility(View.GONE);

                int size = traits.size() > 3 ? 3 : traits.size();
                switch (size) {
                    case 3:
                        holder.mTvChaCharacteristicC3.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristicC3.setText(traits.get(2));
                    case 2:
                        holder.mTvChaCharacteristicC2.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristicC2.setText(traits.get(1));
                    default:
                        holder.mTvChaCharacteristicC1.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristicC1.setText(traits.get(0));
                }
            }
        } else {

            // Same B block as type 1, but the commission text, price mode, size wording and traits
            // come from other entity fields.
            holder.mLlForB.setVisibility(View.VISIBLE);

            CommissionEntity commissionEntity = houseEntity.getCommissionEntity();
            if (commissionEntity != null) {
                // For a rate of "1%" and a count of 2, this gives "1%/套(2个方案）"; with no commission
                // entity, only "(2个方案）" is shown.
                holder.mTvCommissionRate.setText(commissionEntity.getCommission_rate() + "/套(" + houseEntity.getCommissionCount() + "个方案）");
            } else {
                holder.mTvCommissionRate.setText("(" + houseEntity.getCommissionCount() + "个方案）");
            }

            holder.mTvPrice.setText(CommonManager.priceHanding(houseEntity.getPrice(), "1"));

            String areas = houseEntity.getHouseArea();
            if (!TextUtils.isEmpty(areas)) {
                // Only the area is shown here, after a fixed prefix; the layout is left out.
                holder.mTvIntroduce.setText("建面" + areas + "㎡");
            } else {
                holder.mTvIntroduce.setText("暂无数据");
            }

            // Trait labels come from the entity's status list rather than `getTrait`, but they go
            // through the same hide, cap-at-three and fall-through steps.
            List<String> traits = houseEntity.handleNewHouseStatus();
            if (traits == null || traits.size() == 0) {
                holder.mLlCharacteristicB.setVisibility(View.INVISIBLE);
            } else {
                holder.mLlCharacteristicB.setVisibility(View.VISIBLE);
                holder.mTvChaCharacteristic1.setVisibility(View.GONE);
                holder.mTvChaCharacteristic2.setVisibility(View.GONE);
                holder.mTvChaCharacteristic3.setVisibility(View.GONE);

                int size = traits.size() > 3 ? 3 : traits.size();
                switch (size) {
                    case 3:
                        holder.mTvChaCharacteristic3.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic3.setText(traits.get(2));
                    case 2:
                        holder.mTvChaCharacteristic2.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic2.setText(traits.get(1));
                    default:
                        holder.mTvChaCharacteristic1.setVisibility(View.VISIBLE);
                        holder.mTvChaCharacteristic1.setText(traits.get(0));
                }
            }
        }

        // A new listener is set on each bind, replacing the one from the row's previous item; it
        // passes the position this row was bound with, and a tap is ignored when no listener is
        // registered.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }


    /**
     * Field names must match the ones the view binding assigns and nulls, so renaming a field here
     * means renaming it there as well.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_for_b)
        LinearLayout mLlForB;
        @BindView(R.id.ll_characteristic_b)
        LinearLayout mLlCharacteristicB;
        @BindView(R.id.tv_characteristic_1)
        TextView mTvChaCharacteristic1;
        @BindView(R.id.tv_characteristic_2)
        TextView mTvChaCharacteristic2;
        @BindView(R.id.tv_characteristic_3)
        TextView mTvChaCharacteristic3;
        @BindView(R.id.tv_commission_rate)
        TextView mTvCommissionRate;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_introduce)
        TextView mTvIntroduce;
        @BindView(R.id.ll_for_c)
        LinearLayout mLlForC;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_price_c)
        TextView mTvPriceC;
        @BindView(R.id.tv_introduce_c)
        TextView mTvIntroduceC;
        @BindView(R.id.ll_characteristic_c)
        LinearLayout mLlCharacteristicC;
        @BindView(R.id.tv_characteristic_c_1)
        TextView mTvChaCharacteristicC1;
        @BindView(R.id.tv_characteristic_c_2)
        TextView mTvChaCharacteristicC2;
        @BindView(R.id.tv_characteristic_c_3)
        TextView mTvChaCharacteristicC3;

        ViewHolder(View view) {
            super(view);
            // Fills every annotated field from `view` at once, so all fields are set before the
            // first `onBindViewHolder`.
            ButterKnife.bind(this, view);
        }
    }
}
