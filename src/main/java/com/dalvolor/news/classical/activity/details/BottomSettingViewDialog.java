/*
 * Bottom-anchored settings sheet that hands every action to the hosting DAViewActivity: the save
 * toggle, share, text size steps and report. The host is read when the view is created, so the
 * sheet only works when shown from a DAViewActivity. Share and report close the sheet before
 * acting. Save and the two font buttons keep it open, so the redrawn save icon and the new text
 * size appear while it is still on screen.
 */
package com.dalvolor.news.classical.activity.details;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.utils.Helper;

public class BottomSettingViewDialog extends DialogFragment {
    private DAViewActivity activity;

    public static BottomSettingViewDialog newInstance(DAViewActivity activity) {
        return new BottomSettingViewDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the sheet is attached to any other activity type.
        activity = (DAViewActivity) requireActivity();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_bottom_setting, container, false);
        ImageView saveIcon = view.findViewById(R.id.save_icon);
        TextView saveLabel = view.findViewById(R.id.save_label);
        // The activity sets the initial icon and label, so the sheet shows whether this article is
        // already saved.
        activity.onDrawSaveArticle(saveIcon, saveLabel);
        view.findViewById(R.id.share).setOnClickListener(v -> {
            dismiss();
            activity.showShare();
        });
        // The same icon and label views are passed on, so the activity can redraw them in place
        // after toggling.
        view.findViewById(R.id.save).setOnClickListener(v -> activity.onSave(saveIcon, saveLabel));
        // The step is in percentage points of the stored size: from the default 100 this gives 90,
        // and the larger button gives 110.
        view.findViewById(R.id.font_smaller).setOnClickListener(v -> changeFontSize(-10));
        view.findViewById(R.id.font_larger).setOnClickListener(v -> changeFontSize(10));
        view.findViewById(R.id.report).setOnClickListener(v -> {
            dismiss();
            activity.showDialogReport();
        });
        return view;
    }

    /**
     * The new size is stored before drawScaleFont runs, so the redraw happens after the preference
     * already holds the new value.
     */
    private void changeFontSize(int step) {
        Helper.changeFontSize(activity, step);
        activity.drawScaleFont();
    }
}
