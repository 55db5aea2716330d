/*
 * Exposes one telephone string through its only getter.
 */
package com.bridarel.langooo.ui.response;

public class UpdataOrderPhoneResponseBean {
    private String telephone;

    public String getTelephone() {
        return telephone;
    }
}
