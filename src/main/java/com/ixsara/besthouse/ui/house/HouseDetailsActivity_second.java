/*
 * Shows the details of one sale or rental listing, picked by the "house_id" extra, and offers
 * follow, call, chat, share, poster, review and delist or edit actions on it. onCreate binds the
 * views and calls initViews, which starts getInfo; its two requests fill mEntity and the review
 * list, and setData copies the listing into the views and into fields such as huseSellType, tel,
 * chatNumber, customerHotline, id and location, which the click handlers read later. Most click
 * handlers return early while mEntity is still null, so those actions work only after the detail
 * request has succeeded. huseSellType sets both the layout and the type code sent to the server,
 * where 2 maps to 3 and any other value to 2. The activity also receives QQ share results, and it
 * forwards permission results to MPermissionUtils so the call-permission listeners run.
 */
package com.ixsara.besthouse.ui.house;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.recycleradapter.HorListViewAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.im.HouseInfoForChatEntity;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.chat.ChatActivity;
import com.ixsara.besthouse.ui.house.entity.ReviewListInfo;
import com.ixsara.besthouse.ui.house.poster.PosterMakeActivity;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.ListViewForSV;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.ixsara.besthouse.widget.PAdapter;
import com.ixsara.besthouse.widget.PViewHolder;
import com.ixsara.besthouse.widget.PicShowDialog;
import com.ixsara.besthouse.widget.RoundImageView;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IUiListener so it can be passed to shareToQQ in ShareInfo; the three callbacks below
 * only show toasts.
 */
public class HouseDetailsActivity_second extends BaseActivity implements IUiListener {

    @BindView(R.id.new_house_detail_banner)
    Banner newHouseDetailBanner;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.share_fl)
    FrameLayout share_fl;
    @BindView(R.id.guanzhu_imageView)
    ImageView guanzhuImageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.icon_tv01)
    TextView iconTv01;
    @BindView(R.id.icon_tv02)
    TextView iconTv02;
    @BindView(R.id.icon_tv03)
    TextView iconTv03;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.layout_tv)
    TextView layoutTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.orientation_tv)
    TextView orientationTv;
    @BindView(R.id.stairsRate_tv)
    TextView stairsRateTv;
    @BindView(R.id.renovate_tv)
    TextView renovateTv;
    @BindView(R.id.houseType_tv)
    TextView houseTypeTv;
    @BindView(R.id.innerArea_tv)
    TextView innerAreaTv;
    @BindView(R.id.village_tv)
    TextView villageTv;
    /**
     * The eight amenity checkboxes are only checked by setData, each matched to one fixed title in
     * the listing's amenity list.
     */
    @BindView(R.id.mCkeckBox_01)
    CheckBox mCkeckBox01;
    @BindView(R.id.mCkeckBox_02)
    CheckBox mCkeckBox02;
    @BindView(R.id.mCkeckBox_03)
    CheckBox mCkeckBox03;
    @BindView(R.id.mCkeckBox_04)
    CheckBox mCkeckBox04;
    @BindView(R.id.mCkeckBox_05)
    CheckBox mCkeckBox05;
    @BindView(R.id.mCkeckBox_06)
    CheckBox mCkeckBox06;
    @BindView(R.id.mCkeckBox_07)
    CheckBox mCkeckBox07;
    @BindView(R.id.mCkeckBox_08)
    CheckBox mCkeckBox08;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.houseNumber_tv)
    TextView houseNumberTv;
    @BindView(R.id.content_tv)
    WebView contentTv;
    @BindView(R.id.sameHouse_title_tv)
    TextView sameHouseTitleTv;
    @BindView(R.id.second_house_map_linear)
    LinearLayout secondHouseMapLinear;
    @BindView(R.id.villageInfo_hlv)
    RecyclerView villageInfoHlv;
    @BindView(R.id.second_house_ll)
    LinearLayout secondHouseLl;
    @BindView(R.id.second_house_rl)
    LinearLayout secondHouseRl;
    @BindView(R.id.second_house_chat_tv)
    TextView secondHouseChatTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.room_ll)
    LinearLayout roomLl;

    /**
     * Set to INVISIBLE for rentals, so it keeps its space in the layout.
     */
    @BindView(R.id.esf_conent_ll_tn)
    LinearLayout esfConentLlTn;

    @BindView(R.id.second_house_make_poster_tv)
    TextView makePosterTv;
    @BindView(R.id.room_ll_btn01)
    Button roomLlBtn01;
    @BindView(R.id.room_ll_btn02)
    Button roomLlBtn02;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.paymentMethod_tv)
    TextView paymentMethodTv;
    @BindView(R.id.fydp_title_tv)
    TextView fydpTitleTv;
    @BindView(R.id.listViewForSV)
    ListViewForSV listViewForSV;
    @BindView(R.id.xqfy_btn)
    Button xqfyBtn;
    @BindView(R.id.fang_yuan_dian_ping_ll)
    LinearLayout fangYuanDianPingLl;
    @BindView(R.id.txqfy_rl)
    RelativeLayout txqfy_rl;
    @BindView(R.id.dai_kan_shen_qing_btn)
    Button daiKanShenQingBtn;
    @BindView(R.id.fbfy_btn)
    Button fbfyBtn;


    /**
     * Full banner image URLs, built by initHomeBanner by putting Config.imgUrl in front of each
     * thumbnail path; PicShowDialog gets the same list, so a tapped banner position opens the
     * matching image.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Backs the review list adapter; getInfo clears it and refills it with the returned reviews.
     */
    private ArrayList<ReviewListInfo> new_data = new ArrayList<ReviewListInfo>();


    protected RequestManager mGlide;
    private WeChatShareUtil weChatShareUtil;
    /**
     * Listing summary passed to ChatActivity; setData builds it, so it is null until the detail
     * request returns data.
     */
    HouseInfoForChatEntity sendHouresInfo;
    /**
     * Taken from the listing in setData and passed to the map screen.
     */
    private String location;
    /**
     * Set only when huseSellType is 1 or 2, and compared with the logged-in user's phone before a
     * chat opens.
     */
    private String chatNumber;
    /**
     * Taken from the intent, or -1 when the extra is missing; the detail, review, follow, comment
     * and delist requests all use it.
     */
    private int houseId;
    /**
     * Decides which endpoint the delist confirmation calls.
     */
    boolean fromMyHouse = false;
    /**
     * Number dialed by getPhone; customerHotline below is the number dialed by getPhone1.
     */
    private String tel;
    //联系方式
    private String customerHotline;
    /**
     * Username shown in front of the number in the getPhone dialog, or left out when empty.
     */
    private String user;

    /**
     * Listing id from the detail response, used in the shared and copied links; houseId is the id
     * this screen was opened with.
     */
    private int id;
    /**
     * Stays 0 until setData runs; 1 and 2 are the only values the code branches on.
     */
    private int huseSellType;
    /**
     * From the "type" extra; the value "4" hides the edit and delist row when the screen was
     * opened from MyProjectFragment.
     */
    private String type;
    private Tencent mTencent;
    /**
     * Null until the detail request returns data; the guards in the click handlers depend on this.
     */
    private SecondHouseDetailsInfo mEntity;
    /**
     * Set from the detail response in setData and flipped after each successful follow request, so
     * the next tap sends the opposite tag.
     */
    private boolean houseFollowLike;//是否已关注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house_details);
        mGlide = Glide.with(this);
        // Binding must come after setContentView and before initViews, which uses bound views such
        // as the banner and roomLl.
        ButterKnife.bind(this);

        StatusBarUtil.setImmersiveStyleWhite(this);
        fromMyHouse = getIntent().getBooleanExtra("fromMyHouse", false);
        // Read before initViews, which checks it to decide whether the edit and delist row stays
        // visible.
        type=getIntent().getStringExtra("type");
        initViews();
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        // Created after initViews; the instance is used only when the QQ share option is tapped.
        mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());

    }


    /**
     * Every case except back returns without doing anything while mEntity is null, that is, before
     * the detail request has delivered data.
     */
    @OnClick({R.id.back,R.id.share_fl,R.id.sameHouse_title_tv, R.id.second_house_map_linear, R.id.second_house_chat_tv,R.id.second_house_make_poster_tv,R.id.phone_tv,R.id.fl_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_tv:
                if (mEntity == null) {
                    return;
                }
                getPhone1();
                break;
            case R.id.fl_star:
                if (mEntity == null) {
                    return;
                }
                // Sends tag 2 when the listing is already followed and 1 when it is not; IsGuanZhu
                // flips houseFollowLike only on success.
                if (houseFollowLike){
                    IsGuanZhu(2);
                }else {
                    IsGuanZhu(1);
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.share_fl:
                if (mEntity == null) {
                    return;
                }
                ShareInfo();
                break;
            case R.id.sameHouse_title_tv:
                if (mEntity == null) {
                    return;
                }
                postRecommend(mEntity);
                break;
            case R.id.second_house_make_poster_tv:
                if (mEntity == null) {
                    return;
                }
                // Stays an empty string when the listing has no images; otherwise it holds the
                // first image's thumbnail path, passed without the Config.imgUrl prefix together
                // with the whole entity serialized to JSON by fastjson.
                String imgUrl="";
                if (mEntity.getHouseDetailInfo().getImage()!=null&&mEntity.getHouseDetailInfo().getImage().size()!=0){
                    imgUrl = mEntity.getHouseDetailInfo().getImage().get(0).getThumb_img();
                }

                PosterMakeActivity.launch(this, huseSellType+"",imgUrl,
                        JSON.toJSONString(mEntity));
                break;
            case R.id.second_house_map_linear:
                if (mEntity == null) {
                    return;
                }
                HouseInMapForAroundActivity.launch(this, location);
                break;
            case R.id.second_house_chat_tv:
                if (mEntity == null) {
                    return;
                }
                 UserEntity user = ParamsManager.getInstance().getUser();

                // Does nothing when the chat number is empty, no user is logged in, or the user
                // has no phone.
                if (TextUtils.isEmpty(chatNumber) || !ParamsManager.getInstance().isLogin())
                    return;
                if(TextUtils.isEmpty(user.getPhone())){
                    return;
                }
                // Compares the listing's chat number with the current user's phone, so a user
                // cannot open a chat with their own listing.
                if (chatNumber.equals(user.getPhone())) {
                    ToastUtil.showToast(HouseDetailsActivity_second.this, "不能与自己对话！");
                    return;
                }
                ChatActivity.launch(this, chatNumber, sendHouresInfo);

                break;
        }
    }

    @Override
    public void onComplete(Object o) {
        // Called by the QQ SDK when a share started in ShareInfo completes; the response object's
        // text is shown as it is.
        ToastUtil.showToast(this,o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(this,uiError.errorMessage+"--"+uiError.errorCode+"--"+uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(this,"取消");
    }

    /**
     * 关注或取消关注
     */
    private void IsGuanZhu(int tag) {
        // Maps the screen's sell type to the server's type code: huseSellType 2 gives 3, and any
        // other value, 1 included, keeps 2. The review list and review release screens use the
        // same mapping.
        int houseSellType = 2;

        if (huseSellType == 2) {
            houseSellType = 3;
        }
        // tag comes from onViewClicked: 1 to follow, 2 to unfollow.
        sendRequest(CommonServiceFactory.getInstance().commonService().BasicClass(ParamsManager.getInstance().getUser().getUser_id(), houseId, tag, houseSellType),
                response -> {
                    //判断是否已经关注，true为已关注
                    houseFollowLike=!houseFollowLike;
                    // houseFollowLike has just been toggled, so the icon and the toast show the
                    // new state; on failure nothing changes and the error is only printed.
                    if (houseFollowLike){
                        //已关注
                        guanzhuImageView.setSelected(true);
                        com.ixsara.besthouse.utils.ToastUtil.showToastShort(getApplicationContext(), "关注成功");
                    }else {
                        //已取消关注
                        guanzhuImageView.setSelected(false);
                        com.ixsara.besthouse.utils.ToastUtil.showToastShort(getApplicationContext(), "已取消关注");
                    }
                }, throwable -> throwable.printStackTrace());
    }

    private void initViews() {

        // Gives -1 when the extra is missing, and that value is still sent to getInfo.
        houseId = getIntent().getIntExtra("house_id", -1);
        String from_tag = getIntent().getStringExtra("tag_activity");
        // Starts the asynchronous loads; the views that setData fills stay empty until the
        // response arrives.
        getInfo(houseId);

        newHouseDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes listPath, which initHomeBanner fills in the same order as the
                // banner images.
                new PicShowDialog(HouseDetailsActivity_second.this, listPath, position).show();
            }
        });
        // Only when opened from MyProjectFragment is the contact bar swapped for the edit and
        // delist row; type "4" then hides that row too, leaving neither visible.
        if ("MyProjectFragment".equals(from_tag)) {
            secondHouseLl.setVisibility(View.GONE);
            roomLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(type)&&type.equals("4")){
                //不是我发布的二手房隐藏  编辑  下架
                roomLl.setVisibility(View.GONE);
              }
        }

        fydpTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed at click time so it uses the sell type set by setData; before that,
                // huseSellType is 0 and maps to 2.
                int houseSellType = (huseSellType == 2) ? 3 : 2;
                Intent intent = new Intent(HouseDetailsActivity_second.this, HouseCommentListActivity.class);
                intent.putExtra("house_id", houseId);
                intent.putExtra("type", houseSellType);
                startActivity(intent);
            }
        });
    }

    private void getInfo(int houseId) {
        // Either callback of the detail request dismisses the wait dialog; the review request
        // below does not touch it.
        AlertDialogWait.showWait(HouseDetailsActivity_second.this, R.layout.activity_loading);
        // The detail and review requests run independently, so their responses can arrive in
        // either order.
        sendRequest(CommonServiceFactory.getInstance().commonService().houseDetail(houseId,
                ParamsManager.getInstance().getUser().getUser_id()), response -> {
            mEntity = response.data;
            // A null data field leaves the screen unfilled and mEntity null, so the guarded
            // actions stay disabled.
            if (mEntity != null) {
                setData(mEntity);
            }
            // Posted through runOnUiThread so the dismissal runs on the UI thread, whichever
            // thread delivers the callback.
            runOnUiThread(() -> AlertDialogWait.dismiss());

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(HouseDetailsActivity_second.this, "网络连接失败，请检查！");
                        AlertDialogWait.dismiss();
                    }
                });

            }
        });

        // Fetches reviews with the fixed arguments 2 and 0. The title count comes from the first
        // item's comment count, not from the list size: three items whose first reports 12 give a
        // title ending in (12).
        sendRequest(CommonServiceFactory.getInstance().commonService().reviewList(houseId, ParamsManager.getInstance().getUser().getUser_id(), 2, 0), response -> {
            ArrayList<ReviewListInfo> data = response.data;
            // An empty or null list leaves the title and the list as they were.
            if (data != null && data.size() != 0) {
                fydpTitleTv.setText("房源点评(" + data.get(0).getHouseCommentCount() + ")");
                // Cleared first so new_data holds exactly the returned items before the adapter is
                // built.
                new_data.clear();
                new_data.addAll(data);
                setAapter(new_data);
            }
        }, Throwable::printStackTrace);

    }

    /**
     * Copies the response into the views and fields; it expects the detail info, image list, trait
     * list and amenity list to be present.
     */
    private void setData(SecondHouseDetailsInfo mEntity) {
        // Set first because the branches below and the later click handlers all read it.
        huseSellType = mEntity.getHouseDetailInfo().getHouseSellType();
        //给到聊天界面需要的房源信息
        sendHouresInfo = new HouseInfoForChatEntity();
        sendHouresInfo.setBuilding_id("" + mEntity.getHouseDetailInfo().getId());
        sendHouresInfo.setPrice("" + mEntity.getHouseDetailInfo().getPrice());
        sendHouresInfo.setName(mEntity.getHouseDetailInfo().getTitle());
        sendHouresInfo.setHouseLayout(mEntity.getHouseDetailInfo().getLayout());
        sendHouresInfo.setHouseArea(mEntity.getHouseDetailInfo().getArea());
        sendHouresInfo.setHouseLayout(mEntity.getHouseDetailInfo().getLayout());
        // Same mapping as IsGuanZhu (2 gives 3, anything else gives 2), stored as a string for the
        // chat screen.
        if (huseSellType == 2) {
            sendHouresInfo.setType("3");
        } else {
            sendHouresInfo.setType("2");
        }

        List<SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean> photo = mEntity.getHouseDetailInfo().getImage();
        // With no images the banner is never started and the chat summary gets no image URL.
        if (photo.size() != 0) {
            initHomeBanner(photo);
            sendHouresInfo.setImgUrl(photo.get(0).getThumb_img());
        }

        SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = mEntity.getHouseDetailInfo();

        if (houseDetailInfo.isHouseFollowLike()) {
            //已关注
            guanzhuImageView.setSelected(true);
        }else {
            guanzhuImageView.setSelected(false);
        }
        titleTv.setText(houseDetailInfo.getTitle());
        List<String> icon = houseDetailInfo.getTrait();

        // Only lists of exactly one, two or three traits are shown, each chip with a fixed
        // background color for its position; with four or more traits none of the chips is made
        // visible.
        if (icon.size() != 0) {

            if (icon.size() == 1) {
                iconTv01.setText(icon.get(0));
                iconTv01.setVisibility(View.VISIBLE);

                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            if (icon.size() == 2) {
                iconTv01.setText(icon.get(0));
                iconTv02.setText(icon.get(1));

                iconTv01.setVisibility(View.VISIBLE);
                iconTv02.setVisibility(View.VISIBLE);

                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            if (icon.size() == 3) {
                iconTv01.setText(icon.get(0));
                iconTv02.setText(icon.get(1));
                iconTv03.setText(icon.get(2));

                iconTv01.setVisibility(View.VISIBLE);
                iconTv02.setVisibility(View.VISIBLE);
                iconTv03.setVisibility(View.VISIBLE);

                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                iconTv03.setBackgroundColor(Color.parseColor("#20f35d14"));
            }

        }


        // Raw price first; for sell types 1 and 2 it is overwritten below with the priceHanding
        // format.
        priceTv.setText(houseDetailInfo.getPrice() + "");

        areaTv.setText(houseDetailInfo.getArea() + "㎡");

        layoutTv.setText(houseDetailInfo.getLayout());

        // tel, chatNumber and user are set only for sell types 1 and 2, so any other type leaves
        // the call and chat actions without a number.
        if (huseSellType == 1) {
            unitPriceTv.setText(houseDetailInfo.getUnit_price() + "元/㎡");
            tel = houseDetailInfo.getTel();
            chatNumber = houseDetailInfo.getChatNumber();
            user = houseDetailInfo.getUsername();
        }

        if (huseSellType == 2) {
            // For rentals this field shows the payment method instead of a unit price.
            unitPriceTv.setText(houseDetailInfo.getPaymentMethod());
            tel = houseDetailInfo.getTel();
            chatNumber = houseDetailInfo.getChatNumber();
            user = houseDetailInfo.getUsername();
        }

        customerHotline = houseDetailInfo.getCustomerHotline();
        orientationTv.setText(houseDetailInfo.getOrientation());

        stairsRateTv.setText(houseDetailInfo.getStairsRate());

        renovateTv.setText(houseDetailInfo.getRenovate());

        houseTypeTv.setText(houseDetailInfo.getHouseType());

        // An empty inner area shows a placeholder text instead of a bare unit sign.
        if (TextUtils.isEmpty(houseDetailInfo.getInnerArea())) {
            innerAreaTv.setText("暂无数据");
        } else {
            innerAreaTv.setText(houseDetailInfo.getInnerArea() + "㎡");
        }

        // Shows the village name followed by the address in parentheses.
        villageTv.setText(houseDetailInfo.getVillage() + "(" + houseDetailInfo.getAddress() + ")");

        List<SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean> config_list = houseDetailInfo.getHouseMatching();

        // Each amenity title is compared with eight fixed names; a match checks the matching box,
        // unknown titles are ignored, and no box is ever unchecked here.
        for (int i = 0; i < config_list.size(); i++) {

            if (config_list.get(i).getTitle().equals("床")) {
                mCkeckBox01.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("宽带")) {
                mCkeckBox02.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("电视")) {
                mCkeckBox03.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("洗衣机")) {
                mCkeckBox04.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("暖气")) {
                mCkeckBox05.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("空调")) {
                mCkeckBox06.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("冰箱")) {
                mCkeckBox07.setChecked(true);
            }
            if (config_list.get(i).getTitle().equals("热水器")) {
                mCkeckBox08.setChecked(true);
            }
        }

        commissionTv.setText(houseDetailInfo.getCommission());

        houseNumberTv.setText("房源编号：" + houseDetailInfo.getHouseNumber());

        // The content is wrapped by StringUtil.getHtmlData and loaded as UTF-8 HTML with a null
        // base URL.
        contentTv.loadDataWithBaseURL(null, StringUtil.getHtmlData(houseDetailInfo.getContent()), "text/html", "utf-8", null);


        /*小区*/
        List<SecondHouseDetailsInfo.VillageInfoBean> villageInfo = mEntity.getVillageInfo();
        // With no same-village listings the whole section is hidden; otherwise the horizontal list
        // is built.
        if (villageInfo == null || villageInfo.size() == 0) {
            txqfy_rl.setVisibility(View.GONE);

        } else {
            setHorListViewAapter(villageInfo);
        }

        // Sale wording by default; replaced below for rentals.
        xqfyBtn.setText("同小区在售房源" + mEntity.getVillageInfoCount() + "套");

        // Rentals hide the sale-only blocks and format the price with mode 3, while sales use mode
        // 2; types other than 1 and 2 keep the raw price set earlier.
        if (huseSellType == 2) {
            paymentMethodTv.setText("付款方式：");
            xqfyBtn.setText("同小区租凭房源" + mEntity.getVillageInfoCount() + "套");
            esfConentLlTn.setVisibility(View.INVISIBLE);
            secondHouseRl.setVisibility(View.GONE);
            fangYuanDianPingLl.setVisibility(View.GONE);
            priceTv.setText(CommonManager.priceHanding(houseDetailInfo.getPrice() + "", 3));

        }if (huseSellType == 1){
            priceTv.setText(CommonManager.priceHanding(houseDetailInfo.getPrice() + "", 2));

        }

        id = mEntity.getHouseDetailInfo().getId();
        // Sets both the local follow flag and the icon; IsGuanZhu's toggling builds on this
        // starting value.
        houseFollowLike=mEntity.getHouseDetailInfo().isHouseFollowLike();
        if (houseFollowLike) {
            //已关注
            guanzhuImageView.setSelected(true);
        }else {
            guanzhuImageView.setSelected(false);
        }
        // Read by the map button in onViewClicked.
        location = houseDetailInfo.getLocation();
    }

    private void setHorListViewAapter(List<SecondHouseDetailsInfo.VillageInfoBean> villageInfo) {


        // Horizontal layout, so the same-village listings scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        villageInfoHlv.setLayoutManager(layoutManager);
        HorListViewAdapter myRecyclerViewAdapter01 = new HorListViewAdapter(this, R.layout.item_hxjs, villageInfo) {
            @Override
            public void convert(BaseViewHolder holder, Object item, int position) {
                // Items arrive as Object and are cast back to VillageInfoBean, which is the only
                // type in the list passed in.
                SecondHouseDetailsInfo.VillageInfoBean villageInfoBean = (SecondHouseDetailsInfo.VillageInfoBean) item;

                holder.setText(R.id.hxjs_layout_tv, villageInfoBean.getLayout() + "/" + villageInfoBean.getArea() + "㎡");
                // Sale cards show the total price in mode 2 and the unit price in mode 1; rental
                // cards show only the price in mode 3.
                if (HouseDetailsActivity_second.this.huseSellType == 1) {
                    holder.setText(R.id.hxjs_price_tv, CommonManager.priceHanding(villageInfoBean.getPrice(), 2));
                    holder.setText(R.id.hxjs_unit_price_tv, CommonManager.priceHanding(villageInfoBean.getUnit_price(), 1));
                }
                if (HouseDetailsActivity_second.this.huseSellType == 2) {
                    holder.setText(R.id.hxjs_price_tv, CommonManager.priceHanding(villageInfoBean.getPrice(), 3));
                }
                holder.setGlideImageView(R.id.hxjs_photo_iv, villageInfoBean.getPhoto());
            }
        };

        villageInfoHlv.setAdapter(myRecyclerViewAdapter01);
        myRecyclerViewAdapter01.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {

                // Opens a new instance of this activity for the tapped listing and finishes this
                // one, so back does not return here; the tag is not MyProjectFragment, so the new
                // screen shows the contact bar.
                Intent intent = new Intent(getApplicationContext(), HouseDetailsActivity_second.class);
                intent.putExtra("house_id", villageInfo.get(position).getId());
                intent.putExtra("tag_activity", "SecondHouseActivity");
                startActivity(intent);
                finish();
            }
        });
    }
    private void initHomeBanner(List<SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean> photo) {

        // Each thumbnail path gets the Config.imgUrl prefix, and the order follows the image list,
        // so banner position i is image i.
        for (int i = 0; i < photo.size(); i++) {
            String path_photo = photo.get(i).getThumb_img();

            listPath.add(Config.imgUrl + path_photo);
        }

        // Configures style, loader, images, animation and indicator, with autoplay off so pages
        // change only on swipe; start() is called after the configuration so the banner is built
        // with it.
        newHouseDetailBanner.setBannerStyle(2);
        newHouseDetailBanner.setImageLoader(new GlideImageLaoder());
        newHouseDetailBanner.setImages(listPath);
        newHouseDetailBanner.setBannerAnimation(Transformer.DepthPage);
        newHouseDetailBanner.setDelayTime(2000);
        newHouseDetailBanner.setIndicatorGravity(6);
        newHouseDetailBanner.isAutoPlay(false);
        newHouseDetailBanner.start();
    }

    public void setAapter(ArrayList<ReviewListInfo> list) {

        // Builds a new adapter on each call, bound to the list passed in.
        PAdapter<ReviewListInfo> fydpAdapter = new PAdapter<ReviewListInfo>(getApplicationContext(), list, R.layout.layout_fydp) {
            @Override
            public void convert(PViewHolder holder, ReviewListInfo item, int position) {

                RoundImageView iv = (RoundImageView) holder.getView(R.id.avatar);

                // Loads the reviewer's avatar with a placeholder and center crop.
                RequestBuilder<Drawable> load = Glide.with(HouseDetailsActivity_second.this).load(item.getAvatar());
                new RequestOptions();
                RequestOptions requestOptions = RequestOptions
                        .placeholderOf(R.drawable.place_logo)
                        .centerCrop();
                load.apply(requestOptions).into(iv);

                // The view with id time_tv gets the user name, and fydp_content_tv gets the review
                // text.
                TextView tv_name = (TextView) holder.getView(R.id.time_tv);
                TextView tv_time = (TextView) holder.getView(R.id.fydp_content_tv);
                tv_name.setText(item.getUser());
                tv_time.setText(item.getContent());
            }
        };
        listViewForSV.setAdapter(fydpAdapter);
    }

    @OnClick({R.id.dai_kan_shen_qing_btn, R.id.xqfy_btn, R.id.fbfy_btn, R.id.room_ll_btn01, R.id.room_ll_btn02})
    public void onViewClicked02(View view) {
        switch (view.getId()) {
            // Dials tel, the listing's own contact, while the phone_tv button dials
            // customerHotline.
            case R.id.dai_kan_shen_qing_btn:
                getPhone();

                break;
            case R.id.fbfy_btn:
                // Same sell-type mapping as the review list; there is no mEntity check here, so
                // before data arrives it sends 2.
                int houseSellType = (huseSellType == 2) ? 3 : 2;
                Intent intent = new Intent(HouseDetailsActivity_second.this, HouseCommentReleaseActivity.class);
                intent.putExtra("house_id", houseId);
                intent.putExtra("type", houseSellType);
                startActivity(intent);

                break;
            case R.id.xqfy_btn:
                if (mEntity == null) {
                    return;
                }
                postRecommend(mEntity);
                break;
            // Asks for confirmation; on yes, fromMyHouse picks myUserEndAudit with user and house
            // id, and otherwise houseAudit is called with the fixed value 3. Either success shows
            // a toast and closes the screen.
            case R.id.room_ll_btn01:
                //下架
                MenDianDialog dialog = new MenDianDialog(this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);

                dialog.setTitleText("下架房源");
                dialog.setINfoText("是否下架该房源");

                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress("");
                        if (fromMyHouse) {
                            sendRequest(CommonServiceFactory.getInstance().commonService()
                                            .myUserEndAudit(ParamsManager.getInstance().getUser().getUser_id(), houseId),
                                    response -> {
                                        dismissProgress();
                                        ToastUtil.showToast(HouseDetailsActivity_second.this, "下架成功");
                                        finish();
                                    }
                            );
                        } else {
                            sendRequest(CommonServiceFactory.getInstance().commonService()
                                            .houseAudit(ParamsManager.getInstance().getUser().getUser_id(), 3, houseId),
                                    response -> {
                                        dismissProgress();
                                        ToastUtil.showToast(HouseDetailsActivity_second.this, "下架成功");
                                        finish();
                                    }
                            );
                        }

                    }
                });
                break;
            case R.id.room_ll_btn02:
                // Edit opens the sale editor for sell type 1 and the rental editor for any other
                // type, passing the loaded entity.
                if (mEntity != null && mEntity.getHouseDetailInfo() != null) {
                    if (mEntity.getHouseDetailInfo().getHouseSellType() == 1) {
                        ReleaseSecondHouseFragment.launch(HouseDetailsActivity_second.this, mEntity);
                    } else {
                        ReleaseRentHouseFragment.launch(HouseDetailsActivity_second.this, mEntity);
                    }
                } else {
                    ToastUtil.showToast(HouseDetailsActivity_second.this, "房源信息获取失败");
                }
        }

    }
    /**
     * Opens a search for listings in the same village, using the village id and sell type from the
     * response's village data rather than huseSellType.
     */
    private void postRecommend(SecondHouseDetailsInfo mHouseDetailInfo) {
        SecondHouseDetailsInfo.VillageDataBean villageData = mHouseDetailInfo.getVillageData();
        SearchHouseActivity.launchFromDetail(this, "" + villageData.getVillage_id(), villageData.getHouseSellType());
    }



    /**
     * Asks for confirmation, then requests CALL_PHONE with request code 1 and places the call with
     * ACTION_CALL only once the permission is granted; the result arrives through
     * onRequestPermissionsResult below.
     */
    private void getPhone() {
        if (StringUtil.isEmpty(tel)) {
            ToastUtil.showToast(HouseDetailsActivity_second.this, "未获取到联系方式");
            return;
        }

        MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setTitleText("拨打电话");
        // Puts the username in front of the number when there is one; for example user "A" and tel
        // "555" give 是否联系:A555.
        dialog.setINfoText("是否联系:" + (TextUtils.isEmpty(user)?"":user) + tel);

        dialog.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(HouseDetailsActivity_second.this, 1, new String[]{Manifest.permission.CALL_PHONE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + tel));
                                startActivity(intent);
                                // The dialog closes only after the call intent starts; on denial
                                // it stays open and a tips dialog is shown.
                                dialog.dismiss();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(HouseDetailsActivity_second.this);
                            }
                        });


            }
        });
    }
    /**
     * Same flow as getPhone, but it dials customerHotline and shows no username.
     */
    private void getPhone1() {
        if (StringUtil.isEmpty(customerHotline)) {
            ToastUtil.showToast(HouseDetailsActivity_second.this, "未获取到联系方式");
            return;
        }

        MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setTitleText("拨打电话");
        dialog.setINfoText("是否联系:" + customerHotline);

        dialog.setLeftButton("否", new View.OnClickListener() {@Override
        public void onClick(View v) {
            dialog.dismiss();
        }
        });

        dialog.setRightButton("是", new View.OnClickListener() {@Override
            public void onClick(View v) {
            MPermissionUtils.requestPermissionsResult(HouseDetailsActivity_second.this, 1, new String[]{Manifest.permission.CALL_PHONE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + customerHotline));
                            startActivity(intent);
                            dialog.dismiss();

                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(HouseDetailsActivity_second.this);
                        }
                    });


        }
        });
    }

    /**
     * Shows a full-screen floating window with the share layout and sets up each option;
     * onViewClicked calls this only once mEntity is loaded, and setData sets id at the same time.
     */
    private void ShareInfo() {
        SuspensionWindow gifImageWincow = new SuspensionWindow(this);
        // Position 0,0 with MATCH_PARENT both ways, so the window covers the screen; a tap on the
        // clear area hides it.
        gifImageWincow.createWindow(0,0, WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        View view = gifImageWincow.setView(R.layout.popup_share);
        gifImageWincow.PopupWindow();
        //点击空白处隐藏
        View clear_linear = view.findViewById(R.id.popup_clear_linear);
        clear_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageWincow.hidePopupWindow();
            }
        });

        //朋友圈分享
        View share_pyq = view.findViewById(R.id.share_pyq);
        share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the main photo with the application context, so the load is not tied to
                // this activity's lifecycle.
                Glide.with(getApplication()).load(Config.imgUrl + mEntity.getHouseDetailInfo().getPhoto()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        BitmapDrawable drawable=(BitmapDrawable)resource;

                        Bitmap bitmap=drawable.getBitmap();

                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // Re-encodes at JPEG quality 5 and decodes the bytes back, giving a
                        // heavily compressed bitmap that is used as the share thumbnail.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 5, output);
                        byte[] result = output.toByteArray();
                        Bitmap bitmap1=BitmapFactory.decodeByteArray(result,0,result.length);

                        // The last argument picks the target: 1 here for the timeline option and 0
                        // below for a friend chat; a false return is shown as a toast saying
                        // WeChat was not found.
                        boolean i = weChatShareUtil.shareUrl("https://www.listing.example/wap/index/house_detail?id=" + id, mEntity.getHouseDetailInfo().getTitle(),
                                bitmap1, mEntity.getHouseDetailInfo().getAddress(), 1);
                        if (!i) {
                            ToastUtil.showToast(HouseDetailsActivity_second.this, "没有检测到微信");
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        });

        //微信好友分享
        View share_wx = view.findViewById(R.id.share_wx);
        share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getApplication()).load(Config.imgUrl + mEntity.getHouseDetailInfo().getPhoto()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        BitmapDrawable drawable=(BitmapDrawable)resource;

                        Bitmap bitmap=drawable.getBitmap();

                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 5, output);
                        byte[] result = output.toByteArray();
                        Bitmap bitmap1=BitmapFactory.decodeByteArray(result,0,result.length);
                        boolean i = weChatShareUtil.shareUrl("https://www.listing.example/wap/index/house_detail?id=" + id,mEntity.getHouseDetailInfo().getTitle(),
                                bitmap1, mEntity.getHouseDetailInfo().getAddress(), 0);
                        if (!i) {
                            ToastUtil.showToast(HouseDetailsActivity_second.this, "没有检测到微信");
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            }
        });

        //QQ好友分享
        View share_qq = view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ share passes an image URL instead of a downloaded bitmap; its results
                // come back to this activity's IUiListener methods.
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, mEntity.getHouseDetailInfo().getTitle());//分享标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mEntity.getHouseDetailInfo().getAddress());//消息摘要
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.listing.example/wap/index/house_detail?id=" + id);//跳转的URL
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, Config.imgUrl + mEntity.getHouseDetailInfo().getPhoto());//图片地址
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "一站经纪");
                params.putString(QQShare.SHARE_TO_QQ_EXT_INT, "其它附加功能");

                mTencent.shareToQQ(HouseDetailsActivity_second.this, params, HouseDetailsActivity_second.this);
            }
        });

        //复制链接
        View copy_link = view.findViewById(R.id.copy_link);
        copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same listing link that the other options share.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "https://www.listing.example/wap/index/house_detail?id=" + id);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(HouseDetailsActivity_second.this, "复制成功");
            }
        });

        //生成海报
        View haipao_linearLayout = view.findViewById(R.id.share_haipao_linear);
        haipao_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same poster launch as the make-poster button, reached here from the share
                // window.
                String imgUrl="";
                if (mEntity.getHouseDetailInfo().getImage()!=null&&mEntity.getHouseDetailInfo().getImage().size()!=0){
                    imgUrl = mEntity.getHouseDetailInfo().getImage().get(0).getThumb_img();
                }

                PosterMakeActivity.launch(HouseDetailsActivity_second.this, huseSellType+"",imgUrl,
                        JSON.toJSONString(mEntity));
            }
        });
    }

    /**
     * Forwards the result so MPermissionUtils can call the granted or denied listener registered
     * in getPhone or getPhone1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
