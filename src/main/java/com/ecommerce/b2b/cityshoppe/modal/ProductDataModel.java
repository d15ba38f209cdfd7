/*
 * Shared by the product list, search, detail and cart-sync calls. Paging fields sit at the top
 * level, and data.products holds each product's price, weight, quantity limits and two image
 * lists.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDataModel
{
	public data data;
	public String responseStatus;
	public String totalPages;
	public String page;
	public String perPage;
	public String totalProducts;
	
	public class data implements Serializable
	{
		public ArrayList<products> products;
		
		public class products  implements Serializable
		{
			public String id;
			public String name;
			public String price;
			public String weight;
			public String description;
			public String seoKeyword;
			/**
			 * Quantity limits are Strings and must be parsed before comparing them with a cart
			 * quantity.
			 */
			public String minimumQuantity;
			public String maximumQuantity;
			public ArrayList<String> image;
			public ArrayList<String> thumbImage;
		}
	}
}
