/*
 * Sets the layout, title, list view and feed resource that Chanel_ReviewTVTTT reads to load and
 * show this category's entries.
 */
package com.melnoria.vietmobitv;

/**
 * A VOD category, on the screen of Chanel_ReviewTVTTT with its own layout, title, list
 * and feed.
 */
public class Chanel_ReviewTVGT extends Chanel_ReviewTVTTT {

	public Chanel_ReviewTVGT() {
		layoutId = R.layout.reviewgt;
		titleName = "VOD TV - GIẢI TRÍ";
		listViewId = R.id.NewsListViewGT;
		feedId = R.string.reviewgiaitri;
	}
}
