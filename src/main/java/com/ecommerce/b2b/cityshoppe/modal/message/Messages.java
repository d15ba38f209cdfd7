package com.ecommerce.b2b.cityshoppe.modal.message;

import java.util.ArrayList;

/**
 * The conversation with the admin, as the server sends it:
 * {"responseStatus":"true","data":{"conversation":[...]}}.
 */
public class Messages
{
	private String responseStatus;
	private Data data;

	public String getResponseStatus()
	{
		return responseStatus;
	}

	public Data getData()
	{
		return data;
	}

	public static class Data
	{
		private ArrayList<Conversation> conversation;

		public ArrayList<Conversation> getConversation()
		{
			return conversation;
		}
	}
}
