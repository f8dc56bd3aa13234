/*
 * Launches MainActivity under Robolectric and prints the title text, the number of covers in the
 * cover flow and the title of the latest dialog, such as the first-run news, when that dialog is
 * still showing.
 */
package com.melnoria.vietmobitv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host here: Robolectric launches MainActivity, and this prints what the
 * screen shows. It is run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		System.out.println("Title: " + ((TextView) main.findViewById(R.id.title_text)).getText());
		System.out.println("Covers: " + ((CoverFlow) main.findViewById(R.id.coverflow)).getAdapter().getCount());
		// This is null when no dialog was created, and a dialog that was already dismissed is not
		// printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
	}
}
