/*
 * Form for writing a review of one house: text, up to three photos and an anonymous flag. The
 * images list holds two kinds of entry: local file paths added by the photo picker as Strings, and
 * ImageBean objects that already carry server ids. On submit, any local paths are uploaded first
 * and their returned ids are joined with the ImageBean ids. The joined ids are sent with the text
 * to HouseCommentReview, and a success closes the screen.
 */
package com.ixsara.besthouse.ui.house;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.utils.ToastUtil;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class HouseCommentReleaseActivity extends BaseActivity {
    /**
     * Shared with PicAdapter, which displays it. Items are either String paths or ImageBean
     * entries, and other types are ignored on submit.
     */
    ArrayList<Object> images = new ArrayList<>();
    PicAdapter mPicAdapter;
    /**
     * Only the counter label uses this value; nothing here limits the field's length.
     */
    private static final int LIMIT_HOUSE_TITLE = 15;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.commissionBargaining_tv)
    CheckBox commissionBargainingTv;
    private int houseId;
    private int type;
    private String content;
    /**
     * Sent as 1 when the checkbox is ticked and 0 otherwise.
     */
    private int anonymous = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_house);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        initViews();
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    private void initViews() {
        houseId = getIntent().getIntExtra("house_id", -1);
        type = getIntent().getIntExtra("type", -1);

        AppTitleBar atb = findViewById(R.id.titlebar);
        //设置标题
        atb.setTitle("点评本房源");
        //设置回退监听
        atb.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                //点击返回按钮后触发
                HouseCommentReleaseActivity.this.finish();
                return false;
            }
        });
        // The adapter is limited to three pictures, with callbacks for adding and deleting.
        mPicAdapter = new PicAdapter(this, images, 3, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                // Asks the picker only for the free slots. For example, with 1 picture already
                // chosen the picker allows 2.
                picBySelect(3 - images.size());
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(final int position) {
                // Removes the entry from the shared list and redraws, so a removed ImageBean is
                // also left out of the submitted ids.
                images.remove(position);
                mPicAdapter.notifyDataSetChanged();
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);
        // Starts at 0/15 before any text is typed, and afterTextChanged keeps it in step with the
        // field's length.
        houseTitleIndexTv.setText(0 + "/" + LIMIT_HOUSE_TITLE);
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                houseTitleIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });
        commissionBargainingTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox's checked state maps directly onto the anonymous flag sent with the
                // review.
                if (isChecked) {
                    anonymous = 1;
                } else {
                    anonymous = 0;
                }
            }
        });
    }


    @OnClick(R.id.btn_tj)
    public void onViewClicked() {
        String content = houseDesEt.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToastShort(getApplicationContext(), "内容不能为空");
            return;
        }
        this.content = content;
        // Only String entries need uploading, and ImageBean entries already have ids.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < this.images.size(); i++) {
            if (this.images.get(i) instanceof String)
                images.add((String) this.images.get(i));
        }
        if (images.size() > 0) {
            //需要先上传图片,并获取到id
            uploadImageAndRelease(images);

        } else {
            // With nothing to upload, only the ImageBean ids are joined. For example, ids 7 and 9
            // become "7,9".
            StringBuilder sb = new StringBuilder();
            //直接调用发布接口
            for (Object i : this.images) {
                if (!(i instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)) {
                    continue;
                }
                sb.append(((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) i).getImg_id()).append(",");
            }
            String houseImageId = sb.toString();
            // Removes the last separator left by the loop.
            if (houseImageId.endsWith(",")) {
                houseImageId = houseImageId.substring(0, houseImageId.length() - 1);
            }
            releaseHouse(houseImageId);
        }
        
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // The toasts are sent through executeUITask rather than shown directly.
        executeUITask(Observable.just(""), s -> {
            com.example.mylibrary.utils.ToastUtil.ToastUtil.showToast(this, "您取消了操作");
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), s -> {
            com.example.mylibrary.utils.ToastUtil.ToastUtil.showToast(this, s);
        }, null);
    }

    @Override
    public void takeSuccess(TResult rr) {
        super.takeSuccess(rr);
        // Adds the compressed path of each picked image, and a null image list adds nothing.
        executeUITask(Observable.just(rr), result -> {
            if (result.getImages() != null) {
                for (TImage image : result.getImages()) {
                    images.add(image.getCompressPath());
                }
            }
            mPicAdapter.notifyDataSetChanged();
        }, null);
    }

    /***
     * 使用步骤 ： 如果需要上传图片，那么先上传图片，然后将id返回给调用
     * @param images 本地图片地址
     */
    private void uploadImageAndRelease(ArrayList<String> images) {

        // Each local file becomes one part under the form field upload_name[], sent as raw
        // octet-stream.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            final File file = new File(images.get(i));
            builder.addFormDataPart(
                    "upload_name[]",
                    file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // The progress dialog is dismissed only in the success callback shown here.
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), response -> {
            dismissProgress();
            List<ImageInfo> imageList = response.data;

            //图片已上传，拼接图片id后调用发布接口
            String imageIds = "";
            // Newly uploaded ids come first and are followed by the existing ImageBean ids. For
            // example, uploads 5 and 6 plus an existing 9 become "5,6,9".
            for (ImageInfo i : imageList) {
                imageIds += i.getImg_id()+ ",";
            }
            for (Object i : this.images) {
                if (!(i instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)) {
                    continue;
                }
                imageIds += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) i).getImg_id()+ ",";
            }
            // Drops the trailing comma so the ids are separated by commas only.
            if (imageIds.endsWith(",")) {
                imageIds = imageIds.substring(0, imageIds.length() - 1);
            }
            releaseHouse(imageIds);
        });

    }

    /**
     * @param imageIds 多张图片id是用逗号,分开
     */
    private void releaseHouse(String imageIds) {
        // Sends the house, the user, the type, the anonymous flag, the stored content and the
        // image ids. A success closes the form, and a failure keeps it open with a toast.
        sendRequest(CommonServiceFactory
                        .getInstance().commonService().HouseCommentReview(houseId, ParamsManager.getInstance().getUser().getUser_id(),
                                type,anonymous, content, imageIds),
                new NetDefineHandlerResult() {
                    @Override
                    public void responsed(TResponse tResponse) {
                        ToastUtil.showToastShort(getApplicationContext(),"发布成功");
                        finish();
                    }
                }, new NetDefineExceptionResult() {
                    @Override
                    public void exception(Throwable throwable) {
                        ToastUtil.showToastShort(getApplicationContext(),"发布失败");
                    }
                });
    }
}
