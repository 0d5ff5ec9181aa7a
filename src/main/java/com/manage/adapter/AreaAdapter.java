/*
 * Drives the outer list of an area picker from the state of an AreaPopupWindow. On tab 1 it shows
 * one row per key in keyArray, each with a header and that key's areas from areaDict. On tabs 2
 * and 3 it shows one row holding cityArray or districtArray. Each row hosts a GridView backed by a
 * new AreaListAdapter. That grid is given the selected id for its level, read from selectArray
 * index 0, 1 or 2.
 */
package com.manage.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.AreaData;
import com.manage.view.AreaPopupWindow;

import java.util.List;

/**
 * 区域选择适配器
 */
public class AreaAdapter extends BaseAdapter {

    //窗口
    private AreaPopupWindow areaWindow;
    //高度
    private int height;
    //布局填充
    private LayoutInflater layoutInflater;

    public AreaAdapter(Context context,AreaPopupWindow areaWindow) {
        this.areaWindow = areaWindow;
        this.layoutInflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        // The height of one grid row is 40dp plus a 1dp line, in pixels.
        height = (int)(resources.getDimension(R.dimen.dp_40)+resources.getDimension(R.dimen.dp_1));
    }

    @Override
    public int getCount() {
        // A null window or an unknown tab gives no rows. Tabs 2 and 3 show a single row only once
        // their array is non-null.
        if(areaWindow!=null)
        {
            if(areaWindow.tabIndex==1)
                return areaWindow.keyArray.length;
            else
            {
                if(areaWindow.tabIndex==2&&areaWindow.cityArray!=null)
                    return 1;
                else if(areaWindow.tabIndex==3&&areaWindow.districtArray!=null)
                    return 1;
                else
                    return 0;
            }
        }
        else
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
        ViewHolder holder=null;

        if(convertView == null){
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.privince_cell, null);

            holder.tigView = convertView.findViewById(R.id.tig);
            holder.listView = convertView.findViewById(R.id.list);

            //最后用setTag方法
            convertView.setTag(holder);
        }else{
            //getTag方法来完成
            holder = (ViewHolder)convertView.getTag();
        }

        List<AreaData> listArray = null;
        String areaId = null;
        // Tab 1 shows the key header and compares against the first selected area.
        if(areaWindow.tabIndex==1)
        {
            holder.tigView.setVisibility(View.VISIBLE);

            String key = areaWindow.keyArray[position];
            holder.tigView.setText(key);

            listArray = areaWindow.areaDict.get(key);
            if(areaWindow.selectArray.size()>0)
            {
                AreaData area = areaWindow.selectArray.get(0);
                areaId = area.getAreaId();
            }
        }else{
            holder.tigView.setVisibility(View.GONE);
            holder.tigView.setText("");

            // Tab 2 lists cities and compares against the second selected area; tab 3 lists
            // districts and compares against the third.
            if(areaWindow.tabIndex==2)
            {
                listArray = areaWindow.cityArray;

                if(areaWindow.selectArray.size()>1)
                {
                    AreaData area = areaWindow.selectArray.get(1);
                    areaId = area.getAreaId();
                }
            }
            else if(areaWindow.tabIndex==3)
            {
                listArray = areaWindow.districtArray;

                if(areaWindow.selectArray.size()>2)
                {
                    AreaData area = areaWindow.selectArray.get(2);
                    areaId = area.getAreaId();
                }
            }
        }

        if(listArray!=null&&listArray.size()>0)
        {
            // This is the number of grid rows for three columns, rounded up; for example, 7 areas
            // give 7/3 + 1 = 3 rows, so the grid height is 3 * height.
            int hang = listArray.size() % 3 == 0 ? listArray.size() / 3 : listArray.size() / 3+1;
            // The grid height is set by hand so that every cell shows inside the outer list row.
            holder.listView.getLayoutParams().height = hang*height;

            // A new inner adapter is made on every bind and given the window, the grid and the
            // selected id, so that its click handler can update the window and highlight the
            // choice.
            AreaListAdapter adapter = new AreaListAdapter(layoutInflater,listArray);
            adapter.areaWindow = areaWindow;
            adapter.listView = holder.listView;
            adapter.areaId = areaId;

            holder.listView.setAdapter(adapter);
        }else{
            // An empty or null list collapses the grid to zero height, which also hides any cells
            // a reused row showed before.
            holder.listView.getLayoutParams().height = 0;
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tigView;
        private GridView listView;
    }

}
