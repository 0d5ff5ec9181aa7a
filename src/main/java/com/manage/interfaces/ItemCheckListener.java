/*
 * Callback interface that reports a boolean checked state with an item index.
 */
package com.manage.interfaces;

public interface ItemCheckListener {

    void itemCheck(boolean isCheck, int index);

}
