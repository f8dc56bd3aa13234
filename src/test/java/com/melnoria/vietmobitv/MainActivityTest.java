package com.melnoria.vietmobitv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithCoversAndNewsOnFirstRunOnly() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Viet Mobi TV", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
		assertEquals(79, ((CoverFlow) main.findViewById(R.id.coverflow)).getAdapter().getCount());
		Dialog news = ShadowDialog.getLatestDialog();
		assertTrue(news.isShowing());
		news.findViewById(R.id.off_button).performClick();
		assertFalse(news.isShowing());

		ShadowDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
