/*
 * Renders the channels of the scene being edited in EditSceneActivity as list rows, reading
 * activity.channelDatas on every call instead of holding its own copy. Each row takes an icon
 * chosen from the full channel name, the name without "线路", on/off text and text color from isOc,
 * and a location line joined from build, unit and room. The row and its delete button are both
 * tagged with the position, so handlers in the activity can find the channel. The row count stays
 * zero until the activity's sceneData is set.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.EditSceneActivity;
import com.manage.activity.R;
import com.manage.model.ChannelData;
import com.manage.toole.Tooles;

// 场景模块单元适配器
public class SceneChannelAdapter extends BaseAdapter {
    private EditSceneActivity activity;
    private LayoutInflater layoutInflater;

    public SceneChannelAdapter(Context activity) {
        // The Context must be an EditSceneActivity, because counts and rows are read from its
        // public fields; any other Context throws ClassCastException.
        this.activity = (EditSceneActivity) activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Once sceneData is non-null the count is the size of channelDatas, so channelDatas must
        // already be non-null at that point.
        if (activity.sceneData != null) {
            return activity.channelDatas.size();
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
            convertView = layoutInflater.inflate(R.layout.scene_channel_cell, null);
            holder.itemView = convertView.findViewById(R.id.item);
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.ocView = convertView.findViewById(R.id.oc);
            holder.infoView = convertView.findViewById(R.id.info);
            holder.deleteView = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelData data = activity.channelDatas.get(position);
        String build = data.getBuild();
        String unit = data.getUnit();
        String room = data.getRoom();
        String reel = data.getName();
        boolean oc = data.isOc();
        // isOc true selects mac_line_yt and false selects mac_line_yd; the same flag picks
        // switch_on or switch_off for the name color below.
        String power = oc ? activity.getString(R.string.mac_line_yt) : activity.getString(R.string.mac_line_yd);
        // For example, build "B1", unit "U2" and room "301" give "B1 U2 301"; a null part appears
        // as the text "null" through string concatenation.
        String location = build + " " + unit + " " + room;
        // The icon is looked up from the full name, before "线路" is removed.
        int res = Tooles.getChannelIcon(reel);
        holder.iconView.setImageResource(res);
        int color = oc ? activity.getResources().getColor(R.color.switch_on) : activity.getResources().getColor(R.color.switch_off);
        holder.nameView.setTextColor(color);

        // For example, "照明线路" is shown as "照明".
        String name = reel.replace("线路","");
        Tooles.InterceptName(name);
        holder.nameView.setText(name);
        holder.ocView.setText(power);
        holder.infoView.setText(location);
        // Both tags carry the row position so the delete button and the row itself can be matched
        // to channelDatas by index.
        holder.deleteView.setTag(position);
        holder.itemView.setTag(position);
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout itemView;
        private ImageView iconView;
        private TextView nameView;
        private TextView ocView;
        private TextView infoView;
        private Button deleteView;
    }
}
