/*
 * Shows a grid of security-alarm categories through PSecurityAdapter and opens the screen that
 * matches the tapped cell.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.manage.adapter.PSecurityAdapter;

/**
 * 安防报警
 */
public class PSecurityActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_security);

        GridView gvList = findViewById(R.id.gvList);
        PSecurityAdapter mAdapter = new PSecurityAdapter(this);
        gvList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void itemClickAction(View view) {
        // Tags below 12 open the detail screen with the tag as its category index (tag 3 gives
        // position 3); any higher tag opens PComparesActivity.
        int tag = (int) view.getTag();

        if (tag < 12) {
            Intent intent = new Intent(this, PSecurityDetailsActivity.class);
            intent.putExtra("position", tag);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, PComparesActivity.class));
        }
    }
}
