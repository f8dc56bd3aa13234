/*
 * Shows a screen of free TV channels twice, as a scrolling list and as a cover flow, and opens
 * ShowTV for whichever channel is tapped. Both views index the same channel order: mThumbIds feeds
 * the list and the click handlers, and mImageIds feeds the cover flow. onCreate checks
 * connectivity first; when offline it shows only an error dialog that closes the screen. When
 * online it wires the adapters and listeners and calls InitializeUI, which loads a banner ad and
 * runs again on each configuration change. Back and Home both open MainActivity and finish this
 * screen.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class Chanel_NoPay extends Activity {

	/**
	 * Small channel images, 32 entries, whose order defines each channel's position. A resource
	 * entry name such as "htv7" becomes both the list label and the key sent to ShowTV.
	 */
	Integer [] mThumbIds = {
			R.drawable.htv7,R.drawable.htv9,R.drawable.htv2,R.drawable.vtv1,R.drawable.vtv2,R.drawable.vtv3,R.drawable.vtv4,R.drawable.vtv1ct,
    		R.drawable.vtv2ct,R.drawable.vtv6,R.drawable.vtvdn,R.drawable.vl1,R.drawable.vl2,R.drawable.dn1,R.drawable.dn2,R.drawable.ttxvn,
    		R.drawable.brt,R.drawable.trt,R.drawable.vptv,R.drawable.ttv,R.drawable.ptv,R.drawable.tntv,R.drawable.hn1,R.drawable.hn2,R.drawable.vovtv,
    		R.drawable.qtv1,R.drawable.qtv3,R.drawable.sg,R.drawable.ls,R.drawable.vnbc,R.drawable.vf,R.drawable.gb
    		
    };
	/**
	 * Large cover images in the same order and count as mThumbIds. The cover flow click handler
	 * reads mThumbIds at the cover's position, so both arrays must be reordered or extended
	 * together.
	 */
	Integer [] mImageIds = {
			R.drawable.b_htv7,R.drawable.b_htv9,R.drawable.b_htv2,R.drawable.b_vtv1,R.drawable.b_vtv2,R.drawable.b_vtv3,R.drawable.b_vtv4,R.drawable.b_vtv1ct,
    		R.drawable.b_vtv2ct,R.drawable.b_vtv6,R.drawable.b_vtvdn,R.drawable.b_vl1,R.drawable.b_vl2,R.drawable.b_dn1,R.drawable.b_dn2,R.drawable.b_ttxvn,
    		R.drawable.b_brt,R.drawable.b_trt,R.drawable.b_vptv,R.drawable.b_ttv,R.drawable.b_ptv,R.drawable.b_tntv,R.drawable.b_hn1,R.drawable.b_hn2,R.drawable.b_vovtv,
    		R.drawable.b_qtv1,R.drawable.b_qtv3,R.drawable.b_sg,R.drawable.b_ls,R.drawable.b_vnbc,R.drawable.b_vf,R.drawable.b_gb
    		
    };
	// The layout, list and title of this screen. Chanel_FM sets its own.
	int layoutId = R.layout.tvnopay;
	int listViewId = R.id.NoPayListView;
	String titleName = "Kênh Phổ Biến";
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setTitleFromActivityLabel (R.id.title_text, titleName);
        // Offline, the list, cover flow, listeners and ads are never set up. Pressing Ok finishes
        // the activity.
        if (!isOnline()){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle("Lỗi kết nối");
        	builder.setMessage("Không thể kết nối mạng. Vui lòng kiểm tra lại kết nối !"); 
        	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int which) {
        		    finish();} 
        	}); 
        	builder.show();
        }else{
        	ListView nopay_lv = (ListView)findViewById(listViewId);
	        nopay_lv.setAdapter(new MyAdapter(Chanel_NoPay.this));
	        Random r = new Random();
	        // The first cover shown is picked only from the first 27 channels, or from all of a
	        // shorter list.
	        int n = r.nextInt(Math.min(27, mImageIds.length));
			final CoverFlow coverFlow;
	        coverFlow = (CoverFlow) findViewById(R.id.coverflow);
	        coverFlow.setAdapter(new ImageAdapter(this));

	        ImageAdapter coverImageAdapter =  new ImageAdapter(this);
	        coverFlow.setAdapter(coverImageAdapter);
	        coverFlow.setSpacing(-20);
	        // setSelection(n, true) starts on a random cover. For example, n = 3 opens on the VTV1
	        // cover, the fourth entry of mImageIds.
	        coverFlow.setSelection(n, true);
	        coverFlow.setAnimationDuration(1000);     
	        // Ads are requested only after the views exist, because InitializeUI looks up the ad
	        // view with findViewById.
	        InitializeUI();
	        nopay_lv.setOnItemClickListener	(new AdapterView.OnItemClickListener(){
					@Override
				     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						 
						 // Position 0 gives the entry name "htv7", which is put under the key
						 // "value" for ShowTV to read.
						 String txt1 = getResources().getResourceEntryName(mThumbIds[position]);
						 Bundle sendBundle = new Bundle();
						 sendBundle.putString("value", txt1);
					     Intent i = new Intent(Chanel_NoPay.this, ShowTV.class);
					     i.putExtras(sendBundle);
					     startActivity(i);}
			});
	        
	        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
			     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					 
					 // Uses mThumbIds rather than mImageIds for the name, so a cover at position p
					 // opens the same channel as list row p.
					 String txt1 = getResources().getResourceEntryName(mThumbIds[position]);
					 Bundle sendBundle = new Bundle();
					 sendBundle.putString("value", txt1);
				     Intent i = new Intent(Chanel_NoPay.this, ShowTV.class);
				     i.putExtras(sendBundle);
				     startActivity(i);}
		});
        }
	}
    
	@Override
    public void onConfigurationChanged(Configuration newConfig) {                  
        super.onConfigurationChanged(newConfig);
        // Recomputes the orientation and requests a fresh ad whenever a configuration change
        // reaches this method, for example after rotation.
        InitializeUI();
    }


    /**
     * Classifies the display by comparing width and height. A 480x800 screen counts as portrait.
     * Portrait and square screens always request an ad. Landscape requests one only on Honeycomb
     * (API 11) or newer, so older landscape devices leave the ad view without a request.
     */
    public void InitializeUI()
	    {
	    	Display getOrient = getWindowManager().getDefaultDisplay();
	    	// 1 = portrait, 2 = landscape, 3 = square
	    	Integer orientation= 0;
	    	if(getOrient.getWidth()==getOrient.getHeight()){
	    		orientation = 3;
	    	} else{ 
	    		if(getOrient.getWidth() < getOrient.getHeight()){
	    			orientation = 1;
	    		}else {
	    			orientation = 2;  
	    		}
	    	} 
	    	// The orientation code is compared through its string form, so "1" means portrait and
	    	// "2" means landscape.
	    	if(orientation.toString().equals("1"))
	    	{
	    		AdView adview = (AdView) findViewById(R.id.ad);
				AdRequest re = new AdRequest();
				adview.loadAd(re);
	    	}else if(orientation.toString().equals("2"))
	    		{
	    		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
		    			AdView adview = (AdView) findViewById(R.id.ad);
						AdRequest re = new AdRequest();
						adview.loadAd(re);
		    		}
	    		}else
	    		{
	  				AdView adview = (AdView) findViewById(R.id.ad);
					AdRequest re = new AdRequest();
					adview.loadAd(re);
	    		}
			
	    }
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean isConnectedOrConnecting = false;
	    try {
	    	// getActiveNetworkInfo returns null when there is no active network. The resulting
	    	// NullPointerException is caught, so the method then reports false. Any other
	    	// exception also yields false.
	    	isConnectedOrConnecting = cm.getActiveNetworkInfo().isConnectedOrConnecting();
	    }
	    catch (Exception exc) {}
	    return isConnectedOrConnecting;
	}
    /**
     * Supplies the cover flow's images from mImageIds. getItem and getItemId both return the
     * position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context mContext;


        public ImageAdapter(Context c) {
            mContext = c;
        }


        public int getCount() {
        	return mImageIds.length; 
        }


        public Object getItem(int position) {
                return position;
        }


        public long getItemId(int position) {
                return position;
        }


        /**
         * Builds a new 130x130 ImageView on every call and ignores convertView. The BitmapDrawable
         * cast requires each mImageIds resource to be a bitmap image.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
                ImageView i = new ImageView(mContext);
                i.setImageResource(mImageIds[position]);
                i.setLayoutParams(new Gallery.LayoutParams(130, 130));
                i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ((BitmapDrawable)i.getDrawable()).setAntiAlias(true);

                return i;
        }


        /**
        * Returns the scale of the child based on its distance to the center of its
        * parent
        * */
        public float getScale(boolean focused, int offset) {
                // Halves the scale for each step away from the center: offset 0 gives 1.0, ±1
                // gives 0.5, ±2 gives 0.25. The focused flag has no effect on the result.
                return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
        }

    }
	
/**
 * Supplies the list rows from mThumbIds. Each row is inflated from list_fm and shows an icon, a
 * title and a description line.
 */
public class MyAdapter extends BaseAdapter{

			private Context mContext;
			
			public MyAdapter(Context c){
				mContext = c;
			}
			@Override
			public int getCount() {
				return mThumbIds.length;
			}
			
			@Override
			public Object getItem(int position) {
				return mThumbIds[position];
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
	
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v=null;
				// Inflates a row only when there is no recycled view, otherwise reuses
				// convertView. Every field is rewritten below, so a reused row shows no stale
				// data.
				if(convertView==null)
				{
					LayoutInflater inflater = getLayoutInflater();
					v = inflater.inflate(R.layout.list_fm, parent, false);
				}
				else
					v=convertView;
				// Decodes the thumbnail from resources on every call, including for recycled rows.
				Bitmap bitmap1 = BitmapFactory.decodeResource (getResources(), mThumbIds[position]);
				// Uppercasing the entry name turns "vtv1ct" into "VTV1CT", which is the form the
				// comparisons below match.
				String txt = getResources().getResourceEntryName(mThumbIds[position]).toUpperCase();
				String detail ="";
				TextView textView = (TextView)v.findViewById(R.id.title);
				 // Sets the description for domestic channels, which keep the default title. A
				 // name matched nowhere keeps the empty detail.
				 if (txt.equals("HTV7")) {
					 detail = "Kênh 7 - Truyền hình thành phố Hồ Chí Minh";	 
				    }else if (txt.equals("HTV9")) {
				    	detail = "Kênh 9 - Truyền hình thành phố Hồ Chí Minh";
					 		        } else if (txt.equals("HTV2")) {
						detail = "Kênh thể thao giải trí HTV2";
					 		        } else if (txt.equals("BRT")) {	
					 		           detail = "Truyền hình Bà Rịa Vũng Tàu";			        		
								    	
								    } else if (txt.equals("VPTV")) {	
								    	
								    	detail = "Truyền hình Vĩnh Phúc";
								    	
								    	} else if (txt.equals("TRT")) {	
								    		
								    		detail = "Truyền hình Thừa Thiên Huế";
								    	
								    	} else if (txt.equals("VTV1")) {	
								    		
								    		detail = "Truyền hình Việt Nam- Kênh tổng hợp";
								    	
								    	} else if (txt.equals("VTV2")) {	
								    		
								    		detail = "Truyền hình Việt Nam - Kênh văn hóa và giáo dục";
								    	
								    	} else if (txt.equals("VTV3")) {	
								    		
								    		detail = "Truyền hình Việt Nam - Kênh thể thao và giải trí";
								    	
								    	} else if (txt.equals("VTV4")) {	
								    		
								    		detail = "Truyền hình Việt Nam - Kênh người Việt ở nước ngoài";
								    	
								    	} else if (txt.equals("VTV6")) {	
								    		
								    		detail = "Truyền hình Việt Nam - Kênh dành cho thanh niên và thiết nhi";
								    	
								    	} else if (txt.equals("VL1")) {	
								    		
								    		detail = "Truyền hình Vĩnh Long 1";
								    	
								    	} else if (txt.equals("VL2")) {	
								    		
								    		detail = "Truyền hình Vĩnh Long 2";
								    	
								    	} else if (txt.equals("DN1")) {	
								    		
								    		detail = "Truyền hình Đồng Nai 1";
								    	
								    	} else if (txt.equals("DN2")) {	
								    		
								    		detail = "Truyền hình Đồng Nai 2";
								    	
								    	} else if (txt.equals("HN1")) {	
								    		
								    		detail = "Truyền hình Hà Nội 1";
								    	
								    	} else if (txt.equals("HN2")) {	
								    		
								    		detail = "Truyền hình Hà Nội 2";
								    	
								    	} else if (txt.equals("QTV1")) {	
								    		
								    		detail = "Truyền hình Quảng Ninh 1";
								    	
								    	} else if (txt.equals("QTV3")) {	
								    		
								    		detail = "Truyền hình Quảng Ninh 3";
								    	
								    	} else if (txt.equals("VOVTV")) {	
								    		
								    		detail = "Truyền hình đài tiếng nói Việt Nam";
								    	
								    	} else if (txt.equals("TTV")) {	
								    		
								    		detail = "Truyền hình Tuyên Quang";
								    	
								    	} else if (txt.equals("VTV1CT")) {	
								    		
								    		detail = "Truyền hình VTV1 Cần Thơ";
								    	
								    	} else if (txt.equals("VTV2CT")) {	
								    		
								    		detail = "Truyền hình VTV2 Cần Thơ";
								    	
								    	} else if (txt.equals("PTV")) {	
								    		
								    		detail = "Truyền hình Phú Thọ";
								    	
								    	} else if (txt.equals("VTVDN")) {	
								    		
								    		detail = "Truyền hình VTV Đà Nẵng";
								    	
								    	} else if (txt.equals("TTXVN")) {	
								    		
								    		detail = "Truyền hình thông tấn xã Việt Nam";
								    	
								    	} else if (txt.equals("TNTV")) {	
								    		
								    		detail = "Truyền hình Thái Nguyên";
								    	}			
			// Overseas channels get a custom title as well as a description. Every other channel
			// falls through to the else branch.
			if (txt.equals("SG")) {	 
				
					textView.setText(" Sài Gòn TV");
					detail = "Kênh hải ngoại Sài Gòn";
				
				} else if (txt.equals("LS")) {	
					
				textView.setText(" Little Sài Gòn");
				detail = "Kênh hải ngoại Little Sài Gòn";

				} else if (txt.equals("VNBC")) {	
					
				textView.setText(" VNBC");	
				detail = "Kênh hải ngoại VNBC";
				
				} else if (txt.equals("GB")) {	
					
				textView.setText(" Global TV");
				detail = "Kênh hải ngoại Global TV";
									
				} else if (txt.equals("VF")) {	
					
				textView.setText(" VietFace");
				detail = "Kênh hải ngoại VietFace";
				
				} else {
					// The default title is the uppercased name with a leading space, for example "
					// HTV7".
					textView.setText(" "+ txt);
				}
					ImageView imageView = (ImageView)v.findViewById(R.id.image);
					TextView textView1 = (TextView)v.findViewById(R.id.detail);
					imageView.setImageBitmap(bitmap1);
					// The detail text is set on every call, even when it is empty, so a recycled
					// row does not keep the previous channel's description.
					textView1.setText(detail);
				
			return v;
			}


}
    public void setTitleFromActivityLabel (int textViewId, String name)
 	{
	     // The null check lets layouts without a title view use this method without failing.
	     TextView tv = (TextView)findViewById (textViewId);
	     if (tv != null) tv.setText(name);
 	}
    
	public void onClickHome(View v)
	{
		// Opens MainActivity and finishes this screen, so returning there does not leave this
		// activity behind it.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour with the same navigation as onClickHome.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
