/*
 * Describes one course book: its names in two languages, its cover, its learner count and a time
 * value. It also owns the list of lessons under the book, and it only stores and prints these
 * values.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 课程
 */

public class TrainBean {
    /**
     * Primitive int, so a book that was never given an id reads 0.
     */
    private int bookId;
    private String bookName;

    private int studyNum;
    private String coverUrl;
    private String bookEnglishName;//	英文名称
    /**
     * A long, unlike the int counters, so it can carry a timestamp-sized number; the unit is not
     * fixed here.
     */
    private long bookTime;
    /**
     * Null until set. The getter returns this same list reference, so changes made through it
     * alter the book's lessons.
     */
    private List<TrainChildBean> teachingLessonVO;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookEnglishName() {
        return bookEnglishName;
    }

    public void setBookEnglishName(String bookEnglishName) {
        this.bookEnglishName = bookEnglishName;
    }

    public long getBookTime() {
        return bookTime;
    }

    public void setBookTime(long bookTime) {
        this.bookTime = bookTime;
    }

    public List<TrainChildBean> getTeachingLessonVO() {
        return teachingLessonVO;
    }

    public void setTeachingLessonVO(List<TrainChildBean> teachingLessonVO) {
        this.teachingLessonVO = teachingLessonVO;
    }

    /**
     * Prints every field, and prints the lesson list through its own toString. Each
     * TrainChildBean's output therefore appears inline, and a long list yields a long string.
     */
    @Override
    public String toString() {
        return "TrainBean{" +
                "bookId=" + bookId +
                ", studyNum=" + studyNum +
                ", coverUrl='" + coverUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookEnglishName='" + bookEnglishName + '\'' +
                ", bookTime=" + bookTime +
                ", teachingLessonVO=" + teachingLessonVO +
                '}';
    }
}
