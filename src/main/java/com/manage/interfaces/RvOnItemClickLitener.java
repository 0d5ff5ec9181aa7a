/*
 * Callback that passes a View and its int position to the implementer.
 */
package com.manage.interfaces;

import android.view.View;

public interface RvOnItemClickLitener {
    //RecyclerView第几项
    void rvOnItemClick(View view, int position);
}
