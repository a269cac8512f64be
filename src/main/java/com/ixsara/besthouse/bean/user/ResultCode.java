/*
 * Wraps the user endpoints' reply as a status, a message and a Data user that inherits every
 * UserEntity field, so the data can be merged straight into a kept user with updateUser.
 * BankCommand is the element type of UserEntity's bank list, and UserEntity refers back to it.
 */
package com.ixsara.besthouse.bean.user;

import com.ixsara.besthouse.entity.UserEntity;

/**
 * 用户接口（savaData、addCard、changePass、changePhone…）的返回：{"status":"y","info":"…","data":用户}
 */
public class ResultCode {
    private String status;
    private String info;
    /**
     * A null data is harmless to pass to UserEntity.updateUser, which returns at once on null.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    /** 服务器返回的用户资料，字段与 UserEntity 相同 */
    public static class Data extends UserEntity {

        /** 一张银行卡：编号、银行名称、卡号与预留手机号 */
        public static class BankCommand {
            /**
             * id reads 0 when absent; the card number and phone are kept as text, so leading zeros
             * survive.
             */
            private int id;
            private String bank_title;
            private String bank_number;
            private String phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBank_title() {
                return bank_title;
            }

            public void setBank_title(String bank_title) {
                this.bank_title = bank_title;
            }

            public String getBank_number() {
                return bank_number;
            }

            public void setBank_number(String bank_number) {
                this.bank_number = bank_number;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
