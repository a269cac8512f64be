/*
 * Shows the current user's profile page and sends taps on its rows to other screens. initView
 * looks up the views, initWidget registers this fragment as the click listener for each tappable
 * row, and init2 fills in the profile and moves the settings icon below the status bar. initData
 * reads the user from ParamsManager again on every resume, so changes made in other screens appear
 * when the user comes back. It also stores groupType, which widgetClick later uses to pick where
 * the role row leads, and the business-manager row opens a dialog that offers chat or a phone call
 * to the number field.
 */
package com.ixsara.besthouse.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.AdaptationUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.FieldAdministrationActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivityBase;
import com.ixsara.besthouse.activities.aboutmine.AttentionHouseActivity;
import com.ixsara.besthouse.activities.aboutmine.PersonalDataNewActivity;
import com.ixsara.besthouse.activities.aboutmine.SettingActivityBase;
import com.ixsara.besthouse.activities.myhouse.MyHouseActivity;
import com.ixsara.besthouse.activities.station.StationManagerActivity;
import com.ixsara.besthouse.activities.team.MyTeamActivity;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseFragment;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.chat.ChatActivity;
import com.ixsara.besthouse.ui.enter.AgreementActivity;
import com.ixsara.besthouse.ui.user.CommissionActivity;
import com.ixsara.besthouse.ui.user.RealNameActivity;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.CircleImageView;
import com.ixsara.besthouse.widget.CustomDialog;
import com.rent.zona.commponent.utils.StatusBarUtil;

/**
 * 我的
 */
@ViewInjectLayout(R.layout.main_mine)
public class FragmentMine extends BaseHouseFragment {

    private ImageView mineCategorySetImageview;
    private RelativeLayout mine_linear;
    private CircleImageView mineCategoryPhotoImageview;
    private TextView mine_category_name_textview;
    private TextView mine_category_info_textview;
    private RecyclerView mineCategoryRecyclerview;
    private LinearLayout follow_housing_resources_tv;
    private LinearLayout my_customer_tv;
    private LinearLayout my_authentication_tv;
    private LinearLayout my_housing_resources_tv;
    private LinearLayout my_commission_tv;
    private LinearLayout my_business_manager_tv;
    private LinearLayout my_invitation_tv;
    private LinearLayout my_opinion_tv;
    private LinearLayout my_guide_tv;
    /**
     * Used by the dialog's chat and call buttons and by the opinion row check; if it is empty, the
     * chat button returns before opening anything.
     */
    private String number = "13800000000";
    private ImageView groud_iv;
    private TextView groud_tv;
    private String username;
    private String phone;
    private String groupTitle;
    /**
     * Role code copied from the user: values 1 to 4 each pick an icon, a label and a target
     * screen. Logging out sets it to 0, which matches no case in widgetClick, so the role row then
     * does nothing.
     */
    private int groupType;

    @Override
    public BaseHouseFragment getFragment() {
        return null;
    }

    @Override
    public void init2() {
        // Profile data is filled in before the margin change, and both rely on the views already
        // found by initView.
        initData();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mineCategorySetImageview.getLayoutParams();
        // The top margin is the status bar height plus 10dp, and the right margin is 20dp. For
        // example, a 72 px status bar with 10dp converting to 30 px gives a 102 px top margin, so
        // the icon sits below the bar rather than under it.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(context) + AdaptationUtil.dip2px(context, 10), AdaptationUtil.dip2px(context, 20), 0);
        mineCategorySetImageview.setLayoutParams(layoutParams);

    }

    /**
     * Runs from init2 and again from onResume, so it must be safe to call repeatedly. Every branch
     * writes the name and role text and the avatar, so nothing stale from an earlier call is left
     * there. The role row is the exception and is only rewritten in some branches.
     */
    private void initData() {
        UserEntity user = ParamsManager.getInstance().getUser();
        // The user must be non-null and ParamsManager must also report a login. A cached user who
        // is logged out still falls into the placeholder branch.
        if (user != null && ParamsManager.getInstance().isLogin()) {
            username = user.getName();
            phone = user.getPhone();
            groupTitle = user.getGroupTitle();
            groupType = user.getType();
            String avatar = user.getAvatar();
            if (StringUtil.isEmpty(username)) {
                mine_category_name_textview.setText("未实名");
            } else {
                mine_category_name_textview.setText(username);
            }
            // With an empty groupTitle the switch below is skipped, so the role icon and label
            // keep their previous values. groupType has still been updated, however, so a tap on
            // the row goes by the new role.
            if (StringUtil.isEmpty(groupTitle)) {
                mine_category_info_textview.setText("角色未知");
            } else {
                mine_category_info_textview.setText(groupTitle);
                // A type outside 1 to 4 leaves the role row as it was.
                switch (groupType) {
                    case 1:
                        groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_category_attestation));
                        groud_tv.setText("实名认证");
                        break;
                    case 2:
                        groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_acgl));
                        groud_tv.setText("案场管理");
                        break;
                    case 3:
                        groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_zcgl));
                        groud_tv.setText("驻场管理");
                        break;
                    case 4:
                        groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_team));
                        groud_tv.setText("团队管理");
                        break;
                }
            }
            // An empty avatar shows the local placeholder without making a network request.
            // Otherwise the stored path is appended to Config.imgUrl to form the full image
            // address.
            if (StringUtil.isEmpty(avatar)){
                mineCategoryPhotoImageview.setImageResource(R.drawable.place_logo);
            }else if (context != null && !context.isDestroyed()) {
                Glide.with(context)
                        .load(Config.imgUrl + avatar)
                        .apply(new RequestOptions().placeholder(R.drawable.place_logo).dontAnimate())
                        .into(mineCategoryPhotoImageview);
            }
        } else {
            mine_category_name_textview.setText("姓名未知");
            mine_category_info_textview.setText("角色未知");
            mineCategoryPhotoImageview.setImageResource(R.drawable.mine_category_photo);
            // Resetting to 0 stops a role from an earlier session from routing the role row after
            // logout.
            groupType = 0;
            groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_category_attestation));
            groud_tv.setText("实名认证");
        }
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches on the id of the tapped view. Only ids registered in initWidget reach this
        // method, so a new row needs both a listener there and a case here.
        switch (v.getId()) {
            case R.id.mine_category_set_imageview:
                Intent intent = new Intent(context, SettingActivityBase.class);
                getActivity().startActivity(intent);
                break;
            case R.id.my_guide_tv:
                Intent intent_agreement = new Intent(context, AgreementActivity.class);
                // AgreementActivity receives the integer extra "id" with the value 3.
                intent_agreement.putExtra("id", 3);
                startActivity(intent_agreement);
                break;
            case R.id.mine_category_photo_imageview:
                getActivity().startActivity(new Intent(context, PersonalDataNewActivity.class));
                break;
            case R.id.follow_housing_resources_tv:
                startActivity(new Intent(context, AttentionHouseActivity.class));
                break;
            case R.id.my_customer_tv:
                // No screen is opened here: an AppEvent of type TO_MAIN_CUSTOM is posted on
                // AppBus, and whatever subscribes to that type does the navigation.
                AppBus.post(new AppEvent(AppEventType.TO_MAIN_CUSTOM));
                break;
            case R.id.my_authentication_tv:
                // Uses the groupType saved by the last initData, so the destination matches the
                // role shown as of the last resume. Types 1 and 2 start activities by intent,
                // while 3 and 4 use each activity's launch helper.
                switch (groupType) {
                    case 1:
                        startActivity(new Intent(context, RealNameActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, FieldAdministrationActivity.class));
                        break;
                    case 3:
                        StationManagerActivity.launch(getActivity());
                        break;
                    case 4:
                        MyTeamActivity.launch(getActivity());
                        break;
                }
                break;
            case R.id.my_housing_resources_tv:
                MyHouseActivity.launch(getActivity());
            break;
            case R.id.my_commission_tv:
                startActivity(new Intent(context, CommissionActivity.class));
            break;
            case R.id.my_business_manager_tv:
                // The dialog is shown first and then filled in. It is final so the button
                // listeners below can dismiss it.
                final CustomDialog dialog = new CustomDialog(context);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNameText("张三");
                dialog.setPhoneText("业务经理" + number);
                dialog.setLeftButton("在线聊天", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the number is empty the dialog stays open, because the early return
                        // skips the dismiss.
                        if(TextUtils.isEmpty(number)){
                            return;
                        }
                        ChatActivity.launch(getActivity(), number);
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("拨打电话", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for CALL_PHONE with request code 1. The CALL intent is sent only
                        // from onPermissionGranted, while a denial shows the library's tips
                        // dialog.
                        MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{"android.permission.CALL_PHONE"}
                                , new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.CALL");
                                        // The tel: URI is the number appended directly, so
                                        // ACTION_CALL dials it without further user input.
                                        intent.setData(Uri.parse("tel:" + number));
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(context);
                                    }
                                });
                        // Dismissal happens right after the permission request is made, whatever
                        // the result, so the dialog is normally gone before either callback runs.
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.my_invitation_tv:
                startActivity(new Intent(context, InvitationActivityBase.class));
            break;
            case R.id.my_opinion_tv:
                if(TextUtils.isEmpty(number)){
                    return;
                }
            break;
        }
    }


    @Override
    public void initView() {
        // Each cast must match the view type declared in main_mine; a mismatch throws
        // ClassCastException here, before any listener is set.
        mineCategorySetImageview = (ImageView) $(R.id.mine_category_set_imageview);

        mine_linear = (RelativeLayout) $(R.id.mine_linear);
        mineCategoryPhotoImageview = (CircleImageView) $(R.id.mine_category_photo_imageview);
        mine_category_name_textview = (TextView) $(R.id.mine_category_name_textview);
        mine_category_info_textview = (TextView) $(R.id.mine_category_info_textview);
        follow_housing_resources_tv = (LinearLayout) $(R.id.follow_housing_resources_tv);
        my_customer_tv = (LinearLayout) $(R.id.my_customer_tv);
        my_housing_resources_tv = (LinearLayout) $(R.id.my_housing_resources_tv);
        my_commission_tv = (LinearLayout) $(R.id.my_commission_tv);
        my_business_manager_tv = (LinearLayout) $(R.id.my_business_manager_tv);
        my_invitation_tv = (LinearLayout) $(R.id.my_invitation_tv);
        my_authentication_tv = (LinearLayout) $(R.id.my_authentication_tv);
        my_opinion_tv = (LinearLayout) $(R.id.my_opinion_tv);
        my_guide_tv = (LinearLayout) $(R.id.my_guide_tv);
        groud_iv = (ImageView) $(R.id.groud_iv);
        groud_tv = (TextView) $(R.id.groud_tv);
    }

    @Override
    public void initWidget() {
        // Each view registered here has its own case in widgetClick.
        mineCategorySetImageview.setOnClickListener(this);

        mineCategoryPhotoImageview.setOnClickListener(this);
        follow_housing_resources_tv.setOnClickListener(this);
        my_customer_tv.setOnClickListener(this);
        my_authentication_tv.setOnClickListener(this);
        my_housing_resources_tv.setOnClickListener(this);
        my_commission_tv.setOnClickListener(this);
        my_business_manager_tv.setOnClickListener(this);
        my_invitation_tv.setOnClickListener(this);
        my_opinion_tv.setOnClickListener(this);
        my_guide_tv.setOnClickListener(this);

    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name, role and avatar whenever the fragment comes back into view, for
        // example after returning from the settings or personal data screens.
        initData();
    }
}
