package com.dalvolor.news.classical;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.dao.FavoritesArticleDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Screens {
    private static Dialog sheet(DAViewActivity activity) {
        activity.findViewById(R.id.setting_button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String label(Dialog sheet) {
        return ((TextView) sheet.findViewById(R.id.save_label)).getText().toString();
    }

    private static float titleSize(DAViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getTextSize();
    }

    @Test
    public void shareSendsTitleAndUrl() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        sheet(activity).findViewById(R.id.share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Ferry line", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://harbour-times.test/7", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveThenUnsave() throws Exception {
        Dialog sheet = sheet(open(listIntent(8, "Saved one")));
        assertEquals("Save", label(sheet));
        sheet.findViewById(R.id.save).performClick();
        assertEquals("Saved", label(sheet));
        assertTrue(FavoritesArticleDao.isFavorites(8));

        sheet = sheet(open(listIntent(8, "Saved one")));
        assertEquals("Saved", label(sheet));
        sheet.findViewById(R.id.save).performClick();
        assertEquals("Save", label(sheet));
        assertFalse(FavoritesArticleDao.isFavorites(8));
    }

    @Test
    public void fontSizeRedrawsArticleAndStays() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        float size = titleSize(activity);
        sheet(activity).findViewById(R.id.font_larger).performClick();
        idle();
        assertEquals(size * 1.1f, titleSize(activity), 0.5f);
        assertEquals(size * 1.1f, titleSize(open(listIntent(9, "Next"))), 0.5f);
    }

    @Test
    public void reportSendsCheckedReasonsAndCancelSendsNothing() throws Exception {
        DAViewActivity activity = open(listIntent(4242, "Reported"));
        sheet(activity).findViewById(R.id.report).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reported", ((TextView) dialog.findViewById(R.id.reportTitle)).getText().toString());
        dialog.findViewById(R.id.c1).performClick();
        dialog.findViewById(R.id.c3).performClick();
        dialog.getButton(BUTTON_POSITIVE).performClick();
        await(() -> reports().contains("4242"));
        String reports = reports();
        assertTrue(reports, reports.contains("Wrong content") && reports.contains("Offensive"));

        activity.showDialogReport();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        Thread.sleep(300);
        assertEquals(reports, reports());
    }
}
