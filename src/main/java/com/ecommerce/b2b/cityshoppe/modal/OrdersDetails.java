/*
 * Parses paged myOrders replies. The top level holds the status, a message, the customer name and
 * the total order count, and data.orders lists each order with its shipping and payment details
 * and its own products. Every amount, count and date is a String, so totals must be parsed before
 * doing arithmetic.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class OrdersDetails
{
	public String responseStatus;
	public String responseMessage;
	public String customerName;
	public String totalOrders;
	public data data;
	
	public class data
	{
		public ArrayList<orders> orders;
		
		public class orders implements Serializable
		{
			public String generatedOrderId;
			public String orderId;
			public String orderPlacedDate;
			public String orderUpdatedDate;
			public String shippingCode;
			public String status;
			public String telephone;
			public String total;
			public String shippingAddress1;
			public String shippingAddress2;
			public String shippingCharge;
			public String shippingCity;
			public String shippingCountry;
			public String shippingFirstname;
			public String shippingLastname;
			public String shippingMethod;
			public String shippingPostcode;
			public String shippingZone;
			public String paymentMethod;
			public String paymentCode;
			public ArrayList<products> products;
			
			
			public class products implements Serializable
			{
				public String productId;
				public String price;
				public String name;
				public String quantity;
				/**
				 * subTotal arrives from the server as text; nothing here computes it from price
				 * and quantity.
				 */
				public String subTotal;
				public String image;
			}
		}
	}
}
