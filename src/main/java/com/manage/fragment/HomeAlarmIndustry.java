/*
 * Shows alarm counts per industry as a pie chart. init configures the chart and subscribes to the
 * "AlarmSpread" channel of LiveDataBus. Each update stores the bean's industry list and sends
 * message 1 through the handler, whose handlerMessage callback rebuilds the slices and hides the
 * loading view. Slice labels come from MyPercentFormatter, which pairs each value with a name from
 * nameList. The subscription is removed in onDestroyView.
 */
package com.manage.fragment;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.manage.activity.R;
import com.manage.model.AlarmClassified;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAlarmIndustry extends BaseFragment implements HandlerUtil.OnReceiveMessage {
    public HomeAlarmIndustry() {
    }

    public static HomeAlarmIndustry newInstance() {
        return new HomeAlarmIndustry();
    }

    private LinearLayout loadingbg;
    private PieChart chart;
    private ArrayList<PieEntry> entries = new ArrayList<>();

    /**
     * Fixed highlights applied to the chart in setData; the array stays null until a dataset with
     * more than two slices has been shown.
     */
    private Highlight highlight1, highlight2, highlight3, highlight4, highlight5, highlights[];

    /**
     * Parallel to entries: index i holds the name of slice i, and both are filled together in
     * updateChartData.
     */
    private List<String> nameList = new ArrayList<>();
    private List<AlarmClassified.Bean.AlarmIndustry> datas = null;
    private HandlerUtil.HandlerMessage handler;
    private TextView tvNodata;
    private Observer<AlarmClassified.Bean> alarmObserver;


    /**
     * Labels a slice with its translated industry name and its percentage. It finds the name by
     * counting calls, so labels line up only while values are formatted once per slice, in entry
     * order.
     */
    public class MyPercentFormatter extends ValueFormatter {
        private int code=0;
        public DecimalFormat mFormat;
        private PieChart pieChart;

        public MyPercentFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
            // Starting one before the end makes the first call wrap to index 0; with three names
            // the calls read indices 0, 1, 2, 0, and so on.
            code=nameList.size()-1;
        }

        public MyPercentFormatter(PieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {
            String name;
            // Steps through the slice names in order, wrapping back to the first
            code=code+1;
            if(code<nameList.size()){
                name=nameList.get(code).trim();
            }else if(code==nameList.size()){
                code=0;
                name=nameList.get(code).trim();
            }else {
                name="";
            }
            // Because the chart uses percent values, entries of 5 and 3 arrive here as 62.5 and
            // 37.5 and print as "62.5 %" and "37.5 %".
            return Tooles.csHandoverIndustry(name,getContext())+"\t"+mFormat.format(value) + " %";
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updateChartData();
                loadingbg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_alarm_industry;
    }

    @Override
    protected void init() {
        handler = new HandlerUtil.HandlerMessage(this);
        loadingbg= findViewById(R.id.loadingbg);
        tvNodata=findViewById(R.id.tvNodata);
        chart = findViewById(R.id.piechart);
        chart.setNoDataText(getString(R.string.s_no_data));
        chart.setNoDataTextColor(-9803158);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.8f);
        chart.setHoleColor(-1);
        chart.setHoleRadius(58f);
        chart.setExtraOffsets(10.f, 5.f, 10.f, 5.f);
        chart.setDrawCenterText(true);
        chart.setRotationEnabled(true);
        // Taps never highlight slices, so only the highlights set in setData appear selected.
        chart.setHighlightPerTapEnabled(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is hidden; slice names appear in the value labels instead.
        l.setEnabled(false);

        alarmObserver = new Observer<AlarmClassified.Bean>() {
            @Override
            public void onChanged(AlarmClassified.Bean bean) {
                if (bean != null) {
                    datas = bean.getRatioOfIndustry();
                }
                // The message is sent even for a null bean, which redraws the chart from the
                // previous datas.
                handler.sendEmptyMessage(1);
            }
        };
        // The activity is the lifecycle owner, so the observer would outlive this view without the
        // removal in onDestroyView.
        LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).observe(getActivity(), alarmObserver);
    }

    @Override
    public void onDestroyView() {
        if (alarmObserver != null) {
            LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).removeObserver(alarmObserver);
            alarmObserver = null;
        }
        super.onDestroyView();
    }

    private void updateChartData() {
        // Both lists are cleared together so that names stay aligned with slices for the
        // formatter.
        entries.clear();
        nameList.clear();
        if (datas != null && datas.size() > 0) {
            float number;
            AlarmClassified.Bean.AlarmIndustry bean;
            for (int i = 0; i < datas.size(); i++) {
                number = 0;
                bean = datas.get(i);
                try {
                    // A missing or unparsable number leaves 0, and that industry is dropped below.
                    number = Float.parseFloat(bean.getOthers().getNumber());
                } catch (Exception e) {
                }
                // Only positive counts make slices: numbers "5", "abc", "0" and "3" give two
                // slices, 5 and 3. If none is positive, setData shows the no-data text.
                if (number > 0) {
                    entries.add(new PieEntry(number));
                    nameList.add(bean.getName());
                }
            }
            setData();
        } else {
            chart.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);

        }
    }

    private void setData() {
        if (entries != null && entries.size() > 0) {
            tvNodata.setVisibility(View.GONE);

            chart.setVisibility(View.VISIBLE);
            // Highlight x values 2, 5, 8, 11 and 14 are slice indices in data set 0. With two or
            // fewer slices, highlights keeps its earlier value.
            if (entries.size() > 2) {
                highlight1 = new Highlight(2, 0, 0);
                highlight2 = new Highlight(5, 0, 0);
                highlight3 = new Highlight(8, 0, 0);
                highlight4 = new Highlight(11, 0, 0);
                highlight5 = new Highlight(14, 0, 0);
                highlights = new Highlight[]{highlight1, highlight2, highlight3, highlight4, highlight5};
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            // Highlighted slices are pushed 15 dp outward.
            dataSet.setSelectionShift(15f);
            dataSet.setDrawValues(false);
            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(0xff43daf9);
            colors.add(0xff604d3f);
            colors.add(0xffc99f63);
            colors.add(0xff172a88);
            colors.add(0xffd81a60);
            colors.add(0xff99d37f);
            colors.add(0xff9b51a0);
            colors.add(0xfff39801);
            colors.add(0xffeb4644);

            // The nine fixed colors, ten template colors and holo blue make twenty; the data set
            // reuses them cyclically when there are more slices.
            for (int i = 0; i < 5; i++) {
                colors.add(ColorTemplate.JOYFUL_COLORS[i]);
                colors.add(ColorTemplate.LIBERTY_COLORS[i]);
            }
            colors.add(ColorTemplate.getHoloBlue());
            dataSet.setColors(colors);
            dataSet.setValueLinePart1OffsetPercentage(80.f);
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new MyPercentFormatter());
            data.setValueTextSize(8f);
            // Giving label text the same list colors each label like its slice.
            data.setValueTextColors(colors);
            // This overrides the earlier setDrawValues(false) on the data set, so the labels are
            // drawn.
            data.setDrawValues(true);
            chart.setData(data);
            if (entries.size() > 0) {
                chart.setTransparentCircleRadius(70f);
                chart.setTransparentCircleColor(0xffcacacc);
                chart.setTransparentCircleAlpha(255);
            }
            chart.animateY(1000, Easing.EaseInOutQuad);
            // A null array here leaves no slice highlighted.
            chart.highlightValues(highlights);
            chart.invalidate();
        } else {
            // Reached when every industry had a zero or unparsable count.
            chart.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
            L.i("**********************size===》" + entries.size());
        }
    }
}
