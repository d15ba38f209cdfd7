package com.ecommerce.b2b.cityshoppe.net;

import retrofit.RetrofitError;

/**
 * Retrofit callback whose failures arrive as a {@link RestError}. Callers override
 * success(T, Response) and failure(RestError).
 */
public abstract class Callback<T> implements retrofit.Callback<T>
{
	public abstract void failure(RestError restError);

	@Override
	public void failure(RetrofitError error)
	{
		// Kind and message, e.g. "HTTP: 500 Server Error" or "NETWORK: Connection refused".
		failure(new RestError(error.getKind() + ": " + error.getMessage()));
	}
}
