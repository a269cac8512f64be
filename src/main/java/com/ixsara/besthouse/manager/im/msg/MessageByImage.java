/*
 * Shows a picture bubble sized to the image's aspect ratio and, on tap, opens a full-screen viewer
 * over every picture in the chat list. The picture source is the local file, then a cached
 * original, then the thumbnail URL, and a download of the original starts when it is not yet
 * cached. createMessage builds an outgoing image element from a "path" in a Map.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.mylibrary.utils.DisplayUtil;
import com.ixsara.besthouse.manager.im.IMStorageManager;
import com.ixsara.besthouse.utils.GlideUtils;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.commponent.ui.LookPicActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageByImage extends IMessage {

	MessageByImage(Object msg) {
		super(msg);
	}

	@Override 
	boolean renderChat(final Context context, MessageViewHolder holder, final List<IMessage> datas, final int position) {
		ImageView mIvRightImage;
		if(msg.isSelf()){
			mIvRightImage = holder.mIvRightImage;
		}else{
			mIvRightImage = holder.mIvLeftImage;
		}
		mIvRightImage.setVisibility(View.VISIBLE);
		TIMImageElem elem = (TIMImageElem) msg.getElement(0);
		mIvRightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPic(context,datas,position);
			}
		});
		String url = "";
		// The sender's local path wins if that file still exists.
		if(!TextUtils.isEmpty(elem.getPath())&&new File(elem.getPath()).exists()) url = elem.getPath();
		if(TextUtils.isEmpty(url)){
			// Only the first Original entry is checked; when its cache file is missing, a download
			// into that file starts and url stays empty, so this render falls back to the
			// thumbnail.
			for(int i = 0; i < elem.getImageList().size(); i++) {
				TIMImage timImage = elem.getImageList().get(i);
				if(timImage.getType() != TIMImageType.Original) continue;
				File original = IMStorageManager.getInstance().getImgFile(timImage.getUuid()+".jpg", msg.timestamp());
				if(original.exists()){
					url = original.getAbsolutePath();
				}else{
					timImage.getImage(original.getAbsolutePath(), null, new TIMCallBack() {
						@Override
						public void onError(int i, String s) {
							LogUtil.d("IMManger","MessageByImage : chat load message Err!");
						}

						@Override
						public void onSuccess() {
							LogUtil.d("IMManger","MessageByImage : chat load message success!");
						}
					});
				}
				break;
			}
		}
		if(TextUtils.isEmpty(url)){
			for(int i = 0; i < elem.getImageList().size(); i++){
				TIMImage timImage = elem.getImageList().get(i);
				if(timImage.getType() == TIMImageType.Thumb){
					url = timImage.getUrl();
					break;
				}
			}
		}
		// With a 3x density the bounds are 420 and 120 px: a 1200x800 original becomes 420x280,
		// while a 60x30 one keeps its size and is then raised to 120x120 by the minimum; with no
		// Original entry both sides start at 0 and end at the minimum.
		final int MAX_SIZE = DisplayUtil.dp2px(context,140);
		final int MIN_SIZE = DisplayUtil.dp2px(context,40);
		int sourceW = 0,sourceH=0;
		for(int i = 0; i < elem.getImageList().size(); i++){
			TIMImage timImage = elem.getImageList().get(i);
			if(timImage.getType() != TIMImageType.Original) continue;
			sourceW = (int)timImage.getWidth();
			sourceH = (int)timImage.getHeight();
			break;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvRightImage.getLayoutParams();
		if(sourceW < MAX_SIZE && sourceH < MAX_SIZE){
			params.width = sourceW;
			params.height = sourceH;
		}else{
			if(sourceW > sourceH){
				params.width = MAX_SIZE;
				params.height = (int) (sourceH * (MAX_SIZE*1.0 / sourceW));
			}else{
				params.height = MAX_SIZE;
				params.width = (int) (sourceW * (MAX_SIZE*1.0 / sourceH));
			}
		}
		if(params.width < MIN_SIZE)
			params.width = MIN_SIZE;
		if(params.height < MIN_SIZE)
			params.height = MIN_SIZE;
		mIvRightImage.setLayoutParams(params);
		GlideUtils.loadCornerCenterInsideImage(context, url, mIvRightImage,3);
		return false;
	}

	@Override
	TIMMessage createMessage(Object data) {
		// Returns null for anything but a Map; the "path" value is used as given.
		if(!(data instanceof Map)) return null;
		Map map = (Map) data;
		String path = (String) map.get("path");
		TIMMessage msg = new TIMMessage();
		TIMImageElem msgElem = new TIMImageElem();
		msgElem.setPath(path);
		msg.addElement(msgElem);
		return msg;
	}


	/**
	 * Builds the viewer list from every image message in datas, in list order, using the local
	 * file, else the cached original, else the original's URL; an image with no Original entry and
	 * no local file adds an empty string.
	 */
	private void showPic(Context context, List<IMessage> datas, int pos){
		List<Object> imgs = new ArrayList<Object>();
		int curPos = 0;
		for(int i = 0; i < datas.size(); i++){
			TIMElem elem = datas.get(i).getMessage().getElement(0);
			if(elem.getType() == TIMElemType.Image){
				TIMImageElem img = (TIMImageElem) elem;
				File path = new File(img.getPath());
				String imagePath = img.getPath();
				if(!path.exists()){
					imagePath = "";
				}
				if(TextUtils.isEmpty(imagePath)){
					for(int k = 0; k < img.getImageList().size(); k++) {
						TIMImage imagek = img.getImageList().get(k);
						if (imagek.getType() != TIMImageType.Original) continue;
						File f = IMStorageManager.getInstance().getImgFile(img.getImageList().get(k).getUuid() + ".jpg",datas.get(i).getMessage().timestamp());
						if(f.exists()){
							imagePath = f.getAbsolutePath();
						}else{
							imagePath = img.getImageList().get(k).getUrl();
						}
						break;
					}
				}
				imgs.add(imagePath);
				// curPos counts image messages before the tapped position, so it is the tapped
				// picture's index in imgs, e.g. text, image, text, image at 3 gives index 1.
				if(i < pos) curPos ++;
			}
		}
		LookPicActivity.launch(context, curPos, imgs);
	}
	@Override
	public String getSummary() {
		return "[图片]";
	}

}
