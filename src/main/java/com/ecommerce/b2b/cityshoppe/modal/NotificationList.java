/*
 * Parses getNotificationList replies: a status and a list named Notification, each entry with a
 * title, description, type, product and category ids and a timestamp string.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.util.ArrayList;

public class NotificationList
{
	public ArrayList<Notification> Notification;
	public String responseStatus;
	
	public class Notification
	{
		public String id;
		public String title;
		public String description;
		public String type;
		public String productId;
		public String categoryId;
		public String dateandtime;
	}
}
