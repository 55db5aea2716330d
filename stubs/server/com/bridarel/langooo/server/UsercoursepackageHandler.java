package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * usercoursepackage/...: the one-to-one courses a user bought ("lineCourses", UserCourseBuyBean fields and
 * the buyer's uid): those in use, those past their time (isOver 1) and those used up (isDone 1). Also the
 * course packages teachers sell ("coursePackages", UserCourseBean fields with the teacher's teacherId; isUse 1 on
 * sale, 2 taken down; courseDurtime in minutes; its images "resoures" are rows of item type 82): a package's students
 * are its buyers in "lineCourses".
 */
public class UsercoursepackageHandler extends Handler {

    public UsercoursepackageHandler(Store store) {
        super(store);
        // UserCourseRequestBean: page and pagesize page the courses in use; the other two lists come whole on page 1.
        on("usercoursepackage/getUserBuyUserLineCourseList", call -> {
            List<JsonObject> current = new ArrayList<>();
            JsonArray over = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonObject course : store.where("lineCourses", "uid", call.uid())) {
                if (Store.number(course, "isDone") == 1) {
                    done.add(course);
                } else if (Store.number(course, "isOver") == 1) {
                    over.add(course);
                } else {
                    current.add(course);
                }
            }
            JsonArray page = new JsonArray();
            call.page(current).forEach(page::add);
            boolean first = call.num("page", 1) <= 1;
            JsonObject lists = new JsonObject();
            lists.add("userLineCourseList", page);
            lists.add("overTimeLineCourseList", first ? over : new JsonArray());
            lists.add("doneLineCourseList", first ? done : new JsonArray());
            return lists;
        });
        // CourseSettingListRequestBean: the caller's own packages on sale (status 1) or taken down (2), paged;
        // UserCourseRequestBean: teacherId's packages on sale (their home page).
        on("usercoursepackage/getUserCoursePackageListPage", call -> {
            String uid = call.str("teacherId") != null ? call.str("teacherId") : call.uid();
            List<JsonObject> mine = store.where("coursePackages", "teacherId", uid);
            mine.removeIf(p -> Store.number(p, "isUse") != call.num("status", 1));
            JsonArray list = new JsonArray();
            call.page(mine).forEach(p -> list.add(withStudents(p)));
            JsonObject answer = new JsonObject();
            answer.addProperty("total", mine.size());
            answer.add("list", list);
            JsonObject teacher = store.find("teachers", uid);
            answer.addProperty("teacherLinePrice", Store.number(teacher, "linePrice"));
            return answer;
        });
        on("usercoursepackage/addUserCoursePackage", call -> {
            if (Store.number(call.needUser(), "userType") != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "只有老师可以创建课程");
            }
            JsonObject pkg = new JsonObject();
            pkg.addProperty("teacherId", call.uid());
            pkg.addProperty("isUse", 1);
            pkg.addProperty("audit", "0");
            pkg.addProperty("days", 365);
            store.add("coursePackages", fill(call, pkg));
            return true;
        });
        on("usercoursepackage/updateeuserCoursePackage", call -> {
            fill(call, own(call));
            return true;
        });
        // CourseTakeDownRequestBean: isUse 2 takes the caller's package down, 1 puts it back on sale.
        on("usercoursepackage/userCoursePackageDownOrUp", call -> {
            JsonObject pkg = own(call);
            int isUse = call.num("isUse", 0);
            if (isUse != 1 && isUse != 2) {
                throw new ApiError(ApiError.BAD_VALUE, "课程状态有误");
            }
            pkg.addProperty("isUse", isUse);
            return true;
        });
        on("usercoursepackage/deleteuserCoursePackage", call -> {
            JsonObject pkg = own(call);
            if (!buyers(pkg).isEmpty()) {
                throw new ApiError(ApiError.BAD_VALUE, "已有学员购买，不能删除");
            }
            store.remove("coursePackages", Store.text(pkg, "coursePackageId"));
            return true;
        });
        // UserCourseRequestBean or CourseTakeDownRequestBean: the package with its teacher, a page of its students and
        // whether the caller bought it.
        on("usercoursepackage/getUserCoursePackageDtaile", call -> {
            JsonObject pkg = withStudents(store.get("coursePackages", call.need("coursePackageId")));
            JsonArray students = new JsonArray();
            call.page(buyers(pkg)).forEach(b -> students.add(student(b)));
            pkg.add("courseUserInfoList", students);
            JsonObject user = call.user();
            JsonObject bought = null;
            for (JsonObject b : buyers(pkg)) {
                bought = user != null && Store.text(user, "uid").equals(Store.text(b, "uid")) ? b : bought;
            }
            pkg.addProperty("myselPurchase", bought == null ? "0" : "1");
            pkg.addProperty("isFinished", Store.number(bought, "isDone"));
            pkg.addProperty("isOver", Store.number(bought, "isOver"));
            String teacherId = Store.text(pkg, "teacherId");
            JsonObject teacher = store.find("teachers", teacherId);
            JsonObject detail = new JsonObject();
            detail.addProperty("accId", teacherId);
            detail.add("nickName", store.get("users", teacherId).get("nickName"));
            detail.add("headImg", store.get("users", teacherId).get("headImg"));
            detail.addProperty("lineStatus", Store.number(teacher, "lineStatus"));
            detail.addProperty("level", Store.number(teacher, "level"));
            detail.addProperty("setAppointStatus", Store.number(teacher, "setAppointStatus"));
            pkg.add("userDetailDataResponseVo", detail);
            return pkg;
        });
        // UserCourseRequestBean: the students of package coursePackageId, paged.
        on("/usercoursepackage/getBuyCourseUserInfoList", call ->
                call.page(buyers(store.get("coursePackages", call.need("coursePackageId")))).stream().map(this::student).toList());
        // UserCourseRequestBean: every student of the caller's packages, once each, paged.
        on("/usercoursepackage/getAllStudentInfoList", call -> {
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject pkg : store.where("coursePackages", "teacherId", call.uid())) {
                for (JsonObject b : buyers(pkg)) {
                    if (students.stream().noneMatch(s -> Store.text(s, "uid").equals(Store.text(b, "uid")))) {
                        students.add(student(b));
                    }
                }
            }
            return call.page(students);
        });
        // UserCourseRequestBean: the caller's packages that have students, each with its first students.
        on("/usercoursepackage/getTeacherCourseBuyWithStudentInfoList", call -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject pkg : store.where("coursePackages", "teacherId", call.uid())) {
                List<JsonObject> buyers = buyers(pkg);
                if (!buyers.isEmpty()) {
                    JsonObject group = new JsonObject();
                    group.add("coursePackageId", pkg.get("coursePackageId"));
                    group.add("courseTitle", pkg.get("courseTitle"));
                    group.addProperty("total", String.valueOf(buyers.size()));
                    JsonArray list = new JsonArray();
                    buyers.stream().limit(4).forEach(b -> list.add(student(b)));
                    group.add("courseUserInfoList", list);
                    groups.add(group);
                }
            }
            return call.page(groups);
        });
    }

    /** SaveCourseInfoRequestBean's fields onto the package; name, introduction, price and duration are required. */
    private static JsonObject fill(Call call, JsonObject pkg) {
        pkg.addProperty("courseTitle", call.need("courseTitle"));
        pkg.addProperty("courseDescribe", call.need("courseDescribe"));
        if (call.num("coursePrice", -1) < 0 || call.num("courseDurtime", 0) <= 0) {
            throw new ApiError(ApiError.BAD_VALUE, "请填写正确的价格和时长");
        }
        pkg.addProperty("coursePrice", call.need("coursePrice"));
        pkg.addProperty("courseDurtime", call.need("courseDurtime"));
        pkg.addProperty("courseCoverImage", call.str("courseCoverImage"));
        pkg.addProperty("courseFirstImage", call.str("courseFirstImage"));
        JsonArray waves = new JsonArray();
        if (call.body.has("resources")) {
            call.body.getAsJsonArray("resources").forEach(url -> {
                JsonObject wave = new JsonObject();
                wave.addProperty("itemType", 82);
                wave.add("courseResourceUrl", url);
                waves.add(wave);
            });
        }
        pkg.add("resoures", waves);
        return pkg;
    }

    /** The caller's own package coursePackageId; NOT_FOUND for another teacher's. */
    private JsonObject own(Call call) {
        JsonObject pkg = store.get("coursePackages", call.need("coursePackageId"));
        if (!call.uid().equals(Store.text(pkg, "teacherId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "课程不存在");
        }
        return pkg;
    }

    private List<JsonObject> buyers(JsonObject pkg) {
        return store.where("lineCourses", "coursePackageId", Store.text(pkg, "coursePackageId"));
    }

    /** A copy of the package with its student count. */
    private JsonObject withStudents(JsonObject pkg) {
        JsonObject copy = pkg.deepCopy();
        int count = buyers(pkg).size();
        copy.addProperty("courseStudyNmu", String.valueOf(count));
        copy.addProperty("totalStudentNum", String.valueOf(count));
        return copy;
    }

    /** UserCourseStudentBean of a purchase (a student row, item type 27): the buyer and the minutes left. */
    private JsonObject student(JsonObject bought) {
        JsonObject buyer = store.get("users", Store.text(bought, "uid"));
        JsonObject student = new JsonObject();
        student.addProperty("itemType", 27);
        student.add("uid", buyer.get("uid"));
        student.add("nickName", buyer.get("nickName"));
        student.add("headImg", buyer.get("headImg"));
        student.addProperty("durTimFormat", Store.number(bought, "consumedCourseDurtion") + "分钟");
        student.addProperty("remainCourseDurtion", Store.text(bought, "remainTime"));
        return student;
    }
}
