/*
 * Builds a list of sections of realtime readings, one row per entry of the public datas map. Each
 * row has a heading and a GridView filled by a new SwitchRealtimeAdapter. Section order comes from
 * a fixed array of five keys: line data, then phases A, B and C, then the neutral line. A row uses
 * the key at its position, so the caller must set datas with those exact keys and no more than
 * five entries. A key that is missing from the map fails when its row is drawn.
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

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchDetailAdapter extends BaseAdapter {

    public HashMap<String, ArrayList<String[]>> datas;
    private Context context;
    private int height, pd;

    private LayoutInflater layoutInflater;

    public SwitchDetailAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        Resources res = context.getResources();
        // The cell height and the gap between cells are converted from dimension resources to
        // pixels once, in the constructor.
        height = (int) res.getDimension(R.dimen.dp_60);
        pd = (int) res.getDimension(R.dimen.dp_8);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_switch_detail, null);
            holder.tigView = view.findViewById(R.id.tig);
            holder.listView = view.findViewById(R.id.list);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String[] titles = new String[]{"线路数据", "A相数据", "B相数据", "C相数据", "零线数据"};
        String name = titles[position];
        String title = "";
        // Phase and neutral titles come from string resources. The line-data key falls to the
        // default branch and is used as it is, although its heading is hidden below.
        switch (name) {
            case "A相数据":
                title = context.getString(R.string.limit_adata);
                break;
            case "B相数据":
                title = context.getString(R.string.limit_bdata);
                break;
            case "C相数据":
                title = context.getString(R.string.limit_cdata);
                break;
            case "零线数据":
                title = context.getString(R.string.limit_0data);
                break;
            default:
                title = name;
                break;
        }
        holder.tigView.setText(title);
        if (position == 0) {
            holder.tigView.setVisibility(View.GONE);
        } else {
            holder.tigView.setVisibility(View.VISIBLE);
        }
        ArrayList<String[]> detailDatas = datas.get(name);
        // The row count is the ceiling of entries/3, treating the grid as three cells per row; for
        // example, 8 readings give 3 rows.
        int line = 0;
        if (detailDatas.size() % 3 == 0) {
            line = detailDatas.size() / 3;
        } else {
            line = detailDatas.size() / 3 + 1;
        }
        ViewGroup.LayoutParams params = holder.listView.getLayoutParams();
        // The height covers every row of cells plus one gap above, between and below the rows.
        // With 3 rows it is 3*height + 4*pd, which sets the grid's full height by hand.
        params.height = height * line + pd * (line + 1);
        // A new inner adapter is created on every call, including for recycled rows, so the grid
        // always shows the list for its current key.
        SwitchRealtimeAdapter adapter = new SwitchRealtimeAdapter(context);
        adapter.datas = detailDatas;
        holder.listView.setAdapter(adapter);
        return view;
    }

    class ViewHolder {
        private TextView tigView;
        private GridView listView;
    }
}
