/*
 * Shows a review-TV page in a WebView for the channel named by the launching intent's "value"
 * extra. onCreate creates a full wake lock, then either shows an offline dialog that finishes the
 * activity or lays out the screen, opens a progress dialog and loads the page. The WebChromeClient
 * closes that dialog. InitializeUI sizes the title bar and web view from the display shape and
 * runs again on configuration changes. Home and back blank the web view before finishing.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShowReTV extends Activity {
	
	/**
	 * Created only on the online path and dismissed from the WebChromeClient callback.
	 */
	protected ProgressDialog myProgressDialog;
	/**
	 * Set in onCreate, which runs before onResume, so acquire and release always find a lock.
	 */
	private WakeLock wl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.showtvre);
		
		setTitleFromActivityLabel(R.id.title_text, "Xem Lại Chương Trình");
		
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
		
        //Network detection
		if (!isOnline()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Lỗi kết nối");
			builder.setMessage("Không thể kết nối mạng. Vui lòng kiểm tra lại kết nối !");
			builder.setPositiveButton("Ok",	new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.show();
		} else {
			// A missing "value" extra gives null, which encodeQueryValue turns into the text
			// "null".
			String receiveValue = getIntent().getExtras().getString("value");	
		
			InitializeUI();

			myProgressDialog = ProgressDialog.show(this, "", "Vui lòng chờ! tải dữ liệu...", true);

			final WebView tv = (WebView) findViewById(R.id.web_view);
			if (tv != null) {
				tv.getSettings().setJavaScriptEnabled(true);
				tv.getSettings().setPluginsEnabled(true);
				tv.setVerticalScrollBarEnabled(false);
				tv.setHorizontalScrollBarEnabled(false);
				tv.getSettings().setAppCacheEnabled(false);
				tv.setWebChromeClient(new WebChromeClient() {
					// Captured once when the client is built, so the 5 second limit counts from
					// setup; it is only checked when a progress callback fires.
					long startTime = System.currentTimeMillis();
					public void onProgressChanged(WebView view, int progress) {
					if (progress == 100) {
							myProgressDialog .dismiss();
						} else {
							long now = System.currentTimeMillis();
							// Give up waiting for the page after 5 seconds
							if (now - startTime > 5000) {
								myProgressDialog .dismiss();
							}
						}
					}
				});

				tv.setWebViewClient(new WebViewClient() {
					// Loading each clicked link here and returning true keeps navigation inside
					// this web view.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

					// Errors are ignored, so the progress dialog closes only through
					// onProgressChanged.
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					}
				});

				// The channel is URL-encoded so spaces and non-ASCII text survive in the query,
				// e.g. "VTV 1" becomes "VTV+1".
				String url = "http://www.tv-service.example/api/tv/reviewtv1.php?chanel="+encodeQueryValue(receiveValue);
				tv.loadUrl(url);
			}
		}
	}

	
	
	/**
	 * The system calls this only for changes the activity declares it handles; views are resized
	 * in place rather than rebuilt.
	 */
	public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        
        InitializeUI();

    }
	
	public void InitializeUI(){
		
		
		
		// Orientation is 1 when the display is taller than wide, 2 when wider, 3 when square; the
		// checks below compare its string form.
		Display getOrient = getWindowManager().getDefaultDisplay();
		Integer orientation=0;
		if(getOrient.getWidth()==getOrient.getHeight()){
			
			orientation=3;
		}
		else{ 
			if(getOrient.getWidth() < getOrient.getHeight()){
				orientation=1;
			}
			else {
				orientation=2;
			}
		}
		if(orientation.toString().equals("1")){
			
		final LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.title_container);
		final WebView web1 = (WebView) findViewById(R.id.web_view);
		Resources r = getResources();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, r.getDisplayMetrics());
	    float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, r.getDisplayMetrics());
	    
					// The bar's enabled flag marks whether landscape sizing is in effect: only a
					// bar disabled by landscape is restored to 45 dp with a 300 dp web view, and
					// on first run the layout's own sizes stay.
					if(rlayout1.isEnabled()!=true){
			       		rlayout1.setEnabled(true);
			       		rlayout1.getLayoutParams().height = (int) px2;
			            web1.getLayoutParams().height = (int) px;
			            }
		
		
		// A new ad request is made every time portrait sizing runs, including each configuration
		// change into it.
		AdView adview = (AdView) findViewById(R.id.ad);
        AdRequest re = new AdRequest();
        adview.loadAd(re);
		}else{
		if(orientation.toString().equals("2")){
			
			// Landscape: hide the title bar and let the web view fill the screen
			final LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.title_container);
			final WebView web1 = (WebView) findViewById(R.id.web_view);	        
	       		// Disabling the bar records landscape sizing for the next portrait pass; the web
	       		// view gets the display height minus 37 pixels, e.g. 480 becomes 443.
	       		rlayout1.setEnabled(false);
	       		rlayout1.getLayoutParams().height = 0;
	            web1.getLayoutParams().height = getOrient.getHeight()-37;
			
		}else{
		
		// Square displays get the same sizing and ad request as portrait.
		final LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.title_container);
		final WebView web1 = (WebView) findViewById(R.id.web_view);
		Resources r = getResources();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, r.getDisplayMetrics());
	    float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, r.getDisplayMetrics());	  
					if(rlayout1.isEnabled()!=true){
			       		rlayout1.setEnabled(true);
			       		rlayout1.getLayoutParams().height = (int) px2;
			            web1.getLayoutParams().height = (int) px;
			            }
		AdView adview = (AdView) findViewById(R.id.ad);
        AdRequest re = new AdRequest();
        adview.loadAd(re);
		}
		}
	}
	
	private static String encodeQueryValue(String value) {
		try {
			// UTF-8 is always available in Java, so the checked exception is rethrown unchecked.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public void nonTV(){
		WebView tv = (WebView) findViewById(R.id.web_view);
		// An empty page replaces the channel page so its content is unloaded before the activity
		// finishes.
		String noidung = "<html><meta content=\"text/html; charset=utf-8\"><body></body></html>";
		if (tv != null) {
			tv.loadData(noidung, "text/html", "utf-8");
		}
	}
	
    public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        try {
            // With no active network getActiveNetworkInfo returns null; the resulting exception is
            // caught and false is returned.
            result = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return result;
    }

	public void setTitleFromActivityLabel(int textViewId, String name) {
		TextView tv = (TextView) findViewById(textViewId);
		if (tv != null)
			tv.setText(name);
	}
	
	public void onClickHome(View v) {
		nonTV();
		finish();
	}
	
	@Override
	public void onBackPressed() {
		nonTV();
	 finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on every pause and acquiring on every resume keeps the screen on only while
		// the activity is in front, with the two calls always paired.
		wl.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wl.acquire();
	}
}
