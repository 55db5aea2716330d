// Stand-in for the CC live SDK's publish state of a room (passed to the login callback).
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
