/*
 * Describes cart entries as a list named ProductList. Each entry has product, price, weight,
 * quantity and its limits, the owning customer id, added and modified timestamps and a type, all
 * kept as Strings.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewCart
{
	public ArrayList<ProductList> ProductList;
	
	public class ProductList implements Serializable
	{
		public String ProductId;
		public String ProductName;
		public String ImageURL;
		public String UnitPrice;
		public String weight;
		public String Qty;
		public String CustomerId;
		public String DateAdded;
		public String DateModified;
		public String minimumQuantity;
		public String maximumQuantity;
		public String seoKeyword;
		public String productType;
	}
}
