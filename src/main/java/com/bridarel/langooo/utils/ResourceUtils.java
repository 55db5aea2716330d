/*
 * Looks up colours, strings, drawables and inflated layouts by resource id, resolving most of them
 * against the application instance rather than a caller's context. It also builds a
 * checked/unchecked button drawable for a CheckBox. Only readDrawable and setCheckBoxBackground
 * take an explicit Context.
 */
package com.bridarel.langooo.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.bridarel.langooo.application.MyApplication;

/**
 * 按资源 id 取颜色、文字、图片和布局（应用上下文）
 */
public class ResourceUtils {

    private static Context context() {
        return MyApplication.getInstance();
    }

    public static int getColorById(int colorId) {
        return ContextCompat.getColor(context(), colorId);
    }

    public static ColorStateList getColorStateListById(int colorId) {
        return ContextCompat.getColorStateList(context(), colorId);
    }

    public static String getStringById(int stringId) {
        return context().getString(stringId);
    }

    public static Drawable getDrawableById(int drawableId) {
        return readDrawable(context(), drawableId);
    }

    public static Drawable readDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static View inflateViewById(int layoutId) {
        // With a null root the inflater has no parent to apply the layout's own layout_ attributes
        // against, so the returned view has no layout params until it is added to a parent.
        return LayoutInflater.from(context()).inflate(layoutId, null);
    }

    /**
     * 复选框图标：选中 checkedId，未选中 uncheckedId，其余状态 defaultId
     */
    public static void setCheckBoxBackground(CheckBox checkBox, Context context, int checkedId, int uncheckedId, int defaultId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, readDrawable(context, checkedId));
        states.addState(new int[]{-android.R.attr.state_checked}, readDrawable(context, uncheckedId));
        // A StateListDrawable uses the first entry whose states all hold. The empty set matches
        // any state, so it is added last and is reached only when neither earlier entry matches.
        states.addState(new int[]{}, readDrawable(context, defaultId));
        checkBox.setButtonDrawable(states);
    }
}
