/*
 * Shows the houses the user follows in three ViewPager tabs: new homes, second-hand homes and
 * rentals, each with a count badge. requestData posts one signed request per category, with status
 * "1", "2" or "3". Each reply is parsed into its own result type, and the list is stored through
 * SaveCommand. The tab's badge is then shown or hidden on the UI thread. The fragments are built
 * once in initTabLayout, while onResume repeats the three requests, so the counts are fetched
 * again each time the screen returns. Status code, tab order and badge index must stay in step:
 * "1" drives tab 0, "2" tab 1 and "3" tab 2.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.AttentionHouseAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.AttentionHouseFragment;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseFragmentActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的关注
 */
@ViewInjectLayout(R.layout.activity_attention_house)
public class AttentionHouseActivity extends BaseFragmentActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TabLayout attentionHouseTab;
    private ViewPager attentionHouseViewPager;
    /**
     * Holds one AttentionHouseFragment per tab title, in the same order as the titles.
     */
    private List<AttentionHouseFragment> fragments;
    /**
     * One badge per tab: qBadgeView1 for the first tab, qBadgeView2 for the second, qBadgeView3
     * for the third. They are created in initView and bound to a tab view only when a reply has a
     * non-empty list.
     */
    private QBadgeView qBadgeView1;
    private QBadgeView qBadgeView2;
    private QBadgeView qBadgeView3;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                this.finish();
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        attentionHouseTab = (TabLayout) $(R.id.attention_house_tab);
        attentionHouseViewPager = (ViewPager) $(R.id.attention_house_viewpager);
        qBadgeView1 = new QBadgeView(context);
        qBadgeView2 = new QBadgeView(context);
        qBadgeView3 = new QBadgeView(context);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "我关注的房源", toolbar);
        // The three requests start before initTabLayout creates the tabs. Their badge updates are
        // posted with runOnUiThread and look up the tab views by index when they run.
        requestData("1");
        requestData("2");
        requestData("3");
        initTabLayout();
    }

    //初始化 TabLayout
    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Each title's index is passed to newInstance. The same order also fixes which status code
        // feeds that tab's badge: index 0 with "1", index 1 with "2", index 2 with "3".
        String[] attentionTab = new String[]{"新房", "二手房", "租房"};
        for (int i = 0; i < attentionTab.length; i++) {
            AttentionHouseFragment fragment = AttentionHouseFragment.newInstance(i, attentionTab[i], context);
            fragments.add(fragment);
        }
        attentionHouseViewPager.setAdapter(new AttentionHouseAdapter(getSupportFragmentManager(), attentionTab, context, fragments));
        // setupWithViewPager creates the tabs from the ViewPager's adapter. This gives the
        // TabLayout the child views that the badges are later bound to.
        attentionHouseTab.setupWithViewPager(attentionHouseViewPager);
        // A limit of 3 with only three pages keeps every fragment alive while switching tabs,
        // instead of recreating them.
        attentionHouseViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    /**
     * Builds the same appid, user_id and status fields into a HashMap for CommonManager.getSign
     * and into the SimpleArrayMap that is posted with the sign. The two maps must match.
     * status_code is final because the callback switches on it to pick the reply type.
     */
    private void requestData(final String status_code) {
        final HashMap<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("appid", Config.appid);
        parmaMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        parmaMap.put("status", status_code);
        String sign = CommonManager.getSign(parmaMap);
        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
        params.put("appid", Config.appid);
        params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        params.put("status", status_code);
        params.put("sign", sign);
        HttpOK.postHttpMap(Config.attentionHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-200 replies only produce a toast with the code. The badges keep whatever
                // state they had before.
                if (response.code() == 200) {
                    String string = response.body().string().toString();
                    // The status code of this call, not anything in the reply, decides how the
                    // body is parsed. Each reply is therefore read with the type that matches the
                    // request that produced it.
                    switch (status_code) {
                        case "1":
                            //新房
                            final AttentionXfResultCode resultCodeXf = GsonUtils.toObject(string, AttentionXfResultCode.class);
                            try {
                                String status = resultCodeXf.getStatus();
                                final String info = resultCodeXf.getInfo();
                                // Only a "y" status updates the stored list and the badge. Other
                                // statuses, and any exception thrown while reading the result, end
                                // here after the stack trace is printed, with nothing shown to the
                                // user.
                                if (status.equals("y")) {
                                    final List<AttentionXfResultCode.AttentionXf> attentionXfData = resultCodeXf.getData();
                                    SaveCommand.setAttentionXfList(attentionXfData);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty list hides the badge. Otherwise the badge
                                            // is bound to child 0 of the TabLayout's first child,
                                            // the view of the new-homes tab, and shows the list
                                            // size. For example, 5 followed houses show 5.
                                            if (attentionXfData.size() == 0) {
                                                qBadgeView1.hide(true);
                                            } else {
                                                // Binding is repeated on every non-empty reply, so
                                                // each onResume refresh re-targets the same tab view
                                                // with the new count. The offsets place the badge
                                                // relative to that tab view.
                                                qBadgeView1
                                                        .setGravityOffset(42, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(0))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(attentionXfData.size());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "2":
                            //二手房
                            final AttentionEsfResultCode resultCodeEsf = GsonUtils.toObject(string, AttentionEsfResultCode.class);
                            try {
                                String status = resultCodeEsf.getStatus();
                                final String info = resultCodeEsf.getInfo();
                                if (status.equals("y")) {
                                    final List<AttentionEsfResultCode.AttentionEsf> attentionEsfData = resultCodeEsf.getData();
                                    SaveCommand.setAttentionEsfList(attentionEsfData);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (attentionEsfData.size() == 0) {
                                                qBadgeView2.hide(true);
                                            } else {
                                                qBadgeView2
                                                        .setGravityOffset(28, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(1))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(attentionEsfData.size());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "3":
                            //租房
                            final AttentionZfResultCode resultCodeZf = GsonUtils.toObject(string, AttentionZfResultCode.class);
                            try {
                                String status = resultCodeZf.getStatus();
                                final String info = resultCodeZf.getInfo();
                                if (status.equals("y")) {
                                    final List<AttentionZfResultCode.AttentionZf> attentionZfData = resultCodeZf.getData();
                                    SaveCommand.setAttentionZfList(attentionZfData);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (attentionZfData.size() == 0) {
                                                qBadgeView3.hide(true);
                                            } else {
                                                qBadgeView3
                                                        .setGravityOffset(42, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(2))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(attentionZfData.size());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {
            }
        }, params);
    }

    /**
     * Re-requests all three categories whenever the activity resumes. This refreshes the badge
     * counts and the lists in SaveCommand, while the fragments themselves are not recreated.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData("1");
        requestData("2");
        requestData("3");
    }
}
