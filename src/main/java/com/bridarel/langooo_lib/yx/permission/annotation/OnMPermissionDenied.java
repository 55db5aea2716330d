/*
 * Marks a host's no-argument method that PermissionUtils calls when the request with the code in
 * value() ends refused and no never-ask-again method handled it.
 */
package com.bridarel.langooo_lib.yx.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限被拒绝后回调：PermissionUtils 按请求码调用宿主上带此注解的无参方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
