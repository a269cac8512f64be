/*
 * Shows a house listing card carried by a custom message whose data is JSON text. renderChat
 * decodes the element bytes into HouseInfoForChatEntity, fills the left or right card by sender,
 * and sets a tap that opens a detail screen chosen by listing type. createMessage builds the
 * outgoing element from the "house" string of a Map.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.im.HouseInfoForChatEntity;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.utils.GlideUtils;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.Map;

public class MessageBgCustomHouse extends MessageByCustom {

	MessageBgCustomHouse(Object msg) {
		super(msg);
	}

	@Override
	boolean renderChat(final Context context, MessageViewHolder holder,List<IMessage>datas, int position) {
		final LinearLayout mLlRightHouseRoot;
		final ImageView mIvRightHouseHouse;
		final TextView mTvRightHouseName;
		final TextView mTvRightHouseDetail;
		final TextView mTvRightHousePrice;
		// Assumes the first element is a custom element; the bytes are read with the platform
		// default charset, the same one createMessage uses when writing them.
		TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
		String result = new String(elem.getData());
		LogUtil.e("IMManger",result);
		final HouseInfoForChatEntity houseInfo = JSON.parseObject(result, HouseInfoForChatEntity.class);
		// Own messages use the right-hand card, others the left; the local names keep "Right" for
		// both cases.
		if(msg.isSelf()){
			mLlRightHouseRoot = holder.mLlRightHouseRoot;
			mIvRightHouseHouse = holder.mIvRightHouseHouse;
			mTvRightHouseName = holder.mTvRightHouseName;
			mTvRightHouseDetail = holder.mTvRightHouseDetail;
			mTvRightHousePrice = holder.mTvRightHousePrice;
		}else{
			mLlRightHouseRoot = holder.mLlLeftHouseRoot;
			mIvRightHouseHouse = holder.mIvLeftHouseHouse;
			mTvRightHouseName = holder.mTvLeftHouseName;
			mTvRightHouseDetail = holder.mTvLeftHouseDetail;
			mTvRightHousePrice = holder.mTvLeftHousePrice;
		}
		mLlRightHouseRoot.setVisibility(View.VISIBLE);
		GlideUtils.loadImage(context, houseInfo.getImgUrl(), mIvRightHouseHouse,R.mipmap.place_logo);
		mTvRightHouseName.setText(houseInfo.getName());
		// Joins layout and area with three spaces, using placeholder text for an empty value and
		// appending ㎡ to the area, e.g. layout "A" and area "89" give "A   89㎡".
		mTvRightHouseDetail.setText((TextUtils.isEmpty(houseInfo.getHouseLayout())?"房型未知":houseInfo.getHouseLayout()) + "   " + (TextUtils.isEmpty(houseInfo.getHouseArea())?"面积未知":(houseInfo.getHouseArea()+"㎡")) );
		mTvRightHousePrice.setText(CommonManager.priceHanding(houseInfo.getPrice(), houseInfo.getType()));
		mLlRightHouseRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type "1" opens the new-house screen with the building id; "2" and "3" open the
				// second detail screen with the id parsed as an int, leaving out the extra when
				// parsing fails; any other type ignores the tap.
				switch(houseInfo.getType()){
					case "1":
						HouseDetailActivity_newHouse.launch(context, houseInfo.getBuilding_id(), houseInfo.getName(), "HeadRoomInfoMessage", 0);
						break;
					case "2":
					case "3":
						Intent intent = new Intent(context, HouseDetailsActivity_second.class);
						int id = -1;
						try {
							id = Integer.valueOf(houseInfo.getBuilding_id());
						}catch(Exception e){
	
						}
						
						if(id !=-1) intent.putExtra("house_id",id);
						context.startActivity(intent);
						break;
				}
			}
		});
		// False keeps IMessage's normal time label, side and avatar handling.
		return false;
	}

	@Override
	TIMMessage createMessage(Object data) {
		// Returns null unless data is a Map holding a non-empty "house" string.
		if(!(data instanceof Map)) return null;
		TIMMessage msg = new TIMMessage();
		String house = (String) ((Map)data).get("house");
		if(TextUtils.isEmpty(house)) return null;
		TIMCustomElem msgElem = new TIMCustomElem();
		msgElem.setData(house.getBytes());
		msg.addElement(msgElem);
		return msg;
	}

	@Override
	public String getSummary() {
		return "[房源信息]";
	}

}
