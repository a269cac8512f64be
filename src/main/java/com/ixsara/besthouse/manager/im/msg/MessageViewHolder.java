/*
 * Holds the views of one chat row, whose layout has a left bubble for received messages and a
 * right bubble for own ones. ButterKnife fills the row-level fields through the companion binding
 * class. The constructor then looks up each message kind's views inside both bubbles by the same
 * ids, so each Left/Right field pair refers to the same-id view in a different container. The
 * IMessage subclasses pick the Left or Right set by msg.isSelf() and make their own part visible.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

class MessageViewHolder extends BaseViewHolder {
    @BindView(R.id.systemMessage)
    TextView mTvSystremMessage;

    @BindView(R.id.leftAvatar)
    ImageView mIvLeftAvatar;
    @BindView(R.id.rightAvatar)
    ImageView mIvRightAvatar;
    @BindView(R.id.rightPanel)
    FrameLayout mRlRight;
    @BindView(R.id.leftPanel)
    LinearLayout mRlLeft;

    @BindView(R.id.leftMessage)
    FrameLayout mFlLeftMessage;//左边消息
    @BindView(R.id.rightMessage)
    FrameLayout mFlRightMessage;//右面消息


    TextView mTvLeftText;
    TextView mTvRightText;
    ImageView mIvLeftImage;
    ImageView mIvRightImage;
    ImageView mIvLeftIcon;
    ImageView mIvRightIcon;
    LinearLayout mLlLeftVoiceRoot;
    TextView mTvLeftVoiceTime;
    LinearLayout mLlRightVoiceRoot;
    TextView mTvRightVoiceTime;
    LinearLayout mLlLeftLocationRoot;
    TextView mTvLeftLocationCity;
    TextView mTvLeftLocationDes;
    FrameLayout mFlLeftLocationMap;
    ImageView mIvLeftLocationClick;
    LinearLayout mLlRightLocationRoot;
    TextView mTvRightLocationCity;
    TextView mTvRightLocationDes;
    FrameLayout mFlRightLocationMap;
    ImageView mIvRightLocationClick;
    LinearLayout mLlLeftHouseRoot;
    ImageView mIvLeftHouseHouse;
    TextView mTvLeftHouseName;
    TextView mTvLeftHouseDetail;
    TextView mTvLeftHousePrice;
    LinearLayout mLlRightHouseRoot;
    ImageView mIvRightHouseHouse;
    TextView mTvRightHouseName;
    TextView mTvRightHouseDetail;
    TextView mTvRightHousePrice;

    @BindView(R.id.sendStatus)
    RelativeLayout mRlSendSrtatus;
    @BindView(R.id.sending)
    ProgressBar mPbSending;
    @BindView(R.id.sendError)
    ImageView mIvSendMsgErr;
    /**
     * Although deprecated, the field is still bound as required, so the row layout must keep a
     * rightDesc view.
     */
    @BindView(R.id.rightDesc)
    @Deprecated
    TextView mTvRightDesc;

    MessageViewHolder(View view) {
        super(view);
        // The @BindView fields are filled first, since the lookups below read mFlLeftMessage and
        // mFlRightMessage.
        ButterKnife.bind(this, view);
        mTvLeftText = mFlLeftMessage.findViewById(R.id.tv_text_content);
        mTvRightText = mFlRightMessage.findViewById(R.id.tv_text_content);
        mIvLeftImage = mFlLeftMessage.findViewById(R.id.iv_image_image);
        mIvRightImage = mFlRightMessage.findViewById(R.id.iv_image_image);
        // Each bubble hides the voice icon meant for the other side, which leaves iv_voice_left on
        // the left and iv_voice_right on the right.
        mFlLeftMessage.findViewById(R.id.iv_voice_right).setVisibility(View.GONE);
        mFlRightMessage.findViewById(R.id.iv_voice_left).setVisibility(View.GONE);
        mIvLeftIcon = mFlLeftMessage.findViewById(R.id.iv_voice_left);
        mIvRightIcon = mFlRightMessage.findViewById(R.id.iv_voice_right);
        // The left and right voice roots share the id ll_voice_toot and are told apart only by the
        // bubble they are found in.
        mLlLeftVoiceRoot = mFlLeftMessage.findViewById(R.id.ll_voice_toot);
        mTvLeftVoiceTime = mFlLeftMessage.findViewById(R.id.tv_voice_time);
        mLlRightVoiceRoot = mFlRightMessage.findViewById(R.id.ll_voice_toot);
        mTvRightVoiceTime = mFlRightMessage.findViewById(R.id.tv_voice_time);
        mLlLeftLocationRoot = mFlLeftMessage.findViewById(R.id.ll_location_root);
        mTvLeftLocationCity = mFlLeftMessage.findViewById(R.id.tv_location_city);
        mTvLeftLocationDes = mFlLeftMessage.findViewById(R.id.tv_location_des);
        mFlLeftLocationMap = mFlLeftMessage.findViewById(R.id.fl_location_map);
        mIvLeftLocationClick = mFlLeftMessage.findViewById(R.id.iv_location_click);
        mLlRightLocationRoot = mFlRightMessage.findViewById(R.id.ll_location_root);
        mTvRightLocationCity = mFlRightMessage.findViewById(R.id.tv_location_city);
        mTvRightLocationDes = mFlRightMessage.findViewById(R.id.tv_location_des);
        mFlRightLocationMap = mFlRightMessage.findViewById(R.id.fl_location_map);
        mIvRightLocationClick = mFlRightMessage.findViewById(R.id.iv_location_click);
        mLlLeftHouseRoot = mFlLeftMessage.findViewById(R.id.ll_house_root);
        mIvLeftHouseHouse = mFlLeftMessage.findViewById(R.id.iv_house_house);
        mTvLeftHouseName = mFlLeftMessage.findViewById(R.id.tv_house_name);
        mTvLeftHouseDetail = mFlLeftMessage.findViewById(R.id.tv_house_detail);
        mTvLeftHousePrice = mFlLeftMessage.findViewById(R.id.tv_house_price);
        mLlRightHouseRoot = mFlRightMessage.findViewById(R.id.ll_house_root);
        mIvRightHouseHouse = mFlRightMessage.findViewById(R.id.iv_house_house);
        mTvRightHouseName = mFlRightMessage.findViewById(R.id.tv_house_name);
        mTvRightHouseDetail = mFlRightMessage.findViewById(R.id.tv_house_detail);
        mTvRightHousePrice = mFlRightMessage.findViewById(R.id.tv_house_price);
    }
}
