// Stand-in for FitButton (com.github.nikartm.button), which no registry here serves: Home's
// connect button. Callers use it as a plain button (click listener, selected state), so it is
// one.
package com.github.nikartm.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FitButton extends AppCompatButton {

    public FitButton(Context context) {
        super(context);
    }

    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
