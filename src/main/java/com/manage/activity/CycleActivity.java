/*
 * Lets the user pick weekdays for a repeating cycle and returns the choice to the caller as an
 * activity result. onCreate builds the seven day labels, marks days as checked from the incoming
 * "cycles" extra, and binds a CycleAdapter. Each tap in itemClickAction flips one day, refreshes
 * the list and sets the result again. Two maps hold the selection: checkDatas is keyed by label
 * and curSelectDatas by list position, and every toggle updates both together.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.manage.adapter.CycleAdapter;
import com.manage.application.SysApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CycleActivity extends BaseActivity {
    private ListView listView;
    /**
     * Day labels indexed by list position: position 0 holds s_week7 and positions 1 to 6 hold
     * s_week1 to s_week6. getCyclePosition uses the same order.
     */
    public String[] datas;
    private String cycles = "";
    /**
     * Maps each label to 1 (checked) or 0 (unchecked). onCreate gives every label in datas an
     * entry, so the unboxing in itemClickAction always finds a value for a valid position.
     */
    public HashMap<String, Integer> checkDatas = new HashMap<String, Integer>();
    private CycleAdapter adapter;
    /**
     * Maps position to label for checked days only; its sorted keys fix the day order in the
     * returned string.
     */
    private HashMap<Integer, String> curSelectDatas = new HashMap<Integer, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cycleview);

        // May be null, a comma-separated list of day labels, or the every-day string, which means
        // all seven days.
        cycles = getIntent().getStringExtra("cycles");

        datas = new String[7];
        datas[0] = getString(R.string.s_week7);
        datas[1] = getString(R.string.s_week1);
        datas[2] = getString(R.string.s_week2);
        datas[3] = getString(R.string.s_week3);
        datas[4] = getString(R.string.s_week4);
        datas[5] = getString(R.string.s_week5);
        datas[6] = getString(R.string.s_week6);

        Integer defaultCheck = 0;
        // The every-day string starts all seven days checked. Otherwise every day starts unchecked
        // and the block below checks the listed ones.
        if (cycles != null && cycles.equals(getString(R.string.timer_every_day))) {
            defaultCheck = 1;
        }

        for (int i = 0; i < datas.length; i++) {
            String d = datas[i];
            checkDatas.put(d, defaultCheck);
            if( defaultCheck == 1 ){
                curSelectDatas.put(i, d);
            }
        }

        // Example: if cycles holds the s_week2 and s_week4 labels separated by a comma, positions
        // 2 and 4 are checked. Empty pieces between doubled commas are skipped.
        if (cycles != null && cycles.length() > 0 && !cycles.equals(getString(R.string.timer_every_day))) {
            String[] days = cycles.split(",");
            for (String d : days) {
                if (d != null && d.length() > 0) {
                    checkDatas.put(d, 1);
                    curSelectDatas.put(getCyclePosition(d), d);
                }
            }
        }

        listView = findViewById(R.id.cycleview_list);
        adapter = new CycleAdapter(this);
        listView.setAdapter(adapter);
		
		SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        checkDatas.clear();
        curSelectDatas.clear();
		
		// Leaves the app-wide activity list it joined in onCreate.
		SysApplication.getInstance().removeActivity(this);
    }

    public void itemClickAction(View view) {
        // The row view's tag must be an Integer holding its position in datas.
        int position = (Integer) view.getTag();
        if (position < datas.length) {
            String data = datas[position];
            if (checkDatas.get(data) == 1) {
                checkDatas.put(data, 0);
                curSelectDatas.remove(position);
            } else {
                checkDatas.put(data, 1);
                curSelectDatas.put(position, data);
            }

            adapter.notifyDataSetChanged();

            // The result string is rebuilt from scratch on every tap.
            String days = "";
            // Fewer than seven checked days give a comma-joined list in ascending position order;
            // for example, positions {4,1} give the s_week1 label, a comma, then the s_week4
            // label. All seven give the every-day string, and none give an empty string.
            if( curSelectDatas.size() < 7 ){
				Set<Integer> keySet = curSelectDatas.keySet();
				List keyList=new ArrayList(keySet);    
				Collections.sort(keyList);
				for (Object integer : keyList) {
					String d = curSelectDatas.get(integer);
                    if (days.length() == 0) {
                        days = d;
                    } else {
                        days = days + "," + d;
                    }
                }
            }else{
                days = getString(R.string.timer_every_day);
            }

            Intent intent = new Intent();
            intent.putExtra("cycles", days);
            // The result code is 500, and the result is set after every tap, so leaving at any
            // point returns the latest selection. If the user never taps, no result is set here.
            CycleActivity.this.setResult(500, intent);
        }
    }

    /**
     * Maps a day label back to its index in datas by comparing it with the same string resources.
     * Any label that matches none of them yields 0, the same index as s_week7.
     */
    private int getCyclePosition(String value) {
        if (value.equals(getString(R.string.s_week7))) {
            return 0;
        } else if (value.equals(getString(R.string.s_week1))) {
            return 1;
        } else if (value.equals(getString(R.string.s_week2))) {
            return 2;
        } else if (value.equals(getString(R.string.s_week3))) {
            return 3;
        } else if (value.equals(getString(R.string.s_week4))) {
            return 4;
        } else if (value.equals(getString(R.string.s_week5))) {
            return 5;
        } else if (value.equals(getString(R.string.s_week6))) {
            return 6;
        }
        return 0;
    }
}
