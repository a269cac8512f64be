/*
 * Shows a three-page swipeable welcome guide and, from its last page, sends the user to the login
 * screen. initView binds the enter button and the carousel, initWidget registers the activity as
 * the button's click listener, and init builds the pages, the adapter and the page listener. init
 * and the listener dereference the fields initView sets, so initView must run first. Each page is
 * a PinchImageView that Glide fills with a center-cropped drawable. onDestroy drops the view
 * references and clears Glide's memory cache.
 */
package com.ixsara.besthouse.ui.enter;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.weidgt.PicBanner.CarouselBuilder;
import com.example.mylibrary.weidgt.PicBanner.CarouselView;
import com.example.mylibrary.weidgt.PinchImageView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.welcomebanner.WelcomeAdapter;
import com.ixsara.besthouse.ui.base.BaseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.youth.banner.transformer.DepthPageTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_welcome_guide)
public class WelcomeGuideActivity extends BaseActivity {
    private Button mComeIn;
    private WelcomeAdapter myPagerAdapter;
    private CarouselView mViewPager;
    /**
     * Used only during init. get() is read right after the reference is created, while the local
     * list is still strongly reachable, so the adapter receives the list and not null.
     */
    private WeakReference<List<View>> listWeakReference;
    private PinchImageView iv;
    private PinchImageView iv1;
    private PinchImageView iv2;


    @Override
    public void init() {
        /*拿到所有需要滚动的布局,目前是3张图片*/
        List<View>  list = new ArrayList<>();
        iv = new PinchImageView(this);
        // The same two settings are applied to all three pages.
        iv.initModel = 3;
        iv.isOpen = false;
        Glide.with(context).load(R.drawable.welcome1).apply(new RequestOptions().centerCrop()).into(iv);
        list.add(iv);
        iv1 = new PinchImageView(this);
        iv1.initModel = 3;
        iv1.isOpen = false;
        Glide.with(context).load(R.drawable.welcome2).apply(new RequestOptions().centerCrop()).into(iv1);
        list.add(iv1);

        iv2 = new PinchImageView(this);
        iv2.initModel = 3;
        iv2.isOpen = false;
        Glide.with(context).load(R.drawable.welcome3).apply(new RequestOptions().centerCrop()).into(iv2);
        list.add(iv2);



        listWeakReference = new WeakReference<>(list);
        /*创建适配器*/
        myPagerAdapter = new  WelcomeAdapter (listWeakReference.get());
        CarouselBuilder carouselBuilder = new CarouselBuilder().setMODEL(0).setPageTransformer(new DepthPageTransformer());
        mViewPager.setCarouselBuilder(carouselBuilder);
        /*显示pager*/
        mViewPager.setCarouselAdapter(myPagerAdapter);
        /*保持3个,防止销毁*/
        mViewPager.getViewPager().setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the last of the three pages, so the enter button appears there and
                // the carousel's bottom is hidden; adding a page means changing this index.
                if (i == 2) {
                    mComeIn.setVisibility(View.VISIBLE);
                    mViewPager.hideBottom();
                } else {
                    mComeIn.setVisibility(View.GONE);
                    mViewPager.displayBottom();
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    public boolean setStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mComeIn = null;
        mViewPager = null;
        myPagerAdapter = null;
        iv = null;
        iv1 = null;
        iv2 = null;
        // Releases the bitmaps Glide holds in memory, including the guide images.
        Glide.get(context).clearMemory();
        Runtime.getRuntime().gc();
    }
    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.btn_welcome_guide) {
            // Finishing after the launch removes the guide from the back stack, so pressing back
            // on the login screen does not return here.
            LoginActivity.launch(this,0);
            finish();
        }
    }

    @Override
    public void initView() {
        mComeIn = (Button) $(R.id.btn_welcome_guide);
        mViewPager = (CarouselView) $(R.id.welcome_viewPager);

    }

    @Override
    public void initWidget() {
        mComeIn.setOnClickListener(this);


    }

}
