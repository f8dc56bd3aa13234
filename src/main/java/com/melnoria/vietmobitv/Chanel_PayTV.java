/*
 * Shows a screen of pay-TV channels in two linked views: a cover-flow strip of large images from
 * mImageIds and a list of small thumbnails from mThumbIds with a caption under each. Both arrays
 * share the same index order, so a click on either view maps its position into mThumbIds, takes
 * that drawable's resource entry name and passes it under the key "value" to ShowTV. Before
 * building either view, onCreate checks connectivity and, when offline, only shows a dialog whose
 * OK button closes the screen. InitializeUI loads the banner ad when the views are built and again
 * after a configuration change.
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

public class Chanel_PayTV extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvpay);

		setTitleFromActivityLabel(R.id.title_text, "Truyền Hình Cáp");

		// When offline, the list, cover flow and ad are never set up; the dialog is the only
		// content.
		if (!isOnline()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Lỗi kết nối");
			builder.setMessage("Không thể kết nối mạng. Vui lòng kiểm tra lại kết nối !");

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

			builder.show();

		}

		else {

			ListView nopay_lv =(ListView) findViewById(R.id.PayTVListView);
			nopay_lv.setAdapter(new MyAdapter(this));
			Random rand= new Random();
			// nextInt(30) yields 0 to 29, so the starting cover is always one of the first 30 of
			// the 37 entries.
			int n = rand.nextInt(30);
			CoverFlow coverFlow;
			coverFlow = (CoverFlow) findViewById(R.id.coverflow);
			coverFlow.setAdapter(new ImageAdapter(this));

			ImageAdapter coverImageAdapter = new ImageAdapter(this);
			coverFlow.setAdapter(coverImageAdapter);
			coverFlow.setSpacing(-20);
			// Starts the cover flow on the random index chosen above, so each visit opens at a
			// different channel.
			coverFlow.setSelection(n, true);
			coverFlow.setAnimationDuration(1000);

			InitializeUI();




			nopay_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// The resource entry name of the thumbnail is the channel key, e.g. position 0
					// gives "itv", and that is what ShowTV receives.
					String txt1 = getResources().getResourceEntryName(mThumbIds[position]);
					Bundle sendBundle = new Bundle();
					sendBundle.putString("value",txt1);
					Intent i = new Intent (Chanel_PayTV.this, ShowTV.class);
					i.putExtras(sendBundle );
					startActivity(i);}
			});


			coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,  long id) {
					// Cover-flow positions index mThumbIds rather than mImageIds; this works
					// because both arrays list the channels in the same order.
					String txt1 = getResources().getResourceEntryName(mThumbIds[position]);
					Bundle sendBundle = new Bundle();
					sendBundle.putString("value",txt1);
					Intent i = new Intent (Chanel_PayTV.this, ShowTV.class);
					i.putExtras(sendBundle );
					startActivity(i);}
			});
		}

	}

	@Override 
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig); 
		// Reruns the orientation check so the ad is requested again for the new screen shape.
		InitializeUI();
	}

	/**
	 * Classifies the display as 1 for portrait (width < height), 2 for landscape and 3 for square.
	 * The ad loads in portrait, in square, and in landscape only from Honeycomb onward.
	 */
	public void InitializeUI(){
		Display getOrient = getWindowManager().getDefaultDisplay();
		Integer orientation= 0;
		if (getOrient.getWidth()==getOrient.getHeight()){orientation=3;}
		else { if(getOrient.getWidth() < getOrient.getHeight()){
			orientation=1;
		} else {orientation=2; }
		}


		if(orientation.toString().equals("1")) {
			AdView adview = (AdView) findViewById(R.id.ad);
			AdRequest re= new AdRequest(); 
			adview.loadAd(re);
		}

		else if(orientation.toString().equals("2")){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				AdView adview = (AdView)findViewById(R.id.ad);
				AdRequest re= new AdRequest();  
				adview.loadAd(re);
			} }else {

				// Reached only for the square case (orientation 3), since the landscape branch
				// ends before this else.
				AdView adview = (AdView)findViewById(R.id.ad);
				AdRequest re= new AdRequest();  
				adview.loadAd(re);

			}
	}

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then yields null
	 * and the resulting exception is caught here.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		boolean isConnected=false;
		 
		try
		{
		  isConnected=cm.getActiveNetworkInfo().isConnectedOrConnecting();
		}
		catch(Exception e){}
		return isConnected;
	} 

	public void setTitleFromActivityLabel (int textViewId, String name)
	{
		TextView tv = (TextView) findViewById (textViewId);
		if (tv != null) tv.setText(name);
	}


	public void onClickHome(View v) {
		Intent intent = new Intent (this, MainActivity.class);
		startActivity(intent);
		finish();

	}
	/**
	 * Back returns to MainActivity and closes this screen instead of going back to whatever was on
	 * the stack.
	 */
	public void onBackPressed(){
		Intent intent = new Intent (this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	//Cover Flow

	public class ImageAdapter extends BaseAdapter {
		/**
		 * Drawables come from the enclosing activity's mImageIds, so the item count always matches
		 * that array.
		 */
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
		 * Builds a fresh 130×130 view on each call without reusing convertView. The cast to
		 * BitmapDrawable requires every entry in mImageIds to be a bitmap resource, otherwise it
		 * throws ClassCastException.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			//viết code cho Imageview
			ImageView i = new ImageView(mContext);

			i.setImageResource(mImageIds[position]);
			i.setLayoutParams(new Gallery.LayoutParams(130, 130));
			i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			BitmapDrawable drawable = (BitmapDrawable)i.getDrawable();
			drawable.setAntiAlias(true);

			return i;
		}
		/** Returns the size (0.0f to 1.0f) of the views 
		 * depending on the 'offset' to the center. */ 
		public float getScale(boolean focused, int offset) {
			/* Formula: 1 / (2 ^ offset) */
			return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset))); 
		}
	}

	/**
	 * Small thumbnails for the list, and the source of the channel key sent to ShowTV; index i
	 * must refer to the same channel as index i of mImageIds.
	 */
	Integer[] mThumbIds ={
			R.drawable.itv, R.drawable.yantv, R.drawable.yeah1, R.drawable.sctv1,
			R.drawable.sctv3, R.drawable.sctv5, R.drawable.sctv6, R.drawable.sctv7,
			R.drawable.sctv8, R.drawable.sctv9, R.drawable.sctv10, R.drawable.sctv11,
			R.drawable.sctv12, R.drawable.sctv13, R.drawable.sctv14, R.drawable.sctv15,
			R.drawable.sctv16, R.drawable.sctv17, R.drawable.sctv18, R.drawable.vtc1,
			R.drawable.vtc2, R.drawable.vtc3, R.drawable.vbc, R.drawable.todaytv,
			R.drawable.vtc8, R.drawable.vtc9, R.drawable.vtc10, R.drawable.vtc11,
			R.drawable.vtc14, R.drawable.vtc16, R.drawable.vtchd1, R.drawable.vtchd2,
			R.drawable.hctv, R.drawable.bloomberg, R.drawable.nasa, R.drawable.mtv,	R.drawable.mtvl };

	/**
	 * Large cover-flow images, with 37 entries in the same order as mThumbIds.
	 */
	Integer[] mImageIds ={
			R.drawable.b_itv, R.drawable.b_yantv, R.drawable.b_yeah1, R.drawable.b_sctv1,
			R.drawable.b_sctv3, R.drawable.b_sctv5, R.drawable.b_sctv6, R.drawable.b_sctv7,
			R.drawable.b_sctv8, R.drawable.b_sctv9, R.drawable.b_sctv10, R.drawable.b_sctv11,
			R.drawable.b_sctv12, R.drawable.b_sctv13, R.drawable.b_sctv14, R.drawable.b_sctv15,
			R.drawable.b_sctv16, R.drawable.b_sctv17, R.drawable.b_sctv18, R.drawable.b_vtc1,
			R.drawable.b_vtc2, R.drawable.b_vtc3, R.drawable.b_vbc, R.drawable.b_todaytv,
			R.drawable.b_vtc8, R.drawable.b_vtc9, R.drawable.b_vtc10, R.drawable.b_vtc11,
			R.drawable.b_vtc14, R.drawable.b_vtc16, R.drawable.b_vtchd1, R.drawable.b_vtchd2,
			R.drawable.b_hctv, R.drawable.b_bloomberg, R.drawable.b_nasa, R.drawable.b_mtv,	R.drawable.b_mtvl };



	//List view- select video
	public class MyAdapter extends BaseAdapter 
	{	
		private Context mContext;

		public MyAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {

			return  mThumbIds.length;
		}

		@Override
		public Object getItem(int position) {

			return  mThumbIds[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}//position : vị trí của phần tử trong listview

		/**
		 * Reuses convertView when the list hands one back, inflating list_fm only for new rows.
		 * The bitmap is decoded from resources again on every call.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) 
		{//kiểm tra nếu converview bằng null->kj chuyển
			View v = convertView;
			if (v == null) 
			{
				v = getLayoutInflater().inflate(R.layout.list_fm, parent, false);
			} 

			Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), mThumbIds[position]);

			// Uppercases the entry name so it can be matched against the keys below, e.g. "sctv15"
			// becomes "SCTV15" and gets the sports description.
			String txt = getResources().getResourceEntryName(mThumbIds[position]).toUpperCase();
			String detail="";
			// Comparisons use exact equals, so their order does not matter; a name with no match
			// leaves the description empty.
			if (txt.equals("YANTV")) {
				detail= "Kênh yêu âm nhạc YanTV";
			} else if (txt.equals("YEAH1")) {
				detail= "Kênh giải trí Yeah 1 TV";
			} else if (txt.equals("SCTV17")) {
				detail= "Kênh phim truyện tổng hợp";
			} else if (txt.equals("SCTV1")) {
				detail= "Kênh phim truyện hài";
			} else if (txt.equals("SCTV3")) {
				detail= "Kênh thiếu nhi";
			} else if (txt.equals("SCTV5")) {
				detail= "Kênh mua sắm";
			} else if (txt.equals("SCTV6")) {
				detail= "Kênh sóng nhạc";
			} else if (txt.equals("SCTV7")) {
				detail= "Sàn diễn 360 độ";
			} else if (txt.equals("SCTV8")) {
				detail= "Kênh kinh tế - thị trường";
			} else if (txt.equals("SCTV9")) {
				detail= "Kênh phim truyện Châu Á";
			} else if (txt.equals("SCTV10")) {
				detail= "Kênh Home Shopping";
			} else if (txt.equals("SCTV11")) {
				detail= "Kênh cùng hát trên truyền hình";
			} else if (txt.equals("SCTV12")) {
				detail= "Kênh du lịch & khám phá";
			} else if (txt.equals("SCTV13")) {
				detail= "Kênh phụ nữ & Gia đình";
			} else if (txt.equals("SCTV14")) {
				detail= "Kênh phim Việt";
			} else if (txt.equals("SCTV15")) {
				detail= "Kênh thể thao";
			} else if (txt.equals("SCTV16")) {
				detail= "Kênh phim nước ngoài";
			} else if (txt.equals("SCTV18")) {
				detail= "Kênh thể thao HD";
			} else if (txt.equals("VTC1")) {
				detail= "Kênh giải trí tổng hợp";
			} else if (txt.equals("VTC2")) {
				detail= "Kênh công nghệ thông tin";
			} else if (txt.equals("VTC3")) {
				detail= "Kênh thể thao tổng hợp";
			} else if (txt.equals("VBC")) {
				detail= "Kênh phim truyện đặc sắc";
			} 
			else if (txt.equals("VTC4")) {
				detail= "Kênh giải trí dành cho Teens";
			} else if (txt.equals("VTC6")) {
				detail= "Kênh phim truyện đặc sắc";
			} else if (txt.equals("VTC8")) {
				detail= "Kênh thông tin kinh tế - chứng khoán";
			} else if (txt.equals("VTC9")) {
				detail= "Kênh giải trí Let's Viet";
			} else if (txt.equals("VTC10")) {
				detail= "Kênh văn hóa Việt";
			} else if (txt.equals("VTC11")) {
				detail= "Kênh giải trí thiếu nhi";
			} else if (txt.equals("VTC14")) {
				detail= "Kênh thông tin phòng chống thiên tai";
			} else if (txt.equals("VTC16")) {
				detail= "Kênh nông nghiệp và nông thôn";
			} else if (txt.equals("ITV")) {
				detail= "Kênh giải trí tổng hợp";
			} else if (txt.equals("TODAYTV")) {
				detail= "Kênh Today TV";
			} else if (txt.equals("VTCHD1")) {
				detail= "Kênh giải trí tổng hợp";
			} else if (txt.equals("VTCHD2")) {
				detail= "Kênh phim truyện";
			} else if (txt.equals("HCTV")) {
				detail= "Kênh HCaTV";
			} else if (txt.equals("NASA")) {
				detail= "Kênh NASA HD";
			} else if (txt.equals("BLOOMBERG")) {
				detail= "Kênh tin tức Bloomberg";
			} else if (txt.equals("MTV")) {
				detail= "Kênh âm nhạc quốc tế MTV";
			} else if (txt.equals("MTVL")) {
				detail= "Kênh giải trí MTV Lebanon";
			} 





			ImageView imageView = (ImageView) v.findViewById(R.id.image);
			TextView textView = (TextView) v.findViewById(R.id.title);
			TextView textView1 = (TextView) v.findViewById(R.id.detail);


			imageView.setImageBitmap(bitmap1);
			// The leading space puts a gap between the thumbnail and the uppercased channel name.
			textView.setText(" "+txt); 
			textView1.setText(detail);

			return v;
		}
	}
}
