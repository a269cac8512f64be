/*
 * Shows a saved poster and shares it to a WeChat chat, WeChat moments or QQ. initView binds the
 * views and creates the WeChat helper and the Tencent instance. init reads the poster name from
 * the "fileName" intent extra and decodes the matching jpg from the gallery directory into the
 * bitmap used by the WeChat branches. The QQ branch sends the file path instead, and the activity
 * itself receives QQ's result callbacks. The bitmap is recycled in onDestroy.
 */
package com.ixsara.besthouse.ui.house.poster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

@ViewInjectLayout(R.layout.activity_save_success)
public class PosterShareActivity extends BaseHouseActivity implements IUiListener {
	@BindView(R.id.back_frameLayout)
	FrameLayout backFrameLayout;
	@BindView(com.luck.picture.lib.R.id.toolbar)
	Toolbar toolbar;

	private String posterFileName;
	private Bitmap bitmap;
	private WeChatShareUtil weChatShareUtil;
	private Tencent mTencent;

	@Override
	public void initView() {
		ButterKnife.bind(this);
		weChatShareUtil = WeChatShareUtil.getInstance(this);
		mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());
	}

	@Override
	public void init() throws IOException {
		ToolbarHelper.addMiddleTitle(context, "保存/分享", toolbar);
		posterFileName = getIntent().getStringExtra("fileName");
		// decodeFile returns null when the file is missing or cannot be decoded, for example when
		// the extra is absent and the path ends in "null.jpg"; the WeChat branches check for that
		// null.
		bitmap = BitmapFactory.decodeFile(CommonManager.getGalleryImageFileAbsolutePath() + posterFileName + ".jpg");
	}

	@OnClick({R.id.share_pyq, R.id.share_qq, R.id.share_wx, R.id.back_frameLayout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_frameLayout:
				finish();
				break;
			case R.id.share_pyq:
				if (null == bitmap) {
					showToast("数据错误");
					return;
				}
				// 1: WeChat moments
				if (!weChatShareUtil.sharePic(bitmap, 1)) {
					ToastUtil.showToast(context, "没有检测到微信");
				}
				break;
			case R.id.share_wx:
				if (null == bitmap) {
					showToast("数据错误");
					return;
				}
				// 0: WeChat chat session
				if (!weChatShareUtil.sharePic(bitmap, 0)) {
					ToastUtil.showToast(context, "没有检测到微信");
				}
				break;
			// QQ shares by local file path rather than by the decoded bitmap, and the outcome
			// arrives through onComplete, onError or onCancel on this activity.
			case R.id.share_qq:
				final Bundle params = new Bundle();
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
				String filename = posterFileName + ".jpg";
				params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, CommonManager.getGalleryImageFileAbsolutePath() + filename);
				mTencent.shareToQQ(this, params, this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onComplete(Object o) {
		// Shows the SDK's result object as raw text.
		ToastUtil.showToast(context, o.toString());
	}

	@Override
	public void onError(UiError uiError) {
		// Joins the message, code and detail with "--" into one toast.
		ToastUtil.showToast(context, uiError.errorMessage + "--" + uiError.errorCode + "--" + uiError.errorDetail);
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast(context, "取消");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bitmap stays null when decoding failed, hence the check; after recycle its pixels are
		// freed, so nothing may draw it afterwards.
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
