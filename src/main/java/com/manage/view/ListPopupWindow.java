package com.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.adapter.ListPopupAdapter;
import com.manage.interfaces.ListPopupListener;

/**
 * Drop-down list shown below the anchor view, over a dimmed area of the given height; a tap on
 * the dimmed area closes it. A click on a row puts the row's text into textView, tells the
 * listener and closes the list. iconView shows the upper arrow while the list is open and the
 * lower arrow once it closes.
 */
public class ListPopupWindow {
    protected final Context context;
    protected final PopupWindow muenpopup;
    protected final ListView listView;
    protected final TextView textView;
    private final ImageView iconView;
    private final View parent;
    private ListPopupListener popupListener = null;

    public ListPopupWindow(Context context, View v, int height, TextView textView, ImageView iconView, String[] datas) {
        this(context, v, height, textView, iconView, datas, 0);
    }

    /**
     * Type 1 makes the list as wide as the anchor; any other type gives it the full width.
     */
    public ListPopupWindow(Context context, View v, int height, TextView textView, ImageView iconView, final String[] datas, int type) {
        this(context, v, height, textView, iconView, new ListView(context), type);
        listView.setAdapter(new ListPopupAdapter(context, datas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ListPopupWindow.this.textView.setText(datas[position]);
                if (popupListener != null) {
                    popupListener.onPopupListener(ListPopupWindow.this.textView, position);
                }
                muenpopup.dismiss();
            }
        });
    }

    /**
     * Builds the popup around a list that the caller fills.
     */
    protected ListPopupWindow(Context context, View v, int height, TextView textView, ImageView iconView, ListView listView, int type) {
        this.context = context;
        this.parent = v;
        this.textView = textView;
        this.iconView = iconView;
        this.listView = listView;
        listView.setBackgroundColor(Color.WHITE);

        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0x66000000);
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muenpopup.dismiss();
            }
        });

        int width = type == 1 ? v.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        muenpopup = new PopupWindow(view, width, height, true);
        muenpopup.setOutsideTouchable(true);
        muenpopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        muenpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow however the popup closes, including outside touches.
                ListPopupWindow.this.iconView.setImageResource(R.drawable.ic_black_lower);
            }
        });
    }

    public void setListPopupListener(ListPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /**
     * Toggles the popup: a second call closes it.
     */
    public void show() {
        if (muenpopup.isShowing()) {
            muenpopup.dismiss();
        } else {
            iconView.setImageResource(R.drawable.ic_black_upper);
            muenpopup.showAsDropDown(parent, 0, 0);
        }
    }
}
