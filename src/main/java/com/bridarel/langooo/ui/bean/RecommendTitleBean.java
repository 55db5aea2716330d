/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.bridarel.langooo.ui.bean;

public class RecommendTitleBean {
}
