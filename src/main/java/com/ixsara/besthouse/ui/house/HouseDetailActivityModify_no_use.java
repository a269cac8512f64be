/*
 * Shows the detail page of one house and reacts to the presenter's answers. Either launch overload
 * packs an id, a house type and a source type into the Intent, and getPresenter reads them back
 * and builds a HouseDetailPresenter for that type. presenterStart then requests the detail, and
 * also the comments unless the type is 1. The presenter replies through the HouseDetailView
 * callbacks: the detail fills the picture banner, and an error switches the empty view. The star
 * button and starErr share the follow flag held in mEntity and shown by mIvStar.
 */
package com.ixsara.besthouse.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.entity.ImageEntity;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.contract.HouseDetailView;
import com.ixsara.besthouse.ui.house.entity.HouseCommentEntity;
import com.ixsara.besthouse.ui.house.entity.HouseDynamicEntity;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.house.entity.HouseSaleLayoutEntity;
import com.ixsara.besthouse.ui.house.entity.VillageHouseEntity;
import com.ixsara.besthouse.ui.house.entity.VillageInfoEntity;
import com.ixsara.besthouse.ui.house.presenter.HouseDetailPresenter;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.ImmersiveLayout;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.ixsara.besthouse.widget.MyScrollView;
import com.ixsara.besthouse.widget.PicShowDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@ViewInjectLayout(R.layout.activity_house_detail)
public class HouseDetailActivityModify_no_use extends BaseHouseActivity implements HouseDetailView {
    private ImmersiveLayout mTabContent;
    private Banner mBanner;
    private ImageView mIvStar;
    private TextView mTvBannerTitle;
    private MyScrollView mSv;
    private CommonEmptyView mViewEmpty;
    private LinearLayout mLlContent;
    /**
     * Stays 1 until getPresenter reads the Intent; with type 1 the comments are not requested.
     */
    private int mHouseType = 1;
    private HouseDetailPresenter mPresenter;
    /**
     * Null until the first detail arrives, so share, star, starErr and getPhone check it before
     * use.
     */
    private HouseEntity mEntity;
    private int mFromType = 0;
    private String mId = "";


    /**
     * The extra keys written here must match the ones getPresenter reads back.
     */
    public static void launch(Activity activity,String id, int house_type,int from_type) {
        Intent intent = new Intent(activity,HouseDetailActivityModify_no_use.class);
        intent.putExtra("house_type",house_type);
        intent.putExtra("from_type",from_type);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }
    /**
     * Derives house_type as the entity type plus one, e.g. type 0 gives 1 and type 2 gives 3, the
     * same offset getHouseType applies; the numeric id becomes a string by concatenation.
     */
    public static void launch(Activity activity,HouseEntity entity,int from_type) {
        Intent intent = new Intent(activity,HouseDetailActivityModify_no_use.class);
        intent.putExtra("id",entity.getId()+"");
        intent.putExtra("house_type",entity.getType()+1);
        intent.putExtra("from_type",from_type);
        activity.startActivity(intent);
    }

    @Override
    public FMPresenter getPresenter() {
        // The defaults 1 and 0 apply when the extras are absent, while getStringExtra yields null
        // for a missing id and overwrites the "" default.
        mHouseType = getIntent().getIntExtra("house_type",1);
        mFromType = getIntent().getIntExtra("from_type",0);
        mId = getIntent().getStringExtra("id");
        // The presenter is built with the house type once, so that type is fixed for the
        // activity's lifetime.
        mPresenter = new HouseDetailPresenter(mHouseType);
        return mPresenter;
    }

    @Override
    public void initView() {
        initWedigt();
    }

    @Override
    protected void presenterStart() {
        // Relies on initView having found mViewEmpty and on getPresenter having set mId and
        // mHouseType; the loading state lasts until handleHouseDetail or handleHouseDetailErr
        // replaces it.
        mViewEmpty.setShowLoading();
        mPresenter.getHouseDetail(mId);
        if(mHouseType != 1){
            mPresenter.getHouseComment(mId);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs before the switch, so its handling of a click comes first.
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_share:
                // Sharing waits until a detail has loaded.
                if(mEntity == null){
                    return;
                }
                share();
                break;
            case R.id.fl_star:
                if(mEntity != null){
                    // The flag passed is the value before toggling, which tells the presenter
                    // whether this is a follow or an unfollow; the entity and icon are then
                    // flipped at once, and starErr flips them back if the request fails.
                    mPresenter.starHouse(mEntity.getId()+"",mEntity.isHouseFollowLike());
                    mEntity.setHouseFollowLike(!mEntity.isHouseFollowLike());
                    mIvStar.setSelected(mEntity.isHouseFollowLike());
                }
                break;
        }
    }

    @Override
    public void handleHouseDetail(HouseEntity entity) {
        // Hides the loading view, keeps the entity for later clicks and collects the image URLs in
        // their original order, so a banner position is also an index into this list.
        mViewEmpty.setGone();
        mEntity = entity;
        List<String> list = new ArrayList<>();
        for(ImageEntity tEntity : entity.getImage()){
            list.add(tEntity.getUrl());
        }
        updateBanner(mBanner,list);
    }

    @Override
    public void handleHouseDetailErr() {
        mViewEmpty.setError();
    }

    @Override
    public String getHouseType() {
        // Before any detail has loaded this answers "1"; afterwards it is the entity type plus one
        // as text, e.g. type 1 gives "2".
        if(mEntity == null){
            return "1";
        }
        return (mEntity.getType() + 1)+"";
    }

    // 以下接口不使用
    @Override
    public void handleVillageInfo(VillageInfoEntity entity) { }

    @Override
    public void handleHouseLayout(List<HouseSaleLayoutEntity> list) {

    }

    @Override
    public void handleVillageHouse(List<VillageHouseEntity> list) { }

    @Override
    public void handleHouseDynamic(List<HouseDynamicEntity> list) { }

    @Override
    public void handleComment(List<HouseCommentEntity> list) { }

    /**
     * Reverses the optimistic toggle made in onClick so that the icon matches the flag again; it
     * does nothing if no entity has loaded.
     */
    @Override
    public void starErr() {
        if(mEntity == null){
            return;
        }
        mEntity.setHouseFollowLike(!mEntity.isHouseFollowLike());
        mIvStar.setSelected(mEntity.isHouseFollowLike());
    }

    /**
     * Looks up the views and routes the listed clicks to onClick; presenterStart depends on this
     * having set mViewEmpty.
     */
    private void initWedigt(){
        mSv = (MyScrollView) $(R.id.sv);
        mTvBannerTitle = (TextView) $(R.id.tv_banner_title);
        mBanner = (Banner)$(R.id.banner);
        mIvStar = (ImageView) $(R.id.iv_star);
        mLlContent = (LinearLayout) $(R.id.ll_content);
        mTabContent = (ImmersiveLayout) $(R.id.tab_content);
        mViewEmpty = (CommonEmptyView) $(R.id.empty);

        $(R.id.iv_back).setOnClickListener(this);
        $(R.id.fl_share).setOnClickListener(this);
        $(R.id.fl_star).setOnClickListener(this);
        $(R.id.fl_post).setOnClickListener(this);
        $(R.id.fl_chat).setOnClickListener(this);
        $(R.id.fl_phone).setOnClickListener(this);
        $(R.id.bt_report_house).setOnClickListener(this);
    }

    /**
     * Configures the banner with the given URLs and starts it; the list is final so the click
     * listener can pass it, together with the tapped position, to PicShowDialog.
     */
    private void updateBanner(Banner banner, final List<String> list) {
        // 设置banner样式
        banner.setBannerStyle(2);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLaoder());
        // 设置图片集合
        banner.setImages(list);
        // 设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置轮播时间
        banner.setDelayTime(2000);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(false);
        // banner设置方法全部调用完毕时最后调用
        banner.start();
        // A tap opens the full picture list in PicShowDialog, beginning at the tapped picture.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicShowDialog dia = new PicShowDialog(getContext(),list,position);
                dia.show();
            }
        });
    }
    private void share(){
        // The window is final so that the listeners below can close it; setView inflates
        // popup_share into it and PopupWindow shows it.
        final SuspensionWindow window = new SuspensionWindow(HouseDetailActivityModify_no_use.this);
        window.createWindow(0,0,-1,-1);
        View view = window.setView(R.layout.popup_share);
        window.PopupWindow();
        // Tapping the clear area hides the share window again.
        view.findViewById(R.id.popup_clear_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.hidePopupWindow();
            }
        });
        view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });
        view.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });
        view.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });

        view.findViewById(R.id.copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });

        view.findViewById(R.id.share_haipao_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });

    }

    /**
     * Shows a toast and stops when no entity or no sales-office phone number is present; otherwise
     * it asks for confirmation in a MenDianDialog before calling.
     */
    private void getPhone(){
        if(mEntity == null || StringUtil.isEmpty(mEntity.getTel())){
            ToastUtil.showToast(HouseDetailActivityModify_no_use.this,"未获取到售楼部电话");
            return;
        }
        // The dialog is shown first and its title, text and buttons are set afterwards.
        final MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("拨打电话");
        dialog.setINfoText("是否联系:售楼部" + mEntity.getTel());
        dialog.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CALL_PHONE is requested only when "是" is tapped, with request code 1; once it is
                // granted, an ACTION_CALL Intent dials the number as a "tel:" URI and the dialog
                // closes, while a denial shows the tips dialog and leaves the confirmation open.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{"android.permission.CALL_PHONE"}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mEntity.getTel()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            }
        });
    }

}
