/*
 * Lists the channel beans in TslSetupActivity's datas list with a loop label, a unit hint and an
 * editable alarm upper limit for each. onBindViewHolder chooses which field groups are visible
 * from the loop type and writes the values into the row. The loop and trip checkboxes write their
 * state straight back into act.datas. One TextWatcher per holder finds its row through the
 * position tag on the alarm field and stores the new limit on the bean. Unlike the trip-coupled
 * variant, no second limit is derived from the edit.
 */
package com.manage.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.TslSetupActivity;
import com.manage.activity.databinding.ItemConfigure112Binding;
import com.manage.model.NorChannel;

public class TslSetup112Adapter extends RecyclerView.Adapter<TslSetup112Adapter.ViewHolder> {
    private LayoutInflater inflater;
    private TslSetupActivity act;
    /**
     * Holds, as text, the alarm limit the bean had before the most recent accepted edit; starts as
     * "0".
     */
    private String etUpper="0";

    public TslSetup112Adapter(TslSetupActivity act) {
        inflater =  LayoutInflater.from(act);
        this.act=act;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemConfigure112Binding itemConfigure112Binding = DataBindingUtil.inflate(inflater, R.layout.item_configure112, parent, false);
        final ViewHolder holder = new ViewHolder(itemConfigure112Binding);
        // The watcher is attached once per holder; it relies on the position tag set at bind time
        // instead of a captured position.
        itemConfigure112Binding.etAlarmTvalue.addTextChangedListener(new TWAlarmValue(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Sets binding variable id 1 to this row's bean; any exception in this method is
            // swallowed, leaving the row as last bound.
            holder.getBinding().setVariable(1,act.datas.get(position));//绑定数据
            if(act.datas!=null&&act.datas.size()>0){
                final NorChannel.Bean bean = act.datas.get(position);
                // Set before the setText below, which fires the watcher and makes it read this
                // tag.
                holder.getBinding().etAlarmTvalue.setTag(position);
                holder.getBinding().tvLoopName.setText(typeName(bean.getLoopType(),bean.getLoopAddr()));//回路类型及序号
                // Unit text depends only on loop type; types without a unit, such as 0 and 32, get
                // an empty label.
                holder.getBinding().tvLoopUnit1.setText(getUnit(bean.getLoopType()));//回路单位
                holder.getBinding().etAlarmTvalue.setText(""+bean.getAlarmUpperLimt());//告警上限值

                // Visibility is set in both branches, because a recycled row may carry the other
                // state from its previous bean.
                if(bean.getLoopType()==0){//smartI隐藏告警上限
                    holder.getBinding().llAlarmTvalue.setVisibility(View.GONE);
                }else {
                    holder.getBinding().llAlarmTvalue.setVisibility(View.VISIBLE);
                }

                // Type 32 swaps the default field group for the one holding the detect value,
                // which is filled only in this branch.
                if(bean.getLoopType()==32){//NTC告警上限和断线值共用
                    holder.getBinding().llData1.setVisibility(View.GONE);
                    holder.getBinding().llData2.setVisibility(View.VISIBLE);
                    holder.getBinding().etEddlvalue.setText(""+bean.getDetectValue());//断线值
                }else{
                    holder.getBinding().llData1.setVisibility(View.VISIBLE);
                    holder.getBinding().llData2.setVisibility(View.GONE);
                }

                // Listeners are recreated on each bind to capture this row's position; a checked
                // box is stored as 1 and an unchecked one as 0.
                holder.getBinding().cbLoopOnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int loopStatus=holder.getBinding().cbLoopOnOff.isChecked()?1:0;
                        act.datas.get(position).setLoopStatus(loopStatus);
                    }
                });
                holder.getBinding().cbTuokouOnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tripStatus=holder.getBinding().cbTuokouOnOff.isChecked()?1:0;
                        act.datas.get(position).setTripStatus(tripStatus);
                    }
                });

                // Applies pending binding changes at once, so a recycled row does not show stale
                // values.
                holder.getBinding().executePendingBindings();
            }
        }catch (Exception ex){}
    }


    @Override
    public int getItemCount() {
        try {
            // A null or empty list gives zero rows, and any exception while reading it also gives
            // zero.
            if (act.datas != null && act.datas.size() > 0) {
                return act.datas.size();
            } else {
                return 0;
            }
        }
        catch(Exception ex)
        {
            return 0;
        }
    }

    /**
     * Keeps the generated binding so binds reach the row's views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemConfigure112Binding _Binding;

        public ItemConfigure112Binding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemConfigure112Binding binding) {
            super(binding.getRoot());
            this._Binding = binding;
        }
    }

    /**
     * 类型替换
     */
    private String typeName(int type,int loopNum)
    {
        // Types 0, 1, 2, 4 and 8 append the loop address, for example the fit_type4 text followed
        // by "2" for type 4 at address 2. Types 17 and 18 use the label alone, and any other type
        // gets fit_type404.
        String result="";
        switch (type)
        {
            case 0://smart I
                result=act.getString(R.string.fit_type0)+loopNum; break;
            case 1://smart V
                result=act.getString(R.string.fit_type1)+loopNum; break;
            case 2://smart W
                result=act.getString(R.string.fit_type2)+loopNum; break;
            case 4://smart T
                result=act.getString(R.string.fit_type4)+loopNum; break;
            case 8://Switch S
                result=act.getString(R.string.fit_type8)+loopNum; break;
            case 17:
                result=act.getString(R.string.fit_type17); break;
            case 18:
                result=act.getString(R.string.fit_type18); break;
            default:
                result=act.getString(R.string.fit_type404); break;
        }
        return result;
    }

    /**
     * 获取UNIT
     */
    private String getUnit(int type)
    {
        // Types 1 and 8 use localized unit strings, types 4 and 2 show fixed range hints, and
        // every other type shows nothing.
        String result="";
        switch (type)
        {
            case 1://smart V
                result=act.getString(R.string.fit_unit1); break;
            case 4://smart T
                result="(70~90℃)"; break;
            case 2://smart W
                result="(300~500mA)"; break;
            case 8://Switch S
                result=act.getString(R.string.fit_unit2); break;
            default:
                result=""; break;
        }
        return result;
    }

    /**
     * Copies edits of the alarm field into the bean at the tagged row.
     */
    class TWAlarmValue implements TextWatcher {
        private ViewHolder holder;

        public TWAlarmValue(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The row index comes from the tag written in onBindViewHolder.
            int pos=(int) holder.getBinding().etAlarmTvalue.getTag();//获取当前编辑框的位置信息
            // Empty or single-character text is skipped, so a limit is stored only once it has at
            // least two characters.
            if(s.toString()==null||s.toString().length()<=1)
                return;

            if(s.toString().equals(""+etUpper)&&s.toString().equals(act.datas.get(pos).getAlarmUpperLimt()))
                return;

            // Records the bean's previous limit before it is replaced.
            etUpper=""+act.datas.get(pos).getAlarmUpperLimt();
            // Text that is not a decimal integer makes Integer.parseInt throw, and nothing in this
            // method catches it.
            int upperValue=Integer.parseInt(s.toString());
            act.datas.get(pos).setAlarmUpperLimt(upperValue);//更新告警上限
        }
    }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
