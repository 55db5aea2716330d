/*
 * Carries an id, a category name and a record count, and implements Parcelable so it can be passed
 * between Android components.
 */
package com.bridarel.langooo.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkBean implements Parcelable {
    private int id;
    private String categoryName;
    private int recordNum;

    public MarkBean(int id, String categoryName, int recordNum) {
        this.id = id;
        this.categoryName = categoryName;
        this.recordNum = recordNum;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Reads int, string, int in the same order writeToParcel writes them; any mismatch misaligns
     * every later read.
     */
    protected MarkBean(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        recordNum = in.readInt();
    }

    /**
     * Android finds CREATOR by name to rebuild instances; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<MarkBean> CREATOR = new Creator<MarkBean>() {
        @Override
        public MarkBean createFromParcel(Parcel in) {
            return new MarkBean(in);
        }

        @Override
        public MarkBean[] newArray(int size) {
            return new MarkBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
        dest.writeInt(recordNum);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
