/*
 * Exposes one int status through its only getter.
 */
package com.bridarel.langooo.ui.response;

public class CollectResponseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
