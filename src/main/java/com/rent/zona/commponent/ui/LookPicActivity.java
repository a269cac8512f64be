/*
 * Full-screen viewer fed by launch(), which turns each entry into a string and passes the list and
 * the start index as intent extras. onCreate reads them back into a ViewPager whose pages are
 * PhotoViews loaded by Glide. The indicator shows the 1-based page over the total and is updated
 * on each page change.
 */
package com.rent.zona.commponent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rent.zona.commponent.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/** Full-screen picture viewer: swipe between pictures, pinch to zoom, tap to close. */
public class LookPicActivity extends Activity {

    /**
     * Intent extra keys shared by launch() and onCreate; both sides must use the same keys.
     */
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IMAGES = "images";

    /** Each entry is a local path or a URL, or an object whose toString() is one. */
    public static void launch(Context context, int position, List<?> images) {
        // String.valueOf turns a null entry into the text "null" rather than throwing.
        ArrayList<String> paths = new ArrayList<>();
        for (Object image : images) {
            paths.add(String.valueOf(image));
        }
        Intent intent = new Intent(context, LookPicActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_IMAGES, paths);
        // A non-activity context, such as an application context, has no task to start into, so
        // NEW_TASK is required there; an activity starts the viewer in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commponent_activity_look_pic);
        final List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final TextView indicator = findViewById(R.id.commponent_look_pic_index);
        ViewPager pager = findViewById(R.id.commponent_look_pic_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the PhotoView itself, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new PhotoView that closes the viewer on tap; destroyItem
                // removes pages the pager drops.
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnViewTapListener((view, x, y) -> finish());
                Glide.with(LookPicActivity.this).load(images.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: position 0 of 5 pictures shows "1/5".
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        // The indicator is also set here, so the start page shows its index without relying on a
        // page-change callback.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + images.size());
    }
}
