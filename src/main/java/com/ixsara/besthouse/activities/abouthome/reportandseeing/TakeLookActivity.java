/*
 * Collects a visit time and up to nine photos for a viewing request, then posts them with the
 * preparation record passed in through launch. Camera or gallery results arrive in takeSuccess,
 * which appends local compressed paths to the shared images list that PicAdapter displays and
 * deletes from. On submit, local paths are uploaded first. The returned image ids are joined with
 * the ids of any ImageBean entries into a comma list, and releaseHouse sends that list with the
 * user id, the audit id and the time in epoch seconds.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.utils.ToastUtil;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.dlg.ActionSheet;
import com.rent.zona.commponent.pickerwheel.TimePickerDialog;
import com.rent.zona.commponent.pickerwheel.data.Type;
import com.rent.zona.commponent.pickerwheel.listener.OnDateSetListener;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class TakeLookActivity extends BaseActivity {
    /**
     * Intent key under which launch stores the Parcelable PreparationLookBean and onCreate reads
     * it back.
     */
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.pic_rv)
    RecyclerView picRv;

    PicAdapter mPicAdapter;
    /**
     * Shared with PicAdapter. It holds String file paths for new photos and ImageBean objects for
     * images that already carry an id, and submit tells them apart by type.
     */
    ArrayList<Object> images = new ArrayList<>();
    @BindView(R.id.submit_bt)
    Button submitBt;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.time_tv)
    TextView time_tv;


    /**
     * Set from the time text on submit and read again by releaseHouse, which may run later inside
     * the upload callback.
     */
    private String time;
    /**
     * Null when the screen was started without the extra; releaseHouse then returns without
     * sending anything.
     */
    PreparationLookBean mPreparationBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's creation
        // runs.
        Intent intent = getIntent();
        mPreparationBean = intent.getParcelableExtra(EXTRA_DATA);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_look);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("带看申请");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // The adapter's limit is 9; picBySelect gets what is left of it.
        mPicAdapter = new PicAdapter(this, images, 9, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                List<String> strings = new ArrayList<>();
                strings.add("拍照");
                strings.add("相册");
                new ActionSheet(TakeLookActivity.this, null, strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                picByTake();
                                break;
                            case 1:
                                // With 4 images already listed, at most 5 more can be picked.
                                picBySelect(9 - images.size());
                                break;
                            case -1://取消
                                break;
                        }
                    }
                }).show();
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removes by adapter position, so positions must line up with indexes in images.
                // The full refresh rebinds all remaining tiles.
                images.remove(position);
                mPicAdapter.notifyDataSetChanged();
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);
    }

    public static void launch(Context context, PreparationLookBean data) {
        Intent intent = new Intent(context, TakeLookActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @OnClick({R.id.submit_bt, R.id.time_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bt:
                // The time text is filled only by the picker callback in the time_rl branch.
                time = time_tv.getText().toString().trim();
                if (StringUtil.isEmpty(time)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择实际到访日期！");
                    return;
                }
                // Any String entry is a local path not yet uploaded, and one or more of them sends
                // the flow through the upload.
                ArrayList<String> objects = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i) instanceof String) {
                        objects.add((String) images.get(i));
                    }
                }
                if (objects.size() > 0) {
                    uploadImageAndRelease(objects);
                } else {
                    // With no local files, this joins the ImageBean ids: ids 5 and 7 give "5,7,",
                    // and trimming yields "5,7". With no images at all the list is empty and
                    // releaseHouse is still called.
                    String string = "";
                    for (Object object : images) {
                        if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                            string += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";
                        }
                    }
                    if (string.endsWith(",")) {
                        string = string.substring(0, string.length() - 1);
                    }
                    releaseHouse(string);
                }

                break;
            case R.id.time_rl:
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
                // The picker shows year, month, day and hour. The chosen instant is written back
                // as text, which submit later parses in dateToStamp.
                builder.setType(Type.YEAR_MONTH_DAY_HOURS);
                builder.setWheelItemTextSize(13);
                builder.setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog dialog, long millseconds) {
                        String date = DateTimeUtils.formatDateTimeNoSecond(millseconds);
                        time_tv.setText(date);
                    }
                });
                TimePickerDialog dialog = builder.build();
                dialog.setTitle("实际到访日期");
                dialog.show();
                break;
        }
    }

    private void uploadImageAndRelease(ArrayList<String> objects) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < objects.size(); i++) {
            File file = new File(objects.get(i));
            // Each path becomes a binary part under the repeated field name upload_name[], keeping
            // the file's own name.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("upload_name[]", file.getName(), body);
        }
        showProgress("上传图片...");
        // The progress indicator is dismissed inside this success handler, before the ids are
        // combined.
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), response -> {
            dismissProgress();
            String string = "";
            // Uploaded ids come first, then ImageBean ids; for example, uploads 11 and 12 plus an
            // existing 5 give "11,12,5" after the trailing comma is trimmed.
            for (Object imageInfo : (List) response.data) {
                string += ((ImageInfo) imageInfo).getImg_id() + ",";
            }
            for (Object object : images) {
                if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                    string += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";
                }
            }
            if (string.endsWith(",")) {
                string = string.substring(0, string.length() - 1);
            }
            releaseHouse(string);
        });
    }

    /**
     * Needs a non-null preparation record and a parsable time. A ParseException from dateToStamp
     * is caught and printed, so no request is sent and the screen stays open.
     */
    private void releaseHouse(String img_ids) {
        if (mPreparationBean == null) return;
        try {
            sendRequest(CommonServiceFactory.getInstance().commonService()
                            .takeALook(ParamsManager.getInstance().getUser().getUser_id(),
                                    mPreparationBean.getPerparation_audit_id(),
                                    dateToStamp(time), img_ids),
                    response -> {
                        // Success closes the screen; failure only shows a toast and leaves the
                        // screen open for another attempt.
                        ToastUtil.showToastShort(getApplicationContext(), "提交成功");
                        finish();
                    },
                    error -> ToastUtil.showToastShort(getApplicationContext(), "提交失败"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // Each compressed path is appended as a String, so submit treats it as a file to upload. A
        // result without images still refreshes the adapter.
        executeUITask(Observable.just(result), taken -> {
            if (taken.getImages() != null) {
                for (TImage image : taken.getImages()) {
                    images.add(image.getCompressPath());
                }
            }
            mPicAdapter.notifyDataSetChanged();
        }, null);
    }

    @Override
    public void takeFail(TResult result, final String msg) {
        super.takeFail(result, msg);
        // Failure and cancel only show a toast and leave images unchanged.
        executeUITask(Observable.just(msg),
                s -> com.example.mylibrary.utils.ToastUtil.ToastUtil.showToast(this, s), null);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        executeUITask(Observable.just(""),
                s -> com.example.mylibrary.utils.ToastUtil.ToastUtil.showToast(this, "您取消了操作"), null);
    }

    // Converts the selected time to seconds since the epoch
    public String dateToStamp(String s) throws ParseException {
        // Parses the text with the pattern below in the default time zone and divides the
        // milliseconds by 1000, so 1524369600000 ms yields "1524369600". Text that does not match
        // the pattern throws ParseException back to releaseHouse.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts / 1000L);
        return res;
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }
}
