/*
 * Holds, in a nested Permissions class, custom permission name strings for message and push
 * delivery, each prefixed with the application package id, so callers reference one shared
 * spelling.
 */
package com.bridarel.langooo;

public final class PushConstants {
  public static final class Permissions {
    public static final String RECEIVE_MSG_PERMISSION="com.bridarel.langooo.permission.RECEIVE_MSG";
    public static final String PUSH_MESSAGE_PERMISSION = "com.bridarel.langooo.push.permission.MESSAGE"; ;
    public static final String C2D_MESSAGE_PERMISSION = "com.bridarel.langooo.permission.C2D_MESSAGE"; ;
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.bridarel.langooo.permission.MIPUSH_RECEIVE"; ;
  }
}
