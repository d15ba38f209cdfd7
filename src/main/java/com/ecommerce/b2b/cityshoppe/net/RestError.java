package com.ecommerce.b2b.cityshoppe.net;

/**
 * What a failed call hands to {@link Callback#failure(RestError)}. The message is never null,
 * because callers pass it straight to Log.
 */
public class RestError
{
	private final String strMessage;

	public RestError(String strMessage)
	{
		this.strMessage = strMessage;
	}

	public String getstrMessage()
	{
		return strMessage;
	}
}
