/*
 * Drives the ShowTV player screen under Robolectric: each test starts it with a channel key in the
 * "value" extra, then reads back the title text, the HTML and base URL last handed to the WebView,
 * the gallery's item count and the server buttons' visibility. The helpers at the top build the
 * activity and pull out those values, while helpers from ChannelListTest and MainActivityTest
 * press buttons by label, read the latest message and fake being offline. The tests cover opening
 * a channel, gallery taps, server switching and reload, the schedule and about dialogs, leaving
 * the screen, the wake lock and each kind of page.
 */
package com.melnoria.vietmobitv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowTVTest {

	/**
	 * setup() takes the activity through create, start and resume, so the views, the loaded page
	 * and the wake lock are in place before a test reads them.
	 */
	static ActivityController<ShowTV> controller(String key) {
		return Robolectric.buildActivity(ShowTV.class, new Intent().putExtra("value", key)).setup();
	}

	static ShowTV play(String key) {
		return controller(key).get();
	}

	/**
	 * The cast to WebView makes shadowOf return the WebView shadow, which records the last
	 * loadDataWithBaseURL and loadUrl calls.
	 */
	static ShadowWebView web(ShowTV tv) {
		return shadowOf((WebView) tv.findViewById(R.id.web_view));
	}

	/**
	 * Only the last loadDataWithBaseURL call is read; pages opened by URL (nasa, zonefm, yantv's
	 * second server) are checked with getLastLoadedUrl instead.
	 */
	static String data(ShowTV tv) {
		return web(tv).getLastLoadDataWithBaseURL().data;
	}

	static String base(ShowTV tv) {
		return web(tv).getLastLoadDataWithBaseURL().baseUrl;
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
	}

	/**
	 * All four views must share one state: the assert fails when 1 to 3 of them are visible. So
	 * true means all four are VISIBLE, and GONE or INVISIBLE both count as hidden.
	 */
	static boolean serverButtonsShown(ShowTV tv) {
		int[] ids = {R.id.home_btn_server1, R.id.home_btn_server2, R.id.bg_top1, R.id.bg_top2};
		int shown = 0;
		for (int id : ids) if (tv.findViewById(id).getVisibility() == View.VISIBLE) shown++;
		assertTrue(shown == 0 || shown == ids.length);
		return shown > 0;
	}

	@Test
	public void openingAChannelTitlesItLoadsItsPageAndShowsItsGroup() {
		ShowTV vtv1 = play("vtv1");
		assertEquals("Kênh: VTV1", title(vtv1));
		assertEquals("http://www.tvdata.example/api/tv/", base(vtv1));
		assertTrue(data(vtv1).contains("flashvars='streamer=rtmp://live.tvdata.example/live&file=vtv1.stream&"));
		// The gallery counts asserted here and below (32, 11, 37) show which channel list the
		// key's group loads.
		assertEquals(32, ((Gallery) vtv1.findViewById(R.id.gallery)).getAdapter().getCount());
		assertTrue(serverButtonsShown(vtv1));

		// hn2 uses the same live streamer as vtv1 but a different base URL, so the base URL is
		// chosen per channel.
		ShowTV hn2 = play("hn2");
		assertEquals("HÀ NỘI 2 - MEGAVNN", title(hn2));
		assertEquals("http://megafun.vn/common/v2/player_qtv/", base(hn2));
		assertTrue(data(hn2).contains("streamer=rtmp://live.tvdata.example/live&file=hn2.stream&type=rtmp"));

		// b_brt gives the same title and stream as brt, so the prefix does not change the channel;
		// brt has no server buttons.
		ShowTV brt = play("b_brt");
		assertEquals("Kênh: Bà Rịa Vũng Tàu", title(brt));
		assertTrue(data(brt).contains("file=brt.stream"));
		assertFalse(serverButtonsShown(brt));
		assertEquals(11, ((Gallery) play("vov1").findViewById(R.id.gallery)).getAdapter().getCount());
		assertEquals(37, ((Gallery) play("sctv7").findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void aGalleryTapSwitchesChannelPageAndButtons() {
		ShowTV tv = play("brt");
		Gallery gallery = (Gallery) tv.findViewById(R.id.gallery);
		// Starting from brt with the buttons hidden, tapping position 0 (HTV7) shows that they
		// come back, and tapping 16 returns to brt and hides them again.
		gallery.performItemClick(null, 0, 0);
		assertEquals("Kênh: HTV7", title(tv));
		assertTrue(data(tv).contains("file=htv7.stream"));
		assertTrue(serverButtonsShown(tv));
		gallery.performItemClick(null, 16, 16);
		assertEquals("Kênh: Bà Rịa Vũng Tàu", title(tv));
		assertFalse(serverButtonsShown(tv));
	}

	@Test
	public void serversSwitchByButtonAndMenuAndReloadKeepsTheCurrentOne() {
		ShowTV tv = play("vtv3");
		// Server 1's HTML is kept so later steps can check that reload repeats the current server
		// rather than going back to server 1, and that the menu items give exactly the same HTML
		// as the buttons.
		String first = data(tv);
		ChannelListTest.press(tv, "Server 2");
		assertTrue(data(tv).contains("streamer=rtmp://live2.tvdata.example/live&file=vtv3.stream"));
		String second = data(tv);
		ChannelListTest.press(tv, "Tải Lại");
		assertEquals(second, data(tv));
		ChannelListTest.press(tv, "Server 1");
		assertEquals(first, data(tv));
		ChannelListTest.press(tv, "Tải Lại");
		assertEquals(first, data(tv));

		shadowOf(tv).clickMenuItem(R.id.button_m_server2);
		assertEquals(second, data(tv));
		shadowOf(tv).clickMenuItem(R.id.button_m_server1);
		assertEquals(first, data(tv));

		// For brt the server 2 menu item shows a message instead, and the page stays on brt's
		// first stream.
		ShowTV brt = play("brt");
		shadowOf(brt).clickMenuItem(R.id.button_m_server2);
		assertEquals("Hiện tại ứng dụng chưa hỗ trợ server thứ 2 cho kênh này!", MainActivityTest.message(MainActivityTest.latest()));
		assertTrue(data(brt).contains("file=brt.stream"));
	}

	@Test
	public void scheduleShowsTheListedChannelsPages() {
		ShowTV tv = play("vtv3");
		shadowOf(tv).clickMenuItem(R.id.button_m_lichchieu);
		Dialog schedule = ShadowDialog.getLatestDialog();
		assertEquals("http://www.tvdata.example/data/lich/VTV3.html",
				shadowOf((WebView) schedule.findViewById(R.id.web_view)).getLastLoadedUrl());
		// off_lich is the dialog's close control; after the click the dialog must no longer be
		// showing.
		schedule.findViewById(R.id.off_lich).performClick();
		assertFalse(schedule.isShowing());

		// Schedule pages use a code that need not match the key: vl1 maps to THVL1.
		ShowTV vl1 = play("vl1");
		shadowOf(vl1).clickMenuItem(R.id.button_m_lichchieu);
		assertEquals("http://www.tvdata.example/data/lich/THVL1.html",
				shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_view)).getLastLoadedUrl());

		// A channel without a schedule gets a message rather than a schedule page.
		shadowOf(play("brt")).clickMenuItem(R.id.button_m_lichchieu);
		assertEquals("Hiện tại ứng dụng chưa hỗ trợ thông tin lịch chiếu kênh này!", MainActivityTest.message(MainActivityTest.latest()));
	}

	@Test
	public void aboutShowsItsDialog() {
		ChannelListTest.press(play("vtv1"), "Thông Tin");
		assertEquals("Thông Tin", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void homeAndBackBlankThePageAndReturnToTheCoverFlowOnlyFromIt() {
		// Home is pressed on one screen and Back on the other. Both blank the page with no.html
		// and finish, but only the b_ key, which opens from the cover flow, starts MainActivity.
		ShowTV fromList = play("vtv1");
		ChannelListTest.press(fromList, "Trang Chủ");
		assertEquals("file:///android_asset/www/tv/no.html", web(fromList).getLastLoadedUrl());
		assertTrue(fromList.isFinishing());
		assertNull(shadowOf(fromList).getNextStartedActivity());

		ShowTV fromCovers = play("b_vtv1");
		fromCovers.onBackPressed();
		assertEquals("file:///android_asset/www/tv/no.html", web(fromCovers).getLastLoadedUrl());
		assertTrue(fromCovers.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(fromCovers).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineTheErrorDialogFinishes() {
		// Offline is set before the activity is built, so setup already sees no connection.
		ChannelListTest.goOffline();
		ChannelListTest.assertErrorDialogCloses(play("vtv1"));
	}

	@Test
	public void theWakeLockIsHeldOnlyWhileInFront() {
		// controller is used rather than play because pause needs the controller; resuming holds
		// the lock and pausing must release it.
		ActivityController<ShowTV> tv = controller("vtv1");
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		tv.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void eachPageKind() {
		// One key per page kind, checked by base URL or asset URL. yantv, yeah1 and sctv17 play
		// sctv2, sctv4 and sctv0, so the key is not always the stream name.
		ShowTV sctv7 = play("sctv7");
		assertEquals("http://www.tv24.vn/webmedia/mediaplayer/", base(sctv7));
		assertTrue(data(sctv7).contains("file=sctv7.stream"));
		assertTrue(data(play("yantv")).contains("file=sctv2.stream"));
		assertTrue(data(play("yeah1")).contains("file=sctv4.stream"));
		assertTrue(data(play("sctv17")).contains("file=sctv0.stream"));

		// The sg page loads swfobject from the app's assets and passes the channel id through
		// addVariable instead of flashvars.
		ShowTV sg = play("sg");
		assertEquals("http://vietpho.com/ext/jw/", base(sg));
		assertTrue(data(sg).contains("src='file:///android_asset/www/swfobject1.js'"));
		assertTrue(data(sg).contains("so.addVariable('cid','sg');"));
		assertEquals("http://tv.mego.vn/themes/megotv/swf/", base(play("vbc")));
		assertEquals("http://www.tuyenquangtv.vn/js/jwplayer/", base(play("ttv")));
		assertTrue(data(play("fmttv")).contains("file=liveaudiostream"));
		assertEquals("file:///android_asset/www/tv/nasa.html", web(play("nasa")).getLastLoadedUrl());
		assertEquals("file:///android_asset/www/tv/zonefm.html", web(play("zonefm")).getLastLoadedUrl());
	}

	@Test
	public void secondServerPages() {
		// Second-server pages keep the api or player_qtv base URL and only switch the streamer
		// host to live2.
		ShowTV hn1 = play("hn1");
		ChannelListTest.press(hn1, "Server 2");
		assertEquals("http://www.tvdata.example/api/tv/", base(hn1));
		assertTrue(data(hn1).contains("streamer=rtmp://live2.tvdata.example/live&file=hn1.stream"));

		ShowTV qtv1 = play("qtv1");
		ChannelListTest.press(qtv1, "Server 2");
		assertEquals("http://megafun.vn/common/v2/player_qtv/", base(qtv1));
		assertTrue(data(qtv1).contains("streamer=rtmp://live2.tvdata.example/live&file=qtv1.stream"));

		// yantv's second server is loaded by URL, a vplayer.swf query string, rather than as HTML,
		// so getLastLoadedUrl is read.
		ShowTV yantv = play("yantv");
		ChannelListTest.press(yantv, "Server 2");
		assertTrue(web(yantv).getLastLoadedUrl().startsWith("http://www.tv24.vn/WebMedia/mediaplayer/vplayer.swf?"));
		assertTrue(web(yantv).getLastLoadedUrl().contains("&file=sctv2.stream&"));
	}
}
