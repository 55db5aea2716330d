/*
 * Opens a teacher's students page for id 2. It reads two pager fragments: one lists each student
 * once, the other groups students under course header beans. It waits for both lists to fill,
 * checks names and the first header title, taps a grouped student to reach their user centre, then
 * opens one course's student list through its start helper. The items and names helpers read the
 * adapters' data and keep only student beans.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentsActivityTest {

    /** A teacher's students: all of them once, by course under each course's title, and one course's list. */
    @Test
    public void studentsAllByCourseAndOfOneCourse() {
        TestSession.signIn("13800000002");
        Bundle data = new Bundle();
        data.putInt("id", 2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudentsActivity.class).putExtra("data", data);
        StudentsActivity students = Robolectric.buildActivity(StudentsActivity.class, open).setup().get();
        // The test relies on the fragment manager returning the all-students page first and the
        // by-course page second.
        List<Fragment> pages = students.getSupportFragmentManager().getFragments();
        List<?> all = items(pages.get(0).getView().findViewById(R.id.recycleview));
        List<?> byCourse = items(pages.get(1).getView().findViewById(R.id.recycleview));
        // Both lists load on their own, so the wait holds until each has at least one item.
        TestSession.waitUntil(() -> !all.isEmpty() && !byCourse.isEmpty());
        // names() skips headers, so this counts students only: the all list has exactly one.
        assertEquals(1, names(all).size());
        assertEquals("小林", names(all).get(0));
        // The first grouped item is a header whose title ends with the course's student count in
        // full-width parentheses.
        assertEquals("一对一口语陪练的学员（1）", ((DelegateSuperBean) byCourse.get(0)).getItemTypeTitle());
        // At least three student rows in the grouped list against one in the all list shows the
        // same student listed again under each of their courses.
        assertTrue(names(byCourse).size() >= 3);

        ((ViewPager) students.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The first student row's index skips the header rows before it; tapping it must start
        // UserCenterActivity.
        TestSession.tap(TestSession.row(pages.get(1).getView().findViewById(R.id.recycleview), byCourse.indexOf(byCourse.stream().filter(UserCourseStudentBean.class::isInstance).findFirst().get())));
        TestSession.started(students, UserCenterActivity.class);

        // The course list is started through its own helper and then built from the recorded
        // intent, so it gets exactly the extras that helper puts in.
        UcCourseStudentListActivity.start(students, 3);
        Intent course = org.robolectric.Shadows.shadowOf(students).getNextStartedActivity();
        UcCourseStudentListActivity list = Robolectric.buildActivity(UcCourseStudentListActivity.class, course).setup().get();
        List<?> ofCourse = items(list.findViewById(R.id.recycleview));
        TestSession.waitUntil(() -> !ofCourse.isEmpty());
        assertEquals("小林", names(ofCourse).get(0));
    }

    /**
     * Casts the list's adapter to BaseQuickAdapter; a list with any other adapter fails here with
     * a ClassCastException.
     */
    private static List<?> items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Keeps the order of items and drops every item that is not a UserCourseStudentBean; it gives
     * an empty list when there are none.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof UserCourseStudentBean) {
                names.add(((UserCourseStudentBean) item).getNickName());
            }
        }
        return names;
    }
}
