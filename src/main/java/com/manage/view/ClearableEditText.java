package com.manage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end while it holds text. Tapping the icon empties the text and
 * tells the ClearTextListener, so a screen can reset its search.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface ClearTextListener {
        void clearText();
    }

    private Drawable clearDrawable;
    private ClearTextListener clearTextListener = null;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawableRight from the layout is used as the icon; otherwise the platform's delete icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        showClearIcon(length() > 0);
    }

    public void setClearText(ClearTextListener clearTextListener) {
        this.clearTextListener = clearTextListener;
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor already sets text before clearDrawable is assigned.
        if (clearDrawable != null) {
            showClearIcon(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch released on the icon area (the right padding strip) clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (clearTextListener != null) {
                clearTextListener.clearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
