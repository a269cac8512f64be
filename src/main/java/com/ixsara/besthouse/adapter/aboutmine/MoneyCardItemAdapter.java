/*
 * Lists bank cards from ResultCode.Data.BankCommand entries, one money_card_item layout per card.
 * Each card shows the bank title, a fixed card-type label and the card number. The adapter keeps
 * no state beyond the base adapter's data list.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class MoneyCardItemAdapter extends BaseRecyclerViewAdapter<ResultCode.Data.BankCommand> {

    public MoneyCardItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.money_card_item, parent, false);
        return new MoneyCardItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MoneyCardItemViewHolder viewHolder = (MoneyCardItemViewHolder) holder;
        ResultCode.Data.BankCommand bankCommand = mData.get(position);
        viewHolder.cardName.setText(bankCommand.getBank_title());
        // The card type is a constant string, so every card shows the same type whatever its bank
        // or number.
        viewHolder.cardType.setText("储蓄卡");
        // Values go straight from the getters into the views, and a TextView given null text shows
        // an empty field.
        viewHolder.cardNumber.setText(bankCommand.getBank_number());
    }

    class MoneyCardItemViewHolder extends BaseViewHolder {

        private ImageView imageUrl;
        private LinearLayout imageBgUrl;

        private TextView cardName;
        private TextView cardType;
        private TextView cardNumber;

        public MoneyCardItemViewHolder(View v) {
            super(v);
            imageUrl = v.findViewById(R.id.cardLogo);
            imageBgUrl = v.findViewById(R.id.cardBg);

            cardName = v.findViewById(R.id.cardName);
            cardType = v.findViewById(R.id.cardType);
            cardNumber = v.findViewById(R.id.cardNumber);
        }
    }
}
