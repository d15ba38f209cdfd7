/*
 * Parses myenquiries replies for both enquiry-list calls: paging fields totalPages, page and
 * perPage as Strings, beside a list of past enquiries with product, quantity, notes and creation
 * date.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.util.ArrayList;

public class PreviousEnquiry
{
	public data data;
	public String responseStatus;
	public String totalPages;
	public String page;
	public String perPage;
	public String totalEnquiries;

	public class data
	{
		public ArrayList<enquiries> enquiries;

		public class enquiries
		{
			public String productId;
			public String name;
			public String price;
			public String notes;
			public String quantity;
			public String image;
			public String dateCreated;
		}
	}
}
