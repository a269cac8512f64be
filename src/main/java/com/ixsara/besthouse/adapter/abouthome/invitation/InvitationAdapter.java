/*
 * Shows a list of invited users in a RecyclerView. onCreateViewHolder inflates the invitation_item
 * row and wraps it in an InvitationViewHolder. onBindViewHolder fills that holder's text views
 * from the entry at the same position in the inherited mData list. The cast in onBindViewHolder
 * relies on every holder coming from onCreateViewHolder.
 */
package com.ixsara.besthouse.adapter.abouthome.invitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.InviteUserResultCode;
import com.ixsara.besthouse.widget.CircleImageView;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class InvitationAdapter extends BaseRecyclerViewAdapter<InviteUserResultCode.Data.InviteUser> {
    public InvitationAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById
     * each time the row is reused while scrolling.
     */
    class InvitationViewHolder extends BaseViewHolder {

        CircleImageView userPhoto; //用户头像
        TextView userName;
        TextView userPhone;
        TextView userType;
        TextView dealCount;
        TextView rewardMoney;

        public InvitationViewHolder(View view) {
            super(view);

            userPhoto = view.findViewById(R.id.userPhoto_tv);
            userName = view.findViewById(R.id.userName_tv);
            userPhone = view.findViewById(R.id.userphone_tv);
            userType = view.findViewById(R.id.userType_tv);
            dealCount = view.findViewById(R.id.dealCount_tv);
            rewardMoney = view.findViewById(R.id.rewardMoney_tv);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.invitation_item, parent, false);
        BaseViewHolder holder = new InvitationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;

        InviteUserResultCode.Data.InviteUser inviteUser = mData.get(position);

        invitationViewHolder.userName.setText(inviteUser.getUser());
        invitationViewHolder.userPhone.setText(inviteUser.getPhone());
        invitationViewHolder.userType.setText(inviteUser.getGroupName());
        // Appending an empty string turns the count and reward into text, so setText never takes a
        // bare number as a string resource id.
        invitationViewHolder.dealCount.setText(inviteUser.getDealCount()+"");
        invitationViewHolder.rewardMoney.setText(inviteUser.getRewardMoney()+"");

    }
}
