/*
 * Shows a fixed menu of eight entries, each an icon with a title drawn from two parallel resource
 * arrays indexed by position. getView recycles rows through a ViewHolder kept in the view's tag
 * and overwrites both views on every bind.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.manage.activity.R;

public class HomeTypeAdapter extends BaseAdapter {

    /**
     * Title string ids. Their length sets getCount, so icons must hold at least as many entries or
     * getView indexes past its end.
     */
    private int[] titles = new int[]{R.string.home_devices_title1,R.string.home_devices_title2,R.string.home_devices_title3,
            R.string.home_devices_title4,R.string.home_devices_title5,R.string.home_devices_title6,R.string.home_devices_title7,
            R.string.home_devices_title8};
    private int[] icons = new int[]{R.mipmap.home_menu_icon1,R.mipmap.home_menu_icon2,R.mipmap.home_menu_icon3,R.mipmap.home_menu_icon4,
            R.mipmap.home_menu_icon5,R.mipmap.home_menu_icon6, R.mipmap.home_menu_icon7,R.mipmap.home_menu_icon8};


    private LayoutInflater layoutInflater;
    private Context context;
    public HomeTypeAdapter(Context context){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return titles!=null?titles.length:0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers go by position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.item_hometype,null);
            viewHolder.menuIcon = convertView.findViewById(R.id.menu_icon);
            viewHolder.nameName = convertView.findViewById(R.id.menu_name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.nameName.setText(titles[position]);
        // The icon is set as the image view's background, not its image source, so it is drawn
        // stretched to the view's bounds.
        viewHolder.menuIcon.setBackgroundResource(icons[position]);
        return convertView;
    }
    class ViewHolder{
        private TextView nameName;
        private ImageView menuIcon;
    }
}
