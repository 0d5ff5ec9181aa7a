/*
 * Shows a meter-reading summary for one building and month, with a summary block at the top and a
 * paged list of readings below. At creation it sends two requests whose replies return through the
 * HandlerUtil handler into handlerMessage: message 1 carries the summary that fills the progress
 * circle, three figures and a month-on-month text, and message 2 carries one page of list rows.
 * currentPage is shared state: refresh, a building choice and a month choice reset it to 1 so the
 * next reply replaces the rows, while reaching the list end increments it so the reply is
 * appended. Tapping a row opens PEleDetailsDataActivity with that row's mac.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.EleDetailsBinding;
import com.manage.adapter.PEleDetailsAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmOfTime;
import com.manage.model.UptownPowerData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.view.AutoListView;
import com.manage.view.BuildsPopupWindow;
import com.manage.view.SmallDialog;
import com.manage.view.slidinguppanel.SlidingUpPanelLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

//抄表详情
public class PEleDetailsActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Receives network replies for both requests and routes them to handlerMessage; its pending
     * messages are dropped in onDestroy.
     */
    private HandlerUtil.HandlerMessage handler;

    private EleDetailsBinding _Binding;

    /**
     * Month in "yyyy-MM" form; getResultDatasView splits it on "-" into the year and month request
     * fields.
     */
    private String dateTime = "";
    /**
     * One-based page index sent as "page"; page 1 means a fresh query whose reply replaces the
     * list rather than extending it.
     */
    private int currentPage = 1;

    private PEleDetailsAdapter adapter;

    @Override
    public void handlerMessage(Message msg) {
        // The reply's what value tells the two requests apart: 1 comes from loadingDatas, 2 from
        // getResultDatasView.
        switch (msg.what) {
            case 1:
                // A null payload reaches updateData as null, which leaves the figures unchanged,
                // but the loading overlay is still hidden.
                AlarmOfTime alarm = null;
                if (msg.obj != null)
                    alarm = (AlarmOfTime) msg.obj;

                updateData(alarm);
                _Binding.loading1bg.setVisibility(View.GONE);
                break;
            case 2:
                boolean enable = false;
                // A first-page reply starts a new query, so old rows are dropped and the list
                // scrolls back to the top before the new rows go in.
                if (currentPage == 1) {
                    _Binding.alvList.smoothScrollToPosition(0);
                    adapter.datas.clear();
                }
                if (msg.obj != null) {
                    UptownPowerData upd = (UptownPowerData) msg.obj;
                    if (upd != null && upd.getDatas().size() > 0) {
                        adapter.datas.addAll(upd.getDatas());

                        // Load-more stays on only while rows remain: with a total of 45, after two
                        // pages of 20 the list holds 40, 40 differs from 45, so it stays on; the
                        // third page brings 45 and turns it off. An empty or null reply leaves it
                        // off.
                        if (adapter.datas.size() == upd.getTotal()) {
                            enable = false;
                        } else if (upd.getTotal() == 0) {
                            enable = false;
                        } else {
                            enable = true;
                        }
                    }
                }
                // The refresh spinner and load-more footer are reset on every page reply, whatever
                // its content, so neither is left spinning.
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.alvList.onLoadComplete();
                _Binding.alvList.setLoadEnable(enable, true);
                adapter.notifyDataSetChanged();

                _Binding.loading2bg.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.ele_details);

        handler = new HandlerUtil.HandlerMessage(this);
        TextView tv_tig = findViewById(R.id.tv_tig);
        TextView ele_tig3 = findViewById(R.id.ele_tig3);
        TextView ele_tig4 = findViewById(R.id.ele_tig4);
        ele_tig3.setSelected(true);
        ele_tig4.setSelected(true);
        tv_tig.setSelected(true);
        // Screen size from StaticDatas drives both the circle size and the sliding panel height.
        int width = StaticDatas.widthPixels;
        int height = StaticDatas.heightPixels;

        ViewGroup.LayoutParams params = _Binding.circle.getLayoutParams();
        // The circle is a square half the screen width, e.g. 540 by 540 on a 1080-pixel-wide
        // screen.
        params.width = width / 2;
        params.height = width / 2;
        _Binding.circle.setLayoutParams(params);

        _Binding.alvList.setOnLoadListener(onLoad);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        // The first building in StaticDatas.builds is the default; with no buildings the text
        // keeps whatever the layout gives it, and that text is what the list request sends.
        if (StaticDatas.builds != null && StaticDatas.builds.size() > 0)
            _Binding.build.setText(StaticDatas.builds.get(0));

        // Starts on the current month; the month picker replaces this value later.
        dateTime = new SimpleDateFormat("yyyy-MM").format(new Date());
        _Binding.time.setText(dateTime);

        _Binding.mLayout.addPanelSlideListener(panelSlideListener);

        //通过资源ID获得Android系统的状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the system dimension cannot be found, so the fixed heights alone are
        // subtracted.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //状态栏及其他固定部分的高度
        int idsHeight = statusBarHeight + (int) getResources().getDimension(R.dimen.dp_50) + (int) getResources().getDimension(R.dimen.dp_45) + (int) getResources().getDimension(R.dimen.dp_10);
        //应用总高度 - 除掉Sliding外的所有高度   =  Sliding高度
        int panelHeight = height - idsHeight;
        //横向高度
        int heng = (int) getResources().getDimension(R.dimen.dp_25) + (int) getResources().getDimension(R.dimen.dp_20) + (int) getResources().getDimension(R.dimen.dp_20) + (width / 2) + (int) getResources().getDimension(R.dimen.dp_45) + 50;
        //服务器返回的文字需要预留的高度
        int serviceMessageHeight = (int) getResources().getDimension(R.dimen.dp_50);
        //计算物理高度
        panelHeight = panelHeight - heng;
        L.i("panelHeight:::::" + panelHeight);
        //panelHeight 如果计算小于 dp_50，不设置panelHeight，改用Padding数值
        if (panelHeight < serviceMessageHeight) {
            // Both branches pad the bottom of number4 by serviceMessageHeight plus 50 pixels and
            // leave the panel height as it is; the panel height is only set when at least
            // serviceMessageHeight is left.
            if (panelHeight < 0) {
                _Binding.number4.setPadding(0, 0, 0, serviceMessageHeight + 50);
            } else {
                _Binding.number4.setPadding(0, 0, 0, serviceMessageHeight - panelHeight + panelHeight + 50);
            }
        } else {
            //如果计算高度大于 服务器返回字体基础高度 直接用。
            _Binding.mLayout.setPanelHeight(panelHeight);
        }
        // The loading overlay for the summary is sized to cover the top block only when that block
        // fits on the screen.
        if (heng < height)
            _Binding.loading1bg.getLayoutParams().height = heng;

        adapter = new PEleDetailsAdapter(this);
        _Binding.alvList.setAdapter(adapter);
        _Binding.alvList.setOnItemClickListener(itemClickListener);

        // Both requests go out at once and can return in either order, each hiding its own
        // overlay.
        loadingDatas();
        getResultDatasView(true);

        // Registered with SysApplication here and removed again in onDestroy.
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * The data row is pos minus 1, so position 0 has no matching row; get(-1) or any other
     * exception is swallowed and nothing opens.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            try {
                if (adapter.datas != null && adapter.datas.size() > 0) {
                    Intent intent = new Intent(PEleDetailsActivity.this, PEleDetailsDataActivity.class);
                    intent.putExtra("mac", adapter.datas.get(pos - 1).getMac());
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * After a building is picked the list restarts at page 1; the request reads the building from
     * the build text view, not from the popup.
     */
    BuildsPopupWindow.PopupListener popupListener = new BuildsPopupWindow.PopupListener() {

        @Override
        public void onPopupClick(TextView tv) {
            currentPage = 1;
            getResultDatasView(true);
        }

    };

    /**
     * Fired at the end of the list; the next page is requested without the full overlay and its
     * rows are appended.
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            currentPage += 1;
            getResultDatasView(false);
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            getResultDatasView(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending replies are removed so handlerMessage does not touch views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);

        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * This overlay stays up until the summary reply arrives as message 1.
     */
    private void loadingDatas() {
        _Binding.loading1bg.setVisibility(View.VISIBLE);
        IntefaceManager.sendLast2mPowerStats(handler);
    }

    /**
     * isloading shows the list overlay only for a first page; load-more pages rely on the list
     * footer instead.
     */
    public void getResultDatasView(boolean isloading) {
        if (currentPage == 1 && isloading)
            _Binding.loading2bg.setVisibility(View.VISIBLE);

        String build = _Binding.build.getText().toString();
        String year = "";
        String month = "";
        if (dateTime != null && dateTime.length() > 0) {
            String[] strs = dateTime.split("-");
            if (strs.length > 0)
                year = strs[0];
            if (strs.length > 1)
                month = strs[1];

            // The month is normalised to two digits: "05" becomes "5" and then "05" again, "5"
            // becomes "05", and "12" is left as is.
            if (month.length() == 2) {
                if (String.valueOf(month.charAt(0)).equals("0"))
                    month = String.valueOf(month.charAt(1));
            }
            if (month != null && month.length() == 1) {
                month = "0" + month;
            }
        }

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("projectCode", StaticDatas.ProjectCode);
        fb.add("build", build);
        fb.add("year", year);
        fb.add("month", month);
        fb.add("type", "MAC");
        // Pages hold 20 rows, which the load-more check in handlerMessage compares against the
        // reply total.
        fb.add("rows", "" + 20);
        fb.add("page", "" + (currentPage));
        IntefaceManager.sendPower(fb, handler);
    }

    /**
     * Each of the three strings is parsed as a double; a null, empty or unparsable value stays 0.
     */
    private void updateData(AlarmOfTime alarm) {
        if (alarm == null)
            return;

        double totalChnl = 0, alarmChnl = 0, lastAlarm = 0;
        double rate;
        double contrast;
        if (alarm.getNumber1() != null && alarm.getNumber1().length() > 0) {
            try {
                totalChnl = Double.parseDouble(alarm.getNumber1());
            } catch (Exception e) {

            }
        }
        if (alarm.getNumber2() != null && alarm.getNumber2().length() > 0) {
            try {
                alarmChnl = Double.parseDouble(alarm.getNumber2());
            } catch (Exception e) {

            }
        }
        if (alarm.getNumber3() != null && alarm.getNumber3().length() > 0) {
            try {
                lastAlarm = Double.parseDouble(alarm.getNumber3());
            } catch (Exception e) {

            }
        }

        // The rate is alarmChnl over totalChnl, made positive and capped at 1: 30 over 120 gives
        // 0.25, and 150 over 120 gives 1. It is 0 when the total is 0 or below.
        if (totalChnl > 0) {
            rate = (double) alarmChnl / totalChnl;
            if (rate < 0)
                rate = Math.abs(rate);

            if (rate > 1) {
                rate = 1;
            }
        } else {
            rate = 0;
        }
        //环比
        if (lastAlarm > 0) {
            // Relative change against the previous figure: 30 against 20 gives (30 - 20) / 20 =
            // 0.5, that is 50%.
            contrast = (double) (alarmChnl - lastAlarm) / lastAlarm;
        } else {
            contrast = 0;
        }

        String rateS = "0", alarmS = "0", allS = "0";
        float rateF = 0;
        // The rate is shown as a percentage with two decimals, with ".00" removed: 0.25 becomes
        // "25.00" and then "25", while 0.1234 stays "12.34".
        if (rate > 0) {
            double d2 = rate * 100;
            rateF = (float) d2;
            DecimalFormat df = new DecimalFormat("0.00");
            rateS = df.format(rateF);
            rateS = rateS.replace(".00", "");
        }

        // Whole values lose their ".0": 30 becomes "30.0" and then "30", while 30.5 stays "30.5".
        if (alarmChnl > 0) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.0");
            alarmS = df.format(alarmChnl);
            alarmS = alarmS.replace(".0", "");
        }

        if (lastAlarm > 0) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.0");
            allS = df.format(lastAlarm);
            allS = allS.replace(".0", "");
        }

        // The circle target uses the unrounded percentage, and rateF stays 0 when the rate is 0.
        _Binding.circle.setTargetPercent(rateF);
        _Binding.number1.setText(rateS + "%");
        _Binding.number2.setText(alarmS);
        _Binding.number3.setText(allS);

        String contrastString = getString(R.string.ele_identical);
        String contrastS;
        // A fall uses the ele_jy prefix and a rise the ele_ccl prefix, each followed by the
        // absolute change as a percentage, e.g. 0.5 gives "50.00%".
        if (contrast < 0) {
            double d2 = Math.abs(contrast) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            contrastS = df.format(d2);
            contrastString = getString(R.string.ele_jy) + contrastS + "%";
        } else if (contrast > 0) {
            double d2 = contrast * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            contrastS = df.format(d2);
            contrastString = getString(R.string.ele_ccl) + contrastS + "%";
        } else if (contrast == 0) {
            // With no previous figure the change is 0, so a positive current value is shown as an
            // absolute amount with the ele_degree suffix instead: 30 becomes "30.00", trimmed to
            // "30" below.
            if (alarmChnl > 0 && lastAlarm == 0) {
                DecimalFormat df = new DecimalFormat(".00");
                contrastS = df.format(alarmChnl);
                contrastString = getString(R.string.ele_ccl) + contrastS + getString(R.string.ele_degree);
            }
        }
        // Removes every ".00" in the text, so whole percentages and amounts show no decimals.
        contrastString = contrastString.replace(".00", "");
        _Binding.number4.setText(getString(R.string.ele_month_contrast_last_month) + contrastString);
    }

    /**
     * The view tag must be a numeric string or parseInt throws: tag 1 opens the building popup,
     * and any other tag opens the month picker; a confirmed month restarts the list at page 1.
     */
    public void optionAction(View view) {
        int tag = Integer.parseInt((String) view.getTag());
        if (tag == 1) {
            BuildsPopupWindow popupWindow = new BuildsPopupWindow(this, view, _Binding.build, 1);
            popupWindow.setBuilds(StaticDatas.builds);
            popupWindow.setPopupListener(popupListener);
            popupWindow.show();
        } else {
            SmallDialog dialog = new SmallDialog();
            dialog.setActivityTimeChoose(this, dateTime, 2);
            dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String dateStr) {
                    dateTime = dateStr;
                    _Binding.time.setText(dateStr);

                    currentPage = 1;
                    getResultDatasView(true);
                }
            });
        }
    }

    /**
     * Only the arrow icon follows the panel, pointing up when the panel is collapsed and down when
     * it is expanded; other states leave it unchanged.
     */
    private SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {

        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {//收起
                _Binding.arrow.setImageResource(R.mipmap.ic_arrow_up);
            } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {//展开
                _Binding.arrow.setImageResource(R.mipmap.ic_arrow_down);
            }
        }

        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }
    };

}
