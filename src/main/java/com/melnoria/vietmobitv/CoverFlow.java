/*
 * A Gallery with only the inflation constructor, so that layouts can name it, while all scrolling
 * and adapter behaviour comes from Gallery itself.
 */
package com.melnoria.vietmobitv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The cover flow of the main and channel screens, which the layouts hold as "coverflow".
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
