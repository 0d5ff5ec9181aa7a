/*
 * Shows an array of strings as one text row each, for a popup list. Row views are reused through a
 * holder stored in the view's tag, and the text size is reduced on small screens when a row is
 * first inflated.
 */
package com.manage.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.R;

public class ListPopupAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private String[] datas;

    public ListPopupAdapter(Context c, String[] data) {
        layoutInflater = LayoutInflater.from(c);
        context = c;
        datas = data;
    }

    @Override
    public int getCount() {
        // A null or empty array gives zero rows, so getView is not asked for any position.
        if (datas != null && datas.length > 0) {
            return datas.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_listpopup, null);
            holder.textView = convertView.findViewById(R.id.item_text);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.heightPixels < 900 && dm.widthPixels < 500) {
                holder.textView.setTextSize(13);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String str = datas[position];
        // A null entry clears the text, so a recycled row shows blank.
        if (str != null) {
            holder.textView.setText(str);
        } else {
            holder.textView.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView textView;
    }
}
