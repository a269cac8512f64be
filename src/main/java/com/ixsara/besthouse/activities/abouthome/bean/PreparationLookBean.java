/*
 * Holds one record of two ids, a house type, customer name and phone, another phone number, sex,
 * grade, two status codes and a house title, and can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in the same order writeToParcel writes them,
 * which lets CREATOR rebuild a copy with the same values. setHouseType styles a CommonButton with
 * a background and text colour chosen from the house_type string and shows that string as its
 * text.
 */
package com.ixsara.besthouse.activities.abouthome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rent.zona.commponent.views.CommonButton;

public class PreparationLookBean implements Parcelable {

    private int id;
    private int perparation_audit_id;
    private String house_type; //房源类型
    private String customer_name;

    private String customer_tel;
    private String tel; //号码

    private String sex;
    private String grade;
    /**
     * Kept apart from status; both are written and read as ints, with status always first.
     */
    private int TakeLookOrderStatus;
    private int status;
    private String houseTitle;


    /**
     * Parcel stores values without names, so this read order must match writeToParcel exactly;
     * adding or moving a field on one side only would shift every later value, for example
     * swapping the two status reads would swap status and TakeLookOrderStatus.
     */
    protected PreparationLookBean(Parcel in) {
        id = in.readInt();
        perparation_audit_id = in.readInt();
        house_type = in.readString();
        customer_name = in.readString();
        customer_tel = in.readString();
        tel = in.readString();
        sex = in.readString();
        grade = in.readString();
        status = in.readInt();
        TakeLookOrderStatus = in.readInt();
        houseTitle = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances from a parcel; newArray returns a typed array of
     * the requested size whose slots are all null.
     */
    public static final Creator<PreparationLookBean> CREATOR = new Creator<PreparationLookBean>() {
        @Override
        public PreparationLookBean createFromParcel(Parcel in) {
            return new PreparationLookBean(in);
        }

        @Override
        public PreparationLookBean[] newArray(int size) {
            return new PreparationLookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(perparation_audit_id);
        dest.writeString(house_type);
        dest.writeString(customer_name);
        dest.writeString(customer_tel);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(grade);
        dest.writeInt(status);
        dest.writeInt(TakeLookOrderStatus);
        dest.writeString(houseTitle);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPerparation_audit_id() {
        return perparation_audit_id;
    }

    public void setPerparation_audit_id(int perparation_audit_id) {
        this.perparation_audit_id = perparation_audit_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTakeLookOrderStatus() {
        return TakeLookOrderStatus;
    }

    public void setTakeLookOrderStatus(int takeLookOrderStatus) {
        TakeLookOrderStatus = takeLookOrderStatus;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Switching on a String calls hashCode on it, so house_type must be set before this runs or a
     * NullPointerException is thrown. Any value other than the three listed falls to default,
     * which uses the same green pair as 二手房.
     */
    public void setHouseType(CommonButton houseType) {

        switch (house_type){
            case "新房":
                // Colours are ARGB ints with full alpha, from the 0xff prefix.
                houseType.setEnableColor(0xffcff0f9);
                houseType.setTextColor(0xff0bb6e2);
                break;
            case "租房":
                houseType.setEnableColor(0xfffbdfd3);
                houseType.setTextColor(0xfff25e14);
                break;
            case  "二手房":
                houseType.setEnableColor(0xffd4f5ea);
                houseType.setTextColor(0xff21cf92);
                break;
                default:
                    houseType.setEnableColor(0xffd4f5ea);
                    houseType.setTextColor(0xff21cf92);
                    break;
        }
        houseType.setText(house_type);
    }
}
