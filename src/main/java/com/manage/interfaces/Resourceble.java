/*
 * Contract for items that expose a string code, a name and an int icon.
 */
package com.manage.interfaces;

public interface Resourceble {
    String getCode();
    String getName();
    int getIcon();
}
