/*
 * Screen that lists the current user's team members in pages, with keyword search, adding and
 * removing members. The base refresh activity calls refresh or loadMore, which send a userList
 * request built from the logged-in user id, the search text and page offsets, then pass the result
 * back through onLoadSuccess or onLoadFailed. Typing a search, clearing the box and deleting a
 * member all rerun the query by triggering the shared refresh layout. Tapping a row opens that
 * member's achievement screen, and long-pressing it offers to remove the member.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Member;
import com.ixsara.besthouse.activities.team.bean.MemberList;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.dlg.CommonDialog;
import com.rent.zona.commponent.utils.ActivityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * View fields are filled by ButterKnife.bind in onCreate; the searchEt text is read on every page
 * request.
 */
public class MemberActivity extends RefreshRecycleViewActivity<Member> {

    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PullToRefreshRecycleAdapter<Member> onCreateAdapter(Context context) {
        return new MemberAdapter();
    }

    @Override
    protected void refresh(int pageCount) {
        // A refresh is a load of page index 0, so the offset sent to the server is 0.
        loadMore(0, pageCount);
    }

    @Override
    protected void loadMore(int pageIndex, int pageCount) {

        String keyWord = searchEt.getText().toString().trim();
        // The offset sent is pageIndex * pageCount, so with 20 per page, page index 2 requests 20
        // users starting at offset 40.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                .userList(ParamsManager.getInstance().getUser().getUser_id(), keyWord, pageCount, pageIndex * pageCount), response -> {
            System.out.println("成功----》" + response.toString());
            MemberList dto = response.data;

            PageListDto pageListDto = obtainPageListDto();

            // 设置请求数据
            if (dto.getUserList()!=null){
                pageListDto.dataList = (ArrayList) dto.getUserList();
            }
            // The title shows the total member count from the response, which can differ from the
            // number of rows loaded so far.
            mAppTitleBar.setTitle("我的成员("+dto.getUserCount()+")");
            onLoadSuccess(pageListDto);
        }, e -> {
            System.out.println("失败----》");

            e.printStackTrace();
            onLoadFailed(e);
        });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int i) {
                ColorDecoration colorDecoration = new ColorDecoration();
                // Each row gets a 1-unit bottom gap painted with color 0.
                colorDecoration.bottom = 1;
                colorDecoration.decorationColor = 0;
                return colorDecoration;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this runs, so the listeners below must
        // be set after it.
        ButterKnife.bind(this);
        // Page size kept in the base class's per-page field.
        mCountPerPage = 20;

        // The back button just finishes the activity.
        mAppTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        mAppTitleBar.setTitle("我的成员");
        mAppTitleBar.setRightImageBar(com.rent.zona.commponent.R.drawable.title_add, view1 -> AddMemberActivity.launch(this));


        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled; other editor actions return false so
                // the default handling still applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    ActivityUtils.hideKeyBoard(MemberActivity.this);
                    // Triggers a pull-refresh, which reloads from page 0 with the current search
                    // text.
                    mSmartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box reloads the unfiltered list; other edits wait for the search
                // action.
                if (TextUtils.isEmpty(charSequence)){
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member;
    }

    /**
     * Adapter whose items come from the pages loaded by the base class; each row shows a member's
     * name and mobile number.
     */
    private class MemberAdapter extends PullToRefreshRecycleAdapter<Member>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(MemberActivity.this).inflate(R.layout.item_activity_member,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.bind(position);

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView faceIv;
            TextView nameTv;
            TextView phoneTv;
            View itemView;

            int position;
            Member member;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Row taps go to onClick, which uses the member from the most recent bind.
                itemView.setOnClickListener(this);
                nameTv = itemView.findViewById(R.id.name_tv);
                phoneTv = itemView.findViewById(R.id.phone_tv);
                faceIv = itemView.findViewById(R.id.face_iv);
                this.itemView = itemView;
            }

            public void bind(int position) {
                this.position = position;
                // The member is kept on the holder because holders are reused; both click handlers
                // act on whichever item was bound last.
                member = getItem(position);
                nameTv.setText(member.getName());
                phoneTv.setText(member.getMobile());
                // The long-click listener is replaced on every bind, so it always captures this
                // holder's current member.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        CommonDialog commonDialog = new CommonDialog(MemberActivity.this);
                        commonDialog.setTitle("确定注销该成员吗");
                        commonDialog.setOkBtn("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The progress indicator is dismissed in the success callback,
                                // after which the list is refreshed to drop the removed member.
                                showProgress("");

                                sendRequest(CommonServiceFactory.getInstance().commonService()
                                        .delUser(member.getSon_user_id()), response -> {
                                    dismissProgress();
                                    ToastUtil.showToast(MemberActivity.this,"注销成功");
                                    mSmartRefreshLayout.autoRefresh();
                                });
                            }
                        });
                        commonDialog.setCancelBtnVisible(true);
                        commonDialog.show();
                        return true;

                    }
                });
            }

            @Override
            public void onClick(View view) {
                // Opens the achievement screen for the member bound to this row.
                MemberAchievementActivity.launch(MemberActivity.this,member);
            }
        }
    }
}
