/*
 * Drives the free, cable and FM channel screens the way a user would: a labelled button is pressed
 * on MainActivity, the recorded intent is followed into the new screen, and the list rows are
 * checked along with the "value" extra that each tap sends to ShowTV. Robolectric records started
 * intents without running them, so every screen is built explicitly from its recorded intent. The
 * static helpers are also called from MainActivityTest and ReviewTVTest, so a change to them
 * changes those tests as well.
 */
package com.melnoria.vietmobitv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

	/** Builds the screen that the last intent started from the given one, checking its class. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off Robolectric's queue and returns null when
		// nothing was started, in which case the next line fails with a NullPointerException
		// rather than an assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Passing the recorded intent keeps its extras, so the new screen sees what the caller
		// sent, and setup takes it through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** No network is active from now on. */
	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app's connectivity checks see no connection for the rest
		// of the test.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The connection error dialog shows, and its Ok finishes the screen. */
	static void assertErrorDialogCloses(Activity screen) {
		// Reads the most recent AlertDialog, so this must run right after the screen shows its
		// error and before any other alert opens.
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lỗi kết nối", shadowOf(error).getTitle().toString());
		MainActivityTest.click(error, DialogInterface.BUTTON_POSITIVE);
		// isFinishing turns true once finish has been called, even though Robolectric does not
		// destroy the activity.
		assertTrue(screen.isFinishing());
	}

	/** Presses the button that shows this word, as a user does. */
	static void press(Activity screen, String word) {
		ArrayList<View> found = new ArrayList<>();
		// Matching views are collected in view-tree order and the first one is clicked; if no view
		// shows the word, get(0) throws IndexOutOfBoundsException.
		screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * Checks one row as the adapter builds it; channel titles begin with a space, as in " VTV1",
	 * so the expected text includes that space.
	 */
	static void assertRow(ListView list, int position, String title, String detail) {
		// A null convertView makes the adapter build a fresh row instead of reusing one.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(detail, ((TextView) row.findViewById(R.id.detail)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
	}

	/** Taps a row or cover and returns the "value" that the screen it starts receives. */
	static String tap(Activity screen, AdapterView<?> view, int position, Class<? extends Activity> player) {
		// With a null view the item listener still gets the position and the id, here the same
		// number, and it is expected to start the player.
		view.performItemClick(null, position, position);
		// Each tap consumes one recorded intent, so successive taps read their own results in
		// turn.
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(player.getName(), play.getComponent().getClassName());
		return play.getStringExtra("value");
	}

	@Test
	public void freeChannelsListAndPlay() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		press(main, "Phổ Biến");
		Activity screen = started(main, Chanel_NoPay.class);
		assertEquals("Kênh Phổ Biến", ShowTVTest.title(screen));
		ListView list = (ListView) screen.findViewById(R.id.NoPayListView);
		// There are 32 free channels; rows 0 and 31 test both ends of the list, and the cover at
		// position 5 tests the cover flow's own listener.
		assertEquals(32, list.getAdapter().getCount());
		assertRow(list, 3, " VTV1", "Truyền hình Việt Nam- Kênh tổng hợp");
		assertRow(list, 27, " Sài Gòn TV", "Kênh hải ngoại Sài Gòn");
		assertEquals("htv7", tap(screen, list, 0, ShowTV.class));
		assertEquals("gb", tap(screen, list, 31, ShowTV.class));
		assertEquals("vtv3", tap(screen, (AdapterView<?>) screen.findViewById(R.id.coverflow), 5, ShowTV.class));
	}

	@Test
	public void cableChannelsListAndPlay() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		press(main, "Truyền Hình Cáp");
		Activity screen = started(main, Chanel_PayTV.class);
		ListView list = (ListView) screen.findViewById(R.id.PayTVListView);
		// There are 37 cable channels, and the cover at the last position, 36, checks the end of
		// the cover flow.
		assertEquals(37, list.getAdapter().getCount());
		assertRow(list, 3, " SCTV1", "Kênh phim truyện hài");
		assertEquals("itv", tap(screen, list, 0, ShowTV.class));
		assertEquals("mtvl", tap(screen, (AdapterView<?>) screen.findViewById(R.id.coverflow), 36, ShowTV.class));
	}

	@Test
	public void fmChannelsListAndPlayInShowTvOrder() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		press(main, "FM Radio");
		Activity screen = started(main, Chanel_FM.class);
		assertEquals("FM Radio", ShowTVTest.title(screen));
		ListView list = (ListView) screen.findViewById(R.id.FMListView);
		// The station names in the order ShowTV plays them, one per row.
		String[] order = {"vlfm", "fmdn", "fmtrt", "zonefm", "fmttv", "vov1", "vov2", "vov3", "vov5", "vovgt", "vovgtsg"};
		assertEquals(order.length, list.getAdapter().getCount());
		// VOV1 is at index 5 of that order, and FM rows have an empty detail line.
		assertRow(list, 5, " VOV1", "");
		for (int i = 0; i < order.length; i++) {
			// Every row is tapped in turn, so a swap anywhere in the drawable arrays shows up
			// here.
			assertEquals(order[i], tap(screen, list, i, ShowTV.class));
		}
		assertEquals("zonefm", tap(screen, (AdapterView<?>) screen.findViewById(R.id.coverflow), 3, ShowTV.class));
	}

	@Test
	public void offlineTheErrorDialogClosesTheScreen() {
		// Going offline before setup makes the screen's start-up check fail and show the error
		// dialog.
		goOffline();
		assertErrorDialogCloses(Robolectric.setupActivity(Chanel_FM.class));
	}

	@Test
	public void homeAndBackGoToTheMainScreen() {
		// Both exits are checked: on the cable screen the home button, and on the free screen the
		// back key, each start MainActivity and finish the current screen.
		Chanel_PayTV screen = Robolectric.setupActivity(Chanel_PayTV.class);
		press(screen, "Trang Chủ");
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		Chanel_NoPay other = Robolectric.setupActivity(Chanel_NoPay.class);
		other.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
