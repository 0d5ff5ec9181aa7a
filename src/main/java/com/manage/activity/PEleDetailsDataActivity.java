/*
 * Shows per-channel power statistics for the device whose mac arrives in the starting Intent. The
 * datas list is both the adapter's backing list and the list handed to
 * IntefaceManager.sendChnlPowerStatsOfBox, so message 1 only has to refresh the adapter and hide
 * the loading indicators. dateType and dateTime together choose the period; changing either one,
 * or pulling to refresh, clears the list and requests it again.
 */
package com.manage.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.PEleDetailsDataAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.model.ChnlPowerStats;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.Tooles;
import com.manage.view.ListPopupWindow;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

//抄表数据详情
public class PEleDetailsDataActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    private PEleDetailsDataAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lvList;

    /**
     * Shared with the adapter and the request; it is cleared before each reload so rows never mix
     * across periods.
     */
    private List<ChnlPowerStats> datas = new ArrayList<ChnlPowerStats>();
    /**
     * Device key sent as the "mac" form field on every request.
     */
    private String mac = "";

    private LinearLayout loadingBgView;
    private LinearLayout llAllView;

    private TextView timeTypeView;

    /**
     * One-based period type sent as "dateType": 1 pairs with Tooles.getday() and 2 with
     * Tooles.getmonth() when the type changes.
     */
    private int dateType = 1;
    private String dateTime;

    private TextView tvDate;
    private ImageView ivDate;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The adapter shares the datas list that is handed to the request, so it is
                // notified here once the reply has filled it.
                if (adapter != null) adapter.notifyDataSetChanged();
                // Both the full overlay and the pull spinner are hidden here, so whichever one
                // started the request is cleared.
                loadingBgView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_eledetailsdata);
        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");
        // Order matters: initview creates the adapter and the starting date, setRefresh finds
        // loadingBgView, and initdata needs both before getDatas runs.
        initview();
        setRefresh();
        initdata();
    }

    public void initview() {
        llAllView = findViewById(R.id.llAllView);
        lvList = findViewById(R.id.lvList);
        adapter = new PEleDetailsDataAdapter(PEleDetailsDataActivity.this, datas);
        lvList.setAdapter(adapter);

        tvDate = findViewById(R.id.tvDate);
        ivDate = findViewById(R.id.ivDate);
        timeTypeView = findViewById(R.id.dateTime);
        dateTime = Tooles.getday();
        // The type label starts on the s_r string, matching the starting dateType of 1 and the
        // date from Tooles.getday().
        tvDate.setText(R.string.s_r);
        timeTypeView.setText(dateTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the shared list and redraws it before the request, so old rows disappear while the
     * new ones load.
     */
    private void initdata() {
        if (datas != null)
            datas.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        getDatas(true);
    }

    private void setRefresh() {
        loadingBgView = findViewById(R.id.loadingbg);

        swipeRefreshLayout = this.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(onRefresh);
    }

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新操作
            if (datas != null)
                datas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            // Passes false because the pull spinner already shows progress, so the full overlay is
            // not needed.
            getDatas(false);
        }
    };

    /**
     * When the argument is true the full loading overlay covers the screen until message 1 hides
     * it.
     */
    private void getDatas(boolean einBenblogin) {
        if (einBenblogin)
            loadingBgView.setVisibility(View.VISIBLE);

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("projectCode", StaticDatas.ProjectCode);
        fb.add("mac", mac);
        fb.add("dateType", "" + dateType);
        fb.add("date", dateTime);
        // This pair is added as an ordinary form field in the body, not as an HTTP header.
        fb.add("Content-Type", "application/json");
        L.i("ProjectCode：：" + StaticDatas.ProjectCode + "----mac：：" + mac + "----dateType：：" + dateType + "----dateTime：：" + dateTime);
        IntefaceManager.sendChnlPowerStatsOfBox(fb, datas, handler);
    }

    /**
     * The view tag must be a numeric string: tag 2 opens the date picker for the current dateType,
     * and any other tag opens the period-type list below the tapped view.
     */
    public void itemAction(View view) {
        int tag = Integer.parseInt((String) view.getTag());
        if (tag == 2) {
            SmallDialog dialog = new SmallDialog();
            dialog.setActivityTimeChoose(this, dateTime, dateType);
            dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String dateStr) {
                    dateTime = dateStr;
                    timeTypeView.setText(dateTime);
                    initdata();
                }
            });

        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (location.length > 1) {
                // bottomY is the room from the view's screen top to the bottom of llAllView, less
                // the status bar: with a height of 1800, a top of 300 and a status bar of 60 it is
                // 1440 pixels.
                int bottomY = llAllView.getHeight() - location[1] - Tooles.getStatusHeight(this);
                ListPopupWindow listPopup = new ListPopupWindow(PEleDetailsDataActivity.this, view, bottomY, tvDate, ivDate, getResources().getStringArray(R.array.dateType), 1);
                listPopup.setListPopupListener(dateTypePopup);
                listPopup.show();
            }
        }
    }

    //日期类型选择
    ListPopupListener dateTypePopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView tv, int i) {
            // Popup index i starts at 0 while dateType starts at 1, so i = 1 picks type 2;
            // choosing the current type again does nothing. A type above 2 keeps the previous
            // dateTime.
            int type = i + 1;
            if (type == dateType)
                return;
            dateType = i + 1;
            if (dateType == 1) {
                dateTime = Tooles.getday();
            } else if (dateType == 2) {
                dateTime = Tooles.getmonth();
            }
            timeTypeView.setText(dateTime);
            initdata();
        }
    };

}
