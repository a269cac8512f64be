package tmpcommviews;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.rent.zona.commponent.dlg.ActionSheet;
import com.rent.zona.commponent.dlg.CommonDialog;
import com.rent.zona.commponent.pickerwheel.TimePickerDialog;
import com.rent.zona.commponent.pickerwheel.data.Type;
import com.rent.zona.commponent.popup.*;
import com.rent.zona.commponent.views.*;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpCommviewsSmokeTest {
    @Test
    public void smoke() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(com.example.zona.besthouse.R.style.AppTheme);
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        AppTitleBar bar = new AppTitleBar(a);
        root.addView(bar);
        bar.setTitle("t");
        bar.setRightBar("所有", v -> {});
        assertTrue(bar.getRightBar() instanceof TextView);
        bar.setRightBar("今天");
        assertEquals("今天", ((TextView) bar.getRightBar()).getText().toString());
        final boolean[] backed = {false};
        bar.setBackListener(new AppTitleBar.BackListener() { public boolean back() { backed[0] = true; return false; } });
        bar.findViewById(com.rent.zona.commponent.R.id.commponent_title_back).performClick();
        assertTrue(backed[0]);
        assertFalse(a.isFinishing());
        bar.setBackListener(() -> true);
        bar.findViewById(com.rent.zona.commponent.R.id.commponent_title_back).performClick();
        assertTrue(a.isFinishing());

        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        b.setTheme(com.example.zona.besthouse.R.style.AppTheme);
        new ClearableEditText(b); new CommonButton(b).setEnableColor(0xffcff0f9); new CommonEmptyView(b);
        CommonListItemView civ = new CommonListItemView(b); civ.setLeftText("x");
        assertNotNull(civ.findViewById(com.example.zona.besthouse.R.id.view_right_icon));
        CompletedView cv = new CompletedView(b); cv.setTextUnit("万"); cv.setProgress(15000);

        final int[] which = {-9};
        ActionSheet sheet = new ActionSheet(b, null, Arrays.asList("拍照", "相册"), (d, w) -> which[0] = w);
        sheet.show();
        ViewGroup items = sheet.findViewById(com.rent.zona.commponent.R.id.commponent_sheet_items);
        items.getChildAt(1).performClick();
        assertEquals(1, which[0]);

        CommonDialog cd = new CommonDialog(b);
        cd.setTitle("添加"); cd.setHintEditText("h"); cd.setCancelBtnVisible(true);
        final boolean[] ok = {false};
        cd.setOkBtn("确定", v -> ok[0] = true);
        cd.show();
        cd.findViewById(com.rent.zona.commponent.R.id.commponent_dialog_ok).performClick();
        assertTrue(ok[0]); assertFalse(cd.isShowing());

        final long[] ms = {0};
        TimePickerDialog tp = new TimePickerDialog.Builder(b).setType(Type.YEAR_MONTH_DAY_HOURS).setWheelItemTextSize(13).setCallBack((d, m) -> ms[0] = m).build();
        tp.setTitle("x"); tp.show();
        tp.findViewById(com.rent.zona.commponent.R.id.commponent_picker_ok).performClick();
        assertEquals(0, ms[0] % 3600000L);
        assertTrue(Math.abs(ms[0] - System.currentTimeMillis()) < 3600000L);

        ConditionSinglePopup sp = new ConditionSinglePopup(b, -1, -1);
        List<StrConditionBean> l = new ArrayList<>(); l.add(new StrConditionBean("所有")); l.add(new StrConditionBean("今天"));
        sp.setDataSource(l);
        final String[] got = {null};
        sp.setCallBack(bean -> got[0] = bean.getShowCondition());
        PopupUtil.showPopup(b, sp, bar.getRootView().findViewById(android.R.id.content), 0, 0);
        ShadowLooper.idleMainLooper();
        ListView lv = sp.getContentView().findViewById(com.rent.zona.commponent.R.id.commponent_condition_list);
        lv.performItemClick(null, 1, 1);
        assertEquals("今天", got[0]);

        ConditionThreeColPopup tc = new ConditionThreeColPopup(b, -1, 500);
        StrConditionBean area = new StrConditionBean("区域");
        StrConditionBean d1 = new StrConditionBean("渝北");
        d1.setSubitems(Arrays.asList(new StrConditionBean("两路"), new StrConditionBean("回兴")));
        ArrayList sub = new ArrayList(); sub.add(d1); area.setSubitems(sub);
        ArrayList<Object> src = new ArrayList<>(); src.add(area);
        tc.setDataSource(src); tc.setTitle("选择地区");
        final String[] r3 = {null};
        tc.setCallBack((c1, c2, c3) -> r3[0] = c1.getShowCondition() + c2.getShowCondition() + c3.getShowCondition());
        tc.setHeight(-1); tc.setClippingEnabled(false);
        tc.showAtLocation(b.findViewById(android.R.id.content), 80, 0, 0);
        ListView[] cols = {tc.getContentView().findViewById(com.rent.zona.commponent.R.id.commponent_three_col1), tc.getContentView().findViewById(com.rent.zona.commponent.R.id.commponent_three_col2), tc.getContentView().findViewById(com.rent.zona.commponent.R.id.commponent_three_col3)};
        cols[0].performItemClick(null, 0, 0); cols[1].performItemClick(null, 0, 0); cols[2].performItemClick(null, 1, 1);
        assertEquals("区域渝北回兴", r3[0]);

        SuspensionWindow sw = new SuspensionWindow(b);
        assertFalse(sw.isDisplay()); sw.hidePopupWindow();
        sw.createWindow(0, 0, -1, -1);
        sw.setView(com.rent.zona.commponent.R.layout.commponent_dialog_common);
        sw.PopupWindow(); assertTrue(sw.isDisplay()); sw.hidePopupWindow(); assertFalse(sw.isDisplay());

        AlertDialogWait.showWait(b, "加载中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Thread t = new Thread(AlertDialogWait::dismiss); t.start(); t.join();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        com.rent.zona.commponent.ui.LookPicActivity.launch(b, 1, new ArrayList<Object>(Arrays.asList("a.jpg", "", "c.jpg")));
        android.content.Intent in = org.robolectric.Shadows.shadowOf(b).getNextStartedActivity();
        com.rent.zona.commponent.ui.LookPicActivity lp = Robolectric.buildActivity(com.rent.zona.commponent.ui.LookPicActivity.class, in).setup().get();
        assertEquals("2/3", ((TextView) lp.findViewById(com.rent.zona.commponent.R.id.commponent_look_pic_index)).getText().toString());

        androidx.recyclerview.widget.RecyclerView rv = new EmptyRecyclerView(b);
        rv.addItemDecoration(new UniversalItemDecoration() { public Decoration getItemOffsets(int p) { ColorDecoration c = new ColorDecoration(); c.bottom = 1; c.decorationColor = 0xff000000; return p == 0 ? null : c; } });
    }
}
