/*
 * Describes one selectable role with a number, name, cover image and a checked flag. It implements
 * Android's Parcelable so it can travel through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR is the entry point the framework uses to
 * rebuild instances.
 */
package com.bridarel.langooo.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleBean implements Parcelable {

    private int roleNo;     //角色编号
    private String roleName;
    private String coverImage;
    private boolean checked;

    /**
     * Reads an int, a String, a String and a byte, in exactly the order writeToParcel writes them.
     * Changing the order on only one side shifts every later value into the wrong field.
     */
    protected RoleBean(Parcel in) {
        roleNo = in.readInt();
        roleName = in.readString();
        coverImage = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<RoleBean> CREATOR = new Creator<RoleBean>() {
        @Override
        public RoleBean createFromParcel(Parcel in) {
            return new RoleBean(in);
        }

        @Override
        public RoleBean[] newArray(int size) {
            return new RoleBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roleNo);
        dest.writeString(roleName);
        dest.writeString(coverImage);
        // checked is stored as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public int getRoleNo() {
        return roleNo;
    }

    public void setRoleNo(int roleNo) {
        this.roleNo = roleNo;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RoleBean{" +
                "roleNo=" + roleNo +
                ", roleName='" + roleName + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", checked=" + checked +
                '}';
    }
}
