/*
 * Single-method callback that passes one boolean lock flag to its implementer.
 */
package com.manage.interfaces;

public interface SecurityDetail {

    void isShow(boolean isLock);

}
