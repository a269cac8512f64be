/*
 * Lists the floor plans of a new house and lets a tap on a plan's picture open it full screen,
 * where a long press offers to save it. onCreateViewHolder inflates each row and also rebuilds one
 * shared Dialog and ImageView, which the tap handler set in onBindViewHolder reuses for whichever
 * picture was tapped. On a tap the dialog opens at once while the full image is fetched on a
 * background thread and posted back to the UI thread. A per-tap token on the ImageView lets only
 * the newest fetch show its result, and the fetched bitmap stays in a field so the save action can
 * write it to the gallery after a storage permission request.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.SaveDialog;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class NewHouseSellAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.HouseLayoutBean> {
    /**
     * Holds the holder made by the latest onCreateViewHolder call; each call replaces it.
     */
    private NewHouseSellViewHolder homeViewHolder;

    public NewHouseSellAdapter(Context context) {
        super(context);
    }

    class NewHouseSellViewHolder extends BaseViewHolder {

        private ImageView houseImageView;
        private TextView houseName;
        private TextView houseArea;
        private TextView houseType;
        private TextView housePrice;
        private TextView houseSell;

        public NewHouseSellViewHolder(View view) {
            super(view);
            houseImageView = view.findViewById(R.id.house_imageView);
            houseName = view.findViewById(R.id.house_name);
            houseArea = view.findViewById(R.id.house_area);
            houseType = view.findViewById(R.id.house_type);
            housePrice = view.findViewById(R.id.house_price);
            houseSell = view.findViewById(R.id.house_sell);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_sell_item, parent, false);
        homeViewHolder = new NewHouseSellViewHolder(view);
        // Runs for every new row, so each creation replaces dialog and mImageView; handlers bound
        // earlier read these fields at click time and so use the newest pair.
        initImageviewDialog();
        return homeViewHolder;
    }
    /**
     * Full-screen viewer and its image view, shared by all rows and created in
     * initImageviewDialog.
     */
    private Dialog dialog;
    private ImageView mImageView;
    /**
     * Last fetched full image: cleared on each tap and set only by the fetch whose token still
     * matches; this is what the save action writes.
     */
    private Bitmap bitmap;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewHouseSellViewHolder newHouseSellViewHolder = (NewHouseSellViewHolder) holder;

        NewHouseDetailResultCode.DataBean.HouseLayoutBean houseLayoutBean = mData.get(position);

        // homeImageUrl is effectively final, so the click listener below can capture it and fetch
        // the image of the plan bound here.
        String homeImageUrl = houseLayoutBean.getImage();
        String tile = houseLayoutBean.getTile();
        String area = houseLayoutBean.getArea();
        String remake = houseLayoutBean.getRemake();
        String price = houseLayoutBean.getPrice();
        String label = houseLayoutBean.getLabel();

        newHouseSellViewHolder.houseName.setText(tile);
        // Appending an empty string turns area and price into text; a null value shows as the word
        // null.
        newHouseSellViewHolder.houseArea.setText(area+"");
        newHouseSellViewHolder.houseType.setText(remake);
        newHouseSellViewHolder.housePrice.setText(price+"");
        newHouseSellViewHolder.houseSell.setText(label);

        // A new loader is made for each bind; the address is Config.imgUrl followed by the bean's
        // image value.
        GlideImageLaoder glideImageLaoder = new GlideImageLaoder();
        glideImageLaoder.displayImage(mContext, Config.imgUrl + homeImageUrl, newHouseSellViewHolder.houseImageView);
        // Set again on every bind, so a recycled row's listener always refers to the plan it now
        // shows.
        newHouseSellViewHolder.houseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // A fresh token per tap marks the ImageView; a fetch started by an earlier tap
                // finds a different tag and drops its result, so quick repeated taps cannot show
                // an older picture after a newer one.
                final Object token = new Object();
                mImageView.setTag(token);
                // Cleared so the previous picture is not kept as this tap's image while the new
                // one loads.
                bitmap = null;
                // returnBitmap runs off the UI thread, and its result goes back through
                // runOnUiThread because the view and the shared bitmap field are only touched on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap fetched = CommonManager.returnBitmap(Config.imgUrl+homeImageUrl);
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the fetch whose token is still on the ImageView applies its
                                // bitmap.
                                if (mImageView.getTag() == token) {
                                    bitmap = fetched;
                                    mImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }).start();

                // The dialog shows the shared ImageView and opens right away; the picture appears
                // when the fetch posts it.
                dialog.setContentView(mImageView);
                // Opaque black background behind the picture.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));
                //设置窗口的大小
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //点击图片隐藏
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Clearing the image on dismiss keeps the next opening from briefly
                        // showing the last picture.
                        mImageView.setImageBitmap(null);
                    }
                });
                //长按保存图片
                mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A new SaveDialog is made on each long press and placed at the bottom of
                        // the screen.
                        final SaveDialog saveDialog = new SaveDialog(mContext);
                        saveDialog.getWindow().setGravity(Gravity.BOTTOM);
                        saveDialog.show();
                        saveDialog.setCanceledOnTouchOutside(true);
                        saveDialog.setSaveClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //动态权限
                                MPermissionUtils.requestPermissionsResult((Activity) mContext,1,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        //保存到本地
                                        boolean isSave = CommonManager.saveImageToGallery(mContext, bitmap,System.currentTimeMillis()+"");
                                        // saveImageToGallery reports success as a boolean, and a
                                        // toast tells the user the outcome either way.
                                        if (isSave){
                                            ToastUtil.showToast(mContext,"保存成功！");
                                        }else {
                                            ToastUtil.showToast(mContext,"保存失败，请检查是否开启权限！");
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        // On refusal the tips dialog is shown and nothing is
                                        // saved.
                                        MPermissionUtils.showTipsDialog(mContext);
                                    }
                                });
                                // The choice dialog closes as soon as the permission request is
                                // made; the save itself happens later in the granted callback.
                                saveDialog.dismiss();
                            }
                        });
                        saveDialog.setCancelClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveDialog.dismiss();
                            }
                        });
                        // Returning true consumes the long press, so it does not also fire the
                        // click handler that would dismiss the viewer.
                        return true;
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Makes a new ImageView with wrap-content size and a Dialog styled with R.style.ImageDialog;
     * called from onCreateViewHolder, so the pair is replaced each time a row is created.
     */
    private void initImageviewDialog() {
        mImageView = new ImageView(mContext);
        dialog = new Dialog(mContext, R.style.ImageDialog);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mImageView.setLayoutParams(params);
    }

}
