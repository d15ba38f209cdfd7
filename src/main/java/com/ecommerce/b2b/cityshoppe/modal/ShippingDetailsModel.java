/*
 * Parses getShippingMethods replies. A single reply carries both the payment methods, each with a
 * bank details string, and the shipping methods, each with an id and a name.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class ShippingDetailsModel
{
	public data data;
	public String responseStatus;

	public class data
	{
		public ArrayList<paymentMethods> paymentMethods;
		public ArrayList<shippingMethods> shippingMethods;

		public class paymentMethods implements Serializable
		{
			public String paymentMethod;
			public String bankDetails;
		}

		public class shippingMethods implements Serializable
		{
			public String shippingId;
			public String shippingMethod;
		}
	}
}
