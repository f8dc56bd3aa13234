/*
 * Plays one live TV or radio channel in a WebView, chosen by a key string from the launching
 * intent's "value" extra. A "b_" prefix on that key makes leaving the screen reopen MainActivity.
 * The key, kept in receiveValue, drives everything: Change_T turns it into the title, MyAdapter
 * picks one of three icon groups for the gallery, and loadTV builds or picks the player page.
 * Tapping an icon replaces the key with that icon's drawable entry name and reloads. The shared
 * flags sctv2 and soserver choose between the default source and a second source for keys that
 * CheckServer2 accepts.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * State lives in plain fields that the click handlers, the options menu and the inner adapter all
 * read. Nothing is written to the saved-instance bundle, so a recreated activity starts again from
 * the intent extra.
 */
public class ShowTV  extends Activity {

	/**
	 * Replaced by every loadTV call and dismissed from the WebChromeClient, either when the page
	 * finishes or when the timeout in onProgressChanged passes.
	 */
	protected ProgressDialog myProgressDialog;
	
	String noidung="";	
	/**
	 * True while the second source is on screen; the server buttons and menu items act on it. It
	 * starts true, but onCreate clears it on the online path before anything reads it.
	 */
	Boolean soserver=true;
	/**
	 * loadTV reads this flag: true builds the second-source page, false the default one. Each
	 * caller sets it just before loadTV, except onClickReLoad on the default path. That path
	 * relies on it being false, which every path that clears soserver also ensures.
	 */
	Boolean sctv2=false;
	/**
	 * Current channel key, for example "vtv1", with any "b_" prefix already removed. After a
	 * gallery tap it is always a drawable entry name from one of the three key arrays.
	 */
	String receiveValue="";
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so those two calls must
	 * stay paired.
	 */
	private PowerManager.WakeLock wl;
	/**
	 * Set when the incoming key carried the "b_" prefix. It makes Home and Back start MainActivity
	 * before finishing.
	 */
	Boolean c_home=false;
		
	/**
	 * FM group: drawables whose entry names are the channel keys a gallery tap selects. Position i
	 * must be the same channel as position i in mThumbIdsFM1, because the adapter draws from that
	 * array while the click reads this one. Both hold 11 entries.
	 */
	Integer[] mThumbIdsFM = {
	        R.drawable.vlfm, R.drawable.fmdn, 
	        R.drawable.fmtrt, R.drawable.zonefm, R.drawable.fmttv,
			R.drawable.vov1, R.drawable.vov2, R.drawable.vov3, R.drawable.vov5 , R.drawable.vovgt , R.drawable.vovgtsg
	};
	
	/**
	 * Icons actually drawn for the FM group, index-aligned with mThumbIdsFM.
	 */
	Integer[] mThumbIdsFM1 = {	        
	        R.drawable.i_vlfm, R.drawable.i_fmdn,
	        R.drawable.i_fmtrt, R.drawable.i_zonefm, R.drawable.i_fmttv,
	        R.drawable.i_vov1, R.drawable.i_vov2, R.drawable.i_vov3, R.drawable.i_vov5, R.drawable.i_vovgt , R.drawable.i_vovgtsg			
	};
	
	/**
	 * Second group, 32 entries. Its entry names are exactly the keys in the group test repeated in
	 * the click listener and the adapter, so a tap inside this group keeps the gallery on it. To
	 * add a channel, add it here, in mThumbIdsNP1 at the same index, and in every copy of that
	 * test.
	 */
	Integer[] mThumbIdsNP = {		
			R.drawable.htv7, R.drawable.htv9,R.drawable.htv2, R.drawable.vtv1,
			R.drawable.vtv2, R.drawable.vtv3,
	        R.drawable.vtv4, R.drawable.vtv1ct, R.drawable.vtv2ct, R.drawable.vtv6, R.drawable.vtvdn,
	        R.drawable.vl1, R.drawable.vl2, R.drawable.dn1, R.drawable.dn2, R.drawable.ttxvn, R.drawable.brt, R.drawable.trt,			
	        R.drawable.vptv, R.drawable.ttv, R.drawable.ptv, R.drawable.tntv, 
	        R.drawable.hn1, R.drawable.hn2, R.drawable.vovtv, 
	        R.drawable.qtv1, R.drawable.qtv3,
	        R.drawable.sg, R.drawable.ls, R.drawable.vnbc, R.drawable.vf, R.drawable.gb
			
	};
	
	/**
	 * Icons drawn for the second group, index-aligned with mThumbIdsNP.
	 */
	Integer[] mThumbIdsNP1 = {			
	        R.drawable.i_htv7, R.drawable.i_htv9, R.drawable.i_htv2, R.drawable.i_vtv1,
	        R.drawable.i_vtv2, R.drawable.i_vtv3,
	        R.drawable.i_vtv4, R.drawable.i_vtv1ct, R.drawable.i_vtv2ct, R.drawable.i_vtv6, R.drawable.i_vtvdn,
	        R.drawable.i_vl1, R.drawable.i_vl2, R.drawable.i_dn1, R.drawable.i_dn2, R.drawable.i_ttxvn, R.drawable.i_brt, R.drawable.i_trt,
	        R.drawable.i_vptv, R.drawable.i_ttv, R.drawable.i_ptv, R.drawable.i_tntv, 
	        R.drawable.i_hn1, R.drawable.i_hn2, R.drawable.i_vovtv, 
	        R.drawable.i_qtv1, R.drawable.i_qtv3,
	        R.drawable.i_sg, R.drawable.i_ls, R.drawable.i_vnbc, R.drawable.i_vf, R.drawable.i_gb
			
			
	};
		
	/**
	 * Third group, 37 entries. It is used for any key the FM and second-group tests do not match,
	 * so it needs no key list of its own.
	 */
	Integer[] mThumbIdsP = {
			R.drawable.itv, R.drawable.yantv, R.drawable.yeah1, 
	        R.drawable.sctv1, R.drawable.sctv3, R.drawable.sctv5,
	        R.drawable.sctv6, R.drawable.sctv7, R.drawable.sctv8, R.drawable.sctv9 , R.drawable.sctv10,
	        R.drawable.sctv11, R.drawable.sctv12, R.drawable.sctv13, R.drawable.sctv14, R.drawable.sctv15,
	        R.drawable.sctv16, R.drawable.sctv17, R.drawable.sctv18,
			R.drawable.vtc1, R.drawable.vtc2, R.drawable.vtc3,
	        R.drawable.vbc, R.drawable.todaytv, R.drawable.vtc8, R.drawable.vtc9, R.drawable.vtc10, R.drawable.vtc11,
			R.drawable.vtc14, R.drawable.vtc16,R.drawable.vtchd1,R.drawable.vtchd2, R.drawable.hctv, R.drawable.bloomberg,
	        R.drawable.nasa, R.drawable.mtv, R.drawable.mtvl
	};
	/**
	 * Icons drawn for the third group, index-aligned with mThumbIdsP.
	 */
	Integer[] mThumbIdsP1 = {
			R.drawable.i_itv, R.drawable.i_yantv, R.drawable.i_yeah1, 
	        R.drawable.i_sctv1, R.drawable.i_sctv3, R.drawable.i_sctv5,
	        R.drawable.i_sctv6, R.drawable.i_sctv7, R.drawable.i_sctv8, R.drawable.i_sctv9 , R.drawable.i_sctv10,
	        R.drawable.i_sctv11, R.drawable.i_sctv12, R.drawable.i_sctv13, R.drawable.i_sctv14, R.drawable.i_sctv15,
	        R.drawable.i_sctv16, R.drawable.i_sctv17, R.drawable.i_sctv18,
			R.drawable.i_vtc1, R.drawable.i_vtc2, R.drawable.i_vtc3,
	        R.drawable.i_vbc, R.drawable.i_todaytv, R.drawable.i_vtc8, R.drawable.i_vtc9, R.drawable.i_vtc10, R.drawable.i_vtc11,
			R.drawable.i_vtc14, R.drawable.i_vtc16, R.drawable.i_vtchd1, R.drawable.i_vtchd2, R.drawable.i_hctv, R.drawable.i_bloomberg,
	        R.drawable.i_nasa, R.drawable.i_mtv, R.drawable.i_mtvl
	};
		
	/**
	 * Sets up the screen in a fixed order: wake lock, connectivity check, key extraction, title,
	 * bars, gallery, first load, then the tap handler. When offline, it only shows an alert whose
	 * button finishes the activity, so no gallery or stream is set up.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
		setContentView(R.layout.showtv);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen fully lit while held; the tag is only a label. The lock
		// is created even when offline, because onResume and onPause use it unconditionally.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");	
		
		// isOnline returns false both when no network is active and when the lookup throws.
		if(!isOnline())
		{
			// The dialog text reports a connection error and asks the user to check the network;
			// the Ok button finishes the activity.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle("Lỗi kết nối");
 		
			// set the message to display
			alertbox.setMessage("Không thể kết nối mạng. Vui lòng kiểm tra lại kết nối !");
 		
			// add a positive button to the alert box and assign a click listener
			alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			    
				// click listener on the alert box
				public void onClick(DialogInterface dialog, int which) {
					// the button was clicked					
					finish();
				}
			});
 		
			// show it
			alertbox.show();
		}
		else
		{
			// Get value
			receiveValue = this.getIntent().getExtras().getString("value");		
		
			// The field starts true; clearing it here marks the default source as current.
			soserver=false;
			
			// Precondition: the launching intent must carry a non-null "value" string extra, or
			// the getExtras and contains calls throw. Example: "b_vtv1" sets c_home and leaves
			// "vtv1". replaceAll removes every "b_", not only a leading one, and "b_" has no regex
			// metacharacters, so it matches literally.
			if(receiveValue.contains("b_"))
			{
				c_home=true;
				receiveValue = receiveValue.replaceAll("b_", "");				
			}
						
			// Both calls need the stripped key: Change_T matches exact names, and InitializeUI
			// asks CheckServer2 whether to show the server buttons.
			Change_T();
			InitializeUI();
			
			Gallery g = (Gallery) findViewById(R.id.gallery);
			// The adapter reads receiveValue on every call, so the group it shows follows whatever
			// the key is at that moment.
			g.setAdapter(new MyAdapter(this));
		
			// First load: sctv2 is still false from its initializer, so the default source is
			// used.
			loadTV(receiveValue);		
		
			g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					
					
					// The array is chosen by the group of the key being left, which is also the
					// group the gallery shows, so position indexes the array the user tapped.
					// Example: key "vtv3" is in the second group, so tapping position 0 reads
					// mThumbIdsNP[0], whose entry name "htv7" becomes the new key.
					if(receiveValue.equals("vlfm") || receiveValue.equals("fmdn") || receiveValue.equals("fmtrt") || receiveValue.equals("vov1") || receiveValue.equals("vov2") || receiveValue.equals("vov3") || receiveValue.equals("vov5") || receiveValue.equals("vovgt") || receiveValue.equals("vovgtsg") || receiveValue.equals("zonefm") || receiveValue.equals("fmttv"))
					{
						receiveValue=ShowTV.this.getResources().getResourceEntryName(mThumbIdsFM[position]);
					}
					
					else if(receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("htv2") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv1ct") || receiveValue.equals("vtv2ct") || receiveValue.equals("vtv6") || receiveValue.equals("vtvdn") || receiveValue.equals("vl1") || receiveValue.equals("vl2") || receiveValue.equals("dn1") || receiveValue.equals("dn2") || receiveValue.equals("ttxvn") || receiveValue.equals("brt") || receiveValue.equals("trt") || receiveValue.equals("vptv") || receiveValue.equals("ttv") || receiveValue.equals("ptv") || receiveValue.equals("tntv") || receiveValue.equals("hn1") || receiveValue.equals("hn2") || receiveValue.equals("vovtv") || receiveValue.equals("qtv1") || receiveValue.equals("qtv3") || receiveValue.equals("sg") || receiveValue.equals("ls") || receiveValue.equals("vnbc") || receiveValue.equals("vf") || receiveValue.equals("gb"))
					{
						receiveValue=ShowTV.this.getResources().getResourceEntryName(mThumbIdsNP[position]);						
					}
					
					else					
					{
						// Any key outside the FM and second-group lists belongs to the third
						// group.
						receiveValue=ShowTV.this.getResources().getResourceEntryName(mThumbIdsP[position]);						
					}
					
					// A newly chosen channel always starts on the default source, so sctv2 must be
					// cleared before loadTV reads it.
					sctv2=false;
					// The title is refreshed before the load so it names the new key.
					Change_T();
					loadTV(receiveValue);
					// Set after the load; nothing between reads it.
					soserver=false;
					
					// Only channels with a second source get the two server buttons and their
					// backing images. For the others all four views are set to GONE, so they take
					// no layout space.
					if(CheckServer2(receiveValue)==true)
					{					
						Button b1 = (Button) findViewById(R.id.home_btn_server1);
						Button b2 = (Button) findViewById(R.id.home_btn_server2);
					
						ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
						ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

						b1.setVisibility(View.VISIBLE);
						b2.setVisibility(View.VISIBLE);
					
						i1.setVisibility(View.VISIBLE);
						i2.setVisibility(View.VISIBLE);
					}
					else
					{
						Button b1 = (Button) findViewById(R.id.home_btn_server1);
						Button b2 = (Button) findViewById(R.id.home_btn_server2);
					
						ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
						ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

						b1.setVisibility(View.GONE);
						b2.setVisibility(View.GONE);
					
						i1.setVisibility(View.GONE);
						i2.setVisibility(View.GONE);
					}
				}
			});		
		}	
	}
	
	/**
	 * Reapplies bar and ad visibility for the new orientation. The WebView and its stream keep
	 * running because the activity is not recreated on this path.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    InitializeUI();
	}
	
	/**
	 * Maps a key to the text of R.id.title_text. Most branches put the "Kênh: " (channel) prefix
	 * before a readable name; a few use the name alone. A key not listed falls to the last branch,
	 * so "vtc3" shows "Kênh: VTC3".
	 */
	public void Change_T()
	{
		if(receiveValue.equals("dn1"))
		{
			String receiveValue1="ĐỒNG NAI 1";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
		else if(receiveValue.equals("dn2"))
		{
			String receiveValue1="ĐỒNG NAI 2";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
		else if(receiveValue.equals("hn1"))
		{
			String receiveValue1="HÀ NỘI 1";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
		else if(receiveValue.equals("hn2"))
		{
			String receiveValue1="HÀ NỘI 2 - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}		
		else if(receiveValue.equals("vl1"))
		{
			String receiveValue1="VĨNH LONG 1";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
		else if(receiveValue.equals("vl2"))
		{
			String receiveValue1="VĨNH LONG 2";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
		else if(receiveValue.equals("yantv"))
	  	{
			String receiveValue1="YAN TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vlfm"))
	  	{
			String receiveValue1="FM VĨNH LONG";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("fmdn"))
	  	{
			String receiveValue1="FM ĐỒNG NAI";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("yeah1"))
	  	{
			String receiveValue1="YEAH 1 TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}	
		else if(receiveValue.equals("fmtrt"))
	  	{
			String receiveValue1="Thừa Thiên Huế FM";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("brt"))
	  	{
			String receiveValue1="Bà Rịa Vũng Tàu";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("trt"))
	  	{
			String receiveValue1="Thừa Thiên Huế 1";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vptv"))
	  	{
			String receiveValue1="Vĩnh Phúc";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vovgt"))
	  	{
			String receiveValue1="VOV GT Hà Nội";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vovgtsg"))
	  	{
			String receiveValue1="VOV GT HCM";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vtchd1"))
	  	{
			String receiveValue1="VTC HD 1";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}	
		else if(receiveValue.equals("vtchd2"))
	  	{
			String receiveValue1="VTC HD 2";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("todaytv"))
	  	{
			String receiveValue1="Today TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("sg"))
	  	{
			String receiveValue1="Sài Gòn TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("ls"))
	  	{
			String receiveValue1="Little Saigon TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vnbc"))
	  	{
			String receiveValue1="VNBC";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vf"))
	  	{
			String receiveValue1="VietFace TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("gb"))
	  	{
			String receiveValue1="Global TV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("zonefm"))
	  	{
			String receiveValue1="Zone FM";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("ttv"))
	  	{
			String receiveValue1="Tuyên Quang";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("fmttv"))
	  	{
			String receiveValue1="FM Tuyên Quang";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vtv1ct"))
	  	{
			String receiveValue1="VTV1 Cần Thơ";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}	
		else if(receiveValue.equals("vtv2ct"))
	  	{
			String receiveValue1="VTV2 Cần Thơ";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}	
		else if(receiveValue.equals("ptv"))
	  	{
			String receiveValue1="Phú Thọ";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("nasa"))
	  	{
			String receiveValue1="NASA HD";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vtvdn"))
	  	{
			String receiveValue1="VTV Đà Nẵng";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("tntv"))
	  	{
			String receiveValue1="Thái Nguyên";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("mtvl"))
	  	{
			String receiveValue1="MTV";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("hctv"))
	  	{
			String receiveValue1="HCTV - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}		
		else if(receiveValue.equals("htv2"))
	  	{
			String receiveValue1="HTV2 - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("mtv"))
	  	{
			String receiveValue1="MTV - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}		
		else if(receiveValue.equals("qtv1"))
	  	{
			String receiveValue1="Quảng Ninh 1 - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("qtv3"))
	  	{
			String receiveValue1="Quảng Ninh 3 - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vtc9"))
	  	{
			String receiveValue1="VTC9";
			String name = "Kênh: "+receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}
		else if(receiveValue.equals("vtv6"))
	  	{
			String receiveValue1="VTV6 - MEGAVNN";
			String name = receiveValue1;
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
	  	}       
		else
		{
			// Fallback: the key upper-cased with the default locale's rules.
			String name = "Kênh: "+receiveValue.toUpperCase();
			
			this.setTitleFromActivityLabel (R.id.title_text, name);
		}
	}
	
	/**
	 * Decides visibility from the display's current width and height, not from the Configuration
	 * object. Portrait and square show the title and bottom bars, set the server buttons by
	 * CheckServer2 and request an ad. Landscape hides both bars and requests nothing, leaving the
	 * screen to the player.
	 */
	public void InitializeUI()
	{
		/* Display */
		Display display = getWindowManager().getDefaultDisplay();
		// Configuration's codes: 1 is portrait, 2 is landscape, 3 is square. They are compared
		// through their string form.
		Integer rotation = (display.getWidth() == display.getHeight())? Configuration.ORIENTATION_SQUARE :
		(display.getWidth() < display.getHeight() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
		// Example: a 480x800 display gives 1 and takes this branch, 800x480 gives 2 and takes the
		// landscape branch, and equal sides give 3 and reach the final branch.
		if(rotation.toString().equals("1"))
		{
			LinearLayout rlayout1;
			LinearLayout rlayout2;
			rlayout1 = (LinearLayout) findViewById(R.id.title_container);
			rlayout2 = (LinearLayout) findViewById(R.id.layoutduoi);
			rlayout1.setVisibility(View.VISIBLE);
			rlayout2.setVisibility(View.VISIBLE);
		
			// Same server-button rule as the gallery click handler, so rotating back to portrait
			// restores the buttons that match the current key.
			if(CheckServer2(receiveValue)==true)
			{					
				Button b1 = (Button) findViewById(R.id.home_btn_server1);
				Button b2 = (Button) findViewById(R.id.home_btn_server2);
			
				ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
				ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

				b1.setVisibility(View.VISIBLE);
				b2.setVisibility(View.VISIBLE);
			
				i1.setVisibility(View.VISIBLE);
				i2.setVisibility(View.VISIBLE);
			}
			else
			{
				Button b1 = (Button) findViewById(R.id.home_btn_server1);
				Button b2 = (Button) findViewById(R.id.home_btn_server2);
			
				ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
				ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

				b1.setVisibility(View.GONE);
				b2.setVisibility(View.GONE);
			
				i1.setVisibility(View.GONE);
				i2.setVisibility(View.GONE);
			}
			
			// A new AdRequest is sent each time this branch runs, so every return to portrait asks
			// for another ad.
			AdView adview = (AdView)findViewById(R.id.ad);
			
			// load quan cao
			AdRequest re = new AdRequest();
			adview.loadAd(re);
		}
		else if(rotation.toString().equals("2"))
		{
			LinearLayout rlayout1;
			LinearLayout rlayout2;
			rlayout1 = (LinearLayout) findViewById(R.id.title_container);
			rlayout2 = (LinearLayout) findViewById(R.id.layoutduoi);
			// GONE removes both bars from layout, freeing their space for the remaining views.
			rlayout1.setVisibility(View.GONE);
			rlayout2.setVisibility(View.GONE);
		}
		else
		{
			/* square */
			LinearLayout rlayout1;
			// Square displays get the same handling as portrait.
			LinearLayout rlayout2;
			rlayout1 = (LinearLayout) findViewById(R.id.title_container);
			rlayout2 = (LinearLayout) findViewById(R.id.layoutduoi);
			rlayout1.setVisibility(View.VISIBLE);
			rlayout2.setVisibility(View.VISIBLE);
		
			if(CheckServer2(receiveValue)==true)
			{					
				Button b1 = (Button) findViewById(R.id.home_btn_server1);
				Button b2 = (Button) findViewById(R.id.home_btn_server2);
			
				ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
				ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

				b1.setVisibility(View.VISIBLE);
				b2.setVisibility(View.VISIBLE);
			
				i1.setVisibility(View.VISIBLE);
				i2.setVisibility(View.VISIBLE);
			}
			else
			{
				Button b1 = (Button) findViewById(R.id.home_btn_server1);
				Button b2 = (Button) findViewById(R.id.home_btn_server2);
			
				ImageView i1 = (ImageView) findViewById(R.id.bg_top1);
				ImageView i2 = (ImageView) findViewById(R.id.bg_top2);

				b1.setVisibility(View.GONE);
				b2.setVisibility(View.GONE);
			
				i1.setVisibility(View.GONE);
				i2.setVisibility(View.GONE);
			}			
			AdView adview = (AdView)findViewById(R.id.ad);
	  		
			// load quan cao
			AdRequest re = new AdRequest();
			adview.loadAd(re);		
		}	 	
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active. The NullPointerException that
	 * follows is caught, leaving the result false. A network that is still connecting counts as
	 * online.
	 */
	public boolean isOnline()
	{
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean isOnline = false;
	    try
	    {
	    	isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
	    }
	    catch(Exception ex) {
	    	
	    }
	    
	    return isOnline;
	}
	    
	/**
	 * Sets the text only when the id resolves in the current content view; otherwise the call does
	 * nothing.
	 */
	public void setTitleFromActivityLabel (int textViewId, String name)
	{
		TextView tv = (TextView) findViewById(textViewId);
		if (tv != null)
			tv.setText(name);
	}
	
	/**
	 * Shows a progress dialog, configures the WebView, then loads a page chosen by receiveValue
	 * and sctv2. The branches test the receiveValue field, and every caller passes that same field
	 * as name, so the two agree.
	 */
	public void loadTV(final String name)
	{
		// The four-argument show makes an indeterminate dialog that cannot be cancelled, so only
		// the chrome client's dismiss calls close it.
		myProgressDialog = ProgressDialog.show(this, "",
    			"Vui lòng chờ! tải dữ liệu...", true);
		
		WebView tv =(WebView) findViewById(R.id.web_view);		
		if (tv != null) {
			// JavaScript and plugins are needed by the pages loaded below, which embed a Flash
			// player or run a script that writes one.
			tv.getSettings().setJavaScriptEnabled(true);
			tv.getSettings().setPluginsEnabled(true);      
	        tv.setHorizontalScrollBarEnabled(false);
	        tv.setVerticalScrollBarEnabled(false);
	        // With caching off, each reload fetches the page again instead of reusing a stored
	        // copy.
	        tv.getSettings().setAppCacheEnabled(false);
	        tv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	        
	        // Zoom settings are applied only on API 11 and above.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	        	tv.getSettings().setSupportZoom(true);
				tv.getSettings().setBuiltInZoomControls(true);
			}

			// Closes the progress dialog when the page reports 100 or once the measured time
			// passes 5000 ms.
			tv.setWebChromeClient(new WebChromeClient() {
				// A new client is installed on each loadTV call, so this start time is taken at
				// every load.
				long startTime=System.currentTimeMillis();
				public void onProgressChanged(WebView view, int progress){
					// Each callback moves startTime back by 55 ms, so the measured age grows
					// faster than real time. Example: after 20 callbacks at a real 4000 ms, the
					// measured age is 4000 + 1100 = 5100, which is over 5000, so the dialog is
					// dismissed.
					if (startTime>55) startTime-=55;			           
			           if (progress == 100) {			        	    
			        	    myProgressDialog.dismiss();
			        	} 
			        	else if ((System.currentTimeMillis()-startTime)>5000 || (System.currentTimeMillis()-startTime)==0) {
			        		myProgressDialog.dismiss();
			        	}
		        }
			});
	        
			tv.setWebViewClient(new WebViewClient(){	
				
				// Loads every followed link in this same view and returns true, so navigation
				// stays inside the activity.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
				
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{				
				}				
				
			});
		
			// Second source. The key tests in this branch and in the default branch below pick the
			// page template. A key that matches none of the earlier tests reaches the final else
			// and must have matching string resources.
			if(sctv2)
			{
				// server thu 2
				if(receiveValue.equals("sctv1") || receiveValue.equals("yantv") || receiveValue.equals("sctv3") || receiveValue.equals("yeah1") || receiveValue.equals("sctv5") || receiveValue.equals("sctv6") || receiveValue.equals("sctv7") || receiveValue.equals("sctv8") || receiveValue.equals("sctv9") || receiveValue.equals("sctv10") || receiveValue.equals("sctv11") || receiveValue.equals("sctv12") || receiveValue.equals("sctv13") || receiveValue.equals("sctv14") || receiveValue.equals("sctv15") || receiveValue.equals("sctv16") || receiveValue.equals("sctv17") || receiveValue.equals("sctv18"))
				{
					String url="";
					// Three keys use a stream file name different from the key: "yantv" maps to
					// sctv2, "yeah1" to sctv4 and "sctv17" to sctv0. Every other key in this group
					// uses itself, so "sctv5" requests sctv5.stream. The default branch applies
					// the same mapping.
					if(receiveValue.equals("yantv"))
					{
						url="http://www.tv24.vn/WebMedia/mediaplayer/vplayer.swf?streamer=rtmp://112.197.2.11:1935/live/&file=sctv2.stream&autostart=true&quality=high&controlbar=bottom&volume=100&bufferlength=5&screencolor=000000";
					}
					else if(receiveValue.equals("yeah1"))
					{
						url="http://www.tv24.vn/WebMedia/mediaplayer/vplayer.swf?streamer=rtmp://112.197.2.11:1935/live/&file=sctv4.stream&autostart=true&quality=high&controlbar=bottom&volume=100&bufferlength=5&screencolor=000000";
					}
					else if(receiveValue.equals("sctv17"))
					{
						url="http://www.tv24.vn/WebMedia/mediaplayer/vplayer.swf?streamer=rtmp://112.197.2.11:1935/live/&file=sctv0.stream&autostart=true&quality=high&controlbar=bottom&volume=100&bufferlength=5&screencolor=000000";
					}
					else
					{
						url="http://www.tv24.vn/WebMedia/mediaplayer/vplayer.swf?streamer=rtmp://112.197.2.11:1935/live/&file="+receiveValue+".stream&autostart=true&quality=high&controlbar=bottom&volume=100&bufferlength=5&screencolor=000000";						
					}					
					
					// Loaded as a plain URL, with the player's settings carried in the query
					// string.
					tv.loadUrl(url);						
				}
				else if(receiveValue.equals("hn2") || receiveValue.equals("qtv1")|| receiveValue.equals("qtv3") || receiveValue.equals("vtv6"))
				{
					// URL Base 1
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='player.swf' width='100%' height='100%' flashvars='streamer=@SERVER@&file=@CHANEL@&type=rtmp&bts=vs.k25e&autostart=true&volume=100&bufferlength=5' /></body></html>";
            
					// Second-source keys are looked up as string resources named "s1_" and "c1_"
					// plus the key, for example s1_hn2 and c1_hn2. getIdentifier returns 0 when a
					// name does not exist, and getString(0) then throws, so each key reaching here
					// needs both resources.
					int temp_s = getResources().getIdentifier("s1_"+receiveValue, "string", "com.melnoria.vietmobitv");
					int temp_c = getResources().getIdentifier("c1_"+receiveValue, "string", "com.melnoria.vietmobitv");
			
					String server=getString(temp_s);
					String chanel=getString(temp_c);
            
					// replaceAll reads its second argument as a regex replacement string, so a $
					// or backslash in a resource value is interpreted rather than copied.
					s_html = s_html.replaceAll("@SERVER@", server);
					s_html = s_html.replaceAll("@CHANEL@", chanel);           
				
					// The base URL lets the embed's relative 'player.swf' resolve against that
					// host; about:blank is recorded as the history URL.
					tv.loadDataWithBaseURL("http://megafun.vn/common/v2/player_qtv/", s_html, "text/html", "utf-8", "about:blank");           
				}
				else
				{
					// URL Base 2
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='player.swf' width='100%' height='100%' flashvars='streamer=@SERVER@&file=@CHANEL@&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            
					// Same s1_/c1_ lookup for every other second-source key, for example "vtv1"
					// needs s1_vtv1 and c1_vtv1. This template has no type parameter in its
					// flashvars, unlike the one for the four keys above.
					int temp_s = getResources().getIdentifier("s1_"+receiveValue, "string", "com.melnoria.vietmobitv");
					int temp_c = getResources().getIdentifier("c1_"+receiveValue, "string", "com.melnoria.vietmobitv");
			
					String server=getString(temp_s);
					String chanel=getString(temp_c);
            
					s_html = s_html.replaceAll("@SERVER@", server);
					s_html = s_html.replaceAll("@CHANEL@", chanel);           
				
					tv.loadDataWithBaseURL("http://www.tvdata.example/api/tv/", s_html, "text/html", "utf-8", "about:blank");				
				}
			}
			else
			{
				// server mac dinh
				if(receiveValue.equals("sg") || receiveValue.equals("ls") || receiveValue.equals("vnbc") || receiveValue.equals("vf") || receiveValue.equals("gb"))
				{
					// These five keys use a page that loads swfobject1.js from the app's assets
					// and passes the key itself as the player's cid variable, for example cid
					// 'vnbc'. The player size is fixed at 495 by 356.
					String s_html="<html><head><script type='text/javascript' src='file:///android_asset/www/swfobject1.js'></script></head><body style='margin:0; pading:0;'><div id='MediaPlayer'><script type='text/javascript'>  var so = new SWFObject('vietpho.swf','single','495','356','9');  so.addParam('allowscriptaccess','never');  so.addParam('allowFullScreen','true');  so.addVariable('width','495');  so.addVariable('height','356');  so.addVariable('cid','"+receiveValue+"');  so.addVariable('autoStart','true');  so.write('MediaPlayer');  </script></div></body></html>";				            	
					tv.loadDataWithBaseURL("http://vietpho.com/ext/jw/",s_html, "text/html", "utf-8", "about:blank");
				}
				else if(receiveValue.equals("vbc"))
				{
					// URL Base 3
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='player.swf' width='100%' height='100%' flashvars='streamer=rtmp://202.78.227.33/live/&file=www4.megotv.com.flv&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            			
					// Server and file are fixed in the flashvars, so no resource lookup happens
					// and the key does not appear in the page.
					tv.loadDataWithBaseURL("http://tv.mego.vn/themes/megotv/swf/", s_html, "text/html", "utf-8", "about:blank");             			         
				}
				else if(receiveValue.equals("ttv"))
				{
					// ttv and fmttv share the server, base URL and player; they differ only in the
					// stream file named in flashvars.
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='jwplayer.swf' width='100%' height='100%' flashvars='streamer=rtmpt://210.245.89.40:1935/live&file=livestream&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            			
					tv.loadDataWithBaseURL("http://www.tuyenquangtv.vn/js/jwplayer/", s_html, "text/html", "utf-8", "about:blank");             			         
				}
				else if(receiveValue.equals("fmttv"))
				{
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='jwplayer.swf' width='100%' height='100%' flashvars='streamer=rtmpt://210.245.89.40:1935/live&file=liveaudiostream&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            			
					tv.loadDataWithBaseURL("http://www.tuyenquangtv.vn/js/jwplayer/", s_html, "text/html", "utf-8", "about:blank");             			         
				}
				else if(receiveValue.equals("nasa"))
				{
					// nasa and zonefm load pages bundled in the app's assets instead of building
					// HTML here.
					String url ="file:///android_asset/www/tv/nasa.html";		
					tv.loadUrl(url);		
				}
				else if(receiveValue.equals("zonefm"))
				{
					String url ="file:///android_asset/www/tv/zonefm.html";		
					tv.loadUrl(url);		
				}
				else if(receiveValue.equals("sctv1") || receiveValue.equals("yantv") || receiveValue.equals("sctv3") || receiveValue.equals("yeah1") || receiveValue.equals("sctv5") || receiveValue.equals("sctv6") || receiveValue.equals("sctv7") || receiveValue.equals("sctv8") || receiveValue.equals("sctv9") || receiveValue.equals("sctv10") || receiveValue.equals("sctv11") || receiveValue.equals("sctv12") || receiveValue.equals("sctv13") || receiveValue.equals("sctv14") || receiveValue.equals("sctv15") || receiveValue.equals("sctv16") || receiveValue.equals("sctv17") || receiveValue.equals("sctv18"))
				{
					// Same name mapping as the second-source sctv branch. Here the player is
					// embedded in built HTML with a base URL rather than loaded as a page URL.
					String s_h="";
					if(receiveValue.equals("yantv"))
					{
						s_h="sctv2";
					}
					else if(receiveValue.equals("yeah1"))
					{
						s_h="sctv4";
					}
					else if(receiveValue.equals("sctv17"))
					{
						s_h="sctv0";
					}
					else
					{
						s_h=receiveValue;
					}						
					
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='vplayer.swf' width='100%' height='100%' flashvars='streamer=rtmp://112.197.2.11:1935/live/&file="+s_h+".stream&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            			
					// The base URL lets the relative 'vplayer.swf' resolve against that host.
					tv.loadDataWithBaseURL("http://www.tv24.vn/webmedia/mediaplayer/", s_html, "text/html", "utf-8", "about:blank");				
				}
				else if(receiveValue.equals("hctv") || receiveValue.equals("hn2") || receiveValue.equals("htv2") || receiveValue.equals("mtv") || receiveValue.equals("qtv1")|| receiveValue.equals("qtv3") || receiveValue.equals("vtv6"))
				{
					// URL Base 1
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='player.swf' width='100%' height='100%' flashvars='streamer=@SERVER@&file=@CHANEL@&type=rtmp&bts=vs.k25e&autostart=true&volume=100&bufferlength=5' /></body></html>";
            
					// Default-source keys use resources named "s_" and "c_" plus the key, for
					// example s_hctv and c_hctv; the second source uses the s1_ and c1_ names
					// instead. A missing name makes getIdentifier return 0 and getString throw.
					int temp_s = getResources().getIdentifier("s_"+receiveValue, "string", "com.melnoria.vietmobitv");
					int temp_c = getResources().getIdentifier("c_"+receiveValue, "string", "com.melnoria.vietmobitv");
			
					String server=getString(temp_s);
					String chanel=getString(temp_c);
            
					s_html = s_html.replaceAll("@SERVER@", server);
					s_html = s_html.replaceAll("@CHANEL@", chanel);           
				
					tv.loadDataWithBaseURL("http://megafun.vn/common/v2/player_qtv/", s_html, "text/html", "utf-8", "about:blank");           
				}
				else
				{
					// URL Base 2
					String s_html="<html><body style='margin:0; pading:0;'><embed type='application/x-shockwave-flash' id='player1' name='player1' allowfullscreen='true' allowscripaccess='never' bgcolor='#000000' src='player.swf' width='100%' height='100%' flashvars='streamer=@SERVER@&file=@CHANEL@&autostart=true&controlbar=bottom&volume=100&bufferlength=5' /></body></html>";
            
					// Catch-all for the default source. Any key not matched above, including every
					// FM key except zonefm and fmttv, must have both s_ and c_ string resources.
					int temp_s = getResources().getIdentifier("s_"+receiveValue, "string", "com.melnoria.vietmobitv");
					int temp_c = getResources().getIdentifier("c_"+receiveValue, "string", "com.melnoria.vietmobitv");
			
					String server=getString(temp_s);
					String chanel=getString(temp_c);
            
					s_html = s_html.replaceAll("@SERVER@", server);
					s_html = s_html.replaceAll("@CHANEL@", chanel);           
				
					tv.loadDataWithBaseURL("http://www.tvdata.example/api/tv/", s_html, "text/html", "utf-8", "about:blank");				
				}						
			}
		}
	}	
	
	/**
	 * Replaces whatever the WebView shows with a bundled placeholder page. Home and Back call it
	 * just before finishing.
	 */
	public void nonTV()
	{		
		WebView tv =(WebView) findViewById(R.id.web_view);
		String url ="file:///android_asset/www/tv/no.html";
			
		if (tv != null) {
			tv.loadUrl(url);
		}		
	}
	
	/**
	 * Reopens MainActivity only when the screen was opened with a "b_" key, then swaps out the
	 * player page and finishes.
	 */
	public void onClickHome(View v)
	{
		if(c_home)
		{
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		nonTV();		
		finish();	
	}
	
	/**
	 * Reloads the same key from whichever source is current. On the second source it sets sctv2
	 * again before loading, which keeps the reload on that source.
	 */
	public void onClickReLoad(View v)
	{		
		if(soserver==false)
		{
			loadTV(receiveValue);
		}
		else
		{
			sctv2=true;
			loadTV(receiveValue);	
		}		
	}	
	
	/**
	 * Switches to the default source only while the second one is showing; pressing it on the
	 * default source does nothing.
	 */
	public void onClickServer1(View v)
	{		
		if(soserver)
		{				
			sctv2=false;
			loadTV(receiveValue);
			soserver=false;
		}		
	}
	
	/**
	 * Switches to the second source when the default one is showing and CheckServer2 accepts the
	 * key. Otherwise an alert says this channel has no second server yet. soserver becomes true
	 * only after the load has started.
	 */
	public void onClickServer2(View v)
	{	
		if(soserver==false)
		{
			if(CheckServer2(receiveValue)==true)
			{				
				sctv2=true;
				Change_T();
				loadTV(receiveValue);
				soserver=true;
			}
			else
			{
				// The button listener is empty; tapping it only closes the dialog, which
				// AlertDialog buttons do by default.
				AlertDialog alertDialog = new AlertDialog.Builder(ShowTV.this).create();
				alertDialog.setTitle("Thông tin");		 
				alertDialog.setMessage("Hiện tại ứng dụng chưa hỗ trợ server thứ 2 cho kênh này!");
				alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//NOTHING
					}
				});	 
				alertDialog.show();				
			}
		}	
	}		
		  
	/**
	 * Returns true when receiveValue is one of the keys that have a second source, for example
	 * "vtv1"; "vl1" returns false. The same test gates the server buttons, onClickServer2 and the
	 * matching menu item.
	 */
	public boolean CheckServer2(String name)
	{
		return receiveValue.equals("vtc11") || receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("hn1") || receiveValue.equals("hn2") || receiveValue.equals("itv") || receiveValue.equals("qtv1") || receiveValue.equals("qtv3") || receiveValue.equals("vov1") || receiveValue.equals("vov2") || receiveValue.equals("vov3") || receiveValue.equals("vov5") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv6") || receiveValue.equals("vtc1") || receiveValue.equals("vtc2") || receiveValue.equals("vtc3") || receiveValue.equals("vtc8") || receiveValue.equals("vtc9") || receiveValue.equals("vtc10") || receiveValue.equals("vtc14") || receiveValue.equals("vtc16") || receiveValue.equals("sctv1") || receiveValue.equals("yantv") || receiveValue.equals("yeah1") || receiveValue.equals("sctv3") || receiveValue.equals("sctv5") || receiveValue.equals("sctv6") || receiveValue.equals("sctv7") || receiveValue.equals("sctv8") || receiveValue.equals("sctv9") || receiveValue.equals("sctv10") || receiveValue.equals("sctv11") || receiveValue.equals("sctv12") || receiveValue.equals("sctv13") || receiveValue.equals("sctv14") || receiveValue.equals("sctv15") || receiveValue.equals("sctv16") || receiveValue.equals("sctv17") || receiveValue.equals("sctv18");
	}
	
	/**
	 * Back mirrors the Home button: reopen MainActivity when c_home is set, swap out the player
	 * page, then finish. The default Back handling is not called.
	 */
	@Override
	public void onBackPressed() {
	    if(c_home)
		{
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		nonTV();		
		finish();	
	}
	
	/**
	 * Releasing on every pause lets the screen dim while the activity is hidden. Wake locks count
	 * acquires by default, so each acquire in onResume must be matched here.
	 */
	@Override
    protected void onPause()
    {
		super.onPause();
		wl.release();		
	}
	
	@Override
    protected void onResume()
    {
		super.onResume();
		wl.acquire();		
	}
    
    /**
     * The menu resource is inflated from R.layout; returning true lets the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);        
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.layout.menu_tv, menu);
        return true;
    }
        
    /**
     * The menu repeats the two server buttons and adds a schedule viewer. test becomes true for
     * those three ids; any other id returns false, telling the framework the item was not handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) 
    {
        boolean test = false;  
        
        switch (mi.getItemId()) 
        {
        // Same checks and order as onClickServer1.
        case R.id.button_m_server1:
	        if(soserver)
			{				
				sctv2=false;
				loadTV(receiveValue);
				soserver=false;
			}		
	        test = true;
          break;
        // Same checks and order as onClickServer2, but without the Change_T call.
        case R.id.button_m_server2:
        	if(soserver==false)
			{
				if(CheckServer2(receiveValue)==true)
				{					
					sctv2=true;
					loadTV(receiveValue);
					soserver=true;
				}
				else
				{
					AlertDialog alertDialog = new AlertDialog.Builder(ShowTV.this).create();
					alertDialog.setTitle("Thông tin");		 
					alertDialog.setMessage("Hiện tại ứng dụng chưa hỗ trợ server thứ 2 cho kênh này!");
					alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//NOTHING
						}
					});	 
					alertDialog.show();				
				}
			}	
        	test = true;
          break;
        // Opens a dialog with its own WebView that shows a schedule page for the current key, or
        // an alert when no schedule exists for it.
        case R.id.button_m_lichchieu:
	      // The second argument is taken as the dialog's theme resource.
	      final Dialog dialog = new Dialog(this,R.layout.style);
	
      	  dialog.setContentView(R.layout.show_lich_tv);
      	  // Looked up in the dialog's view tree, not the activity's, since the dialog holds its
      	  // own R.id.web_view.
      	  WebView tv =(WebView) dialog.findViewById(R.id.web_view);

      	  if (tv != null) {
      		  tv.getSettings().setJavaScriptEnabled(true);      		  
      		
      		  // Only the 21 keys listed here have schedule pages.
      		  if(receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("sctv1") || receiveValue.equals("sctv7") || receiveValue.equals("sctv9") || receiveValue.equals("sctv11") || receiveValue.equals("sctv12") || receiveValue.equals("sctv14") || receiveValue.equals("sctv15") || receiveValue.equals("sctv16") || receiveValue.equals("sctv17") || receiveValue.equals("sctv18") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv6") || receiveValue.equals("vtc1") || receiveValue.equals("vtc2") || receiveValue.equals("vl1") || receiveValue.equals("vl2"))
      		  {
      			  // vl1 and vl2 map to fixed file names. Other keys use the key upper-cased, so
      			  // "vtv3" loads a file named VTV3.html.
      			  if(receiveValue.equals("vl1"))
      			  {
      				  String url = "http://www.tvdata.example/data/lich/THVL1.html";
      				  tv.loadUrl(url);
      			  }
      			  else if(receiveValue.equals("vl2"))
      			  {
      				  String url = "http://www.tvdata.example/data/lich/THVL2.html";
      				  tv.loadUrl(url);
      			  }
      			  else
      			  {
	  				String receiveValue1=receiveValue.toUpperCase();
	  				
	  				String url = "http://www.tvdata.example/data/lich/"+receiveValue1+".html";
	  				tv.loadUrl(url);
      			  }
      			  
      			    dialog.show();
      			    // Found in the dialog's content set above; it closes only this dialog.
      			    Button r_back = (Button) dialog.findViewById(R.id.off_lich);
    				
    				// event click back
    				r_back.setOnClickListener(new View.OnClickListener() {

    					public void onClick(View v) {
    						dialog.dismiss();
    					}
    				});
      		  }
      		  else
      		  {
      			// The alert says schedule information is not yet available for this channel.
      			AlertDialog alertDialog = new AlertDialog.Builder(ShowTV.this).create();
      			alertDialog.setTitle("Thông tin");		 
      			alertDialog.setMessage("Hiện tại ứng dụng chưa hỗ trợ thông tin lịch chiếu kênh này!");
      			alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
      				public void onClick(DialogInterface dialog, int which) {
      					//NOTHING
      				}
      			});	 
      			
      			alertDialog.setIcon(R.drawable.icon);	 
      			alertDialog.show();
      		  }
      	  }
         	test = true;
          break;
        }
        
        return test;
    }
    
    /**
     * Shows help text: if a channel stops showing or is slow, go back to the main menu; if that
     * fails, clear the cache from that menu and restart the app.
     */
    public void onClickAbout(View v)
    {
    	AlertDialog alertDialog = new AlertDialog.Builder(ShowTV.this).create();
   	 	alertDialog.setTitle("Thông Tin");		 
   	 	alertDialog.setMessage("Nếu bạn gặp trình trạng ứng dụng đột nhiên không hiển thị kênh đang phát hoặc kết nối khá chậm thì hãy quay trở lại menu chính và trở lại. Nếu trường hợp vẫn phát sinh lỗi thì từ menu chính nhấn Menu/ Xóa Cache. Tắt và bật lại ứng dụng và ứng dụng sẽ làm việc trở lại!");
   	 	alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
   	 		public void onClick(DialogInterface dialog, int which) {
   	 			// here you can add functions
   	 		}
   	 	 });
   	 	alertDialog.setIcon(R.drawable.icon);	
   	 	alertDialog.show();
    }
	
	/**
	 * Feeds the gallery from one of the three groups, chosen on every call by testing receiveValue
	 * with the same key lists as the click listener. If a list is changed in one place but not the
	 * others, the counts, drawn icons and tap results will disagree.
	 */
	public class MyAdapter extends BaseAdapter {
		
		/**
		 * Context used to create each ImageView.
		 */
		private Context mContext;
		
		public MyAdapter(Context c) {
			mContext = c;
		}
		/**
		 * Example: key "vov2" gives 11, "vtv1" gives 32, and any other key gives 37.
		 */
		public int getCount() {
			
			if(receiveValue.equals("vlfm") || receiveValue.equals("fmdn") || receiveValue.equals("fmtrt") || receiveValue.equals("vov1") || receiveValue.equals("vov2") || receiveValue.equals("vov3") || receiveValue.equals("vov5") || receiveValue.equals("vovgt") || receiveValue.equals("vovgtsg") || receiveValue.equals("zonefm") || receiveValue.equals("fmttv"))
			{
				return mThumbIdsFM.length;
			}
			
			else if(receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("htv2") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv1ct") || receiveValue.equals("vtv2ct") || receiveValue.equals("vtv6") || receiveValue.equals("vtvdn") || receiveValue.equals("vl1") || receiveValue.equals("vl2") || receiveValue.equals("dn1") || receiveValue.equals("dn2") || receiveValue.equals("ttxvn") || receiveValue.equals("brt") || receiveValue.equals("trt") || receiveValue.equals("vptv") || receiveValue.equals("ttv") || receiveValue.equals("ptv") || receiveValue.equals("tntv") || receiveValue.equals("hn1") || receiveValue.equals("hn2") || receiveValue.equals("vovtv") || receiveValue.equals("qtv1") || receiveValue.equals("qtv3") || receiveValue.equals("sg") || receiveValue.equals("ls") || receiveValue.equals("vnbc") || receiveValue.equals("vf") || receiveValue.equals("gb"))
			{
				return mThumbIdsNP.length;
			}
			
			else
			{
				return mThumbIdsP.length;
			}
		}

		/**
		 * Returns the drawable id from the key array, not from the drawn icon array.
		 */
		public Object getItem(int position) {
			if(receiveValue.equals("vlfm") || receiveValue.equals("fmdn") || receiveValue.equals("fmtrt") || receiveValue.equals("vov1") || receiveValue.equals("vov2") || receiveValue.equals("vov3") || receiveValue.equals("vov5") || receiveValue.equals("vovgt") || receiveValue.equals("vovgtsg") || receiveValue.equals("zonefm") || receiveValue.equals("fmttv"))
			{
				return mThumbIdsFM[position];
			}
			
			else if(receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("htv2") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv1ct") || receiveValue.equals("vtv2ct") || receiveValue.equals("vtv6") || receiveValue.equals("vtvdn") || receiveValue.equals("vl1") || receiveValue.equals("vl2") || receiveValue.equals("dn1") || receiveValue.equals("dn2") || receiveValue.equals("ttxvn") || receiveValue.equals("brt") || receiveValue.equals("trt") || receiveValue.equals("vptv") || receiveValue.equals("ttv") || receiveValue.equals("ptv") || receiveValue.equals("tntv") || receiveValue.equals("hn1") || receiveValue.equals("hn2") || receiveValue.equals("vovtv") || receiveValue.equals("qtv1") || receiveValue.equals("qtv3") || receiveValue.equals("sg") || receiveValue.equals("ls") || receiveValue.equals("vnbc") || receiveValue.equals("vf") || receiveValue.equals("gb"))
			{
				return mThumbIdsNP[position];
			}
			
			else
			{
				return mThumbIdsP[position];
			}				
		}

		/**
		 * The position also serves as the row id.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new ImageView on every call, ignoring convertView. It draws the icon at the
		 * same position that the click listener reads from the key arrays.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(mContext);
			// bg_c is drawn behind every icon as the cell background.
			imageView.setBackgroundResource(R.drawable.bg_c);
			
			if(receiveValue.equals("vlfm") || receiveValue.equals("fmdn") || receiveValue.equals("fmtrt") || receiveValue.equals("vov1") || receiveValue.equals("vov2") || receiveValue.equals("vov3") || receiveValue.equals("vov5") || receiveValue.equals("vovgt") || receiveValue.equals("vovgtsg") || receiveValue.equals("zonefm") || receiveValue.equals("fmttv"))
			{
				imageView.setImageResource(mThumbIdsFM1[position]);
			}
			
			else if(receiveValue.equals("htv7") || receiveValue.equals("htv9") || receiveValue.equals("htv2") || receiveValue.equals("vtv1") || receiveValue.equals("vtv2") || receiveValue.equals("vtv3") || receiveValue.equals("vtv4") || receiveValue.equals("vtv1ct") || receiveValue.equals("vtv2ct") || receiveValue.equals("vtv6") || receiveValue.equals("vtvdn") || receiveValue.equals("vl1") || receiveValue.equals("vl2") || receiveValue.equals("dn1") || receiveValue.equals("dn2") || receiveValue.equals("ttxvn") || receiveValue.equals("brt") || receiveValue.equals("trt") || receiveValue.equals("vptv") || receiveValue.equals("ttv") || receiveValue.equals("ptv") || receiveValue.equals("tntv") || receiveValue.equals("hn1") || receiveValue.equals("hn2") || receiveValue.equals("vovtv") || receiveValue.equals("qtv1") || receiveValue.equals("qtv3") || receiveValue.equals("sg") || receiveValue.equals("ls") || receiveValue.equals("vnbc") || receiveValue.equals("vf") || receiveValue.equals("gb"))
			{
				imageView.setImageResource(mThumbIdsNP1[position]);
			}
			
			else
			{
				imageView.setImageResource(mThumbIdsP1[position]);
			}
			
			// Each cell is a fixed 100x100 pixels. CENTER draws the icon at its own size, cropping
			// it if it is larger than the cell.
			imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		
		return imageView;
		}
		
		/**
		 * Halves the scale for each step away from the centre: offset 0 gives 1.0, offset 1 or -1
		 * gives 0.5, and offset 2 gives 0.25.
		 */
		public float getScale(boolean focused, int offset) {
			/* Formula: 1 / (2 ^ |offset|) */
			return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
		}
	
	}        
}
