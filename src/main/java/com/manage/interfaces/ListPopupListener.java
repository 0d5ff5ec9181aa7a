/*
 * Single-method callback that passes a TextView and an int position to its implementer.
 */
package com.manage.interfaces;

import android.widget.TextView;

public interface ListPopupListener {

    void onPopupListener(TextView view, int position);

}
