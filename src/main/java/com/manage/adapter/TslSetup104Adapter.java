/*
 * Lists the channel beans in the hosting TslSetupActivity's datas list and lets the user edit each
 * loop's alarm upper limit and its loop and trip switches. onBindViewHolder pushes the bean
 * through data binding and writes the loop label and both limits into the row. Its checkbox
 * listeners write loop and trip status straight back into act.datas. A single TextWatcher per
 * holder finds its row through the position tag set at bind time. Editing the alarm value also
 * sets the trip limit to that value plus 5. The list is owned by the activity and changed in
 * place; nothing here notifies the adapter afterwards.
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
import com.manage.activity.databinding.ItemConfigure104Binding;
import com.manage.model.NorChannel;

public class TslSetup104Adapter extends RecyclerView.Adapter<TslSetup104Adapter.ViewHolder> {
    private LayoutInflater inflater;
    private TslSetupActivity act;
    /**
     * Holds, as text, the alarm limit the bean had before the most recent accepted edit; starts as
     * "0".
     */
    private String etUpper="0";

    public TslSetup104Adapter(TslSetupActivity act) {
        inflater =  LayoutInflater.from(act);
        this.act=act;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final ItemConfigure104Binding itemConfigure104Binding = DataBindingUtil.inflate(inflater, R.layout.item_configure104, parent, false);
        ViewHolder holder = new ViewHolder(itemConfigure104Binding);
        // The watcher is added once per holder, not per bind, so recycled rows never accumulate
        // listeners; it reads the current row from the edit box's tag.
        itemConfigure104Binding.etAlarmTvalue.addTextChangedListener(new TWAlarmValue(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Sets binding variable id 1 to this row's bean; any exception in this method is
            // swallowed, leaving the row as it was last bound.
            holder.getBinding().setVariable(1,act.datas.get(position));//绑定数据
            if(act.datas!=null&&act.datas.size()>0){
                final NorChannel.Bean bean = act.datas.get(position);
                // The tag must be set before the setText calls below, because setText fires the
                // watcher, which reads this tag to find its bean.
                holder.getBinding().etAlarmTvalue.setTag(position);

                holder.getBinding().tvLoopName.setText(typeName(bean.getLoopType(),bean.getLoopAddr()));//回路类型及序号
                holder.getBinding().etAlarmTvalue.setText(""+bean.getAlarmUpperLimt());//告警上限值
                holder.getBinding().etAlarmBvalue.setText(""+bean.getTripUpperLimit());//托控上限值

                // Listeners are recreated on each bind so they capture this row's position; the
                // checked state at click time is stored as 1 for on and 0 for off.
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

                // Applies pending binding changes immediately, so a recycled row does not briefly
                // show the previous bean's values.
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
     * Keeps the generated binding so binds reach the row's views without repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemConfigure104Binding _Binding;

        public ItemConfigure104Binding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemConfigure104Binding binding) {
            super(binding.getRoot());
            this._Binding = binding;
        }
    }

    /**
     * 类型替换
     */
    private String typeName(int type,int loopNum)
    {
        // Types 0, 1, 2, 4 and 8 append the loop address to the label; for example, type 1 at
        // address 3 gives the fit_type1 text followed by "3". Types 17 and 18 use the label alone,
        // and every other type gets fit_type404.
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
     * Pushes edits of the alarm upper limit back into the matching bean and derives the trip limit
     * from it.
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
            // The row index comes from the tag set in onBindViewHolder, which keeps this one
            // watcher correct after the holder is recycled.
            int pos=(int) holder.getBinding().etAlarmTvalue.getTag();//获取当前编辑框的位置信息
            // Empty or single-character text is ignored, so typing "4" then "45" stores only 45.
            if(s.toString()==null||s.toString().length()<=1)
                return;

            if(s.toString().equals(""+etUpper)&&s.toString().equals(act.datas.get(pos).getAlarmUpperLimt()))
                return;

            NorChannel.Bean bean = act.datas.get(pos);

            // Records the bean's previous limit before it is overwritten.
            etUpper=""+bean.getAlarmUpperLimt();
            // Text that is not a decimal integer makes Integer.parseInt throw, and nothing in this
            // method catches it.
            int upperValue=Integer.parseInt(s.toString());
            act.datas.get(pos).setAlarmUpperLimt(upperValue);//更新告警上限

            NorChannel.Bean bean1 = act.datas.get(pos);
            // The trip limit is always the alarm limit plus 5; for example, an alarm value of 45
            // stores and shows a trip limit of 50.
            bean1.setTripUpperLimit(upperValue+5);//更新托控上限
            holder.getBinding().etAlarmBvalue.setText(""+(upperValue+5));
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * The position doubles as the stable id, so ids follow the list order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
