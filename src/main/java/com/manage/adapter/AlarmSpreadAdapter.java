/*
 * Builds the legend rows for a pie chart from the caller-set dataSet and valueSum. Each row shows
 * the slice color, its label, its value and its share of valueSum. For data sets of exactly 9 or 7
 * entries, the rows come out in a fixed interleaved order rather than entry order. Type 1 adds one
 * blank row after the last entry.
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
import com.manage.view.CircularTextView;

public class AlarmSpreadAdapter extends BaseAdapter {

	/**
	 * dataSet and valueSum are public and are set by the caller before the list is refreshed;
	 * valueSum is the total that the percentages are measured against.
	 */
	public Context context;
  	//布局填充
  	private LayoutInflater layoutInflater;
  	//总值
  	public float valueSum;
  	//数据源
  	public PieDataSet dataSet;
  	//类型
  	private int type = 1;
    
    public AlarmSpreadAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
		this.layoutInflater = LayoutInflater.from(context);
	}
    
    @Override
    public int getCount() {
    	// A null dataSet or null values list gives 0 rows. Otherwise the count is one row per
    	// entry, plus one extra row when type is 1; for example, 9 entries with type 1 give 10
    	// rows.
    	return (dataSet != null && dataSet.getValues() != null ? dataSet.getValues().size() + (type==1?1:0) : 0);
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
        
        if(convertView == null){
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.lv_alarm_spread, null);

            holder.colorView = convertView.findViewById(R.id.cellColor);
            holder.nameView = convertView.findViewById(R.id.cellName);
            holder.numberView = convertView.findViewById(R.id.cellNumber);
            holder.percentageView = convertView.findViewById(R.id.cellPercentage);

            //最后用setTag方法
            convertView.setTag(holder);
        }else{
            //getTag方法来完成
            holder = (ViewHolder)convertView.getTag();
        }

        //数据
		int color = 0x00000000;
		// These defaults apply only to the padding row past the last entry: a blank cell.
		String name = "";
		String number = "";
		String percentage = "";

		//赋值
		if(dataSet.getValues().size()==9 && position < dataSet.getValues().size())
		{
			// With 9 entries, rows 0 to 8 read the entries 0, 5, 1, 6, 2, 7, 3, 8, 4.
			position = getInfoBJ(position);
		}else if(dataSet.getValues().size()==7 && position < dataSet.getValues().size())
		{
			// With 7 entries, rows 0 to 6 read the entries 0, 4, 1, 5, 2, 6, 3.
			position = getInfoYJ(position);
		}
		// Only the type 1 extra row fails this test, and it keeps the blank defaults.
		if(position < dataSet.getValues().size())
		{
			PieEntry pieEntry = (PieEntry) dataSet.getValues().get(position);
			// The color index wraps around, so when there are fewer colors than entries the colors
			// repeat.
			color = dataSet.getColor(position % dataSet.getColors().size());
			name = pieEntry.getLabel();
			// The value is cut down to a whole number, and zero or negative values show as "0".
			number = pieEntry.getValue() > 0 ? ((int)pieEntry.getValue()) + "" : "0";
			// The share is rounded to one decimal and a trailing ".0" is removed. For example,
			// value 1 of sum 3 gives 333.33, rounded to 333 and then 33.3, shown as "33.3%"; value
			// 1 of sum 4 gives "25.0%", which becomes "25%". A valueSum of zero or less shows
			// "0%".
			percentage = (pieEntry.getValue() > 0 && valueSum > 0 ? "" + (Math.round((pieEntry.getValue()/valueSum)*100f*10f)/10f) +"%" : "0%").replace(".0", "");
		}

		// Every label, including the blank one, goes through Tooles.csHandover before it is shown.
		name = Tooles.csHandover(name, context);

		holder.colorView.setBackgroundColor(color);
		holder.nameView.setText(name);
		holder.numberView.setText(number);
		holder.percentageView.setText(percentage);

		return convertView;
    }

	//报警界面为特殊的数组顺序
	private int getInfoBJ(int index)
	{
		// Index 0, and any index outside 1 to 8, maps to entry 0.
		int positionInt = 0;
		switch (index)
		{
			case 1:
				positionInt = 5;
				break;
			case 2:
				positionInt = 1;
				break;
			case 3:
				positionInt = 6;
				break;
			case 4:
				positionInt = 2;
				break;
			case 5:
				positionInt = 7;
				break;
			case 6:
				positionInt = 3;
				break;
			case 7:
				positionInt = 8;
				break;
			case 8:
				positionInt = 4;
				break;
			default:
			break;
		}
		return positionInt;
	}

	//预警界面为特殊的数组顺序
	private int getInfoYJ(int index)
	{
		// Index 0, and any index outside 1 to 6, maps to entry 0.
		int positionInt = 0;
		switch (index)
		{
			case 1:
				positionInt = 4;
				break;
			case 2:
				positionInt = 1;
				break;
			case 3:
				positionInt = 5;
				break;
			case 4:
				positionInt = 2;
				break;
			case 5:
				positionInt = 6;
				break;
			case 6:
				positionInt = 3;
				break;
			default:
			break;
		}
		return positionInt;
	}


    class ViewHolder {
    	private CircularTextView colorView;
        private TextView nameView;
        private TextView numberView;
        private TextView percentageView;
    }
}
