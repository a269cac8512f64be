/*
 * Lets the user pick a loan ratio and a loan term from wheel pickers, and opens the business loan
 * screen. initView fills the view fields, initWidget registers the activity on four rows, and
 * widgetClick either finishes, starts the business loan screen or builds a fresh full-screen popup
 * from the loan_taio layout. Both popups share that layout and the suspensionWindow field. Each
 * picker keeps its current choice in a field, and its confirm button writes that choice into the
 * matching text view.
 */
package com.ixsara.besthouse.activities.abouthome.taxationcount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_taxation_counting)
public class TaxationCountingActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;
    private RelativeLayout businessLoanRelativeLayout;
    private RelativeLayout loanTaioRelativeLayout;
    private RelativeLayout howYearsRelativeLayout;
    private TextView loanTaioTextView;
    private TextView howYearsTextView;
    private FrameLayout backFrameLayout;

    /**
     * 弹框
     */
    private SuspensionWindow suspensionWindow;
    /**
     * Current term choice; it is reset to the first entry each time the term popup opens and is
     * overwritten by each wheel selection.
     */
    private String howYears;
    /**
     * Current ratio choice; it is assigned only once the ratio popup has been opened, then
     * overwritten by each wheel selection.
     */
    private String chooseData;

    @Override
    public void widgetClick(View v) {
        // Dispatches on the clicked view's id; any id other than the four handled cases falls to
        // the empty default.
        int resId = v.getId();
        switch (resId) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.businessLoan_relativeLayout:
                activityTo(BusinessLoanActivityBase.class);
                break;
            case R.id.loanTaio_relativeLayout:
                // A new window is created on every click and stored in the shared field, so the
                // cancel, confirm and background listeners below read the field when clicked and
                // hide whichever window was opened last.
                suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View inflate = suspensionWindow.setView(R.layout.loan_taio);
                // 显示的数据
                final List<String> mOptionsItems = new ArrayList<>();
                // Entries run from 8.0 down to 3.0 in steps of 0.5, giving eleven items at indexes
                // 0 to 10.
                mOptionsItems.add("8.0");
                mOptionsItems.add("7.5");
                mOptionsItems.add("7.0");
                mOptionsItems.add("6.5");
                mOptionsItems.add("6.0");
                mOptionsItems.add("5.5");
                mOptionsItems.add("5.0");
                mOptionsItems.add("4.5");
                mOptionsItems.add("4.0");
                mOptionsItems.add("3.5");
                mOptionsItems.add("3.0");
                WheelView loanTaioWheelView = inflate.findViewById(R.id.loanTaio_wheelView);
                loanTaioWheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
                // The new wheel opens at its first entry, so confirming without scrolling picks it.
                chooseData = mOptionsItems.get(0);
                loanTaioWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The index is a position in mOptionsItems, e.g. index 3 gives "6.5"; each
                        // change is also shown as a toast.
                        chooseData = mOptionsItems.get(index);
                        ToastUtil.showToast(context,chooseData);
                    }
                });
                // With cycling off, the wheel stops at 8.0 and 3.0 instead of wrapping round.
                loanTaioWheelView.setCyclic(false);
                suspensionWindow.PopupWindow();
                inflate.findViewById(R.id.popup_cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });

                // 按钮的点击事件
                inflate.findViewById(R.id.popup_sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加载数据
                        ToastUtil.showToast(context,chooseData);
                        suspensionWindow.hidePopupWindow();
                        // Appends the unit, so picking 7.5 shows "7.5成" in the row.
                        loanTaioTextView.setText(chooseData + "成");
                    }
                });
                // Tapping the background closes the popup like cancel; chooseData keeps the last
                // scrolled value but is not written to the row.
                inflate.findViewById(R.id.popup_background_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            case R.id.howYears_relativeLayout:
                suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Reuses the ratio popup's layout and wheel id, with the term list as its data.
                View view = suspensionWindow.setView(R.layout.loan_taio);
                // 显示的数据
                final List<String> howYearsItems = new ArrayList<>();
                // Each label pairs years with monthly periods, the years times 12: 30 gives 360
                // and 27 gives 324.
                howYearsItems.add("30年（360期）");
                howYearsItems.add("29年（348期）");
                howYearsItems.add("28年（336期）");
                howYearsItems.add("27年（324期）");
                WheelView wheelView = view.findViewById(R.id.loanTaio_wheelView);
                int index = wheelView.getCurrentItem();
                wheelView.setAdapter(new ArrayWheelAdapter(howYearsItems));
                // Matches the wheel's opening entry, so confirming without scrolling stores the
                // 30-year label rather than a term left from an earlier popup.
                howYears = howYearsItems.get(0);
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index1) {
                        // index1 is a position in howYearsItems, e.g. 2 gives "28年（336期）".
                        howYears = howYearsItems.get(index1);
                        ToastUtil.showToast(context,howYears);
                    }
                });
                wheelView.setCyclic(false);
                suspensionWindow.PopupWindow();
                view.findViewById(R.id.popup_cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });

                // 按钮的点击事件
                view.findViewById(R.id.popup_sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加载数据
                        ToastUtil.showToast(context,howYears);
                        suspensionWindow.hidePopupWindow();
                        // Writes the chosen label unchanged; the empty-string concatenation only
                        // makes the argument a String.
                        howYearsTextView.setText(""+ howYears);
                    }
                });
                view.findViewById(R.id.popup_background_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            default:

                break;
        }
    }

    @Override
    public void initView() {
        // Fills every view field that init, initWidget and widgetClick use, so it has to run
        // before them.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        businessLoanRelativeLayout = (RelativeLayout) $(R.id.businessLoan_relativeLayout);
        loanTaioRelativeLayout = (RelativeLayout) $(R.id.loanTaio_relativeLayout);
        howYearsRelativeLayout = (RelativeLayout) $(R.id.howYears_relativeLayout);
        loanTaioTextView = (TextView) $(R.id.loanTaio_textView);
        howYearsTextView = (TextView) $(R.id.howYears_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "税费计算", toolbar);
        // Shows the current ratio choice, which stays unassigned until the ratio popup has been
        // opened.
        loanTaioTextView.setText(chooseData);
    }

    @Override
    public void initWidget() {
        // The activity itself is the listener for each of these four rows, whose ids match the
        // cases in widgetClick.
        businessLoanRelativeLayout.setOnClickListener(this);
        loanTaioRelativeLayout.setOnClickListener(this);
        howYearsRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
    }

}
