/*
 * Collects and submits a customer report for a property. The user picks a building, a viewing
 * time, the customer's name and phone (typed or taken from the contacts app), sex and agent
 * details, and save sends them all in one request. The phone field's tag holds the full number
 * while its visible text may be masked. The checkbox listener, the text watcher, onActivityResult
 * and save all work through that tag. The building name and id come from the launch intent and can
 * be replaced later by a selection event.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.event.HouseBulidingSelectEvent;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.rent.zona.commponent.pickerwheel.TimePickerDialog;
import com.rent.zona.commponent.pickerwheel.data.Type;
import com.rent.zona.commponent.pickerwheel.listener.OnDateSetListener;
import com.rent.zona.commponent.utils.PhoneFormatCheckUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.text.ParseException;

/**
 * 新增 - 报备客户
 */

public class AddPreparationCustomerActivity extends PullToRefreshBaseActivity {

    /**
     * Request code passed with the contact picker so onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE_CONTACT = 1;
    /**
     * Report type read from the launch intent, defaulting to 1, and sent unchanged with the
     * request in save.
     */
    int type;
    @BindView(R.id.baobei_loupan_tv)
    TextView baobeiLoupanTv;

    @BindView(R.id.daikan_time_tv)
    TextView daikanTimeTv;
    @BindView(R.id.customer_name_et)
    ClearableEditText customerNameEt;
    @BindView(R.id.daoru_kehu_layout)
    LinearLayout daoruKehuLayout;
    @BindView(R.id.customer_phone_et)
    ClearableEditText customerPhoneEt;
    @BindView(R.id.view_phone)
    CheckBox viewPhone;
    @BindView(R.id.sex_nan)
    RadioButton sexNan;
    @BindView(R.id.sex_nv)
    RadioButton sexNv;
    @BindView(R.id.do_name_et)
    ClearableEditText doNameEt;
    @BindView(R.id.do_phone_et)
    ClearableEditText doPhoneEt;
    @BindView(R.id.sure)
    CommonButton sure;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.loupan_layout)
    LinearLayout loupanLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    private String titleName;
    private static final String EXTRA_DATA = "extra_data";

    /**
     * Starts the screen for a known building: lpName becomes the shown name, and loupanId is kept
     * as the name view's tag, which save reads as the building id.
     */
    public static void launch(Context context, int type, String lpName, int loupanId) {
        Intent intent = new Intent(context, AddPreparationCustomerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lpName", lpName);
        intent.putExtra("loupanId", loupanId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with type 1 and no building. The name view is blank and its tag falls back
     * to 1 in onCreate, so save stops at the empty-building check until a building is chosen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddPreparationCustomerActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * Nothing is loaded for this screen, so a refresh reports success straight away with no data.
     */
    @Override
    protected void refresh() {
        onLoadSuccess(null);
    }

    /**
     * Returns -1; the layout for this screen is supplied by getCusContentView.
     */
    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every line below uses the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        type = getIntent().getIntExtra("type", 1);
        titleName = getIntent().getStringExtra("lpName");
        baobeiLoupanTv.setText(titleName);
        // The building id is kept on the view's tag rather than in a field. save casts it back to
        // int, so any value stored here must be an Integer.
        baobeiLoupanTv.setTag(getIntent().getIntExtra("loupanId", 1));
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                // Finishes the screen itself, then returns false.
                return false;
            }
        });
        appTitleBar.setTitle("报备客户");
        // Prefills the agent name and phone from the stored user when there is one; both fields
        // stay editable.
        UserEntity userEntity = ParamsManager.getInstance().getUser();
        if (userEntity != null) {
            doNameEt.setText(userEntity.getName());
            doPhoneEt.setText(userEntity.getPhone());
        }

        // Toggling shows or hides the middle four digits. With a valid number and the box checked,
        // "13800001234" becomes "138****1234" (characters 0–2 and 7 onward are kept), and the full
        // number is stored in the tag. Unchecking writes the tag back as the text. Each setText
        // here also fires the text watcher below.
        viewPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String str = customerPhoneEt.getText().toString();
                if (PhoneFormatCheckUtils.isChinaPhoneLegal(str) && viewPhone.isChecked()) {
                    customerPhoneEt.setText(str.subSequence(0, 3) + "****" + str.subSequence(7,str.length()));
                    customerPhoneEt.setTag(str);
                } else if (customerPhoneEt.getTag() != null) {
                    customerPhoneEt.setText((String) customerPhoneEt.getTag());
                }
            }
        });

        customerPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A number that passes the check is copied to the tag and masked again if the box
                // is checked; that setText re-enters this method with the masked text. If the text
                // fails the check as is and also with "****" turned into "0000", the tag is
                // cleared, so save rejects it.
                String str =  s + "";
                if (PhoneFormatCheckUtils.isChinaPhoneLegal((str))) {
                    customerPhoneEt.setTag(str);
                    if (viewPhone.isChecked()) {
                        customerPhoneEt.setText(str.subSequence(0, 3) + "****" + str.subSequence(7,str.length()));
                    }
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(str.replace("****","0000"))) {
                    // masked numbers keep the real number stored in the tag
                    customerPhoneEt.setTag(null);
                }
            }
        });

        // When a building is picked, its title and id replace the current ones. The mask checkbox
        // is shown only if that building supports it; a hidden box keeps its checked state, and
        // save still sends that state.
        subscribeEvent(HouseBulidingSelectEvent.class, event -> {
            baobeiLoupanTv.setText(event.getTitle());
            baobeiLoupanTv.setTag(event.getId());
            viewPhone.setVisibility(event.isSupportQianSanHouSi() ? View.VISIBLE : View.GONE);
        });
    }


    /**
     * Supplies the layout resource used for this screen.
     */
    @Override
    public int getCusContentView() {
        return R.layout.activity_add_preparation_customer;
    }


    /**
     * One handler for the four clickable views; each click starts one flow: contact import, save,
     * building selection or the viewing-time picker.
     */
    @OnClick({R.id.daoru_kehu_layout, R.id.loupan_layout, R.id.sure, R.id.time_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daoru_kehu_layout:
                readContact();
                break;
            case R.id.sure:
                save();
                break;
            case R.id.loupan_layout:
                PreparationHouseActivity.launch(this);
                break;
            case R.id.time_layout:
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
                builder.setType(Type.YEAR_MONTH_DAY_HOURS);
                builder.setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog dialog, long millisecond) {
                        // The text is formatted without seconds. save parses it back with
                        // "yyyy-MM-dd HH:mm", so the two formats must agree or save shows the
                        // time-format toast.
                        String time = DateTimeUtils.formatDateTimeNoSecond(millisecond);
                        daikanTimeTv.setText(time);
                    }
                });
                TimePickerDialog dialog = builder.build();
                dialog.setTitle("选择带看时间");
                dialog.show();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: building, viewing
     * time and its parse, customer name, phone, then sex. The request is sent only when all of
     * these pass.
     */
    private void save() {
        if (TextUtils.isEmpty(baobeiLoupanTv.getText().toString())) {
            ToastUtil.showToast(this, "请选择楼盘");
            return;
        }
        if (TextUtils.isEmpty(daikanTimeTv.getText().toString())) {
            ToastUtil.showToast(this, "请选择预计带看时间");
            return;
        }
        String date = "";
        try {
            // The parsed time value is sent as its decimal string.
            date = "" + DateTimeUtils.getTime(daikanTimeTv.getText().toString(), "yyyy-MM-dd HH:mm");

        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "时间格式不对");
            return;
        }
        // Reads the building id back from the tag set in onCreate or by the selection event.
        int loupanId = (int) baobeiLoupanTv.getTag();
        if (TextUtils.isEmpty(customerNameEt.getText().toString())) {
            ToastUtil.showToast(this, "请输入客户姓名");
            return;
        }
        String name = customerNameEt.getText().toString();


        // The phone comes from the tag, not the text, so a masked display still submits the full
        // number. A null tag means the current text never passed the check.
        String phone = (String) customerPhoneEt.getTag();
        if (TextUtils.isEmpty(phone) || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            ToastUtil.showToast(this, "请输入正确的客户手机格式");
            return;
        }
        if (sexRg.getCheckedRadioButtonId()==-1) {
            ToastUtil.showToast(this, "请选择客户性别");
            return;
        }
        // Any checked button other than sexNan counts as "女".
        String sex = sexNan.getId()==sexRg.getCheckedRadioButtonId()?"男":"女";
        String agentName = doNameEt.getText().toString();
        String agentPhone = doPhoneEt.getText().toString();

        // Sends the report with the current user's id, and the mask flag is 1 when the box is
        // checked. On success it shows a toast and closes the screen.
        sendRequest(CommonServiceFactory.getInstance().commonService().NewPropertyPreparation(ParamsManager.getInstance().getUser().getUser_id(),
                loupanId, name, phone, viewPhone.isChecked() ? 1 : 0, sex, date, agentName, agentPhone, type), response -> {
            ToastUtil.showToast(this, "添加成功");
            finish();
        });
    }


    /**
     * 读取通讯录
     */
    private void readContact() {
        // Opens the system contact picker; the chosen contact comes back in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);

        // Ignores other request codes and cancelled picks.
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == RESULT_OK) {
            String phoneNum = "";
            String contactName = "";
            ContentResolver cr = getContentResolver();
            // Reads the picked contact's display name and id from the first row of the returned
            // URI.
            Cursor cursor = managedQuery(arg2.getData(), null, null, null, null);

            cursor.moveToFirst();
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // Looks up phone rows for that contact id. Only the first row is used, and a contact
            // with no phone rows leaves the number empty.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

            if (phone.moveToNext()) {
                phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Normalises the number: "+86 138-0000-1234" loses the "+86" prefix, then its
                    // spaces and dashes, giving "13800001234".
                    if (phoneNum.startsWith("+86")) {
                        phoneNum = phoneNum.substring(3, phoneNum.length());
                    }
                    phoneNum = phoneNum.replaceAll(" ", "").replaceAll("-", "");
                }
            }
            phone.close();
            customerNameEt.setText(contactName);
            // Setting the text fires the watcher, which stores the number in the tag and masks it
            // if the box is checked.
            customerPhoneEt.setText(phoneNum);
        }

    }
}
