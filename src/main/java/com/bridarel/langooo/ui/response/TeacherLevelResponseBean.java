/*
 * Declares no fields; it is an empty response type.
 */
package com.bridarel.langooo.ui.response;

public class TeacherLevelResponseBean {
}
