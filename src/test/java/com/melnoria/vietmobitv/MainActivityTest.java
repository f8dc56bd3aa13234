/*
 * Exercises MainActivity through its buttons, options menu and dialogs. The dialogs covered are
 * first-run news, the category chooser that refills the cover flow, about and help, cache
 * clearing, exit, update checks against a FeedServer, and removal of an old package. Dialogs are
 * found from Robolectric's record of the latest one, so each step reads its dialog right after the
 * action that opens it. Tests that create a FeedServer store it in the field, so the After method
 * stops it and restores the proxy selector even when an assertion fails.
 */
package com.melnoria.vietmobitv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Stays null in tests that make no requests, and stopServer then skips it.
	 */
	FeedServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop();
	}

	static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The button's handler may post work, so the main looper is idled to run it before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsWithCoversAndNewsOnFirstRunOnly() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Viet Mobi TV", ShowTVTest.title(main));
		// The default group shows all 79 covers.
		assertEquals(79, ((CoverFlow) main.findViewById(R.id.coverflow)).getAdapter().getCount());
		Dialog news = ShadowDialog.getLatestDialog();
		assertTrue(news.isShowing());
		// After the off button closes the news dialog, a second launch in the same test shows no
		// dialog, so the first launch's choice is remembered across activity instances.
		news.findViewById(R.id.off_button).performClick();
		assertFalse(news.isShowing());

		// Clearing the recorded dialogs makes a null result mean that the second launch really
		// showed none.
		ShadowDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void categoryChooserRefillsTheCoverFlowAndTapsPlayTheShownGroup() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		CoverFlow coverFlow = (CoverFlow) main.findViewById(R.id.coverflow);
		// The expected cover count for each chooser item, in the chooser's order, with item 0
		// restoring all 79.
		int[] counts = {79, 10, 3, 33, 3, 7, 6, 5, 2, 11};
		for (int item = 0; item < counts.length; item++) {
			ChannelListTest.press(main, "Loại Kênh");
			shadowOf(latest()).clickOnItem(item);
			assertEquals(counts[item], coverFlow.getAdapter().getCount());
		}
		// The loop leaves the chooser on item 9, with 11 covers, and position 1 there plays
		// b_fmdn, so a tap reads the group on screen and sends the large-image name.
		coverFlow.performItemClick(null, 1, 1);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowTV.class.getName(), play.getComponent().getClassName());
		assertEquals("b_fmdn", play.getStringExtra("value"));

		ChannelListTest.press(main, "Loại Kênh");
		shadowOf(latest()).clickOnItem(0);
		// Back on the full group, position 34 plays b_vtv3.
		coverFlow.performItemClick(null, 34, 34);
		assertEquals("b_vtv3", shadowOf(main).getNextStartedActivity().getStringExtra("value"));
	}

	@Test
	public void homeOpensTheWebSiteByButtonAndMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ChannelListTest.press(main, "Trang Chủ");
		shadowOf(main).clickMenuItem(R.id.button_m_home);
		// Two intents were recorded, one from the button and one from the menu item, and both must
		// view the same site.
		for (int i = 0; i < 2; i++) {
			Intent site = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			assertEquals("http://tv.vendor.example", site.getDataString());
		}
	}

	@Test
	public void aboutAndHelpDialogsOpenHelpWithTheSupportPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ChannelListTest.press(main, "Thông Tin");
		assertEquals("Thông tin ứng dụng", shadowOf(latest()).getTitle().toString());
		// The about dialog's negative button opens Help, and that intent is kept so the page can
		// be built from it below.
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());

		shadowOf(main).clickMenuItem(R.id.button_m_help);
		assertTrue(message(latest()).contains("support@vendor.example"));
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Help.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Building Help from the recorded intent checks which page it loads into its WebView.
		Help page = Robolectric.buildActivity(Help.class, help).setup().get();
		assertEquals("file:///android_asset/www/help.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void clearCacheDeletesTheFilesInsideItsFoldersBehindAProgressDialog() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The file sits in a folder inside the cache directory, so the test shows that clearing
		// removes files below the top level.
		File folder = new File(main.getCacheDir(), "webviewCache");
		folder.mkdirs();
		File cached = new File(folder, "page");
		cached.createNewFile();
		shadowOf(main).clickMenuItem(R.id.button_m_cash);
		// The progress dialog is read at once, before the clearing ends and dismisses it.
		AlertDialog progress = latest();
		assertTrue(progress.isShowing());
		// Idles the looper in steps of 25 ms until the dialog is dismissed, for about ten seconds
		// at most.
		FeedServer.idleUntil(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
		assertFalse(cached.exists());
	}

	@Test
	public void exitByMenuOrBackAsksFirst() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.button_m_exit);
		assertEquals("Bạn có chắc muốn thoát khỏi ứng dụng ?", message(latest()));
		// Cancelling leaves the activity running; confirming finishes it, whether the question
		// came from the menu or from the back key.
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertEquals("Bạn có chắc muốn thoát khỏi ứng dụng ?", message(latest()));
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	/** Picks Update from the menu and waits for the check to end. */
	void update(MainActivity main) throws InterruptedException {
		// Counts the requests made before the click, so the wait ends on a new request from this
		// check rather than on an earlier one.
		int asked = server.clients.size();
		shadowOf(main).clickMenuItem(R.id.button_m_update);
		FeedServer.idleUntil(() -> server.clients.size() > asked);
		// finish then joins the request threads and runs what they posted, so the resulting dialog
		// is shown before the caller reads it.
		server.finish();
	}

	/**
	 * The title acts as a flag: with 1 the check offers a direct download and with 0 it sends the
	 * user to the market, as the two update tests show. The values are inserted without escaping,
	 * so callers pass plain text.
	 */
	static String updateFeed(String title, String version, String link) {
		return "<feed><entry><title>" + title + "</title><ver>" + version + "</ver><link href=\"" + link + "\"/></entry></feed>";
	}

	@Test
	public void updateOffersOtaAndInstallsOnlyAnApkOfThisPackage() throws Exception {
		server = new FeedServer();
		server.put("/api/tv/reviewupdate.xml", updateFeed("1", "3.3", "http://www.tvdata.example/app/viet_mobi_tv.apk"));
		// This is a real package of this app read from the build output, so the install path sees
		// the right package name, and the build must have produced the file before the test runs.
		server.bodies.put("/app/viet_mobi_tv.apk", Files.readAllBytes(Paths.get("target/vietmobitv.ap_")));
		// A body that is not a package, used to show that a download of anything else is deleted
		// and not installed.
		server.put("/app/other.apk", "not an apk");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		File apk = new File(Environment.getExternalStorageDirectory(), "download/viet_mobi_tv.apk");

		update(main);
		// The check must run on a background thread, because a request on the main thread would
		// block the screen.
		assertFalse(server.askedOnMainThread());
		// With version 3.3 in the feed an upgrade is offered; the next test shows that 3.2 is
		// reported as the newest.
		assertTrue(message(latest()).contains("Đã có phiên bản nâng cấp mới: 3.3"));
		// The offer's negative button leads to a second dialog, whose positive button starts the
		// download.
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		// The download runs off the main thread, so the wait ends when the install intent has been
		// recorded.
		FeedServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.exists());

		// Setting linkUpdate and calling ClickUpdate directly skips the feed check and goes
		// straight to the download confirmation.
		main.linkUpdate = "http://www.tvdata.example/app/other.apk";
		main.ClickUpdate();
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		// A download that is not this package is removed, and no install intent is started.
		FeedServer.idleUntil(() -> !apk.exists());
		assertFalse(apk.exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void updateSaysNewestOrSendsToTheMarketAndReportsOffline() throws Exception {
		server = new FeedServer();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		server.put("/api/tv/reviewupdate.xml", updateFeed("1", "3.2", "http://www.tvdata.example/app/viet_mobi_tv.apk"));
		update(main);
		assertEquals("Bạn đang sử dụng phiên bản mới nhất của ứng dụng Viet Mobi TV.", message(latest()));

		server.put("/api/tv/reviewupdate.xml", updateFeed("0", "3.3", "http://www.tvdata.example/app/viet_mobi_tv.apk"));
		update(main);
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		// With title 0 the negative button opens this app's market page instead of downloading.
		assertEquals("market://details?id=com.melnoria.vietmobitv", shadowOf(main).getNextStartedActivity().getDataString());

		AlertDialog before = latest();
		// Neither a truncated feed nor an entry without ver opens a dialog, so the latest dialog
		// stays the same object.
		server.put("/api/tv/reviewupdate.xml", "<feed><entry>");
		update(main);
		assertSame(before, latest());
		server.put("/api/tv/reviewupdate.xml", "<feed><entry><title>1</title><link href=\"http://www.tvdata.example/app/viet_mobi_tv.apk\"/></entry></feed>");
		update(main);
		assertSame(before, latest());

		ChannelListTest.goOffline();
		// Offline, the menu item shows its dialog at once without any request, so no wait is
		// needed.
		shadowOf(main).clickMenuItem(R.id.button_m_update);
		assertEquals("Không thể kết nối mạng!", shadowOf(latest()).getTitle().toString());
	}

	@Test
	public void anInstalledOldPackageIsOfferedForRemoval() {
		// Without the old package installed, the start shows no alert.
		Robolectric.setupActivity(MainActivity.class);
		assertNull(latest());

		// Registering an activity under the old package name is enough for the start to treat that
		// package as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(new ComponentName("com.melnoria.mobitv", "com.melnoria.mobitv.MainAvtivity"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Thông Báo:", shadowOf(latest()).getTitle().toString());
		// Confirming starts the system uninstall for the old package.
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		Intent delete = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.melnoria.mobitv", delete.getDataString());
	}
}
