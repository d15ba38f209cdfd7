/*
 * Holds a status and a list of referrers, each a name paired with a staffId.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.util.ArrayList;

public class ReferrersDataModel
{ 
	public data data;
	public String responseStatus;

	public class data
	{
		public ArrayList<referrers> referrers;

		public class referrers
		{
			public String name;
			public String staffId;
		}
	}
}
