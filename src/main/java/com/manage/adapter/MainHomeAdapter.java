/*
 * Supplies the main screen's four pages to BaseFragmentAdapter by filling the list it passes to
 * init.
 */
package com.manage.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.manage.fragment.AlarmFragment;
import com.manage.fragment.BaseFragment;
import com.manage.fragment.HomeFragment;
import com.manage.fragment.MeFragment;
import com.manage.fragment.ProjectFragment;

import java.util.List;

/***
 * 主页Adapter
 */
public class MainHomeAdapter extends BaseFragmentAdapter<BaseFragment> {

    public MainHomeAdapter(FragmentActivity fragment) {
        super(fragment);
    }

    @Override
    protected void init(FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
        // The order of these adds fixes each page's index: 0 home, 1 project, 2 alarm, 3 me.
        fragmentList.add(HomeFragment.newInstance());

        fragmentList.add(ProjectFragment.newInstance());

        fragmentList.add(AlarmFragment.newInstance());

        fragmentList.add(MeFragment.newInstance());
    }
}
