/*
 * Builds the home overview screen: it loads device counts and alarm-handling figures through two
 * HTTP requests, fills a progress ring and three alarm counters, and opens device or alarm list
 * screens from taps. init creates the message handler, binds the views, then calls getDatas. Each
 * request callback stores its result in a field (isllBean or chartDatas) and posts message 1 or 2,
 * and handlerMessage then updates the views on that message and publishes the data on LiveDataBus
 * keys. Pull-to-refresh reruns getDatas, and the two ViewPagers keep their dot indicators and
 * arrow images in step with the selected page.
 */
package com.manage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.R;
import com.manage.adapter.HomeAdapter;
import com.manage.adapter.HomeTopAdapter;
import com.manage.adapter.HomeTypeAdapter;
import com.manage.common.IntefaceManager;
import com.manage.model.AlarmClassified;
import com.manage.model.HttpData;
import com.manage.model.IsticallNumber;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.CircleProgress;
import com.manage.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页总览页面，显示设备统计和告警统计
 */
public class HomeFragment extends BaseFragment implements HandlerUtil.OnReceiveMessage, View.OnClickListener {
    /**
     * Attaches an empty arguments Bundle, so every instance starts the same and takes no
     * parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in init before the first getDatas call, because both request callbacks post to it; the
     * messages come back through handlerMessage.
     */
    private HandlerUtil.HandlerMessage handler;
    private TextView tvBottomTitle, tvNewAlarm, tvAlarm1, tvAlarm2, tvAlarm3;
    private LinearLayout llAlarmTotal, llProcessed, llUntreated;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout rlLoading;
    private CircleProgress circleProgress;
    private CustomGridView gvList;
    private ViewPager viewPager, viewTopPager;
    /**
     * Latest device-count result with derived offline counts filled in; set to null after a failed
     * request or an empty reply.
     */
    private IsticallNumber.Bean isllBean = null;
    /**
     * Latest alarm classification result; an empty reply keeps the previous value, and only a
     * failed request resets it to null.
     */
    private AlarmClassified.Bean chartDatas = null;
    /**
     * Nothing in this class adds entries; it is only cleared when no alarm data is present.
     */
    private List<BarEntry> entrie = new ArrayList<>();
    /**
     * Handling ratio shown by the ring, always clamped to the range 0 to 100 before display.
     */
    private Float processNumber = 0F;
    /**
     * Pull-to-refresh reruns both requests; handlerMessage stops the spinner when either reply
     * arrives.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getDatas();
        }
    };
    //轮播图的圆点视图和左右切换按钮
    private ImageView dotBelow1, dotBelow2, dotBelow3, dotBelow4, dotTop1, dotTop2, ivLeft, ivRight;

    /**
     * Message 1 follows the device-count request and message 2 follows the alarm request; both
     * stop the refresh spinner, so whichever arrives first ends it.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Publishes even a null bean, so observers of "FmHomeTop" also see a failed or
                // empty load.
                LiveDataBus.get().with("FmHomeTop").setValue(isllBean);
                swipeRefresh.setRefreshing(false);
                break;
            case 2:
                try {
                    if (chartDatas != null) {
                        // Parses the ratio string and clamps it: "87.5" shows as 87.5, "130" as
                        // 100 and "-4" as 0; a non-numeric string throws and the catch below sets
                        // the ring to 0.
                        processNumber = Float.valueOf(chartDatas.getNumberOfHandling().getProcessRatio());
                        if (processNumber < 0)
                            processNumber = 0F;
                        if (processNumber > 100)
                            processNumber = 100F;
                        circleProgress.setValue(processNumber);
                        String alarmProcess[] = chartDatas.getNumberOfHandling().getAlarmProcess();
                        // Fills the three counters from the first three entries of the array, in
                        // order.
                        if (null != alarmProcess && alarmProcess.length > 0) {
                            tvAlarm1.setText("" + alarmProcess[0]);
                            tvAlarm2.setText("" + alarmProcess[1]);
                            tvAlarm3.setText("" + alarmProcess[2]);
                        }
                    } else {
                        // With no alarm data, the ring, the chart entries and all three counters
                        // are reset to zero.
                        processNumber = 0F;
                        circleProgress.setValue(0F);
                        if (null != entrie)
                            entrie.clear();
                        tvAlarm1.setText("0");
                        tvAlarm2.setText("0");
                        tvAlarm3.setText("0");
                    }
                    // Publishes chartDatas, null included, under "AlarmSpread"; because this sits
                    // inside the try, an exception above skips the publish.
                    LiveDataBus.get().with("AlarmSpread").setValue(chartDatas);
                } catch (Exception e) {
                    // Any exception while filling the views leaves the ring at 0 instead of a
                    // partial value.
                    circleProgress.setValue(0F);
                }
                swipeRefresh.setRefreshing(false);
                // The loading overlay is hidden only on message 2, so it waits for the alarm
                // request whatever the device request does.
                rlLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取首页统计数据
     */
    private void getDatas() {
        // Returns early when the fragment is not attached, so a refresh or init after detach sends
        // nothing.
        if (!isAdded())
            return;
        IntefaceManager.sendPortalPageAuth();
        IntefaceManager.sendHomePortalPageAuth(handler);
        // Device-count request; the callback is built with this fragment, and the same object is
        // passed to EasyHttp.post.
        EasyHttp.post(this).api(new IsticallNumber()).request(new HttpCallback<HttpData<IsticallNumber.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<IsticallNumber.Bean> result) {
                if (result != null && result.getData() != null) {
                    isllBean = result.getData();
                    // All counts start at 0, so a null or empty string from the server yields "0"
                    // rather than an error.
                    int totalOnlineAddr = 0, totalAddrCount = 0;
                    int offlineAddr = 0;
                    int offline = 0;
                    if (isllBean.getTotalOnlineAddr() != null && isllBean.getTotalOnlineAddr().length() > 0) {
                        totalOnlineAddr = Integer.parseInt(isllBean.getTotalOnlineAddr());
                    }
                    if (isllBean.getTotalAddr() != null && isllBean.getTotalAddr().length() > 0) {
                        totalAddrCount = Integer.parseInt(isllBean.getTotalAddr());
                    }
                    // Offline addresses are counted only when both totals are positive and the
                    // total exceeds the online count: 20 total and 18 online give 2, while 20
                    // total and 0 online give 0.
                    if (totalAddrCount > 0 && totalOnlineAddr > 0 && totalAddrCount > totalOnlineAddr)
                        offlineAddr = totalAddrCount - totalOnlineAddr;
                    // Stored back on the bean as a string so it is published together with the
                    // other counts in message 1.
                    isllBean.setTotalOfflineAddr("" + offlineAddr);
                    // Offline device count needs both totals non-null; for example 50 devices with
                    // 47 online give 3. A null or empty string leaves it at 0, like the checks above.
                    if (null != isllBean.getTotalOnline() && null != isllBean.getTotalMac()
                            && isllBean.getTotalOnline().length() > 0 && isllBean.getTotalMac().length() > 0) {
                        int totalOnline = Integer.parseInt(isllBean.getTotalOnline());
                        int TotalMac = Integer.parseInt(isllBean.getTotalMac());
                        // When the online count is equal to or above the total, offline stays 0
                        // and never goes negative.
                        if (TotalMac > totalOnline)
                            offline = TotalMac - totalOnline;
                    }
                    isllBean.setTotalOffline("" + offline);
                } else
                    isllBean = null;
                // Sent after both a full and an empty reply, so the spinner stops either way.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Clearing the bean on failure means old counts are not published again.
                isllBean = null;
                handler.sendEmptyMessage(1);
            }
        });
        //获取告警分类数据
        EasyHttp.post(this).api(new AlarmClassified()).request(new HttpCallback<HttpData<AlarmClassified.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<AlarmClassified.Bean> result) {
                // An empty reply leaves chartDatas as it was, so the last good figures are shown
                // again.
                if (result != null && result.getData() != null) {
                    chartDatas = result.getData();
                }
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                chartDatas = null;
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    protected void init() {
        // Must run before getDatas, whose callbacks post to this handler.
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        getDatas();
        // Bound to the fragment lifecycle; each string posted on "newAlarmTip" replaces the
        // scrolling alarm text.
        LiveDataBus.get().with("newAlarmTip", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String res) {
                tvNewAlarm.setText(res.toString());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds every view and listener; it must run before getDatas because the request callbacks
     * update these views.
     */
    private void initView() {
        tvAlarm1 = findViewById(R.id.tvAlarm1);
        tvAlarm2 = findViewById(R.id.tvAlarm2);
        tvAlarm3 = findViewById(R.id.tvAlarm3);
        tvNewAlarm = findViewById(R.id.tvNewAlarm);
        tvBottomTitle = findViewById(R.id.tvBottomTitle);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        circleProgress = findViewById(R.id.circleProgress);
        rlLoading = findViewById(R.id.rlLoading);
        gvList = findViewById(R.id.gvList);
        viewPager = findViewById(R.id.viewPager);
        dotBelow1 = findViewById(R.id.dotBelow1);
        dotBelow2 = findViewById(R.id.dotBelow2);
        dotBelow3 = findViewById(R.id.dotBelow3);
        dotBelow4 = findViewById(R.id.dotBelow4);
        llAlarmTotal = findViewById(R.id.llAlarmTotal);
        llProcessed = findViewById(R.id.llProcessed);
        llUntreated = findViewById(R.id.llUntreated);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        dotTop1 = findViewById(R.id.dotTop1);
        dotTop2 = findViewById(R.id.dotTop2);
        //设置下拉刷新指示器颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(onRefresh);
        // Selecting the view lets a marquee-ellipsized TextView scroll without needing focus.
        tvNewAlarm.setSelected(true);
        llAlarmTotal.setOnClickListener(this);
        llProcessed.setOnClickListener(this);
        llUntreated.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        viewTopPager = findViewById(R.id.viewTopPager);
        HomeTopAdapter topAdapter = new HomeTopAdapter(getFragmentActivity());
        viewTopPager.setAdapter(topAdapter);
        // Keeps the top arrows and dots in step when the page is swiped rather than tapped.
        viewTopPager.addOnPageChangeListener(pageTopChangeListener);
        HomeTypeAdapter adapter = new HomeTypeAdapter(getContext());
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(clickListener);
        HomeAdapter homeAdapter = new HomeAdapter(getFragmentActivity());
        viewPager.setAdapter(homeAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Maps the grid position to a comma list of equipment types for MactotalActivity; for example
     * position 3 sends "6,7,10,13", and a position above 7 opens the screen with no extra.
     */
    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent(getContext(), MactotalActivity.class);
            switch (position) {
                case 0:
                    intent.putExtra("equipmentTypes", "1,19");
                    break;
                case 1:
                    intent.putExtra("equipmentTypes", "2,3");
                    break;
                case 2:
                    intent.putExtra("equipmentTypes", "4,5");
                    break;
                case 3:
                    intent.putExtra("equipmentTypes", "6,7,10,13");
                    break;
                case 4:
                    intent.putExtra("equipmentTypes", "11");
                    break;
                case 5:
                    intent.putExtra("equipmentTypes", "12");
                    break;
                case 6:
                    intent.putExtra("equipmentTypes", "14");
                    break;
                case 7:
                    intent.putExtra("equipmentTypes", "15");
                    break;
            }
            startActivity(intent);
        }
    };
    /**
     * The top pager has two pages; each selection swaps the arrow images and the dot images so
     * that dot_1 marks the current page.
     */
    ViewPager.OnPageChangeListener pageTopChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    viewTopPager.setCurrentItem(0);
                    ivLeft.setBackgroundResource(R.mipmap.ic_home_left1);
                    ivRight.setBackgroundResource(R.mipmap.ic_home_right);
                    dotTop1.setImageResource(R.drawable.dot_1);
                    dotTop2.setImageResource(R.drawable.dot_2);
                    break;
                case 1:
                    viewTopPager.setCurrentItem(1);
                    ivLeft.setBackgroundResource(R.mipmap.ic_home_left);
                    ivRight.setBackgroundResource(R.mipmap.ic_home_right1);
                    dotTop2.setImageResource(R.drawable.dot_1);
                    dotTop1.setImageResource(R.drawable.dot_2);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * The bottom pager has four pages; each selection sets the matching title string and marks its
     * dot with dot_1, with dot_2 on the other three.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    viewPager.setCurrentItem(0);
                    tvBottomTitle.setText(getString(R.string.home_alarm_tag1));
                    dotBelow1.setImageResource(R.drawable.dot_1);
                    dotBelow2.setImageResource(R.drawable.dot_2);
                    dotBelow3.setImageResource(R.drawable.dot_2);
                    dotBelow4.setImageResource(R.drawable.dot_2);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    tvBottomTitle.setText(getString(R.string.home_alarm_tag2));
                    dotBelow2.setImageResource(R.drawable.dot_1);
                    dotBelow1.setImageResource(R.drawable.dot_2);
                    dotBelow3.setImageResource(R.drawable.dot_2);
                    dotBelow4.setImageResource(R.drawable.dot_2);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    tvBottomTitle.setText(getString(R.string.home_alarm_tag3));
                    dotBelow3.setImageResource(R.drawable.dot_1);
                    dotBelow1.setImageResource(R.drawable.dot_2);
                    dotBelow2.setImageResource(R.drawable.dot_2);
                    dotBelow4.setImageResource(R.drawable.dot_2);
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    tvBottomTitle.setText(getString(R.string.home_alarm_tag4));
                    dotBelow4.setImageResource(R.drawable.dot_1);
                    dotBelow1.setImageResource(R.drawable.dot_2);
                    dotBelow2.setImageResource(R.drawable.dot_2);
                    dotBelow3.setImageResource(R.drawable.dot_2);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The arrows move the top pager; the alarm rows open MacAlarmActivity with label 3, an
     * interval taken from Tooles.getDayTime minus one, and a state extra that differs for each
     * row.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivLeft:
                // The pager's own listener also updates the dots when this call changes the page.
                viewTopPager.setCurrentItem(0);
                ivLeft.setBackgroundResource(R.mipmap.ic_home_left1);
                ivRight.setBackgroundResource(R.mipmap.ic_home_right);
                break;
            case R.id.ivRight:
                viewTopPager.setCurrentItem(1);
                ivLeft.setBackgroundResource(R.mipmap.ic_home_left);
                ivRight.setBackgroundResource(R.mipmap.ic_home_right1);
                break;
            case R.id.llProjectNumber:
                LiveDataBus.get().with("jumpProject").postValue("进入项目列表页面");
                break;
            case R.id.llDeviceNumber:
                Intent intent = new Intent(getContext(), MactotalActivity.class);
                intent.putExtra("onlineStats", "1");
                startActivity(intent);
                break;
            case R.id.llDeviceTotal:
                startActivity(new Intent(getContext(), MactotalActivity.class));
                break;
            case R.id.llAlarmNumber:
                int interval = 0;
                try {
                    // A day value of "30" gives an interval of 29; if parsing fails the interval
                    // stays 0.
                    interval = Integer.parseInt(Tooles.getDayTime()) - 1;
                } catch (Exception e) {
                }
                Intent i = new Intent(getContext(), MacAlarmActivity.class);
                i.putExtra("interval", interval);
                i.putExtra("label", 3);
                startActivity(i);
                break;
            case R.id.llProcessed:
                int startTime = 0;
                try {
                    startTime = Integer.parseInt(Tooles.getDayTime()) - 1;
                } catch (Exception e) {
                }
                Intent in = new Intent(getContext(), MacAlarmActivity.class);
                in.putExtra("interval", startTime);
                // State "2" is the processed filter, paired with "0" for untreated below.
                in.putExtra("state", "2");
                in.putExtra("label", 3);
                startActivity(in);
                break;
            case R.id.llUntreated:
                int start = 0;
                try {
                    start = Integer.parseInt(Tooles.getDayTime()) - 1;
                } catch (Exception e) {
                }
                Intent n = new Intent(getContext(), MacAlarmActivity.class);
                n.putExtra("interval", start);
                n.putExtra("state", "0");
                n.putExtra("label", 3);
                startActivity(n);
                break;
            case R.id.llAlarmTotal:
                int startTotal = 0;
                try {
                    startTotal = Integer.parseInt(Tooles.getDayTime()) - 1;
                } catch (Exception e) {
                }
                Intent intAlarm = new Intent(getContext(), MacAlarmActivity.class);
                intAlarm.putExtra("interval", startTotal);
                // Sends an empty state, unlike the "2" and "0" used by the processed and untreated
                // rows.
                intAlarm.putExtra("state", "");
                intAlarm.putExtra("label", 3);
                startActivity(intAlarm);
                break;
        }
    }
}
