/*
 * Sets the layout, title, list view and feed resource that Chanel_ReviewTVTTT reads to load and
 * show this category's entries.
 */
package com.melnoria.vietmobitv;

/**
 * A VOD category, on the screen of Chanel_ReviewTVTTT with its own layout, title, list
 * and feed.
 */
public class Chanel_ReviewTVCN extends Chanel_ReviewTVTTT {

	public Chanel_ReviewTVCN() {
		layoutId = R.layout.reviewcn;
		titleName = "VOD TV - CÔNG NGHỆ";
		listViewId = R.id.NewsListViewCN;
		feedId = R.string.reviewcongnghe;
	}
}
