/*
 * A greenDAO entity pairing a user id with one search text. Reading a row goes through the
 * three-argument constructor, while the empty one lets a term be built with setters before it is
 * inserted.
 */
package com.bridarel.langooo.ui.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search term of a user's search history, stored by SearchNearBeanDao in the
 * SEARCH_NEAR_BEAN table.
 */
@Entity
public class SearchNearBean {

    /**
     * Null until inserted; the database then assigns the key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Lets one table hold the terms of several users apart.
     */
    private int userId;
    private String content;

    public SearchNearBean(Long id, int userId, String content) {
        this.id = id;
        this.userId = userId;
        this.content = content;
    }

    public SearchNearBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
