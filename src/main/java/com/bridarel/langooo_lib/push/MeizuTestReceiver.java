/*
 * Subclasses the agoo Meizu push receiver and adds no behaviour of its own.
 */
package com.bridarel.langooo_lib.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
