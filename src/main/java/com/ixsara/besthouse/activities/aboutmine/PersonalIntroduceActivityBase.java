/*
 * Screen titled 个人介绍 that only sets up a toolbar with that title, with no widgets wired and no
 * click handling.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_personal_introduce)
public class PersonalIntroduceActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class and must exist in
        // activity_personal_introduce.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);

    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "个人介绍", toolbar);


    }

    @Override
    public void initWidget() {


    }

    @Override
    public void widgetClick(View view) {

    }
}
