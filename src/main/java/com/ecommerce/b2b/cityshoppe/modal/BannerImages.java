/*
 * Parses the reply of the category and home calls, which share one GET path. It holds a status, a
 * list of categories each with its own subcategories, and a list of banner images each with a link
 * and a link type.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerImages
{
	public data data;
	public String responseStatus;

	public class data
	{
		public ArrayList<categories> categories;
		public ArrayList<bannerImages> bannerImages;

		public class categories implements Serializable
		{
			public String categoryId;
			public String name;
			public String image;
			public ArrayList<subCategory> subCategory;

			public class subCategory implements Serializable
			{
				public String subCategory;
				public String categoryId;
			}
		}

		public class bannerImages implements Serializable
		{
			public String image;
			public String link;
			public String linkType;
		}
	}
}
