/*
 * Builds the legend for an MPAndroidChart pie data set: one row per PieEntry with its color,
 * label, whole-number count and share of valueSum. Callers must assign the public dataSet and
 * valueSum before the list shows rows. With type 1 an extra final row is added that keeps the
 * defaults: a fixed color, the s_repair label and empty count and percentage. Every label passes
 * through Tooles.csHandover, and a divider line appears on even positions only.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.manage.activity.R;
import com.manage.toole.Tooles;
import com.manage.view.CircularView;

public class SecurityChartAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Value 1 adds the trailing default row; any other value lists only the entries.
     */
    private int type = 1;
    public PieDataSet dataSet;
    /**
     * Denominator for the percentages; a value of zero or less makes every entry show "0%".
     */
    public float valueSum;
    public Context context;

    public SecurityChartAdapter(Context activity, int type) {
        context = activity;
        this.type = type;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // For example, 3 entries with type 1 give 4 rows, and with any other type 3 rows.
        if (dataSet != null && dataSet.getValues() != null)
            return type == 1 ? dataSet.getValues().size() + 1 : dataSet.getValues().size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_security_chart, null);
            holder.colorView = convertView.findViewById(R.id.cell_color);
            holder.nameView = convertView.findViewById(R.id.cell_name);
            holder.numberView = convertView.findViewById(R.id.cell_number);
            holder.percentageView = convertView.findViewById(R.id.cell_percentage);
            holder.lineView = convertView.findViewById(R.id.cell_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These defaults are what the extra row past the last entry shows, since the block below
        // runs only for real entries.
        int color = 0xffdf1d1d;
        String name = context.getString(R.string.s_repair);
        String number = "";
        String percentageValue = "";
        String strip = context.getString(R.string.s_strip);

        if (position < dataSet.getValues().size()) {
            PieEntry pieEntry = dataSet.getValues().get(position);
            // The color index wraps around the color list; with 2 colors, entry 2 gets color 0.
            color = dataSet.getColor(position % dataSet.getColors().size());
            name = pieEntry.getLabel();
            // The value is cut down to an int and followed by s_strip; a value of zero or less
            // shows s_0strip instead.
            number = pieEntry.getValue() > 0 ? ((int) pieEntry.getValue()) + strip : context.getString(R.string.s_0strip) + "";
            // Rounds to one decimal: value 1 with sum 3 gives 333.3, rounded to 333, divided by 10
            // gives "33.3%"; value 1 with sum 2 gives "50.0%", which becomes "50%" when ".0" is
            // removed.
            percentageValue = pieEntry.getValue() > 0 && valueSum > 0 ? (Math.round((pieEntry.getValue() / valueSum) * 100 * 10) / 10F + "%").replace(".0", "") : "0%";
        }
        name=Tooles.csHandover(name,context);
        holder.colorView.setBackgroundColor(color);
        holder.nameView.setText(name);
        holder.numberView.setText(number);
        holder.percentageView.setText(percentageValue);
        // The divider shows on positions 0, 2, 4 and so on, and is hidden on odd positions.
        if (position % 2 == 0){
            holder.lineView.setVisibility(View.VISIBLE);
        }else {
            holder.lineView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private CircularView colorView;//颜色
        private TextView nameView;//名字
        private TextView numberView;//数量
        private TextView percentageView;//百分比
        private View lineView;
    }

}
