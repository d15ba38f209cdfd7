/*
 * Parses getUserProfile replies: a status and data.userProfile with the email, first and last
 * name, and telephone.
 */
package com.ecommerce.b2b.cityshoppe.modal;

public class UserProfile
{
	public data data;
	public String responseStatus;

	public class data
	{
		public userProfile userProfile;

		public class userProfile
		{
			public String email;
			public String firstName;
			public String lastName;
			public String telephone;
		}
	}
}
