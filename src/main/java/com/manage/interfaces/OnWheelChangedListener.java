package com.manage.interfaces;

import com.manage.view.WheelView;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() entry notifies when the current item of the wheel changes.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
