/*
 * Supplies two fragments, FmHomeTop1 then FmHomeTop2, to the BaseFragmentAdapter base by appending
 * them to the list passed to init. The order of appending is their order in that list.
 */
package com.manage.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.manage.fragment.BaseFragment;
import com.manage.fragment.FmHomeTop1;
import com.manage.fragment.FmHomeTop2;

import java.util.List;

public class HomeTopAdapter extends BaseFragmentAdapter<BaseFragment> {
    public HomeTopAdapter(FragmentActivity activity){
        super(activity);
    }
    @Override
    protected void init(FragmentManager manager, List<BaseFragment> list) {
        list.add(FmHomeTop1.newInstance());
        list.add(FmHomeTop2.newInstance());
    }
}
