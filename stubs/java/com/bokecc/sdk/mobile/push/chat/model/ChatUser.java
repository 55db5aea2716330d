// Stand-in for the CC push SDK's chat user (the sender of a chat message).
package com.bokecc.sdk.mobile.push.chat.model;

public class ChatUser {
}
