/*
 * Lists the entries of one VOD feed category and hands a tapped entry's address to ShowReTV.
 * onCreate wires an adapter to the shared array and shows a progress dialog. It then posts to a
 * UI-thread Handler, which calls refreshList. refreshList either reports no network or starts a
 * worker thread that fetches and parses the feed. The worker swaps the parsed entries into array
 * on the UI thread and always dismisses the dialog. Menu, Home and Back navigate to other
 * activities and finish this one.
 */
package com.melnoria.vietmobitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

public class Chanel_ReviewTVVH extends Activity {

	/**
	 * Shared between the adapter and the click listener. It is replaced only on the UI thread, so
	 * list positions always index into the data being shown.
	 */
	ArrayList<Chanel_ReviewTV_List> array;
	Chanel_ReviewTV_ListAdapter arrayAdapter;
	/**
	 * Holds the most recently tapped entry; it is read immediately to build the address.
	 */
	Chanel_ReviewTV_List selectedListVideo;
	Bitmap bbitmap;

	/**
	 * Dismissed either by the offline branch or by the worker's finally block, whichever path
	 * refreshList takes.
	 */
	protected ProgressDialog myProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.reviewvh);

		setTitleFromActivityLabel(R.id.title_text,
				"VOD TV - H\u00c0I K\u1ecaCH");
		array = new ArrayList<Chanel_ReviewTV_List>();		
		// The adapter is given array itself, so refreshing means mutating array and then calling
		// notifyDataSetChanged.
		arrayAdapter = new Chanel_ReviewTV_ListAdapter(this, R.layout.list_reviewtv, array);
		// R.id.NewsListViewVH must exist in R.layout.reviewvh, or setAdapter is called on null.
		ListView list_news = (ListView) findViewById(R.id.NewsListViewVH);
		list_news.setAdapter(arrayAdapter);	

		//google ads
		AdView adview = (AdView) findViewById(R.id.ad);
		AdRequest re = new AdRequest();
		adview.loadAd(re);

		myProgressDialog = ProgressDialog.show(this,"", "Vui l\u00f2ng ch\u1edd! t\u1ea3i d\u1eef li\u1ec7u...", true);
		// The Handler belongs to the UI thread's looper, so refreshList runs on the UI thread even
		// though the message comes from another thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {  
				refreshList();
			}
		};

		// Posting from a thread queues refreshList behind onCreate, so it starts once layout setup
		// has finished.
		Thread checkUpdate = new Thread() {
			public void run() {  
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();

		list_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _av, View _v, int _index,
					long _id) {
				selectedListVideo = array.get(_index);

				String txt1 = selectedListVideo.getLink();
				String txt2 = selectedListVideo.getFile();

				String url = txt1;
				// A loailink of "1" builds the address as file + "streamer=" + link; file "F" and
				// link "L" produce "Fstreamer=L". Otherwise the link is used as is.
				if(selectedListVideo.getLoaiLink().equals("1"))
				{
					url = txt2+"streamer="+txt1;
				}

				// The address is passed under the key "value", and this activity stays on the back
				// stack beneath ShowReTV.
				Bundle sendBundle= new Bundle();
				sendBundle.putString("value", url);
				Intent i=new Intent(Chanel_ReviewTVVH.this, ShowReTV.class);
				i.putExtras(sendBundle);
				startActivity(i);		
			}
		});	
	}

	// The feed is read on a thread of its own. The list is replaced and the progress dialog
	// dismissed on the UI thread.
	private void refreshList() {
		// When offline, the dialog is dismissed at once and the alert's Ok button closes the
		// activity; no thread is started.
		if(!isOnline())
		{
			myProgressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(Chanel_ReviewTVVH.this);
			builder.setTitle("L\u1ed7i k\u1ebft n\u1ed1i");
			builder.setMessage("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i m\u1ea1ng. Vui l\u00f2ng ki\u1ec3m tra l\u1ea1i k\u1ebft n\u1ed1i !");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});     
			builder.show(); 
		}
		else
		{
			new Thread() {
			public void run() {
			try {
				// R.string.reviewhai holds the feed URL for this category.
				String droidFeed = getString(R.string.reviewhai);
				URL url;
				url = new URL(droidFeed);


				URLConnection connection = url.openConnection();
				// The cast requires an http or https feed URL.
				HttpURLConnection httpConnection = (HttpURLConnection)connection;
				int responseCode = httpConnection.getResponseCode();

				// A non-200 response skips parsing and keeps the current list; the finally block
				// still closes the dialog.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					InputStream in = httpConnection.getInputStream();

					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document dom = db.parse(in);     
					Element docEle = dom.getDocumentElement();

					// Filled on the worker and passed whole to the UI thread, so array is never
					// touched off the UI thread.
					final ArrayList<Chanel_ReviewTV_List> entries = new ArrayList<Chanel_ReviewTV_List>();

					// Matches "entry" elements anywhere under the root; each field below is the
					// first matching descendant of its entry.
					NodeList nl = docEle.getElementsByTagName("entry");
					if (nl != null && nl.getLength() > 0) {
						for (int i = 0 ; i < nl.getLength(); i++) {

							Element entry = (Element)nl.item(i);
							Element title = (Element)entry.getElementsByTagName("title").item(0);
							Element date = (Element)entry.getElementsByTagName("updated").item(0);
							Element summary = (Element)entry.getElementsByTagName("summary").item(0);
							Element link = (Element)entry.getElementsByTagName("link").item(0);
							Element loai = (Element)entry.getElementsByTagName("loai").item(0);
							Element loailink = (Element)entry.getElementsByTagName("loailink").item(0);
							Element file = (Element)entry.getElementsByTagName("file").item(0);
							Element icon = (Element)entry.getElementsByTagName("icon").item(0);

							// An entry that lacks one of these is skipped. An empty one reads as "".
							if (title == null || date == null || summary == null || link == null
									|| icon == null || loai == null || loailink == null || file == null) continue;
							String qdate = date.getTextContent();       
							String qtitle = title.getTextContent();       
							String qsummary = summary.getTextContent();	
							// The link is read from the href attribute rather than from text
							// content.
							String linkString = link.getAttribute("href");
							String linkIcon = icon.getTextContent();
							String qloai = loai.getTextContent();	
							String qloailink = loailink.getTextContent();	
							String qfile = file.getTextContent();	

							Chanel_ReviewTV_List droid = new Chanel_ReviewTV_List(qtitle, linkIcon, qsummary, qdate,linkString,qloai,qloailink,qfile);

							// Each entry goes to the front, reversing the feed: A, B, C becomes C,
							// B, A.
							entries.add(0, droid);
						}
					}       
					// Only reached after every entry has been parsed, so a failure part-way leaves
					// the old list intact.
					runOnUiThread(new Runnable() {
						public void run() {
							array.clear();
							array.addAll(entries);
							arrayAdapter.notifyDataSetChanged();
						}
					});
				}
			} catch (MalformedURLException e) {    
				// Errors are only logged; the list stays as it was and the user gets no alert.
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				// Runs for success, bad status and caught exceptions alike, closing the dialog
				// once the worker ends.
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

	public void onClickAbout(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		alertDialog.setTitle("Th\u00f4ng tin t\u00ednh n\u0103ng");
		alertDialog.setMessage(
				"VOD TV cho ph\u00e9p ng\u01b0\u1eddi d\u00f9ng xem l\u1ea1i c\u00e1c ch\u01b0\u01a1ng tr\u00ecnh truy\u1ec1n h\u00ecnh \u0111\u00e3 ph\u00e1t s\u00f3ng!");
		alertDialog.setButton("Tr\u1edf l\u1ea1i", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 

			}
		}); 
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.show();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// With no active network getActiveNetworkInfo returns null, and the caught exception
			// makes this return false.
			return cm.getActiveNetworkInfo().isConnectedOrConnecting();			
		} catch (Exception e) {
			return false;
		}			
	}

	public void setTitleFromActivityLabel(int textViewId, String name) {
		// A missing title view is ignored rather than failing.
		TextView tv = (TextView) findViewById(textViewId);
		if (tv != null)
			tv.setText(name);
	}

	/**
	 * Goes to MainActivity and finishes this activity, like the home menu entry.
	 */
	public void onClickHome(View v) {
		Intent intent = new Intent(Chanel_ReviewTVVH.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always opens Chanel_ReviewTV and finishes this activity, whatever screen came
		// before.
		Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTV.class);
		startActivity(intent);		
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		// Inflated from R.layout.menu_reviewtl; its item ids must match the cases in
		// onOptionsItemSelected.
		inflater.inflate(R.layout.menu_reviewtl, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {			
		case R.id.button_m_theloai :
			// The dialog reports an index, but the branch is chosen by comparing that item's
			// label, so labels here and in the if chain must stay identical.
			final CharSequence[] items = { "Th\u1eddi S\u1ef1", "T\u00e0i Ch\u00ednh", "Th\u1ec3 Thao", 
			"C\u00f4ng Ngh\u1ec7", "Gi\u1ea3i Tr\u00ed", "H\u00e0i K\u1ecbch"};

			AlertDialog.Builder builder = new AlertDialog.Builder(Chanel_ReviewTVVH.this);
			builder.setTitle("Ch\u1ecdn Lo\u1ea1i Tin T\u1ee9c:");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {

					if (items[item].equals("Th\u1eddi S\u1ef1")) {
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVTS.class);
						startActivity(intent);
						finish();
					}
					else if (items[item].equals("T\u00e0i Ch\u00ednh")) {
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVTT.class);
						startActivity(intent);
						finish();
					}
					else if (items[item].equals("Th\u1ec3 Thao")) {
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVTTT.class);
						startActivity(intent);
						finish();
					}
					else if (items[item].equals("C\u00f4ng Ngh\u1ec7")) {
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVCN.class);
						startActivity(intent);
						finish();
					}
					else if (items[item].equals("Gi\u1ea3i Tr\u00ed")) {
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVGT.class);
						startActivity(intent);
						finish();
					}
					else if (items[item].equals("H\u00e0i K\u1ecbch")) {
						// Choosing this activity's own category starts a new instance and finishes
						// this one, so the feed is fetched again.
						Intent intent = new Intent(Chanel_ReviewTVVH.this, Chanel_ReviewTVVH.class);
						startActivity(intent);
						finish();
					}				

				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			return true;

		case R.id.button_m_home :
			Intent intent = new Intent(Chanel_ReviewTVVH.this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		default:
			// Unrecognised items return false so the framework can handle them.
			return false;
		}
	}
}
