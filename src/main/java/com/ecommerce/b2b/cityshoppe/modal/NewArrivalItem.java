/*
 * Holds a list of products, each with an id, a name and a list of image strings; the outer class
 * fixes serialVersionUID at 1.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class NewArrivalItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ArrayList<ListOfProducts> products;

	public class ListOfProducts implements Serializable
	{
		public String id;
		public ArrayList<String> image;
		public String name;
	}
}
