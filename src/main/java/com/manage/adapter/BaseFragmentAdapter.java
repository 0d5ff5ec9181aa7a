package com.manage.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.manage.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments kept in the activity's FragmentManager: a subclass adds its pages in init, in
 * page order. The pages get setUserVisibleHint as they come and go.
 */
public abstract class BaseFragmentAdapter<F extends BaseFragment> extends FragmentPagerAdapter {
    private final List<F> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        init(activity.getSupportFragmentManager(), fragments);
    }

    protected abstract void init(FragmentManager fm, List<F> fragmentList);

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
