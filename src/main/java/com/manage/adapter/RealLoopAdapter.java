/*
 * Fills a RecyclerView list of real-time loop readings, one RealLoopData item per row, through the
 * data-bound item_realloop layout. onCreateViewHolder inflates a binding that the ViewHolder
 * keeps. onBindViewHolder hands the row's item to that binding and then, keyed on the loop type,
 * sets the type label, the caption, the value text and whether the state icon is shown. The alarm
 * state appears as the icon image plus the value colour. Depending on the type, it comes from
 * setStateimg's reading of the alarm value, from a non-empty data category, or from an alarm value
 * of exactly 1. getLoopName supplies the label for types without a fixed string, and every
 * resource string is read through the Context given to the constructor.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemRealloopBinding;
import com.manage.model.RealLoopData;
import com.manage.toole.Tooles;

import java.util.List;

/**
 * 实时回路显示的适配器
 */
public class RealLoopAdapter extends RecyclerView.Adapter<RealLoopAdapter.ViewHolder> {

    /**
     * Created once from the constructor's Context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so rows are counted and bound from whatever the caller's list
     * holds at that moment; it may be null, which getItemCount treats as an empty list.
     */
    private List<RealLoopData> datas;//数据源

    /**
     * Used to read the string resources for labels, captions and state text while binding.
     */
    private Context context;

    public RealLoopAdapter(Context context, List<RealLoopData> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the returned
        // binding gives typed access to ivState, tvLoopType, tvLoopAlarm and tvLoopValue.
        ItemRealloopBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_realloop, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Every case in the switch sets the same four views (state icon visibility, type label,
     * caption and value text), so none of these keeps a value from the item a recycled row showed
     * before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception thrown during binding, such as an index outside the list or a missing
        // resource, is caught by the empty catch below, and the row stays as far as it had been
        // bound.
        try {
            // 绑定变量 id 为 1
            holder.getBinding().setVariable(1, datas.get(position));
            // getItemCount reports 0 for a null or empty list, so RecyclerView asks for no rows
            // then; this check guards the switch and executePendingBindings.
            if (datas != null && datas.size() > 0) {
                RealLoopData data = datas.get(position);
                // A recycled row may still carry the alarm colour; cases that set a state override
                // this.
                holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                // Types with a fixed layout have their own case; any other type falls to default,
                // which chooses between a reading-only display and a reading-over-threshold
                // display.
                switch (data.getLoopType()) {
                    // The icon is hidden and the label joins the loop_yw string with the loop
                    // address; for example, address 3 puts a 3 right after that string.
                    case 0:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value4));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_yw) + data.getLoopAddr());
                        // No value text is set in this case: setStateimg writes the alarm or
                        // normal string into tvLoopValue for type 0 on every path, and sets the
                        // matching colour.
                        setStateimg(holder, 0, data.getAlarmValue());
                        break;
                    case 1:   //电压
                        holder.getBinding().ivState.setVisibility(View.VISIBLE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_dy) + data.getLoopAddr());
                        // Shows upper limit, reading and lower limit, then the unit; for example,
                        // upper 250, reading 231, lower 187 and unit V give "250 / 231 / 187V".
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + "" + data.getUnit());
                        // For type 1 the alarm state comes from position 1 of the alarm string.
                        setStateimg(holder, 1, data.getAlarmValue());
                        break;
                    case 3:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(getLoopName(data.getLoopType()));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        // Only the reading with a fixed KWh suffix is shown; no alarm state is
                        // computed, so the value keeps the normal colour set before the switch.
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "KWh");
                        break;
                    case 17:
                        holder.getBinding().ivState.setVisibility(View.VISIBLE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_yl));
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + data.getUnit());
                        holder.getBinding().tvLoopValue.setTextSize(15);
                        // For this type the alarm state does not come from the alarm value: any
                        // non-empty data category gives the alarm icon and colour 0xFFD66969,
                        // while a null or empty one gives the normal icon and colour 0xFF4CBD8B.
                        if (data.getDataCategory() != null && data.getDataCategory().length() > 0) {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                            holder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                        } else {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                            holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                        }
                        break;
                    // Same three-value layout and data-category alarm rule as type 17, under the
                    // loop_yw1 label.
                    case 18:
                        holder.getBinding().ivState.setVisibility(View.VISIBLE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_yw1));
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + data.getUnit());
                        holder.getBinding().tvLoopValue.setTextSize(15);
                        if (data.getDataCategory() != null && data.getDataCategory().length() > 0) {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                            holder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                        } else {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                            holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                        }
                        break;
                    // Reading with a fixed 元 suffix under the getLoopName label, with the normal
                    // colour and no icon.
                    case 22:   //使用余额
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(getLoopName(data.getLoopType()));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "元");
                        break;
                    case 701:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(getLoopName(data.getLoopType()));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        String value = "";
                        // The codes "0", "1" and "2" map to three state strings; a null, empty or
                        // any other value leaves value as the empty string, so tvLoopValue shows
                        // nothing.
                        if (data.getDetectValue() != null && data.getDetectValue().length() > 0) {
                            if (data.getDetectValue().equals("0"))
                                value = context.getString(R.string.mac_kf);
                            else if (data.getDetectValue().equals("1"))
                                value = context.getString(R.string.mac_bf);
                            else if (data.getDetectValue().equals("2"))
                                value = context.getString(R.string.mac_gz);
                        }
                        holder.getBinding().tvLoopValue.setText(value);
                        break;
                    case 702:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(getLoopName(data.getLoopType()));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        // The suffix comes from the unit_dun resource rather than from the item's
                        // own unit.
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + context.getString(R.string.unit_dun));
                        break;
                    // Types 10561 and 10562 use fixed label strings, append the item's own unit to
                    // the reading, and compute no alarm state.
                    case 10561:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_mll));
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + data.getUnit());
                        break;
                    case 10562:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.s_wd));
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + data.getUnit());
                        break;
                    case 42:    //浓度
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_nd));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "%");
                        // The icon is hidden, but the alarm value still picks the value colour:
                        // exactly 1 gives the alarm colour and any other number gives the normal
                        // one.
                        if (data.getAlarmValue() == 1) {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                            holder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                        } else {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                            holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                        }
                        break;
                    // Same percentage display and alarm-value rule as type 42, under the battery
                    // label.
                    case 40:   //电池电量
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_dcdl));
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "%");
                        if (data.getAlarmValue() == 1) {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                            holder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                        } else {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                            holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                        }
                        break;
                    case 44:   //温度
                        holder.getBinding().ivState.setVisibility(View.VISIBLE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_wd1));   //温度
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + data.getUnit());
                        holder.getBinding().tvLoopValue.setTextSize(15);
                        // Same rule as types 17 and 18: a non-empty data category means alarm,
                        // whatever the alarm value holds.
                        if (data.getDataCategory() != null && data.getDataCategory().length() > 0) {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                            holder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                        } else {
                            holder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                            holder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                        }
                        break;
                    case 45:
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopType.setText(getLoopName(data.getLoopType()));
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        // Percentage reading with no alarm state, so the value stays in the normal
                        // colour.
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "%");
                        break;
                    // Types 48, 47 and 49 show upper / reading / lower with a fixed suffix (%RH, ℃
                    // or Lux) in place of the item's unit, keep the icon hidden and set no alarm
                    // state.
                    case 48:   // 湿度
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + "%RH");
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_sd));
                        break;
                    case 46:   //电压
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                        // The V suffix is fixed here, unlike the unit-driven three-value cases.
                        holder.getBinding().tvLoopValue.setText(data.getDetectValue() + "V");
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_dy1));
                        break;
                    case 47:   //温度
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_wd1));
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + "℃");
                        break;
                    case 49:   //光照度
                        holder.getBinding().ivState.setVisibility(View.GONE);
                        holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value3));
                        holder.getBinding().tvLoopValue.setText(data.getAlarmUpper() + " / " + data.getDetectValue() + " / " + data.getAlarmLower() + "Lux");
                        holder.getBinding().tvLoopType.setText(context.getString(R.string.s_gzd));
                        break;
                    default:
                        int type = data.getLoopType();
                        String loopName = getLoopName(data.getLoopType());
                        // In this branch the row shows just the reading and unit under the
                        // getLoopName label, with no icon; for example, type 34 with reading 12.5
                        // and unit kW shows "12.5kW".
                        if (type == 32 || type == 33 || type == 34 || type == 35 || type == 40 || type == 41 || type == 42 || type == 17 || type == 18) {//按测量数据显示
                            holder.getBinding().ivState.setVisibility(View.GONE);
                            holder.getBinding().tvLoopType.setText(loopName);
                            holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                            holder.getBinding().tvLoopValue.setText(data.getDetectValue() + data.getUnit());
                        } else {//按： 当前值    / 告警值  显示
                            // Any other type, such as 2, 4 or 8, shows the reading over the upper
                            // limit with the loop address added to the label; for example, reading
                            // 3.2, upper 5 and unit A give "3.2 / 5A".
                            holder.getBinding().ivState.setVisibility(View.VISIBLE);
                            holder.getBinding().tvLoopType.setText(loopName + data.getLoopAddr());
                            holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value2));
                            holder.getBinding().tvLoopValue.setText(data.getDetectValue() + " / " + data.getAlarmUpper() + data.getUnit());
                            // setStateimg changes the state only for types 0, 1, 2, 4 and 8; for
                            // any other type it leaves the normal icon and colour.
                            setStateimg(holder, data.getLoopType(), data.getAlarmValue());
                            // A type 4 item whose data category is "1" is redrawn as a plain
                            // temperature reading: icon hidden, fixed label, the loop_value1
                            // caption and reading with unit. This runs after setStateimg, so the
                            // colour that call chose is kept.
                            if ("1".equals(data.getDataCategory()) && data.getLoopType() == 4) {
                                holder.getBinding().ivState.setVisibility(View.GONE);
                                holder.getBinding().tvLoopType.setText(context.getString(R.string.loop_wd1));
                                holder.getBinding().tvLoopAlarm.setText(context.getString(R.string.loop_value1));
                                holder.getBinding().tvLoopValue.setText(data.getDetectValue() + data.getUnit());
                            }
                        }
                        break;
                }
                // Runs the pending binding of the item set through setVariable now rather than on
                // the next frame, so the row already holds its content when RecyclerView measures
                // and lays it out.
                holder.getBinding().executePendingBindings();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The catch below turns any exception from the list into a count of 0.
            if (datas != null && datas.size() > 0)
                return datas.size();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 设置不同回路告警类型显示
     */
    private void setStateimg(ViewHolder viewHolder, int loopType, int alarmValue) {
        // The alarm value is turned into a 7-character binary string, and each loop type reads one
        // character position: 1 for type 1, 3 for type 8, 4 for type 4, 5 for type 2 and 6 for
        // type 0. Positions 0 and 2 are never read. For any other loop type, the normal icon and
        // value colour are shown.
        String bingData = Tooles.getBinaryByDecimal(alarmValue, 7);
        // The normal icon and colour are set first, then the one position that belongs to the loop
        // type may switch them to the alarm pair. For example, the string "0000010" has '1' at
        // position 5, so a type 2 loop shows the alarm icon and colour, while a type 1 loop reads
        // '0' at position 1 and stays normal. A string of fewer than 7 characters skips every
        // position and goes to the else branch.
        if (bingData.length() > 6) {
            viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
            viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
            // Each case checks a different loop type, so at most one character is acted on for a
            // given call, and the normal state set just above stands at every other position.
            for (int i = 0; i < 7; i++) {
                switch (i) {
                    case 1:
                        if (loopType == 1) {
                            if (("" + bingData.charAt(i)).equals("1")) {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                            } else {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                            }
                        }
                        break;
                    case 3:
                        if (loopType == 8) {
                            if (("" + bingData.charAt(i)).equals("1")) {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                            } else {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                            }
                        }
                        break;
                    case 4:
                        if (loopType == 4) {
                            if (("" + bingData.charAt(i)).equals("1")) {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                            } else {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                            }
                        }
                        break;
                    case 5:
                        if (loopType == 2) {
                            if (("" + bingData.charAt(i)).equals("1")) {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                            } else {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                            }
                        }
                        break;
                    // Type 0 is the only type whose value text is replaced here, with the alarm
                    // string or the normal string, and case 0 in onBindViewHolder depends on this
                    // for its value.
                    case 6:
                        if (loopType == 0) {
                            if (("" + bingData.charAt(i)).equals("1")) {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_bj);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFFD66969);
                                viewHolder.getBinding().tvLoopValue.setText(context.getString(R.string.s_alarm));
                            } else {
                                viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
                                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
                                viewHolder.getBinding().tvLoopValue.setText(context.getString(R.string.mac_normal));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // With a short string no position is read, so the row shows the normal state; a type 0
            // row still gets the normal text, which keeps its value from being left as a recycled
            // row's earlier text.
            viewHolder.getBinding().ivState.setImageResource(R.mipmap.ic_state_aq);
            viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
            if (loopType == 0) {
                viewHolder.getBinding().tvLoopValue.setText(context.getString(R.string.mac_normal));
                viewHolder.getBinding().tvLoopValue.setTextColor(0xFF4CBD8B);
            }

        }

    }

    /**
     * 根据回路类型，显示回路名称
     */
    private String getLoopName(int type) {
        String name;
        // Maps loop type codes to label strings. Several codes share a label: 4 and 10562 both use
        // loop_wd, and 44 and 47 both use loop_wd1.
        switch (type) {
            case 0:
                name = context.getString(R.string.loop_yw);
                break;
            case 1:
                name = context.getString(R.string.loop_dy);
                break;
            case 2:
                name = context.getString(R.string.loop_ld);
                break;
            case 3:
                name = context.getString(R.string.loop_zydl);
                break;
            case 4:
                name = context.getString(R.string.loop_wd);  // 4：温度
                break;
            case 40:   //电池电量
                name = context.getString(R.string.loop_dcdl);
                break;
            case 8:
                name = context.getString(R.string.loop_dl);
                break;
            case 22:    //22:使用余额
                name = context.getString(R.string.loop_syje);
                break;
            case 701:
                name = context.getString(R.string.loop_dqzt);
                break;
            case 702:
                name = context.getString(R.string.loop_ljysl);
                break;
            case 17:
                name = context.getString(R.string.loop_yl);
                break;
            case 10561:
                name = context.getString(R.string.loop_mll);
                break;
            case 10562:
                name = context.getString(R.string.loop_wd);
                break;
            case 44:
                name = context.getString(R.string.loop_wd1);
                break;
            case 45:
                name = context.getString(R.string.loop_xhqd);
                break;
            case 46:
                name = context.getString(R.string.loop_dy1);
                break;
            case 47:
                name = context.getString(R.string.loop_wd1);
                break;
            case 48:
                name = context.getString(R.string.loop_sd);
                break;
            case 32:
                name = context.getString(R.string.loop_eddl);
                break;
            case 33:
                name = context.getString(R.string.loop_dd);
                break;
            case 34:    //有功功率
                name = context.getString(R.string.loop_yggl);
                break;
            case 35:   //功率因数
                name = context.getString(R.string.loop_glys);
                break;
            case 41:
                name = context.getString(R.string.loop_xh);
                break;
            case 42:    //浓度
                name = context.getString(R.string.loop_nd);
                break;
            case 18:
                name = context.getString(R.string.loop_yw1);
                break;
            // Any code not listed gets the generic loop_qt label, so the method returns a resource
            // string for every input.
            default:
                name = context.getString(R.string.loop_qt);
                break;
        }
        return name;
    }

    /**
     * Holds the row's binding so that onBindViewHolder reaches the views as fields without
     * findViewById; the binding's root view becomes the item view passed to RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemRealloopBinding binding;

        public ViewHolder(ItemRealloopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemRealloopBinding getBinding() {
            return binding;
        }
    }


}
