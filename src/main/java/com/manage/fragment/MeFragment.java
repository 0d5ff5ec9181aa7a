/*
 * Shows the personal center: a menu list whose taps open the maintenance, problem, alert and about
 * screens, the signed-in user's names read from StaticDatas.accountData, and a logout button.
 * Logging out only posts "back" on the "logoutBus" LiveDataBus key, so the observer of that key
 * does the actual work.
 */
package com.manage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.manage.activity.AboutActivity;
import com.manage.activity.AlertsActivity;
import com.manage.activity.MacMaintainActivity;
import com.manage.activity.ProblemsActivity;
import com.manage.activity.R;
import com.manage.adapter.LeftMenuAdapter;
import com.manage.common.StaticDatas;
import com.manage.toole.LiveDataBus;

/**
 * 功能：个人中心页面
 */
public class MeFragment extends BaseFragment {
    /**
     * Attaches an empty arguments Bundle; the fragment takes no parameters.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        ListView vList = findViewById(R.id.vList);
        vList.setAdapter(new LeftMenuAdapter(getContext()));
        vList.setOnItemClickListener(itemClickListener);
        TextView user = findViewById(R.id.user);
        TextView jurisdiction = findViewById(R.id.jurisdiction);
        try {
            // Names are set only when the account and its real name are non-null; the jurisdiction
            // view gets the real name and the user view the user name, and any exception leaves
            // the layout's default text.
            if (null != StaticDatas.accountData && null != StaticDatas.accountData.getRealName()) {
                jurisdiction.setText(StaticDatas.accountData.getRealName());
                user.setText(StaticDatas.accountData.getUserName());
            }
        } catch (Exception e) {
        }
        MaterialButton btnLogout = findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutAction();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every hide or show change, calling the host activity's back handling whether
        // hidden is true or false.
        getFragmentActivity().onBackPressed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_me;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Positions map to screens by index, so reordering the adapter's rows changes which screen
     * each opens; positions beyond 3 do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    Intent it = new Intent(getContext(), MacMaintainActivity.class);
                    // Opens the maintenance list with label 0 and isProject false.
                    it.putExtra("label", 0);
                    it.putExtra("isProject", false);
                    startActivity(it);
                    break;
                case 1:
                    startActivity(new Intent(getContext(), ProblemsActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getContext(), AlertsActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getContext(), AboutActivity.class));
                    break;
            }
        }
    };

    /**
     * Public so other code can send the same logout signal as the button.
     */
    public void logoutAction() {
        LiveDataBus.get().with("logoutBus").postValue("back");
    }
}
