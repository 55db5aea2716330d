/*
 * Carries two separate lists, one of LessonsBean entries and one of CourseMyCourseLivingBean
 * entries. Each is returned as stored by its own getter, and the class keeps no link between them.
 */
package com.bridarel.langooo.ui.response.course;

import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingBean;
import java.util.List;

public class CourseMyCourseResponseBean {
    private List<LessonsBean> lessonDetailVoList;
    private List<CourseMyCourseLivingBean> lessonLivingChapterVos;

    public List<LessonsBean> getLessonDetailVoList() {
        return lessonDetailVoList;
    }

    public List<CourseMyCourseLivingBean> getLessonLivingChapterVos() {
        return lessonLivingChapterVos;
    }
}
