/*
 * A list row view that inflates list_reviewtv into itself and exposes its title, loai and image
 * views as public fields, so code filling a row can set them without looking them up again.
 */
package com.melnoria.vietmobitv;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;

public class Chanel_ReviewTV_CustomList extends LinearLayout {
    
      public TextView bTitle;
	  public TextView bLoai;
      public WebImageView bImage;
    
    public Chanel_ReviewTV_CustomList(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);          
          // With attachToRoot true this LinearLayout becomes the parent, so the findViewById calls
          // below search the inflated row.
          inflater.inflate(R.layout.list_reviewtv, this, true);
       
        
        // LAY CAC LAYOUT TU TAP LAYOUT
        bTitle = (TextView) findViewById(R.id.title);
        bLoai = (TextView) findViewById(R.id.loai);
        bImage = (WebImageView) findViewById(R.id.image);
    }
}
