/*
 * Parses login replies; data is a static nested class, so it can be created without a UserInfo
 * instance.
 */
package com.ecommerce.b2b.cityshoppe.modal;

public class UserInfo
{
	public data data;
	public String responseStatus;
	
	public static class data
	{
		public String customerId;
		public String firstName;
		public String lastName;
		public String email;
		public String telephone;
		public String customerGroupId;
	}
}
