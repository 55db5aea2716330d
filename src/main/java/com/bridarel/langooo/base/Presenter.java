/*
 * Contract for presenters: attach a view, later detach it.
 */
package com.bridarel.langooo.base;

public interface Presenter<T extends PermissionListener> {

    void attachView(T view);

    void detachView();
}
