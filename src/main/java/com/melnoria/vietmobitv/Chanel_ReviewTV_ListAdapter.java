/*
 * Binds a list of review-TV entries to list rows. Each row is a Chanel_ReviewTV_CustomList view,
 * reused when the list hands one back. The row is filled with the entry's title, a category line
 * built from getLoai and a web image fetched from getImage.
 */
package com.melnoria.vietmobitv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;

import java.util.ArrayList;

public class Chanel_ReviewTV_ListAdapter extends ArrayAdapter<Chanel_ReviewTV_List> {
	
    Context context; 
	int resource; 
	ArrayList<Chanel_ReviewTV_List> array;
	
	public Chanel_ReviewTV_ListAdapter(Context context, int resource, ArrayList<Chanel_ReviewTV_List> array) {
		super(context, resource, array);
	    this.context = context; 
	    this.resource = resource; 
	    this.array = array; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View newsView = convertView;
		// Casts below assume every recycled row is a Chanel_ReviewTV_CustomList; the resource id
		// given to the constructor is not used to build rows here.
		if(newsView ==null) newsView = new Chanel_ReviewTV_CustomList(getContext());

		Chanel_ReviewTV_List News = array.get(position);

		// A null entry leaves a recycled row showing whatever it displayed before.
		if (News != null) {
			TextView bTitle = ((Chanel_ReviewTV_CustomList) newsView).bTitle;
			TextView bLoai = ((Chanel_ReviewTV_CustomList) newsView).bLoai;
			WebImageView bImage = ((Chanel_ReviewTV_CustomList) newsView).bImage;
			// For a category "Tin" the label reads "Chuyên mục: Tin"; a null category gives
			// "Chuyên mục: null".
			String loai = "Chuyên mục: " + News.getLoai();
			bTitle.setText(News.getTitle()); 
			bLoai.setText(loai); 
			bImage.setImageUrl(News.getImage());
			bImage.loadImage();
			
		}
		return newsView;
	}
}
