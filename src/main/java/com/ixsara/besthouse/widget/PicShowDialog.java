/*
 * Shows a list of image addresses in a full-width dialog that pages through them. Each page is a
 * zoomable PhotoView loaded by Glide, and a row of dots marks the current page. onCreate builds
 * the dots from imgs and position, attaches the adapter, jumps to position, then keeps the dots in
 * step with page changes. Tapping a photo closes the dialog, and long-pressing opens a save/cancel
 * SuspensionWindow that is kept in window so the back key can close it first. Saving asks for
 * storage permission, stores the bitmap on a worker thread and reports the result with a toast on
 * the UI thread.
 */
package com.ixsara.besthouse.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicShowDialog extends Dialog {

    /**
     * One page and one dot per entry; each entry is handed both to Glide and to the save call.
     */
    private List<String> imgs;
    /**
     * Page shown first, and the dot highlighted when the dots are built.
     */
    private int position;
    private Context context;
    private ViewPagerAdapter pageAdapter;
    private ViewPager vp;
    private LinearLayout ll_point;
    /**
     * Dot views in page order, so index i here matches page i of the pager.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * A single LayoutParams instance that every dot is given.
     */
    private LinearLayout.LayoutParams  paramsL;
    private LayoutAnimationController lac;
    private View view;
    /**
     * Save/cancel popup from the latest long press; it stays null until the first one.
     */
    private SuspensionWindow window;

    public PicShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The 10x10 dot size is in raw pixels, unlike the margins in initPoint, which are scaled
        // by density.
        paramsL = new LinearLayout.LayoutParams(10, 10);
        this.context = context;

    }
    /**
     * Only this constructor sets imgs, and onCreate calls imgs.size(), so the dialog must be built
     * through it before it is shown.
     */
    public PicShowDialog(Context context, List<String> imgs, int position) {
        this(context, R.style.Pic_Dialog);
        this.imgs = imgs;
        this.position = position;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_pic);
        // Width fills the screen while height wraps the layout, so the dialog sits as a band
        // across the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp = (ViewPager) findViewById(R.id.vp);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        // The adapter has to be attached before setCurrentItem, because ViewPager ignores a page
        // jump while it has no adapter or items.
        initMyPageAdapter();
        vp.setCurrentItem(position);
        // The listener is added after the jump, so the starting dot comes from initPoint rather
        // than from this callback.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // An empty list means no dots were built (a single image, or none), so there is
                // nothing to recolour.
                if (views.size() == 0 || views.get(arg0) == null) {
                } else {
                    // Example: with four dots and page 2 selected, dot 2 gets the focus drawable
                    // and dots 0, 1 and 3 get the normal one.
                    for (int i = 0; i < views.size(); i++) {
                        if (i == arg0) {
                            views.get(i).setBackgroundResource(R.drawable.point_focus2);
                        } else {
                            views.get(i).setBackgroundResource(R.drawable.point_normal2);
                        }

                    }
                }
            }
        });
    }

    /**
     * The first call creates and attaches the adapter, and any later call only refreshes it after
     * rebuilding the dots; onCreate is the caller here.
     */
    private void initMyPageAdapter() {
        initPoint();
        if (pageAdapter == null) {
            pageAdapter = new ViewPagerAdapter();
            // vp is null until onCreate's findViewById runs, and in that case the adapter is
            // created but not attached.
            if (null != vp)
                vp.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }

    }

    private void initPoint() {
        // Clearing both the list and the container first keeps a rebuild from doubling the dots.
        views.clear();
        ll_point.removeAllViews();
        // A single image gets no dots, which leaves views empty for onPageSelected's check; an
        // empty imgs skips the loop and leaves an empty row visible.
        if (imgs.size() == 1) {
            ll_point.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < imgs.size(); i++) {
                View v = new View(context);
                // Margins are 5 dp left, 2 dp top and 5 dp bottom, with none on the right, so only
                // the left margin spaces the dots apart.
                paramsL.setMargins(dip2px(context,5), dip2px(context,2), 0, dip2px(context,5));
                v.setLayoutParams(paramsL);
                if (i == position) {
                    v.setBackgroundResource(R.drawable.point_focus2);
                } else {
                    v.setBackgroundResource(R.drawable.point_normal2);
                }
                views.add(v);
                ll_point.addView(v);
            }
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: at density 2.0, 5 dp gives 5*2+0.5 =
     * 10.5, which the cast cuts to 10; at 1.5, 5 dp gives 8.0, which stays 8.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Back closes the save popup if it is showing and otherwise the dialog, returning true in both
     * cases to consume the key; other keys return false, marking them unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (window != null && window.isDisplay()) {
                window.hidePopupWindow();
            } else {
                dismiss();
            }
            return true;
        }
        return false;
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per entry in imgs.
            return imgs.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {//实例化item事件
            // This position is the page index and shadows the field, so the save action below
            // stores the image of the page that was long-pressed.
            View view = View.inflate(context, R.layout.item_pic_show, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.pic_pv);
            Glide.with(context).load(imgs.get(position)).into(imageView);
            // A tap on the photo closes the whole dialog.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    dismiss();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Each long press creates a new popup and replaces the field, so the back key
                    // acts on the latest popup.
                    window = new SuspensionWindow(context);
                    View windowView = window.setView(R.layout.save_image);
                    window.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.PopupWindow();
                    windowView.findViewById(R.id.save_linear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                         // runOnUiThread and the permission request both need an Activity, so any
                         // other kind of Context fails this cast.
                         final Activity activity = (Activity) context;
                            final Thread saveThread = new Thread(new Runnable() {

                                @Override

                                public void run() {

                                    // The bitmap lookup and the save both run on this worker
                                    // thread; the name passed is the current time in milliseconds.
                                    boolean result = CommonManager.saveImageToGallery(context, CommonManager.returnBitmap(imgs.get(position)), System.currentTimeMillis()+ "");

                                    if (result) {
                                        // Toasts are shown from the UI thread, hence the hop back
                                        // through the Activity.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(context, "保存成功！");
                                            }
                                        });

                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(context, "保存失败，请检查是否开启权限！");
                                            }
                                        });


                                    }

                                }

                            });
                            // The save thread starts only once storage access is granted.
                            MPermissionUtils.requestPermissionsResult(activity, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    saveThread.start();
                                }

                                @Override
                                public void onPermissionDenied() {
                                    // On denial a tips dialog is shown, and the save thread is
                                    // never started.
                                    MPermissionUtils.showTipsDialog(context);
                                }
                            });
                            // The popup closes right after the request, whatever the permission
                            // result turns out to be.
                            window.hidePopupWindow();
                        }
                    });
                    windowView.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.hidePopupWindow();
                        }
                    });
                    // Returning true consumes the long press, so it is not also handled as a plain
                    // click.
                    return true;
                }
            });
            ViewPager pViewPager = ((ViewPager) container);
            // The page view is added to the container here and returned as the key that
            // isViewFromObject compares against.
            pViewPager.addView(view);
            return view;
        }

        //销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so a match is plain
            // identity.
            return view == object;
        }
    }
}
