/*
 * ListView adapter that shows each building entry as a row with its name, a check button whose
 * selected state mirrors the entry's check flag, and an image shown only on the row at
 * selePosition. Rows are recycled through a ViewHolder stored as the view's tag, and every bind
 * resets the name, image visibility and button state.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.BuildData;

import java.util.List;

public class BuildAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<BuildData.Bean> datas;
    private Context context;
    /**
     * Index of the highlighted row, public so the owner can change it and then refresh the list;
     * only that row shows ivName.
     */
    public  int selePosition=0;

    public BuildAdapter(Context context, List<BuildData.Bean> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (datas!=null&&datas.size()>0) ?  datas.size() : 0;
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
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            // Inflated without a parent, so the layout parameters on the item layout's root are
            // not applied.
            convertView=layoutInflater.inflate(R.layout.item_limit_build,null);
            holder.tvName=convertView.findViewById(R.id.tvName);
            holder.btnCheck=convertView.findViewById(R.id.btnCheck);
            holder.ivName=convertView.findViewById(R.id.ivName);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        if (datas!=null&&datas.size()>0) {
            BuildData.Bean bean=datas.get(position);
            holder.tvName.setText(bean.getBuild());
            // Both branches set visibility, because a recycled row may still show the image from
            // its earlier position.
            if (selePosition == position) {
                holder.ivName.setVisibility(View.VISIBLE);
            } else {
                holder.ivName.setVisibility(View.GONE);
            }
            holder.btnCheck.setSelected(bean.isCheck());
            // Tags the button with its row index, which can be read back from the button alone.
            holder.btnCheck.setTag(position);
        }
        return convertView;
    }

    class ViewHolder{
        private TextView tvName;
        private Button btnCheck;
        private ImageView ivName;
    }
}
