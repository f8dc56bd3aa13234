/*
 * Tests the VOD screens against feeds served by a FeedServer; before each test every feed name
 * gets a two-entry feed, and both icon paths serve the same PNG. The screens load in the
 * background behind a ProgressDialog, so loaded idles the main looper until no progress dialog is
 * showing, and list finds whichever list view the screen's layout holds. The tests cover listing,
 * paging through the five numbered feeds, tapping to ShowReTV, the category chooser, offline
 * errors, malformed entries and broken feeds.
 */
package com.melnoria.vietmobitv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReviewTVTest {

	FeedServer server;

	/**
	 * The five numbered feeds are the pages of the main VOD screen; the rest belong to the
	 * category screens, in chooser order.
	 */
	static final String[] FEEDS = {"reviewtv1", "reviewtv2", "reviewtv3", "reviewtv4", "reviewtv5",
			"reviewthoisu", "reviewtaichinh", "reviewthethao", "reviewcongnghe", "reviewgiaitri", "reviewhai"};

	/** Two entries named after the feed; the second links as a stream (loailink 1). */
	static String feed(String name) {
		// Entry A has loailink 0 and a plain file link; entry B has loailink 1 and an rtmp link,
		// which the app joins with the file element.
		return "<feed>" + entry(name + " A", "0", "http://vod.tvdata.example/" + name + "/a.mp4")
				+ entry(name + " B", "1", "rtmp://vod.tvdata.example/" + name) + "</feed>";
	}

	static String entry(String title, String loailink, String link) {
		// Every element the parser reads is present; the icon path follows loailink, so both icon
		// paths must be served, and the ampersand is escaped as XML requires.
		return "<entry><title>" + title + "</title><updated>2026-12-01</updated><summary>s</summary><link href=\"" + link
				+ "\"/><icon>http://www.tvdata.example/icons/" + loailink + ".png</icon><loai>Tin " + loailink
				+ "</loai><loailink>" + loailink + "</loailink><file>file=b.flv&amp;</file></entry>";
	}

	@Before
	public void serveFeeds() throws Exception {
		server = new FeedServer();
		for (String name : FEEDS) server.put("/api/tv/" + name + ".xml", feed(name));
		// A decodable PNG from the resource folder, so the rows get a real image.
		byte[] icon = Files.readAllBytes(Paths.get("res/drawable/icon.png"));
		server.bodies.put("/icons/0.png", icon);
		server.bodies.put("/icons/1.png", icon);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Returns the screen so calls can be chained; it does not fail when loading never ends, and
	 * the next assertion then reports it.
	 */
	static <T extends Activity> T loaded(T screen) throws InterruptedException {
		FeedServer.idleUntil(() -> !loading());
		return screen;
	}

	static boolean loading() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only a ProgressDialog that is still showing means a load is running; other dialogs
			// are ignored.
			if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
		}
		return false;
	}

	static ListView list(Activity screen) {
		// Each screen's layout has one of these ids, so the first one found is its list, and null
		// is returned if none is found.
		for (int id : new int[] {R.id.NewsListView, R.id.NewsListViewTS, R.id.NewsListViewTT, R.id.NewsListViewTTT,
				R.id.NewsListViewCN, R.id.NewsListViewGT, R.id.NewsListViewVH}) {
			if (screen.findViewById(id) != null) return (ListView) screen.findViewById(id);
		}
		return null;
	}

	static String row(Activity screen, int position) {
		// Adapter items are Chanel_ReviewTV_List objects, so the title is read from the data
		// rather than from an inflated row.
		return ((Chanel_ReviewTV_List) list(screen).getAdapter().getItem(position)).getTitle();
	}

	static Chanel_ReviewTV openVod() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ChannelListTest.press(main, "VOD TV");
		return loaded(ChannelListTest.started(main, Chanel_ReviewTV.class));
	}

	static int background(Chanel_ReviewTV vod, int button) {
		// The resource id that the button's background was created from tells which drawable the
		// screen set for the current page.
		return shadowOf(vod.findViewById(button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theFirstPageListsItsEntriesWithCategoryAndIcon() throws Exception {
		Chanel_ReviewTV vod = openVod();
		assertFalse(server.askedOnMainThread());
		assertEquals("VOD TV", ShowTVTest.title(vod));
		ListView list = list(vod);
		assertEquals(2, list.getAdapter().getCount());
		// The feed lists A before B, yet B is row 0 and A row 1, so rows appear in the reverse of
		// feed order.
		assertEquals("reviewtv1 B", row(vod, 0));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("reviewtv1 A", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The category line puts a prefix before the loai text "Tin 0".
		assertEquals("Chuyên mục: Tin 0", ((TextView) row.findViewById(R.id.loai)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.image);
		// Icons download in the background, so the wait ends when the drawable is set.
		FeedServer.idleUntil(() -> icon.getDrawable() != null);
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void pagingByButtonsMenuAndBackKey() throws Exception {
		Chanel_ReviewTV vod = openVod();
		for (int page = 2; page <= 5; page++) {
			// Each press of b03 loads the next numbered feed, and from page 2 on b01 shows the
			// back drawable.
			vod.findViewById(R.id.b03).performClick();
			assertEquals("reviewtv" + page + " B", row(loaded(vod), 0));
			assertEquals(R.drawable.b_set_back, background(vod, R.id.b01));
		}
		// On page 5 b03 shows the home drawable, the menu's next stays on page 5, and pressing b03
		// there starts MainActivity.
		assertEquals(R.drawable.b_set_home, background(vod, R.id.b03));
		shadowOf(vod).clickMenuItem(R.id.button_m_next);
		assertEquals("reviewtv5 B", row(loaded(vod), 0));
		vod.findViewById(R.id.b03).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(vod).getNextStartedActivity().getComponent().getClassName());

		// A second screen goes forward to page 3 by button and menu, then back by menu and back
		// key to page 1, where the menu's back does nothing and b01 goes home.
		Chanel_ReviewTV back = openVod();
		back.findViewById(R.id.b03).performClick();
		loaded(back);
		shadowOf(back).clickMenuItem(R.id.button_m_next);
		assertEquals("reviewtv3 B", row(loaded(back), 0));
		shadowOf(back).clickMenuItem(R.id.button_m_back);
		assertEquals("reviewtv2 B", row(loaded(back), 0));
		back.onBackPressed();
		assertEquals("reviewtv1 B", row(loaded(back), 0));
		assertEquals(R.drawable.b_set_home, background(back, R.id.b01));
		assertEquals(R.drawable.b_set_next, background(back, R.id.b03));
		shadowOf(back).clickMenuItem(R.id.button_m_back);
		assertFalse(back.isFinishing());
		back.findViewById(R.id.b01).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
		assertTrue(back.isFinishing());
	}

	static String tapped(Activity screen, int position) {
		return ChannelListTest.tap(screen, list(screen), position, ShowReTV.class);
	}

	@Test
	public void tappingAnEntryPlaysItsLinkOrItsStream() throws Exception {
		Chanel_ReviewTV vod = openVod();
		// Entry A passes its link unchanged; entry B, with loailink 1, passes the file text
		// "file=b.flv&" followed by "streamer=" and its rtmp link.
		assertEquals("http://vod.tvdata.example/reviewtv1/a.mp4", tapped(vod, 1));
		assertEquals("file=b.flv&streamer=rtmp://vod.tvdata.example/reviewtv1", tapped(vod, 0));
	}

	@Test
	public void eachCategoryListsItsOwnFeedPlaysAndGoesBack() throws Exception {
		// Chooser items 0 to 5 open these screens with these feeds in the same order; even items
		// go through the labelled button and odd ones through the menu, so both paths are covered.
		Class<?>[] screens = {Chanel_ReviewTVTS.class, Chanel_ReviewTVTT.class, Chanel_ReviewTVTTT.class,
				Chanel_ReviewTVCN.class, Chanel_ReviewTVGT.class, Chanel_ReviewTVVH.class};
		String[] feeds = {"reviewthoisu", "reviewtaichinh", "reviewthethao", "reviewcongnghe", "reviewgiaitri", "reviewhai"};
		Chanel_ReviewTV vod = openVod();
		for (int item = 0; item < screens.length; item++) {
			if (item % 2 == 0) {
				ChannelListTest.press(vod, "Thể Loại");
			} else {
				shadowOf(vod).clickMenuItem(R.id.button_m_theloai);
			}
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			Activity category = loaded(ChannelListTest.started(vod, screens[item].asSubclass(Activity.class)));
			assertEquals(feeds[item] + " B", row(category, 0));
			assertEquals("http://vod.tvdata.example/" + feeds[item] + "/a.mp4", tapped(category, 1));
			// Back from a category starts the main VOD screen.
			category.onBackPressed();
			assertEquals(Chanel_ReviewTV.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
		}
		assertFalse(server.askedOnMainThread());

		// A category screen has the chooser and home in its menu too, and chooser item 0 opens the
		// first category.
		Chanel_ReviewTVTTT entertainment = loaded(Robolectric.setupActivity(Chanel_ReviewTVGT.class));
		assertEquals("VOD TV - GIẢI TRÍ", ShowTVTest.title(entertainment));
		shadowOf(entertainment).clickMenuItem(R.id.button_m_theloai);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Chanel_ReviewTVTS.class.getName(), shadowOf(entertainment).getNextStartedActivity().getComponent().getClassName());
		shadowOf(entertainment).clickMenuItem(R.id.button_m_home);
		assertEquals(MainActivity.class.getName(), shadowOf(entertainment).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showReTvLoadsTheEncodedValueAndLeaves() {
		Intent intent = new Intent().putExtra("value", "file=b.flv&streamer=rtmp://vod.tvdata.example/x");
		ShowReTV tv = Robolectric.buildActivity(ShowReTV.class, intent).setup().get();
		WebView web = (WebView) tv.findViewById(R.id.web_view);
		// The value is URL-encoded as the chanel parameter: "=" becomes %3D, "&" %26, ":" %3A and
		// "/" %2F.
		assertEquals("http://www.tv-service.example/api/tv/reviewtv1.php?chanel=file%3Db.flv%26streamer%3Drtmp%3A%2F%2Fvod.tvdata.example%2Fx",
				shadowOf(web).getLastLoadedUrl());
		ChannelListTest.press(tv, "Trang Chủ");
		assertTrue(tv.isFinishing());
		ShowReTV other = Robolectric.buildActivity(ShowReTV.class, intent).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void offlineEveryVodScreenShowsTheErrorDialog() throws Exception {
		ChannelListTest.goOffline();
		// ShowReTV checks the network on start as well, not only the list screens.
		Class<?>[] screens = {Chanel_ReviewTV.class, Chanel_ReviewTVCN.class, ShowReTV.class};
		for (Class<?> type : screens) {
			ChannelListTest.assertErrorDialogCloses(loaded(Robolectric.setupActivity(type.asSubclass(Activity.class))));
		}
	}

	@Test
	public void anEntryWithAnEmptyElementIsListedAndOneLackingAnElementIsSkipped() throws Exception {
		String link = "http://vod.tvdata.example/a.mp4";
		// An empty summary still yields a row, while an entry without loai is dropped, so each
		// screen lists only Empty; the three screens are the main list and two categories.
		String feed = "<feed>" + entry("Empty", "0", link).replace("<summary>s</summary>", "<summary/>")
				+ entry("Lacking", "0", link).replace("<loai>Tin 0</loai>", "") + "</feed>";
		String[] feeds = {"reviewtv1", "reviewthethao", "reviewhai"};
		Class<?>[] screens = {Chanel_ReviewTV.class, Chanel_ReviewTVTTT.class, Chanel_ReviewTVVH.class};
		for (int i = 0; i < feeds.length; i++) {
			server.put("/api/tv/" + feeds[i] + ".xml", feed);
			Activity screen = loaded(Robolectric.setupActivity(screens[i].asSubclass(Activity.class)));
			assertEquals(1, list(screen).getAdapter().getCount());
			assertEquals("Empty", row(screen, 0));
		}
	}

	@Test
	public void aBrokenOrMissingFeedLeavesTheListAsItWas() throws Exception {
		// Page 2 serves a truncated feed and page 3 a 404, and after each next press the rows of
		// page 1 remain, two of them.
		server.put("/api/tv/reviewtv2.xml", "<feed><entry>");
		server.bodies.remove("/api/tv/reviewtv3.xml");
		Chanel_ReviewTV vod = openVod();
		vod.findViewById(R.id.b03).performClick();
		assertEquals("reviewtv1 B", row(loaded(vod), 0));
		vod.findViewById(R.id.b03).performClick();
		assertEquals("reviewtv1 B", row(loaded(vod), 0));
		assertEquals(2, list(vod).getAdapter().getCount());
	}
}
