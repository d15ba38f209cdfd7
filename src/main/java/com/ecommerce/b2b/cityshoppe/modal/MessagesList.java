/*
 * Wraps a list of chat messages, each with an id, text, an isMe flag kept as a String, and a
 * datetime string.
 */
package com.ecommerce.b2b.cityshoppe.modal;

import java.util.ArrayList;

public class MessagesList
{
	public ArrayList<MessagesListResponse> MessagesListResponse;
	
	public class MessagesListResponse
	{
		public String id;
		public String messageText;
		public String isMe;
		public String datetime;
	}
}
