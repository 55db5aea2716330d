/*
 * Carries one teacher entry. It holds profile text (names, head image, poster, gender, age,
 * birthday, labels, autograph), connection figures and prices, two online-time strings, and
 * account id, name and token fields. Int state covers score, line status, follow flag, level,
 * experience value and appointment status. The constructor tags every instance with
 * ITEM_LANGOOO_ONLINE through the inherited setItemType. Every other member reads or writes one
 * field with no checks or conversion.
 */
package com.bridarel.langooo.ui.bean;

/**
 * Extends DelegateSuperBean directly rather than ShortVideoSuperBean, so it sits outside the
 * short-video bean chain.
 */
public class TeacherOnlineBean extends DelegateSuperBean {

    /**
     * String ids compare with equals; == tests reference identity and can be false for equal text.
     */
    private String teacherId;
    /**
     * getFristConnectStatus and setFristConnectStatus use the name as spelled here, so a rename
     * must change both together.
     */
    private String fristConnectStatus;
    private String nickName;
    /**
     * score and lineStatus read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int score;
    private int lineStatus;
    /**
     * Connection count, income, duration and the price fields are text; arithmetic on them needs
     * parsing, and a null or non-numeric value makes that parse throw.
     */
    private String connectionNum;
    private String connectionIncome;
    private String connectionDuration;
    private String linePrice;
    private String linePrePayment;
    private String accId;
    private String accName;
    private String accToken;
    /**
     * The two online-time values are separate strings with no ordering or format check between
     * them.
     */
    private String teacherOnlineTime1;
    private String teacherOnlineTime2;
    private String teacherType;
    private String teacherNationalType;
    private String labels;
    private String userLabels;
    private String autograph;
    private String birthday;
    /**
     * age and birthday are separate strings; nothing derives one from the other, so they can
     * disagree.
     */
    private String age;
    private String gender;
    private String poster;
    private String headImg;
    private String name;
    private int isFollow; //是否关注
    /**
     * level and empiricalValue are independent ints; nothing here derives one from the other.
     */
    private int level;
    private int empiricalValue;
    /**
     * The setter is named setSetAppointStatus because the field name itself starts with set.
     */
    private int setAppointStatus;  //是否联系过老师
    /**
     * Stored as text like linePrice, and set independently of it.
     */
    private String firstConnctLinePrice;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFristConnectStatus() {
        return fristConnectStatus;
    }

    public void setFristConnectStatus(String fristConnectStatus) {
        this.fristConnectStatus = fristConnectStatus;
    }

    public String getFirstConnctLinePrice() {
        return firstConnctLinePrice;
    }

    public void setFirstConnctLinePrice(String firstConnctLinePrice) {
        this.firstConnctLinePrice = firstConnctLinePrice;
    }

    /**
     * Passes ITEM_LANGOOO_ONLINE to the inherited setItemType; no field here has an initializer,
     * so every other field starts as null or 0 until its setter runs.
     */
    public TeacherOnlineBean(){
        setItemType(ITEM_LANGOOO_ONLINE);
    }

    public int getSetAppointStatus() {
        return setAppointStatus;
    }

    public void setSetAppointStatus(int setAppointStatus) {
        this.setAppointStatus = setAppointStatus;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(String userLabels) {
        this.userLabels = userLabels;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public String getTeacherNationalType() {
        return teacherNationalType;
    }

    public void setTeacherNationalType(String teacherNationalType) {
        this.teacherNationalType = teacherNationalType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getConnectionNum() {
        return connectionNum;
    }

    public void setConnectionNum(String connectionNum) {
        this.connectionNum = connectionNum;
    }

    public String getConnectionIncome() {
        return connectionIncome;
    }

    public void setConnectionIncome(String connectionIncome) {
        this.connectionIncome = connectionIncome;
    }

    public String getConnectionDuration() {
        return connectionDuration;
    }

    public void setConnectionDuration(String connectionDuration) {
        this.connectionDuration = connectionDuration;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getLinePrePayment() {
        return linePrePayment;
    }

    public void setLinePrePayment(String linePrePayment) {
        this.linePrePayment = linePrePayment;
    }

    public String getTeacherOnlineTime1() {
        return teacherOnlineTime1;
    }

    public void setTeacherOnlineTime1(String teacherOnlineTime1) {
        this.teacherOnlineTime1 = teacherOnlineTime1;
    }

    public String getTeacherOnlineTime2() {
        return teacherOnlineTime2;
    }

    public void setTeacherOnlineTime2(String teacherOnlineTime2) {
        this.teacherOnlineTime2 = teacherOnlineTime2;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getAccToken() {
        return accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }
}
