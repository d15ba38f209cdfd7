/*
 * Holds an about-us reply: a status plus a data object with two groups of strings, one of footer
 * contact details and one of about-page contact details, free text and social and website
 * addresses. Every value is a String.
 */
package com.ecommerce.b2b.cityshoppe.modal;

public class AboutUs
{
	public data data;
	public String responseStatus;
	
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing AboutUs.
	 */
	public class data
	{
		public home_footer home_footer;
		public about_us about_us;
		
		public class home_footer
		{
			public String app_contact_email;
			public String app_contact_whatsapp_number;
			public String app_contact_mobile;
			public String app_playstore_link;
		}
		
		public class about_us
		{
			public String about_contact_person_name;
			public String about_contact_email;
			public String about_contact_number;
			public String about_content;
			public String about_facebook_page;
			public String about_google_page;
			public String about_twitter_page;
			public String about_linkdin_page;
			public String about_youtube_page;
			public String about_pintrest_page;
			public String about_instagram_page;
			public String about_website;
		}
	}
}
