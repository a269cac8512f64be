/*
 * A getter-only envelope for the invitation summary. Its data holds an int count, two money
 * strings and a list of invitees, each with an int deal count beside text fields.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * 我的邀请（invitation/commission）：邀请人数、应得与实得金额和被邀请人列表
 */
public class InviteUserResultCode {
    private String status;
    private String info;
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

    public static class Data {
        /**
         * Taken as its own field, so it need not equal userList.size().
         */
        private int invitationCount;
        /**
         * The amount and the actual amount are separate strings. Nothing here computes one from
         * the other or from the invitees' rewards.
         */
        private String amountMoney;
        private String actualMoney;
        private List<InviteUser> userList;

        public int getInvitationCount() {
            return invitationCount;
        }

        public String getAmountMoney() {
            return amountMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public List<InviteUser> getUserList() {
            return userList;
        }

        /** 一个被邀请人：姓名、电话、身份、成交单数与奖励 */
        public static class InviteUser {
            private String user;
            private String phone;
            private String groupName;
            /**
             * This is a primitive int, so it reads as 0 when the key is missing.
             */
            private int dealCount;
            private String rewardMoney;

            public String getUser() {
                return user;
            }

            public String getPhone() {
                return phone;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getDealCount() {
                return dealCount;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }
        }
    }
}
