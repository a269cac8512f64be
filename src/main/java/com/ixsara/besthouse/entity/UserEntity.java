/*
 * Holds the logged-in broker's profile as plain fields with getters and setters, and merges a
 * newer copy into itself through updateUser. Server replies such as ResultCode.Data extend this
 * class, so either type can be merged into a kept instance. Text and list fields are null when
 * absent and number fields default to 0, which updateUser treats differently. The element type of
 * the bank list is nested in ResultCode.
 */
package com.ixsara.besthouse.entity;

import com.ixsara.besthouse.bean.user.ResultCode;

import java.util.List;

/**
 * The logged-in broker as the server returns it (login, AccessTo) and as ParamsManager keeps it
 * under SP "1". payPassword 1 means a pay password is set.
 */
public class UserEntity {

    /**
     * user_id 0 counts as unset: updateUser never replaces a known id with 0.
     */
    private int user_id;
    private String phone;
    private String userSig;
    private String name;
    private String nickName;
    private String avatar;
    private int type;
    private String groupTitle;
    private String id_card_no;
    private int store_id;
    private String boundStore;
    private int is_report_auth;
    private int payPassword;
    private String customerPhone;
    /**
     * bank holds the cards as BankCommand objects and stays null when no list was set.
     */
    private List<ResultCode.Data.BankCommand> bank;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getBoundStore() {
        return boundStore;
    }

    public void setBoundStore(String boundStore) {
        this.boundStore = boundStore;
    }

    public int getIs_report_auth() {
        return is_report_auth;
    }

    public void setIs_report_auth(int is_report_auth) {
        this.is_report_auth = is_report_auth;
    }

    public int getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(int payPassword) {
        this.payPassword = payPassword;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public List<ResultCode.Data.BankCommand> getBank() {
        return bank;
    }

    public void setBank(List<ResultCode.Data.BankCommand> bank) {
        this.bank = bank;
    }

    /**
     * Takes over what a fresher copy from the server carries: its texts and lists when present
     * (so a reply without userSig keeps the session) and its numbers always.
     */
    public void updateUser(UserEntity other) {
        // A null or same-object argument leaves every field as it is.
        if (other == null || other == this) {
            return;
        }
        // Each text or list field is taken only when the other copy has it. For example, a reply
        // carrying just a new avatar leaves phone, userSig and the rest unchanged.
        if (other.phone != null) phone = other.phone;
        if (other.userSig != null) userSig = other.userSig;
        if (other.name != null) name = other.name;
        if (other.nickName != null) nickName = other.nickName;
        if (other.avatar != null) avatar = other.avatar;
        if (other.groupTitle != null) groupTitle = other.groupTitle;
        if (other.id_card_no != null) id_card_no = other.id_card_no;
        if (other.boundStore != null) boundStore = other.boundStore;
        if (other.customerPhone != null) customerPhone = other.customerPhone;
        // The list is taken by reference, so later changes to the other copy's list show up here
        // too.
        if (other.bank != null) bank = other.bank;
        // user_id applies the same rule with 0 as its absent value: merging a copy whose user_id
        // is 0 keeps this id.
        if (other.user_id != 0) user_id = other.user_id;
        // These four numbers are copied even when zero. Merging a copy with payPassword 0 into one
        // with payPassword 1 leaves 0, so a partial reply resets any number it leaves out.
        type = other.type;
        store_id = other.store_id;
        is_report_auth = other.is_report_auth;
        payPassword = other.payPassword;
    }
}
