// Stand-in for the CheckableChipView library (not served): a checkable text chip.
package com.github.okdroid.checkablechipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckableChipView extends CheckBox {
    public CheckableChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
