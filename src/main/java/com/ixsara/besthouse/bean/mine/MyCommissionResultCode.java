/*
 * A getter-only envelope for one commission tab. Its data holds three int totals and a list of
 * per-customer deals, and each deal has its own list of audit entries. Nothing in the class
 * records which type was requested, so the caller has to keep that context.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * 我的佣金（commission/myCommission, type 1 新房 2 二手房 3 租房）：业绩总额、成交单数、已结佣金额与成交客户列表
 */
public class MyCommissionResultCode {
    private String status;
    private String info;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The totals are whole-number ints, while each deal's money below is a string, so
         * comparing the two needs that string parsed first.
         */
        private int achievementPrice;
        private int orderCount;
        private int achievementReceiptsPrice;
        private List<UserListBean> userList;

        public int getAchievementPrice() {
            return achievementPrice;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getAchievementReceiptsPrice() {
            return achievementReceiptsPrice;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * 一笔佣金：客户、房源、金额（万元）、进度文字与进度序号（1 认购 2 签约 3 申请结佣 4 已结佣）及审核记录
         */
        public static class UserListBean {
            private int preparation_rule_id;
            private String user;
            private String sex;
            private String phone;
            private String houseTitle;
            private String houseType;
            /**
             * This is the display text of the same progress that numberStatus gives as a number,
             * so compare on the number, not the text.
             */
            private String status;
            private int numberStatus;
            private String money;
            /**
             * Each audit entry is a time and a status text. The list is null until filled.
             */
            private List<UserAuditLogsBean> userAuditLogs;

            public int getPreparation_rule_id() {
                return preparation_rule_id;
            }

            public String getUser() {
                return user;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getHouseTitle() {
                return houseTitle;
            }

            public String getHouseType() {
                return houseType;
            }

            public String getStatus() {
                return status;
            }

            public int getNumberStatus() {
                return numberStatus;
            }

            public String getMoney() {
                return money;
            }

            public List<UserAuditLogsBean> getUserAuditLogs() {
                return userAuditLogs;
            }

            /**
             * Both values are text, so ordering entries by time needs a parse step first.
             */
            public static class UserAuditLogsBean {
                private String time;
                private String auditStatus;

                public String getTime() {
                    return time;
                }

                public String getAuditStatus() {
                    return auditStatus;
                }
            }
        }
    }
}
