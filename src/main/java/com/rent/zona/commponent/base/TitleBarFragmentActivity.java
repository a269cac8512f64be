/*
 * Opens any Fragment class, chosen by name, as a whole screen beneath an AppTitleBar. createIntent
 * stores the title, the argument bundle and the fragment's class name as extras. onCreate reads
 * them back, sets the title, and creates the fragment through the FragmentFactory.
 */
package com.rent.zona.commponent.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rent.zona.commponent.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

/**
 * Shows one fragment under a title bar whose back button closes the screen.
 */
public class TitleBarFragmentActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title_bar_fragment_title";
    private static final String EXTRA_ARGS = "title_bar_fragment_args";
    private static final String EXTRA_FRAGMENT = "title_bar_fragment_class";

    /** An intent that opens the fragment, created with args as its arguments, under the title. */
    public static Intent createIntent(Context context, String title, Bundle args, Class<? extends Fragment> fragment) {
        // The class travels as its name and is rebuilt with the default FragmentFactory, so the
        // fragment needs a public no-argument constructor.
        return new Intent(context, TitleBarFragmentActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ARGS, args)
                .putExtra(EXTRA_FRAGMENT, fragment.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commponent_title_bar_fragment);
        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // After recreation, the fragment manager restores the fragment by itself; adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // A null args bundle leaves the fragment without arguments.
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.content_root, fragment).commit();
        }
    }
}
