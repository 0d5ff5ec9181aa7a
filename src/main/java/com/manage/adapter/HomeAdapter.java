/*
 * Supplies four fragments to the BaseFragmentAdapter base by appending them, in init, to the list
 * passed in. The order is spread, analysis, industry, then trend. The constructor only hands the
 * activity to the base.
 */
package com.manage.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.manage.fragment.BaseFragment;
import com.manage.fragment.HomeAlarmAnalysis;
import com.manage.fragment.HomeAlarmIndustry;
import com.manage.fragment.HomeAlarmSpread;
import com.manage.fragment.HomeAlarmTrend;

import java.util.List;

public class HomeAdapter extends BaseFragmentAdapter<BaseFragment> {
    public HomeAdapter(FragmentActivity activity){
        super(activity);
    }
    @Override
    protected void init(FragmentManager manager, List<BaseFragment> list) {
        list.add(HomeAlarmSpread.newInstance());
        list.add(HomeAlarmAnalysis.newInstance());
        list.add(HomeAlarmIndustry.newInstance());
        list.add(HomeAlarmTrend.newInstance());
    }
}
