/*
 * Renders the shared static list TimerActivity.timeDatas as list rows. Each row shows the entry's
 * time without seconds, its weekdays as readable text, and its on/off status as localized strings.
 * getView reuses inflated cells through a ViewHolder kept in the view tag. It tags each row's item
 * and delete views with the row index, and stores that index on the TimeData, so click handlers
 * can map a view back to its entry. The context passed in must be a TimerActivity, because the
 * constructor casts it.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.activity.TimerActivity;
import com.manage.common.StaticDatas;
import com.manage.model.TimeData;

/**
 * Timer时间管理适配器
 */
public class TimerAdapter extends BaseAdapter {
    /**
     * Used only to look up localized strings; the cast in the constructor fails for any other
     * context type.
     */
    private TimerActivity activity;
    private LayoutInflater layoutInflater;

    public TimerAdapter(Context context) {
        activity = (TimerActivity) context;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (TimerActivity.timeDatas != null) {
            return TimerActivity.timeDatas.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int i) {
        // Rows are read by index straight from TimerActivity.timeDatas, so no item object is
        // handed out here.
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // A fresh cell is inflated and its child views cached once; a recycled cell gets its
        // cached holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.timer_cell, null);
            holder.itemView = convertView.findViewById(R.id.item);
            holder.timeView = convertView.findViewById(R.id.time);
            holder.weekdayView = convertView.findViewById(R.id.weekday);
            holder.statusView = convertView.findViewById(R.id.status);
            holder.deleteView = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeData data = TimerActivity.timeDatas.get(i);
        String timeData = data.getTime();
        String weekData = data.getWeekday();
        // Starts as the raw weekday string and is replaced by the branches below; when no branch
        // matches, the raw text, commas included, is shown.
        String weekData_back = data.getWeekday();
        String status = data.getStatus();
        if (timeData == null) {
            timeData = "";
        }
        // 清除秒的数据
        int length = timeData.length();
        if (length > 0) {
            // A "HH:mm:ss" value such as "08:30:00" splits into three parts and becomes "08:30";
            // values with any other number of parts are shown unchanged.
            String[] datas = timeData.split(":");
            if (datas.length == 3) {
                timeData = datas[0] + ":" + datas[1];
            }
        }

        if (weekData != null && weekData.length() > 0) {
            // 每周多天
            weekData = weekData.replace(",", "");
        }
        // Null, empty or "-1" means a one-time timer. After commas are removed, more than 6
        // characters in Chinese, or more than 18 otherwise, shows the every-day label. A
        // non-Chinese list of 18 characters or fewer matches no branch and keeps the raw string.
        if (weekData == null || weekData.length() == 0 || weekData.equals("-1")) {
            // 单次
            weekData_back = activity.getString(R.string.timer_single);
        } else if ((weekData.length() > 6 && StaticDatas.language.equals("zh"))
                || (weekData.length() > 18 && !StaticDatas.language.equals("zh"))) {
            // 每周多天
            weekData_back = activity.getString(R.string.timer_every_day);
        } else if (weekData.length() > 0 && StaticDatas.language.equals("zh")) {
            // In Chinese each remaining character is one weekday, and only the first gets the week
            // prefix; for example "1,3,5" becomes "135" and then timer_week followed by "1、3、5".
            String weekData_str = null;
            for (int j = 0; j < weekData.length(); j++) {
                if (weekData_str == null) {
                    weekData_str = activity.getString(R.string.timer_week) + weekData.charAt(j);
                } else {
                    weekData_str += "、" + weekData.charAt(j);
                }
            }
            if (weekData_str != null) {
                weekData_back = weekData_str;
            } else {
                weekData_back = weekData;
            }

        } else if (weekData.length() <= 0 || StaticDatas.language.equals("zh")) {
            weekData_back = weekData;
        }

        // A null status shows as empty text, and any value other than "true" or "false" is shown
        // as is.
        if (status == null) {
            status = "";
        }
        if (status.equals("true")) {// 开
            status = activity.getString(R.string.timer_open);
        } else if (status.equals("false")) {// 关
            status = activity.getString(R.string.timer_close);
        }

        holder.timeView.setText(timeData);// 时间
        holder.weekdayView.setText(weekData_back);// 日期
        holder.statusView.setText(status);// 开关

        // These tags must be rewritten on every bind, because a recycled cell still carries the
        // previous row's index.
        holder.deleteView.setTag(i);
        holder.itemView.setTag(i);//添加单击时间点击的点
        // Records the row index on the model so the entry can be matched to its row later.
        data.setPosition(i);

        return convertView;
    }

    class ViewHolder {
        private RelativeLayout itemView;
        private TextView timeView;
        private TextView weekdayView;
        private TextView statusView;
        private Button deleteView;
    }
}
