/*
 * A two-level location filter shown as a full-width popup, with a parent list on the left and a
 * child list on the right, fed by one of two data sets (the qy tab or the dt tab). Row clicks
 * change only the pending strings, the positions and location, and the sure button copies them
 * into the committed fields before reporting them through SureCategory. Cancel reports through
 * CancelCategory, dismisses, and rolls both adapters back to the committed positions. Each child
 * list is indexed in parallel with its parent list, so qyChildList.get(i) holds the children of
 * qyList.get(i), and the same holds for dtChildList and dtList.
 */
package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.ChildAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.GroupAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class xfzzPop extends PopupWindow {
    private  ListView lvParent=null;
    private  ListView lvChild=null;
    private  GroupAdapter mGroupAdapter=null;
    private  ChildAdapter mChildAdapter=null;
    /**
     * Committed labels. They change only when the sure button copies the pending check strings
     * into them.
     */
    private String parentString="不限";
    private String childString="不限";
    /**
     * Static, so these values are shared by every instance and carry over from one popup to the
     * next. flag is 0 while the qy tab is active and 1 while the dt tab is active.
     */
    private static int parentPosition,childPosition,flag;
    /**
     * Pending labels. Row clicks change them, and tab switches and the clear button put them back
     * to "不限".
     */
    private  String checkParentString="不限";
    private  String checkChildString="不限";
    /**
     * The positions and the tab committed by the sure button. The cancel button rolls both
     * adapters back to these.
     */
    private static  int checkParentPosition,checkChildPosition,checkFlag;
    private int width;
    private SureCategory sureCategory;
    private CancelCategory cancelCategory;
    private List<String> qyList,dtList;
    /**
     * Must have one entry per qyList row, in the same order, because parent clicks index both
     * lists with the same position.
     */
    private List<AreaInfo.AreaBean> qyChildList;
    private List<SbwInfo.SbwBean> dtChildList;
    private Activity mActivity;
    private final TextView popFjQyTv;
    private final TextView popFjDtTv;
    private LinearLayout cancel_linear;
    private Button clear_btn, sure_btn;
    /**
     * Either "当前定位" or a "lng,lat" string taken from the last row that set it. Sure passes it on
     * unchanged.
     */
    private String location="当前定位";
    /**
     * Starts on the qy tab with the qy listeners attached. Only flag is reset here; the other
     * static positions keep the values left by earlier instances.
     */
    public xfzzPop(int width, List<String> qyList, List<AreaInfo.AreaBean> qyChildList, List<String> dtList, List<SbwInfo.SbwBean> dtChildList, Activity mActivity, SureCategory sureCategory, CancelCategory cancelCategory) {
        this.sureCategory = sureCategory;
        this.cancelCategory = cancelCategory;
        this.qyList=qyList;
        this.dtList=dtList;
        this.qyChildList=qyChildList;
        this.dtChildList=dtChildList;
        this.mActivity=mActivity;
        this.width = width;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_houselist_nearby, null);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(view);
        // The popup takes the full screen width from the display metrics, not the width argument.
        this.setWidth(dm.widthPixels);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.update();

        // PopupWindow needs a non-null background before outside touches and the back key can
        // dismiss it together with the outside-touchable and focusable flags set below.
        this.setBackgroundDrawable(getDrawable());

        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        view.setFocusableInTouchMode(true);

        popFjQyTv = (TextView) view.findViewById(R.id.pop_fj_qy_tv);
        popFjDtTv = (TextView) view.findViewById(R.id.pop_fj_dt_tv);
        clear_btn = (Button)view.findViewById(R.id.clear_btn);
        sure_btn = (Button)view.findViewById(R.id.sure_btn);
        cancel_linear = (LinearLayout) view.findViewById(R.id.cancel_linear);

        lvParent = (ListView) view.findViewById(R.id.pop_houselist_qy_lv1);
        mGroupAdapter = new GroupAdapter(mActivity, qyList);
        lvParent.setAdapter(mGroupAdapter);

        lvChild = (ListView) view.findViewById(R.id.pop_houselist_qy_lv2);
        mChildAdapter = new ChildAdapter(mActivity);
        lvChild.setAdapter(mChildAdapter);

        lvParent.setOnItemClickListener(parentItemClickListener);
        lvChild.setOnItemClickListener(childrenItemClickListener);
        popFjQyTv.setOnClickListener(qyOnClik);
        popFjDtTv.setOnClickListener(dtOnClik);
        clear_btn.setOnClickListener(clearOnClik);
        sure_btn.setOnClickListener(sureOnClik);
        cancel_linear.setOnClickListener(cancelOnClik);

        popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
        flag=0;


    }

    /**
     * An oval shape painted transparent, so nothing is visible; it exists only to give the window
     * a background.
     */
    private Drawable getDrawable(){
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    /**
     * Switches to the qy tab by building fresh adapters over qyList and putting back the qy row
     * listeners. All pending state returns to row 0 and "不限", while the committed positions stay
     * as they were.
     */
    private View.OnClickListener qyOnClik=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listeners are detached while the adapters are replaced, then attached again.
            lvParent.setOnItemClickListener(null);
            lvChild.setOnItemClickListener(null);
            mGroupAdapter=null;
            mChildAdapter=null;
            lvParent.setOnItemClickListener(parentItemClickListener);
            lvChild.setOnItemClickListener(childrenItemClickListener);
            popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
            popFjDtTv.setTextColor(mActivity.getResources().getColor(R.color.dark));
            // The new ChildAdapter gets no child data here, so the right list stays as the adapter
            // builds it until a parent row is clicked.
            mGroupAdapter = new GroupAdapter(mActivity,qyList);
            lvParent.setAdapter(mGroupAdapter);
            mChildAdapter = new ChildAdapter(mActivity);
            lvChild.setAdapter(mChildAdapter);
            mGroupAdapter.setSelectedPosition(0);
            checkParentString="不限";
            checkChildString="不限";
            location="当前定位";
            flag=0;
            parentPosition=0;
            childPosition=0;
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Mirror of the qy switch for the dt tab. It builds adapters over dtList, attaches the DT
     * listeners and sets flag to 1, so later child clicks read dtChildList.
     */
    private View.OnClickListener dtOnClik=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lvParent.setOnItemClickListener(null);
            lvChild.setOnItemClickListener(null);
            mGroupAdapter=null;
            mChildAdapter=null;
            mGroupAdapter = new GroupAdapter(mActivity,dtList);
            mChildAdapter = new ChildAdapter(mActivity);
            popFjDtTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
            popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.dark));
            lvParent.setAdapter(mGroupAdapter);
            lvChild.setAdapter(mChildAdapter);
            lvParent.setOnItemClickListener(DTparentItemClickListener);
            lvChild.setOnItemClickListener(DTchildrenItemClickListener);
            mGroupAdapter.setSelectedPosition(0);
            checkParentString="不限";
            checkChildString="不限";
            location="当前定位";
            flag=1;
            parentPosition=0;
            childPosition=0;
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Moves both highlights to row 0 and resets the pending labels and location without changing
     * tabs. parentPosition and childPosition keep their values, so a sure after clear commits
     * those positions with "不限" labels.
     */
    private View.OnClickListener clearOnClik=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            location="当前定位";
            mGroupAdapter.setSelectedPosition(0);
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.setSelectedPosition(0);
            // Requires the active tab's child list to be non-empty. The child list is refilled
            // from its first entry.
            List<String> list = new ArrayList<>();
            list.clear();
            if (flag==1){
                List<SbwInfo.SbwBean> dtSonArea=dtChildList.get(0).getSonArea();
                for (int i=0;i<dtSonArea.size();i++){
                    list.add(dtSonArea.get(i).getArea_name());
                }
            } else {
                List<AreaInfo.AreaBean> sonArea=qyChildList.get(0).getSonArea();
                for (int i=0;i<sonArea.size();i++){
                    list.add(sonArea.get(i).getShortname());
                }
            }
            mChildAdapter.setChildData(list);
            mChildAdapter.notifyDataSetChanged();
            checkParentString="不限";
            checkChildString="不限";
        }
    };
    /**
     * Order matters here. The callback gets the new committed labels before the positions and tab
     * are saved for a later cancel.
     */
    private View.OnClickListener sureOnClik=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            parentString=checkParentString;
            childString=checkChildString;
            // Reports flag as the last argument. flag follows the active tab.
            sureCategory.sureCategory(parentString,childString,location,flag);
            checkParentPosition=parentPosition;
            checkChildPosition=childPosition;
            checkFlag=flag;
            dismiss();
        }
    };
    private View.OnClickListener cancelOnClik=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restores the committed positions. The committed tab chooses which child data set the
            // right list is rebuilt from.
            cancelCategory.cancelCategory();
            // The popup is dismissed before the adapters are rolled back, so the restored
            // selection shows the next time the popup is shown.
            dismiss();
            // mGroupAdapter is whichever tab was last shown, but checkFlag alone decides which
            // child data is loaded below. checkParentPosition must be a valid index in that tab's
            // child list.
            mGroupAdapter.setSelectedPosition(checkParentPosition);
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.setSelectedPosition(checkChildPosition);
            switch (checkFlag){
                case 0:
                    List<AreaInfo.AreaBean> sonArea=qyChildList.get(checkParentPosition).getSonArea();
                    List<String> list = new ArrayList<>();
                    list.clear();
                    for (int i=0;i<sonArea.size();i++){
                        list.add(sonArea.get(i).getShortname());
                    }
                    mChildAdapter.setChildData(list);
                    break;
                case 1:
                    List<SbwInfo.SbwBean> sonArea1=dtChildList.get(checkParentPosition).getSonArea();
                    List<String> list1 = new ArrayList<>();
                    list1.clear();
                    for (int i=0;i<sonArea1.size();i++){
                        list1.add(sonArea1.get(i).getArea_name());
                    }
                    mChildAdapter.setChildData(list1);
                    break;
            }
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Handles a child-row click on the qy tab. The parent entry is found through the group
     * adapter's getPos(), and the row's short name becomes the pending child label.
     */
    private AdapterView.OnItemClickListener childrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            flag=0;
            childPosition=position;
            checkChildString=qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getShortname();
            // Row 0 leaves location alone. For example, after parent row 2 sets location from its
            // area, clicking child row 0 keeps that parent location, while child row 3 replaces it
            // with its own "lng,lat".
            if (position!=0){
                String lng=qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLng();
                String lat=qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLat();
                location=lng+","+lat;
            }
            mChildAdapter.setSelectedPosition(position);
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Handles a parent-row click on the qy tab. It sets the pending parent label and location,
     * refills the right list with that parent's children, and resets the child choice to row 0 and
     * "不限".
     */
    private AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            checkParentString = qyList.get(position);
            parentPosition=position;
            if (position!=0){
                // Searches the area data held by SaveCommand by short name. The loop does not stop
                // at a match, so the last matching entry wins, and with no match location keeps
                // its previous value.
                List<AreaInfo.AreaBean> areaBeans= SaveCommand.getAreaInfo().getData();
                for (int i=0;i<areaBeans.size();i++){
                    if (checkParentString.equals(areaBeans.get(i).getShortname())){
                        location=areaBeans.get(i).getLng()+","+areaBeans.get(i).getLat();
                    }
                }
            } else {
                location="当前定位";
            }
            // Assumes qyChildList has an entry at the same position as the clicked qyList row.
            List<AreaInfo.AreaBean> sonList = qyChildList.get(position).getSonArea();
            List<String> list = new ArrayList<>();
            list.clear();
            for (int i=0;i<sonList.size();i++){
                list.add(sonList.get(i).getShortname());
            }
            mChildAdapter.setChildData(list);
            mChildAdapter.setSelectedPosition(0);
            checkChildString="不限";
            mChildAdapter.notifyDataSetChanged();

            mGroupAdapter.setSelectedPosition(position);
            mGroupAdapter.notifyDataSetChanged();
            // Makes the child list visible when a parent row is chosen.
            lvChild.setVisibility(View.VISIBLE);
        }
    };

    /*点击*/
    private AdapterView.OnItemClickListener DTchildrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Handles a child-row click on the dt tab, using dtChildList and area_name. Row 0
            // keeps the location from the parent click, as on the qy tab.
            flag=1;
            childPosition=position;
            checkChildString=dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getArea_name();
            if (position!=0){
                String lng=dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLng();
                String lat=dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLat();
                location=lng+","+lat;
            }
            mChildAdapter.setSelectedPosition(position);
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Handles a parent-row click on the dt tab. It works like the qy parent click but takes
     * location straight from the children, without the SaveCommand lookup.
     */
    private AdapterView.OnItemClickListener DTparentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            parentPosition=position;
            checkParentString=dtList.get(position);
            List<SbwInfo.SbwBean> sonList=dtChildList.get(position).getSonArea();
            if (position!=0){
                // A non-zero parent takes the coordinates of its child at index 1, the first entry
                // after row 0, so such a parent needs at least two children.
                location=sonList.get(1).getLng()+","+sonList.get(1).getLat();
            } else {
                location="当前定位";
            }
            List<String> list = new ArrayList<>();
            list.clear();
            for (int i=0;i<sonList.size();i++){
                list.add(sonList.get(i).getArea_name());
            }
            mChildAdapter.setChildData(list);
            mChildAdapter.setSelectedPosition(0);
            checkChildString="不限";
            mChildAdapter.notifyDataSetChanged();

            mGroupAdapter.setSelectedPosition(position);
            mGroupAdapter.notifyDataSetChanged();
            lvChild.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Called from sure with the committed parent label, child label and location. The last
     * argument receives flag (0 for qy, 1 for dt), not a row position.
     */
    public interface SureCategory {
        void sureCategory(String paixuBig, String paixuTiao, String location ,int position);
    }
    /**
     * Notified from cancel just before the popup dismisses itself and rolls its selection back.
     */
    public interface CancelCategory {
        void cancelCategory();
    }

}
