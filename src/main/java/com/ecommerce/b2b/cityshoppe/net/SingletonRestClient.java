package com.ecommerce.b2b.cityshoppe.net;

import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class SingletonRestClient
{
	private static CityShoppeAPIInterface REST_CLIENT;
	/**
	 * Non-final and read by the static block below, so it must stay declared above it. The system
	 * property cityshoppe.api.root points it at another backend.
	 */
	private static String ROOT = System.getProperty("cityshoppe.api.root", "https://www.webstore.example/api/v1.0");

	static
	{
		setupRestClient();
	}

	private SingletonRestClient()
	{}

	/**
	 * A compile-time constant, so it is already set when the static block above runs, although it
	 * is declared later.
	 */
	private static final String API_DATE_FORMAT = "yyyy-MM-dd hh:mm:ss";

	public static CityShoppeAPIInterface get()
	{
		return REST_CLIENT;
	}

	@SuppressWarnings("unused")
	private static void setupRestClient()
	{

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat(API_DATE_FORMAT);
		gsonBuilder.serializeNulls();
		Gson gson = gsonBuilder.create();

		// Attaches the stored authorization header to every request
		RequestInterceptor authenticateInterceptor = new RequestInterceptor()
		{
			@Override
			public void intercept(RequestFacade request)
			{
				// Read on every request, so a header stored later applies without rebuilding the
				// client. A null or empty value sends no header.
				String headerString = Store_pref.getInstance().get_Header();
				if (headerString != null && headerString.length() > 0)
					request.addHeader("Authorization", headerString);
			}
		};

		// FULL buffers each body, so callbacks can re-read response.getBody() as a TypedByteArray.
		RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(ROOT).setRequestInterceptor(authenticateInterceptor).setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.FULL);
		RestAdapter restAdapter = builder.build();
		REST_CLIENT = restAdapter.create(CityShoppeAPIInterface.class);
	}
}
