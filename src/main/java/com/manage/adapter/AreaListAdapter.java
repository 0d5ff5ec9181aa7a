/*
 * Fills one grid of area names for the area picker and handles taps on them. AreaAdapter sets the
 * public areaWindow, listView and areaId fields after construction. On a tap, the click handler
 * updates the window's cityArray, districtArray and selectArray for the current tab. It then calls
 * showSelectArea and moves tab 1 on to tab 2 and tab 2 on to tab 3. selectArray holds at most one
 * area per level, at index 0, 1 and 2.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.AreaData;
import com.manage.view.AreaPopupWindow;

import java.util.List;

/**
 * 区域选择列表适配器
 */
public class AreaListAdapter extends BaseAdapter {

    //窗口
    public AreaPopupWindow areaWindow;
    //列表
    public GridView listView;
    //选择区域的id
    public String areaId;
    //数据
    private List<AreaData> datas;
    //布局填充
    private LayoutInflater layoutInflater;

    /**
     * The list is kept by reference and may be null, which gives an empty grid.
     */
    public AreaListAdapter(LayoutInflater layoutInflater,List<AreaData> datas) {
        this.layoutInflater = layoutInflater;

        //数据
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;

        if(convertView == null){
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.area_cell, null);

            holder.itemView = convertView.findViewById(R.id.cell_item);
            holder.nameView = convertView.findViewById(R.id.cell_name);
            holder.lineView = convertView.findViewById(R.id.cell_line);

            //最后用setTag方法
            convertView.setTag(holder);
        }else{
            //getTag方法来完成
            holder = (ViewHolder)convertView.getTag();
        }

        //值
        AreaData area = datas.get(position);
        // The id is compared below with the adapter's areaId; a match draws the name in the
        // highlight color, and anything else is drawn in white.
        String id = area.getAreaId();
        String name = area.getAreaName();

        //选中项高亮
        if(areaId!=null && id!=null && id.length()>0 && id.equals(areaId))
            holder.nameView.setTextColor(0xff1db9a9);
        else
            holder.nameView.setTextColor(0xffffffff);
        holder.nameView.setText(name);

        // The divider is hidden on every third cell (positions 2, 5, 8, ...), the last column of a
        // three-column row.
        if( (position+1)%3==0)
            holder.lineView.setVisibility(View.GONE);
        else
            holder.lineView.setVisibility(View.VISIBLE);

        //tag
        holder.itemView.setTag(area);

        //监听
        holder.itemView.setOnClickListener(itemClickListener);

        return convertView;
    }

    //列表点击
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //信息
            AreaData area = (AreaData) v.getTag();
            // The tag is the AreaData set in getView. Tapping the area that is already selected
            // skips the update, but on tabs 1 and 2 it still moves to the next tab.
            if(area!=null && areaWindow!=null)
            {
                //处理
                String areaId = area.getAreaId();
                // The update runs when nothing is selected yet, when the tapped id is null or
                // empty, or when it differs from the selected id.
                if(AreaListAdapter.this.areaId==null || areaId==null ||areaId.length()<1 || !areaId.equals(AreaListAdapter.this.areaId))
                {
                    if(areaWindow.tabIndex==1)
                    {
                        // Picking at level 1 loads that area's cities, clears the districts and
                        // starts selectArray again with only this area.
                        areaWindow.cityArray = areaWindow.cityDict.get(areaId);
                        areaWindow.districtArray = null;

                        areaWindow.selectArray.clear();
                        areaWindow.selectArray.add(area);
                    }
                    else if(areaWindow.tabIndex==2)
                    {
                        // Picking a city loads its districts, drops any district chosen before,
                        // and then adds or replaces the city at index 1.
                        areaWindow.districtArray = areaWindow.districtDict.get(areaId);
                        if(areaWindow.selectArray.size()>2)
                            areaWindow.selectArray.remove(2);

                        if(areaWindow.selectArray.size()==1)
                            areaWindow.selectArray.add(area);
                        else if(areaWindow.selectArray.size()==2)
                            areaWindow.selectArray.set(1, area);
                    }
                    else if(areaWindow.tabIndex==3)
                    {
                        // A district is appended at index 2 or replaces the one there. Tab 3 does
                        // not switch away, so this grid stores the new id and redraws itself to
                        // move the highlight.
                        if(areaWindow.selectArray.size()==2)
                            areaWindow.selectArray.add(area);
                        else if(areaWindow.selectArray.size()==3)
                            areaWindow.selectArray.set(2, area);

                        AreaListAdapter.this.areaId = areaId;
                        notifyDataSetChanged();
                    }

                    //显示
                    areaWindow.showSelectArea();
                }

                //切换
                if(areaWindow.tabIndex==1)
                    areaWindow.setSelectedIndex(2);
                else if(areaWindow.tabIndex==2)
                    areaWindow.setSelectedIndex(3);

            }
        }
    };


    class ViewHolder {
        private RelativeLayout itemView;
        private TextView nameView;
        private View lineView;
    }

}
