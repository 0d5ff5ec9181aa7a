/*
 * ListView adapter for a popup list of control actions, each shown as a label with a matching icon
 * that getImg picks from the label text. Rows are recycled through a ViewHolder, and the text is
 * shrunk on small screens using the screen sizes held in StaticDatas.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.common.StaticDatas;

import java.util.List;

public class ControlPupAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<String> datas;
    private Context context;
    public ControlPupAdapter(Context context,  List<String> datas) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_control_pup, null);
            holder.itemView = convertView.findViewById(R.id.item_cell);
            holder.textView = convertView.findViewById(R.id.item_text);
            holder.imgView = convertView.findViewById(R.id.item_img);
            // Screen size comes from the shared StaticDatas fields and is applied only when a cell
            // is first inflated, e.g. a 480 by 854 pixel screen gets 13sp text.
            if(StaticDatas.heightPixels<900&&StaticDatas.widthPixels<500)
                holder.textView.setTextSize(13);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();
        String string=datas.get(position);
        if (string != null) {
            holder.textView.setText(string);
            holder.imgView.setImageResource(getImg(string));
        }
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout itemView;
        private TextView textView;
        private ImageView imgView;
    }

    /**
     * Maps each of the six known action labels to its mipmap icon by exact string match; any other
     * label falls back to ic_reset, the same icon as the first case. The string must not be null,
     * since a switch on a null String throws NullPointerException, which is why getView checks for
     * null first.
     */
    private int getImg(String string) {
        int imgId=R.mipmap.ic_reset;
        switch (string){
            case "复位":
                imgId=R.mipmap.ic_reset;
                break;
            case "查询":
                imgId=R.mipmap.ic_query;
                break;
            case "脱扣":
                imgId=R.mipmap.ic_tuokou;
                break;
            case "抄表":
                imgId=R.mipmap.ic_read;
                break;
            case "消音":
                imgId=R.mipmap.ic_erasure;
                break;
                case "分闸":
                imgId=R.mipmap.ic_opening;
                break;
        }
return imgId;
    }
}
