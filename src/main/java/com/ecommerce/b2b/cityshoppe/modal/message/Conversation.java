package com.ecommerce.b2b.cityshoppe.modal.message;

/**
 * One message of the conversation; isMe is "true" when the customer sent it, "false" for the
 * admin, and dateCreated is yyyy-MM-dd HH:mm:ss.
 */
public class Conversation
{
	private String message;
	private String isMe;
	private String dateCreated;

	public String getMessage()
	{
		return message;
	}

	public String getIsMe()
	{
		return isMe;
	}

	public String getDateCreated()
	{
		return dateCreated;
	}
}
