package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Circuit tile of SelectSceneChannelAdapter: item_switch's views, whose cell llItem calls the
 * activity's switchAction; the fields and item are ItemSwitchBinding's.
 */
public abstract class ItemSwitch1Binding extends ItemSwitchBinding {
    protected ItemSwitch1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, LinearLayout llBg, LinearLayout llItem, TextView tvName,
        TextView tvPower, View vBottom, View vTop) {
        super(_bindingComponent, _root, _localFieldCount, ivIcon, llBg, llItem, tvName, tvPower,
            vBottom, vTop);
    }
}
