/*
 * Collects a customer report for a new-house building and posts it to the server. The building id
 * comes from the launching extras or from PropertySelectActivity, the visit time from a picker,
 * and the customer's name and phone are typed or picked from the contacts app; the agent's own
 * name and phone are prefilled from the stored user. Listeners and result callbacks write the
 * shared fields ID, timeString, phoneNumber and customerGender, and the confirm button reads them
 * all at once. init and initWidget use the views bound in initView, so the binding has to happen
 * first.
 */
package com.ixsara.besthouse.ui.custom;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.BulidingHouse;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.PropertySelectActivity;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 填写报备客户信息
 */
@ViewInjectLayout(R.layout.activity_report_customer)
public class ReportCustomerActivity extends BaseHouseActivity {

    private FrameLayout backFrameLayout;
    private LinearLayout report_choose_house_linear, report_time_linear;
    private TextView report_customer_textView, choose_building_textView, seeing_time_textView;
    private EditText customer_phone_et, customer_name_editText, seeingName_et, seeingNumber_et;
    private Button sure_bt;
    private CheckBox yincang_phone_cb;
    private RadioGroup gender_rg;
    /**
     * Built once by initCustomTimePicker from init, then only shown and dismissed; reopening it
     * reuses the same instance.
     */
    private TimePickerView pvCustomTime;
    private Toolbar toolbar;

    /**
     * ID is the building id kept as a string and later parsed to an int for the request; title is
     * only used to prefill the building label.
     */
    private String ID, title;
    private int phoneStatus;//是否显示隐藏电话：   1:显示 2:不显示
    /**
     * timeString holds epoch seconds as text, phoneNumber the unmasked customer number, and
     * customerGender the label text of the checked radio button; each stays null until its source
     * sets it.
     */
    private String timeString, phoneNumber, customerGender;

    /**
     * Request codes used to tell the building picker result apart from the contact picker result
     * in onActivityResult.
     */
    private static final int CHOOSE_HOUSE_CODE = 0;
    private static final int OPEN_CONTACT_CODE = 1;

    @Override
    public void initView() {
        // Each view is looked up by id through the base class helper and cast to the type the
        // layout is expected to provide.
        toolbar = (Toolbar) $(R.id.toolbar);
        report_choose_house_linear = (LinearLayout) $(R.id.report_choose_house_linear);
        report_time_linear = (LinearLayout) $(R.id.report_time_linear);
        report_customer_textView = (TextView) $(R.id.report_customer_textView);
        customer_phone_et = (EditText) $(R.id.customer_phone_et);
        customer_name_editText = (EditText) $(R.id.customer_name_editText);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        yincang_phone_cb = (CheckBox) $(R.id.yincang_phone_cb);
        choose_building_textView = (TextView) $(R.id.choose_building_textView);
        seeing_time_textView = (TextView) $(R.id.seeing_time_textView);
        sure_bt = (Button) $(R.id.sure_bt);
        gender_rg = (RadioGroup) $(R.id.gender_rg);
        seeingName_et = (EditText) $(R.id.seeingName_et);
        seeingNumber_et = (EditText) $(R.id.seeingNumber_et);
    }

    @Override
    public void init() {
        // The picker is built before any extras are read, so it exists before a click on the time
        // row can show it.
        ToolbarHelper.addMiddleTitle(context, "报备客户", toolbar);
        initCustomTimePicker();
        // Extras are optional; without them ID and title stay null and phoneStatus stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ID = bundle.getString("key");
            phoneStatus = bundle.getInt("phoneStatus");
            title = bundle.getString("title");
        }
        if (!StringUtil.isEmpty(title)) {
            choose_building_textView.setText(title);
        }
        // Only 1 shows the hide-number checkbox; 2, the default 0 and any other value all hide it.
        if (phoneStatus == 1) {
            yincang_phone_cb.setVisibility(View.VISIBLE);
        } else if (phoneStatus == 2) {
            yincang_phone_cb.setVisibility(View.GONE);
        } else {
            yincang_phone_cb.setVisibility(View.GONE);
        }
        // The partner fields default to the logged-in user's name and phone but stay editable, and
        // submit reads whatever they hold.
        UserEntity entity = ParamsManager.getInstance().getUser();
        seeingName_et.setText(entity.getName());
        seeingNumber_et.setText(entity.getPhone());
    }


    @Override
    public void initWidget() {
        report_choose_house_linear.setOnClickListener(this);
        report_time_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        // Masking needs an 11-character number in the field; otherwise only a toast is shown and
        // the field is left as it is.
        yincang_phone_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (customer_phone_et.getText().length() != 11) {
                    ToastUtil.showToast(context, "请输入正确的手机号码!");
                } else {
                    // phoneNumber is taken from the field whenever it holds 11 unmasked
                    // characters. Masking overwrites the field, so this field keeps the
                    // unmasked number for unmasking and for submit.
                    if (!customer_phone_et.getText().toString().contains("*"))
                        phoneNumber = customer_phone_et.getText().toString().trim();
                    if (isChecked) {
                        yincang_phone_cb.setSelected(true);
                        // 设置手机号码显示方式为中间4位带*号，其他的无变化
                        String temSrc = phoneNumber.substring(0, 3);
                        StringBuilder sb = new StringBuilder(temSrc);
                        sb.append("****").append(phoneNumber.substring(7, 11));
                        // 设置电话以后无需再改变phoneNumber字段的值
                        customer_phone_et.setText(sb.toString());
                    } else {
                        // Unchecking writes the saved unmasked number back into the field.
                        yincang_phone_cb.setSelected(false);
                        customer_phone_et.setText(phoneNumber);
                    }
                }
            }
        });
        gender_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The gender is taken from the checked button's visible label, so the value sent
                // as sex is that display text.
                RadioButton radioButton = (RadioButton) findViewById(gender_rg.getCheckedRadioButtonId());
                customerGender = radioButton.getText().toString();
            }
        });
    }


    @Override
    public void widgetClick(View v) {
        // Clicks arrive here through the listeners set in initWidget.
        switch (v.getId()) {
            case R.id.back_frameLayout:
                SoftKeyboardUtil.closeKeyboard(this);
                finish();
                break;
            case R.id.report_choose_house_linear:
                // The result returns to onActivityResult under CHOOSE_HOUSE_CODE and sets both ID
                // and the building label.
                Intent intent = new Intent(context, PropertySelectActivity.class);
                intent.putExtra("type", "newHouse");
                startActivityForResult(intent, CHOOSE_HOUSE_CODE);
                break;
            case R.id.report_time_linear:
                // Picking a time fills both the visible label and timeString through the picker's
                // select callback.
                pvCustomTime.show();
                break;
            case R.id.report_customer_textView:
                // The contact picker is opened only once the permissions are granted; on denial
                // nothing happens.
                MPermissionUtils.requestPermissionsResult(this, 0, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                startActivityForResult(intent, OPEN_CONTACT_CODE);
                            }

                            @Override
                            public void onPermissionDenied() {

                            }
                        });


                break;
            case R.id.sure_bt:
                // Checks run in a fixed order (building, time, name, phone, gender) and the first
                // failure shows a toast and stops the submit.
                String houseName = choose_building_textView.getText().toString().trim();
                // The label still showing its placeholder text counts as no building chosen.
                if (StringUtil.isEmpty(houseName) || houseName.equals("选择楼盘")) {
                    ToastUtil.showToast(context, "请选择你要报备的楼盘");
                    return;
                }
                if (StringUtil.isEmpty(timeString) || timeString.equals("预计带看时间")) {
                    ToastUtil.showToast(context, "请选择带看时间");
                    return;
                }
                String name = customer_name_editText.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(context, "请输入客户姓名");
                    return;
                }
                String tel = customer_phone_et.getText().toString().trim();

                // The pattern is 1, then a digit from 3 to 9, then nine characters that are digits
                // or asterisks, so both a plain number and its masked form pass.
                if (StringUtil.isEmpty(tel) || !tel.matches("^1[3-9][0-9*]{9}$")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    return;
                }
                // A masked field is swapped for the saved unmasked number, so the request carries
                // the real digits while status tells the server whether to hide them.
                if (!StringUtil.isEmpty(phoneNumber) && tel.contains("*")) {
                    tel = phoneNumber;
                }
                if (StringUtil.isEmpty(customerGender)) {
                    ToastUtil.showToast(context, "请选择客户性别");
                    return;
                }

                // The checkbox state, not the field text, decides status: checked sends 1 and
                // unchecked sends 0.
                String isLock = "0";//1:是锁  0：不锁
                if (yincang_phone_cb.isChecked()) {
                    isLock = "1";
                }
                String partner_name = seeingName_et.getText().toString().trim();
                String partner_phone = seeingNumber_et.getText().toString().trim();

                // The signature is computed over these parameters, so its key set has to match the
                // values sent alongside it.
                HashMap<String, String> params = new HashMap<>();
                params.put("appid", Config.appid);
                params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                params.put("type", "1");
                // ID comes from the "key" extra or from the building picked in PropertySelectActivity.
                params.put("newHouseId", "" + ID);
                params.put("customer_name", name);
                params.put("customer_tel", tel);
                params.put("status", isLock);
                params.put("sex", customerGender);
                params.put("look_time", timeString);
                params.put("part_name", partner_name);
                params.put("part_tel", partner_phone);
                String sign = CommonManager.getSign(params);
                SimpleArrayMap simpleArrayMap = new SimpleArrayMap();
                simpleArrayMap.put("appid", Config.appid);
                simpleArrayMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                simpleArrayMap.put("type", "1");
                simpleArrayMap.put("newHouseId", "" + ID);
                simpleArrayMap.put("customer_name", name);
                simpleArrayMap.put("customer_tel", tel);
                simpleArrayMap.put("status", isLock);
                simpleArrayMap.put("sex", customerGender);
                simpleArrayMap.put("look_time", timeString);
                simpleArrayMap.put("part_name", partner_name);
                simpleArrayMap.put("part_tel", partner_phone);
                simpleArrayMap.put("sign", sign);
                // The wait dialog stays up until one of the two subscriber callbacks dismisses it.
                AlertDialogWait.showWait(context, R.layout.activity_loading);
                int newHouseId = 0;
                int status = 0;
                try {
                    // A null or non-numeric ID makes valueOf throw, and newHouseId then goes out
                    // as 0.
                    newHouseId = Integer.valueOf(ID);
                    status = Integer.valueOf(isLock);
                } catch (Exception e) {
                    // 解析失败时状态按 0 提交
                }
                // The call runs on the io scheduler and its result is handled on the main thread;
                // registering it through addDisposable hands the subscription to the base class.
                addDisposable(CommonServiceFactory.getInstance().fastJsonService().NewPropertyPreparation(
                        ParamsManager.getInstance().getUser().getUser_id(),
                        newHouseId,
                        name,
                        tel,
                        status,
                        customerGender,
                        timeString,
                        partner_name,
                        partner_phone,
                        1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TResponse<ArrayList<BulidingHouse>>>() {
                            @Override
                            public void accept(TResponse<ArrayList<BulidingHouse>> response) throws Exception {
                                AlertDialogWait.dismiss();
                                // A response that is not a success only closes the dialog, with no
                                // message shown.
                                if (response.isSuccess()) {
                                    ToastUtil.showToast(context, response.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The error handler also posts its work to the UI thread before
                                // touching the dialog and the toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogWait.dismiss();
                                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                                    }
                                });
                            }
                        }));

                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the fields and ID unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case CHOOSE_HOUSE_CODE:
                        if (data == null) return;
                        String infoName = data.getStringExtra("infoName");
                        // The entity extra is a JSON string; its id field replaces ID, and the
                        // name extra becomes the visible building label.
                        ID = com.alibaba.fastjson.JSON.parseObject(data.getStringExtra("entity")).getString("id");
                        choose_building_textView.setText(infoName);
                        break;
                    case OPEN_CONTACT_CODE:
                        if (data == null) return;
                        Uri uri = data.getData();
                        String[] contacts = null;
                        try {
                            // Any exception thrown while reading the picked contact ends here as a
                            // toast, leaving the name and phone fields untouched.
                            contacts = getPhoneContacts(uri);
                        } catch (Exception e) {
                            ToastUtil.showToast(context, "当前选中的行数据不完整，请重新选择");
                            return;
                        }
                        // Name and number are written as raw text, so a picked number may contain
                        // spaces or dashes that the submit pattern then rejects.
                        customer_name_editText.setText(contacts[0]);
                        customer_phone_et.setText(contacts[1]);
                        break;
                }
                break;
        }
    }


    /**
     * 通过URI获取联系人
     */
    public String[] getPhoneContacts(Uri uri) {
        // Slot 0 gets the contact's display name and slot 1 its first phone number; slot 1 stays
        // null when the phone query returns no cursor.
        String[] contacts = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                // The picked URI points at one contact, so only the first row is read.
                cursor.moveToFirst();
                //取得联系人姓名
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contacts[0] = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Phone numbers live in a separate table, which is queried by contact id; when a
                // contact has several numbers, only the first row returned is used.
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + "=" + ContactId, null, null);
                if (phone != null) {
                    try {
                        phone.moveToFirst();
                        contacts[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    } finally {
                        // Both cursors are closed in finally blocks, so they are released even
                        // when a read throws.
                        phone.close();
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            // A null cursor gives a null array rather than an exception.
            return null;
        }
        return contacts;
    }


    private void initCustomTimePicker() {
        // The initial selection is the current moment, and the two calendars bound how far the
        // wheels can scroll.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 6, 28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2028, 6, 28);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                seeing_time_textView.setText(getTime(date));
                try {
                    // The text shown in the label is parsed back to epoch seconds, so the stored
                    // time always falls on a whole hour.
                    timeString = dateToStamp(getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.report_choose_time_pickerview, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel values before the
                                // dialog closes; cancel only closes it, leaving the earlier time
                                // in place.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Minutes are the literal text 00, so a selection at 14:37 shows as 14:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:00");
        return format.format(date);
    }

    /**
     * The string is parsed in the device's default time zone and the milliseconds are divided by
     * 1000, so 1500000000000 ms becomes "1500000000".
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts / 1000);
        return res;
    }

}
