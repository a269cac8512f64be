/*
 * Holds one review record of twelve fields: ids, customer name, sex and phone, title, house type,
 * grade, status, viewing time, and the viewer's name and phone. It can pass between Android
 * components as a Parcelable. Its fields are flattened to a Parcel and rebuilt from one in a fixed
 * order. One extra method styles a CommonButton from the stored house type.
 */
package com.ixsara.besthouse.activities.station.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rent.zona.commponent.views.CommonButton;

public class LookReviewItem implements Parcelable
{


    private int    id;
    private String name;
    private String sex;
    private String tel;
    private String title;
    private String houseType;
    private String grade;
    private String status;
    private String lookTime;
    private String lookUser;
    private String lookTel;
    private int    perparation_audit_id;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: one int, ten strings,
     * one int. Reordering or adding a field on one side only would shift every later value and
     * misread the record. A null string written out comes back as null.
     */
    protected LookReviewItem(Parcel in)
    {
        id = in.readInt();
        name = in.readString();
        sex = in.readString();
        tel = in.readString();
        title = in.readString();
        houseType = in.readString();
        grade = in.readString();
        status = in.readString();
        lookTime = in.readString();
        lookUser = in.readString();
        lookTel = in.readString();
        perparation_audit_id = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, for example when
     * the item travels in an Intent or Bundle. newArray supplies typed arrays.
     */
    public static final Creator<LookReviewItem> CREATOR = new Creator<LookReviewItem>()
    {
        @Override
        public LookReviewItem createFromParcel(Parcel in)
        {
            return new LookReviewItem(in);
        }

        @Override
        public LookReviewItem[] newArray(int size)
        {
            return new LookReviewItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means the flattened record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // flags is ignored, so each field is written the same way every time.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(tel);
        dest.writeString(title);
        dest.writeString(houseType);
        dest.writeString(grade);
        dest.writeString(status);
        dest.writeString(lookTime);
        dest.writeString(lookUser);
        dest.writeString(lookTel);
        dest.writeInt(perparation_audit_id);
    }

    public int getPerparation_audit_id()
    {
        return perparation_audit_id;
    }

    public void setPerparation_audit_id(int perparation_audit_id)
    {
        this.perparation_audit_id = perparation_audit_id;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSex()
    {
        return sex;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    public String getTel()
    {
        return tel;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getHouseType()
    {
        return houseType;
    }

    /**
     * Reads the stored houseType rather than setting it. The value must be non-null, because a
     * switch on a null String throws NullPointerException. Each known label picks a background
     * colour for the enabled state and a text colour, as ARGB ints. Any other value falls back to
     * the same pair as the third case, and the label itself becomes the button text.
     */
    public void setHouseType(CommonButton cb)
    {
        switch (houseType)
        {
            case "新房":
                cb.setEnableColor(0xffcff0f9);
                cb.setTextColor(0xff0bb6e2);
                break;
            case "租房":
                cb.setEnableColor(0xfffbdfd3);
                cb.setTextColor(0xfff25e14);
                break;
            case "二手房":
                cb.setEnableColor(0xffd4f5ea);
                cb.setTextColor(0xff21cf92);
                break;
            default:
                cb.setEnableColor(0xffd4f5ea);
                cb.setTextColor(0xff21cf92);
                break;
        }
        cb.setText(houseType);

    }


    /**
     * Plain setter for the string. It overloads the button method above, so the argument's type
     * decides which one runs.
     */
    public void setHouseType(String houseType)
    {
        this.houseType = houseType;
    }

    public String getGrade()
    {
        return grade;
    }

    public void setGrade(String grade)
    {
        this.grade = grade;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getLookTime()
    {
        return lookTime;
    }

    public void setLookTime(String lookTime)
    {
        this.lookTime = lookTime;
    }

    public String getLookUser()
    {
        return lookUser;
    }

    public void setLookUser(String lookUser)
    {
        this.lookUser = lookUser;
    }

    public String getLookTel()
    {
        return lookTel;
    }

    public void setLookTel(String lookTel)
    {
        this.lookTel = lookTel;
    }
}
