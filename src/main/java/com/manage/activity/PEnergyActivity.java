/*
 * Shows a three-entry menu whose rows are CommonData label and icon pairs shown through
 * BaseListAdapter. A tap opens a screen by row position: 0 opens the electricity tabs, 1 opens
 * PLoadActivity, and any other position opens PControlActivity.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActEnergyBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.model.CommonData;

import java.util.ArrayList;
import java.util.List;

public class PEnergyActivity extends BaseActivity {

    private ActEnergyBinding _Binding;
    /**
     * The order of entries here fixes the positions that itemListener maps to screens.
     */
    private List<CommonData> datas = new ArrayList<CommonData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_energy);

        init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private void init() {

        datas.add(new CommonData(getString(R.string.s_energy_title1), R.mipmap.energy_icon1));
        datas.add(new CommonData(getString(R.string.s_energy_title2), R.mipmap.energy_icon2));
        datas.add(new CommonData(getString(R.string.s_energy_title3), R.mipmap.energy_icon3));

        BaseListAdapter adapter = new BaseListAdapter(PEnergyActivity.this, datas, R.layout.item_common, 1);
        _Binding.lvList.setAdapter(adapter);
        _Binding.lvList.setOnItemClickListener(itemListener);

    }

    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            // Positions follow the order of the rows added in init; the final else also catches
            // any position beyond the third row.
            if (pos == 0) {
                startActivity(new Intent(PEnergyActivity.this, PElectricityActivity.class));
            } else if (pos == 1) {
                startActivity(new Intent(PEnergyActivity.this, PLoadActivity.class));
            } else {
                startActivity(new Intent(PEnergyActivity.this, PControlActivity.class));
            }
        }
    };

}
