/*
 * Shows a grid of alarm and maintenance shortcuts for the selected project and opens the matching
 * screen when a cell is tapped. Data arrives on the LiveDataBus key "FmAlarmSurvey". The observer
 * stores it in the data field and posts message 1 to the handler. handlerMessage then builds the
 * grid adapter from that field and hides the loading overlay. init must run before any update,
 * because it creates the handler, finds the views and registers the observer that onDestroyView
 * later removes.
 */
package com.manage.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MacMaintainActivity;
import com.manage.activity.R;
import com.manage.adapter.FmAlarmSurveyAdapter;
import com.manage.common.StaticDatas;
import com.manage.model.ProjectListData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

public class FmAlarmSurvey extends BaseFragment implements HandlerUtil.OnReceiveMessage {
    public static FmAlarmSurvey newInstance() {
        return new FmAlarmSurvey();
    }

    private HandlerUtil.HandlerMessage handler;
    private LinearLayout loadingBgView;
    private GridView gvList;
    /**
     * Latest non-null value from the bus; handlerMessage reads it when building the adapter, so it
     * stays null until the first update arrives.
     */
    private ProjectListData.Bean.Other data = null;
    private Observer<ProjectListData.Bean.Other> observer;

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 rebuilds the grid from scratch, with a new adapter around the current data on
        // every update. The loading overlay is hidden only once an update has arrived. Other
        // message codes are ignored.
        switch (msg.what) {
            case 1: {
                FmAlarmSurveyAdapter adapter = new FmAlarmSurveyAdapter(getContext(), data);
                gvList.setAdapter(adapter);
                loadingBgView.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    protected void init() {
        handler = new HandlerUtil.HandlerMessage(this);
        loadingBgView = findViewById(R.id.loadingbg);
        gvList = findViewById(R.id.gvList);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps do nothing until a project is selected: a null code, or one of at most one
                // character, returns before any Intent is built.
                if (StaticDatas.ProjectCode == null || StaticDatas.ProjectCode.length() <= 1)
                    return;
                Intent intent = null;
                int interval = 0;
                // Positions map to fixed targets: 0, 1 and 3 open the alarm list with a day-based
                // interval, 4 opens maintenance and 5 opens alarms with interval 0 and an empty
                // state. Any other position, including 2, leaves intent null, so nothing starts.
                switch (i) {
                    case 0: {
                        try {
                            // interval is the parsed day value minus one, so "15" gives 14; if
                            // parsing throws, interval keeps its initial 0.
                            interval = Integer.parseInt(Tooles.getDayTime()) - 1;
                        } catch (Exception ex) {
                        }
                        Intent intent0 = new Intent(getContext(), MacAlarmActivity.class);
                        intent0.putExtra("interval", interval);
                        intent0.putExtra("label", 3);
                        intent0.putExtra("projectCode", StaticDatas.ProjectCode);
                        intent0.putExtra("interval", interval);
                        intent = intent0;
                    }
                    break;
                    case 1: {
                        try {
                            interval = Integer.parseInt(Tooles.getDayTime()) - 1;
                        } catch (Exception ex) {
                        }

                        Intent intent1 = new Intent(getContext(), MacAlarmActivity.class);
                        intent1.putExtra("projectCode", StaticDatas.ProjectCode);
                        intent1.putExtra("interval", interval);
                        // Position 1 differs from position 3 only in sending state "2" instead of
                        // "0"; position 0 sends no state extra.
                        intent1.putExtra("state", "2");
                        intent1.putExtra("label", 3);
                        intent = intent1;
                    }
                    break;
                    case 3: {
                        try {
                            interval = Integer.parseInt(Tooles.getDayTime()) - 1;
                        } catch (Exception ex) {
                        }
                        Intent intent3 = new Intent(getContext(), MacAlarmActivity.class);
                        intent3.putExtra("projectCode", StaticDatas.ProjectCode);
                        intent3.putExtra("interval", interval);
                        intent3.putExtra("state", "0");
                        intent3.putExtra("label", 3);
                        intent = intent3;
                    }
                    break;
                    case 4: {
                        Intent intent4 = new Intent(getContext(), MacMaintainActivity.class);
                        // Maintenance opens for the whole project, identified by name and code and
                        // flagged with isProject.
                        intent4.putExtra("projectName", StaticDatas.ProjectName);
                        intent4.putExtra("projectCode", StaticDatas.ProjectCode);
                        intent4.putExtra("isProject", true);
                        intent4.putExtra("label", 3);
                        intent = intent4;
                    }
                    break;
                    case 5: {
                        Intent intent5 = new Intent(getContext(), MacAlarmActivity.class);
                        intent5.putExtra("projectCode", StaticDatas.ProjectCode);
                        intent5.putExtra("interval", 0);
                        intent5.putExtra("state", "");
                        intent5.putExtra("label", 3);
                        intent = intent5;
                    }
                    break;

                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        // The observer follows the host activity's lifecycle and is removed in onDestroyView. isAdded()
        // drops updates while detached, and null values keep the previous data.
        observer = new Observer<ProjectListData.Bean.Other>() {
            @Override
            public void onChanged(ProjectListData.Bean.Other data1) {
                if (FmAlarmSurvey.this.isAdded() && null != data1) {
                    data = data1;
                    // The view update goes through the handler instead of being done here;
                    // handlerMessage reads the data field assigned just before.
                    handler.sendEmptyMessage(1);
                }
            }
        };
        LiveDataBus.get().with("FmAlarmSurvey", ProjectListData.Bean.Other.class).observe(getActivity(), observer);
    }


    @Override
    public void onDestroyView() {
        // The observer is bound to the activity, which can outlive this fragment's view, so it is
        // removed here by hand; otherwise later updates could reach handlerMessage after the grid
        // is gone.
        LiveDataBus.get().with("FmAlarmSurvey", ProjectListData.Bean.Other.class).removeObserver(observer);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_alarm_survey;
    }
}
