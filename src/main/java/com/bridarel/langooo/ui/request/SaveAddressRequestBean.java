/*
 * Saves an address as three text values: the consignee, a telephone and the address itself, all
 * fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveAddressRequestBean extends BaseRequestBean {
    private String consignee;
    private String telephone;
    private String useraddress;

    public SaveAddressRequestBean(String consignee, String telephone, String useraddress) {
        this.consignee = consignee;
        this.telephone = telephone;
        this.useraddress = useraddress;
    }
}
