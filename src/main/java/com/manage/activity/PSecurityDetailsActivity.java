/*
 * Shows the alarm list for one security category, with filters for state, alarm level, category,
 * and a day or month period. The category index arrives as the "position" extra, and
 * showSecurityView puts the matching SecurityView subclass into the content area. Each filter
 * listener updates status, alarms, dateType or dateTime and then calls contentView.updateData to
 * reload. A LiveDataBus "isHeader" event shows or hides the list header through handler message 2.
 * Message 1, posted 200 ms after init, measures the header's position on screen into headerY.
 */
package com.manage.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.manage.activity.databinding.ActSecurityDetailsBinding;
import com.manage.interfaces.ListPopupListener;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.ListPopupWindow;
import com.manage.view.Security1View;
import com.manage.view.Security2View;
import com.manage.view.Security3View;
import com.manage.view.Security4View;
import com.manage.view.Security5View;
import com.manage.view.Security6View;
import com.manage.view.Security7View;
import com.manage.view.SecurityView;
import com.manage.view.SmallDialog;

/**
 * 安防报警 详情
 */
public class PSecurityDetailsActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActSecurityDetailsBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    private SecurityView contentView;

    /**
     * Index into the securityAlarm array; it picks both the title and the SecurityView subclass.
     */
    private int position;
    private int dateType = 1; //1日，2月
    /**
     * Formatted by Tooles.getday or Tooles.getmonth to match dateType, or set from the time
     * picker.
     */
    private String dateTime; // 年月日，年月（查询的时间）
    /**
     * Screen Y of the list header plus 1, written by message 1.
     */
    public int headerY = 0; //表头列表距顶部高度
    public String status = ""; //筛选状态   ""全部，"0"，"2"
    public String alarms = ""; //筛选告警类型 -100，-200
    /**
     * Last value received from the bus; repeated values are ignored.
     */
    public boolean isHeader = false;

    /**
     * Reused buffer that every getLocationOnScreen call in this class writes into.
     */
    private int[] location = new int[2];

    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView itemview, int position) {
            // The label goes back to the generic state text only when the first tag item is
            // chosen; rows 0, 1 and 2 map to status "", "0" and "2".
            if (itemview.getText().equals(getString(R.string.s_state_tag1))) {
                _Binding.tvState.setText(getString(R.string.s_state)); //状态
            }

            switch (position) {
                case 0://全部
                    status = "";
                    break;
                case 1:
                    status = "0";
                    break;
                case 2:
                    status = "2";
                    break;
            }
            //开始获取数据
            if (null != contentView)
                contentView.updateData(dateType, dateTime, false);
        }
    };

    ListPopupListener alarmListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView itemview, int i) {
            // Row 0 maps to "-100" and row 1 to "-200"; any other row leaves alarms as it was.
            switch (i) {
                case 0: //告警
                    alarms = "-100";
                    break;
                case 1: //预警
                    alarms = "-200";
                    break;
            }

            if (null != contentView)
                contentView.updateData(dateType, dateTime, false);
        }
    };

    ListPopupListener alarmTypePopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView itemview, int i) {
            // Picking the current category again does nothing; otherwise the header is hidden and
            // the content view is rebuilt.
            if (position != i) {
                position = i;
                _Binding.listHeader.setVisibility(View.GONE);
                showSecurityView();
            }
        }
    };

    ListPopupListener dateTypePopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView itemview, int i) {
            // Popup rows 0 and 1 become dateType 1 (day) and 2 (month); choosing the current type
            // does nothing.
            int mDateType = i + 1; //返回值为0，1。（1日，2月）

            if (mDateType != dateType) {
                dateType = mDateType;
                // Changing the period type resets dateTime to today or to the current month.
                if (dateType == 1) {
                    dateTime = Tooles.getday();
                } else if (dateType == 2) {
                    dateTime = Tooles.getmonth();
                }
                _Binding.dateTime.setText(dateTime);

                if (null != contentView)
                    contentView.updateData(dateType, dateTime, true);
            }
        }
    };

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:// 获取表头列表距顶部高度
                // Any exception here is swallowed and headerY keeps its old value.
                try {
                    if (_Binding.listHeader != null) {
                        _Binding.listHeader.getLocationOnScreen(location);
                        // For a header top at y 300, headerY becomes 301.
                        if (location.length > 1) headerY = location[1] + 1;
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                //当前列表显示表头
                isShowSHeader(isHeader);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the first category.
        position = getIntent().getIntExtra("position", 0);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_security_details);
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        String[] listDatas = getResources().getStringArray(R.array.securityAlarm);
        // The title is set only when position falls inside the array.
        if (null != listDatas && listDatas.length > position) {
            _Binding.name.setText(listDatas[position]);
        }

        // The header is measured after a delay, not in onCreate, where it has not yet been laid
        // out.
        handler.sendEmptyMessageDelayed(1, 200);

        // dateTime must be set before showSecurityView, because the new view loads with it.
        dateTime = Tooles.getday(); //获取当前年月日
        _Binding.tvDate.setText(R.string.s_r);
        _Binding.dateTime.setText(dateTime);

        showSecurityView();

        // Bound to this activity's lifecycle; a real change is sent as message 2, so isShowSHeader
        // runs through the handler.
        LiveDataBus.get().with("isHeader", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSHeader) {
                if (isHeader != isSHeader) {
                    isHeader = isSHeader;
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    public void stateAction(View view) {
        view.getLocationOnScreen(location);
        if (location.length > 1) {
            // Space from the tapped view down to the bottom of llAllView, less 10 px; for example
            // a height of 1800 and a top of 1200 give 590.
            int distance = _Binding.llAllView.getHeight() - location[1] - 10;
            ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, distance, _Binding.tvState, _Binding.ivState,
                    getResources().getStringArray(R.array.alarmStatus), 1);

            listPopupWindow.setListPopupListener(stateListener);
            listPopupWindow.show();
        }
    }

    public void alarmAction(View view) {
        view.getLocationOnScreen(location);
        if (location.length > 1) {
            int distance = _Binding.llAllView.getHeight() - location[1] - 10;
            ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, distance, _Binding.tvAlarm, _Binding.ivAlarm,
                    getResources().getStringArray(R.array.alarmType), 1);

            listPopupWindow.setListPopupListener(alarmListener);
            listPopupWindow.show();
        }
    }

    //安防报警类型
    public void optionAction(View view) {
        view.getLocationOnScreen(location);
        if (location.length > 1) {
            // This one subtracts the status bar height instead of the fixed 10 px.
            int distance = _Binding.llAllView.getHeight() - location[1] - Tooles.getStatusHeight(this);
            ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, distance, _Binding.name, _Binding.icon,
                    getResources().getStringArray(R.array.securityAlarm));

            listPopupWindow.setListPopupListener(alarmTypePopup);
            listPopupWindow.show();
        }
    }

    //日月类型
    public void itemAction(View view) {
        // The layout tag is a string; tag 2 opens the date picker and any other value opens the
        // day or month popup.
        int tag = Integer.parseInt((String) view.getTag());

        if (tag == 2) {
            SmallDialog mDialog = new SmallDialog();
            mDialog.setActivityTimeChoose(this, dateTime, dateType);

            mDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String strTime) {
                    // Only the date changes here; dateType keeps its current value.
                    dateTime = strTime;
                    _Binding.dateTime.setText(dateTime);

                    if (null != contentView)
                        contentView.updateData(dateType, dateTime, true);
                }
            });
        } else {
            view.getLocationOnScreen(location);
            if (location.length > 1) {
                int distance = _Binding.llAllView.getHeight() - location[1] - Tooles.getStatusHeight(this);
                ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, distance, _Binding.tvDate, _Binding.ivDate,
                        getResources().getStringArray(R.array.dateType), 1);

                listPopupWindow.setListPopupListener(dateTypePopup);
                listPopupWindow.show();
            }
        }
    }

    //列表显示表头
    public void isShowSHeader(boolean isShow) {
        // The alarm column is shown only for category 0, and the state label follows status. The
        // alarm label is changed only for "-100" or "-200".
        if (isShow) {
            if (position == 0) {
                _Binding.tvAlarm.setVisibility(View.VISIBLE);
                _Binding.ivAlarm.setVisibility(View.VISIBLE);
            } else {
                _Binding.tvAlarm.setVisibility(View.GONE);
                _Binding.ivAlarm.setVisibility(View.GONE);
            }

            _Binding.listHeader.setVisibility(View.VISIBLE);

            switch (status) {
                case "0":
                    _Binding.tvState.setText(R.string.s_state_tag2);
                    break;
                case "2":
                    _Binding.tvState.setText(R.string.s_state_tag3);
                    break;
                default:
                    _Binding.tvState.setText(R.string.s_state);//状态
                    break;
            }

            switch (alarms) {
                case "-100":
                    _Binding.tvAlarm.setText(R.string.s_alarm); //告警
                    break;
                case "-200":
                    _Binding.tvAlarm.setText(R.string.s_pre_alarm);  //预警
                    break;
            }
        } else {
            _Binding.listHeader.setVisibility(View.GONE);
        }
    }

    //显示安防报警
    private void showSecurityView() {
        // Every category change resets the filters to all states and to alarm level "-100".
        status = ""; //默认查询 全部
        alarms = "-100";

        // The old view is removed and contentView cleared before the new one is built.
        _Binding.content.removeAllViews();
        contentView = null;

        L.i("position：" + position);

        // Categories 0, 1, 2, 3, 7 and 8 each get their own view class; any other index, such as
        // 5, gets Security2View built with that index.
        if (position == 0) {
            contentView = new Security1View(this, getSupportFragmentManager());
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else if (position == 1) {
            contentView = new Security3View(this);
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else if (position == 2) {
            contentView = new Security4View(this);
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else if (position == 3) {
            contentView = new Security7View(this, getSupportFragmentManager());
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else if (position == 7) {
            contentView = new Security5View(this, getSupportFragmentManager());
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else if (position == 8) {
            contentView = new Security6View(this, getSupportFragmentManager());
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        } else { //其余类型
            contentView = new Security2View(this, getSupportFragmentManager(), position);
            contentView.updateData(dateType, dateTime, true);
            _Binding.content.addView(contentView);
        }
    }
}
