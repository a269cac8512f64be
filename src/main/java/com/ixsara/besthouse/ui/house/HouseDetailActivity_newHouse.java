/*
 * Shows the detail screen for one new-house project, loaded from the server by the building id
 * passed in through launch. initView reads the intent extras, builds the tabs and starts
 * getNewHouseDetailsInfo. That request fills the shared fields data, image, tel, chatNumber,
 * location and sendHouresInfo, which the click handlers read later; most handlers return early
 * while data is still null. Follow and unfollow go through IsGuanZhu and the flag field. Sharing
 * goes to WeChat through WeChatShareUtil, or to QQ through the Tencent SDK, whose results come
 * back to this activity's IUiListener methods via onActivityResult.
 */
package com.ixsara.besthouse.ui.house;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.AdaptationUtil;
import com.example.mylibrary.utils.DisplayUtil;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellAdapter;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.im.HouseInfoForChatEntity;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.chat.ChatActivity;
import com.ixsara.besthouse.ui.custom.ReportCustomerActivity;
import com.ixsara.besthouse.ui.house.poster.PosterMakeActivity;
import com.ixsara.besthouse.ui.user.RealNameActivity;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.ixsara.besthouse.widget.MyScrollView;
import com.ixsara.besthouse.widget.OutDialog;
import com.ixsara.besthouse.widget.PicShowDialog;
import com.ixsara.besthouse.widget.TextViewBorder;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.base.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements IUiListener so that it can be passed directly as the callback to shareToQQ; the QQ
 * result arrives in onComplete, onError or onCancel.
 */
public class HouseDetailActivity_newHouse extends BaseActivity implements IUiListener {
	@BindView(R.id.back_frameLayout)
	FrameLayout  back_frameLayout;//返回
	@BindView(R.id.new_house_detail_banner)
	Banner new_house_detail_banner;//图片
	@BindView(R.id.banner_title_tv)
	TextView banner_title_tv;//小区名称头部
	@BindView(R.id.new_house_detail_title_textview)
	TextView newHouseDetailTitleTextview;//主标题
	@BindView(R.id.housePrice_tv)
	TextView housePrice_tv;//价格
	@BindView(R.id.houseType_tv)
	TextView houseType_tv;//住宅tag
	@BindView(R.id.isSeal_tv)
	TextView isSeal_tv;//销售状态tag
	@BindView(R.id.renovation_tv)
	TextView renovation_tv;//装修tag
	@BindView(R.id.commission_name)
	TextView commission_name;//佣金类型
	@BindView(R.id.commission_pid)
	TextView commission_pid;//佣金阶段
	@BindView(R.id.commission_tv)
	TextView commission_tv;//佣金数
	@BindView(R.id.address_tv)
	TextView address_tv;//地址
	@BindView(R.id.time_tv)
	TextView timeTv;//新闻时间
	@BindView(R.id.startTime_tv)
	TextView startTime_tv;//开盘时间
	@BindView(R.id.dealTime_tv)
	TextView dealTime_tv;//交房时间
	@BindView(R.id.commissionCount_tv)
	TextView commissionCount_tv;//方案数
	@BindView(R.id.title_tv)
	TextView title_tv;//新闻标题
	@BindView(R.id.trait_linear)
	LinearLayout trait_linear;//标签
	@BindView(R.id.commision_linear)
	LinearLayout commision_linear;//佣金部分显示
	@BindView(R.id.house_info_linear)
	LinearLayout houseInfoLinear;//查看基本信息
	@BindView(R.id.image_iv)
	ImageView image_iv;//新闻图片
	@BindView(R.id.new_house_news_linear)
	LinearLayout new_house_news_linear;//动态
	@BindView(R.id.new_house_map_linear)
	LinearLayout new_house_map_linear;//地图查看周边
	@BindView(R.id.new_house_yongjin_linear)
	LinearLayout new_house_yongjin_linear;//点击查看完整佣金方案
	@BindView(R.id.new_house_sell_recycler)
	RecyclerView newHouseSellRecycler;//在售户型recycler
	@BindView(R.id.content_tv)
	TextView content_tv;//新闻内容
	@BindView(R.id.loupandt_tv)
	TextView loupandt_tv;//楼盘动态或楼盘销讲
	@BindView(R.id.detail_bottom_linear)
	LinearLayout detailBottomLinear;//底部按钮
	@BindView(R.id.new_house_detail_tab)
	TabLayout newHouseDetailTab;//tab选项
	@BindView(R.id.tab_scrollView)
	MyScrollView tab_scrollView;//总布局
	@BindView(R.id.linear1)
	LinearLayout linear1;
	@BindView(R.id.linear2)
	LinearLayout linear2;
	@BindView(R.id.linear3)
	LinearLayout linear3;
	@BindView(R.id.linear4)
	LinearLayout linear4;
	@BindView(R.id.linear)
	LinearLayout linear;
	@BindView(R.id.imgUrl_imageView)
	ImageView imgUrlImageView;//广告图片
	@BindView(R.id.housePoint_tv)
	TextView housePoint_tv;//楼盘卖点
	@BindView(R.id.reportHouse_button)
	Button reportHouse_button;//报备客户按钮
	@BindView(R.id.guanzhu_imageView)
	ImageView guanzhu_imageView;//关注
	@BindView(R.id.sell_point_recyclerView)
	RecyclerView sellPointRecyclerView;//楼盘卖点recyvlerview
	@BindView(R.id.tv_onlinechat)
	TextView tv_onlinechat;
	@BindView(R.id.share_fl)
	FrameLayout share_fl;//分享
	@BindView(R.id.make_poster_tv)
	TextView make_poster_tv;//生成海报
	@BindView(R.id.phone_tv)
	TextView phone_tv;//电话
	@BindView(R.id.louapanxiaojiang_ll)
	LinearLayout louapanxiaojiangLl;
	@BindView(R.id.louapanxiaojiang_ll01)
	LinearLayout louapanxiaojiangLl01;
	@BindView(R.id.textView7)
	TextView textView7;//卖点名称
	@BindView(R.id.customerRules_tv)
	TextView customerRules_tv;//客户规则
	/**
	 * Full image URLs for the banner, built by initHomeBanner; PicShowDialog gets this same list
	 * when a banner page is tapped.
	 */
	private List<String> list_path;
	
	/**
	 * id is the building id used in every request and share link; location is filled only by a
	 * successful detail load and is then handed to the map screen; tag "MyProjectFragment"
	 * switches the news labels to the sales-talk wording.
	 */
	private String title,id,location,tag;
	private int phoneStatus;
	private Tencent mTencent;
	private WeChatShareUtil weChatShareUtil;
	/**
	 * Detail payload from the last successful load; it stays null until then, and many click
	 * branches test it before doing anything.
	 */
	private NewHouseDetailResultCode.DataBean data;
	private String tel;
	/**
	 * Each instance of this screen keeps its own follow state. Each detail load and each
	 * successful follow request overwrites it, and IsGuanZhu reads it to choose between follow and
	 * unfollow.
	 */
	private boolean  flag = false;//标记是否关注
	/**
	 * Gallery images of the project; the first thumbnail is also used as the poster image and as
	 * the chat card image.
	 */
	private List<NewHouseDetailResultCode.DataBean.HouseDetailBean.ImageBean> image;
	/**
	 * Both chatNumber and tel come from the project's tel field, so chat and calling reach the
	 * same number.
	 */
	private String chatNumber;
	/**
	 * House summary card passed to ChatActivity; it is built in the load callback and stays null
	 * before that.
	 */
	HouseInfoForChatEntity sendHouresInfo;
	
	/**
	 * Starts the detail screen with the building id, title, caller tag and phone status as intent
	 * extras, which initView reads back.
	 */
	public static void launch(Context context, String id,String title, String tag,int phoneStatus) {
		Intent intent = new Intent(context, HouseDetailActivity_newHouse.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		intent.putExtra("phoneStatus", phoneStatus);
		context.startActivity(intent);
	}
	/**
	 * Same extras as the other launch, plus FLAG_ACTIVITY_NEW_TASK, which lets a context that is
	 * not an Activity start the screen.
	 */
	public static void launch(Context context, String id, String title, String tag, int phoneStatus, boolean isNewTask) {
		Intent intent = new Intent(context, HouseDetailActivity_newHouse.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		intent.putExtra("phoneStatus", phoneStatus);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		int layoutId = R.layout.activity_house_detail_delete;
		setContentView(layoutId);
		ButterKnife.bind(this);
		//设置状态栏沉浸
		StatusBarUtil.setImmersiveStyle( this );
		super.onCreate(savedInstanceState);
		
		// list_path is read when the tap happens, not when the listener is set, so the dialog
		// shows whatever initHomeBanner built last.
		new_house_detail_banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				new PicShowDialog(HouseDetailActivity_newHouse.this,list_path, position).show();
			}
		});
		
		initView();
	}
	
	@OnClick({R.id.back_frameLayout, R.id.fl_star, R.id.house_info_linear, R.id.share_fl, R.id.new_house_news_linear, R.id.make_poster_tv, R.id.new_house_map_linear,R.id.phone_tv,R.id.tv_onlinechat,R.id.new_house_yongjin_linear,R.id.reportHouse_button})
	public void onViewClicked (View view) {
		switch (view.getId()) {
			case R.id.reportHouse_button:
					UserEntity user = ParamsManager.getInstance().getUser();
					// Only users of type 1 need a name and an ID card number; if either is empty
					// they are offered real-name verification instead of reporting.
					if(user.getType()==1 && (TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getId_card_no()))){
						final MenDianDialog realNameDialog = new MenDianDialog(HouseDetailActivity_newHouse.this);
						realNameDialog.show();
						realNameDialog.setCanceledOnTouchOutside(true);
						realNameDialog.setTitleText("请先实名认证");
						realNameDialog.setINfoText("是否跳转到实名认证？");
						realNameDialog.setLeftButton("否", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								realNameDialog.dismiss();
							}
						});
						realNameDialog.setRightButton("是", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(HouseDetailActivity_newHouse.this, RealNameActivity.class));
								realNameDialog.dismiss();
							}
						});
						// The dismiss listener runs on every way the dialog closes: either button
						// or a touch outside. Each path therefore logs error type 1, including the
						// one that opens RealNameActivity.
						realNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								//实名认证记录错误
								reportRecordErr(1);
							}
						});
						return;
					}

					// Any value other than 1 means no report permission. The dialog's dismissal
					// logs error type 2 and the report screen is not opened.
					if(user.getIs_report_auth()!=1){
						final OutDialog outDialog = new OutDialog(HouseDetailActivity_newHouse.this);
						outDialog.show();
						outDialog.setCanceledOnTouchOutside(true);
						outDialog.setTitleText("您还没有权限进行此操作，请咨询相关客服。");
						outDialog.setSureButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								outDialog.dismiss();
							}
						});
						outDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								//无报备权限记录错误
								reportRecordErr(2);
							}
						});
						return;
					}
					// The report screen receives the building id under "key", not "id", along with
					// the phone status and title from the launch intent.
					Bundle bundle=new Bundle();
					bundle.putString("key",id);
					bundle.putInt("phoneStatus",phoneStatus);
					bundle.putString("title",title);
					Intent myIntent=new Intent(HouseDetailActivity_newHouse.this, ReportCustomerActivity.class);
					myIntent.putExtras(bundle);
					startActivity(myIntent);
				break;
			case R.id.tv_onlinechat:
				UserEntity user1 = ParamsManager.getInstance().getUser();
				// Chat needs a loaded tel, a logged-in user and a user phone; if any is missing
				// the tap is silently ignored.
				if (TextUtils.isEmpty(chatNumber)||!ParamsManager.getInstance().isLogin()){
					return;
				}
				if (TextUtils.isEmpty(user1.getPhone())){
					return;
				}
				// Comparing the project's tel with the user's own phone stops a user from opening
				// a chat with themselves.
				if (chatNumber.equals(user1.getPhone())) {
					ToastUtil.showToast(HouseDetailActivity_newHouse.this, "不能与自己对话！");
					return;
				}
				ChatActivity.launch(HouseDetailActivity_newHouse.this, chatNumber, sendHouresInfo);
				break;
			case R.id.phone_tv:
				if(data==null) return;
				getPhone();
				break;
			case R.id.share_fl:
				if(data==null) return;
				shareInfo();
				break;
			case R.id.make_poster_tv:
				if(data==null) return;
				// The poster uses the first gallery thumbnail, or an empty string when there are
				// no images, plus the whole detail serialised with fastjson.
				PosterMakeActivity.launch(this, "newHouse", image !=null && image.size()!=0 ? image.get(0).getThumb_img():"", JSON.toJSONString(data));
				break;
			case R.id.new_house_news_linear:
				Intent intent = new Intent(HouseDetailActivity_newHouse.this, PropertyDynamicActivity.class);
				// The dynamic screen gets the same label switch as initView applies to
				// loupandt_tv, so both show the sales-talk title for "MyProjectFragment".
				if (tag != null && tag.equals("MyProjectFragment")) {
					intent.putExtra("title_tag", "楼盘销讲");
				} else intent.putExtra("title_tag", "楼盘动态");
				intent.putExtra("building_id", data.getHouseDetail().getId());
				intent.putExtra("entity", JSON.toJSONString(data.getDynamic()));
				startActivity(intent);
				break;
			case R.id.new_house_map_linear:
				// location is null until the detail load has set it from houseDetail.
				HouseInMapForAroundActivity.launch(this,location);
				break;
			case R.id.back_frameLayout:
				finish();
				break;
			case R.id.fl_star://点击关注
				if(data==null) return;
				IsGuanZhu();
				break;
			case R.id.house_info_linear:
				if(data==null) return;
				Intent intent1 = new Intent(HouseDetailActivity_newHouse.this, PropertyInfoActivity.class);
				intent1.putExtra("entity",JSON.toJSONString(data));
				startActivity(intent1);
				break;
			// The commission screen receives data serialised with fastjson. This branch does not
			// check data for null first.
			case R.id.new_house_yongjin_linear://点击进入佣金页面
				Intent intents = new Intent(HouseDetailActivity_newHouse.this, CommissionActivity.class);
				intents.putExtra("entity",JSON.toJSONString(data));
				startActivity(intents);
				break;
		}
		
	}
	//拨打电话
	private void getPhone () {
		// tel is only set by a successful detail load; an empty value shows a toast and opens no
		// dialog.
		if (StringUtil.isEmpty(tel)) {
			ToastUtil.showToast(this, "未获取到售楼部电话");
			return;
		}
		
		final MenDianDialog dialog = new MenDianDialog(HouseDetailActivity_newHouse.this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitleText("拨打电话");
		dialog.setINfoText("是否联系:售楼部" + tel);
		dialog.setLeftButton("否", new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("是", new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// ACTION_CALL dials without further confirmation and needs CALL_PHONE, so the
				// permission is requested first with request code 1. The grant or deny callback is
				// delivered through onRequestPermissionsResult forwarding to MPermissionUtils.
				MPermissionUtils.requestPermissionsResult(HouseDetailActivity_newHouse.this, 1, new String[]{Manifest.permission.CALL_PHONE}
						, new MPermissionUtils.OnPermissionListener() {
							@Override
							public void onPermissionGranted () {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:" + tel));
								startActivity(intent);
								// The confirm dialog closes only after the call starts. On denial
								// it stays open while the tips dialog is shown.
								dialog.dismiss();
							}
							@Override
							public void onPermissionDenied () {
								MPermissionUtils.showTipsDialog(HouseDetailActivity_newHouse.this);
							}
						});
			}
		});
	}
	
	/**
	 * Order matters here: the intent extras must be read before getNewHouseDetailsInfo, because
	 * the request uses id.
	 */
	public void initView(){
		weChatShareUtil = WeChatShareUtil.getInstance(this);
		mTencent = Tencent.createInstance(Config.tencentAppId, this.getApplicationContext());

		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		tag = intent.getStringExtra("tag");
		phoneStatus = intent.getIntExtra("phoneStatus", 0);
		if (tag != null && tag.equals("MyProjectFragment")) {
			loupandt_tv.setText("楼盘销讲");
		}
		
		initTablayout();
		getNewHouseDetailsInfo();
	}
	
	
	/**
	 * The three tabs jump to fixed sections of tab_scrollView. Offsets are computed from the
	 * measured heights of linear1 to linear3 at selection time, so they follow the real content
	 * once it has been laid out.
	 */
	private void initTablayout (){
		newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("客户规则"));
		newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("在售户型"));
		newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("楼盘卖点"));
		newHouseDetailTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected (TabLayout.Tab tab) {
				switch (tab.getPosition()) {
					case 0:
						// Example: if linear1 measures 600 px and dp2px of 10 gives 20, tab 0
						// scrolls to y = 580.
						tab_scrollView.scrollTo(0,linear1.getMeasuredHeight()-DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 10));
						break;
					case 1:
						// Example: linear1 at 600 px, linear2 at 400 px and dp2px of 48 giving 96
						// scroll tab 1 to y = 1096.
						tab_scrollView.scrollTo(0,linear2.getMeasuredHeight()+linear1.getMeasuredHeight()+ DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 48));
						break;
					case 2:
						int h3 = AdaptationUtil.dip2px(HouseDetailActivity_newHouse.this, 10);
						// Tab 2 adds linear3's height and an extra 10 dp from AdaptationUtil on
						// top of the tab 1 offset.
						tab_scrollView.scrollTo(0,linear2.getMeasuredHeight()+linear1.getMeasuredHeight()+linear3.getMeasuredHeight()+
								h3+ DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 48));
						break;
				}
			}
			
			@Override
			public void onTabUnselected (TabLayout.Tab tab) {
			
			}
			
			@Override
			public void onTabReselected (TabLayout.Tab tab) {
				// Reselecting a tab repeats the scroll, so the user can jump back to a section
				// after scrolling away. These offsets must stay the same as in onTabSelected.
				switch (tab.getPosition()) {
					case 0:
						tab_scrollView.scrollTo(0,linear1.getMeasuredHeight()-DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 10));
						break;
					case 1:
						tab_scrollView.scrollTo(0,linear2.getMeasuredHeight()+linear1.getMeasuredHeight()+ DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 48));
						break;
					case 2:
						int h3 = AdaptationUtil.dip2px(HouseDetailActivity_newHouse.this, 10);
						tab_scrollView.scrollTo(0,linear2.getMeasuredHeight()+linear1.getMeasuredHeight()+linear3.getMeasuredHeight()+
								h3+ DisplayUtil.dp2px(HouseDetailActivity_newHouse.this, 48));
						break;
				}
			}
		});
	}
	
	/**
	 * 消息记录错误
	 */
	private void reportRecordErr(int type) {
		// Fire-and-forget report on the io scheduler. Both the result and any error are dropped;
		// the error consumer is there so RxJava does not treat a failure as an unhandled error.
		CommonServiceFactory.getInstance().fastJsonService()
				.reportRecordErr(ParamsManager.getInstance().getUser().getUser_id(),type)
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<TResponse<Object>>() {
					@Override
					public void accept(TResponse<Object> objectTResponse) throws Exception {

					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});

	}


	/**
	 * Posts appid, user_id and building_id plus a sign. CommonManager.getSign gets only the map
	 * without "sign", so both maps must carry the same keys and values or the sign no longer
	 * covers what is sent.
	 */
	private void getNewHouseDetailsInfo(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appid", Config.appid);
		map.put("user_id", ""+ ParamsManager.getInstance().getUser().getUser_id());
		map.put("building_id", ""+id);
		String sign = CommonManager.getSign(map);
		SimpleArrayMap<String, String> requestMap = new SimpleArrayMap<>();
		requestMap.put("appid", Config.appid);
		requestMap.put("user_id", ""+ParamsManager.getInstance().getUser().getUser_id());
		requestMap.put("building_id", ""+id);
		requestMap.put("sign",sign);

		// The wait dialog stays up until the last runnable posted by onResponse, or until
		// onFailure, dismisses it.
		AlertDialogWait.showWait( this ,R.layout.activity_loading);
		HttpOK.postHttpMap(Config.newHouseDetail, new HttpOK.HttpOkCallback() {
			@Override
			public void onFailure (Call call, IOException e) {
				runOnUiThread( new Runnable() {
					@Override
					public void run () {
						// On a network failure the scroll view and bottom bar are not made
						// visible.
						AlertDialogWait.dismiss();//隐藏等待框
						ToastUtil.showToast(HouseDetailActivity_newHouse.this,"网络连接失败，请检查！");
					}
				} );
			}
			
			@Override
			public void onResponse (Call call, Response response) throws IOException {
				if (response.code() == 200) {
					// OkHttp allows the body to be read only once; the whole JSON is parsed here
					// into NewHouseDetailResultCode through Gson.
					String body = response.body().string();
					NewHouseDetailResultCode resultCode = GsonUtils.toObject(body, NewHouseDetailResultCode.class);
					final String status = resultCode.getStatus();
					final String info = resultCode.getInfo();

					// Status "y" means success. Any other status shows the server's info text and
					// closes the screen.
					if(status.equals("y")){//获取到数据
						// data and image are written on the callback thread before the UI runnable
						// is posted, so the runnable and the click handlers that run after it see
						// them.
						data = resultCode.getData();
						image = data != null && data.getHouseDetail() != null ? data.getHouseDetail().getImage() : null;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(data==null) return;
								if(image !=null && image.size()!=0) {
									initHomeBanner(image);//图片轮播
								}
								final NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = data.getHouseDetail();
								// A missing houseDetail stops the fill here. The banner may
								// already have been set up, and the final runnable still reveals
								// the layout.
								if(houseDetail==null) return;
								List<String> trait;//描述
								String propertyType;//土地性质 别墅、住宅等
								String isSeal;//是否开售
								String renovation;//是否装修
								String startTime;//开盘时间
								String dealTime;//交房时间
								String detailAddres;//地址
								String title;//标题
								
								// The chat card starts with an empty house layout; it is replaced
								// later with the first layout title when house layouts exist.
								sendHouresInfo = new HouseInfoForChatEntity();
								sendHouresInfo.setBuilding_id("" + houseDetail.getId());
								sendHouresInfo.setPrice("" + houseDetail.getPrice());
								sendHouresInfo.setName(houseDetail.getTitle());
								sendHouresInfo.setHouseLayout("");
								sendHouresInfo.setHouseArea(houseDetail.getHouseArea());
								sendHouresInfo.setProportion(houseDetail.getAreaCovered());
								sendHouresInfo.setType("1");
								if(houseDetail.getImage() != null && houseDetail.getImage().size() != 0) {//图片地址
									sendHouresInfo.setImgUrl(houseDetail.getImage().get(0).getThumb_img());
								}
								
								String price = houseDetail.getPrice()+"";//均价
								title = houseDetail.getTitle();
								trait = houseDetail.getTrait();
								propertyType = houseDetail.getPropertyType();
								isSeal = houseDetail.getSaleStatus();
								renovation = houseDetail.getRenovate();
								startTime = houseDetail.getStartTime();
								dealTime = houseDetail.getDealTime();
								detailAddres = houseDetail.getDetailAddres();
								tel = houseDetail.getTel();
								chatNumber = houseDetail.getTel();
								
								//判断是否关注
								if(houseDetail.isHouseFollowLike()) {
									flag = true;
									guanzhu_imageView.setSelected( true );
								}else {
									flag = false;
									guanzhu_imageView.setSelected( false );
								}
								
								banner_title_tv.setText(""+title);//小区名称
								
								final List<NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean> commission = houseDetail.getCommission();//佣金内容
								int commissionCount = houseDetail.getCommissionCount();//佣金方案数
								// Price is the number turned into a string, so a zero price
								// arrives as "0" and shows the pending-price text. For example,
								// 12000 shows as "12000元/㎡".
								if (!StringUtil.isEmpty(price) && !price.equals("0")) {
									housePrice_tv.setText(price + "元/㎡");
								} else {
									housePrice_tv.setText("价格待定");//价格
								}
								if (!StringUtil.isEmpty(propertyType)) {
									houseType_tv.setText(propertyType);//住宅
									// Each tag is shown only when its text is non-empty. The
									// colors use #AARRGGBB with an alpha of 0x20, giving a light
									// tint behind the text.
									houseType_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
								}
								if (!StringUtil.isEmpty(isSeal)) {
									isSeal_tv.setText(isSeal);//是否在售
									isSeal_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
								}
								if (!StringUtil.isEmpty(renovation)) {
									renovation_tv.setText(renovation);//装修
									renovation_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
								}
								
								if (!StringUtil.isEmpty(detailAddres)) {
									address_tv.setText(detailAddres);//详细地址
								}
								
								if (!StringUtil.isEmpty(startTime)) {
									startTime_tv.setText("开盘时间：" + startTime);//开盘时间
								}
								
								if (!StringUtil.isEmpty(dealTime)) {
									dealTime_tv.setText("交房时间：" + dealTime);//交房时间
								}
								
								// Only the first commission entry is summarised. p_id 1 maps to
								// 现佣, 2 to 返佣, and any other value leaves the stage text empty.
								if(commission!=null && commission.size()!=0) {
									commision_linear.setVisibility( View.VISIBLE);
									String commissionType = commission.get(0).getName();//佣金类型
									int commissionPid = commission.get(0).getP_id();
									String commissionStage ="";
									if(commissionPid==1) {
										commissionStage = "现佣";
									}else if(commissionPid==2) {
										commissionStage = "返佣";
									}
									String commissionCont = commission.get(0).getCommission_rate();//佣金比例
									
									commission_name.setText(commissionType+"：");
									commission_pid.setText(commissionStage+" ");
									commission_tv.setText(commissionCont);
								}
								
								
								// The plan count is written even when the commission list is
								// empty, so it can read "0个方案".
								commissionCount_tv.setText(commissionCount+"个方案");//方案数
								//标签
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
										.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								// One LayoutParams object is reused for every tag view with
								// margins of 0, 5, 10 and 5 pixels. Each tag is appended to
								// trait_linear in list order.
								if(trait !=null &&trait.size()!=0) {
									for (int i = 0; i < trait.size(); i++) {
										TextViewBorder ss = (TextViewBorder) LayoutInflater.from( HouseDetailActivity_newHouse.this )
												.inflate( R.layout.textview_border, null );
										int leftMargin = 0;
										int topMargin = 5;
										int rightMargin = 10;
										int bottomMargin = 5;
										params.setMargins( leftMargin, topMargin, rightMargin, bottomMargin );
										ss.setText( "" + trait.get( i ) );
										ss.setLayoutParams( params );
										trait_linear.addView( ss );
									}
								}
								
								String housePoints = houseDetail.getHousePoint();
								if (!StringUtil.isEmpty(housePoints)) {
									// Selling points and customer rules arrive as HTML and are
									// rendered as styled text through Html.fromHtml.
									Spanned housePoint = Html.fromHtml(housePoints);
									housePoint_tv.setText(housePoint);
								}
								//客户规则
								String customerRules = houseDetail.getCustomerRules();
								if (!StringUtil.isEmpty(customerRules)) {
									Spanned customerRule = Html.fromHtml(customerRules);
									customerRules_tv.setText(customerRule);
								}
								
								location = houseDetail.getLocation();//地图需要数据
								
								//动态或销讲
								final List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic = data.getDynamic();
								
								if(dynamic!=null && dynamic.size()!=0) {
									// This code already runs on the UI thread, so runOnUiThread
									// runs the runnable at once rather than queueing it. Only the
									// first dynamic entry is previewed, with its first image
									// loaded from Config.imgUrl plus the path.
									runOnUiThread( new Runnable() {
										@Override
										public void run () {
											new_house_news_linear.setVisibility( View.VISIBLE );
											title_tv.setText( dynamic.get( 0 ).getTile() );//新闻标题
											timeTv.setText( dynamic.get( 0 ).getTime() );//时间
											// The HTML content is reduced to plain text with
											// toString, dropping its styling in the preview.
											content_tv.setText( Html.fromHtml( dynamic.get( 0 ).getContent() ).toString() );//内容
											List<String> image = dynamic.get(0).getImage();//图片
											if (image != null && image.size() != 0) {
												new GlideImageLaoder().displayImage(HouseDetailActivity_newHouse.this,Config.imgUrl + image.get(0), image_iv);
											}
										}
									} );
								}

								final List<NewHouseDetailResultCode.DataBean.HouseLayoutBean> houseLayout = data.getHouseLayout();
								// The first layout title becomes the chat card's house layout, and
								// the full list feeds the sell recycler.
								if(houseLayout !=null &&houseLayout.size()!=0){
									sendHouresInfo.setHouseLayout(houseLayout.get(0).getTile());
									runOnUiThread( new Runnable() {//户型
										@Override
										public void run () {
											initNewHouseSellRecycler(houseLayout);
										}
									} );
								}
							}
						});
					}else {//获取数据失败
						// finish runs right after the toast, so the screen closes on any non-"y"
						// status.
						runOnUiThread( new Runnable() {
							@Override
							public void run () {
								ToastUtil.showToast(HouseDetailActivity_newHouse.this,""+info);
								finish();
							}
						} );
					}
				}else {
					runOnUiThread( new Runnable() {
						@Override
						public void run () {
							ToastUtil.showToast(HouseDetailActivity_newHouse.this,"服务器响应"+response.code());
						}
					} );
				}
				
				// This runnable is posted after the branch runnables, so it runs after them on the
				// UI thread. It hides the wait dialog and reveals the content and bottom bar after
				// both success and non-200 replies.
				runOnUiThread( new Runnable() {
					@Override
					public void run () {
						AlertDialogWait.dismiss();//隐藏等待框
						tab_scrollView.setVisibility( View.VISIBLE );
						detailBottomLinear.setVisibility( View.VISIBLE );
					}
				} );
			}
			
			@Override
			public void setHeader (Request.Builder builder) {
			
			}
		}, requestMap);
	}
	
	/**
	 * Toggles the follow state from the flag. Status "2" unfollows and "1" follows. The
	 * flag changes only when the reply status is not "n". On "n" the star keeps its previous
	 * state, and info is shown either way.
	 */
	private void IsGuanZhu(){
		if(flag){ //已关注则取消关注

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("appid", Config.appid);
			map.put("user_id", ""+ ParamsManager.getInstance().getUser().getUser_id());
			map.put("building_id",""+id);
			// Status "2" with type "1" asks to unfollow this building. The sign is computed over
			// these five fields before "sign" is added to the request map.
			map.put("status", "2");
			map.put("type", "1");//楼盘关注
			String sign = CommonManager.getSign(map);
			SimpleArrayMap<String, String> requestMap = new SimpleArrayMap<>();
			requestMap.put("appid", Config.appid);
			requestMap.put("user_id", ""+ParamsManager.getInstance().getUser().getUser_id());
			requestMap.put("building_id", ""+id);
			requestMap.put("status", "2");
			requestMap.put("type", "1");
			requestMap.put("sign",sign);
			HttpOK.postHttpMap(Config.guanZhu, new HttpOK.HttpOkCallback() {
				@Override
				public void onFailure (Call call, IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run () {
							ToastUtil.showToast(HouseDetailActivity_newHouse.this,"网络请求失败，请检查！");
						}
					});
				}

				@Override
				public void onResponse (Call call, Response response) throws IOException {
					if (response.code() == 200) {
						try {
							JSONObject jsonObject = GsonUtils.toJsonObject( response.body().string().toString() );
							// Both casts require "status" and "info" to be JSON strings. A parse
							// error or a cast failure is caught below and only printed, so no
							// toast appears.
							final String status = (String) jsonObject.get( "status" );
							final String info= (String) jsonObject.get( "info" );
							runOnUiThread( new Runnable() {
								@Override
								public void run () {
									// "n" means the unfollow was rejected, so the star stays
									// selected and flag stays true.
									if(status.equals( "n" )) {
										guanzhu_imageView.setSelected( true );
									}else {
										flag = false;
										guanzhu_imageView.setSelected( false );
									}
									ToastUtil.showToast(HouseDetailActivity_newHouse.this,""+info);
								}
							});
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						runOnUiThread( new Runnable() {
							@Override
							public void run () {
								ToastUtil.showToast(HouseDetailActivity_newHouse.this,"服务器响应"+response.code());
							}
						} );
					}
				}

				@Override
				public void setHeader (Request.Builder builder) {

				}
			}, requestMap);
		}else {//进行关注

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("appid", Config.appid);
			map.put("user_id", ""+ ParamsManager.getInstance().getUser().getUser_id());
			map.put("building_id",""+id);
			// Status "1" asks to follow, with the same signing rule as the unfollow branch.
			map.put("status","1");
			map.put("type", "1");//楼盘关注
			String sign = CommonManager.getSign(map);
			SimpleArrayMap<String, String> requestMap = new SimpleArrayMap<>();
			requestMap.put("appid", Config.appid);
			requestMap.put("user_id", ""+ParamsManager.getInstance().getUser().getUser_id());
			requestMap.put("building_id",""+id);
			requestMap.put("status","1");
			requestMap.put("type", "1");
			requestMap.put("sign", sign);
			HttpOK.postHttpMap(Config.guanZhu, new HttpOK.HttpOkCallback() {
				@Override
				public void onFailure (Call call, IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run () {
							ToastUtil.showToast(HouseDetailActivity_newHouse.this,"网络请求失败，请检查！");
						}
					});
				}

				@Override
				public void onResponse (Call call, Response response) throws IOException {
					if (response.code() == 200) {
						try {
							JSONObject jsonObject = GsonUtils.toJsonObject( response.body().string().toString() );
							final String status = (String) jsonObject.get( "status" );
							final String info= (String) jsonObject.get( "info" );
							runOnUiThread( new Runnable() {
								@Override
								public void run () {
									// On "n" the follow was rejected, so the star stays unselected
									// and flag stays false.
									if(status.equals( "n" )) {
										guanzhu_imageView.setSelected( false );
									}else {
										flag = true;
										guanzhu_imageView.setSelected( true );
									}
									ToastUtil.showToast(HouseDetailActivity_newHouse.this,""+info);
								}
							});
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						runOnUiThread( new Runnable() {
							@Override
							public void run () {
								ToastUtil.showToast(HouseDetailActivity_newHouse.this,"服务器响应"+response.code());
							}
						} );
					}
				}

				@Override
				public void setHeader (Request.Builder builder) {

				}
			}, requestMap);
		}
	}
	
	/**
	 * Opens a share panel in a SuspensionWindow. Each button builds its share from data and id at
	 * tap time, and the link format is Config.shareUrl plus "?=" plus id; for example, id 35 gives
	 * shareUrl?=35.
	 */
	private void shareInfo(){
		final SuspensionWindow suspensionWindow = new SuspensionWindow(this);
		suspensionWindow.createWindow( 0,0, -1,-1);
		View view = suspensionWindow.setView( R.layout.popup_share);
		suspensionWindow.PopupWindow();

		view.findViewById( R.id.popup_clear_linear ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				suspensionWindow.hidePopupWindow();
			}
		});

		view.findViewById( R.id.share_pyq ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				//分享到微信朋友圈
				Glide.with(getApplication())
						.load(Config.imgUrl + data.getHouseDetail().getPhoto())
						.into(new CustomTarget<Drawable>() {
							@Override
							public void onResourceReady (Drawable resource, Transition<? super Drawable> transition) {
								//1.拿到图片
								Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
								//2.压缩,例如: 分享的缩略图，把图片质量压缩下
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								// JPEG quality 5 shrinks the photo to a small byte array before it
								// is decoded back into a Bitmap, giving a lightweight thumbnail
								// for the share card.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 5, baos);
								//3.压缩图片的数据 -->二进制数组 byte[] buffer
								byte[] buffer = baos.toByteArray();
								//4.buffer--->图片
								Bitmap resultBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
								
								// The last argument 1 targets moments. A false return from
								// shareUrl is taken to mean the app is not installed.
								if(!weChatShareUtil.shareUrl(Config.shareUrl+"?="+id,data.getHouseDetail().getTitle(),resultBitmap,data.getHouseDetail().getDetailAddres(),1)) {
									ToastUtil.showToast( HouseDetailActivity_newHouse.this,"没有检测到微信" );
								}
							}
							@Override
							public void onLoadCleared (Drawable placeholder) {
							}
						});

			}
		});

		view.findViewById( R.id.share_wx ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				//分享到微信好友
				Glide.with(getApplication())
						.load(Config.imgUrl + data.getHouseDetail().getPhoto())
						.into(new CustomTarget<Drawable>() {
							@Override
							public void onResourceReady (Drawable resource, Transition<? super Drawable> transition) {
								//1.拿到图片
								Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
								//2.压缩,例如: 分享的缩略图，把图片质量压缩下
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.JPEG, 5, baos);
								//3.压缩图片的数据 -->二进制数组 byte[] buffer
								byte[] buffer = baos.toByteArray();
								//4.buffer--->图片
								Bitmap resultBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

								// Same thumbnail steps as the moments share, but the last argument
								// 0 sends it to a single chat.
								if(!weChatShareUtil.shareUrl(Config.shareUrl+"?="+id,data.getHouseDetail().getTitle(),resultBitmap,data.getHouseDetail().getDetailAddres(),0)){
									ToastUtil.showToast( HouseDetailActivity_newHouse.this,"没有检测到微信" );
								}
							}
							@Override
							public void onLoadCleared (Drawable placeholder) {
							}
						});
			}
		});

		view.findViewById( R.id.share_qq ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				//分享到QQ
				Bundle params = new Bundle();
				// Bundle keys follow the Tencent QQ share API. The result comes back to this
				// activity's IUiListener methods through onActivityResult.
				params.putInt("req_type", 1);
				params.putString("title", data.getHouseDetail().getTitle());//标题
				params.putString("summary", data.getHouseDetail().getDetailAddres());//内容
				params.putString("targetUrl", Config.shareUrl+"?="+id);//链接
				params.putString("imageUrl", Config.imgUrl+data.getHouseDetail().getPhoto());//图片链接地址
				params.putString("appName", "一站经纪");
				params.putString("cflag", "其它附加功能");
				mTencent.shareToQQ(HouseDetailActivity_newHouse.this, params, HouseDetailActivity_newHouse.this);
			}
		});

		view.findViewById( R.id.copy_link ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				//复制链接
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Copies the same share link used by the WeChat and QQ shares.
				ClipData mClipData = ClipData.newPlainText("Label", Config.shareUrl+"?="+id);
				cmb.setPrimaryClip(mClipData);
				ToastUtil.showToast(HouseDetailActivity_newHouse.this,"复制成功");
			}
		});


		view.findViewById( R.id.share_haipao_linear ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				//生成海报
				if(data==null) return;
				// Same poster launch as the make_poster_tv tap, guarded by the same null check on
				// data.
				PosterMakeActivity.launch(HouseDetailActivity_newHouse.this, "newHouse", image!=null && image.size()!=0 ? image.get(0).getThumb_img():"", JSON.toJSONString(data));
			}
		});

	}

	//初始化轮播
	private void initHomeBanner(final List<NewHouseDetailResultCode.DataBean.HouseDetailBean.ImageBean> image){//设置图片集合
		// Each thumbnail path gets the Config.imgUrl prefix; the list is stored in the field so
		// the tap-to-zoom dialog shows the same images.
		list_path = new ArrayList<>();
		for(int i=0;i<image.size();i++){
			String thumb_img = image.get(i).getThumb_img();
			list_path.add(Config.imgUrl+thumb_img);
		}
		//设置样式，里面有很多种样式可以自己都看看效果
		new_house_detail_banner.setBannerStyle(2);
		//设置图片加载器
		new_house_detail_banner.setImageLoader(new GlideImageLaoder());
		//设置图片网址或地址的集合
		new_house_detail_banner.setImages(list_path);
		//设置轮播的动画效果,内含有多种特效，可以看看Transformer的源码，方便学习
		new_house_detail_banner.setBannerAnimation(Transformer.DepthPage);
		//设置轮播间隔时间
		new_house_detail_banner.setDelayTime(2000);
		//设置指示器位置
		new_house_detail_banner.setIndicatorGravity(6);
		//设置是否为自动轮播
		new_house_detail_banner.isAutoPlay(false);
		//必须最后调用的方法，启动轮播图。
		new_house_detail_banner.start();
	}

	//初始化在售户型recyclerview
	private void initNewHouseSellRecycler(List<NewHouseDetailResultCode.DataBean.HouseLayoutBean> houseLayout){
		// A new adapter holding the layout list is set each time this runs; it is called only from
		// the detail load callback.
		newHouseSellRecycler.setLayoutManager(new LinearLayoutManager(this));
		NewHouseSellAdapter newHouseSellAdapter = new NewHouseSellAdapter(this);
		newHouseSellAdapter.setList(houseLayout);
		newHouseSellRecycler.setAdapter(newHouseSellAdapter);
	}
	
	@Override
	public void onComplete (Object o) {
		// The QQ SDK result object is shown as its toString text.
		ToastUtil.showToast(this,o.toString());
	}
	
	@Override
	public void onError (UiError uiError) {
		// Shows the SDK's message, code and detail joined by "--".
		ToastUtil.showToast(this,uiError.errorMessage+"--"+uiError.errorCode+"--"+uiError.errorDetail);
	}
	
	@Override
	public void onCancel () {
		ToastUtil.showToast(this,"取消");
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Tencent.onActivityResultData routes the QQ share result to this listener. Without it,
		// onComplete, onError and onCancel would not be called.
		if(mTencent != null) {
			Tencent.onActivityResultData(requestCode,resultCode,data, this);
		}
		super.onActivityResult( requestCode, resultCode, data );
	}
	
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding lets MPermissionUtils call the OnPermissionListener registered in getPhone
		// for request code 1.
		MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
