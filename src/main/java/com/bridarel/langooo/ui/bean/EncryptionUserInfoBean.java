package com.bridarel.langooo.ui.bean;

/**
 * The login answer: the user's info AES-encrypted, and the access token.
 */
public class EncryptionUserInfoBean {
    private String aesencoderStr;
    private String userAccessToken;

    public String getAesencoderStr() {
        return aesencoderStr;
    }

    public String getUserAccessToken() {
        return userAccessToken;
    }
}
