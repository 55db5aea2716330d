/*
 * Read-only holder of a delivery contact: consignee, telephone and useraddress, each exposed only
 * through a getter.
 */
package com.bridarel.langooo.ui.bean;

public class AddressBean {
    private String consignee;
    private String telephone;
    private String useraddress;

    public String getConsignee() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUseraddress() {
        return useraddress;
    }
}
