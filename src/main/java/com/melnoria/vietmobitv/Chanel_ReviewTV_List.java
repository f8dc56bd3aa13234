/*
 * Holds one review-TV entry as eight strings that the constructor sets once; there are no setters,
 * so the getters always return the values given at construction.
 */
package com.melnoria.vietmobitv;

public class Chanel_ReviewTV_List {
	
	private String title;
	private String image;
	private String summary;
	private String date;
	private String link;
	private String loai;
	private String loailink;
	private String file;
	
	
 /**
  * Arguments are stored exactly as passed: nulls are kept and nothing is checked or trimmed.
  */
 public Chanel_ReviewTV_List(String title, String image, String summary, String date, String link,
		 String loai, String loailink, String file) {
 	this.title = title;
	this.image = image;
	this.summary = summary;
	this.date = date;
	this.link = link;
	this.loai = loai;
	this.loailink = loailink;
	this.file = file;
}
 public String getTitle() {
 	return title;
 }

 public String getDate() {
 	return date;
 }

 public String getLink() {
 	return link;
 }
  
 public String getSummary() {
 	return summary;
 }
  
 public String getLoai() {
 	return loai;
 }
  
 public String getLoaiLink() {
	 	return loailink;
	 }
 
 public String getFile() {
	 	return file; 
	 }
  
 public String getImage() {
 	return image; 	
 }
}
