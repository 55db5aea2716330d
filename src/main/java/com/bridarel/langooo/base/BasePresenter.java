/*
 * Stores the attached view in attachView and clears it in detachView.
 */
package com.bridarel.langooo.base;

public class BasePresenter<T extends PermissionListener> implements Presenter<T> {

    T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;

    }
}
