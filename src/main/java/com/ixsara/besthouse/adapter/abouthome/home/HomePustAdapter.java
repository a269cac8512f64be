/*
 * Binds each list item, which is itself a list of one to three news entries, into a single row.
 * The first entry supplies the image and the main title. The second and third entries, when
 * present, fill two extra text lines, and each line is shown together with its companion view or
 * hidden with it. Every shown part gets a click listener that opens NewBaseHouseNewsActivity with
 * the entry id under "key" and the adapter's current type under "type". These listeners replace
 * the toast listeners that the holder constructor installs.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.home.HomeFyNewsResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

@Deprecated
public class HomePustAdapter extends BaseRecyclerViewAdapter<List<HomeFyNewsResultCode.HomeFyNewsCommand>> {
    /**
     * Holds only the last created holder, overwritten on every onCreateViewHolder call.
     */
    private HomePustViewHolder homeViewHolder;

    /**
     * Returns the value that is sent as the "type" extra with each click.
     */
    public int getType() {
        return type;
    }

    /**
     * The click listeners read this field at click time, not bind time, so changing it later
     * affects clicks on rows that are already bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at 0 until setType is called.
     */
    private int type;
    public HomePustAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.tem_home_bottom,parent,false);
        homeViewHolder=new HomePustViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomePustViewHolder homePustViewHolder = (HomePustViewHolder) holder;
        List<HomeFyNewsResultCode.HomeFyNewsCommand> homeFyNewsCommands = mData.get(position);

        // Only sizes 1, 2 and 3 update the row. Any other size, including an empty list or four
        // entries, falls to default and leaves the row's views, texts and listeners as they were
        // from its previous bind.
        switch (homeFyNewsCommands.size()) {
            case 3:
                // The first entry drives the image and title; the second and third supply the two
                // extra text lines.
                HomeFyNewsResultCode.HomeFyNewsCommand resultCode = homeFyNewsCommands.get(0);
                final HomeFyNewsResultCode.HomeFyNewsCommand homeFyNewsCommand = homeFyNewsCommands.get(1);
                final HomeFyNewsResultCode.HomeFyNewsCommand homeFyNewsCommand1 = homeFyNewsCommands.get(2);


                String imgUrl = resultCode.getThumb_img();
                String title = resultCode.getTitle();
                String title1 = homeFyNewsCommand.getTitle();
                String title2 = homeFyNewsCommand1.getTitle();
                homePustViewHolder.title_tv.setText(title);
                // Both extra lines and their companion views are made visible again, because a
                // recycled row may have had them hidden by an earlier one- or two-entry bind.
                homePustViewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                homePustViewHolder.view1.setVisibility(View.VISIBLE);
                homePustViewHolder.homeRecyclerViewTextView2.setVisibility(View.VISIBLE);
                homePustViewHolder.view2.setVisibility(View.VISIBLE);
                homePustViewHolder.homeRecyclerViewTextView1.setText(title1);
                homePustViewHolder.homeRecyclerViewTextView2.setText(title2);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + imgUrl, homePustViewHolder.homeRecyclerViewImageView);

                // The anonymous listener below captures this final reference to the first entry.
                final HomeFyNewsResultCode.HomeFyNewsCommand finalResultCode = resultCode;
                // Replaces the toast listener set in the holder constructor. Each click builds a
                // fresh Intent from the captured entry.
                homePustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        // The id of the tapped entry goes under "key", and the adapter's type
                        // field, read now, goes under "type".
                        intentBundle.putInt("key", finalResultCode.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        // The same bundle is attached as extras and also passed as the
                        // startActivity options argument.
                        mContext.startActivity(intent, intentBundle);
                    }
                });
                homePustViewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        intentBundle.putInt("key", homeFyNewsCommand.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        mContext.startActivity(intent, intentBundle);
                    }
                });
                homePustViewHolder.homeRecyclerViewTextView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        intentBundle.putInt("key", homeFyNewsCommand1.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        mContext.startActivity(intent, intentBundle);
                    }
                });

                break;
            // With two entries, the second one fills only the first extra line; the second line
            // and its companion view are hidden below.
            case 2:
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNewsCommand5 = homeFyNewsCommands.get(0);
                final HomeFyNewsResultCode.HomeFyNewsCommand homeFyNewsCommand6 = homeFyNewsCommands.get(1);

                String imgUrl5 = homeFyNewsCommand5.getThumb_img();
                String title5 = homeFyNewsCommand5.getTitle();
                String title6 = homeFyNewsCommand6.getTitle();
                homePustViewHolder.title_tv.setText(title5);
                homePustViewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                homePustViewHolder.view1.setVisibility(View.VISIBLE);
                homePustViewHolder.homeRecyclerViewTextView1.setText(title6);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + imgUrl5, homePustViewHolder.homeRecyclerViewImageView);

                final HomeFyNewsResultCode.HomeFyNewsCommand finalResultCode5 = homeFyNewsCommand5;

                homePustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        intentBundle.putInt("key", finalResultCode5.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        mContext.startActivity(intent, intentBundle);
                    }
                });
                homePustViewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        intentBundle.putInt("key", homeFyNewsCommand6.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        mContext.startActivity(intent, intentBundle);
                    }
                });

                // These are hidden after binding, so a row reused from a three-entry bind does not
                // keep showing the stale third title.
                homePustViewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                homePustViewHolder.view2.setVisibility(View.GONE);
                break;
            // With one entry, only the image and title are filled and both extra lines are hidden;
            // the image is the only part whose listener is replaced.
            case 1:
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNewsCommand2 = homeFyNewsCommands.get(0);
                final HomeFyNewsResultCode.HomeFyNewsCommand finalHomeFyNewsCommand2 = homeFyNewsCommand2;
                String imgUrl2 = homeFyNewsCommand2.getThumb_img();
                String title3 = homeFyNewsCommand2.getTitle();
                homePustViewHolder.title_tv.setText(title3);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + imgUrl2, homePustViewHolder.homeRecyclerViewImageView);

                homePustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //房贴资讯详情
                        Intent intent = new Intent(mContext, NewBaseHouseNewsActivity.class);
                        Bundle intentBundle = new Bundle();
                        intentBundle.putInt("key", finalHomeFyNewsCommand2.getId());
                        intentBundle.putInt("type",type);
                        intent.putExtras(intentBundle);
                        mContext.startActivity(intent, intentBundle);
                    }
                });
                // The hidden lines keep whatever click listener they had before, but a GONE view
                // receives no taps.
                homePustViewHolder.homeRecyclerViewTextView1.setVisibility(View.GONE);
                homePustViewHolder.view1.setVisibility(View.GONE);

                homePustViewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                homePustViewHolder.view2.setVisibility(View.GONE);
                break;
            // Nothing is done here, so the row keeps its earlier content.
            default:

                break;

        }

    }
    /**
     * Caches the row's views and installs default toast listeners. Each of these listeners stays
     * in effect only until onBindViewHolder sets a news listener on the same view.
     */
    class HomePustViewHolder extends BaseViewHolder{
        private TextView homeRecyclerViewTextView1;
        private TextView homeRecyclerViewTextView2;
        private ImageView homeRecyclerViewImageView;
        private TextView title_tv;
        private View view1;
        private View view2;
        public HomePustViewHolder(View itemView) {
            super(itemView);

            homeRecyclerViewTextView1 = itemView.findViewById(R.id.home_recyclerView_textView1);
            homeRecyclerViewTextView2 = itemView.findViewById(R.id.home_recyclerView_textView2);
            homeRecyclerViewImageView = itemView.findViewById(R.id.home_recyclerView_imageView1);
            title_tv=itemView.findViewById(R.id.title_tv);
            view1=itemView.findViewById(R.id.view1);
            view2=itemView.findViewById(R.id.view2);

            // These listeners show the short texts "iv", "1" and "2". Binding overwrites them for
            // every view it shows.
            homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast(mContext,"iv");
                }
            });
            homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          ToastUtil.showToast(mContext,"1");

                      }
                  });
            homeRecyclerViewTextView2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          ToastUtil.showToast(mContext,"2");

                      }
                  });

        }
    }

}
