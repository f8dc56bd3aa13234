/*
 * Main screen of the app: it shows channel logos in a CoverFlow carousel, lets the user narrow the
 * logos to one category, and opens ShowTV with the name of the tapped logo. The field loaiMenu is
 * the shared state. onClickMenu sets it, CoverFlowMenu re-attaches the adapter, and ImageAdapter
 * and the item click listener then read it to pick the same logo array. A SharedPreferences file
 * records whether the app has run before, which decides when the info dialog appears. The options
 * menu clears the cache on a worker thread and checks an XML update feed. It can also download an
 * APK with a progress dialog and pass it to the installer when it is this same package.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every category array, and the full list, is indexed by the same position that the carousel
 * reports. getCount, getView and onItemClick must all pick the array with the same loaiMenu test,
 * or a position could point past the end of the array in use.
 */
public class MainActivity extends Activity {
	
	//khai bao bien dung chung cho ca ung dung	
	SharedPreferences mPrefs;
	/**
	 * Horizontal progress dialog for the APK download, built in onCreateDialog and updated by
	 * DownloadFileAsync. It stays null until the first showDialog(DIALOG_DOWNLOAD_PROGRESS).
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Spinner shown while the cache is cleared; the Handler in onOptionsItemSelected dismisses it
	 * once the worker thread is done.
	 */
	protected ProgressDialog myProgressDialog;
	/**
	 * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	//Khai bao gia tri tuong ung
	private Integer[] mImageIds = {
			R.drawable.b_htv7, R.drawable.b_htv9, R.drawable.b_htv2,
			R.drawable.b_sctv1, R.drawable.b_yantv, R.drawable.b_sctv3,
			R.drawable.b_yeah1, R.drawable.b_sctv5, R.drawable.b_sctv6,
			R.drawable.b_sctv7, R.drawable.b_sctv8, R.drawable.b_sctv9,
			R.drawable.b_sctv10, R.drawable.b_sctv11, R.drawable.b_sctv12,
			R.drawable.b_sctv13, R.drawable.b_sctv14, R.drawable.b_sctv15,
			R.drawable.b_sctv16, R.drawable.b_sctv17, R.drawable.b_sctv18,
			R.drawable.b_vtc1, R.drawable.b_vtc2, R.drawable.b_vtc3,
			R.drawable.b_vbc, R.drawable.b_todaytv, R.drawable.b_vtc8,
			R.drawable.b_vtc9, R.drawable.b_vtc10, R.drawable.b_vtc11,
			R.drawable.b_vtc14, R.drawable.b_vtc16, R.drawable.b_vtv1,
			R.drawable.b_vtv2, R.drawable.b_vtv3, R.drawable.b_vtv4,
			R.drawable.b_vtv1ct, R.drawable.b_vtv2ct, R.drawable.b_vtv6,
			R.drawable.b_vtvdn, R.drawable.b_vlfm, R.drawable.b_fmtrt,
			R.drawable.b_zonefm, R.drawable.b_fmttv, R.drawable.b_vov1,
			R.drawable.b_vov2, R.drawable.b_vov3, R.drawable.b_vov5,
			R.drawable.b_vovgt, R.drawable.b_vovgtsg, R.drawable.b_bloomberg,
			R.drawable.b_sg, R.drawable.b_ls, R.drawable.b_vnbc,
			R.drawable.b_vf, R.drawable.b_gb, R.drawable.b_nasa,
			R.drawable.b_mtv, R.drawable.b_mtvl, R.drawable.b_itv,
			R.drawable.b_hctv, R.drawable.b_vtchd1, R.drawable.b_vtchd2,
			R.drawable.b_vl1, R.drawable.b_vl2, R.drawable.b_dn1,
			R.drawable.b_dn2, R.drawable.b_ttxvn, R.drawable.b_brt,
			R.drawable.b_trt, R.drawable.b_vptv, R.drawable.b_ttv,
			R.drawable.b_ptv, R.drawable.b_tntv, R.drawable.b_hn1,
			R.drawable.b_hn2, R.drawable.b_vovtv, R.drawable.b_qtv1,
			R.drawable.b_qtv3 };
	
	/**
	 * Logos used when loaiMenu is "GT". As with every array here, a logo's drawable resource name
	 * is the string that onItemClick sends to ShowTV, so a new entry's resource name is the key
	 * that screen receives.
	 */
	private Integer[] mImageIdsGT = {
			R.drawable.b_htv7,R.drawable.b_htv9,R.drawable.b_htv2,
			R.drawable.b_sctv1,R.drawable.b_sctv7,R.drawable.b_todaytv,
			R.drawable.b_vtc9,R.drawable.b_vtv3,R.drawable.b_vtvdn,
			R.drawable.b_vtv1ct,R.drawable.b_vtv2ct,R.drawable.b_sg,
			R.drawable.b_ls,R.drawable.b_vnbc,R.drawable.b_vf,
			R.drawable.b_gb,R.drawable.b_vtchd1,R.drawable.b_vl1,
			R.drawable.b_vl2,R.drawable.b_dn1,R.drawable.b_dn2,
			R.drawable.b_ttxvn,R.drawable.b_brt,R.drawable.b_trt,
			R.drawable.b_vptv,R.drawable.b_ttv,R.drawable.b_ptv,
			R.drawable.b_tntv,R.drawable.b_hn1,R.drawable.b_hn2,
			R.drawable.b_vovtv,R.drawable.b_qtv1,R.drawable.b_qtv3,
			};
	
	/**
	 * Used when loaiMenu is "TT". It has three entries, so the selection of 1 in CoverFlowMenu
	 * lands on the middle logo.
	 */
	private Integer[] mImageIdsTT = {
			R.drawable.b_sctv15, R.drawable.b_sctv18, R.drawable.b_vtc3 };
	
	/**
	 * Used when loaiMenu is "TN"; CoverFlowMenu again selects index 1 of these three.
	 */
	private Integer[] mImageIdsTN = {
			R.drawable.b_sctv3, R.drawable.b_vtc11, R.drawable.b_vtv6 };
	
	/**
	 * Used when loaiMenu is "TTN"; CoverFlowMenu has no case for it and falls to its default
	 * selection of 5, the sixth of these ten.
	 */
	private Integer[] mImageIdsTTN = {
			R.drawable.b_sctv8, R.drawable.b_vtc1, R.drawable.b_vtc2,
			R.drawable.b_vtc8, R.drawable.b_vtc14, R.drawable.b_vtc16,
			R.drawable.b_vtv1, R.drawable.b_vtv4, R.drawable.b_bloomberg,
			R.drawable.b_mtvl };
	
	/**
	 * Used when loaiMenu is "PA"; CoverFlowMenu selects index 2 of these seven.
	 */
	private Integer[] mImageIdsPA = {
			R.drawable.b_sctv9,R.drawable.b_sctv14, R.drawable.b_sctv16,
			R.drawable.b_sctv17, R.drawable.b_hctv,R.drawable.b_vtchd2,
			R.drawable.b_vbc };
	
	/**
	 * Used when loaiMenu is "MS"; with only two entries, CoverFlowMenu selects index 0.
	 */
	private Integer[] mImageIdsMS = {
			R.drawable.b_sctv5,R.drawable.b_sctv10 };
	
	/**
	 * Used when loaiMenu is "KP"; CoverFlowMenu selects index 2 of these five.
	 */
	private Integer[] mImageIdsKP = {
			R.drawable.b_sctv12,R.drawable.b_sctv13, R.drawable.b_vtc10,
			R.drawable.b_vtv2,R.drawable.b_nasa };
	
	/**
	 * Used when loaiMenu is "AN"; CoverFlowMenu selects index 2 of these six.
	 */
	private Integer[] mImageIdsAN = {
			R.drawable.b_yantv,R.drawable.b_yeah1, R.drawable.b_sctv6,
			R.drawable.b_sctv11, R.drawable.b_mtv, R.drawable.b_itv };
	
	/**
	 * Used when loaiMenu is "FM"; CoverFlowMenu selects index 5 of these eleven.
	 */
	private Integer[] mImageIdsFM = {
			R.drawable.b_vlfm,R.drawable.b_fmdn, R.drawable.b_fmtrt,
			R.drawable.b_zonefm, R.drawable.b_fmttv,R.drawable.b_vov1,
			R.drawable.b_vov2, R.drawable.b_vov3, R.drawable.b_vov5,
			R.drawable.b_vovgt, R.drawable.b_vovgtsg };

	
	
	//Khai bao 1 so bien
	String linkUpdate = "";
	/**
	 * Category code. It starts empty, which, like "TC", falls to the else branches and selects the
	 * full mImageIds list. Only onClickMenu changes it.
	 */
	String loaiMenu = "";
	
	/**
	 * Loads preferences first, because the first-run test, the version test and setRunned all read
	 * mPrefs. It then decides on the info dialog, applies the ad layout and sets up the carousel
	 * with its click handler.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setTitleFromActivityLabel(R.id.title_text, "Viet Mobi TV");
        // This must run before getFirstRun, getVersionCode or setRunned, since they all use
        // mPrefs, which is assigned only here.
        firstRunPreferences();
		
		//Kiem tra app truoc
		checkApp();
        
		//Khi lan dau tien dung app vhien HTBL 1 lan
		if (getFirstRun()){			
	       	 // The run is recorded before the dialog is shown, so the dialog appears only once
	       	 // even if the user leaves without pressing the close button.
	       	 setRunned();
	         final Dialog dialog = new Dialog(MainActivity.this);
	         dialog.setContentView(R.layout.news);
	         dialog.setTitle("Thông tin ứng dụng:");
	         // The dialog shows a bundled HTML asset with JavaScript on; the null check lets the
	         // news layout omit the web view.
	         WebView tv = (WebView)dialog.findViewById(R.id.web_view);
	         if(tv != null){
 		        tv.getSettings().setJavaScriptEnabled(true);
 		        tv.loadUrl("file:///android_asset/www/news.html");
 	         }
	         dialog.show();
	         Button b_off = (Button) dialog.findViewById(R.id.off_button);
	         b_off.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
							dialog.dismiss();			
					}
	         });
	            
		 }else{		
			// Stored versions listed here get the info dialog once more. For example, if "3.1" is
			// stored and the installed versionName is "3.2", the dialog shows and setRunned stores
			// "3.2", so the next launch no longer matches. An empty stored value, which is the
			// default, never matches.
			if (getVersionCode().equals("3.0") || getVersionCode().equals("3.1")||
					getVersionCode().equals("3.1.1")|| getVersionCode().equals("3.1.2")|| getVersionCode().equals("3.1.3") ) {
		         setRunned();
		         final Dialog dialog = new Dialog(MainActivity.this);
		         dialog.setContentView(R.layout.news);
		         dialog.setTitle("Thông tin ứng dụng:");
		         WebView tv = (WebView)dialog.findViewById(R.id.web_view);
		         if(tv != null){
	 		        tv.getSettings().setJavaScriptEnabled(true);
	 		        tv.loadUrl("file:///android_asset/www/news.html");
	 	         }
		         dialog.show();
		         Button b_off = (Button) dialog.findViewById(R.id.off_button);
		         b_off.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
								dialog.dismiss();			
						}
		         });
			}
		}
		 
		//Kiem tra ve quang cao khi xoay man hinh
		InitializeUI();
		
		//Nhay random
		int rand = new Random().nextInt(70);
		
		CoverFlow coverFlow = (CoverFlow) findViewById(R.id.coverflow);
		coverFlow.setAdapter(new ImageAdapter(this));
		ImageAdapter coverImageAdapter = new ImageAdapter(this);
		coverFlow.setAdapter(coverImageAdapter);
		coverFlow.setSpacing(-20);
		// nextInt(70) gives 0 to 69. loaiMenu is still empty at this point, so the 79-entry
		// mImageIds list is in use and any of these positions is valid.
		coverFlow.setSelection(rand, true);
		coverFlow.setAnimationDuration(1000);
		coverFlow.setOnItemClickListener(new OnItemClickListener(){
			// position indexes the same array that getView used to draw the tapped logo, chosen by
			// the same loaiMenu tests.
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String txt1;
				if (loaiMenu.equals("TTN")){
					// getResourceEntryName returns the bare resource name. For example, position 7
					// in the "GT" list gives "b_vtv3", which is what ShowTV receives.
					txt1 = getResources().getResourceEntryName(mImageIdsTTN[position]);
				}else if (loaiMenu.equals("TT")){	
					txt1 = getResources().getResourceEntryName(mImageIdsTT[position]);
				}else if (loaiMenu.equals("GT")){
					txt1 = getResources().getResourceEntryName(mImageIdsGT[position]);
				}else if (loaiMenu.equals("TN")){	
					txt1 = getResources().getResourceEntryName(mImageIdsTN[position]);
				}else if (loaiMenu.equals("PA")){
					txt1 = getResources().getResourceEntryName(mImageIdsPA[position]);
				}else if (loaiMenu.equals("AN")){	
					txt1 = getResources().getResourceEntryName(mImageIdsAN[position]);	
				}else if (loaiMenu.equals("KP")){
					txt1 = getResources().getResourceEntryName(mImageIdsKP[position]);
				}else if (loaiMenu.equals("MS")){
					txt1 = getResources().getResourceEntryName(mImageIdsMS[position]);		
				}else if (loaiMenu.equals("FM")){	
					txt1 = getResources().getResourceEntryName(mImageIdsFM[position]);	
				}else{
					txt1 = getResources().getResourceEntryName(mImageIds[position]);
				}
		    	Bundle sendBundle = new Bundle();
				// ShowTV receives the resource name under the key "value".
				sendBundle.putString("value",txt1);	
				Intent i = new Intent(MainActivity.this, ShowTV.class);
				i.putExtras(sendBundle);
				startActivity(i);
			}
		});
	}
	
	
	/**
	 * When the activity handles a configuration change itself instead of being recreated, this
	 * reapplies the ad layout for the new screen shape.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
     	InitializeUI();
    }
	
	
	/**
	 * Classifies the display by comparing its width and height: 1 when width is less than height,
	 * 2 when width is greater, 3 when they are equal. It then shows or hides the ad container and
	 * loads an ad where one is shown.
	 */
	public void InitializeUI(){
		Display getOrient = getWindowManager().getDefaultDisplay();
        // Declare the variable to store orientation
        Integer orientation = 0;
         
        // if it is a square
        if (getOrient.getWidth() == getOrient.getHeight()) { 
            orientation = 3;
        } else {
            // if width of the device is less than its height
             if (getOrient.getWidth() < getOrient.getHeight()) {              
                orientation = 1; 
            } else {
                orientation = 2;
            }
        }
        // Width less than height: the ad row is made visible and a fresh ad request is loaded.
        if (orientation.toString().equals("1")){
        	LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.layoutad);
        	rlayout1.setVisibility(View.VISIBLE);
        	AdView adview = (AdView)findViewById(R.id.ad);
        	AdRequest re = new AdRequest();
        	adview.loadAd(re);
        }else if (orientation.toString().equals("2")){
        	// Width greater than height on API 11 and up loads an ad but leaves the container's
        	// visibility as it was; below API 11 the container is hidden and no ad is requested.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            	AdView adview = (AdView)findViewById(R.id.ad);
            	AdRequest re = new AdRequest();
            	adview.loadAd(re);
        	}else{
            	LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.layoutad);
            	rlayout1.setVisibility(View.GONE);
        	}
        }else{
        	// Square displays are treated like the width-less-than-height case.
        	LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.layoutad);
        	rlayout1.setVisibility(View.VISIBLE);
        	AdView adview = (AdView)findViewById(R.id.ad);
        	AdRequest re = new AdRequest();
        	adview.loadAd(re);
        }	
	}
	
	/**
	 * Sets the given text on the view with the given id, and does nothing if that view is absent
	 * from the layout.
	 */
	public void setTitleFromActivityLabel (int textViewId, String nama) {
	    TextView tv = (TextView) findViewById(textViewId);
	    if (tv != null) tv.setText(nama);
	}
	
	/**
	 * Asks the PackageManager whether an activity with this exact package and class name can be
	 * resolved. If it can, a dialog offers to uninstall that package. If nothing resolves, no
	 * dialog is shown.
	 */
	public void checkApp(){
		Intent intent = new Intent();
        intent.setClassName("com.melnoria.mobitv", "com.melnoria.mobitv.MainAvtivity");
        PackageManager packageManager = getPackageManager();
        // The list is empty when the named package is not installed or has no such activity, so
        // the size test is the only presence check.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);      
        if (list.size() > 0) {
        	AlertDialog alertDialog_update = new AlertDialog.Builder(this).create();
        	alertDialog_update.setTitle("Thông Báo:");
        	alertDialog_update.setMessage("Thiết bị của bạn chưa tháo bỏ phiên bản cũ ứng dụng này của chúng tôi. Bạn không thể sử dụng ứng dụng này nếu phiên bản củ chưa được loại bỏ khỏi máy. Xin vui lòng nhấn nút 'Loại Bỏ' để tránh trùng lập!");
        	alertDialog_update.setButton("Loại Bỏ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) { 
                	// ACTION_DELETE with a "package:" URI opens the system uninstall screen for
                	// that package; the user still has to confirm there.
                	Uri uri = Uri.fromParts("package", "com.melnoria.mobitv", null);		
                	Intent deleteIntent = new Intent(Intent.ACTION_DELETE, uri);
                	startActivity(deleteIntent);   
                } 
            });
        	alertDialog_update.setIcon(R.drawable.icon);
        	alertDialog_update.show();      
        }
	}
	
	/**
	 * Called after loaiMenu changes. Setting a new adapter makes the carousel ask getCount and
	 * getView again, so it redraws with the newly chosen array. It then moves the selection to an
	 * index that is within that array.
	 */
	public void CoverFlowMenu(){
		final CoverFlow coverFlow;
		coverFlow = (CoverFlow) findViewById(R.id.coverflow);
		coverFlow.setAdapter(new ImageAdapter(this));
		ImageAdapter coverImageAdapter = new ImageAdapter(this);
		coverFlow.setAdapter(coverImageAdapter);
		coverFlow.setSpacing(-20);
		coverFlow.setAnimationDuration(1000);
		// Each selection index is below its array's length: "TT" and "TN" have 3 entries, "MS" has
		// 2, and "FM" has 11. The default of 5 covers "TTN", "GT", "TC" and the empty code, whose
		// arrays all have more than five entries.
		if (loaiMenu.equals("TT")){
			coverFlow.setSelection(1, true);
		}else if (loaiMenu.equals("TN")){
			coverFlow.setSelection(1, true);
		}else if (loaiMenu.equals("PA")){
			coverFlow.setSelection(2, true);
		}else if (loaiMenu.equals("KP")){
			coverFlow.setSelection(2, true);
		}else if (loaiMenu.equals("AN")){
			coverFlow.setSelection(2, true);
		}else if (loaiMenu.equals("MS")){
			coverFlow.setSelection(0, true);
		}else if (loaiMenu.equals("FM")){
			coverFlow.setSelection(5, true);
		}else{
			coverFlow.setSelection(5, true);
		}
	}
	
	
	
	
	/**
	 * Supplies one logo image per position of the array chosen by loaiMenu. It reads the enclosing
	 * activity's fields, so it always reflects the current category.
	 */
	public class ImageAdapter extends BaseAdapter {
        
        int mGalleryItemBackground;
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * The count must match the array that getView indexes. A mismatch would make getView read
         * past the end of a shorter array.
         */
        public int getCount() {
        	if (loaiMenu.equals("TTN")){
        		return mImageIdsTTN.length; 
        	}else if (loaiMenu.equals("TT")){
        		return mImageIdsTT.length;
        	}else if (loaiMenu.equals("GT")){
        		return mImageIdsGT.length;
        	}else if (loaiMenu.equals("TN")){
        		return mImageIdsTN.length;
        	}else if (loaiMenu.equals("PA")){
        		return mImageIdsPA.length;
        	}else if (loaiMenu.equals("AN")){
        		return mImageIdsAN.length;
        	}else if (loaiMenu.equals("KP")){
        		return mImageIdsKP.length;
        	}else if (loaiMenu.equals("MS")){
        		return mImageIdsMS.length;
        	}else if (loaiMenu.equals("FM")){
        		return mImageIdsFM.length;
        	}else{
        		return mImageIds.length;
        	}		
        }

        /**
         * The position itself serves as the item and as its id; click handling only uses the
         * position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new ImageView is built on every call and convertView is never reused. The resource is
         * chosen by the same loaiMenu branches as getCount.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView i = new ImageView(mContext);
            
            if (loaiMenu.equals("TTN")){
        		i.setImageResource(mImageIdsTTN[position]);
        	}else if (loaiMenu.equals("TT")){
        		i.setImageResource(mImageIdsTT[position]);
        	}else if (loaiMenu.equals("GT")){
        		i.setImageResource(mImageIdsGT[position]);
        	}else if (loaiMenu.equals("TN")){
        		i.setImageResource(mImageIdsTN[position]);
        	}else if (loaiMenu.equals("PA")){
        		i.setImageResource(mImageIdsPA[position]);
        	}else if (loaiMenu.equals("AN")){
        		i.setImageResource(mImageIdsAN[position]);
        	}else if (loaiMenu.equals("KP")){
        		i.setImageResource(mImageIdsKP[position]);
        	}else if (loaiMenu.equals("MS")){
        		i.setImageResource(mImageIdsMS[position]);
        	}else if (loaiMenu.equals("FM")){
        		i.setImageResource(mImageIdsFM[position]);
        	}else{
        		 i.setImageResource(mImageIds[position]);
        	}		
            // Every logo is laid out as a fixed 130 by 130 cell and scaled to fit inside it
            // without cropping.
            i.setLayoutParams(new Gallery.LayoutParams(130, 130));
            i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((BitmapDrawable) i.getDrawable()).setAntiAlias(true);
            return i;
        }
        
        /**
         * Halves the scale for each step away from the centre: offset 0 gives 1.0, offset 1 gives
         * 0.5, offset 2 gives 0.25, so the result is always positive.
         */
        public float getScale(boolean focused, int offset) {
                    return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
           }   
    }
	
	/**
	 * Opens the app's website in whatever app handles ACTION_VIEW for an http URI.
	 */
	public void onClickHome(View v) {
		String url = "http://tv.vendor.example";
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent);
	}
	
	/**
	 * Shows an about dialog. Its first button only closes it, and its second opens the Help
	 * activity.
	 */
	public void onClickAbout (View v) {
    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    	alertDialog.setTitle("Thông tin ứng dụng");
    	alertDialog.setMessage("Viet Mobi TV là ứng dụng cho phép người dùng điện thoại và máy tính bản Android 2.2 trở lên cài sẵn Adobe Flash có thể xem trên 80 kênh truyền hình và FM miễn phí trên mạng Wifi và 3G.                                    -Develop by: Nguyen Van A                      -Email: support@vendor.example                      -Phone: 0900000000");
    	alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
                return;
            } 
        });
    	alertDialog.setButton2("Hỗ Trợ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	Intent intent = new Intent(MainActivity.this, Help.class);
        		startActivity(intent);	
            } 
        });
    	alertDialog.setIcon(R.drawable.icon);
    	alertDialog.show();
	}	
	
	/**
	 * Maps the chosen category label to a loaiMenu code and redraws the carousel through
	 * CoverFlowMenu.
	 */
	public void onClickMenu(View v) {
		 final CharSequence[] items = {
	                 "Tất Cả","Tin Tức", "Thể Thao","Giải Trí","Thiếu Nhi","Phim Ảnh","Âm Nhạc","Khám Phá","Mua Sắm","FM Radio"};
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);	       
	        builder.setTitle("Chọn Loại Kênh:");
	        builder.setItems(items, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int item) {
	                // Matching is done on the label text, so a label renamed in items must be
	                // renamed here too. A label with no match leaves loaiMenu unchanged and does
	                // not redraw.
	                if (items[item].equals("Tin Tức")){
	                	loaiMenu = "TTN";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Thể Thao")){
	                	loaiMenu = "TT";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Giải Trí")){
	                	loaiMenu = "GT";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Thiếu Nhi")){
	                	loaiMenu = "TN";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Phim Ảnh")){
	                	loaiMenu = "PA";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Âm Nhạc")){
	                	loaiMenu = "AN";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Khám Phá")){
	                	loaiMenu = "KP";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Mua Sắm")){
	                	loaiMenu = "MS";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("FM Radio")){
	                	loaiMenu = "FM";
	                	MainActivity.this.CoverFlowMenu();
	                }else if (items[item].equals("Tất Cả")){
	                	// "TC" has no branch of its own anywhere, so it reaches the else cases and
	                	// restores the full list.
	                	loaiMenu = "TC";
	                	MainActivity.this.CoverFlowMenu();
	                }
	                  
	            }
	            
	        });
	        AlertDialog alert = builder.create();
	        alert.show();	        
	}
	
	
	/**************************************Onclick Tab****************************************/
	
	public void onClickTab1(View v) {
		// Each tab handler takes a View, as click handlers do, and starts one channel-list
		// activity without extras.
		Intent intent = new Intent(MainActivity.this, Chanel_NoPay.class);
		startActivity(intent);
	}
	
	public void onClickTab2(View v) {
		Intent intent = new Intent(MainActivity.this, Chanel_PayTV.class);
		startActivity(intent);
	}
	
	public void onClickTab3(View v) {
		Intent intent = new Intent(MainActivity.this, Chanel_FM.class);
		startActivity(intent);
	}
	
	
	public void onClickTab4(View v) {
		Intent intent = new Intent(MainActivity.this, Chanel_ReviewTV.class);
		startActivity(intent);
	}
	
	/**
	 * Inflates the options menu from R.layout.menu_home; returning true makes the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);	
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.layout.menu_home, menu);		
		return true;
	}
	
	/**
	 * Handled items return true. Unknown ids return false, so any other handling still gets a
	 * chance.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.button_m_home: {
			String url = "http://tv.vendor.example";
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			startActivity(intent);
			return true;
		}
			
		case R.id.button_m_help:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    	alertDialog.setTitle("Khi ứng dụng gặp lỗi!");
	    	alertDialog.setMessage("Nếu ứng dụng gặp lỗi khi sử dụng. Xin vui lòng email về địa chỉ support@vendor.example hoặc gọi điện đến số 0900000000.");
	    	alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) { 
	                return;
	            } 
	        });
	    	alertDialog.setButton2("Hỗ Trợ", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	Intent intent = new Intent(MainActivity.this, Help.class);
	        		startActivity(intent);	
		} 
	        });
	    	alertDialog.setIcon(R.drawable.icon);
	    	alertDialog.show();
			return true;

		case R.id.button_m_cash:
			// The dialog is indeterminate, so it only signals that work is under way until the
			// worker thread's message arrives.
			myProgressDialog = ProgressDialog.show(this,"Vui lòng chờ !", "Đang xóa cache ...",true);
			//Tao luong multi thread
		 	final Handler handler = new Handler(){
				// The Handler is created here on the UI thread, so handleMessage runs there and
				// can dismiss the dialog.
				@Override
				public void handleMessage(Message msg) {
					//Loai bo cua so tien trinh
					myProgressDialog.dismiss();
					}
				};	
				new Thread() {
				@Override
				public void run() {
					try {
						File dir = getCacheDir();
						if(dir!= null && dir.isDirectory()){
							try{
								File[] children = dir.listFiles();
								if(children.length > 0){
									for(int i = 0; i<children.length; i++ ){									
										// listFiles returns null for a plain file, which is how
										// files are told apart from directories here.
										File[] temp = children[i].listFiles();
										// a plain file directly in the cache dir is deleted itself
										if(temp == null){
											children[i].delete();
											continue;
										}
										// For a directory, only its direct entries are deleted.
										// The directory itself stays, and a non-empty
										// subdirectory's delete returns false and leaves it in
										// place.
										for(int x = 0; x<temp.length; x++){
											temp[x].delete();																	
										}								
									}  								
								} 
							 }catch(Exception e){
								// A failure while deleting stops the loop, but the thread still
								// goes on to sleep and to signal the handler.
								Log.e("Cache","Đã có lỗi trong việc lau dọn cache!");
							 }							
						}  							 							
						// The sleep keeps the dialog on screen for at least two seconds after
						// deletion finishes.
						Thread.sleep(2000); 
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This sits outside the try, so the dialog is dismissed even when deletion or
					// the sleep throws.
					handler.sendEmptyMessage(0);
				}
			}.start();
			
			return true;		
			
		case R.id.button_m_update:
			// When isOnline reports no connection, only an error dialog is shown and no network
			// thread is started.
			if (!isOnline()){
				AlertDialog alertDialog_update = new AlertDialog.Builder(this).create();
				alertDialog_update.setTitle("Không thể kết nối mạng!");
				alertDialog_update.setMessage("Ứng dụng không thể kết nối mạng. Vui lòng xem lại kết nối 3G/ Wifi của bạn!");
				alertDialog_update.setButton("Trở lại", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) { 
		                return;
		            } 
		        });
				alertDialog_update.setIcon(R.drawable.icon);
		    	alertDialog_update.show();		
			}else{
				// the feed is read on a thread of its own, and its answer is shown on the UI thread
				new Thread() {
				@Override
				public void run() {
				try {	
   					// The feed address comes from the string resource reviewupdate.
   					String droidFeed = getString(R.string.reviewupdate);    								
   					URL url = new URL(droidFeed);
   				
   					URLConnection connection = url.openConnection();    				
   					HttpURLConnection httpConnection = (HttpURLConnection)connection;    				
   					int responseCode = httpConnection.getResponseCode();    				
   					// Any status other than 200 ends the check silently, and no dialog appears.
   					if (responseCode == HttpURLConnection.HTTP_OK) {  
       					InputStream in = httpConnection.getInputStream();  
   						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
   						// do not expand entities declared in the downloaded feed
   						dbf.setExpandEntityReferences(false);
   						DocumentBuilder db = dbf.newDocumentBuilder();
   						// Parsing runs on the worker thread, while all dialog work is posted to
   						// the UI thread, since dialogs may only be built there.
   						final Document dom = db.parse(in);    
   						runOnUiThread(new Runnable() {
   						public void run() {
						Element docEle = dom.getDocumentElement();						
	    				// Each entry holds the latest version, its download link and the update type.
   						NodeList nl = docEle.getElementsByTagName("entry");
   						if (nl != null && nl.getLength() > 0) {    
   							for (int i = 0; i < nl.getLength(); i++) {    
   				                Element entry = (Element)nl.item(i);						
								// Only the first ver, link and title child of each entry is read.
								Element ver = (Element)entry.getElementsByTagName("ver").item(0);
								Element link = (Element)entry.getElementsByTagName("link").item(0); 
								Element loai = (Element)entry.getElementsByTagName("title").item(0);
        					
								// an entry that lacks one of these is skipped
								if (ver == null || link == null || loai == null) continue;
								String qver = ver.getTextContent();
								String qloai = loai.getTextContent();
								// linkUpdate is overwritten for each complete entry, so the last
								// one in the feed supplies the URL that ClickUpdate later
								// downloads.
								linkUpdate = link.getAttribute("href");
								String ver_name = null;
								try {
									PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
									ver_name = packageInfo.versionName;
								} catch (NameNotFoundException e){
									e.printStackTrace();
								}
								
   								// This is an exact string comparison. An installed "3.1" against a
   								// feed "3.1.0" counts as different, so an update is offered. Each
   								// entry shows its own dialog.
   								if (ver_name.equals(qver)) {   							
   									AlertDialog alertDialog_update = new AlertDialog.Builder(MainActivity.this).create();
   									alertDialog_update.setTitle("Nâng cấp ứng dụng!");
   									alertDialog_update.setMessage("Bạn đang sử dụng phiên bản mới nhất của ứng dụng Viet Mobi TV.");
   									alertDialog_update.setButton("Trở lại", new DialogInterface.OnClickListener() {
   										public void onClick(DialogInterface dialog, int which) { 
   											return;
   										} 
   									});
   									alertDialog_update.setIcon(R.drawable.icon);
   									alertDialog_update.show();	
   								} else {  
   									// Type "1" offers the choice in ClickUpdate between a direct
   									// download and the store. Any other type goes straight to the
   									// store page.
   									if (qloai.equals("1")){
   										AlertDialog alertDialog_update = new AlertDialog.Builder(MainActivity.this).create();
   										alertDialog_update.setTitle("Nâng cấp ứng dụng!");
   										alertDialog_update.setMessage("Đã có phiên bản nâng cấp mới: " + qver +". Hãy nhấn nút 'Nâng Cấp' để tải về phiên bản mới này. Lưu ý trước khi tải ứng dụng về, bạn cần bật tính năng 'Unknown Sources' lên bằng cách vào vào Menu/ Settings/ Applications và click chọn vào 'Unknown Sources'.");
   										alertDialog_update.setButton("Trở lại", new DialogInterface.OnClickListener() {
   											public void onClick(DialogInterface dialog, int which) { 
   												return;
   												} 
   											});
   										alertDialog_update.setButton2("Nâng Cấp", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {	
   												// ClickUpdate reads linkUpdate when its button is
   												// pressed, not when this dialog was built.
   												MainActivity.this.ClickUpdate();	
   												} 
		            						});
   										
										alertDialog_update.setIcon(R.drawable.icon);
   										alertDialog_update.show();	
   									}else{
   										AlertDialog alertDialog_update = new AlertDialog.Builder(MainActivity.this).create();
   										alertDialog_update.setTitle("Nâng cấp ứng dụng!");
   										alertDialog_update.setMessage("Đã có phiên bản nâng cấp mới: " + qver +". Hãy nhấn nút 'Nâng Cấp' để tải về phiên bản mới này.");
   										alertDialog_update.setButton("Trở lại", new DialogInterface.OnClickListener() {
   											public void onClick(DialogInterface dialog, int which) { 
   												return;
   												} 
   											});
   										alertDialog_update.setButton2("Nâng Cấp", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
   												// Opens this package's details page in the store app
   												// through a market URI.
   												String url = "market://details?id=com.melnoria.vietmobitv";
   												Uri uri = Uri.parse(url);
   												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
   												startActivity(intent);	
   												} 
		            						});
   										
										alertDialog_update.setIcon(R.drawable.icon);
   										alertDialog_update.show();	
   									}   								
   								}
   							}
   						}
   						}
   						});
   					} 
				} catch (MalformedURLException e) {
   					e.printStackTrace();
   				} catch (IOException e) {
   					e.printStackTrace();
   				} catch (ParserConfigurationException e) {
   					e.printStackTrace();
   				} catch (SAXException e) {
   					e.printStackTrace();
   				} 
				}
				}.start();
			}
			// This returns at once; the update dialogs appear later, when the worker thread posts
			// its result.
			return true;
			
		// Exit only happens after confirmation: the positive button calls finish and the negative
		// one just closes the dialog.
		case R.id.button_m_exit:
			 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				            finish();
				            break;

				        case DialogInterface.BUTTON_NEGATIVE:
				        	break;				           
				        }
				    }
				};
		
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Bạn có chắc muốn thoát khỏi ứng dụng ?").setPositiveButton("Có", dialogClickListener)
				    .setNegativeButton("Không", dialogClickListener).show();			
				return true;
				
		default:
			return false;
		}
	}
	
	/**
	 * super is not called, so Back never closes the screen by itself; only the positive button of
	 * the confirmation does.
	 */
	@Override
	public void onBackPressed() {
		 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			            finish();
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			        	break;			           
			        }
			    }
			};
	
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Bạn có chắc muốn thoát khỏi ứng dụng ?").setPositiveButton("Có", dialogClickListener)
			    .setNegativeButton("Không", dialogClickListener).show();			
		return ;			
	}
	
	/**
	 * Offers two update paths. The positive button downloads the APK from linkUpdate in
	 * DownloadFileAsync, and the negative button opens the store page for this package.
	 */
	public void ClickUpdate(){
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        
		        case DialogInterface.BUTTON_POSITIVE:
		        	// The download URL is whatever the last complete feed entry set; if no feed
		        	// was read, it is still the initial value of linkUpdate.
		        	new DownloadFileAsync().execute(linkUpdate); 
		        	break;
		        
		        case DialogInterface.BUTTON_NEGATIVE:
		        	String url = "market://details?id=com.melnoria.vietmobitv";
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
		            break;			           
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("Hãy nhấn vào nút 'OTA UPDATE' để tiến hành nâng cấp tự động ứng dụng. Tuy nhiên nếu thiết bị hỗ trợ của bạn có kho ứng dụng Android Market thì chúng tôi khuyên nên nâng cấp qua kho ứng dụng này.").setPositiveButton("OTA UPDATE", dialogClickListener)
   			.setNegativeButton("ANDROID MARKET", dialogClickListener).show();
	}
	
	
	/***************Kiem tra app dang online hay khong******************/
	
	 public boolean isOnline() {	    
	        // Reports whether the active network is connected or connecting.
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
	        boolean isConnected = false;
	        try{
	        	// getActiveNetworkInfo returns null when there is no active network. The resulting
	        	// exception is caught and leaves the result false.
	        	isConnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();
	        }catch (Exception e) {
			}
	        return isConnected;
	 }
	 
	 /*****************Phan tai file*******************/
	 class DownloadFileAsync extends AsyncTask<String, String, String> {
		     
		    /**
		     * Showing the dialog here makes onCreateDialog assign mProgressDialog before any
		     * onProgressUpdate call can use it.
		     */
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    showDialog(DIALOG_DOWNLOAD_PROGRESS); 
		    }
		 
		    @Override
		    protected String doInBackground(String... aurl) {
		        int count;
		 
		        try {
		 
		            URL url = new URL(aurl[0]);
		            URLConnection conexion = url.openConnection();
		            conexion.setDoOutput(false);
		            conexion.connect();
		 
		            // getContentLength is -1 when the server sends no length; progress is then not
		            // reported, though the copy still runs.
		            int lenghtOfFile = conexion.getContentLength();
		            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
		           
		            // The download folder is created before the output stream is opened, because
		            // FileOutputStream fails if the parent folder is missing.
		            File DDirectory = new File(Environment.getExternalStorageDirectory() + "/download");
		            DDirectory.mkdirs();
		            String PATH = Environment.getExternalStorageDirectory() + "/download/";
		            File file = new File(PATH);
		            file.mkdirs();
		            File outputFile = new File(file, "viet_mobi_tv.apk");
		            // An existing file with the same name is overwritten.
		            FileOutputStream fos = new FileOutputStream(outputFile);
		 
		            InputStream is = conexion.getInputStream();
		 
		            byte[] data = new byte[1024];
		            long total = 0;
		 
		            while ((count = is.read(data)) != -1) {
		                total += count;
		                // Percent is computed in long arithmetic before the int cast. For example,
		                // 512 of 2048 bytes gives 51200 / 2048 = 25.
		                if (lenghtOfFile > 0) publishProgress(""+(int)((total*100)/lenghtOfFile));
		                fos.write(data, 0, count);
		            }
		 
		            fos.flush();
		            fos.close();
		            is.close();
		 
		        } catch (Exception e) {
		        	
		        }	 
		        // Errors during the copy are caught and discarded, and onPostExecute still runs;
		        // its package check then decides what happens to the file.
		        return null;
		    }
		 
		    protected void onProgressUpdate(String... progress) {
		         Log.d("ANDRO_ASYNC",progress[0]);
		         // This runs on the UI thread and sets the bar to the percent string published by
		         // doInBackground.
		         mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		    }
		 
		    @Override
		    protected void onPostExecute(String unused) {
		        dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		        File apkFile = new File(Environment.getExternalStorageDirectory() + "/download/viet_mobi_tv.apk");
		        // only hand over an update of this same package; the installer then requires the same signing key
		        PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(apkFile.getPath(), 0);
		        // getPackageArchiveInfo returns null when the file is missing or cannot be read as
		        // a package. Such a file, or one for a different package, is deleted and not
		        // installed.
		        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
		        	apkFile.delete();
		        	return;
		        }
		        Intent intent = new Intent(Intent.ACTION_VIEW);		
				// The installer receives a file URI with the package archive MIME type; the user
				// confirms the install there.
				intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				startActivity(intent);
		    }
		 
		}
		 
		/**
		 * The framework calls this only the first time an id is shown and keeps the result, so
		 * later downloads reuse the same mProgressDialog.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
		    switch (id) {
		    case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
		        mProgressDialog = new ProgressDialog(this);
		        mProgressDialog.setMessage("Downloading file..");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		        return mProgressDialog;
		    default:
		        return null;
		    }
		}
		
	/******************Kiem tra lan dau chay app*****************/
		
	public boolean getFirstRun(){
		// The value defaults to true until setRunned stores false.
		return mPrefs.getBoolean("firstRun", true);
	}		

	public String getVersionCode(){
		// The value defaults to an empty string, which matches none of the versions tested in
		// onCreate.
		return mPrefs.getString("oldVersion","");
	}		

	public void setRunned(){
		   String ver_name = null;
		   try {
			   // The installed versionName is what gets stored as oldVersion, for the version test
			   // on the next launch.
			   PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			   ver_name = packageInfo.versionName;
		   } catch (NameNotFoundException e){
			   e.printStackTrace();
		   }
		
		   SharedPreferences.Editor edit = mPrefs.edit();
		   edit.putBoolean("firstRun", false);	
		   edit.putString("oldVersion", ver_name);
		   // commit writes synchronously, so the flags are saved before the info dialog appears.
		   edit.commit();
	}
	
	
	public void firstRunPreferences(){
		// A private preferences file is opened through the application context and kept in mPrefs
		// for the other preference methods.
		mPrefs = getApplicationContext().getSharedPreferences("myAppPrefs",Context.MODE_PRIVATE);
	}	

}
