/*
 * Sets the layout, title, list view and feed resource that Chanel_ReviewTVTTT reads to load and
 * show this category's entries.
 */
package com.melnoria.vietmobitv;

/**
 * A VOD category, on the screen of Chanel_ReviewTVTTT with its own layout, title, list
 * and feed.
 */
public class Chanel_ReviewTVTT extends Chanel_ReviewTVTTT {

	public Chanel_ReviewTVTT() {
		layoutId = R.layout.reviewtt;
		titleName = "VOD TV - TÀI CHÍNH";
		listViewId = R.id.NewsListViewTT;
		feedId = R.string.reviewtaichinh;
	}
}
