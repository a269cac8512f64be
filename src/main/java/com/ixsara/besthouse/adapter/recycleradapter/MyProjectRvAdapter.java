/*
 * Fills one row of the user's project list from a project data bean. Name, address, property type,
 * sale status and renovation go straight into text views. The row also gets a commission-scheme
 * summary, a formatted price in a fixed color, the built area with a square-metre suffix, and a
 * photo loaded from the image URL prefix plus the bean's photo path.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;
import android.graphics.Color;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public class MyProjectRvAdapter extends BaseRecycleAdapter<MyProjectInfo.DataBean> {

    public MyProjectRvAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        MyProjectInfo.DataBean bean = (MyProjectInfo.DataBean)item;
        holder.setText(R.id.houseName_textView,bean.getTitle());                            //楼盘名
        holder.setText(R.id.houseAddress_textView,bean.getSubtitle());                      //地址
        holder.setText(R.id.houseType_textView,bean.getPropertyType());                     //物业类型
        holder.setText(R.id.isSeal_textView,bean.getSaleStatus());                          //销售状态
        holder.setText(R.id.renovation_textView,bean.getRenovate());                        //装修情况
        //取第一个方案名字
        if(bean.getCommission().size()>0){
            // With at least one scheme, the label shows the first scheme's name followed by the
            // separate commission count, e.g. name A and count 3 give A(3套方案).
            holder.setText(R.id.commissionScheme_textView,
                    bean.getCommission().get(0).getName()+"("+
                            bean.getCommissionCount()+ "套方案"+")");
        }

        // An empty scheme list shows only the count in parentheses, e.g. count 2 gives (2种方案); the
        // two size checks exclude each other, so one branch sets the label.
        if (bean.getCommission().size()==0) {
            holder.setText(R.id.commissionScheme_textView,
                    "("+ bean.getCommissionCount()+ "种方案"+")");
        }
        // The price text comes from CommonManager.priceHanding with 1 as its second argument, and
        // the color is set on every bind so a recycled row never keeps an older color.
        holder.setText(R.id.housePrice_textView, CommonManager.priceHanding(bean.getPrice(),1));                        //价格
        holder.setTextColor(R.id.housePrice_textView, Color.rgb(248,113,48));               //价格字体颜色
        // String.valueOf turns the area into text before the prefix and the ㎡ unit are attached.
        holder.setText(R.id.houseArea_textView,"建面 "+String.valueOf(bean.getHouseArea())+"㎡"); //面积
        holder.setGlideImageView(R.id.imgUrl_imageView, Config.imgUrl+bean.getPhoto());      //图片地址
    }

}
