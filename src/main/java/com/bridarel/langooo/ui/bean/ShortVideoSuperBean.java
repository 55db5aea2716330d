/*
 * Empty layer between DelegateSuperBean and the short-video and course beans.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoSuperBean extends DelegateSuperBean {
}
