/*
 * Sets the layout, title, list view and feed resource that Chanel_ReviewTVTTT reads to load and
 * show this category's entries.
 */
package com.melnoria.vietmobitv;

/**
 * A VOD category, on the screen of Chanel_ReviewTVTTT with its own layout, title, list
 * and feed.
 */
public class Chanel_ReviewTVTS extends Chanel_ReviewTVTTT {

	public Chanel_ReviewTVTS() {
		layoutId = R.layout.reviewts;
		titleName = "VOD TV - THỜI SỰ";
		listViewId = R.id.NewsListViewTS;
		feedId = R.string.reviewthoisu;
	}
}
