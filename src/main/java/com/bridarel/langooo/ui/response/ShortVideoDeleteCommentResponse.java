/*
 * Carries one int comment total through a getter and setter; it reads 0 until set.
 */
package com.bridarel.langooo.ui.response;

public class ShortVideoDeleteCommentResponse {
    private int totalCommentCount;

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
    }
}
