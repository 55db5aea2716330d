// Stand-in for a UMeng push message; a custom (pass-through) message carries its payload in custom.
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
