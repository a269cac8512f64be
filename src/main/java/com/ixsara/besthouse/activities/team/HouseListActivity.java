/*
 * Hosts one tab per house category; each tab is a HouseListFragment showing team houses for that
 * category and for the scope passed in the launch intent. onCreate stores that scope before the
 * base setup, then wires the title bar and a time-range popup like the one in GuestListActivity.
 * onPrepareTabInfoData builds the tab list with arguments from createArgument, and initTabViews
 * adds one tab-layout tab per entry. A chosen range is saved in timeType, which fragments read
 * when their views are created, and it is pushed to every fragment already created.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.base.TabFragmentActivity;
import com.rent.zona.commponent.base.tab.TabInfo;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionSinglePopup;
import com.rent.zona.commponent.popup.PopupUtil;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;
import java.util.List;

public class HouseListActivity extends TabFragmentActivity {
    /**
     * Key for the scope, used both for the launch intent and for each fragment's arguments.
     */
    public static final String EXTRA_TYPE = "extra_type";
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Shared range value: fragments copy it in onViewCreated, so tabs opened later start with the
     * last choice.
     */
    int timeType = 0;
    int type = 1;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HouseListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read ahead of super.onCreate so the tab arguments built by createArgument carry the
        // intent's scope instead of the default 1.
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        super.onCreate(savedInstanceState);
        AppTitleBar appTitleBar = findViewById(R.id.titlebar);
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("房源列表");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        conditionSinglePopup = new ConditionSinglePopup(this, -1, -1);
        List<ConditionBean> list = new ArrayList<>();
        list.add(new StrConditionBean("所有"));
        list.add(new StrConditionBean("今天"));
        list.add(new StrConditionBean("本周"));
        list.add(new StrConditionBean("本月"));
        conditionSinglePopup.setDataSource(list);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean bean) {
                // Same label-to-range mapping as GuestListActivity; an unmatched label keeps the
                // old range.
                switch (bean.getShowCondition()) {
                    case "所有":
                        timeType = 0;
                        break;
                    case "今天":
                        timeType = 1;
                        break;
                    case "本周":
                        timeType = 2;
                        break;
                    case "本月":
                        timeType = 3;
                        break;
                }
                appTitleBar.setRightBar(bean.getShowCondition());
                // Every tab's fragment gets the new time range. The fragment can be null if its
                // tab has not been created yet.
                for (TabInfo tabInfo : mTabs) {
                    HouseListFragment listFragment = (HouseListFragment) tabInfo.getFragment();
                    if (listFragment != null) {
                        listFragment.setTimeType(timeType);
                    }
                }
            }
        });
        appTitleBar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupUtil.showPopup(HouseListActivity.this, conditionSinglePopup, view, 0, 0);
            }
        });
        TextView textView = (TextView) appTitleBar.getRightBar();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        // Bounds are required by setCompoundDrawables; as in GuestListActivity the clock icon sits
        // right of the label with a 5dp gap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));
    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> list) {
        // Five tabs in display order, each with the same scope and its own category value: 1 for
        // 住宅, 6 for 公寓, 2 for 别墅, 3 for 写字楼 and 4 for 商铺. The index given to TabInfo is the list
        // position, not the category value.
        list.add(new TabInfo(0, "住宅", HouseListFragment.class).setArguments(createArgument(1)));
        list.add(new TabInfo(1, "公寓", HouseListFragment.class).setArguments(createArgument(6)));
        list.add(new TabInfo(2, "别墅", HouseListFragment.class).setArguments(createArgument(2)));
        list.add(new TabInfo(3, "写字楼", HouseListFragment.class).setArguments(createArgument(3)));
        list.add(new TabInfo(4, "商铺", HouseListFragment.class).setArguments(createArgument(4)));
    }

    /**
     * The parameter is the house category and this.type is the scope, set from the intent before
     * super.onCreate.
     */
    private Bundle createArgument(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(HouseListActivity.EXTRA_TYPE, this.type);
        bundle.putInt(HouseListFragment.EXTRA_HOUSE_TYPE, type);
        return bundle;
    }

    @Override
    protected void initTabViews() {

        // Adds tabs in mTabs order using the tab_view_top custom layout, with the tab's name as
        // text; nothing is added when the list is null or empty.
        if (mTabs != null && !mTabs.isEmpty()) {
            for (TabInfo tabInfo : mTabs) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(tabInfo.getName()));
            }
        }
    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_house_list;
    }

}
