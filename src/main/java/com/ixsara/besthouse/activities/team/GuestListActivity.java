/*
 * Shows a paged list of team customers for the current user, filtered by a scope passed in the
 * launch intent and by a time range picked from a title-bar popup. onCreate sets up the title bar
 * and the popup. Picking a range stores it in timeType, relabels the title-bar button and starts a
 * refresh. refresh and loadMore, overridden from the base refresh class, both send one
 * teamCustomerList request with the user id, scope, range and a page offset. They hand the result
 * to onLoadSuccess or onLoadFailed, and each row opens the detail screen for the guest it is bound
 * to.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Guest;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionSinglePopup;
import com.rent.zona.commponent.popup.PopupUtil;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;
import java.util.List;

public class GuestListActivity extends RefreshRecycleViewActivity<Guest> {

    /**
     * Scope sent as the second request parameter; read from the "type" extra in onCreate, or 1
     * when the extra is absent.
     */
    int type;
    /**
     * Time range sent with each request: 0 for all, 1 today, 2 this week, 3 this month, matching
     * the popup's four labels; starts at 0 to agree with the initial "所有" button text.
     */
    int timeType = 0;

    ConditionSinglePopup conditionSinglePopup;

    /**
     * Starts the screen with the given scope stored under the "type" key that onCreate reads back.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, GuestListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        AppTitleBar appTitleBar = findViewById(R.id.titlebar);
        appTitleBar.setTitle("客源列表");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        // The popup is built once and reused each time the right-hand button is tapped; its
        // options are the four range labels in the order all, today, this week, this month.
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
                // Maps the chosen label back to timeType by exact string match, so these cases
                // must equal the labels added above; a label matching no case leaves timeType as
                // it was.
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
                // autoRefresh starts a refresh of the list, so the next request carries the
                // timeType just chosen.
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // Initial label "所有" is in step with timeType starting at 0; a tap shows the popup
        // anchored to the button with no offset.
        appTitleBar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupUtil.showPopup(GuestListActivity.this, conditionSinglePopup, view, 0, 0);
            }
        });
        TextView textView = (TextView) appTitleBar.getRightBar();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        // setCompoundDrawables draws nothing without bounds, so the clock icon first gets its
        // intrinsic size; it is then placed right of the text with a 5dp gap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new GuestAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is a load of page 0, which gives an offset of 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(final int page, int pageSize) {
        // The last two arguments are the page size and an offset of page times page size; with a
        // page size of 10, page 2 asks from offset 20. The response list is wrapped in the base
        // class's page DTO before onLoadSuccess, and any error goes to onLoadFailed.
        sendRequest(CommonServiceFactory.getInstance().commonService().teamCustomerList(ParamsManager.getInstance().getUser().getUser_id(), type, timeType,pageSize, page * pageSize),
                response -> {
                    PageListDto listDto = obtainPageListDto();
                    listDto.dataList = (ArrayList) response.data;
                    onLoadSuccess(listDto);
                }, e -> onLoadFailed(e));

    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                //第一个顶部增加10dp的偏移
                if (position == 0) {
                    decoration.top = DensityUtils.dip2px(GuestListActivity.this, 10);
                }
                // Every row gets 10dp below it, so rows sit 10dp apart and only the first needs
                // the extra top offset; the transparent color lets the gaps show the background.
                decoration.bottom = DensityUtils.dip2px(GuestListActivity.this, 10);
                //左右偏移15dp
                decoration.left = decoration.right = DensityUtils.dip2px(GuestListActivity.this, 15);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    /**
     * Binds each Guest to an item_activity_guest_list row.
     */
    private class GuestAdapter extends PullToRefreshRecycleAdapter<Guest> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(GuestListActivity.this).inflate(R.layout.item_activity_guest_list,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View itemView;
            int position;
            TextView nameTv;
            TextView phoneTv;
            TextView houseTitleTv;
            TextView levelTv;
            CommonButton newHouseLable;
            /**
             * Holds the guest from the latest bind, so a reused holder opens the guest it
             * currently shows.
             */
            Guest guest;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                this.nameTv = itemView.findViewById(R.id.name_tv);
                this.phoneTv = itemView.findViewById(R.id.phone_tv);
                this.houseTitleTv = itemView.findViewById(R.id.title_tv);
                this.levelTv = itemView.findViewById(R.id.level_tv);
                this.newHouseLable = itemView.findViewById(R.id.lable_tv);
                this.itemView = itemView;
            }

            public void bind(int position) {
                this.position = position;
                guest = getItem(position);
                // Name and sex share one line, joined by two spaces.
                nameTv.setText(guest.getName()+"  "+guest.getSex());
                phoneTv.setText(guest.getMobile());
                houseTitleTv.setText(guest.getHouseTitle());
                levelTv.setText(guest.getGrade());
                newHouseLable.setText(guest.getHouseType());
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen with the id of the bound guest.
                CustomerDetailActivity.launch(GuestListActivity.this, guest.getId());
            }
        }
    }
}
