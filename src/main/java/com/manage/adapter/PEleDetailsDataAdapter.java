/*
 * Lists per-channel power figures from ChnlPowerStats entries as eledetailsdata_cell rows, each
 * with a channel icon, a title and an electricity value. The constructor casts its context to
 * PEleDetailsDataActivity, so the adapter only works when built from that activity. The icon size
 * is derived from StaticDatas.widthPixels once, when a row is inflated. Recycled rows keep that
 * size and reuse the holder stored in their tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.manage.activity.PEleDetailsDataActivity;
import com.manage.activity.R;
import com.manage.common.StaticDatas;
import com.manage.model.ChnlPowerStats;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

public class PEleDetailsDataAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;

	private PEleDetailsDataActivity activity;

	private List<ChnlPowerStats> datas = new ArrayList<ChnlPowerStats>();

	public PEleDetailsDataAdapter(Context context, List<ChnlPowerStats> datas) {

		this.activity = (PEleDetailsDataActivity) context;

		this.layoutInflater = LayoutInflater.from(context);

		this.datas = datas;

	}

	public int getCount() {

		return datas.size();

	}

	public Object getItem(int position) {

		return datas.get(position);

	}

	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.eledetailsdata_cell, null);
			holder.ivLine = convertView.findViewById(R.id.ivline);
			holder.tvName = convertView.findViewById(R.id.cell_name);
			holder.tvEle = convertView.findViewById(R.id.cell_ele);
			//设置宽高
			int lManin = 15* StaticDatas.widthPixels / 480;
			int padding = (StaticDatas.widthPixels - 6*lManin) / 3;
			holder.ivLine.getLayoutParams().width = 10*padding/27;
			holder.ivLine.getLayoutParams().height = 10*padding/27;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			ChnlPowerStats cp = datas.get(position);

			holder.tvName.setText(cp.getTitle());
			holder.tvEle.setText(cp.getElectricity());//电力
			// The icon is chosen from the title through Tooles.getChannelIcon, not from any other
			// field.
			int icon = Tooles.getChannelIcon(cp.getTitle());
			holder.ivLine.setImageResource(icon);
		} catch (Exception e) {
			// A failed row is cleared so a recycled view does not keep the previous channel's text
			// or icon.
			e.printStackTrace();
			holder.tvName.setText("");
			holder.tvEle.setText("");
			holder.ivLine.setImageDrawable(null);
		}
		return convertView;

	}

	class ViewHolder {
		private TextView tvName;
		private TextView tvEle;
		private ImageView ivLine;
	}

}
