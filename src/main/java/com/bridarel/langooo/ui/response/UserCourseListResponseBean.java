/*
 * Wraps a list of UserCourseBean entries; the getter returns that list itself.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.UserCourseBean;
import java.util.List;

public class UserCourseListResponseBean {
    private List<UserCourseBean> list;

    public List<UserCourseBean> getList() {
        return list;
    }
}
