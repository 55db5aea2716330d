/*
 * Declares an empty class with no fields or methods.
 */
package com.bridarel.langooo_lib.cc;

public class PopupBase {
}
