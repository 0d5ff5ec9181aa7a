/*
 * Hosts two tabs inside a TabActivity, the first running PEleDetailsActivity and the second
 * PEleContrastActivity. Each tab's indicator is inflated from title_electric and labelled from
 * string resources. updateTab restyles every indicator after setup and on each tab change: the
 * selected tab turns green and its underline (line1 or line2) shows, while the other turns grey
 * and its underline is hidden.
 */
package com.manage.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.manage.toole.Tooles;

public class PElectricityActivity extends TabActivity {

    private TabHost tabHost;
    /**
     * One Intent per tab; index 0 and index 1 match the two tabs added below.
     */
    private Intent[] intents = new Intent[2];

    private View tab1View;
    private View tab2View;

    private View line1View;
    private View line2View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_electric);

        // Tints the status bar with the navbar_bg color.
        Tooles.setWindowTabStatusBarColor(this, R.color.navbar_bg);

        line1View = findViewById(R.id.line1);
        line2View = findViewById(R.id.line2);

        initTabs();
    }

    private void initTabs() {
        tabHost = getTabHost();

        String[] tabStrs = new String[]{getString(R.string.s_electric_tab1), getString(R.string.s_electric_tab2)};

        LayoutInflater inflater = getLayoutInflater();
        // A root of null inflates each indicator as a separate view, because the TabHost attaches
        // it when the tab is added.
        tab1View = inflater.inflate(R.layout.title_electric, null);
        ((TextView) tab1View.findViewById(R.id.title)).setText(tabStrs[0]);
        tab2View = inflater.inflate(R.layout.title_electric, null);
        ((TextView) tab2View.findViewById(R.id.title)).setText(tabStrs[1]);

        for (int i = 0; i < intents.length; i++) {
            intents[i] = new Intent();

            if (i == 0) {
                intents[i].setClass(this, PEleDetailsActivity.class);
            } else if (i == 1) {
                intents[i].setClass(this, PEleContrastActivity.class);
            }
        }

        tabHost.addTab(tabHost.newTabSpec(tabStrs[0]).setIndicator(tab1View).setContent(intents[0]));
        tabHost.addTab(tabHost.newTabSpec(tabStrs[1]).setIndicator(tab2View).setContent(intents[1]));
        // Tab tags are the label strings themselves, so selecting by tag needs the same localized
        // text used in newTabSpec.
        tabHost.setCurrentTabByTag(tabStrs[0]);

        updateTab(tabHost);
        tabHost.setOnTabChangedListener(new OnTabChangedListener());
    }

    private class OnTabChangedListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            tabHost.setCurrentTabByTag(tabId);
            updateTab(tabHost);
        }

    }

    private void updateTab(TabHost tabhost) {
        // getDimension returns pixels already scaled for the screen, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        float textsize = this.getResources().getDimension(R.dimen.sp_15);
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            if (tabhost.getCurrentTab() == i) {
                tv.setTextColor(0xff65c15c);

                // There are two underline views, so any index other than 0 maps to line2.
                if (i == 0)
                    line1View.setVisibility(View.VISIBLE);
                else
                    line2View.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.GRAY);

                if (i == 0)
                    line1View.setVisibility(View.INVISIBLE);
                else
                    line2View.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Closes this host screen, and the tab activities inside it go with it.
     */
    public void backAction(View view) {
        super.finish();
    }

}
