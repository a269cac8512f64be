/*
 * Collects a new residential compound's name, zone, address, completion time, guide price and
 * photo, then creates it on the server with two requests in a row. The zone popup (ParamsZone)
 * writes the chosen zone name into villageAreaTv and keeps locationString in step with it. Photos
 * from the camera or the album come back through takeSuccess into images2, which PicAdapter
 * displays. On submit, save checks each field in order and uploadeImage posts the first photo;
 * only when that upload returns image ids does addVillage send the compound details together with
 * those ids.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.ui.house.pop.OnPopSelectCallback;
import com.ixsara.besthouse.ui.house.pop.ParamsZone;
import com.ixsara.besthouse.ui.house.pop.SearchParamsType;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.dlg.ActionSheet;
import com.rent.zona.commponent.helper.DialogHelper;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class VillageAddActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.village_name_et)
    EditText villageNameEt;
    @BindView(R.id.village_name_linear)
    LinearLayout villageNameLinear;
    @BindView(R.id.village_area_tv)
    TextView villageAreaTv;
    @BindView(R.id.village_area_linear)
    LinearLayout villageAreaLinear;
    @BindView(R.id.village_address_et)
    EditText villageAddressEt;
    @BindView(R.id.village_address_linear)
    LinearLayout villageAddressLinear;
    @BindView(R.id.village_complete_time_et)
    EditText villageCompleteTimeEt;
    @BindView(R.id.village_complete_time_linear)
    LinearLayout villageCompleteTimeLinear;
    @BindView(R.id.village_price_et)
    EditText villagePriceEt;
    @BindView(R.id.village_price_linear)
    LinearLayout villagePriceLinear;
    @BindView(R.id.pic_rv2)
    RecyclerView picRv2;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * Picture list shared with mPicAdapter2. takeSuccess appends compressed file paths as Strings,
     * the adapter's delete callback removes entries by position, and save casts index 0 back to
     * String.
     */
    ArrayList<Object> images2 = new ArrayList<>();
    /**
     * Location value sent to mkVillage. It starts as this placeholder text and changes only when
     * the zone popup reports a selection.
     */
    private String locationString = "当前定位";
    PicAdapter mPicAdapter2;
    /**
     * Comma-joined image ids from the latest upload, reset to empty at the start of every upload
     * response.
     */
    String coverPhotoId = "";
    ParamsZone mParamsZone;


    /**
     * Starts the screen with no extras, because every value it needs is entered on this screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, VillageAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids inside
        // it.
        setContentView(R.layout.activity_add_village);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        // Builds the zone popup here so the area row's click handler can show it later.
        initView();
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("添加小区");


        // Adapter over images2. Its add slot opens a two-choice sheet, and its delete callback
        // edits images2 directly, so the list and the adapter must keep sharing the same object.
        mPicAdapter2 = new PicAdapter(this, images2, 1, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                ActionSheet sheet = new ActionSheet(VillageAddActivity.this, null, list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in list order: 0 takes a photo and
                        // 1 opens the album; any other value does nothing.
                        switch (which) {
                            case 0:
                                picByTake();
                                break;
                            case 1:
                                picBySelect(1);
                                break;
                        }
                    }
                });
                sheet.show();
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removing an item shifts every later item down, so the whole list is redrawn
                // rather than a single row.
                images2.remove(position);
                mPicAdapter2.notifyDataSetChanged();
            }
        });
        mPicAdapter2.setRecycleView(picRv2, 3);

    }

    /**
     * Creates the zone popup and decides what locationString becomes for each selection. The popup
     * fills the full height and, with clipping off, may draw outside the window.
     */
    private void initView() {
        mParamsZone = new ParamsZone(this, new OnPopSelectCallback() {
            @Override
            public void onSelect(SearchParamsType type, String item, String name) {
                // An empty item means no zone was chosen, so the label is cleared and shows a
                // hint, and locationString falls back to the current device location.
                if (!TextUtils.isEmpty(item)) {
                    villageAreaTv.setText(name);
                } else {
                    villageAreaTv.setText("");
                    villageAreaTv.setHint("请选择区域");
                }
                // Example: picking a zone whose item is "X" sets locationString to "X". Clearing
                // the zone while the stored location string is s sets locationString to s, unless
                // s is blank or equals the exact value below, in which case it becomes empty.
                if (TextUtils.isEmpty(item)) {
                    String s = ParamsManager.getInstance().getCurrentLocation().getLocationStr();
                    if (StringUtil.isEmpty(s)) {
                        locationString = "";
                    } else {
                        // This exact coordinate text is treated the same as having no location at
                        // all.
                        if (s.equals("4.9E-324,4.9E-324")) {
                            locationString = "";
                        } else {
                            locationString = s;
                        }

                    }
                } else {
                    locationString = item;
                }
            }
        }, true);
        mParamsZone.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mParamsZone.setClippingEnabled(false);
    }

    @OnClick({R.id.village_area_linear, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                save();
                break;
            case R.id.village_area_linear:
                // Closes the keyboard first so it does not cover the popup, which is anchored to
                // the bottom of mLlRoot.
                if (SoftKeyboardUtil.isSoftShowing(VillageAddActivity.this)) {
                    SoftKeyboardUtil.closeKeyboard(VillageAddActivity.this);
                }
                mParamsZone.showAtLocation(mLlRoot, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Validates the fields in screen order and stops at the first empty one with a toast that
     * names it. Values are trimmed, so input made only of whitespace counts as empty.
     */
    private void save() {
        String name;
        String address;
        String price;
        String completeTime;
        String area;

        if (TextUtils.isEmpty(villageNameEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写小区名称");
            return;
        } else {
            name = villageNameEt.getText().toString().trim();
        }
        if (TextUtils.isEmpty(villageAreaTv.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择区域");
            return;
        } else {
            area = villageAreaTv.getText().toString().trim();
        }
        if (TextUtils.isEmpty(villageAddressEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写详细地址");
            return;
        } else {
            address = villageAddressEt.getText().toString().trim();
        }
        if (TextUtils.isEmpty(villageCompleteTimeEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写竣工时间");
            return;
        } else {
            completeTime = villageCompleteTimeEt.getText().toString().trim();
        }
        if (TextUtils.isEmpty(villagePriceEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写小区指导价");
            return;
        } else {
            price = villagePriceEt.getText().toString().trim();
        }

        // Only images2.get(0) is sent as the cover, and any later entries are not uploaded.
        if (images2.size() < 1) {
            DialogHelper.toast("请选择小区图片", this);
            return;
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add((String) images2.get(0));
            uploadeImage(images, name, area, address, completeTime, price);
        }
    }

    /**
     * Sends each path as a multipart form part named upload_name[], with a generic binary type and
     * the file's own name. On success it joins the returned image ids for addVillage. The progress
     * dialog is dismissed as soon as the upload answers, whether it succeeded or failed.
     */
    private void uploadeImage(ArrayList<String> images, String name, String area, String address, String completeTime, String price) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("upload_name[]", file.getName(), body);
        }
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), response -> {
                    dismissProgress();
                    List<ImageInfo> data = response.data;
                    coverPhotoId = "";
                    // Example: returned ids 12 and 15 build "12,15,", and the trailing comma is
                    // cut below to give "12,15". With the single file that save passes, the result
                    // is just "12".
                    for (ImageInfo imageInfo : data) {
                        coverPhotoId += imageInfo.getImg_id() + ",";
                    }
                    if (coverPhotoId.endsWith(",")) {
                        coverPhotoId = coverPhotoId.substring(0, coverPhotoId.length() - 1);
                    }
                    // If the response holds no ids, nothing further happens, and the screen stays
                    // open without any message.
                    if (!TextUtils.isEmpty(coverPhotoId)) {
                        addVillage(name, area, address, completeTime, price,coverPhotoId);
                    }
                },
                e -> {
                    dismissProgress();
                    ToastUtil.showToast(this, "上传图片失败，请重试");
                });
    }


    /**
     * Creates the compound for the logged-in user. It sends locationString as the location
     * argument and cover as the photo id list. On success it shows a toast and closes the screen;
     * on failure it shows a retry toast and keeps the form.
     */
    private void addVillage(String name, String area, String address, String completeTime, String price,String cover) {
        sendRequest(CommonServiceFactory.getInstance().commonService().mkVillage(ParamsManager.getInstance().getUser().getUser_id(), name, address, locationString, completeTime, price, cover), response -> {
            dismissProgress();
            ToastUtil.showToast(this, "添加小区成功");
            finish();
        }, e -> {
            dismissProgress();
            ToastUtil.showToast(this, "添加小区失败，请重试");
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Wraps the result in Observable.just and hands it to executeUITask, so images2 and the
        // adapter are updated inside the consumer rather than directly in this callback.
        executeUITask(Observable.just(result), new Consumer<TResult>() {
            @Override
            public void accept(TResult takeResult) {

                // A result without images leaves images2 unchanged. Otherwise each image adds its
                // compressed path, not its original path.
                if (takeResult.getImages() != null) {
                    for (TImage image : takeResult.getImages()) {
                        images2.add(image.getCompressPath());
                        mPicAdapter2.notifyDataSetChanged();
                    }
                }
            }
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Shows the failure message exactly as the photo step supplied it.
        executeUITask(Observable.just(msg), new Consumer<String>() {
            @Override
            public void accept(String val) {
                ToastUtil.showToast(VillageAddActivity.this, val);
            }
        }, null);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // The emitted value is ignored; only the fixed cancel message is shown.
        executeUITask(Observable.just(""), new Consumer<String>() {
            @Override
            public void accept(String val) {
                ToastUtil.showToast(VillageAddActivity.this, "您取消了操作");
            }
        }, null);
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }
}
