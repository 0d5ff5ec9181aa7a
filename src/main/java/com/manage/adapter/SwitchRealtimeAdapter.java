/*
 * Renders realtime readings as cells, each reading a String array holding a label, a number and a
 * unit. The caller must set the public datas list before the adapter is drawn, as
 * SwitchDetailAdapter does. Temperature units and the exact watt unit get special formatting. Any
 * other unit shows its number and unit unchanged.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.toole.Tooles;

import java.util.ArrayList;

public class SwitchRealtimeAdapter extends BaseAdapter {

    public ArrayList<String[]> datas;
    private LayoutInflater layoutInflater;

    public SwitchRealtimeAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_realtime, null);
            holder.numberView = view.findViewById(R.id.number);
            holder.tigView = view.findViewById(R.id.tig);
            holder.unitView = view.findViewById(R.id.unit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The get call and elements 0, 1 and 2 are read outside the try block, so every array
        // needs at least three elements.
        String[] data = datas.get(position);
        String des = data[0];
        String number = data[1];
        String unit = data[2];
        try {
            // A unit containing 摄氏度 or ℃ marks a temperature. A reading below -60 shows 未接探头 with
            // an empty unit. An unparsable number counts as 0, so it is displayed as it is.
            if (unit.indexOf("摄氏度") != -1 || unit.indexOf("℃") != -1) {
                float pf = 0;
                try {
                    pf = Float.parseFloat(number);
                } catch (Exception e) {
                }
                if (pf < -60) {
                    holder.numberView.setText("未接探头");
                    holder.unitView.setText("");
                } else {
                    holder.numberView.setText(number);
                    holder.unitView.setText(unit);
                }
            } else if (unit.equals(" 瓦")) {
                float pf = 0;
                try {
                    pf = Float.parseFloat(number);
                } catch (Exception e) {
                }
                if (pf >= 10000) {
                    String gl = Tooles.mathDouble1000("" + pf);
                    holder.numberView.setText(gl);
                    holder.unitView.setText("千瓦");
                } else {
                    holder.numberView.setText(number);
                    holder.unitView.setText(unit);
                }
            } else {
                holder.numberView.setText(number);
                holder.unitView.setText(unit);
            }
            holder.tigView.setText(des);
        } catch (Exception e) {
            // If an exception occurs partway through, the view is returned with the label left as
            // its recycled view held it.
            return view;
        }
        return view;
    }

    class ViewHolder {
        private TextView tigView;
        private TextView numberView;
        private TextView unitView;
    }
}
