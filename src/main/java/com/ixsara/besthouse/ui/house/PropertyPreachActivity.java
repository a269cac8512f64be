/*
 * Lets the user publish a title, a description and up to three pictures for the building whose id
 * arrives in the launching intent. initViews sets up live length counters and a picture grid whose
 * add button opens a camera-or-album sheet. The photo callbacks append compressed file paths to
 * the shared images list. On submit, the list is split by element type: local path strings are
 * uploaded first, and the returned ids are joined with the ids of any ImageBean entries. The
 * comma-separated id string then goes to releaseHouse, which finishes the screen on success.
 */
package com.ixsara.besthouse.ui.house;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.dlg.ActionSheet;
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

public class PropertyPreachActivity extends BaseActivity {
    @BindView(R.id.house_title_et)
    EditText houseTitleEt;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.house_des_index_tv)
    TextView houseDesIndexTv;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.btn_tj)
    Button btnTj;
    /**
     * Used only as the right-hand number of the counter text; the shown code does not cut input at
     * this length.
     */
    private static final int LIMIT_HOUSE_TITLE = 20;
    private static final int LIMIT_HOUSE_DES = 500;
    /**
     * Holds -1 when the intent carries no "building_id" extra, and that value is then sent
     * unchanged by releaseHouse.
     */
    private int building_id;
    /**
     * title and content are stored in fields by onViewClicked so that releaseHouse, which also
     * runs from the upload callback, can read them.
     */
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laoupanxiaojiang);
        StatusBarUtil.setImmersiveStyle(this);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Mixed list shared with the adapter: String entries are compressed paths of pictures picked
     * here, and ImageBean entries carry an existing img_id; onViewClicked tells them apart with
     * instanceof.
     */
    ArrayList<Object> images = new ArrayList<>();
    PicAdapter mPicAdapter;

    private void initViews() {


        building_id = getIntent().getIntExtra("building_id", -1);

        AppTitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle("发布楼盘销讲");
        titlebar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                PropertyPreachActivity.this.finish();
                return false;
            }
        });

        houseTitleIndexTv.setText("0/" + LIMIT_HOUSE_TITLE);
        houseDesIndexTv.setText("0/" + LIMIT_HOUSE_DES);

        houseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing five characters shows "5/20".
                houseTitleIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });

        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                houseDesIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_DES);
            }
        });


        // The add listener shows a two-item sheet: index 0 takes a photo, and index 1 opens the
        // album capped at the free slots out of three, e.g. one picture already held allows two
        // more.
        mPicAdapter = new PicAdapter(this, images, R.drawable.error, 3, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                List<String> s = new ArrayList<>();
                s.add("拍照");
                s.add("相册");
                ActionSheet actionSheet = new ActionSheet(PropertyPreachActivity.this, null, s,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        picByTake();
                                        break;
                                    case 1:
                                        picBySelect(3 - images.size());
                                        break;
                                }
                            }
                        });
                actionSheet.show();
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removes by the element found at position, then redraws the whole grid because
                // the removal shifts every later index.
                images.remove(images.get(position));
                mPicAdapter.notifyDataSetChanged();
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);

    }


    @Override
    public void takeCancel() {
        super.takeCancel();
        // The toast is routed through the base class's executeUITask rather than shown directly.
        executeUITask(Observable.just(""), msg -> ToastUtil.showToast(getApplicationContext(), "您取消了操作"), null);
    }

    /**
     * 失败后的回调方法
     * 输出异常信息
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), message -> ToastUtil.showToast(getApplicationContext(), message), null);
    }

    /**
     * 成功后的回调方法
     * 添加压缩图的路径
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        executeUITask(Observable.just(result), takeResult -> {
            // The null check guards against a result with no images; the adapter is refreshed even
            // when nothing was added.
            if (takeResult.getImages() != null) {
                for (TImage ti : takeResult.getImages()) {
                    images.add(ti.getCompressPath());
                }
            }
            mPicAdapter.notifyDataSetChanged();
        }, null);
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @OnClick(R.id.btn_tj)
    public void onViewClicked() {

        // Both inputs are trimmed, so whitespace-only text counts as empty, and submit then
        // returns without any message.
        title = houseTitleEt.getText().toString().trim();

        content = houseDesEt.getText().toString().trim();

        if (title.equals("") || content.equals("")) {
            return;
        }

        // Collects only the local paths, which still need uploading; ImageBean entries already
        // have ids.
        ArrayList<String> images_temps = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) instanceof String) {
                images_temps.add((String) images.get(i));
            }
        }

        // Any local path sends control through the upload route, which also appends existing ids.
        // Otherwise only existing ids are joined, e.g. beans 7 and 9 give "7,9", and no pictures
        // at all gives an empty string.
        if (images_temps.size() > 0) {
            uploadImageAndRelease(images_temps);
        } else {
            String img_ids = "";
            for (Object object : images) {
                if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                    img_ids += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";

                }
            }
            // Drops the trailing comma that the loop leaves after the last id.
            if (img_ids.endsWith(",")) {
                img_ids = img_ids.substring(0, img_ids.length() - 1);
            }
            releaseHouse(img_ids);
        }


    }

    private void uploadImageAndRelease(ArrayList<String> images_temps) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (int i = 0; i < images_temps.size(); i++) {
            File f = new File(images_temps.get(i));
            // Each file becomes its own form part under the repeated field name "upload_name[]",
            // keeping its file name and sent as raw bytes.
            builder.addFormDataPart("upload_name[]", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }

        showProgress("上传图片...");
        // On success, ids returned by the upload come first and existing bean ids follow, e.g.
        // uploaded 12 and 13 plus existing 7 give "12,13,7".
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), listTResponse -> {
            dismissProgress();
            String img_ids = "";
            for (ImageInfo image : listTResponse.data) {
                img_ids += image.getImg_id() + ",";
            }
            for (Object object : images) {
                if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                    img_ids += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";
                }
            }
            if (img_ids.endsWith(",")) {
                img_ids = img_ids.substring(0, img_ids.length() - 1);
            }
            releaseHouse(img_ids);

        });

    }

    private void releaseHouse(String img_ids) {
        // Sends the current user's id with building_id and the stored title and content. On
        // success it toasts and closes the activity; on failure it only toasts, so the form stays
        // open for another try.
        sendRequest(CommonServiceFactory.getInstance().commonService().CaseField(
                ParamsManager.getInstance().getUser().getUser_id(), building_id, title, content, img_ids), o -> {
            com.ixsara.besthouse.utils.ToastUtil.showToastShort(getApplicationContext(), "发布成功");
            finish();
        }, throwable -> com.ixsara.besthouse.utils.ToastUtil.showToastShort(getApplicationContext(), "发布失败"));
    }
}
