/*
 * Base view holding the query filter that updateData stores and that subclasses read when building
 * their requests.
 */
package com.manage.view;

import android.content.Context;
import android.widget.LinearLayout;

public class SecurityView extends LinearLayout {
    protected int dateType = 1; //2：按月
    protected String dateTime = ""; //查询条件时间
    protected boolean isProcess = true;

    public SecurityView(Context context) {
        super(context);
    }

    public void updateData(int dType, String dTime, boolean b) {
        this.dateType = dType;
        this.dateTime = dTime;
        this.isProcess = b;
    }
}
