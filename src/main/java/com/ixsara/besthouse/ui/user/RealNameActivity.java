/*
 * Lets the user submit real-name verification: a name, an ID number and two ID-card photos. Each
 * photo slot sets flag and opens a chooser for the camera or the gallery, which crops into a
 * temporary file. takeSuccess then uploads that file and keeps the returned image id in
 * leftPictureId or rightPictureId. Submitting needs all four values and posts them with a
 * signature. On status y the screen fetches the profile again, stores it and closes after a
 * second. A user who already has both a name and an ID number sees the form locked.
 */
package com.ixsara.besthouse.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.GlideRoundTransform;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.network.httpbean.TaskException;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.helper.ActivityUIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only the profile refresh subscription from getUserInfo is kept, so that onDestroy can
     * dispose it.
     */
    private Disposable disposable;
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private RelativeLayout rl_add_photo1, rl_add_photo2;
    private ImageView iv_photo1;
    private ImageView iv_delete1;
    private ImageView iv_photo2;
    private ImageView iv_delete2;
    private TextView real_name_sure_textView;
    private EditText name_editText;
    private String idCardString;
    private EditText idCard_editText;
    private String nameString;
    /**
     * Holds the server message from the submit response in a field, so the UI-thread Runnable can
     * read it after the network callback assigns it.
     */
    private String info;
    /**
     * The file the camera or crop result is written to. Every showdialog call replaces it with a
     * new timestamped path.
     */
    private Uri imageUri;
    private View view1;
    private View view2;
    private TakePhoto takePhoto;
    /**
     * Image ids returned by the upload, sent as photoCardPositive and photoCardSide. Each is null
     * until its slot uploads successfully and goes back to null when the delete button is pressed.
     * Submission is blocked while either one is empty.
     */
    private String leftPictureId;
    private String rightPictureId;
    /**
     * The slot that the next photo result belongs to, 1 or 2. onClick sets it before the chooser
     * opens, and takeSuccess ignores any other value, including the initial 0.
     */
    private int flag;
    private UserEntity mUser;
    private RelativeLayout page2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        StatusBarUtil.setImmersiveStyle(this);
        // mUser has to be read before initView, which uses it to decide whether to lock the form.
        mUser = ParamsManager.getInstance().getUser();
        initView();
        // takePhoto must exist before any slot is clicked, because the chooser's item handler
        // calls it.
        takePhoto = getTakePhoto();
        rl_add_photo1.setOnClickListener(this);
        rl_add_photo2.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        real_name_sure_textView.setOnClickListener(this);
        ToolbarHelper.addMiddleTitle(this, "实名认证",toolbar);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backFrameLayout = (FrameLayout) findViewById(R.id.back_frameLayout);
        rl_add_photo1 = (RelativeLayout) findViewById(R.id.rl_add_photo1);
        rl_add_photo2 = (RelativeLayout) findViewById(R.id.rl_add_photo2);
        real_name_sure_textView = (TextView) findViewById(R.id.real_name_sure_textView);
        name_editText = (EditText) findViewById(R.id.name_editText);
        idCard_editText = (EditText) findViewById(R.id.idCard_editText);
        page2 = findViewById(R.id.page2);
        String name = mUser.getName();
        String id_card_no = mUser.getId_card_no();
        // The locked view needs both name and ID number to be non-empty; if only one is set, the
        // form stays editable.
        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(id_card_no)) {
            name_editText.setText(name);
            name_editText.setEnabled(false);
            idCard_editText.setText(id_card_no);
            idCard_editText.setEnabled(false);
            real_name_sure_textView.setVisibility(View.GONE);
            // Setting even a null listener makes page2 clickable, so touches on it are consumed
            // rather than passed to the views beneath it.
            page2.setVisibility(View.VISIBLE);
            page2.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.rl_add_photo1:
                flag = 1;
                showdialog();
                break;
            case R.id.rl_add_photo2:
                flag = 2;
                showdialog();
                break;
            case R.id.real_name_sure_textView:
                // Both inputs are trimmed, so an entry made only of whitespace counts as empty.
                nameString = name_editText.getText().toString().trim();
                idCardString = idCard_editText.getText().toString().trim();
                if (StringUtil.isEmpty(nameString) || StringUtil.isEmpty(idCardString)) {
                    ToastUtil.showToast(RealNameActivity.this, "请输入完整信息！");
                    return;
                }
                // A slot whose upload failed or whose image was deleted still has a null id, and
                // that stops the submit here.
                if (StringUtil.isEmpty(leftPictureId) || StringUtil.isEmpty(rightPictureId)) {
                    ToastUtil.showToast(RealNameActivity.this, "请上传图片完整！");
                    return;
                }


                // The signature is computed over these six fields. params below repeats the same
                // keys and values and adds sign, so a field changed in one map must be changed in
                // the other.
                HashMap<String, String> middleParams = new HashMap<>();
                middleParams.put("name", nameString);
                middleParams.put("idCardNo", idCardString);
                middleParams.put("photoCardPositive", leftPictureId);
                middleParams.put("photoCardSide", rightPictureId);
                middleParams.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                middleParams.put("appid", Config.appid);
                String sign = CommonManager.getSign(middleParams);
                SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                params.put("name", nameString);
                params.put("idCardNo", idCardString);
                params.put("photoCardPositive", leftPictureId);
                params.put("photoCardSide", rightPictureId);
                params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                params.put("appid", Config.appid);
                params.put("sign", sign);
                // On the status-y path the wait dialog stays up until getUserInfo's callbacks
                // dismiss it. Every other outcome dismisses it within this request's callbacks.
                AlertDialogWait.showWait(RealNameActivity.this, "上传中...");
                HttpOK.postHttpMap(Config.commitRealName, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(RealNameActivity.this, "网络请求失败，请检查！");
                            }

                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only HTTP 200 is parsed. Any other code is shown to the user; for
                        // example, a 500 produces a toast that ends in 500.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = GsonUtils.toJsonObject(response.body().string().toString());
                                // If the status or info key is missing, getString throws
                                // JSONException, which leads to the generic failure toast below.
                                String status = jsonObject.getString("status");
                                info = jsonObject.getString("info");
                                // Only the exact status y counts as accepted. Any other status
                                // shows the server's info text instead.
                                if (status.equals("y")) {
                                    getUserInfo();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialogWait.dismiss();
                                            ToastUtil.showToast(RealNameActivity.this, info);
                                        }
                                    });
                                }
                            } catch (JSONException | RuntimeException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogWait.dismiss();
                                        ToastUtil.showToast(RealNameActivity.this, "网络请求失败，请检查！");
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogWait.dismiss();
                                    ToastUtil.showToast(RealNameActivity.this, "服务器响应" + response.code());
                                }
                            });
                        }

                    }

                    @Override
                    public void setHeader(Request.Builder builder) {

                    }
                }, params);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops the profile callback from updating the cached user,
        // showing a toast or scheduling finish after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void getUserInfo() {
        // Requests the profile with the device id, the literal "1" and the user id. The request
        // runs on the io scheduler and the callbacks run on the main thread.
        disposable = CommonServiceFactory.getInstance().fastJsonService().getUserInfo(CommonManager.getDeviceId(), "1", "" + ParamsManager.getInstance().getUser().getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override
                    public void accept(TResponse<Object> objectTResponse) throws Exception {
                        AlertDialogWait.dismiss();
                        if (objectTResponse.isSuccess()) {
                            // The untyped data is turned back into text and parsed as a
                            // UserEntity. That entity is merged into the cached user before
                            // updateAndSaveUser is called.
                            UserEntity userEntity = JSON.parseObject(objectTResponse.data.toString(), UserEntity.class);
                            ParamsManager.getInstance().getUser().updateUser(userEntity);
                            ParamsManager.getInstance().updateAndSaveUser(null);
                            // The Handler is created on the main thread because of observeOn, so
                            // the finish it posts runs there 1000 ms later.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                        // The server's msg is shown whether or not the request succeeded.
                        ToastUtil.showToast(RealNameActivity.this, objectTResponse.msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(RealNameActivity.this, "网络请求失败，请检查！");
                    }

                });
    }

    private void showdialog() {
        // Each time the chooser opens it gets a fresh file under the external storage temp folder,
        // named by the current time in milliseconds, so an earlier pick is not overwritten. The
        // folder is created when it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        AlertDialog.Builder takealbumDialog = new AlertDialog.Builder(RealNameActivity.this);
        takealbumDialog.setTitle("图片来源");
        takealbumDialog.setNegativeButton("取消", null);
        // Item 0 takes a new photo and item 1 picks one from the gallery; both crop into imageUri.
        takealbumDialog.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        break;
                    case 1:
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        break;
                    default:
                        break;
                }

            }
        });
        takealbumDialog.create().show();
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops use a fixed 195:145 aspect ratio, about 1.34 to 1, so the result is wider than it
        // is tall.
        builder.setAspectX(195).setAspectY(145);
        return builder.create();
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A null original path ends the handler with nothing uploaded or shown.
        String imgPath = result.getImage().getOriginalPath();
        if (imgPath == null) return;
        File file = new File(imgPath);
        // flag still holds the slot that was clicked before the chooser opened. Both cases follow
        // the same steps, each with its own views and id field.
        switch (flag) {
            case 1:
                // A new overlay holding the thumbnail and its delete button is inflated for each
                // result. It is added to the slot only after the upload succeeds.
                view1 = View.inflate(RealNameActivity.this, R.layout.rl_image, null);
                iv_photo1 = view1.findViewById(R.id.iv_photo);
                iv_delete1 = view1.findViewById(R.id.iv_delete);
                MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The file is sent as the form part upload_name with a generic binary media type.
                builder1.addFormDataPart("upload_name", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                showProgress("上传图片...");
                sendRequest(CommonServiceFactory.getInstance().commonService().imgUpload(builder1.build()), new Consumer<TResponse<ImageInfo>>() {
                    @Override
                    public void accept(TResponse<ImageInfo> imageInfoTResponse) throws Exception {
                        dismissProgress();
                        // Submission later sends this returned id. The slot stops responding to
                        // clicks until its overlay is deleted.
                        leftPictureId = imageInfoTResponse.data.getImg_id();
                        Glide.with(RealNameActivity.this).load(imgPath).apply(new RequestOptions().transform(new GlideRoundTransform(RealNameActivity.this, 5))).into(iv_photo1);
                        rl_add_photo1.addView(view1);
                        rl_add_photo1.setClickable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // If the error message names TaskException, its description is shown;
                        // otherwise the raw message is shown.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("TaskException")) {
                            getActivityHelper();
                            ActivityUIHelper.toast(((TaskException) throwable).getDesc(), RealNameActivity.this);
                        } else {
                            getActivityHelper();
                            ActivityUIHelper.toast(throwable.getMessage(), RealNameActivity.this);
                        }
                    }
                });
                // The delete button restores the empty slot. It makes the slot clickable again,
                // removes the overlay and clears the id, so the submit check asks for the photo
                // again.
                iv_delete1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_add_photo1.setClickable(true);
                        rl_add_photo1.removeView(view1);
                        leftPictureId = null;
                    }
                });
                break;
            case 2:
                view2 = View.inflate(RealNameActivity.this, R.layout.rl_image, null);
                iv_photo2 = view2.findViewById(R.id.iv_photo);
                iv_delete2 = view2.findViewById(R.id.iv_delete);
                MultipartBody.Builder builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder2.addFormDataPart("upload_name", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                showProgress("上传图片...");
                sendRequest(CommonServiceFactory.getInstance().commonService().imgUpload(builder2.build()), new Consumer<TResponse<ImageInfo>>() {
                    @Override
                    public void accept(TResponse<ImageInfo> imageInfoTResponse) throws Exception {
                        dismissProgress();
                        // Same as slot 1, except that the id goes to rightPictureId, which is sent
                        // as photoCardSide.
                        rightPictureId = imageInfoTResponse.data.getImg_id();
                        Glide.with(RealNameActivity.this).load(imgPath).apply(new RequestOptions().transform(new GlideRoundTransform(RealNameActivity.this, 5))).into(iv_photo2);
                        rl_add_photo2.addView(view2);
                        rl_add_photo2.setClickable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        if (throwable.getMessage() != null && throwable.getMessage().contains("TaskException")) {
                            getActivityHelper();
                            ActivityUIHelper.toast(((TaskException) throwable).getDesc(), RealNameActivity.this);
                        } else {
                            getActivityHelper();
                            ActivityUIHelper.toast(throwable.getMessage(), RealNameActivity.this);
                        }
                    }
                });
                // Clearing rightPictureId makes the submit check reject the form until a new photo
                // is uploaded for slot 2.
                iv_delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_add_photo2.setClickable(true);
                        rl_add_photo2.removeView(view2);
                        rightPictureId = null;
                    }
                });
                break;
        }
    }
}
