/*
 * Shows a fixed help page of questions and answers: initDatas fills two lists from string
 * resources, and ProblemAdapter displays them side by side.
 */
package com.manage.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.adapter.ProblemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题类
 */
public class ProblemsActivity extends BaseActivity {
    private TextView titleView;
    private ListView listView;

    /**
     * Parallel lists: the question at index i pairs with the answer at index i, and initDatas adds
     * 11 entries to each.
     */
    private List<String> problemDatas = new ArrayList<String>();
    private List<String> answerDatas = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int type = getIntent().getIntExtra("type", 1);
        setContentView(R.layout.problems);

        titleView = findViewById(R.id.problems_title);
        listView = findViewById(R.id.problems_list);

        initDatas(type);

        ProblemAdapter adapter = new ProblemAdapter(this, problemDatas, answerDatas);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both lists are cleared and set to null when the screen is destroyed.
        if (null != problemDatas) {
            problemDatas.clear();
            problemDatas = null;
        }
        if (null != answerDatas) {
            answerDatas.clear();
            answerDatas = null;
        }
    }

    private void initDatas(int type) {
        // Questions are added in help_1 to help_11 order, and the answers below must keep the same
        // order to stay paired.
        titleView.setText(R.string.help_pa);
        problemDatas.add(getString(R.string.help_1));
        problemDatas.add(getString(R.string.help_2));
        problemDatas.add(getString(R.string.help_3));
        problemDatas.add(getString(R.string.help_4));
        problemDatas.add(getString(R.string.help_5));
        problemDatas.add(getString(R.string.help_6));
        problemDatas.add(getString(R.string.help_7));
        problemDatas.add(getString(R.string.help_8));
        problemDatas.add(getString(R.string.help_9));
        problemDatas.add(getString(R.string.help_10));
        problemDatas.add(getString(R.string.help_11));

        // An answer built from several resources is joined with newlines; here help_12 and help_13
        // become two lines of the first answer.
        answerDatas.add(getString(R.string.help_12) + "\n" + getString(R.string.help_13));
        answerDatas.add(getString(R.string.help_14));
        answerDatas.add(getString(R.string.help_15) + "\n" + getString(R.string.help_16));
        answerDatas.add(getString(R.string.help_17));
        answerDatas.add(getString(R.string.help_18));
        answerDatas.add(getString(R.string.help_19));
        answerDatas.add(getString(R.string.help_20) + "\n" + getString(R.string.help_21) + "\n" + getString(R.string.help_22) + "\n"
                + getString(R.string.help_23));
        answerDatas.add(getString(R.string.help_24) + "\n" + getString(R.string.help_25));
        answerDatas.add(getString(R.string.help_26) + "\n" + getString(R.string.help_27) + "\n" + getString(R.string.help_28));
        answerDatas.add(getString(R.string.help_29));
        // The last answer joins eight resources, help_30 to help_37, one per line.
        answerDatas.add(getString(R.string.help_30) + "\n" + getString(R.string.help_31) + "\n" + getString(R.string.help_32) + "\n"
                + getString(R.string.help_33) + "\n" + getString(R.string.help_34) + "\n" + getString(R.string.help_35) + "\n"
                + getString(R.string.help_36) + "\n" + getString(R.string.help_37));
    }

}
