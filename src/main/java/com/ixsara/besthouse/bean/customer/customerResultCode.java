/*
 * Parses the customer response into nested levels: the envelope holds a data object with a count
 * and a list of customers, and each customer is a getter-only record whose intent fields are
 * already text. None of the three classes has setters.
 */
package com.ixsara.besthouse.bean.customer;

import java.util.List;

/**
 * 客户接口的返回：{"status":"y","info":"…","data":{"count":n,"list":[客户…]}}
 */
public class customerResultCode {
    private String status;
    private String info;
    /**
     * The field and the nested type are both named data. Java tells them apart by context: a type
     * in the declaration and a field in expressions.
     */
    private data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public data getData() {
        return data;
    }

    public static class data {
        /**
         * This is taken from the response as is, and nothing here keeps it equal to list.size().
         */
        private int count;
        /**
         * Null until filled, so check it before iterating.
         */
        private List<CustomerCommand> list;

        public int getCount() {
            return count;
        }

        public List<CustomerCommand> getList() {
            return list;
        }

        /**
         * 一个客户：意向条件都已是文字（如 grade "A级(重要)"、type "新房"）
         */
        public static class CustomerCommand {
            private int id;
            private String number;
            private String customer_name;
            private String customer_tel;
            /**
             * A second phone field next to customer_tel. Both are returned as received, so the
             * caller decides which one to show.
             */
            private String tel;
            private String sex;
            private String grade;
            private String type;
            private String property_type;
            private String region;
            private String area;
            private String budget;
            private String layout;
            private String orientation;
            private String renovate;
            /**
             * Typed Object rather than String, so callers must check the runtime type before
             * casting or calling toString().
             */
            private Object remakes;
            private String source;
            /**
             * Kept as text, and no date parsing happens here.
             */
            private String time;

            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_tel() {
                return customer_tel;
            }

            public String getTel() {
                return tel;
            }

            public String getSex() {
                return sex;
            }

            public String getGrade() {
                return grade;
            }

            public String getType() {
                return type;
            }

            public String getProperty_type() {
                return property_type;
            }

            public String getRegion() {
                return region;
            }

            public String getArea() {
                return area;
            }

            public String getBudget() {
                return budget;
            }

            public String getLayout() {
                return layout;
            }

            public String getOrientation() {
                return orientation;
            }

            public String getRenovate() {
                return renovate;
            }

            public Object getRemakes() {
                return remakes;
            }

            public String getSource() {
                return source;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
