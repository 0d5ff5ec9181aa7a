/*
 * Shows the current project's alarm or pre-alarm counts as a donut pie chart with a grid beside
 * it, and a dialog switches between the two groups. Loading starts in init or on a "ProjectAlarm"
 * bus event through getDatas. Results come back on the "AlarmSpread" bus: the observer stores the
 * row list in datas and posts message 1. handlerMessage then runs updateChartData, updateChart and
 * setPieChartData in that order. updateChartData folds rows into the bjHash and yjHash counters,
 * updateChart turns the group picked by type into pie entries, and setPieChartData builds the
 * dataset and passes the totals to the grid adapter.
 */
package com.manage.fragment;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.manage.activity.R;
import com.manage.adapter.AlarmSpreadAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmClassified;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnReceiveMessage so that the handler created in init passes its messages back to
 * handlerMessage.
 */
public class HomeAlarmSpread extends BaseFragment implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    /** Bound to the activity and removed when the view is destroyed. */
    private Observer<AlarmClassified.Bean> spreadObserver;
    private Observer<String> projectAlarmObserver;
    private AlarmSpreadAdapter adapter=null;
    /**
     * Row list for the last load; it is replaced by the AlarmSpread observer and read by
     * updateChartData.
     */
    private List<AlarmClassified.Bean.AlarmType> datas =new ArrayList<>();

    private PieChart chartView;
    /**
     * Pie entries and their labels, rebuilt together so that index i of alarmName names entry i.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
    private List<String> alarmName=new ArrayList<>();
    private List<AlarmClassified.Bean.AlarmType> alarmType=new ArrayList<>();

    /**
     * Count per alarm slice name, keyed by the texts in bj.
     */
    private HashMap<String,AlarmClassified.Bean.AlarmType> bjHash=new HashMap<>();
    /**
     * Slice order of the alarm group. 过流过载 and 三相报警 are merged names that no raw row carries.
     */
    private String[] bj={"短路报警","漏电报警","电弧报警","温度报警","过流过载","过压报警","浪涌报警","欠压报警","三相报警"};
    private HashMap<String,AlarmClassified.Bean.AlarmType> yjHash=new HashMap<>();
    /**
     * Slice order of the pre-alarm group, which is read through yjHash.
     */
    private String[] yj={"漏电预警","电流预警","过压预警","欠压预警","通讯预警","漏电保护功能正常","漏电保护自检未完成"};

    /**
     * Chosen group, either 报警 or 预警, set from the dialog and read by updateChart.
     */
    private String type="报警";
    /**
     * Plain sum of the current slice counts, not of percentages, for the grid adapter.
     */
    private float valueSum=0f;
    private LinearLayout loadingbg;

    public static HomeAlarmSpread newInstance() {
        HomeAlarmSpread fragment = new HomeAlarmSpread();
        return fragment;
    }

    /**
     * handler消息触发
     *
     * @param msg
     */
    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is the only one handled. With no rows, entries and names are emptied so the
        // chart gets an empty dataset instead of keeping the previous counts.
        if (msg.what == 1) {

            if(datas!=null && datas.size()>0) {
                updateChartData();
            }else{
                entries.clear();
                alarmName.clear();
                setPieChartData();
            }
            // The loading view is hidden in both branches, so an empty result also ends it.
            loadingbg.setVisibility(View.GONE);
        }
    }

    private void getDatas(boolean isOpenLoading) {
        if(isOpenLoading) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        // The shared list is emptied before it is handed to the request along with the handler.
        if(datas!=null)datas.clear();
        IntefaceManager.sendAlarmOfSpread(StaticDatas.ProjectCode,datas,handler);
    }

    @Override
    protected void init() {
        handler = new HandlerUtil.HandlerMessage(this);
        loadingbg = findViewById(R.id.loadingbg);
        GridView gridView = findViewById(R.id.gvList);
        // The adapter is kept in a field so that setPieChartData can push the dataset and valueSum
        // into it.
        gridView.setAdapter(adapter=new AlarmSpreadAdapter(getContext(),2));

        // Each name in bj and yj gets a zero-count bean here. updateChart then finds a bean for
        // every key, even when the group is switched before any data arrives.
        for(int i=0;i<bj.length;i++) {
            AlarmClassified.Bean.AlarmType alarmBean = new AlarmClassified.Bean.AlarmType(0, bj[i]);
            bjHash.put(bj[i],alarmBean);
        }
        for(int i=0;i<yj.length;i++){
            AlarmClassified.Bean.AlarmType alarmBean = new AlarmClassified.Bean.AlarmType(0, yj[i]);
            yjHash.put(yj[i],alarmBean);
        }

        TextView btnType=findViewById(R.id.btnType);
        chartView=findViewById(R.id.chartview);
        chartView.setNoDataText(getString(R.string.s_no_data));
        chartView.setNoDataTextColor(0xff6a6a6a);
        chartView.getLegend().setEnabled(false);
        chartView.getDescription().setEnabled(false);
        // With percent values on, the chart gives the formatter each slice's share as a percentage
        // instead of the raw count.
        chartView.setUsePercentValues(true);
        chartView.setDrawSlicesUnderHole(true);
        chartView.setDrawCenterText(true);
        chartView.setDrawHoleEnabled(true);
        chartView.setRotationEnabled(true);//设置是否可以通过手动滑动，进行选择
        chartView.setHighlightPerTapEnabled(true);
        chartView.setDrawEntryLabels(false);
        chartView.setHoleRadius(73f); // 半径
        chartView.setTransparentCircleRadius(0f); // 半透明圈
        chartView.setEntryLabelColor(Color.WHITE);
        chartView.setEntryLabelTextSize(12f);
        chartView.setExtraOffsets(0, 0f, 0, 0f);
        chartView.setDragDecelerationFrictionCoef(0.85f);

        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallDialog sDialog=new SmallDialog();
                sDialog.dialog(getContext(),"",new String[]{"报警","预警"});
                sDialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
                    @Override
                    public void ItemClick(int position, String item) {
                        // Position 0 is the first dialog item, the alarm group, and any other
                        // position picks pre-alarms. The chart is redrawn from the current hashes
                        // without a new request.
                        if(position==0){
                            btnType.setText(R.string.s_alarm);
                            type="报警";
                        }else{
                            btnType.setText(R.string.s_pre_alarm);
                            type="预警";
                        }
                        updateChart();
                    }
                });

            }
        });

        LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).observe(getActivity(), spreadObserver = new Observer<AlarmClassified.Bean>() {
            @Override
            public void onChanged(AlarmClassified.Bean datas) {
                // A null bean or a null ratio list keeps the previous datas. Message 1 is still
                // posted, so loading ends and the chart is redrawn.
                if (datas != null) {
                    if (datas.getRatioOfAlert() != null) {
                        HomeAlarmSpread.this.datas = datas.getRatioOfAlert();
                    }
                }
                handler.sendEmptyMessage(1);
            }
        });

        LiveDataBus.get().with("ProjectAlarm", String.class).observe(getActivity(), projectAlarmObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Reloads with the loading view shown, but only when a project code is set.
                if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
                    getDatas(true);
                }
            }
        });
        if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
            getDatas(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Both observers were registered with the activity as owner, so they would outlive this
        // view. Removing them stops later bus events from reaching the destroyed chart and views.
        LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).removeObserver(spreadObserver);
        LiveDataBus.get().with("ProjectAlarm", String.class).removeObserver(projectAlarmObserver);
        super.onDestroyView();
    }


    /**
     * 计算预警和报警的分类数据
     */
    private void updateChartData(){
        // Both hashes go back to zero counts on every call, so no count carries over from an
        // earlier load.
        alarmType.clear();
        for(String s:bj)bjHash.put(s,new AlarmClassified.Bean.AlarmType(0,s));
        for(String s:yj)yjHash.put(s,new AlarmClassified.Bean.AlarmType(0,s));
        int num=0;
        int overCurrent=0;
        int unbalance=0;
        String info;
        for(int i=0;i<datas.size();i++){
            AlarmClassified.Bean.AlarmType bean=datas.get(i);
            num=0;
            // If getNumber fails, the row counts as zero.
            try{
                num=bean.getNumber();
            }catch (Exception e){}
            info=bean.getInfo();
            // Twelve raw alarm texts are recognised here. 过流/过载 and the three three-phase texts
            // are merged below, and each other text keeps its own key.
            if(info.equals("短路报警") || info.equals("漏电报警") || info.equals("电弧报警") ||
                    info.equals("温度报警") || info.equals("过流报警") || info.equals("过载报警") ||
                    info.equals("过压报警") || info.equals("浪涌报警") || info.equals("欠压报警") ||
                    info.equals("缺相报警") || info.equals("三相负载不平衡报警") || info.equals("三相相序报警")){
                //报警
                if(info.equals("过流报警") || info.equals("过载报警")){
                    // 过流 and 过载 rows share one "过流过载" slice, so their counts add up. The merged
                    // bean is rewritten on each matching row, and it holds the sum of the
                    // matching rows seen up to that point.
                    overCurrent+=num;
                    if(info.equals("过流报警") || info.equals("过载报警")){
                        // A negative running sum is stored as 0. Example: rows 过流报警 3 and then
                        // 过载报警 2 write 3 and then 5 into 过流过载.
                        if(overCurrent<0)overCurrent=0;
                        AlarmClassified.Bean.AlarmType alarmType=new AlarmClassified.Bean.AlarmType(overCurrent,"过流过载");
                        bjHash.put("过流过载",alarmType);
                    }
                }
                if(info.equals("缺相报警") || info.equals("三相负载不平衡报警") || info.equals("三相相序报警")){
                    // 缺相, 三相负载不平衡 and 三相相序 share one "三相报警" slice. It is rewritten on each matching
                    // row, holding the sum so far.
                    unbalance+=num;
                    if(info.equals("缺相报警") || info.equals("三相负载不平衡报警") || info.equals("三相相序报警")){
                        // Example: rows 缺相报警 1 and 三相相序报警 4 leave 三相报警 at 5.
                        if(unbalance<0)unbalance=0;
                        AlarmClassified.Bean.AlarmType alarmType=new AlarmClassified.Bean.AlarmType(unbalance,"三相报警");
                        bjHash.put("三相报警",alarmType);
                    }
                }
                if(!info.equals("过流报警") && !info.equals("过载报警") &&
                        !info.equals("缺相报警") && !info.equals("三相负载不平衡报警") && !info.equals("三相相序报警")){
                    // Any other alarm row replaces the zero bean, so its slice shows that row's
                    // number.
                    bjHash.put(info,bean);
                }

            }else{
                // Rows outside the alarm list are stored in yjHash under their info text. Only
                // keys listed in yj are read back when drawing, so other texts get no slice.
                if( !info.equals("漏电保护功能正常") ||
                        !info.equals("组态报警")){
                    yjHash.put(info,bean);
                }
            }
        }
        // Redraws only the group currently picked by type.
        updateChart();
    }

    private void updateChart(){
        entries.clear();
        alarmName.clear();
        // There is one entry per array name, zero counts included, so slice order and alarmName
        // indexes follow bj or yj.
        if(type.equals("报警")) {
            for (int i = 0; i < bj.length; i++) {
                AlarmClassified.Bean.AlarmType bean = bjHash.get(bj[i]);
                PieEntry entry = new PieEntry(bean.getNumber(), bean.getInfo());
                entries.add(entry);
                alarmType.add(bean);
                alarmName.add(bean.getInfo());
            }
        }else{
            for (int i = 0; i < yj.length; i++) {
                AlarmClassified.Bean.AlarmType bean = yjHash.get(yj[i]);
                PieEntry entry = new PieEntry(bean.getNumber(), bean.getInfo());
                entries.add(entry);
                alarmType.add(bean);
                alarmName.add(bean.getInfo());
            }
        }
        setPieChartData();
        // Animates the slices along the Y axis over 1000 ms on each redraw.
        chartView.animateY(1000, Easing.EaseInOutQuad);
    }


    /**
     * 设置饼图中的数据，和设置chart的外观
     */
    private void setPieChartData(){
        // The label string is not shown, because the legend is turned off in init.
        PieDataSet dataSet = new PieDataSet(entries, "今日报警");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(2f);// 饼块之间的距离
        dataSet.setSelectionShift(10f);// 饼块被选中时的偏移距离
        ArrayList<Integer> colors = new ArrayList<>();
        colors.clear();
        // One colour is added per entry, in entry order. An entry with no matching label
        // takes a library colour, so later slices keep their named colours.
        for(int i=0;i<entries.size();i++){
            if(entries.get(i).getLabel().equals("温度报警")){
                colors.add(0xFFFED724);//254,215,36
            }else if(entries.get(i).getLabel().equals("缺相报警")){
                colors.add(0xFFEA5257);//234,82,87
            }else if(entries.get(i).getLabel().equals("短路报警")){
                colors.add(0xFFDA1447);//218,20,71
            }else if(entries.get(i).getLabel().equals("欠压报警")){
                colors.add(0xFFBC3D96);//188,61,150
            }else if(entries.get(i).getLabel().equals("浪涌报警")){
                colors.add(0xFFFAB02D);//250,176,45
            }else if(entries.get(i).getLabel().equals("过流报警")){
                colors.add(0xFF0896D8);//8,150,216
            }else if(entries.get(i).getLabel().equals("过载报警")){
                colors.add(0xFF31BCB7);//49,188,183
            }else if(entries.get(i).getLabel().equals("过压报警")){
                colors.add(0xFF644EA0);//100,78,160
            }else if(entries.get(i).getLabel().equals("电弧报警")){
                colors.add(0xFFEA9396);//234,147,150
            }else if(entries.get(i).getLabel().equals("漏电报警")){
                colors.add(0xFF44B84D);//68,184,77
            }else if(entries.get(i).getLabel().equals("过流过载")){
                colors.add(0xFF0896D8);//8,150,216
            }else if(entries.get(i).getLabel().equals("三相负载不平衡报警")){
                colors.add(0xFF009ACD);//0,154,205
            }else if(entries.get(i).getLabel().equals("三相相序报警")){
                colors.add(0xFF218868);//33,136,104
            }else if(entries.get(i).getLabel().equals("通讯报警")){
                colors.add(0xFF36648B);//54,100,139
            }else if(entries.get(i).getLabel().equals("漏电保护自检未完成")){
                colors.add(0xFF458B74);//69,139,116
            }else if(entries.get(i).getLabel().equals("漏电保护功能正常")){
                colors.add(0xFF6495ED);//100,149,237
            }else if(entries.get(i).getLabel().equals("三相报警")){
                colors.add(0xFFEA5257);//234,82,87
            }else{
                // Example: in the pre-alarm group, 漏电预警 at index 0 has no named colour and takes
                // COLORFUL_COLORS[0].
                colors.add(ColorTemplate.COLORFUL_COLORS[i%ColorTemplate.COLORFUL_COLORS.length]);
            }
        }
        // The array serves only for its length of 5. Fifteen library colours are appended after
        // the per-entry ones, so no slice's colour shifts.
        int value[]=new int[5];
        for(int i=0;i<value.length;i++){
            colors.add(ColorTemplate.PASTEL_COLORS[i]);
            colors.add(ColorTemplate.COLORFUL_COLORS[i]);
            colors.add(ColorTemplate.VORDIPLOM_COLORS[i]);
        }


        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Values are not drawn, so the formatter only matters where the chart asks it for text.
        data.setValueFormatter(new MyPercentFormatter());
        data.setDrawValues(false);
        chartView.setData(data); // 为chart填充数据
        // Clears any selected slice so that a highlight does not carry over to the new data.
        chartView.highlightValues(null);
        chartView.invalidate();
        // Example: counts 3, 5 and 2 give a valueSum of 10. The adapter gets it with the dataset
        // to work out each grid row's share.
        valueSum=0f;
        for(PieEntry pe:dataSet.getValues())
            valueSum+=pe.getValue();
        isAdded();
        if (adapter != null) {
            adapter.valueSum = valueSum;
            adapter.dataSet = dataSet;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_alarm_spread;
    }


    /**
     * 设置饼图中的数据百分比，和图标上面的label的显示
     */
    public class MyPercentFormatter extends ValueFormatter{
        public DecimalFormat mFormat;
        private PieChart pieChart;
        private int code=0;
        public MyPercentFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
            // The counter starts one below the last index so that the first call wraps to 0. With
            // 9 names it starts at 8, the first call raises it to 9, equal to the size, and resets
            // it to 0, and later calls take names 1, 2 and so on.
            code=alarmName.size()-1;
        }
        public MyPercentFormatter(PieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {
            String name="";
            code+=1;
            if(code<alarmName.size()){
                name=alarmName.get(code).intern();
            }else if(code==alarmName.size()){
                code=0;
                name=alarmName.get(code).intern();
            }
            name=Tooles.csHandover(name,getContext());
            // Joins the name, passed through Tooles.csHandover with the context, two tabs and the
            // value to one decimal. For example, 12.34 becomes "12.3 %" after the name.
            return name+"\t\t"+mFormat.format(value) +" %";
        }
    }

}
