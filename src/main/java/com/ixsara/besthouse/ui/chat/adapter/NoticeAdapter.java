/*
 * Lists push notices, with each row showing a title and a cover image. A tap opens a screen chosen
 * by the notice's push type. The click handler is installed once in the constructor and reads the
 * tapped entity from the shared data list by position. Type 1 opens the new-house detail, types 2
 * and 3 open the second-hand detail, type 4 opens the news screen, and any other type does
 * nothing.
 */
package com.ixsara.besthouse.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.chat.entity.NoticeEntity;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;
import com.ixsara.besthouse.utils.GlideUtils;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerViewAdapter<NoticeEntity> {

    public NoticeAdapter(Context context, List<NoticeEntity> data) {
        super(context);
        mData = data;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in mData as it is at tap time, so the list must still
                // match what is displayed.
                final NoticeEntity entity = mData.get(position);
                int msgType = entity.getPushType();
                Intent intent;
                Bundle bundle;
                switch (msgType) {
                    case 1://跳转新房详情
                        // The numeric house id is turned into a string here, and the source tag
                        // names the message list screen.
                        HouseDetailActivity_newHouse.launch(mContext, entity.getHouseId() + "", entity.getTitle(), "MsgListActivity", 0);
                        break;
                    case 2://二手房
                    case 3://租房
                        // Types 2 and 3 share this screen and pass the id as a number under
                        // house_id, so nothing in the intent tells the two apart.
                        intent = new Intent(mContext, HouseDetailsActivity_second.class);
                        intent.putExtra("house_id", entity.getHouseId());
                        intent.putExtra("tag_activity", "SecondHouseActivity");
                        mContext.startActivity(intent);
                        break;
                    case 4://楼市动态
                        intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        // The id goes under key with a fixed type of 3, and the same bundle is
                        // both set as extras and passed as the start options.
                        bundle = new Bundle();
                        bundle.putInt("key", entity.getHouseId());
                        bundle.putInt("type", 3);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent, bundle);
                        break;
                }
            }
        });
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final NoticeEntity msgEntity = mData.get(position);
        final BindingHolder bindingHolder = (BindingHolder) holder;
        bindingHolder.mTvTitle.setText(msgEntity.getTitle());
        // The cover is loaded through GlideUtils with the place_logo drawable as its image
        // resource argument.
        GlideUtils.loadImage(mContext, msgEntity.getCoverUrl(), bindingHolder.mIvCover, R.drawable.place_logo);
    }

    class BindingHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;

        BindingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
