/*
 * Shows rooms from BuildData as ListView rows, one per room in the list passed in. Each row shows
 * the room name followed by its MAC in parentheses, and the room's check flag becomes the row's
 * selected state. The adapter keeps the caller's list reference rather than a copy, so changes to
 * that list appear after the adapter is notified. Rows are recycled through a ViewHolder stored in
 * each row's tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manage.activity.BaseActivity;
import com.manage.activity.R;
import com.manage.model.BuildData;

import java.util.List;

public class RoomAdapter extends BaseAdapter {
    public int selePosition = 0;
    private BaseActivity activity;
    private List<BuildData.Bean.Unit.Room> datas;
    private LayoutInflater layoutInflater;

    public RoomAdapter(Context activity, List<BuildData.Bean.Unit.Room> datas) {
        // The cast requires the Context to be a BaseActivity; any other Context throws
        // ClassCastException here, at construction.
        this.activity = (BaseActivity) activity;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for a room in that case.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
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
            // Inflating with a null parent means the root's layout_* attributes of item_limit_room
            // are not applied; the ListView supplies default params.
            convertView = layoutInflater.inflate(R.layout.item_limit_room, null);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.btnCheck = convertView.findViewById(R.id.btnCheck);
            holder.ivName = convertView.findViewById(R.id.ivName);
            holder.llItem = convertView.findViewById(R.id.llItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && datas.size()>0) {
            BuildData.Bean.Unit.Room room = datas.get(position);
            // For example, room "101" with MAC "A1" is shown as "101(A1)".
            String name = room.getRoom()+"("+room.getMac()+")";
            holder.tvName.setText(name);
            holder.ivName.setVisibility(View.GONE);
            // The selected state lets selector drawables on llItem show whether the room is
            // checked, and the position tag maps the view back to its list index.
            holder.llItem.setSelected(room.isCheck());
            holder.llItem.setTag(position);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
        private ImageView btnCheck,ivName;
        private LinearLayout llItem;
    }
}
