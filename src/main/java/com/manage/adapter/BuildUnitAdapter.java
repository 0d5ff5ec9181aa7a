/*
 * ListView adapter that shows a list of strings, one per cell, using a smaller text size on small
 * screens. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.manage.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manage.activity.R;

import java.util.List;

public class BuildUnitAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<String> datas;
    private Context context;

    public BuildUnitAdapter(Context context, List<String> datas) {
        layoutInflater=LayoutInflater.from(context);
        this.context=context;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        return (datas!=null&&datas.size()>0) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
       return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.build_unit_cell,null);
            holder.itemView=convertView.findViewById(R.id.item_cell);
                                    holder.textView=convertView.findViewById(R.id.item_text);
            // Reads the display size through the context, which must therefore be an Activity or
            // the cast throws ClassCastException. This runs only when a new cell is inflated, so
            // recycled cells keep the text size set at that time.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            //根据分辨率动态计算当前的字体大小
	            if(displayMetrics.heightPixels<900&&displayMetrics.widthPixels<500)
                    holder.textView.setTextSize(13);
  convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        String string=datas.get(position);
        // Both branches set the text: a null string becomes empty text so a reused cell never
        // keeps the previous item's label.
        if (string!=null){
            holder.textView.setText(string);
        }else{
            holder.textView.setText("");
        }
        return convertView;
    }

    class ViewHolder{
        private LinearLayout itemView;
        private TextView textView;
    }
}
