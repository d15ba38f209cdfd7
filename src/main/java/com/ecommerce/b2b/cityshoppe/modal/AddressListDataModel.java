/*
 * Carries the address list returned by getAddressList in CityShoppeAPIInterface; Gson fills
 * data.addresses by matching field names to JSON keys.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListDataModel
{
	public data data;
	public String responseStatus;

	public class data
	{
		public ArrayList<addresses> addresses;

		public class addresses implements Serializable
		{
			public String firstname;
			public String lastname;
			/**
			 * Sent back under the addressId key to updateAddress and deleteAddress to pick one
			 * saved address.
			 */
			public String addressId;
			public String address1;
			public String address2;
			public String city;
			public String zone;
			public String postcode;
			public String telephone;
		}
	}
}
