/*
 * Fragment adapter whose init fills the given list with four alarm fragments in a fixed order:
 * survey, spread, analysis and trend. The order of the add calls sets each fragment's index in the
 * list.
 */
package com.manage.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.manage.fragment.BaseFragment;
import com.manage.fragment.FmAlarmSurvey;
import com.manage.fragment.HomeAlarmAnalysis;
import com.manage.fragment.HomeAlarmSpread;
import com.manage.fragment.HomeAlarmTrend;

import java.util.List;

public class FmAdapter extends BaseFragmentAdapter<BaseFragment> {
    public FmAdapter(FragmentActivity activity) {
        super(activity);
    }
    @Override
    protected void init(FragmentManager fm, List<BaseFragment> fragmentList) {
        fragmentList.add(FmAlarmSurvey.newInstance());
        fragmentList.add(HomeAlarmSpread.newInstance());
        fragmentList.add(HomeAlarmAnalysis.newInstance());
        fragmentList.add(HomeAlarmTrend.newInstance());
    }
}
