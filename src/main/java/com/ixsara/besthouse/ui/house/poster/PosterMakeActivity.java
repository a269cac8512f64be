/*
 * Builds a house poster screen. It renders house details, passed in as JSON, into one of two
 * poster layouts, lets the user switch layouts, edit the text in a separate screen and save the
 * poster as an image. Each render inflates a fresh layout into posterChangeLinear, either at full
 * size through jiazaiView or shrunk by a shared scale animation through jiazaiScaleView while the
 * template strip is open. The first render fills text from the parsed JSON. After that, the fields
 * title, info, point and posterName hold what the poster last showed, and later renders restore
 * from them, so edits survive template switches. Edited text comes back through onActivityResult,
 * and saving snapshots the container to a bitmap, writes it on an IO thread and then opens the
 * share screen with the file name.
 */
package com.ixsara.besthouse.ui.house.poster;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.home.PosterType;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.PosterChangeAdapter;
import com.ixsara.besthouse.utils.GetUriUtils;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.rent.zona.baselib.utils.lsy.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_poster_change)
public class PosterMakeActivity extends BaseHouseActivity {



    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.poster_change_tv)
    TextView posterChangeTv;
    @BindView(R.id.poster_edit_tv)
    TextView posterEditTv;
    @BindView(R.id.poster_change_linear)
    LinearLayout posterChangeLinear;
    @BindView(R.id.ok_iv)
    ImageView okIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.poster_change_rv)
    RecyclerView posterChangeRv;
    @BindView(R.id.posterChange_rl)
    RelativeLayout posterChange_rl;
    @BindView(R.id.choose_linear)
    LinearLayout choose_linear;
    @BindView(R.id.save)
    TextView save;

    private PosterChangeAdapter adapter;
    /**
     * type_tag picks the JSON model used to parse the entity extra: "newHouse" or "1"/"2", which
     * use the second-hand model. type_image is a relative path appended to Config.imgUrl;
     * onActivityResult replaces it when the edit screen returns a new photo.
     */
    private String type_tag,type_image;
    /**
     * flag makes fl_change add the toolbar title only once. isFirst turns true after the first
     * jiazaiView render that gets past the data checks, and from then on renders read the saved
     * text fields instead of the JSON.
     */
    private boolean flag = false,isFirst=false;
    /**
     * currentView is the layout resource id of the poster on screen, 0 until the first render;
     * width and height only record the size of the last snapshot.
     */
    private int height, width,currentView=0;
    /**
     * Request code used to start PosterContentEditActivity and to recognise its result.
     */
    private static final int EDIT_HOUSE_CODE_POSTER = 0;
    private UserEntity mUser;
    /**
     * Text re-read from the poster after every render. info packs four values in the order
     * time;address;price;area, e.g. "T;A;P;S", and every reader splits it back by index in that
     * same order.
     */
    private String title,info,point,posterName;

    /**
     * One animation instance is shared by every scaled render, so each switch restarts the same
     * object rather than creating a new one.
     */
    private ScaleAnimation animation;
    /**
     * Width matches the container and height wraps the poster; jiazaiView and onActivityResult
     * apply it, jiazaiScaleView does not.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * housedata is kept as a raw JSON string in the "entity" extra and is parsed again on every
     * render, so it must match the model chosen by type_tag.
     */
    public static void launch(Activity activity, String type_tag, String type_image, String housedata) {
        Intent intent = new Intent(activity, PosterMakeActivity.class);
        intent.putExtra("type_tag", type_tag);
        intent.putExtra("type_image", type_image);
        intent.putExtra("entity", housedata);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyleWhite(this);
        mUser = ParamsManager.getInstance().getUser();

        // Shrinks from 0.9 to 0.7 horizontally and 0.9 to 0.85 vertically around the view's own
        // centre; fillAfter keeps the final, smaller size on screen after it ends.
        animation  = new ScaleAnimation(0.9f,0.7f,0.9f,0.85f, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        animation.setFillAfter(true);

        choose_linear.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);

        // Created before the first jiazaiView call below, which reads it.
        layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        Intent intent = getIntent();
        type_tag = intent.getStringExtra("type_tag");
        type_image = intent.getStringExtra("type_image");
        // The first render always uses poster1; this sets currentView even if the data checks
        // inside then fail.
        jiazaiView(R.layout.poster1, type_tag, type_image);
    }

    /**
     * Renders the poster at full size from layout view. It inflates a fresh layout, fills text
     * either from the JSON (first time) or from the saved fields, adds the user's name and phone,
     * captures the shown text back into the fields and replaces the container's content. On empty
     * or unparsable data it only shows a toast and leaves the container as it was.
     */
    private void jiazaiView( int view, String xitag, String imageurl) {
        // Set before any data check, so an early return still records the template that later
        // renders and saves use.
        currentView = view ;
        // Inflating with a null parent ignores the XML root's layout params, which is why
        // layoutParams is applied explicitly next.
        View view1 = LayoutInflater.from(context).inflate(view, null);
        view1.setLayoutParams(layoutParams);

        // This local info shadows the String field of the same name, so the field is written as
        // this.info throughout this method.
        TextView info = view1.findViewById(R.id.info);
        TextView name = view1.findViewById(R.id.name);
        TextView price = view1.findViewById(R.id.price);
        TextView address = view1.findViewById(R.id.address);
        TextView area = view1.findViewById(R.id.area);
        TextView time = view1.findViewById(R.id.time);
        TextView ddd = view1.findViewById(R.id.ddd);
        TextView user_name = view1.findViewById(R.id.user_name);
        TextView user_number = view1.findViewById(R.id.user_number);
        TextView mendian = view1.findViewById(R.id.mendian);

        // Read and parsed again on every render rather than cached in a field.
        String houseDatastr = getIntent().getStringExtra("entity");

        // A tag other than the three cases skips filling entirely: the layout's default text is
        // kept and then captured into the fields.
        switch (xitag) {

            case "newHouse":
                //新房
                if(TextUtils.isEmpty(houseDatastr)){
                    showToast("数据错误");
                    return;
                }

                // fastjson returns null here when the parse yields nothing, which the check below
                // turns into the error toast.
                NewHouseDetailResultCode.DataBean houseData = JSON.parseObject(houseDatastr, NewHouseDetailResultCode.DataBean.class);

                if(houseData == null){
                    showToast("数据错误");
                    return;
                }

                NewHouseDetailResultCode.DataBean.HouseDetailBean mInfoBean = houseData.getHouseDetail();

                // Only poster1 has the house_iv picture, so poster2 is rendered without an image.
                if(view == R.layout.poster1){

                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context, Config.imgUrl + imageurl, imageView);
                    }   
                }

                // First render takes values from the parsed data; later ones restore each
                // non-empty saved field instead.
                if(!isFirst){
                    name.setText(mInfoBean.getTitle());
                    // A price of "0" shows a fixed placeholder text; any other value gets the
                    // per-square-metre suffix, e.g. "12000" becomes "12000元/㎡".
                    if (mInfoBean.getPrice().equals("0"))
                        price.setText("价格待定");
                    else
                        price.setText(mInfoBean.getPrice() + "元/㎡");
                    address.setText(mInfoBean.getDetailAddres());
                    area.setText(mInfoBean.getHouseArea() + "㎡");
                    time.setText(mInfoBean.getStartTime());
                    String s = mInfoBean.getHousePoint();
                    // Html.fromHtml followed by toString keeps only the plain text, e.g. "<b>Near
                    // metro</b>" becomes "Near metro".
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠新盘");
                }else{
                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }
                    
                    // Splits the packed string back by position: "T;A;P;S" gives time T, address
                    // A, price P and area S.
                    if (!StringUtil.isEmpty(this.info)&&this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                    if (!StringUtil.isEmpty(posterName)){
                        info.setText("" + posterName);
                    }

                }

                break;

            // Second-hand model; the same flow as "newHouse", but the price goes through
            // CommonManager.priceHanding with 2 and time gets a fixed text.
            case "1":
                //二手房
                if(TextUtils.isEmpty(houseDatastr)){
                    showToast("数据错误");
                    return;
                }

                SecondHouseDetailsInfo houseData2 = JSON.parseObject(houseDatastr, SecondHouseDetailsInfo.class);

                if(houseData2 == null){
                    showToast("数据错误");
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean mInfoBean2 = houseData2.getHouseDetailInfo();

                if(view == R.layout.poster1){

                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context, Config.imgUrl + imageurl, imageView);
                    }
                }

                if(!isFirst){

                    name.setText(mInfoBean2.getTitle() + "");
                    price.setText(CommonManager.priceHanding("" + mInfoBean2.getPrice(), 2));
                    address.setText(mInfoBean2.getAddress() + "");
                    area.setText(mInfoBean2.getArea() + "㎡");
                    time.setText("未知");
                    String s = mInfoBean2.getContent();
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠房源");

                }else{

                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }

                    if (!StringUtil.isEmpty(this.info)&&this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                    if (!StringUtil.isEmpty(posterName)){
                        info.setText("" + posterName);
                    }
                }

                break;

            // Same model and flow as case "1"; the only difference is that priceHanding is called
            // with 3 instead of 2.
            case "2":
                if(TextUtils.isEmpty(houseDatastr)){
                    showToast("数据错误");
                    return;
                }

                SecondHouseDetailsInfo houseData3 = JSON.parseObject(houseDatastr, SecondHouseDetailsInfo.class);

                if(houseData3 == null){
                    showToast("数据错误");
                    return;
                }

                SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = houseData3.getHouseDetailInfo();

                if(view == R.layout.poster1){

                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context, Config.imgUrl + imageurl, imageView);
                    }   
                }

                if(!isFirst){
                    name.setText(houseDetailInfo.getTitle() + "");
                    price.setText(CommonManager.priceHanding("" + houseDetailInfo.getPrice(), 3));
                    address.setText(houseDetailInfo.getAddress() + "");
                    area.setText(houseDetailInfo.getArea() + "㎡");
                    time.setText("未知");
                    String s = houseDetailInfo.getContent();
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠房源");
                }else{

                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }

                    if (!StringUtil.isEmpty(this.info)&&this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                    if (!StringUtil.isEmpty(posterName)){
                        info.setText("" + posterName);
                    }

                }

                break;

        }

        // Set after the switch, so the early returns above leave it false and the next render
        // again reads the JSON.
        isFirst=true;


        // The user's name and phone are written on every render, independent of the data branch.
        user_name.setText(mUser.getName()+"");
        user_number.setText(mUser.getPhone()+"");
        mendian.setText(mUser.getName()+"-虚拟门店/安居汇合作门店");

        // Captures what the poster now shows; fl_edit sends these values and later renders restore
        // from them.
        title = name.getText().toString();
        this.info = time.getText().toString()+";"+address.getText().toString()+";"+price.getText().toString()+";"+area.getText().toString();
        point = ddd.getText().toString();
        posterName = info.getText().toString();

        // The container holds exactly one poster: the old one is removed before the new one is
        // added.
        posterChangeLinear.removeAllViews();
        posterChangeLinear.addView(view1);
    }

    /**
     * Same rendering as jiazaiView, but for the template picker: it skips layoutParams, applies
     * the shared shrink animation to poster_linear, checks for empty data once before the switch
     * and never changes isFirst.
     */
    private void jiazaiScaleView( int view, String xitag, String imageurl) {

        currentView = view;
        View view1 = LayoutInflater.from(context).inflate(view, null);

        View pl = view1.findViewById(R.id.poster_linear);

        // Attaching the shared animation and calling startNow resets its start time, so the shrink
        // plays again on each template switch.
        pl.setAnimation(animation);
        animation.startNow();

        TextView name = view1.findViewById(R.id.name);
        TextView info = view1.findViewById(R.id.info);
        TextView price = view1.findViewById(R.id.price);
        TextView address = view1.findViewById(R.id.address);
        TextView area = view1.findViewById(R.id.area);
        TextView time = view1.findViewById(R.id.time);
        TextView ddd = view1.findViewById(R.id.ddd);
        TextView user_name = view1.findViewById(R.id.user_name);
        TextView user_number = view1.findViewById(R.id.user_number);
        TextView mendian = view1.findViewById(R.id.mendian);

        String houseDatastr = getIntent().getStringExtra("entity");

        if(TextUtils.isEmpty(houseDatastr)){
            showToast("数据错误");
            return;
        }

        // The branches mirror jiazaiView; the price formatting and fallback texts per tag must be
        // kept identical in both methods.
        switch (xitag) {

            case "newHouse":

                NewHouseDetailResultCode.DataBean houseData = JSON.parseObject(houseDatastr, NewHouseDetailResultCode.DataBean.class);
                if(houseData == null){
                    showToast("数据错误");
                    return;
                }
                NewHouseDetailResultCode.DataBean.HouseDetailBean mInfoBean = houseData.getHouseDetail();

                if(view == R.layout.poster1){
                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context,  Config.imgUrl + imageurl, imageView);
                    }   
                }

                // isFirst is normally already true here, because initView rendered first, so these
                // calls usually restore from the saved fields.
                if(!isFirst){
                    name.setText(mInfoBean.getTitle());
                    if (mInfoBean.getPrice().equals("0"))
                        price.setText("价格待定");
                    else
                        price.setText(mInfoBean.getPrice() + "元/㎡");
                    address.setText(mInfoBean.getDetailAddres());
                    area.setText(mInfoBean.getHouseArea() + "㎡");
                    time.setText(mInfoBean.getStartTime());
                    String s = mInfoBean.getHousePoint();
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠新盘");
                }else{

                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }

                    if (!StringUtil.isEmpty(this.info) && this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                    if (!StringUtil.isEmpty(posterName)){
                        info.setText("" + posterName);
                    }

                }

                break;

            case "1":

                SecondHouseDetailsInfo houseData2 = JSON.parseObject(houseDatastr, SecondHouseDetailsInfo.class);

                if(houseData2 == null){
                    showToast("数据错误");
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean mInfoBean2 = houseData2.getHouseDetailInfo();

                if(view == R.layout.poster1){

                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context,  Config.imgUrl + imageurl, imageView);
                    }

                }

                if(!isFirst){
                    name.setText(mInfoBean2.getTitle() + "");
                    price.setText(CommonManager.priceHanding("" + mInfoBean2.getPrice(), 2));
                    address.setText(mInfoBean2.getAddress() + "");
                    area.setText(mInfoBean2.getArea() + "㎡");
                    time.setText("未知");
                    String s = mInfoBean2.getContent();
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠房源");
                }else{

                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }

                    if (!StringUtil.isEmpty(this.info) && this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                    if (!StringUtil.isEmpty(posterName)){
                        info.setText("" + posterName);
                    }

                }

                break;

            case "2":

                SecondHouseDetailsInfo houseData3 = JSON.parseObject(houseDatastr, SecondHouseDetailsInfo.class);

                if(houseData3 == null){
                    showToast("数据错误");
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = houseData3.getHouseDetailInfo();

                if(view == R.layout.poster1){
                    if (!StringUtil.isEmpty(imageurl)) {
                        ImageView imageView = view1.findViewById(R.id.house_iv);
                        GlideImageLaoder.loadViewNO(context,  Config.imgUrl + imageurl, imageView);
                    }
                }

                if(!isFirst){
                    name.setText(houseDetailInfo.getTitle() + "");
                    price.setText(CommonManager.priceHanding("" + houseDetailInfo.getPrice(), 3));
                    address.setText(houseDetailInfo.getAddress() + "");
                    area.setText(houseDetailInfo.getArea() + "㎡");
                    time.setText("未知");
                    String s = houseDetailInfo.getContent();
                    ddd.setText(Html.fromHtml(s).toString());
                    info.setText("特惠房源");
                }else{

                    if (!StringUtil.isEmpty(title)){
                        name.setText("" + title);
                    }

                    if (!StringUtil.isEmpty(this.info) && this.info.contains(";")){
                        String[] split = this.info.split(";");
                        time.setText(split[0]);
                        address.setText(split[1]);
                        price.setText(split[2]);
                        area.setText(split[3]);
                    }

                    if (!StringUtil.isEmpty(point)){
                        ddd.setText(point);
                    }

                        if (!StringUtil.isEmpty(posterName)){
                            info.setText("" + posterName);
                        }

                }

                break;

        }

        user_name.setText(mUser.getName()+"");
        user_number.setText(mUser.getPhone()+"");
        mendian.setText(mUser.getName()+"-虚拟门店/安居汇合作门店");

        // Recaptured so that confirming with ok_iv renders the same text at full size.
        title = name.getText().toString();
        this.info = time.getText().toString()+";"+address.getText().toString()+";"+price.getText().toString()+";"+area.getText().toString();
        point = ddd.getText().toString();
        posterName = info.getText().toString();

        posterChangeLinear.removeAllViews();
        posterChangeLinear.addView(view1);
    }

    /**
     * Fills the horizontal template strip with two thumbnails. Their order sets the positions that
     * initWidget maps to poster1 and poster2.
     */
    @Override
    public void init() throws IOException {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterChangeRv.setLayoutManager(layoutManager);
        adapter = new PosterChangeAdapter(context);
        List<PosterType> list = new ArrayList<>();
        PosterType posterType1 = new PosterType(GetUriUtils.getUriFromDrawableRes(context, R.drawable.poster1).toString());
        list.add(posterType1);
        PosterType posterType2 = new PosterType(GetUriUtils.getUriFromDrawableRes(context, R.drawable.poster2).toString());
        list.add(posterType2);
        adapter.setList(list);
        posterChangeRv.setAdapter(adapter);

    }

    @Override
    public boolean setStatusBar() {
        return false;
    }

    /**
     * Uses the adapter created in init, so it depends on init having run first. Positions other
     * than 0 and 1 are ignored.
     */
    @Override
    public void initWidget() {

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        jiazaiScaleView(R.layout.poster1, type_tag, type_image);
                        break;
                    case 1:
                        jiazaiScaleView(R.layout.poster2, type_tag, type_image);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.back_frameLayout, R.id.fl_change, R.id.fl_edit, R.id.ok_iv, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                //返回，销毁

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否放弃当前操作海报？");
                builder.setNegativeButton("否",null);
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();

                break;
            // Enters template mode: the confirm icon replaces save, the strip replaces
            // choose_linear and the current template is redrawn shrunk.
            case R.id.fl_change:
                //切换

                okIv.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);

                // Guards against adding the middle title more than once across repeated switches.
                if (!flag) {
                    //标题栏变化

                    ToolbarHelper.addMiddleTitle(context, "切换模板", toolbar, com.luck.picture.lib.R.color.white);
                    flag = true;
                }

                posterChange_rl.setVisibility(View.VISIBLE);
                choose_linear.setVisibility(View.GONE);

                // Falls back to poster1 while no template has been recorded yet.
                if(currentView  == 0){
                    jiazaiScaleView(R.layout.poster1, type_tag, type_image);
                }else{
                    jiazaiScaleView(currentView, type_tag, type_image);
                }

                break;
            // Hands the current text fields to the edit screen; buildingType carries type_tag so
            // that screen knows the data kind.
            case R.id.fl_edit:
                //编辑

                ToolbarHelper.addMiddleTitle(context, "", toolbar);

                Bundle bundle = new Bundle();
                bundle.putString("houseTitle",title);
                bundle.putString("houseInfo",info);
                bundle.putString("housePoint",point);
                bundle.putString("posterName",posterName);
                bundle.putString("buildingType",type_tag);

                Intent intent1 = new Intent(PosterMakeActivity.this, PosterContentEditActivity.class);
                intent1.putExtra("houseData",bundle);
                startActivityForResult(intent1,EDIT_HOUSE_CODE_POSTER);

                break;
            // Leaves template mode and redraws the chosen template at full size; since isFirst is
            // true, the saved text is kept.
            case R.id.ok_iv:

                save.setVisibility(View.VISIBLE);
                okIv.setVisibility(View.GONE);

                //标题栏变化

                ToolbarHelper.addMiddleTitle(context, "", toolbar);

                posterChange_rl.setVisibility(View.GONE);
                choose_linear.setVisibility(View.VISIBLE);

                if(currentView!=0)
                    jiazaiView(currentView, type_tag, type_image);

                break;
            // Saving needs a rendered template and storage read/write permission; only a granted
            // request leads to saveBitmap.
            case R.id.save:

                if(currentView  != 0){
                    MPermissionUtils.requestPermissionsResult(this
                            , 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    saveBitmap();
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(context);
                                }
                            });
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Applies edited text from PosterContentEditActivity. It rebuilds the current template
     * directly from the returned values rather than through jiazaiView, then recaptures the
     * fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){

            switch (requestCode) {
                case EDIT_HOUSE_CODE_POSTER:

                    // The edit screen is expected to return a "houseContent" bundle with the same
                    // keys that fl_edit sent, plus housePhoto.
                    Bundle bundleExtra = data.getBundleExtra("houseContent");
                    String houseTitle = bundleExtra.getString("houseTitle");
                    String houseInfo = bundleExtra.getString("houseInfo");
                    String housePoint = bundleExtra.getString("housePoint");
                    String housePhoto = bundleExtra.getString("housePhoto");
                    String posterName1 = bundleExtra.getString("posterName");

                    // Inflates whichever template is current, so the edit result keeps the
                    // template the user chose.
                    View view1 = LayoutInflater.from(context).inflate(currentView, null);
                    view1.setLayoutParams(layoutParams);

                    // A returned photo wins and is stored in type_image so later renders keep it;
                    // otherwise the previous image is reloaded.
                    if(currentView == R.layout.poster1){
                        if(!TextUtils.isEmpty(housePhoto)){
                            type_image = housePhoto;
                            ImageView imageView = view1.findViewById(R.id.house_iv);
                            GlideImageLaoder.loadViewNO(context, Config.imgUrl + housePhoto, imageView);
                        }else if(!StringUtil.isEmpty(type_image)){
                            ImageView imageView = view1.findViewById(R.id.house_iv);
                            GlideImageLaoder.loadViewNO(context, Config.imgUrl + type_image, imageView);
                        }

                    }

                        TextView info = view1.findViewById(R.id.info);
                        TextView name = view1.findViewById(R.id.name);
                        TextView price = view1.findViewById(R.id.price);
                        TextView address = view1.findViewById(R.id.address);
                        TextView area = view1.findViewById(R.id.area);
                        TextView time = view1.findViewById(R.id.time);
                        TextView ddd = view1.findViewById(R.id.ddd);
                        TextView user_name = view1.findViewById(R.id.user_name);
                        TextView user_number = view1.findViewById(R.id.user_number);
                        TextView mendian = view1.findViewById(R.id.mendian);

                        // Same position order as the packed info field: time;address;price;area.
                        if(houseInfo!=null&&houseInfo.contains(";")){
                            String[] split = houseInfo.split(";");
                            price.setText(split[2]);
                            address.setText(split[1]);
                            area.setText(split[3]);
                            time.setText(split[0]);
                        }

                        // Unlike jiazaiView, these are set even when empty; setText(null) shows an
                        // empty line.
                        name.setText(houseTitle);
                        ddd.setText(housePoint);
                        info.setText(posterName1);
                        user_name.setText(mUser.getName());
                        user_number.setText(mUser.getPhone());
                        mendian.setText(mUser.getName()+"-虚拟门店/安居汇合作门店");

                    title = name.getText().toString();
                    this.info = time.getText().toString()+";"+address.getText().toString()+";"+price.getText().toString()+";"+area.getText().toString();
                    point = ddd.getText().toString();
                    posterName = info.getText().toString();

                    posterChangeLinear.removeAllViews();
                    posterChangeLinear.addView(view1);
                    break;
            }

        }
    }

    /**
     * Captures the poster, saves it to the gallery off the main thread and opens the share screen
     * on success. Both the success and error paths hide the loading indicator and recycle the
     * bitmap.
     */
    private void saveBitmap() {

        // The snapshot is drawn on the calling UI thread before the work moves to the IO
        // scheduler, so the background code only writes pixels that are already captured.
        Bitmap bitmap = loadBitmapFromView(posterChangeLinear);
        showLoadingIndicator();

        addDisposable(Observable.create((ObservableEmitter<String> e) -> {

            LogUtil.d("Observable Thread subscribe :", Thread.currentThread().getName());

            // Name is "house_poster_" followed by the current epoch milliseconds, so two saves
            // made in different milliseconds get different names.
            String picName = "house_poster_" + System.currentTimeMillis();

            if (bitmap == null) {
                e.onError(new Throwable());
                return;
            }

            // A false result from CommonManager.saveImageToGallery is reported as an error, like a
            // null bitmap.
            if (CommonManager.saveImageToGallery(context, bitmap, picName)) {
                e.onNext(picName);
                e.onComplete();
            } else {
                e.onError(new Throwable());
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(picName -> {

                    LogUtil.d("Observable Thread Success :", Thread.currentThread().getName());
                    hideLoadingIndicator();
                    // The share screen receives only the saved file name, not the bitmap.
                    Intent intent = new Intent(PosterMakeActivity.this, PosterShareActivity.class);
                    intent.putExtra("fileName", picName);
                    startActivity(intent);

                    // Recycled only after the save has finished, because the IO thread still reads
                    // the bitmap until then.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                }, e -> {

                    LogUtil.d("Observable Thread Err :", Thread.currentThread().getName());
                    hideLoadingIndicator();
                    ToastUtil.showToast(context, "保存失败，请检查是否开启权限！");

                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }));

    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. At four bytes per
     * pixel, a 1080×1920 container takes 8,294,400 bytes. Bitmap.createBitmap needs both sides to
     * be positive, so the view must already be laid out.
     */
    private Bitmap loadBitmapFromView(View v) {
        width = v.getWidth();
        height = v.getHeight();

        Bitmap bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


}
