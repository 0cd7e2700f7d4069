// Stand-in for CheckableChipView (not served).
package com.github.okdroid.checkablechipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckableChipView extends CheckBox {
    public CheckableChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
