/*
 * Runs one form that either records a new customer or edits an existing one, choosing the mode by
 * whether the launching intent carried extras. initView stores those extras in bundle and resets
 * shared preference state, and init relies on that bundle, so initView must run first. init then
 * fills the form from the cached customer list when editing, or builds empty house-type choices
 * when adding. widgetClick handles the level popup, the contact picker, the preferences screen and
 * the submit. onActivityResult copies picked contact or preference data back into the fields. On
 * submit, those fields are validated, converted to codes, signed and posted.
 */
package com.ixsara.besthouse.ui.custom;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanEdit;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanWrite;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_add_customer)
public class AddCustomerActivityBase extends BaseHouseActivity {
    private static boolean isChecked;
    private FrameLayout backFrameLayout;
    /**
     * Name at index 0 and phone number at index 1 of the contact last picked, as returned by
     * getPhoneContacts.
     */
    private String[] contacts;
    private TextView report_customer_textView, customer_level_textView;
    private EditText customer_name_editText;
    private EditText customer_phone_et;
    private CheckBox yincang_phone_cb;
    private RecyclerView newHouseTypeRecyclerView;
    /**
     * The three house-type entries shown in the horizontal list; the submit scans their flags to
     * find the chosen type.
     */
    private List<HouseTypeEntity> secondHouseList3 = new ArrayList<>();
    private EditText info;
    private String remakesString = "";
    private LinearLayout want_linear;
    private ImageView yincang_iv;
    private RadioGroup checked_rg;
    private RadioButton reportCustomer_man_radioButton;
    private RadioButton reportCustomer_woman_radioButton;
    private Button sure_bt;
    private Toolbar toolbar;
    /**
     * The cached record whose id matched userId in initData; it stays null in add mode.
     */
    private customerResultCode.data.CustomerCommand customer;
    /**
     * Id of the customer being edited, read from the extras key "userId" and sent as the "id"
     * parameter.
     */
    private int userId;

    /**
     * The preference fields below start empty and are replaced either by the preferences screen
     * result or, in edit mode, by the values in the cached record.
     */
    private String huxing = "";
    private String type = "";
    private String chaoxiang = "";
    private String zhuangxiu = "";
    private String wantArea = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String minArea = "";
    private String maxArea = "";
    private String name, gender, level, houseType;
    private String status;
    private String phone;
    /**
     * Full unmasked number captured the first time the hide box toggles with eleven characters
     * present; the delete key resets it to null.
     */
    private String phoneNumber;

    /**
     * Launching intent extras; being non-null is what selects edit mode in init, in submit and
     * when opening the preferences screen.
     */
    private Bundle bundle;

    /**
     * Dispatches clicks for the views registered in initWidget by comparing view ids.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout: //点击事件处理
                SoftKeyboardUtil.closeKeyboard(this);
                finish();
                break;
            case R.id.customer_level_textView://客户等级
                SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, -1, -1);
                // The popup layout has one closing handler for its outer area and one per level
                // label. Each label writes only its letter into the level text, and the submit
                // later turns that letter into a grade code.
                View viewMenu = suspensionWindow.setView(R.layout.popup_level_choose);

                suspensionWindow.PopupWindow();
                viewMenu.findViewById(R.id.popup_level_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //外部空白处点击事件
                        suspensionWindow.hidePopupWindow();
                    }
                });
                viewMenu.findViewById(R.id.A_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("A");
                    }
                });
                viewMenu.findViewById(R.id.B_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("B");
                    }
                });
                viewMenu.findViewById(R.id.C_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("C");
                    }
                });
                break;
            case R.id.report_customer_textView:// 录入客户联系人
                // Asks for three permissions under request code 0. Only when they are granted does
                // it open the system contact picker, whose result arrives in onActivityResult
                // under request code 0. A denial does nothing.
                MPermissionUtils.requestPermissionsResult(this, 0, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Uri uri = ContactsContract.Contacts.CONTENT_URI;
                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
                break;


            case R.id.sure_bt:
                // Checks run in this order: name, phone, gender, level, house type. The first
                // failure shows a toast and returns before anything is sent.
                name = customer_name_editText.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(context, "请输入客户姓名！");
                    return;
                }

                String phonse = customer_phone_et.getText().toString().trim();
                // Requires exactly eleven characters: a 1, then a digit from 3 to 9, then nine
                // digits or asterisks. So both 13812345678 and its masked form 138****5678 pass.
                boolean b = phonse.matches("^1[3-9][0-9*]{9}$");
                if (StringUtil.isEmpty(phonse) || !b) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    return;
                }

                // phoneNumber is set only once the hide box has been toggled, and the delete key
                // clears it. When it is set and the field still shows its masked form, it takes
                // over from the field text.
                if (!StringUtil.isEmpty(phoneNumber) && phoneNumber.length() == 11
                        && phonse.equals(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11))) {
                    phone = phoneNumber;
                } else {
                    phone = phonse;
                }

                if (StringUtil.isEmpty(gender)) {
                    ToastUtil.showToast(context, "请选择客户性别！");
                    return;
                }

                level = customer_level_textView.getText().toString().trim();
                String grade = "";
                // Only the labels A, B and C yield a grade. Any other text, including an
                // empty field, leaves grade empty and stops the save.
                switch (level) {
                    case "A":
                        grade = "1";
                        break;
                    case "B":
                        grade = "2";
                        break;
                    case "C":
                        grade = "3";
                        break;
                }
                if (StringUtil.isEmpty(grade)) {
                    ToastUtil.showToast(context, "请选择客户等级！");
                    return;
                }

                // Scans every entry and keeps the label of the last one whose flag is set. If none
                // is flagged, houseType is left as it was.
                for (int i = 0; i < secondHouseList3.size(); i++) {
                    if (secondHouseList3.get(i).getFlag()) {
                        houseType = secondHouseList3.get(i).getGoodBuiness();
                    }
                }
                if (houseType == null) {
                    ToastUtil.showToast(context, "请选择房子类型！");
                    return;
                }


                // Maps the chosen label to code 1, 2 or 3; any other label leaves newType empty.
                String newType = "";
                switch (houseType) {
                    case "新房":
                        newType = "1";
                        break;
                    case "二手房":
                        newType = "2";
                        break;
                    case "租房":
                        newType = "3";
                        break;
                }

                remakesString = info.getText().toString().trim();

                // Property type becomes a code from 1 to 6, for example 别墅 gives 2. It stays empty
                // when no type was chosen or the text matches no case.
                String typeNumber = "";
                if (!StringUtil.isEmpty(type)) {
                    switch (type) {
                        case "住宅":
                            typeNumber = "1";
                            break;
                        case "别墅":
                            typeNumber = "2";
                            break;
                        case "写字楼":
                            typeNumber = "3";
                            break;
                        case "商铺":
                            typeNumber = "4";
                            break;
                        case "商业街":
                            typeNumber = "5";
                            break;
                        case "公寓":
                            typeNumber = "6";
                            break;
                    }
                }

                // Layout follows the same pattern, for example 三室 gives 3 and 五室及以上 gives 5; it
                // stays empty when nothing matches.
                String huxingNum = "";
                if (!StringUtil.isEmpty(huxing)) {
                    switch (huxing) {
                        case "一室":
                            huxingNum = "1";
                            break;
                        case "二室":
                            huxingNum = "2";
                            break;
                        case "三室":
                            huxingNum = "3";
                            break;
                        case "四室":
                            huxingNum = "4";
                            break;
                        case "五室及以上":
                            huxingNum = "5";
                            break;

                    }
                }


                // The starting value never reaches the request, because each branch below assigns
                // zxNum again. A matched label gives 1 to 6, and an empty or unknown label gives
                // an empty string.
                String zxNum = "4";
                if (!StringUtil.isEmpty(zhuangxiu)) {
                    switch (zhuangxiu) {
                        case "精装":
                            zxNum = "1";
                            break;
                        case "中装":
                            zxNum = "2";
                            break;
                        case "简装":
                            zxNum = "3";
                            break;
                        case "豪装":
                            zxNum = "4";
                            break;
                        case "毛坯":
                            zxNum = "5";
                            break;
                        case "其它":
                            zxNum = "6";
                            break;
                        default:
                            zxNum = "";
                            break;
                    }
                } else {
                    zxNum = "";
                }

                // Status 1 marks the number as hidden. In edit mode the box starts hidden, but the
                // phone watcher shows it again after any edit to the number.
                if (yincang_phone_cb.isChecked()) {
                    status = "1";
                } else {
                    status = "0";
                }

                // Both maps hold the same pairs. The HashMap feeds CommonManager.getSign, and the
                // SimpleArrayMap is what gets posted. Keys added later must go into both maps, or
                // the posted data and the signed data will differ.
                final HashMap<String, String> params = new HashMap<>();
                params.put("appid", Config.appid);
                params.put("customer_name", name);
                params.put("customer_tel", phone);
                params.put("sex", gender);
                params.put("grade", grade);
                params.put("house_type", newType);
                params.put("property_type", typeNumber);
                params.put("region", wantArea);
                params.put("budget_money_min", minPrice);
                params.put("budget_money_max", maxPrice);
                params.put("area_min", minArea);
                params.put("area_max", maxArea);
                params.put("layout", huxingNum);
                params.put("orientation", chaoxiang + "");
                params.put("renovate", zxNum);
                params.put("remakes", remakesString);
                params.put("status", status);

                SimpleArrayMap<String, String> params2 = new SimpleArrayMap<>();
                params2.put("appid", Config.appid);
                params2.put("customer_name", name);
                params2.put("customer_tel", phone);
                params2.put("sex", gender);
                params2.put("grade", grade);
                params2.put("house_type", newType);
                params2.put("property_type", typeNumber);
                params2.put("region", wantArea);
                params2.put("budget_money_min", minPrice);
                params2.put("budget_money_max", maxPrice);
                params2.put("area_min", minArea);
                params2.put("area_max", maxArea);
                params2.put("layout", huxingNum);
                params2.put("orientation", chaoxiang + "");
                params2.put("renovate", zxNum);
                params2.put("remakes", remakesString);
                params2.put("status", status);

                // The wait dialog opens before the request, and each callback path below dismisses
                // it first.
                AlertDialogWait.showWait(context, "加载中...");

                // Edit mode posts to the edit endpoint with the record id. Add mode posts to the
                // write endpoint with the logged-in user's id. In both cases the id joins the
                // HashMap before signing, while "sign" is added only to the posted map, so the
                // signature covers every field except itself.
                if (bundle != null) {
                    params.put("id", userId + "");
                    String sign = CommonManager.getSign(params);

                    params2.put("id", userId + "");
                    params2.put("sign", sign);

                    HttpOK.postHttpMap(Config.editCustomer, new HttpOK.HttpOkCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            ToastUtil.showToast(context, "网络请求失败，请检查！");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            // Only an HTTP 200 body is parsed. A status of "y" closes the screen,
                            // and the server's info message is shown whether or not it succeeded.
                            // Any other HTTP code is shown as a number, and an exception while
                            // reading the result is only printed.
                            if (response.code() == 200) {
                                // The body is read as one string and parsed into
                                // customerResultCode before any field is checked.
                                customerResultCode result = GsonUtils.toObject(response.body().string().toString(), customerResultCode.class);
                                try {
                                    // 获取所需数据
                                    String status = result.getStatus();
                                    final String info = result.getInfo();
                                    if (status.equals("y")) {
                                        finish();
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                    }, params2);
                } else {
                    // User id comes from the session held by ParamsManager and is added before the
                    // sign is computed, so the signature includes it.
                    params.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                    String sign = CommonManager.getSign(params);

                    params2.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                    params2.put("sign", sign);

                    HttpOK.postHttpMap(Config.writeCustomer, new HttpOK.HttpOkCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            ToastUtil.showToast(context, "网络请求失败，请检查！");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            // Same handling as the edit callback: parse on 200, close on "y",
                            // otherwise show the HTTP code.
                            if (response.code() == 200) {
                                customerResultCode result = GsonUtils.toObject(response.body().string().toString(), customerResultCode.class);
                                try {
                                    // 获取所需数据
                                    String status = result.getStatus();
                                    String info = result.getInfo();
                                    if (status.equals("y")) {
                                        finish();
                                    }
                                    ToastUtil.showToast(context, info);

                                } catch (Exception e) {
                                    e.printStackTrace();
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
                    }, params2);
                }

                break;

            // Opens the preferences screen with request code 2. Edit mode forwards the extras so
            // that screen receives the same userId. The result is read in onActivityResult case 2.
            case R.id.want_linear:// 我想买什么
                Intent intent = new Intent(this, WantAttentionActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Request code 0 carries the picked contact, and request code 2 carries the preference
     * choices. A null data intent, as when the user backs out, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                //处理返回的data,获取选择的联系人信息
                Uri uri = data.getData();
                // Any exception while reading the contact, such as an empty cursor, is turned into
                // a toast asking for another pick, and the form is left unchanged.
                try {
                    contacts = getPhoneContacts(uri);
                } catch (Exception e) {

                    ToastUtil.showToast(context, "当前选中的行数据不完整，请重新选择");
                    return;
                }
                customer_name_editText.setText(contacts[0]);
                customer_phone_et.setText(contacts[1]);
                break;
            case 2:
                if (data == null) {
                    return;
                }

                // This local variable hides the field of the same name, so reading the result
                // leaves the edit-mode marker untouched. The nine keys fill the fields that the
                // submit later converts and sends.
                Bundle bundle = data.getBundleExtra("wantInfo");
                wantArea = bundle.getString("wantArea");
                huxing = bundle.getString("huxing");
                type = bundle.getString("type");
                chaoxiang = bundle.getString("chaoxiang");
                zhuangxiu = bundle.getString("zhuangxiu");
                minPrice = bundle.getString("minPrice");
                maxPrice = bundle.getString("maxPrice");
                minArea = bundle.getString("minArea");
                maxArea = bundle.getString("maxArea");


                break;
        }
    }

    //取得电话本中开始一项的契约数据,其中name是姓名,number为手机号
    public String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];

        String id, phoneNumber;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null)
            return null;
        else
            cursor.moveToFirst();
        //取得联系人 姓名
        int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
        contact[0] = cursor.getString(nameFieldColumnIndex);
        //取得联系人 id
        int idFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
        id = cursor.getString(idFieldColumnIndex);
        //取得电话号码(可能存在多组)
        Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        + "=" + id, null, null);
        try {
            if (phone != null) {
                phone.moveToFirst();
                int phoneFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                phoneNumber = phone.getString(phoneFieldColumnIndex);
                contact[1] = phoneNumber;
            }
        } finally {
            if (phone != null) {
                phone.close();
            }
            cursor.close();
        }
        return contact;
    }

    /**
     * Binds the views and stores the extras that init and widgetClick check later. It prepares the
     * edit list for this userId or the fresh write list, depending on mode.
     */
    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        report_customer_textView = (TextView) $(R.id.report_customer_textView);
        customer_name_editText = (EditText) $(R.id.customer_name_editText);
        customer_phone_et = (EditText) $(R.id.customer_phone_et);
        yincang_phone_cb = (CheckBox) $(R.id.yincang_phone_cb);
        customer_level_textView = (TextView) $(R.id.customer_level_textView);
        newHouseTypeRecyclerView = (RecyclerView) $(R.id.report_type_rv);
        sure_bt = (Button) $(R.id.sure_bt);
        checked_rg = (RadioGroup) $(R.id.checked_rg);
        reportCustomer_man_radioButton = (RadioButton) $(R.id.reportCustomer_man_radioButton);
        reportCustomer_woman_radioButton = (RadioButton) $(R.id.reportCustomer_woman_radioButton);
        info = (EditText) $(R.id.info);

        want_linear = (LinearLayout) $(R.id.want_linear);


        if (bundle != null) {
            userId = bundle.getInt("userId");

            WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(WantAttentionListBeanEdit.initList(userId));

        } else {
            WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
        }

        // Clears the eight price and area values held by SaveCommand, both the plain set and the
        // Edit set, each time this form is set up.
        SaveCommand.setMinPrice("");
        SaveCommand.setMaxPrice("");
        SaveCommand.setMinArea("");
        SaveCommand.setMaxArea("");

        SaveCommand.setMinPriceEdit("");
        SaveCommand.setMaxPriceEdit("");
        SaveCommand.setMinAreaEdit("");
        SaveCommand.setMaxAreaEdit("");
    }


    /**
     * Edit mode titles the form, hides the hide-number box and fills the form through initData.
     * Add mode titles it and shows three house types with none selected.
     */
    @Override
    public void init() {
        if (bundle != null) {
            String s = userId + "";
            // An int converted to text always has at least one digit, so this branch runs whenever
            // extras exist.
            if (!StringUtil.isEmpty(s)) {
                ToolbarHelper.addMiddleTitle(context, "客户编辑", toolbar);
                yincang_phone_cb.setVisibility(View.GONE);
                initData(userId);
            }
        } else {
            ToolbarHelper.addMiddleTitle(context, "录客户", toolbar);
            secondHouseList3.add(new HouseTypeEntity("新房", false));
            secondHouseList3.add(new HouseTypeEntity("二手房", false));
            secondHouseList3.add(new HouseTypeEntity("租房", false));
            initNewHouseTypeRecyclerView(secondHouseList3);
        }
    }

    /**
     * Looks up the customer with this id in SaveCommand's cached list and copies its data into the
     * views and preference fields. If no entry matches, nothing is filled and the house-type list
     * is not built.
     */
    private void initData(int userId) {

        List<customerResultCode.data.CustomerCommand> customerCommandList = SaveCommand.getCustomerCommandList();
        for (int i = 0; i < customerCommandList.size(); i++) {
            if (userId == (customerCommandList.get(i).getId())) {
                customer = customerCommandList.get(i);
                String customer_name = customer.getCustomer_name();
                customer_name_editText.setText(customer_name);

                String customer_tel = customer.getCustomer_tel();
                customer_phone_et.setText(customer_tel);

                String sex = customer.getSex();

                // Only 先生 and 女士 select a button and set gender. Any other value clears both
                // buttons and leaves gender unset, so the submit asks for it.
                if (sex.equals("先生")) {
                    reportCustomer_man_radioButton.setChecked(true);
                    gender = "先生";
                } else if (sex.equals("女士")) {
                    reportCustomer_woman_radioButton.setChecked(true);
                    gender = "女士";
                } else {
                    reportCustomer_man_radioButton.setChecked(false);
                    reportCustomer_woman_radioButton.setChecked(false);
                }

                String grade = customer.getGrade();
                // The server's long grade labels are reduced to the single letter the submit
                // expects. For example, B级(一般) shows B. An unmatched label leaves the level text
                // as it was.
                switch (grade) {
                    case "A级(重要)":
                        customer_level_textView.setText("A");
                        break;
                    case "B级(一般)":
                        customer_level_textView.setText("B");
                        break;
                    case "C级(低价值)":
                        customer_level_textView.setText("C");
                        break;
                }
                String type = customer.getType();

                boolean isNewHouse = false;
                boolean isSecondHand = false;
                boolean isRent = false;

                // At most one of the three flags becomes true, so the list is built with the
                // record's type preselected, or with none when the type is unknown.
                switch (type) {
                    case "新房":
                        isNewHouse = true;
                        break;
                    case "二手房":
                        isSecondHand = true;
                        break;
                    case "租房":
                        isRent = true;
                        break;
                    default:
                        isNewHouse = false;
                        isSecondHand = false;
                        isRent = false;
                        break;
                }

                secondHouseList3.add(new HouseTypeEntity("新房", isNewHouse));
                secondHouseList3.add(new HouseTypeEntity("二手房", isSecondHand));
                secondHouseList3.add(new HouseTypeEntity("租房", isRent));
                initNewHouseTypeRecyclerView(secondHouseList3);

                String remakes = (String) customer.getRemakes();
                if (!StringUtil.isEmpty(remakes)) {
                    info.setText(remakes + "");
                } else {
                    info.setText("");
                }


                wantArea = customer.getRegion();

                // Budget and area arrive as text such as 100-200, which splits into min 100 and
                // max 200. A value without a dash, such as 100, gives min 100 and an empty max.
                String budget = customer.getBudget();
                String[] budgetSposed = budget.split("-");
                minPrice = budgetSposed[0];
                maxPrice = budgetSposed.length > 1 ? budgetSposed[1] : "";

                String area = customer.getArea();
                String[] areaSposed = area.split("-");
                minArea = areaSposed[0];
                maxArea = areaSposed.length > 1 ? areaSposed[1] : "";
                // These keep the record's label text, which the submit passes through the same
                // label switches used for values from the preferences screen.
                huxing = customer.getLayout();
                this.type = customer.getProperty_type();
                chaoxiang = customer.getOrientation();
                zhuangxiu = customer.getRenovate();
            }
        }
    }


    /**
     * Registers this activity as the click handler and adds the listeners for phone masking,
     * gender and the delete key.
     */
    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        want_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);
        customer_level_textView.setOnClickListener(this);

        yincang_phone_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Masking works only on an eleven-character entry. The full number is captured
                // only while phoneNumber is null, so toggling back and forth does not overwrite it
                // with the masked text. For example, 13812345678 shows as 138****5678 when
                // checked, and returns to 13812345678 when unchecked.
                if (customer_phone_et.getText().length() != 11) {
                    ToastUtil.showToast(context, "请输入正确的手机号码!");
                    return;
                }
                if (phoneNumber == null) {
                    phoneNumber = customer_phone_et.getText().toString().trim();
                }
                if (isChecked) {
                    yincang_phone_cb.setSelected(true);
                    customer_phone_et.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
                } else {
                    yincang_phone_cb.setSelected(false);
                    customer_phone_et.setText(phoneNumber);
                }
            }
        });

        customer_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the phone text makes the hide box visible again, including the box
                // that edit mode hid in init.
                if (yincang_phone_cb.getVisibility() == View.GONE) {
                    yincang_phone_cb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sure_bt.setOnClickListener(this);
        checked_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gender is taken from the checked button's own label, so the "sex" parameter
                // carries that text rather than a code.
                RadioButton radioButton = (RadioButton) AddCustomerActivityBase.this.findViewById(checked_rg.getCheckedRadioButtonId());
                gender = radioButton.getText().toString();
                radioButton.setSelected(false);
            }
        });

        customer_phone_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the delete key, an eleven-character field with the box checked is cleared
                // entirely rather than losing one character. In every case phoneNumber is reset,
                // so the next toggle captures the number afresh. Returning false lets the key
                // event continue to the field.
                if (keyCode == KeyEvent.KEYCODE_DEL) {//先拿到电话号码，再点击删除键后，将电话号码清空  然后再变成checkbox未选中的状态

                    if (yincang_phone_cb.isChecked() && customer_phone_et.getText().length() == 11) {
                        customer_phone_et.setText("");
                        yincang_phone_cb.setSelected(false);
                    }
                    phoneNumber = null;
                }
                return false;
            }
        });


    }


    //客户类型
    private void initNewHouseTypeRecyclerView(List<HouseTypeEntity> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newHouseTypeRecyclerView.setLayoutManager(layoutManager);
        GoodBuinessItemAdapter adapter = new GoodBuinessItemAdapter(context);
        adapter.setList(list);
        adapter.setRecyclerView(newHouseTypeRecyclerView);
        newHouseTypeRecyclerView.setAdapter(adapter);
    }


}
