/*
 * Shows historical curve data as a table of rows. The first CurveData's lsts array holds
 * timestamps, and lists 1 to 6 each fill one value column for the same index. The row count is the
 * length of the first array, with no rows unless at least two series are given. Each value gets
 * the unit string appended, and a missing value shows as 0.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemHistoryBinding;
import com.manage.model.CurveData;
import com.manage.toole.L;

import java.util.ArrayList;
import java.util.List;

public class MacHistoryAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<CurveData> datas = new ArrayList<>();
    private Context activity;
    /**
     * Appended directly after each value, e.g. 3.5 with unit "V" shows as "3.5V".
     */
    private String unit = "";

    public MacHistoryAdapter(Context c, List<CurveData> d, String u) {
        layoutInflater = LayoutInflater.from(c);
        datas = d;
        unit = u;
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            if (datas != null && datas.size() > 1) {
                // With a first array of 24 timestamps the list shows 24 rows.
                size = datas.get(0).getLsts().length;
            }
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw timestamp for the row, not the shortened time shown in the view.
        return datas.get(0).getLsts()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ItemHistoryBinding binding;
        View view = null;

        // A new view stores its binding as its tag, so a reused view gets the same binding back
        // without inflating again.
        if(v == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_history, parent,false);
            view = binding.getRoot();
            view.setTag(binding);
        }else{
            view = v;
            binding = (ItemHistoryBinding)view.getTag();
        }

        try {
            if (datas != null && datas.size() > 0) {
                L.i("======getView======");
                String time = "";
                try {
                   // Only the text after the first space is shown, so "day 08:30" becomes "08:30".
                   // A timestamp without a space throws here, and the empty string stays.
                   time = datas.get(0).getLsts()[position].split(" ")[1];
                }catch (Exception e) {}
                binding.tvTime.setText(time);

                if (datas.size() > 1) {
                    // Concatenating with "" turns a null element into the text "null", which the
                    // check below shows as 0 plus the unit.
                    String str1 = datas.get(1).getLsts()[position]+"";
                    if (str1 != null && ! str1.equals("null")) {
                        binding.tvValue1.setText(str1 + unit);
                    } else {
                        binding.tvValue1.setText("0" + unit);
                    }
                    // Columns are made visible only up to the number of series given; the others
                    // keep the visibility set in the layout.
                    binding.tvValue1.setVisibility(View.VISIBLE);
                }

                if (datas.size() > 2) {
                    String str2 = datas.get(2).getLsts()[position]+"";
                    if (str2 != null && ! str2.equals("null")) {
                        binding.tvValue2.setText(str2 + unit);
                    } else {
                        binding.tvValue2.setText("0" + unit);
                    }
                    binding.tvValue2.setVisibility(View.VISIBLE);
                }

                if (datas.size() > 3) {
                    String str3 = datas.get(3).getLsts()[position]+"";
                    if (str3 != null && ! str3.equals("null")) {
                        binding.tvValue3.setText(str3 + unit);
                    } else {
                        binding.tvValue3.setText("0" + unit);
                    }
                    binding.tvValue3.setVisibility(View.VISIBLE);
                }

                if (datas.size() > 4) {
                    String str4 = datas.get(4).getLsts()[position]+"";
                    if (str4 != null && ! str4.equals("null")) {
                        binding.tvValue4.setText(str4 + unit);
                    } else {
                        binding.tvValue4.setText("0" + unit);
                    }
                    binding.tvValue4.setVisibility(View.VISIBLE);
                }

                if (datas.size() > 5) {
                    String str5 = datas.get(5).getLsts()[position]+"";
                    if (str5 != null && ! str5.equals("null")) {
                        binding.tvValue5.setText(str5 + unit);
                    } else {
                        binding.tvValue5.setText("0" + unit);
                    }
                    binding.tvValue5.setVisibility(View.VISIBLE);
                }
                if (datas.size() > 6) {
                    String str6 = datas.get(6).getLsts()[position]+"";
                    if (str6 != null && ! str6.equals("null")) {
                        binding.tvValue6.setText(str6 + unit);
                    } else {
                        binding.tvValue6.setText("0" + unit);
                    }
                    binding.tvValue6.setVisibility(View.VISIBLE);
                }

                binding.executePendingBindings();
            }
        } catch (Exception e) {
        }
        return view;
    }
}
