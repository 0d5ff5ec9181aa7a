package com.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.manage.adapter.ControlPupAdapter;
import com.manage.interfaces.PopupListener;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of a switch box's commands, each with its icon, shown right above the control button. A
 * click closes the grid and reports the command's label and position; the screen matches the
 * label text.
 */
public class ControlPopupWindow {
    private final PopupWindow muenpopup;
    private final View parent;
    private final View button;
    private final List<String> datas = Arrays.asList("复位", "消音", "分闸");
    private PopupListener popupListener = null;

    /**
     * parent is the view the popup is shown in, button the control button it sits above, and
     * numColumns the number of commands per grid row.
     */
    public ControlPopupWindow(Context context, View parent, View button, int numColumns) {
        this.parent = parent;
        this.button = button;
        GridView gridView = new GridView(context);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new ControlPupAdapter(context, datas));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                muenpopup.dismiss();
                if (popupListener != null) {
                    popupListener.onPopupClick(datas.get(position), position);
                }
            }
        });
        muenpopup = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        muenpopup.setOutsideTouchable(true);
        muenpopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    public void show() {
        int[] location = new int[2];
        button.getLocationInWindow(location);
        // With BOTTOM gravity, y is the distance from the bottom of the window to the popup's
        // bottom edge, so the popup ends at the top of the button.
        muenpopup.showAtLocation(parent, Gravity.BOTTOM, 0, parent.getRootView().getHeight() - location[1]);
    }
}
