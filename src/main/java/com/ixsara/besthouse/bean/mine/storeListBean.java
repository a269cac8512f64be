/*
 * Holds the store list as records plus a separate total. Each record is Parcelable so it can
 * travel in an Intent or Bundle. Its fields are written and read one by one in a single fixed
 * order that both sides must share.
 */
package com.ixsara.besthouse.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 门店列表（myUser/storeList）的 data：{"info":[门店…],"count":总数}
 */
public class storeListBean {
    /**
     * Declared as ArrayList, which Intent.putParcelableArrayListExtra accepts as is.
     */
    private ArrayList<InfoBean> info;
    /**
     * A separate total, and nothing ties it to info.size().
     */
    private int count;

    public ArrayList<InfoBean> getInfo() {
        return info;
    }

    public int getCount() {
        return count;
    }

    /** 一个门店：编号、名称、所属公司、店长、电话、地址与人数；作为 Parcelable 传给门店详情 */
    public static class InfoBean implements Parcelable {
        private int store_id;
        private String title;
        private String number;
        private String company;
        private String shopkeeper;
        private String phone;
        private String address;
        private int numberOfPeople;

        public int getStore_id() {
            return store_id;
        }

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getCompany() {
            return company;
        }

        public String getShopkeeper() {
            return shopkeeper;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getNumberOfPeople() {
            return numberOfPeople;
        }

        /**
         * Needed once the Parcel constructor is declared, because Java then adds no default
         * constructor.
         */
        public InfoBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so changing one side alone shifts every later value.
         */
        protected InfoBean(Parcel in) {
            store_id = in.readInt();
            title = in.readString();
            number = in.readString();
            company = in.readString();
            shopkeeper = in.readString();
            phone = in.readString();
            address = in.readString();
            numberOfPeople = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(store_id);
            dest.writeString(title);
            dest.writeString(number);
            dest.writeString(company);
            dest.writeString(shopkeeper);
            dest.writeString(phone);
            dest.writeString(address);
            dest.writeInt(numberOfPeople);
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written values is a file descriptor.
            return 0;
        }

        /**
         * Android looks up this field by the exact name CREATOR when unparceling. newArray
         * supplies typed arrays for parcelled arrays of stores.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
