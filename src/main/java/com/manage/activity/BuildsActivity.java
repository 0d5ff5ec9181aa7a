/*
 * Lets the user pick one building from the shared StaticDatas.builds list and returns the choice
 * to the calling screen. The incoming strScanBuild extra marks the current selection. A tap sends
 * the tapped name back with result code 100 and closes the screen.
 */
package com.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.common.StaticDatas;

public class BuildsActivity extends BaseActivity {
    private ListView lvList;
    private BuildsAdapter adapter;
    private String strScanBuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_builds);
        // The caller's current building; the row whose text equals it is shown with its check
        // selected.
        strScanBuild = getIntent().getStringExtra("strScanBuild");
        init();
    }

    private void init() {
        lvList = findViewById(R.id.lvList);
        adapter = new BuildsAdapter(BuildsActivity.this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(itemListener);
    }

    /**
     * Inner class so getView can read the activity's strScanBuild. It reads StaticDatas.builds
     * directly instead of keeping its own copy.
     */
    public class BuildsAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public BuildsAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null or empty list gives a count of zero, so getItem and getView are not called
            // for it.
            if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
                return StaticDatas.builds.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return StaticDatas.builds.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are reused through a ViewHolder stored in the view's tag, so findViewById only
            // runs when a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = layoutInflater.inflate(R.layout.item_build_room, null);
                holder.tvName = view.findViewById(R.id.tvName);
                holder.ivCheck = view.findViewById(R.id.ivCheck);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String builddata = StaticDatas.builds.get(i);
            if (builddata != null) {
                holder.tvName.setText(builddata);
                // Selection is set on both branches, so a reused row never keeps the check from
                // the row it showed before.
                if (builddata.equals(strScanBuild)){
                    holder.ivCheck.setSelected(true);
                }else{
                    holder.ivCheck.setSelected(false);
                }
            }
            return view;
        }

        class ViewHolder {
            private TextView tvName;
            private ImageView ivCheck;
        }
    }

    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            // Tapping returns strScanBuild under the same extra key it arrived with, so the caller
            // reads both with one name.
            if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
                strScanBuild = StaticDatas.builds.get(pos);
                Intent intent = new Intent();
                intent.putExtra("strScanBuild", strScanBuild);
                // The caller must check for result code 100 to read the chosen building.
                setResult(100, intent);
                finish();
            }
        }
    };
}
