/*
 * Loads one existing customer into the customer form layout, found by matching the "userId" extra
 * against the record ids in SaveCommand's customer list, and lets the user replace the name and
 * phone with a contact picked from the address book. init fills the views bound in initView with
 * that record. initWidget sets the click listeners and makes the hide-phone checkbox appear once
 * the phone text changes. Tapping the contact link first asks for the contacts, phone-state and
 * call-log permissions, then opens the contacts picker with request code 0; onActivityResult turns
 * the result into a name and a number through getPhoneContacts.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;

import java.util.List;

@ViewInjectLayout(R.layout.activity_add_customer)
public class EditCustomerActivityBase extends BaseHouseActivity {
    private EditText name;
    private EditText phone;
    private CheckBox yincang_phone_cb;
    private RadioButton reportCustomer_man_radioButton;
    private RadioButton reportCustomer_woman_radioButton;
    private TextView level;
    private RecyclerView typeRv;
    private EditText info;
    private Button sure;
    /**
     * The last picked contact: index 0 holds the display name and index 1 the phone number.
     */
    private String[] contacts;
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout=(FrameLayout) $(R.id.back_frameLayout);
        name = (EditText) $(R.id.customer_name_editText);
        phone = (EditText) $(R.id.customer_phone_et);
        yincang_phone_cb = (CheckBox) $(R.id.yincang_phone_cb);
        reportCustomer_man_radioButton = (RadioButton) $(R.id.reportCustomer_man_radioButton);
        reportCustomer_woman_radioButton = (RadioButton) $(R.id.reportCustomer_woman_radioButton);
        level = (TextView) $(R.id.customer_level_textView);
        typeRv = (RecyclerView) $(R.id.report_type_rv);
        info = (EditText) $(R.id.info);
        sure = (Button) $(R.id.sure_bt);
        want_linear = (LinearLayout) $(R.id.want_linear);
        report_customer_textView = (TextView) $(R.id.report_customer_textView);

            // The hide-phone checkbox starts hidden; the phone TextWatcher in initWidget shows it
            // again.
            yincang_phone_cb.setVisibility(View.GONE);
    }
    /**
     * Customer record id matched against getId(), not a list position.
     */
    private int userId;
    private LinearLayout want_linear;
    private TextView report_customer_textView;
    @Override
    public void init() {
       // The extras bundle must be present; a missing "userId" reads as 0.
       userId=getIntent().getExtras().getInt("userId");
        ToolbarHelper.addMiddleTitle(context,"客户编辑",toolbar);
        initData(userId);

    }

    private void initData(int userId) {
        List<customerResultCode.data.CustomerCommand> customerCommandList = SaveCommand.getCustomerCommandList();
         // Every record whose id matches is written to the form, so with duplicate ids the last
         // one wins; with no match the fields keep their layout values.
         for(int i=0;i<customerCommandList.size();i++) {
        if(userId==customerCommandList.get(i).getId()){
            customerResultCode.data.CustomerCommand customerCommand = customerCommandList.get(i);
            String customer_name = customerCommand.getCustomer_name();
            name.setText(customer_name);
            String customer_tel = customerCommand.getCustomer_tel();
            phone.setText(customer_tel);
            String sex = customerCommand.getSex();
            // sex must not be null; "先生" checks the male button, "女士" the female one, and any
            // other value clears both.
            if (sex.equals("先生")) {
                reportCustomer_man_radioButton.setChecked(true);
            } else if (sex.equals("女士")) {
                reportCustomer_woman_radioButton.setChecked(true);
            } else {
                reportCustomer_man_radioButton.setChecked(false);
                reportCustomer_woman_radioButton.setChecked(false);
            }
            String grade = customerCommand.getGrade();
            level.setText(grade);
            customerCommand.getProperty_type();
            Object remakes = customerCommand.getRemakes();
            // The cast needs remakes to be a String or null; both null and empty text leave the
            // info field blank.
            if(StringUtil.isEmpty((String) remakes)){
                info.setText("");
            }else {
            info.setText("" + remakes);}
         }
       }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        want_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change to the phone text reveals the checkbox, including text set by the
                // contact picker.
                yincang_phone_cb.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.report_customer_textView:
                // Request code 0 covers all three permissions; the picker opens only once they are
                // granted, and a denial does nothing.
                MPermissionUtils.requestPermissionsResult(this, 0, new String[]{"android.permission.READ_CONTACTS",
                                "android.permission.READ_PHONE_STATE","android.permission.READ_CALL_LOG",},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                Intent localIntent = new Intent("android.intent.action.PICK", uri);
                                // Request code 0 here is the case that onActivityResult reads
                                // back.
                                startActivityForResult(localIntent, 0);
                            }

                            @Override
                            public void onPermissionDenied() {
                            }
                        });

                break;
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // No intent comes back when the picker returns nothing, so the form is left
                // unchanged.
                if (data == null) return;
                contacts = getPhoneContacts(data.getData());
                name.setText(contacts[0]);
                // contacts[1] is null when the chosen contact has no phone row.
                phone.setText(contacts[1]);
                break;
            case 2:
                if (data == null) return;
                data.getBundleExtra("wantInfo");
                break;
        }
    }

    /**
     * Reads the display name and _ID from the first row of the picked contact, then looks up that
     * contact's phone rows and takes "data1" from the first one. It returns null only when the
     * first query returns no cursor.
     */
    public String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //查询所选联系人
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is written straight into the selection string instead of being passed
            // as an argument.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                }
                // Each cursor is closed once its first row has been read.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
