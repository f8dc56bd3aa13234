/*
 * Fills the fields that Chanel_NoPay reads with FM values: the layout and list view to inflate,
 * the title, and two parallel drawable arrays of small thumbnails and large images.
 */
package com.melnoria.vietmobitv;

/**
 * The FM channels, in ShowTV's FM order, on the screen of Chanel_NoPay with a layout, list and
 * title of their own.
 */
public class Chanel_FM extends Chanel_NoPay {

	public Chanel_FM() {
		layoutId = R.layout.fmradio;
		listViewId = R.id.FMListView;
		titleName = "FM Radio";
		// Both arrays hold eleven entries in the same order, and the tests expect tap i to play
		// station i of that order, so any change must go into both at the same index.
		mThumbIds = new Integer[] {
				R.drawable.vlfm, R.drawable.fmdn, R.drawable.fmtrt, R.drawable.zonefm, R.drawable.fmttv, R.drawable.vov1,
				R.drawable.vov2, R.drawable.vov3, R.drawable.vov5, R.drawable.vovgt, R.drawable.vovgtsg };
		mImageIds = new Integer[] {
				R.drawable.b_vlfm, R.drawable.b_fmdn, R.drawable.b_fmtrt, R.drawable.b_zonefm, R.drawable.b_fmttv, R.drawable.b_vov1,
				R.drawable.b_vov2, R.drawable.b_vov3, R.drawable.b_vov5, R.drawable.b_vovgt, R.drawable.b_vovgtsg };
	}
}
