/*
 * Single-method callback that delivers a string result with its integer position.
 */
package com.manage.interfaces;

public interface PopupListener {

    void onPopupClick(String res, int position);

}
