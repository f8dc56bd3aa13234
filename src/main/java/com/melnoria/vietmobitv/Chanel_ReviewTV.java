/*
 * Shows a paged list of video entries read from one of five XML feeds, where the field dem (1 to
 * 5) picks the page. onCreate builds the list and its adapter, loads an ad only in landscape, and
 * shows a progress dialog. After a 500 ms delay, a UI-thread handler calls refreshList for the
 * current page. refreshList checks the network, then fetches and parses the feed on a background
 * thread, swaps the list contents on the UI thread and dismisses the dialog. onClickBack,
 * onClickNext and onBackPressed change dem and repeat the delayed load, or leave for MainActivity
 * at the ends; the menu's back and next items do nothing at the ends. Tapping an entry opens
 * ShowReTV, and the category chooser opens another activity and finishes this one.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Chanel_ReviewTV extends Activity {
	/**
	 * Backing list shared with arrayAdapter; refreshList changes its contents in place on the UI
	 * thread instead of assigning a new list, so the adapter keeps seeing the same object.
	 */
	ArrayList<Chanel_ReviewTV_List> array;
	Chanel_ReviewTV_ListAdapter arrayAdapter;
	Bitmap bbitmap;
	/**
	 * Replaced on every page change; refreshList dismisses whichever dialog this field holds when
	 * its background work ends.
	 */
	protected ProgressDialog myProgressDialog;
	/**
	 * Entry last tapped in the list, set by the item click listener.
	 */
	Chanel_ReviewTV_List selectedListVideo;
	/**
	 * Current feed page, kept between 1 and 5 by the paging methods and compared through toString
	 * against "1" and "5".
	 */
	Integer dem = 1 ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviewtv);
		// Writes the fixed title into R.id.title_text if that view exists in the layout.
		setTitleFromActivityLabel (R.id.title_text, "VOD TV");
		array = new ArrayList<Chanel_ReviewTV_List>();
		// The adapter wraps the same array object, so later clear/addAll calls show up after
		// notifyDataSetChanged.
		arrayAdapter = new Chanel_ReviewTV_ListAdapter(this, R.layout.list_reviewtv, array);
		ListView list_news = (ListView) findViewById(R.id.NewsListView);
		list_news.setAdapter(arrayAdapter);
		
		//quang cao 
		Display getOrient = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Integer orientation = Configuration.ORIENTATION_UNDEFINED;
		if(getOrient.getWidth()==getOrient.getHeight()){
			orientation = Configuration.ORIENTATION_SQUARE;
		} else{ 
			if(getOrient.getWidth() < getOrient.getHeight()){
				orientation = Configuration.ORIENTATION_PORTRAIT;
			}else { 
				 orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		// Configuration's portrait constant is 1 and landscape is 2, so the ad is requested only
		// when width exceeds height; for example, 800x480 gives "2" and loads the ad, while
		// 480x800 gives "1" and skips it.
		if (!orientation.toString().equals( "1"))
		{
			if (orientation.toString().equals("2"))
			{
     
				AdView adview = (AdView)this.findViewById(R.id.ad);
			    AdRequest re = new AdRequest();
			    adview.loadAd(re); 
			}
		
		}
      // ket thuc quang cao
	myProgressDialog = ProgressDialog.show(this, "", "Vui lòng chờ! tải dữ liệu...", true);
	// The thread below only waits 500 ms. This handler belongs to the UI thread, and refreshList
	// reads the dem field when the message arrives, not when it is posted. Two quick taps therefore
	// both load the latest page. refreshList dismisses the dialog once the page is loaded.
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		refreshList(dem);
		}
	};
	Thread checkUpdate = new Thread(){
		public void run() {
			try {
			sleep(500);
		}catch (Exception e) {
			e.printStackTrace();
		}
			handler.sendEmptyMessage(0);
		}
		};
		checkUpdate.start(); 
		
		// The position indexes array directly, which matches what is on screen because array is
		// only changed on the UI thread.
		list_news.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedListVideo = array.get(position);
				String link = selectedListVideo.getLink();
				String file = selectedListVideo.getFile();
				
				// When loaiLink is "1", the file value is put before the link with "streamer="
				// between them; for example, file "F" and link "L" give "Fstreamer=L". Any other
				// value passes the link unchanged.
				if (selectedListVideo.getLoaiLink().equals("1"))
				{
					link = file + "streamer=" + link;
					
				}
		
				Bundle sendBundle = new Bundle();
				// ShowReTV receives the link under the key "value".
				sendBundle.putString("value", link );
				Intent i = new Intent(Chanel_ReviewTV.this, ShowReTV.class);
				i.putExtras(sendBundle);
				startActivity(i);
				
			}
		});
	}

     
	/**
	 * Replaces the list with the entries of feed page d, read on a thread of its own, and then
	 * dismisses the progress dialog. With no network, it shows a dialog whose Ok button closes this
	 * activity.
	 */
	private void refreshList(final Integer d) {
		
		if(!isOnline())
		{
			// The loading dialog is closed first so that the error dialog is not hidden behind it.
			myProgressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Lỗi kết nối");
            builder.setMessage("Không thể kết nối mạng. Vui lòng kiểm tra lại kết nối !");

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Pressing Ok ends this activity; no retry is offered.
                	Chanel_ReviewTV.this.finish();
                }
            });                                                                
            builder.show();        
		   
		} else {// if connected to the internet
		// Network access and parsing run off the UI thread; only the list swap and the dismiss are
		// posted back.
		new Thread() {
		public void run() {
		try {
			
			String droidFeed = "";

			// Each page number 1 to 5 maps to its own string resource. Any other value leaves
			// droidFeed empty, so new URL throws MalformedURLException, the list stays as it was,
			// and the finally block still closes the dialog.
			if ( d.toString().equals("1"))
			{
				droidFeed = getString(R.string.reviewtv1);
			}
			else if ( d.toString().equals("2"))
			{
		
			droidFeed = getString(R.string.reviewtv2);
			}
			else if ( d.toString().equals("3"))
			{
			
			droidFeed = getString(R.string.reviewtv3);
			}
			else if ( d.toString().equals("4"))
			{
			
			 droidFeed = getString(R.string.reviewtv4);
			}
			else if ( d.toString().equals("5"))
			{
			
			 droidFeed = getString(R.string.reviewtv5);
			}

			URL url = new URL(droidFeed);
			URLConnection connection;
			connection = url.openConnection();
			// The cast requires the feed resource to be an http or https URL.
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			int responseCode = httpConnection.getResponseCode();
			
			// On any status other than 200, nothing is parsed or replaced, and only the finally
			// block's dismiss runs.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream in = httpConnection.getInputStream();

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document dom = db.parse(in);
				Element docEle = dom.getDocumentElement();
				
				// The list is replaced only after parsing has succeeded, so a malformed feed keeps
				// the previous entries on screen.
				final ArrayList<Chanel_ReviewTV_List> entries = new ArrayList<Chanel_ReviewTV_List>();

				// getElementsByTagName matches descendants at any depth, and item(0) below takes
				// the first match in document order inside each entry.
				NodeList nl = docEle.getElementsByTagName("entry");
				if (nl != null && nl.getLength() > 0) {
					for (int i = 0; i < nl.getLength(); i++) {

						Element entry = (Element) nl.item(i);
						Element title = (Element) entry.getElementsByTagName(
								"title").item(0);
						Element date = (Element) entry.getElementsByTagName(
								"updated").item(0);
						Element summary = (Element) entry.getElementsByTagName(
								"summary").item(0);
						Element link = (Element) entry.getElementsByTagName(
								"link").item(0);
					  Element loai = (Element) entry.getElementsByTagName(
								"loai").item(0);
					  Element loailink = (Element) entry.getElementsByTagName(
								"loailink").item(0);
					  Element file = (Element) entry.getElementsByTagName(
								"file").item(0);
						Element icon = (Element) entry.getElementsByTagName(
								"icon").item(0);
						// An entry that lacks one of title, updated, summary, link, icon, loai,
						// loailink and file is skipped. An empty one reads as "".
						if (title == null || date == null || summary == null || link == null
								|| icon == null || loai == null || loailink == null || file == null) continue;
						String qdate = date.getTextContent();
						String qtitle = title.getTextContent();
						String qsummary = summary.getTextContent();
						// The link comes from the href attribute of the first link element, not
						// from its text.
						String linkString = link.getAttribute("href");
						String linkIcon = icon.getTextContent();
						String qloai = loai.getTextContent();
						String qloailink = loailink.getTextContent();
						String qfile = file.getTextContent();

						Chanel_ReviewTV_List droid = new Chanel_ReviewTV_List(qtitle,
						linkIcon, qsummary, qdate,linkString, qloai, qloailink, qfile);
						
						// Inserting at index 0 reverses the feed order; feed entries A, B, C
						// appear as C, B, A.
						entries.add(0, droid);
					}
				} 
				// The adapter's list must only change on the UI thread, so the swap and
				// notifyDataSetChanged are posted there together.
				runOnUiThread(new Runnable() {
					public void run() {
						array.clear(); // xoa mang
						array.addAll(entries);
						arrayAdapter.notifyDataSetChanged();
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
		} finally {
			// Runs after success, a non-200 response or any caught exception, so the dialog opened
			// for this load is always dismissed.
			runOnUiThread(new Runnable() {
				public void run() {
					myProgressDialog.dismiss();
				}
			});
		}
		}
		}.start();
		}
	
	}

	/**
	 * Shows a one-button info dialog; the button's listener is empty, so pressing it only closes
	 * the dialog.
	 */
	public void onClickAbout(View v) {
			 AlertDialog alertDialog = new AlertDialog.Builder(Chanel_ReviewTV.this).create();
		      
			     // Setting Dialog Title
			     alertDialog.setTitle("Thông tin tính năng");
		       
		     // Setting Dialog Message
		     alertDialog.setMessage("VOD TV cho phép người dùng xem lại các chương trình truyền hình đã phát sóng!");
		   
		     // Setting Icon to Dialog
		     alertDialog.setIcon(R.drawable.icon);
		   
		     // Setting OK Button
				 alertDialog.setButton("Trở lại", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        }
		    });
		
		     // Showing Alert Message
		     alertDialog.show();
		
	}
	
	/**
	 * getActiveNetworkInfo returns null when there is no active network; the resulting exception
	 * is caught and the method returns false.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean isConnected = false;
	    try {
	    	isConnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();
	    }catch(Exception e){
	    	
	    	}
	      
	    	return isConnected;
	}
	
	/**
	 * Sets the text of the given TextView and does nothing if the id is not in the current layout.
	 */
	public void setTitleFromActivityLabel (int textViewId, String name)
	{
		TextView tv = (TextView) findViewById (textViewId);
		if (tv != null) tv.setText(name);
	}

	
	/**
	 * Opens MainActivity and finishes this one, so going back from there does not return here.
	 */
	public void onClickHome(View v) {
		Intent intent = new Intent(this,
				MainActivity.class);
		startActivity(intent);
		finish();
	}
 
	/**
	 * Items are matched by their label text, so renaming a label means changing both the array and
	 * the matching branch, here and in onOptionsItemSelected. Each choice starts its own activity
	 * and finishes this one.
	 */
	public void onClickLoai(View v)
	{
		  final CharSequence[] items = {"Thời Sự", "Tài Chính", "Thể Thao", "Công Nghệ", "Giải Trí", "Hài Kịch"};

          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("Chọn Loại Tin Tức:");
          builder.setItems(items, new DialogInterface.OnClickListener() {

        	    @Override
        	    public void onClick(DialogInterface dialog, int item) {
        	        if (items[item].equals("Thời Sự")) {
        	        	
        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVTS.class);
        				startActivity(intent);
        	Chanel_ReviewTV.this.finish();
        	        	
        	        } else if (items[item].equals("Tài Chính")) {
        	           

        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVTT.class);
        				startActivity(intent);
        	Chanel_ReviewTV.this.finish();
        	        	
        	        } else if (items[item].equals("Thể Thao")) {
        	           
        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVTTT.class);
        				startActivity(intent);
        	Chanel_ReviewTV.this.finish();
        	        	
        	        } else if (items[item].equals("Công Nghệ")) {
        	           
        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVCN.class);
        				startActivity(intent);
        		Chanel_ReviewTV.this.finish();
        	        	
        	        } else if (items[item].equals("Giải Trí")) {
        	           
        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVGT.class);
        				startActivity(intent);
        	Chanel_ReviewTV.this.finish();
        	        	
        	        } else if (items[item].equals("Hài Kịch")) {
        	           
        	        	
        	        	Intent intent = new Intent(Chanel_ReviewTV.this,
        						Chanel_ReviewTVVH.class);
        				startActivity(intent);
        	Chanel_ReviewTV.this.finish();
        	        	
        	        }
        	    
        	    }
            
		});
          
          AlertDialog alert = builder.create();
          alert.show();
	}
	
	
	/**
	 * On page 1 this leaves for MainActivity. Otherwise it steps back one page, sets b01 to the
	 * home icon once page 1 is reached, and sets b03 back to the next icon because a later page
	 * now exists. Example: dem 2 becomes 1, b01 shows home and b03 shows next.
	 */
	public void onClickBack(View v)
	{
		
		if (dem.toString().equals("1"))
		{  
			Intent intent = new Intent(Chanel_ReviewTV.this,
					MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			
			dem = dem -1;
			if (dem.toString().equals("1"))
			{
				Button b1 = (Button) findViewById(R.id.b01);
				b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_home));
				
			}
			Button b3 = (Button) findViewById(R.id.b03);
			b3.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_next));
			
		
		// A new dialog is opened for this load; the delayed handler then reloads using the already
		// updated dem.
		myProgressDialog = ProgressDialog.show(Chanel_ReviewTV.this, "Vui lòng chờ...", "Đang tải dữ liệu ...", true);
		final Handler handler = new Handler() {
					public void handleMessage(Message msg) {
					refreshList(dem);
					}
		};
		Thread checkUpdate = new Thread(){
					public void run() {
					try {
					sleep(500);
				}catch (Exception e) {
					e.printStackTrace();
				}
					handler.sendEmptyMessage(0);
				}
				};
				checkUpdate.start();
	
	
		}
		
	
	}

	/**
	 * Mirrors onClickBack. On page 5 this leaves for MainActivity; otherwise it moves forward, and
	 * when dem reaches 5, b03 takes the home icon to show that the next tap goes home. b01
	 * switches to the back icon because an earlier page now exists.
	 */
	public void onClickNext(View v) {
     
		if (dem.toString().equals("5"))
		{  
			Intent intent = new Intent(Chanel_ReviewTV.this,
					MainActivity.class);
			startActivity(intent);
			finish();
		}  else {

			dem = dem + 1;
			if (dem.toString().equals("5"))
			{
				Button b3 = (Button) findViewById(R.id.b03);
				b3.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_home));
			}
			Button b1 = (Button) findViewById(R.id.b01);
			b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_back));
			
			myProgressDialog = ProgressDialog.show(Chanel_ReviewTV.this, "Vui lòng chờ...", "Đang tải dữ liệu ...", true);
			final Handler handler = new Handler() {
						public void handleMessage(Message msg) {
						refreshList(dem);
						}
			};
			Thread checkUpdate = new Thread(){
						public void run() {
						try {
						sleep(500);
					}catch (Exception e) {
						e.printStackTrace();
					}
						handler.sendEmptyMessage(0);
					}
					};
					checkUpdate.start();
		
	     
		}

	}
	
	/**
	 * super is not called, so the back key steps back through pages and only leaves, through
	 * MainActivity, from page 1.
	 */
	@Override
	public void onBackPressed() {
		if (dem.toString().equals("1"))
		{  
			Intent intent = new Intent(Chanel_ReviewTV.this,
					MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			
			dem = dem -1;
			if (dem.toString().equals("1"))
			{
				Button b1 = (Button) findViewById(R.id.b01);
				b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_home));
				
			}
			Button b3 = (Button) findViewById(R.id.b03);
			b3.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_set_next));
			
		
		myProgressDialog = ProgressDialog.show(Chanel_ReviewTV.this, "Vui lòng chờ...", "Đang tải dữ liệu ...", true);
		final Handler handler = new Handler() {
					public void handleMessage(Message msg) {
					refreshList(dem);
					}
		};
		Thread checkUpdate = new Thread(){
					public void run() {
					try {
					sleep(500);
				}catch (Exception e) {
					e.printStackTrace();
				}
					handler.sendEmptyMessage(0);
				}
				};
				checkUpdate.start();
		}
		
	  }
	
	@Override
	public boolean onCreateOptionsMenu(Menu m) {

		super.onCreateOptionsMenu(m);

		MenuInflater menuInflater = getMenuInflater();
		// The options menu is inflated from R.layout.menu_reviewtv; returning true makes it show.
		menuInflater.inflate(R.layout.menu_reviewtv, m);

		return true;
	}
 
	// Doing something when clicking on an Item
	@Override
	public boolean onOptionsItemSelected(final MenuItem mi) {

		switch (mi.getItemId()) {
		case R.id.button_m_theloai:

   // Same category labels and targets as onClickLoai.
   CharSequence[] items = {"Thời Sự", "Tài Chính", "Thể Thao", "Công Nghệ", "Giải Trí", "Hài Kịch"};

 AlertDialog.Builder builder = new AlertDialog.Builder(this);
 builder.setTitle("Chọn Loại Tin Tức:");
 builder.setItems(items, new DialogInterface.OnClickListener() {

	    @Override
	    public void onClick(DialogInterface dialog, int item) {
	        if (items[item].equals("Thời Sự")) {
	        	
	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVTS.class);
				startActivity(intent);
	      Chanel_ReviewTV.this.finish();
	        	
	        } else if (items[item].equals("Tài Chính")) {
	           

	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVTT.class);
				startActivity(intent);
	       Chanel_ReviewTV.this.finish();
	        	
	        } else if (items[item].equals("Thể Thao")) {
	           
	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVTTT.class);
				startActivity(intent);
	        Chanel_ReviewTV.this.finish();
	        	
	        } else if (items[item].equals("Công Nghệ")) {
	           
	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVCN.class);
				startActivity(intent);
	     Chanel_ReviewTV.this.finish();
	        	
	        } else if (items[item].equals("Giải Trí")) {
	           
	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVGT.class);
				startActivity(intent);
	    Chanel_ReviewTV.this.finish();
	        	
	        } else if (items[item].equals("Hài Kịch")) {
	           
	        	
	        	Intent intent = new Intent(Chanel_ReviewTV.this,
						Chanel_ReviewTVVH.class);
				startActivity(intent);
	   Chanel_ReviewTV.this.finish();
	        	
	        }
	    
	    }
   
});
 
 AlertDialog alert = builder.create();
 alert.show();
 return true;
		// Steps back and reloads only above page 1, without changing the b01/b03 backgrounds; on
		// page 1 it does nothing but still reports the item as handled.
		case R.id.button_m_back:

		if (!dem.toString().equals("1"))
			{
			    
				dem = dem - 1;
			    myProgressDialog = ProgressDialog.show(Chanel_ReviewTV.this, "Vui lòng chờ...", "Đang tải dữ liệu ...", true);
				final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
				refreshList(dem);
				}
				};
				Thread checkUpdate = new Thread(){
				public void run() {
				try {
				sleep(500);
				}catch (Exception e) {
				e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
				}
				};
				checkUpdate.start();
			  
			}
			return true;
			
		// Steps forward and reloads only below page 5, without changing the button backgrounds; on
		// page 5 it does nothing.
		case R.id.button_m_next:

			if (!dem.toString().equals("5"))
			{
				dem = dem + 1; 
			    myProgressDialog = ProgressDialog.show(Chanel_ReviewTV.this, "Vui lòng chờ...", "Đang tải dữ liệu ...", true);
				final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
				refreshList(dem);
				}
				};
				Thread checkUpdate = new Thread(){
				public void run() {
				try {
				sleep(500);
				}catch (Exception e) {
				e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
				}
				};
				checkUpdate.start();
			
			}
			return true;
			
		// Returning false leaves any other item to default handling.
		default:
			return false;
		}

	}
}
