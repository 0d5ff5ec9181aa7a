/*
 * Lists CommonData entries as rows, each with a label and a checkbox. A row's label is the text
 * Tooles.csHandoverTrip returns for the entry's name. The checkbox is ticked only when the entry's
 * value is exactly "1". Tapping a checkbox reports its new state and the row position to the
 * ItemCheckListener set through setOnItemClickSeeListener, so that listener must be set before the
 * first tap. The adapter never writes back to the entries.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.CommonData;
import com.manage.toole.Tooles;

import java.util.List;

public class SwitchAlarmAdapter extends BaseAdapter {

    private Context context;
    private List<CommonData> datas;
    private LayoutInflater layoutInflater;
    private ItemCheckListener itemListener;

    public SwitchAlarmAdapter(Context context, List<CommonData> datas) {
        this.context = context;
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row is reused through the ViewHolder stored in its tag, so findViewById runs
        // only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_switch_alarm, null);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tbSwitch = convertView.findViewById(R.id.tbSwitch);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonData data = datas.get(position);
        String name = data.getName();
        String switchStatus = data.getValue();
        String des = Tooles.csHandoverTrip(name, context);
        holder.tvName.setText(des);
        // Any value other than "1", such as "0" or "", leaves the box unticked; a null value would
        // throw here.
        boolean isChecked = switchStatus.equals("1") ? true : false;
        holder.tbSwitch.setChecked(isChecked);

        final ViewHolder _holder = holder;
        // A click listener is used, not a change listener, so the setChecked call during binding
        // does not fire the callback. By the time onClick runs, the box has already toggled, so
        // isChecked returns the new state.
        holder.tbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = _holder.tbSwitch.isChecked();
                itemListener.itemCheck(isCheck, position);
            }
        });
        return convertView;
    }

    public void setOnItemClickSeeListener(ItemCheckListener itemListener) {
        this.itemListener = itemListener;
    }

    public class ViewHolder {
        public TextView tvName;
        public CheckBox tbSwitch;
    }
}
