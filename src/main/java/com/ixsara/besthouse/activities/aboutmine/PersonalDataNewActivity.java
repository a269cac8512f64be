/*
 * Profile screen that shows the cached user's name and avatar, and for type 1 users the bound
 * store; it also lets the user replace the avatar from the camera or the gallery. onCreate finds
 * the views, creates one reusable popup window, fills the views from the user held by
 * ParamsManager and prepares a temp image file as the crop output. onResume fills the views again
 * from the cached user. A picked image goes from takeSuccess through an upload request to
 * changeHeadImg, which saves the returned path on the server and, on success, in the cached user;
 * the avatar field keeps the earlier image so that a failed save can put it back.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.storeListBeanCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.CircleImageView;
import com.rent.zona.baselib.network.httpbean.TaskException;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.helper.ActivityUIHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataNewActivity extends BaseActivity implements View.OnClickListener {
    // 个人资料
    private Toolbar toolbar;

    // 照片
    private RelativeLayout minePhotoRelativeLayout;
    //添加收款卡
    private RelativeLayout moneyCard_relativeLayout;
    //支付方式管理
    private RelativeLayout payManager_relativaLayout;

    /**
     * A single instance per activity, created in onCreate and reused by the photo row. The back
     * button, the back key and onDestroy each hide it if it is showing.
     */
    private SuspensionWindow suspensionWindow;
    private FrameLayout backFrameLayout;
    private CircleImageView headImage;
    private TakePhoto takePhoto;
    /**
     * Points to a file under temp on external storage, named by the current millis; both the
     * capture crop and the gallery crop are given this uri as their output.
     */
    private Uri imageUri;
    private TextView realName_tv;
    /**
     * Read from ParamsManager in initData and may be null, in which case placeholder name and
     * image are shown.
     */
    private UserEntity userData;
    private RelativeLayout mendian_relativaLayout;
    private TextView mendian_tv;
    /**
     * Avatar path as loaded by the most recent initData; a failed avatar save restores the head
     * image from this value.
     */
    private String avatar;
    /**
     * Server path returned by the image upload; it is sent as the new avatar and copied into the
     * cached user when the save succeeds.
     */
    private String imgPath;
    private String info1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_new);
        StatusBarUtil.setImmersiveStyle(PersonalDataNewActivity.this);
        toolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        minePhotoRelativeLayout = findViewById(R.id.mine_photo_relativeLayout);
        moneyCard_relativeLayout = findViewById(R.id.moneyCard_relativeLayout);
        payManager_relativaLayout = findViewById(R.id.payManager_relativaLayout);
        mendian_relativaLayout = findViewById(R.id.mendian_relativaLayout);
        mendian_tv = findViewById(R.id.mendian_tv);
        backFrameLayout = findViewById(R.id.back_frameLayout);
        headImage = findViewById(R.id.headImage);
        realName_tv = findViewById(R.id.realName_tv);

        ToolbarHelper.addMiddleTitle(this, "个人资料", toolbar);

        suspensionWindow = new SuspensionWindow(this);

        // initData runs here and again in onResume, so it runs twice when the screen first starts.
        initData();

        minePhotoRelativeLayout.setOnClickListener(this);
        moneyCard_relativeLayout.setOnClickListener(this);
        payManager_relativaLayout.setOnClickListener(this);
        mendian_relativaLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        // Missing parent directories are created so that the crop result has a place to be
        // written.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
        // getTakePhoto comes from BaseActivity, and the instance it returns serves both pick
        // actions in onClick.
        takePhoto = getTakePhoto();
    }

    private void initData() {

        // The avatar path is relative and gets Config.imgUrl prepended before loading; an empty
        // path shows the bundled placeholder instead.
        userData = ParamsManager.getInstance().getUser();
        if (userData != null) {
            String name = userData.getName();

            avatar = userData.getAvatar();
            int type = userData.getType();

            if (StringUtil.isEmpty(avatar)) {
                headImage.setImageResource(R.drawable.mine_category_photo);
            } else {
                GlideImageLaoder.loadViewNO(PersonalDataNewActivity.this, Config.imgUrl + avatar, headImage);
            }
            if (StringUtil.isEmpty(name)) {
                realName_tv.setText("没有获取到真实姓名");
            } else {
                realName_tv.setText(name);
            }
            // Type 1 shows the store row and treats store id 0 as no bound store. Types 2 to 4
            // hide the row, and any other type leaves its layout visibility unchanged.
            switch (type) {
                case 1:
                    mendian_relativaLayout.setVisibility(View.VISIBLE);
                    if (userData.getStore_id() == 0) {
                        mendian_tv.setText("未绑定");
                    } else {
                        // Concatenating with an empty string turns the value from getBoundStore
                        // into text.
                        mendian_tv.setText(userData.getBoundStore() + "");
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    mendian_relativaLayout.setVisibility(View.GONE);
                    break;

            }
        } else {
            // With no cached user, the visibility of the store row is not changed.
            realName_tv.setText("没有获取到真实姓名");
            headImage.setImageResource(R.drawable.mine_category_photo);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mine_photo_relativeLayout:
                // The shared popup window is created again and its view re-inflated on every tap,
                // so the handlers below are bound to the fresh view.
                suspensionWindow.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View view = suspensionWindow.setView(R.layout.popup_setphoto);
                suspensionWindow.PopupWindow();
                // 取消按钮
                view.findViewById(R.id.notSetPhoto_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                // 打开照相
                view.findViewById(R.id.openCamera_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a capture into imageUri with the square crop options, then hides
                        // the popup right away.
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        suspensionWindow.hidePopupWindow();

                    }
                });
                // 选择相册
                view.findViewById(R.id.openImage_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        suspensionWindow.hidePopupWindow();

                    }
                });
                // 取消按钮
                view.findViewById(R.id.cancelSetPhoto_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            case R.id.moneyCard_relativeLayout://添加收款卡
                startActivity(new Intent(PersonalDataNewActivity.this, AddMoneyCardActivityBase.class));
                break;
            case R.id.payManager_relativaLayout://支付方式管理
                startActivity(new Intent(PersonalDataNewActivity.this, PayManagerActivityBase.class));
                break;
            case R.id.back_frameLayout://返回
                if (suspensionWindow.isDisplay()) {
                    suspensionWindow.hidePopupWindow();
                }
                finish();
                break;
            case R.id.mendian_relativaLayout://门店

                // A store id of 0 means no store is bound, so the store list opens; otherwise the
                // bound store's details are fetched.
                if (userData.getStore_id() == 0) {//没有绑定门店
                    MenDianListActivity.launch(PersonalDataNewActivity.this);
                } else {
                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("appid", Config.appid);
                    params.put("store_id", "" + userData.getStore_id());
                    // The sign is computed over exactly appid and store_id, the same two values
                    // then sent with it in the posted map.
                    String sign = CommonManager.getSign(params);
                    final SimpleArrayMap<String, String> param = new SimpleArrayMap<>();
                    param.put("appid", Config.appid);
                    param.put("store_id", "" + userData.getStore_id());
                    param.put("sign", sign);
                    // The wait dialog is dismissed in both onFailure and onResponse.
                    AlertDialogWait.showWait(this, "加载中...");
                    HttpOK.postHttpMap(Config.storeDetail, new HttpOK.HttpOkCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Toasts are posted through runOnUiThread, so they run on the main
                            // thread whichever thread delivers the callback.
                            AlertDialogWait.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PersonalDataNewActivity.this, "网络请求失败，请检查！");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            if (response.code() == 200) {
                                try {
                                    // The body is read once and parsed into storeListBeanCode, and
                                    // its data goes to the detail screen; any read or parse error
                                    // is only printed.
                                    storeListBeanCode store = GsonUtils.toObject(response.body().string().toString(), storeListBeanCode.class);
                                    MenDianDetailActivity.launch(PersonalDataNewActivity.this, store.getData());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any non-200 reply is shown to the user as the numeric
                                        // status code.
                                        ToastUtil.showToast(PersonalDataNewActivity.this, "服务器响应" + response.code());
                                    }
                                });
                            }
                        }

                        @Override
                        public void setHeader(Request.Builder builder) {

                        }
                    }, param);
                }
                break;
        }

    }

    /**
     * A 200 by 200 aspect ratio asks for a square crop, the same as 1:1.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(200).setAspectY(200);
        return builder.create();
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    private String urlPath;
    private File file;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image of the result is uploaded.
        ArrayList<TImage> images = result.getImages();
        TImage image = images.get(0);
        urlPath = image.getOriginalPath();
        file = new File(urlPath);
        // The file is sent as a multipart form part named upload_name, with a generic binary
        // content type.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                file);
        builder.addFormDataPart("upload_name", file.getName(), fileBody);
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().imgUpload(builder.build()), response -> {
            dismissProgress();
            // The upload's server path must be stored in imgPath before changeHeadImg reads it, so
            // these steps must keep this order.
            imgPath = response.data.getF();
            // The local file is shown at once; if the later save fails, changeHeadImg puts the old
            // avatar back.
            new GlideImageLaoder().displayImage(this, file, headImage);
            changeHeadImg();
        }, e -> {
            // An error whose message mentions TaskException is cast so its description can be
            // shown; any other error shows its message.
            if (e.getMessage() != null && e.getMessage().contains("TaskException")) {
                getActivityHelper().toast(((TaskException) e).getDesc(), this);
            } else {
                getActivityHelper().toast(e.getMessage(), this);
            }
        });


    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Saves imgPath as the user's avatar: it signs appid, avatar and user_id, posts them with the
     * sign to changeHeadPic, and reads status and info from the JSON reply. Status "y" updates the
     * cached user; any other status, or a JSON error, restores the previous avatar on screen.
     * imgPath must be set before this is called.
     */
    public void changeHeadImg() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", Config.appid);
        params.put("avatar", imgPath);
        params.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        // The signed map and the posted map hold the same three values, and the sign covers
        // nothing else.
        String sign = CommonManager.getSign(params);
        final SimpleArrayMap<String, String> param = new SimpleArrayMap<>();
        param.put("appid", Config.appid);
        param.put("avatar", imgPath);
        param.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        param.put("sign", sign);//验证参数
        // The wait dialog is posted to the main thread because this method is called from the
        // upload callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogWait.showWait(PersonalDataNewActivity.this, "上传中...");
            }
        });
        HttpOK.postHttpMap(Config.changeHeadPic, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AlertDialogWait.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PersonalDataNewActivity.this, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AlertDialogWait.dismiss();
                // A non-200 reply only dismisses the wait dialog, and the head image keeps showing
                // the new local file.
                if (response.code() == 200) {
                    JSONObject jsonObject = GsonUtils.toJsonObject(response.body().string().toString());
                    String status = null;
                    try {
                        status = (String) jsonObject.get("status");
                        info1 = (String) jsonObject.get("info");
                        if (status.equals("y")) {//头像保存成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PersonalDataNewActivity.this, "修改成功");
                                    // Setting the cached user's avatar before updateAndSaveUser
                                    // lets the next initData, such as the one in onResume, load
                                    // the new picture.
                                    ParamsManager.getInstance().getUser().setAvatar(imgPath);//重新设置头像
                                    ParamsManager.getInstance().updateAndSaveUser(null);//重新更新头像
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // avatar still holds the path from the last initData, so this
                                    // restores the picture that was shown before the upload.
                                    if (StringUtil.isEmpty(avatar)) {

                                        headImage.setImageResource(R.drawable.mine_category_photo);
                                    } else {
                                        GlideImageLaoder.loadViewNO(PersonalDataNewActivity.this, Config.imgUrl + avatar, headImage);

                                    }
                                    ToastUtil.showToast(PersonalDataNewActivity.this, "修改失败");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (StringUtil.isEmpty(avatar)) {
                                    headImage.setImageResource(R.drawable.mine_category_photo);
                                } else {
                                    GlideImageLaoder.loadViewNO(PersonalDataNewActivity.this, Config.imgUrl + avatar, headImage);
                                }
                                ToastUtil.showToast(PersonalDataNewActivity.this, "修改失败");
                            }
                        });
                    }
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, param);
    }

    @Override
    public void onBackPressed() {
        // Hides an open popup before the normal back handling runs.
        if (suspensionWindow.isDisplay()) {
            suspensionWindow.hidePopupWindow();
        }
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the name, avatar and store row from the cached user each time the screen returns
        // to the foreground.
        initData();//重新加载头像
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (suspensionWindow.isDisplay()) {
            suspensionWindow.hidePopupWindow();
        }
        finish();
    }
}
