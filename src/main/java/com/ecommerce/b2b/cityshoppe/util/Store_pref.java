/*
 * Singleton over one private SharedPreferences file, "RapidComm_Preferences". It gives typed
 * getter and setter pairs for session and profile data, inquiry form fields, GCM registration,
 * notification settings and counters. Getters read with a fixed default. Setters reuse one editor
 * opened in the constructor and commit synchronously after each put. The instance is built when
 * the class loads, so RapidCommApplication.getApplicationContext must already be set the first
 * time this class is used.
 */
package com.ecommerce.b2b.cityshoppe.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ecommerce.b2b.cityshoppe.RapidCommApplication;

public class Store_pref {

	/**
	 * Static but assigned only in the constructor; every getter reads from it.
	 */
	private static SharedPreferences pref_master;

	/**
	 * Created eagerly during class initialisation. If the constructor throws there, the class
	 * fails with ExceptionInInitializerError.
	 */
	private static Store_pref mStore_Pref = new Store_pref();
	SharedPreferences.Editor editor_pref_master;

	private Store_pref() {

		// MODE_PRIVATE limits the file to this app's own user id.
		pref_master = RapidCommApplication.getApplicationContext.getSharedPreferences("RapidComm_Preferences", Context.MODE_PRIVATE);
		open_editor();
	}

	public static Store_pref getInstance() {
		if (mStore_Pref == null) {
			mStore_Pref = new Store_pref();
		}
		return mStore_Pref;
	}

	/**
	 * The one editor is opened with the instance and kept, so setters called from different threads
	 * put into and commit the same editor and none of their values is dropped.
	 */
	public void open_editor() {
		// The editor is created only once, because the constructor already calls this method.
		// Every later setter works on the same editor object.
		if (editor_pref_master == null) {
			editor_pref_master = pref_master.edit();
		}
	}

	public void set_Header(String headerValue) {
		open_editor();
		editor_pref_master.putString("header", headerValue);
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored.
		editor_pref_master.commit();
	}

	public String get_Header() {
		return pref_master.getString("header", "");
	}

	public void set_cart_counter_prefrence(String counter) {
		open_editor();
		editor_pref_master.putString("sCounter", counter);
		editor_pref_master.commit();
	}

	public String get_cart_counter_preference() {
		// Counters are stored as strings with the default "0", so Integer.parseInt works on a
		// fresh install, as the push handler relies on.
		return pref_master.getString("sCounter", "0");
	}

	public void set_Notification_counter_prefrence(String counter) {
		open_editor();
		editor_pref_master.putString("Notification_counter", counter);
		editor_pref_master.commit();
	}

	public String get_Notification_counter_preference() {
		return pref_master.getString("Notification_counter", "0");
	}

	public boolean get_Notification_Show() {
		// Defaults to true, so notifications are shown until turned off.
		return pref_master.getBoolean("NotificationShow", true);
	}

	public void set_Notification_Show(boolean b) {
		open_editor();
		editor_pref_master.putBoolean("NotificationShow", b);
		editor_pref_master.commit();
	}

	public boolean get_Notification_Sound() {
		// Defaults to true, so notification sound plays until turned off.
		return pref_master.getBoolean("PlaySound", true);
	}

	public void set_Notification_Sound(boolean b) {
		open_editor();
		editor_pref_master.putBoolean("PlaySound", b);
		editor_pref_master.commit();
	}

	public boolean get_Is_New_User() {
		return pref_master.getBoolean("IsNewUser", false);
	}

	public void set_Is_New_User(boolean b) {
		open_editor();
		editor_pref_master.putBoolean("IsNewUser", b);
		editor_pref_master.commit();
	}

	public void set_AppInfo(boolean b) {
		open_editor();
		editor_pref_master.putBoolean("AppInfo", b);
		editor_pref_master.commit();
	}

	public boolean get_AppInfo() {
		return pref_master.getBoolean("AppInfo", false);
	}

	public String get_firstname() {
		return pref_master.getString("firstname", "");
	}

	public void set_firstname(String firstname) {
		open_editor();
		editor_pref_master.putString("firstname", firstname);
		editor_pref_master.commit();
	}

	public String get_lastname() {
		return pref_master.getString("lastname", "");
	}

	public void set_lastname(String lastname) {
		open_editor();
		editor_pref_master.putString("lastname", lastname);
		editor_pref_master.commit();
	}

	public String get_contact_number() {
		return pref_master.getString("contact_number", "");
	}

	public void set_contact_number(String contact_number) {
		open_editor();
		editor_pref_master.putString("contact_number", contact_number);
		editor_pref_master.commit();
	}

	public String get_CustomerId() {
		// Stored under the key "UserId". An empty string means no customer is set.
		return pref_master.getString("UserId", "");
	}

	public void set_CustomerId(String UserId) {
		open_editor();
		editor_pref_master.putString("UserId", UserId);
		editor_pref_master.commit();
	}

	public String get_CustomerGroupId() {
		return pref_master.getString("CustomerGroupId", "");
	}

	public void set_CustomerGroupId(String CustomerGroupId) {
		open_editor();
		editor_pref_master.putString("CustomerGroupId", CustomerGroupId);
		editor_pref_master.commit();
	}

	public String get_EmailId() {
		return pref_master.getString("EmailId", "");
	}

	public void set_EmailId(String EmailId) {
		open_editor();
		editor_pref_master.putString("EmailId", EmailId);
		editor_pref_master.commit();
	}

	public String get_inquiry_Name() {
		return pref_master.getString("inquiryName", "");
	}

	public void set_inquiry_Name(String inquiryName) {
		open_editor();
		editor_pref_master.putString("inquiryName", inquiryName);
		editor_pref_master.commit();
	}

	public String get_inquiry_EmailId() {
		return pref_master.getString("inquiryEmailId", "");
	}

	public void set_inquiry_EmailId(String inquiryEmailId) {
		open_editor();
		editor_pref_master.putString("inquiryEmailId", inquiryEmailId);
		editor_pref_master.commit();
	}

	public String get_inquiry_ContactNo() {
		return pref_master.getString("inquiryContactNo", "");
	}

	public void set_inquiry_ContactNo(String inquiryContactNo) {
		open_editor();
		editor_pref_master.putString("inquiryContactNo", inquiryContactNo);
		editor_pref_master.commit();
	}

	public String get_GCM_RegistrationID() {
		return pref_master.getString("GCM_RegistrationID", "");
	}

	public void set_GCM_RegistrationID(String gcmRegistrationID) {
		open_editor();
		editor_pref_master.putString("GCM_RegistrationID", gcmRegistrationID);
		editor_pref_master.commit();
	}

	public void set_AppVersion(Integer AppVersion) {
		open_editor();
		// putInt unboxes the Integer, so passing null throws NullPointerException before anything
		// is written.
		editor_pref_master.putInt("AppVersion", AppVersion);
		editor_pref_master.commit();
	}

	public Integer get_AppVersion() {
		return pref_master.getInt("AppVersion", 0);
	}

	public void set_aboutUs(String response) {
		open_editor();
		// The about-us text is stored under the generic key "Response".
		editor_pref_master.putString("Response", response);
		editor_pref_master.commit();
	}

	public String get_aboutUs() {
		return pref_master.getString("Response", "");
	}

	public boolean get_sync_GCM_ID() {
		// Defaults to true when never set.
		return pref_master.getBoolean("SyncGCM", true);
	}

	public void set_sync_GCM_ID(boolean b) {
		open_editor();
		editor_pref_master.putBoolean("SyncGCM", b);
		editor_pref_master.commit();
	}

	public void setIsWaitingForSms(boolean isWaiting) {
		open_editor();
		editor_pref_master.putBoolean("IsWaitingForSms", isWaiting);
		editor_pref_master.commit();
	}

	public boolean isWaitingForSms() {
		return pref_master.getBoolean("IsWaitingForSms", false);
	}

	public void setMobileNumber(String mobileNumber) {
		open_editor();
		editor_pref_master.putString("mobile_number", mobileNumber);
		editor_pref_master.commit();
	}

	public String getMobileNumber() {
		// Unlike the other string getters this defaults to null. After Clear_data it returns ""
		// instead, because the key is then present.
		return pref_master.getString("mobile_number", null);
	}

	public void Clear_data() {
		open_editor();
		// Keys are overwritten with empty values rather than removed, so getters return ""
		// afterwards, not their defaults. Name, contact number, notification, GCM, app version,
		// about-us, SMS-wait and counter keys are left unchanged.
		editor_pref_master.putString("UserId", "");
		editor_pref_master.putString("mobile_number", "");
		editor_pref_master.putString("CustomerGroupId", "");
		editor_pref_master.putString("header", "");
		editor_pref_master.putString("user_name", "");
		editor_pref_master.putString("EmailId", "");
		editor_pref_master.putString("inquiryContactNo", "");
		editor_pref_master.putString("inquiryEmailId", "");
		editor_pref_master.putString("inquiryName", "");
		editor_pref_master.putBoolean("IsNewUser", false);

		// A single commit writes all the resets together.
		editor_pref_master.commit();
	}

}
