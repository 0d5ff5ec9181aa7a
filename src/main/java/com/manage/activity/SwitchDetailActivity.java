/*
 * Shows live readings for one switch channel as labelled value and unit rows grouped into
 * sections. onCreate takes the channel address and an initial ChannelData from the intent, queues
 * message 1 so that handlerMessage draws it, and subscribes to the "realChannel" bus. Each
 * RealTimeData update from the bus replaces channelData with the entry keyed by that address and
 * queues another redraw. showData formats every reading into strings, computes the overall power
 * factor, and hands SwitchDetailAdapter a map from section title to row list, with a three-phase
 * or single-line layout chosen by line type.
 */
package com.manage.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.manage.adapter.SwitchDetailAdapter;
import com.manage.application.SysApplication;
import com.manage.model.ChannelData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SwitchDetailActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

    private SwitchDetailAdapter adapter;
    private ListView listView;
    private TextView nameView, timeView;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Latest channel snapshot; written by onCreate and the bus observer, read by handlerMessage
     * when message 1 arrives.
     */
    private ChannelData channelData = null;
    /**
     * Loading overlay, hidden at the end of each showData call whether the data was present,
     * missing or failed to parse.
     */
    private RelativeLayout rlLoading;

    /**
     * Message 1 is the only redraw trigger; it uses the update time carried by the current
     * snapshot.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null channelData skips showData entirely, so this path leaves the loading
                // overlay and the previous rows as they are.
                if (channelData != null) {
                    showData(channelData, channelData.getUpdateTime());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_switch_detail);
        handler = new HandlerUtil.HandlerMessage(this);

        // Address 1 is used when the intent has no "addr"; the address becomes the string key into
        // getTotalChannel().
        int addr = getIntent().getIntExtra("addr",1);
        channelData = (ChannelData) getIntent().getSerializableExtra("Data");
        // Queued rather than drawn directly, so handlerMessage runs after the view lookups below
        // have assigned nameView, timeView, listView and rlLoading.
        handler.sendEmptyMessage(1);

        nameView = findViewById(R.id.name);
        timeView = findViewById(R.id.time);
        listView = findViewById(R.id.lvList);
        rlLoading = findViewById(R.id.rlLoading);
        LiveDataBus.get().with("realChannel", RealTimeData.class).observe(this, new Observer<RealTimeData>() {
            @Override
            public void onChanged(RealTimeData liveData) {
                if(liveData != null){
                    // A channel missing from the map yields null, and handlerMessage then skips
                    // the redraw.
                    channelData = (ChannelData)liveData.getTotalChannel().get(""+addr);
                    handler.sendEmptyMessage(1);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * With a non-null cd, every field is converted to display text; an exception outside the
     * power-factor block abandons the rest and leaves the adapter untouched, but the overlay is
     * still hidden at the end.
     */
    private void showData(ChannelData cd, String currentTime) {
        if (cd == null) {
            rlLoading.setVisibility(View.GONE);//接收到数据才能去除加载框
            return;
        }
        try {

            String vType = cd.getLineType();
            String name = cd.getTitle();
            boolean isOn = cd.isOc();
            // isOc selects which status string is appended, in full-width brackets, to the title.
            name += isOn ? "（" + getString(R.string.mac_line_yt) + "）" : "（" + getString(R.string.mac_line_yd) + "）";

            nameView.setText(name);
            timeView.setText(currentTime);
            // 泄露电流 条定义为 整数
            String gLd = cd.getgLd();
            if (gLd != null && gLd.length() > 0) {
                // The cast truncates toward zero: "23.8" shows as 23 and "-1.5" as -1; the same
                // rule applies to every integer field below.
                gLd = "" + (int) Float.parseFloat(gLd);
            }

            // 温度 定义为 整数
            String gT = cd.getgT();
            if (gT != null && gT.length() > 0) {
                gT = "" + (int) Float.parseFloat(gT);
            }

            // 电流
            String gA = cd.getgA();

            // 电压 定义为小数点后保留1位数
            String gV = cd.getgV();
            if (gV != null && gV.length() > 0) {
                gV = Tooles.floatDot(gV, "0.#");
            }

            // 有功功率 定义为 整数
            String gW = cd.getgW();
            if (gW != null && gW.length() > 0) {
                gW = "" + (int) Float.parseFloat(gW);
            }
            DecimalFormat df = new DecimalFormat("###.000");

            // Stays "0" when power, voltage or current is not positive or any of them fails to
            // parse.
            String gF = "0";
            // √3 as a float, about 1.7320508, used only by the three-phase formula.
            float sqrt = Float.parseFloat("" + Math.sqrt(3));
            // Failures inside this block are swallowed so the other readings still show.
            try {

                // 功率因数 = 有功功率 / (电压 * 电流)，三相线路再除以 √3，最大为 1
                float gl = Float.parseFloat(cd.getgW());
                L.i("gl=====" + gl);
                if (gl > 0) {
                    float gv = Float.parseFloat(cd.getgV());
                    float ga = Float.parseFloat(cd.getgA());
                    if (gv > 0 && ga > 0) {
                        // Types "380" and "180" count as three-phase here and again when the
                        // sections are chosen below.
                        if (vType != null
                                && (vType.equals("380") || vType
                                .equals("180"))) {
                            // Example: 3000 W at 380 V and 5 A gives 3000 / (1.732 × 380 × 5) ≈
                            // 0.912.
                            gF = "" + gl / (sqrt * gv * ga);
                        } else {
                            gF = "" + gl / (gv * ga);
                        }
                        if (Float.parseFloat(gF) > 1) {
                            gF = "1";
                        } else {
                            // Pattern "###.000" has no required integer digit, so 0.909 formats as
                            // ".909" and gets a "0" prepended; a ratio that rounds up, such as
                            // 0.9996 to "1.000", starts with 1 and is shown as "1".
                            gF = df.format(Float.parseFloat(gF));
                            gF = gF.startsWith("1") ? "1" : ("0" + gF);
                        }
                    }
                }

            } catch (Exception e) {
            }

            // A 温度 定义为 整数
            String aT = cd.getaT();
            if (aT != null && aT.length() > 0) {
                aT = "" + (int) Float.parseFloat(aT);
            }

            // A 电流
            String aA = cd.getaA();

            // A 电压 定义为小数点后保留1位数
            String aV = cd.getaV();
            if (aV != null && aV.length() > 0) {
                aV = Tooles.floatDot(aV, "0.#");
            }

            // A 有功功率 定义为 整数
            String aW = cd.getaW();
            if (aW != null && aW.length() > 0) {
                aW = "" + (int) Float.parseFloat(aW);
            }

            // A 功率因数 定义为百分比 保留小数点后一位
            String aF = cd.getaPF();
            if (aF != null && aF.length() > 0) {
                // The phase factor arrives as a fraction and is shown as a percent capped at 100
                // with one decimal: "0.856" gives 85.6 and "1.2" gives 100.
                float value = Float.parseFloat(aF) * 100;
                if (value > 100) {
                    value = 100;
                }
                value = (float) (Math.round(10 * value) / 10.0);
                // Removes a trailing ".0", so 85.0 shows as 85 and 100.0 as 100; phases B and C
                // below use the same conversion.
                aF = ("" + value).replace(".0", "");
            }

            // B 温度 定义为 整数
            String bT = cd.getbT();
            if (bT != null && bT.length() > 0) {
                bT = "" + (int) Float.parseFloat(bT);
            }

            // B 电流
            String bA = cd.getbA();

            // B 电压 定义为小数点后保留1位数
            String bV = cd.getbV();
            if (bV != null && bV.length() > 0) {
                bV = Tooles.floatDot(bV, "0.#");
            }

            // B 有功功率 定义为 整数
            String bW = cd.getbW();
            if (bW != null && bW.length() > 0) {
                bW = "" + (int) Float.parseFloat(bW);
            }

            // B 功率因数 定义为百分比 保留小数点后一位
            String bF = cd.getbPF();
            if (bF != null && bF.length() > 0) {
                float value = Float.parseFloat(bF) * 100;
                if (value > 100) {
                    value = 100;
                }
                value = (float) (Math.round(10 * value) / 10.0);
                bF = ("" + value).replace(".0", "");
            }

            // C 温度 定义为 整数
            String cT = cd.getcT();
            if (cT != null && cT.length() > 0) {
                cT = "" + (int) Float.parseFloat(cT);
            }

            // C 电流
            String cA = cd.getcA();

            // C 电压 定义为小数点后保留1位数
            String cV = cd.getcV();
            if (cV != null && cV.length() > 0) {
                cV = Tooles.floatDot(cV, "0.#");
            }

            // C 有功功率 定义为 整数
            String cW = cd.getcW();
            if (cW != null && cW.length() > 0) {
                cW = "" + (int) Float.parseFloat(cW);
            }

            // C 功率因数 定义为百分比 保留小数点后一位
            String cF = cd.getcPF();
            if (cF != null && cF.length() > 0) {
                float value = Float.parseFloat(cF) * 100;
                if (value > 100) {
                    value = 100;
                }
                value = (float) (Math.round(10 * value) / 10.0);
                cF = ("" + value).replace(".0", "");
            }

            // N 温度 定义为 整数
            String nT = cd.getnT();
            if (nT != null && nT.length() > 0) {
                nT = "" + (int) Float.parseFloat(nT);
            }

            // N 电流
            String nA = cd.getnA();

            // 传到界面上的数据
            HashMap<String, ArrayList<String[]>> datas = new HashMap<String, ArrayList<String[]>>();
            // 判断线路类型，装载数据集合
            if (vType != null && (vType.equals("380") || vType.equals("180"))) {
                // 线路主要数据

                String[] lineNames = { getString(R.string.realtime_tag3),
                        getString(R.string.realtime_tag4),
                        getString(R.string.realtime_tag5),
                        getString(R.string.realtime_tag6),
                        getString(R.string.realtime_tag2),
                        getString(R.string.realtime_tag7) };
                // lineValues must stay aligned by index with lineNames and lineUnits; the power
                // factor has no unit, hence the empty last unit.
                String[] lineValues = { gLd, gT, gA, gV, gW, gF };
                String[] lineUnits = { getString(R.string.realtime_unit3),
                        getString(R.string.realtime_unit4),
                        getString(R.string.realtime_unit5),
                        getString(R.string.realtime_unit6),
                        getString(R.string.realtime_unit2), "" };
                ArrayList<String[]> list = new ArrayList<String[]>();
                for (int i = 0; i < lineNames.length; i++) {
                    String[] tempArry = { lineNames[i], lineValues[i],
                            lineUnits[i] };
                    list.add(tempArry);
                }
                // Index 0 is the leakage-current row, so with the flag at 0 the section starts at
                // temperature.
                if(cd.getLeakageFlag() == 0){// 漏电标志为0时移除前面的泄漏电流项
                    if(list.size() > 4){
                        list.remove(0);
                    }
                }
                datas.put("线路数据", list);

                // A相
                String[] itemNames = { getString(R.string.realtime_tag4),
                        getString(R.string.realtime_tag5),
                        getString(R.string.realtime_tag6),
                        getString(R.string.realtime_tag2),
                        getString(R.string.realtime_tag7) };
                String[] aUnits = { getString(R.string.realtime_unit4),
                        getString(R.string.realtime_unit5),
                        getString(R.string.realtime_unit6),
                        getString(R.string.realtime_unit2), "" };
                // Phase rows are temperature, current, voltage, power and power factor; B and C
                // reuse itemNames and aUnits, so their value arrays must keep this five-item
                // order.
                String[] aDatas = { aT, aA, aV, aW, aF };
                list = new ArrayList<String[]>();
                // itemNames, aUnits and aDatas are matched by index.
                for (int i = 0; i < itemNames.length; i++) {
                    String[] tempArry = { itemNames[i], aDatas[i], aUnits[i] };
                    list.add(tempArry);
                }
                datas.put("A相数据", list);

                // B 相
                aDatas = new String[] { bT, bA, bV, bW, bF };
                list = new ArrayList<String[]>();
                for (int i = 0; i < itemNames.length; i++) {
                    String[] tempArry = { itemNames[i], aDatas[i], aUnits[i] };
                    list.add(tempArry);
                }
                datas.put("B相数据", list);

                // C 相
                aDatas = new String[] { cT, cA, cV, cW, cF };
                list = new ArrayList<String[]>();
                for (int i = 0; i < itemNames.length; i++) {
                    String[] tempArry = { itemNames[i], aDatas[i], aUnits[i] };
                    list.add(tempArry);
                }
                datas.put("C相数据", list);

                // 零线
                itemNames = new String[] {
                        getString(R.string.realtime_tag4),
                        getString(R.string.realtime_tag5) };
                // The neutral section has only temperature and current, so names, units and values
                // are all replaced together with two-item arrays.
                aUnits = new String[] {
                        getString(R.string.realtime_unit4),
                        getString(R.string.realtime_unit5) };
                aDatas = new String[] { nT, nA };
                list = new ArrayList<String[]>();
                for (int i = 0; i < itemNames.length; i++) {
                    String[] tempArry = { itemNames[i], aDatas[i], aUnits[i] };
                    list.add(tempArry);
                }
                datas.put("零线数据", list);

            } else {
                // 线路主要数据
                String[] lineNames = { getString(R.string.realtime_tag3),
                        getString(R.string.realtime_tag4),
                        getString(R.string.realtime_tag5),
                        getString(R.string.realtime_tag6),
                        getString(R.string.realtime_tag2),
                        getString(R.string.realtime_tag7) };
                // Other line types get only the main line section, built the same way as in the
                // three-phase branch, with gF computed without √3.
                String[] lineValues = { gLd, gT, gA, gV, gW, gF };
                String[] lineUnits = { getString(R.string.realtime_unit3),
                        getString(R.string.realtime_unit4),
                        getString(R.string.realtime_unit5),
                        getString(R.string.realtime_unit6),
                        getString(R.string.realtime_unit2), "" };
                ArrayList<String[]> list = new ArrayList<String[]>();
                for (int i = 0; i < lineNames.length; i++) {
                    String[] tempArry = { lineNames[i], lineValues[i],
                            lineUnits[i] };
                    list.add(tempArry);
                }
                if(cd.getLeakageFlag() == 0){// 漏电标志为0时移除前面的泄漏电流项
                    if(list.size() > 4){
                        list.remove(0);
                    }
                }
                datas.put("线路数据", list);
            }

            // The first draw creates the adapter; later updates swap in the new map and refresh,
            // so the list keeps its adapter instance.
            if (adapter == null) {
                adapter = new SwitchDetailAdapter(this);
                adapter.datas = datas;
                listView.setAdapter(adapter);
            } else {
                adapter.datas = datas;
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

        rlLoading.setVisibility(View.GONE);// 接收到数据才能去除加载框
    }

}
