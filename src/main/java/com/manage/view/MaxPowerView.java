/*
 * Builds the max-power input in code as a vertical layout: a number field limited to maxLength
 * characters, then a row of two buttons of equal width. The buttons carry the ids tvQx and tvQr so
 * the dialog can find them and set their clicks. getMaxPower reads the field.
 */
package com.manage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manage.activity.R;

/**
 * Input of a maximum power: a number field of at most maxLength digits, filled with the current
 * value, above a cancel (tvQx) and a confirm (tvQr) button whose clicks the dialog sets.
 */
@SuppressLint("ViewConstructor")
public class MaxPowerView extends LinearLayout {
    private final EditText etPower;

    public MaxPowerView(Context context, int maxLength, String value) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp turned into pixels, e.g. 32 px at density 2. There is no bottom padding, so the
        // buttons reach the lower edge.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);

        etPower = new EditText(context);
        etPower.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Set before the text, so the filter also cuts a longer starting value: with maxLength 4,
        // "12345" becomes "1234".
        etPower.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etPower.setText(value);
        // Places the cursor after the starting value.
        etPower.setSelection(etPower.length());
        addView(etPower, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(button(context, R.id.tvQx, R.string.dialog_qx), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, R.id.tvQr, R.string.dialog_qr), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int id, int text) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    /**
     * The digits entered, e.g. "3000"; an emptied field gives "".
     */
    public String getMaxPower() {
        return etPower.getText().toString().trim();
    }
}
