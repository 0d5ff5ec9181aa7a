/*
 * Lists AlertsData items, each with an alarm name and a checkbox. The name is passed through
 * Tooles.csHandover before display, and the checkbox shows the item's isSwitch state. A tap on a
 * checkbox is passed to the OnItemClickSeeListener with the row position and the checkbox's new
 * checked state.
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
import com.manage.model.AlertsData;
import com.manage.toole.Tooles;

import java.util.List;

public class AlertsAdapter extends BaseAdapter {

	private Context context;
  	//布局填充
  	private LayoutInflater layoutInflater;
  	//数据
  	private List<AlertsData> aDList;
  	
  	public AlertsAdapter(Context context,List<AlertsData> aDList) {
		this.context = context;
		// The adapter keeps the caller's list reference, so the list must be non-null, and changes
		// to it appear after notifyDataSetChanged.
		this.aDList = aDList;
		this.layoutInflater = LayoutInflater.from(context);
	}
  	@Override
    public int getCount() {
        return aDList.size();
    }

    @Override
    public Object getItem(int i) {
        return aDList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_alerts, null);

            holder.alarmName = convertView.findViewById(R.id.alarm_name);
           holder.tbSwitch = convertView.findViewById(R.id.tb_switch);

            //最后用setTag方法
            convertView.setTag(holder);
        }else{
            //getTag方法来完成
            holder = (ViewHolder)convertView.getTag();
        }
        //数据
        String alarmName = aDList.get(position).getAlarmName();

        //语言处理
        alarmName = Tooles.csHandover(alarmName, context);

        //值
        holder.alarmName.setSelected(true);
        holder.alarmName.setText(alarmName);
        // The checked state is reset from the model on every bind. The click handler only reports
        // the change to the listener and does not write it back to AlertsData.
        holder.tbSwitch.setChecked(aDList.get(position).isSwitch());
          // The anonymous listener needs an effectively final reference to the holder.
          final ViewHolder finalHolder = holder;
        // A new listener is attached on every bind, so a reused row reports its current position
        // and not the one it was first built for.
        holder.tbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read after the click has already toggled the box, so isChecked is
                // the new state.
                boolean isChecked = finalHolder.tbSwitch.isChecked();
                // setOnItemClickSeeListener has to be called before the user can tap; with no
                // listener set, this call throws NullPointerException.
                onItemClickSeeListener.onSeeClick(position, isChecked);
            }
       });
        return convertView;
    }

    public class ViewHolder {
       public TextView alarmName;
       public CheckBox tbSwitch;
   }

  	public void setOnItemClickSeeListener(OnItemClickSeeListener onItemClickSeeListener) {
        this.onItemClickSeeListener = onItemClickSeeListener;
    }

    private OnItemClickSeeListener onItemClickSeeListener;

    public interface OnItemClickSeeListener {
        void onSeeClick(int position, boolean isSelect);
   }


}
