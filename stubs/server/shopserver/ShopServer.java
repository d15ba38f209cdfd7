// Stand-in for the City Shoppe shop backend (its PHP API cannot be had): a small working server on
// 127.0.0.1 that speaks the contract in api.md, keeps customers, OTPs, addresses, orders, enquiries,
// messages and push ids in memory, and serves the catalogue from stubs/server/catalogue.json.
// The OTP's SMS gateway is not rebuilt: the OTP is printed and lastOtp() hands it to a test.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class ShopServer
{
	private static final String DATA = "stubs/server/catalogue.json";
	private static ShopServer sRunning;

	private final String mPrefix;
	private final JsonObject mData;
	private final Map<String, Function<Map<String, String>, JsonObject>> mRoutes = new HashMap<String, Function<Map<String, String>, JsonObject>>();
	private final Random mRandom = new Random();

	// Per-customer state. A customer is {customerId, firstName, lastName, email, telephone, password,
	// addresses[], orders[] (oldest first), conversation[]}.
	private final Map<String, JsonObject> mCustomers = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> mPending = new HashMap<String, JsonObject>(); // OTP -> registration form
	private final List<JsonObject> mEnquiries = new ArrayList<JsonObject>();
	private final Map<String, String> mPushIds = new LinkedHashMap<String, String>(); // device id -> GCM id
	private final JsonObject mGuest = obj( "orders", new JsonArray() ); // orders placed without a customer id
	private String mLastOtp;
	private JsonArray mNotifications; // set by a test until reset(); null: the data file's
	// Ids are never reused within a JVM, so an id a test's app kept from before reset() is unknown.
	private int mNextCustomer = 1, mNextAddress = 1, mNextOrder = 1001;

	/** Starts the server once per JVM on the port and path of cityshoppe.api.root; later calls return it. */
	public static synchronized ShopServer start()
	{
		if( sRunning == null )
		{
			try
			{
				sRunning = new ShopServer( System.getProperty( "cityshoppe.api.root", "http://127.0.0.1:18080/api/v1.0" ) );
			}
			catch( IOException e )
			{
				// e.g. the port is taken by a copy of this class started from another class loader
				throw new IllegalStateException( "Cannot start the stand-in shop server: " + e, e );
			}
		}
		return sRunning;
	}

	public synchronized String lastOtp()
	{
		return mLastOtp;
	}

	/** Forgets every customer, guest order, pending OTP, enquiry, push id and set notifications; keeps the catalogue. */
	public synchronized void reset()
	{
		mCustomers.clear();
		mPending.clear();
		mEnquiries.clear();
		mPushIds.clear();
		mGuest.add( "orders", new JsonArray() );
		mLastOtp = null;
		mNotifications = null;
	}

	/** Serves these notifications instead of the data file's until reset(). */
	public synchronized void setNotifications( JsonArray list )
	{
		mNotifications = list;
	}

	/** The orders the customer placed, oldest first, as myorders.php lists them; "" or "0": the guest orders. */
	public synchronized JsonArray orders( String customerId )
	{
		JsonObject c = customerId.isEmpty() || customerId.equals( "0" ) ? mGuest : mCustomers.get( customerId );
		return c == null ? new JsonArray() : c.getAsJsonArray( "orders" );
	}

	/** The customer's conversation with the admin: {message, isMe, dateCreated}. */
	public synchronized JsonArray messages( String customerId )
	{
		JsonObject c = mCustomers.get( customerId );
		return c == null ? new JsonArray() : c.getAsJsonArray( "conversation" );
	}

	/** Every enquiry as stored: the listed keys plus customerId ("0" for a guest), deviceId, customerName, email, contactno. */
	public synchronized List<JsonObject> enquiries()
	{
		return new ArrayList<JsonObject>( mEnquiries );
	}

	/** Registered push ids by device id ("" when the device sent none). */
	public synchronized Map<String, String> pushIds()
	{
		return new LinkedHashMap<String, String>( mPushIds );
	}

	private ShopServer( String root ) throws IOException
	{
		URI uri = URI.create( root );
		mPrefix = uri.getPath().replaceAll( "/+$", "" );
		mData = new JsonParser().parse( new String( Files.readAllBytes( Paths.get( DATA ) ), StandardCharsets.UTF_8 ) ).getAsJsonObject();

		mRoutes.put( "POST /user/login.php", this::register );
		mRoutes.put( "POST /user/verify_otp.php", this::verifyOtp );
		mRoutes.put( "GET /category/category.php", f -> with( ok( "" ), "data", obj( "categories", mData.get( "categories" ), "bannerImages", mData.get( "bannerImages" ) ) ) );
		mRoutes.put( "GET /product/cartProducts.php", this::cartProducts );
		mRoutes.put( "POST /order/order.php", this::placeOrder );
		mRoutes.put( "POST /order/myorders.php", this::myOrders );
		mRoutes.put( "GET /address/addressList.php", this::addressList );
		mRoutes.put( "POST /address/addAddress.php", f -> saveAddress( f, false ) );
		mRoutes.put( "POST /address/updateAddress.php", f -> saveAddress( f, true ) );
		mRoutes.put( "GET /address/deleteAddress.php", this::deleteAddress );
		mRoutes.put( "GET /product/productDetails.php", this::productDetails );
		mRoutes.put( "POST /enquiry/enquiry.php", this::sendEnquiry );
		mRoutes.put( "POST /enquiry/myenquiries.php", this::myEnquiries );
		mRoutes.put( "POST /product/product.php", this::productList );
		mRoutes.put( "GET /getlist/shippingMethods.php", f -> with( ok( "" ), "data", obj( "paymentMethods", mData.get( "paymentMethods" ), "shippingMethods", mData.get( "shippingMethods" ) ) ) );
		mRoutes.put( "POST /applicationLaunch/getGcmOnApplicationLaunch.php", this::registerPushId );
		mRoutes.put( "GET /login/profile.php", f -> with( ok( "Profile" ), "data", obj( "userProfile", pick( customer( f ), "firstName", "lastName", "email", "telephone" ) ) ) );
		mRoutes.put( "POST /login/updateprofile.php", this::updateProfile );
		mRoutes.put( "POST /login/changepassword.php", this::changePassword );
		mRoutes.put( "GET /message/customerConversationWithAdmin.php", f -> paged( list( customer( f ).getAsJsonArray( "conversation" ) ), f, "conversation", "totalMessages" ) );
		mRoutes.put( "POST /message/customerMessageReply.php", this::messageReply );
		mRoutes.put( "POST /search/search.php", this::search );
		mRoutes.put( "GET /getlist/notifications.php", this::notifications );

		final HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", uri.getPort() < 0 ? 80 : uri.getPort() ), 0 );
		server.createContext( mPrefix + "/", this::handle );
		// Started from a daemon thread: the dispatcher thread inherits it and does not keep the JVM alive.
		Thread starter = new Thread( server::start );
		starter.setDaemon( true );
		starter.start();
		try
		{
			starter.join();
		}
		catch( InterruptedException e )
		{
			Thread.currentThread().interrupt();
		}
	}

	// ---- transport ----

	private void handle( HttpExchange exchange ) throws IOException
	{
		JsonObject answer;
		try
		{
			Map<String, String> f = form( exchange );
			Function<Map<String, String>, JsonObject> route = mRoutes.get( exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring( mPrefix.length() ) );
			synchronized( this )
			{
				answer = route == null ? fail( "No such call" ) : route.apply( f );
			}
		}
		catch( Refused e )
		{
			answer = fail( e.getMessage() );
		}
		catch( RuntimeException e )
		{
			answer = fail( "Bad request: " + e );
		}
		byte[] body = answer.toString().getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "application/json; charset=UTF-8" );
		exchange.sendResponseHeaders( 200, body.length );
		exchange.getResponseBody().write( body );
		exchange.close();
	}

	/** Query string and url-encoded form body, decoded; an argument Retrofit left out is absent. */
	private static Map<String, String> form( HttpExchange exchange ) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for( int n; ( n = in.read( buffer ) ) > 0; )
			out.write( buffer, 0, n );
		String query = exchange.getRequestURI().getRawQuery();
		String all = ( query == null ? "" : query ) + "&" + new String( out.toByteArray(), StandardCharsets.UTF_8 );
		Map<String, String> f = new HashMap<String, String>();
		for( String pair : all.split( "&" ) )
		{
			if( pair.isEmpty() )
				continue;
			int eq = pair.indexOf( '=' );
			f.put( URLDecoder.decode( eq < 0 ? pair : pair.substring( 0, eq ), "UTF-8" ), eq < 0 ? "" : URLDecoder.decode( pair.substring( eq + 1 ), "UTF-8" ) );
		}
		return f;
	}

	// ---- registration ----

	private JsonObject register( Map<String, String> f )
	{
		String first = text( f, "firstName" ), last = text( f, "lastName" ), mobile = text( f, "mobileNumber" );
		if( first.isEmpty() || last.isEmpty() )
			throw no( "Please enter your first and last name" );
		if( !mobile.matches( "[0-9]{10}" ) )
			throw no( "Please enter a ten-digit mobile number" );
		// A new request for the same mobile replaces its older OTP.
		mPending.values().removeIf( p -> p.get( "mobileNumber" ).getAsString().equals( mobile ) );
		String otp;
		do
			otp = String.format( "%06d", mRandom.nextInt( 1000000 ) );
		while( mPending.containsKey( otp ) );
		mPending.put( otp, obj( "firstName", first, "lastName", last, "mobileNumber", mobile, "email", text( f, "email" ) ) );
		mLastOtp = otp;
		System.out.println( "OTP for " + mobile + ": " + otp );
		return ok( "OTP sent to " + mobile );
	}

	private JsonObject verifyOtp( Map<String, String> f )
	{
		JsonObject p = mPending.remove( text( f, "otp" ) );
		if( p == null )
			return obj( "responseStatus", "false", "responseMessage", "Invalid OTP", "result", "failure", "message", "Invalid OTP" );
		String mobile = p.get( "mobileNumber" ).getAsString();
		JsonObject c = null;
		for( JsonObject known : mCustomers.values() )
			if( known.get( "telephone" ).getAsString().equals( mobile ) )
				c = known; // a known mobile signs in to its customer, profile unchanged
		if( c == null )
		{
			String id = String.valueOf( mNextCustomer++ );
			// Registration sets no password (it is OTP-only): a new customer's password is its mobile number.
			c = obj( "customerId", id, "firstName", p.get( "firstName" ), "lastName", p.get( "lastName" ), "email", p.get( "email" ),
					"telephone", mobile, "password", mobile, "addresses", new JsonArray(), "orders", new JsonArray(), "conversation", new JsonArray() );
			mCustomers.put( id, c );
		}
		return obj( "responseStatus", "true", "responseMessage", "Registered", "result", "success", "message", "Registered",
				"profile", obj( "customer_id", c.get( "customerId" ) ) );
	}

	/** The customer named by customerId: refused for none ("" or "0"), "Invalid API Key" for an unknown id. */
	private JsonObject customer( Map<String, String> f )
	{
		String id = text( f, "customerId" );
		if( id.isEmpty() || id.equals( "0" ) )
			throw no( "Please register first" );
		JsonObject c = mCustomers.get( id );
		if( c == null )
			throw no( "Invalid API Key" );
		return c;
	}

	// ---- catalogue ----

	private JsonObject product( String id )
	{
		for( JsonElement e : mData.getAsJsonArray( "products" ) )
			if( e.getAsJsonObject().get( "id" ).getAsString().equals( id ) )
				return e.getAsJsonObject();
		return null;
	}

	/** A catalogue product as the app gets it: without the server's own keys, with a seoKeyword. */
	private static JsonObject shown( JsonObject p )
	{
		JsonObject o = new JsonObject();
		for( Map.Entry<String, JsonElement> e : p.entrySet() )
			if( !e.getKey().equals( "categoryId" ) && !e.getKey().equals( "newArrival" ) )
				o.add( e.getKey(), e.getValue() );
		o.addProperty( "seoKeyword", p.get( "name" ).getAsString().toLowerCase( Locale.ROOT ).replaceAll( "[^a-z0-9]+", "-" ) );
		return o;
	}

	private static int price( JsonObject p )
	{
		return Integer.parseInt( p.get( "price" ).getAsString().substring( 1 ) );
	}

	private JsonObject cartProducts( Map<String, String> f )
	{
		// One product per requested id, in request order (the cart pairs them by index); unknown ids are skipped.
		JsonArray products = new JsonArray();
		for( String id : text( f, "productId" ).split( "," ) )
		{
			JsonObject p = product( id.trim() );
			if( p != null )
				products.add( shown( p ) );
		}
		return with( ok( "" ), "data", obj( "products", products ) );
	}

	private JsonObject productDetails( Map<String, String> f )
	{
		JsonObject p = product( text( f, "productid" ) );
		if( p == null )
			throw no( "No Product Found." );
		JsonArray products = new JsonArray();
		products.add( shown( p ) );
		return with( obj( "responseStatus", "true", "responseMessage", "", "totalPages", "1", "page", "1", "perPage", "1", "totalProducts", "1" ),
				"data", obj( "products", products ) );
	}

	/** category: "all", "new_arrivals", a category id (with its sub-categories' products) or a sub-category id. */
	private JsonObject productList( Map<String, String> f )
	{
		String category = text( f, "category" );
		List<String> ids = new ArrayList<String>();
		for( JsonElement e : mData.getAsJsonArray( "categories" ) )
		{
			boolean whole = e.getAsJsonObject().get( "categoryId" ).getAsString().equals( category );
			if( whole )
				ids.add( category );
			for( JsonElement sub : e.getAsJsonObject().getAsJsonArray( "subCategory" ) )
				if( whole || sub.getAsJsonObject().get( "categoryId" ).getAsString().equals( category ) )
					ids.add( sub.getAsJsonObject().get( "categoryId" ).getAsString() );
		}
		boolean all = category.equals( "all" ), fresh = category.equals( "new_arrivals" );
		if( !all && !fresh && ids.isEmpty() )
			throw no( "No such category" );
		List<JsonElement> found = new ArrayList<JsonElement>();
		for( JsonElement e : mData.getAsJsonArray( "products" ) )
		{
			JsonObject p = e.getAsJsonObject();
			if( all || fresh && p.has( "newArrival" ) && p.get( "newArrival" ).getAsBoolean() || ids.contains( p.get( "categoryId" ).getAsString() ) )
				found.add( shown( p ) );
		}
		return paged( found, f, "products", "totalProducts" );
	}

	private JsonObject search( Map<String, String> f )
	{
		String word = text( f, "searchKeyWord" ).toLowerCase( Locale.ROOT );
		if( word.isEmpty() )
			throw no( "Please enter a product name" );
		List<JsonElement> found = new ArrayList<JsonElement>();
		for( JsonElement e : mData.getAsJsonArray( "products" ) )
			if( e.getAsJsonObject().get( "name" ).getAsString().toLowerCase( Locale.ROOT ).contains( word ) )
				found.add( shown( e.getAsJsonObject() ) );
		return paged( found, f, "products", "totalProducts" );
	}

	private JsonObject notifications( Map<String, String> f )
	{
		JsonArray list = new JsonArray();
		for( JsonElement e : mNotifications != null ? mNotifications : mData.getAsJsonArray( "notifications" ) )
		{
			JsonObject n = e.getAsJsonObject();
			Date when = new Date( System.currentTimeMillis() - n.get( "hoursAgo" ).getAsLong() * 3600000L );
			list.add( with( pick( n, "id", "title", "description", "type", "productId", "categoryId" ), "dateandtime", new SimpleDateFormat( "dd-MM-yyyy HH:mm" ).format( when ) ) );
		}
		return with( ok( "" ), "Notification", list );
	}

	// ---- orders ----

	private JsonObject placeOrder( Map<String, String> f )
	{
		JsonObject order;
		try
		{
			order = new JsonParser().parse( text( f, "orders" ) ).getAsJsonObject().getAsJsonObject( "placeOrder" );
		}
		catch( RuntimeException e )
		{
			throw no( "Order details are missing" );
		}
		JsonObject details = order.getAsJsonObject( "orderDetails" ), typed = order.getAsJsonObject( "shippingAddress" );
		// A typed address needs no customer: the app sends one from a customer without an id ("") as a guest order.
		JsonObject c = typed != null && ( text( f, "customerId" ).isEmpty() || text( f, "customerId" ).equals( "0" ) ) ? mGuest : customer( f );
		JsonObject to;
		if( typed != null ) // checkout with a typed address
		{
			to = obj( "firstname", text( typed, "firstName" ), "lastname", text( typed, "lastName" ), "address1", text( typed, "address" ), "address2", "",
					"city", text( typed, "city" ), "postcode", text( typed, "postCode" ), "zone", zone( text( typed, "zoneId" ) ), "telephone", text( typed, "contactNumber" ) );
			for( String key : new String[] { "firstname", "address1", "city", "postcode", "telephone" } )
				if( to.get( key ).getAsString().isEmpty() )
					throw no( "The shipping address is incomplete" );
		}
		else
			to = address( c, text( details, "addressId" ) );
		JsonObject shipping = entry( "shippingMethods", "shippingId", text( details, "shippingId" ), "Please choose a shipping method" );
		JsonObject payment = entry( "paymentMethods", "paymentMethod", text( details, "paymentMethod" ), "Please choose a payment method" );

		// Amounts come from the catalogue, not from the client's arithmetic.
		JsonArray lines = new JsonArray();
		long sum = 0;
		for( JsonElement e : order.getAsJsonArray( "orderedProductDetails" ) )
		{
			JsonObject line = e.getAsJsonObject(), p = product( text( line, "productId" ) );
			if( p == null )
				throw no( "Unknown product " + text( line, "productId" ) );
			int qty = number( text( line, "quantity" ), 0 ), unit = price( p );
			if( qty < Integer.parseInt( p.get( "minimumQuantity" ).getAsString() ) || qty > Integer.parseInt( p.get( "maximumQuantity" ).getAsString() ) )
				throw no( "Quantity of " + p.get( "name" ).getAsString() + " must be between " + p.get( "minimumQuantity" ).getAsString() + " and " + p.get( "maximumQuantity" ).getAsString() );
			sum += (long) qty * unit;
			lines.add( obj( "productId", p.get( "id" ), "name", p.get( "name" ), "price", p.get( "price" ), "quantity", String.valueOf( qty ),
					"subTotal", "₹" + (long) qty * unit, "image", p.getAsJsonArray( "image" ).get( 0 ) ) );
		}
		if( lines.size() == 0 )
			throw no( "Your cart is empty" );
		String charge = text( details, "shippingCharge" ).isEmpty() ? "0.0" : text( details, "shippingCharge" );
		double total = sum + Double.parseDouble( charge );
		String id = String.valueOf( mNextOrder++ ), now = now();
		c.getAsJsonArray( "orders" ).add( obj( "generatedOrderId", "ORD-" + id, "orderId", id, "orderPlacedDate", now, "orderUpdatedDate", now, "status", "Pending",
				"total", "₹" + ( total == Math.rint( total ) ? String.valueOf( (long) total ) : String.valueOf( total ) ),
				"paymentMethod", payment.get( "paymentMethod" ), "paymentCode", payment.get( "code" ),
				"shippingMethod", shipping.get( "shippingMethod" ), "shippingCode", shipping.get( "code" ), "shippingCharge", charge,
				"shippingFirstname", to.get( "firstname" ), "shippingLastname", to.get( "lastname" ), "shippingAddress1", to.get( "address1" ),
				"shippingAddress2", to.get( "address2" ), "shippingCity", to.get( "city" ), "shippingPostcode", to.get( "postcode" ),
				"shippingZone", to.get( "zone" ), "shippingCountry", mData.get( "country" ), "telephone", to.get( "telephone" ), "products", lines ) );
		return obj( "responseStatus", "true", "responseMessage", "Order placed", "orderId", id );
	}

	private JsonObject myOrders( Map<String, String> f )
	{
		JsonObject c = customer( f );
		List<JsonElement> newestFirst = list( c.getAsJsonArray( "orders" ) );
		Collections.reverse( newestFirst );
		return with( paged( newestFirst, f, "orders", "totalOrders" ), "customerName", c.get( "firstName" ).getAsString() + " " + c.get( "lastName" ).getAsString() );
	}

	/** The entry of a catalogue list (shipping or payment methods) whose key has the value sent. */
	private JsonObject entry( String list, String key, String value, String refusal )
	{
		for( JsonElement e : mData.getAsJsonArray( list ) )
			if( e.getAsJsonObject().get( key ).getAsString().equals( value ) )
				return e.getAsJsonObject();
		throw no( refusal );
	}

	/** The state name of a zone id (1..7, as R.array.stateid/statename). */
	private String zone( String id )
	{
		int i = number( id, 0 );
		if( i < 1 || i >= mData.getAsJsonArray( "zones" ).size() )
			throw no( "Please select a state" );
		return mData.getAsJsonArray( "zones" ).get( i ).getAsString();
	}

	// ---- addresses ----

	private JsonObject address( JsonObject c, String addressId )
	{
		for( JsonElement e : c.getAsJsonArray( "addresses" ) )
			if( e.getAsJsonObject().get( "addressId" ).getAsString().equals( addressId ) )
				return e.getAsJsonObject();
		throw no( "Unknown address" );
	}

	private JsonObject addressList( Map<String, String> f )
	{
		JsonArray shown = new JsonArray();
		for( JsonElement e : customer( f ).getAsJsonArray( "addresses" ) )
			shown.add( pick( e.getAsJsonObject(), "addressId", "firstname", "lastname", "address1", "address2", "city", "zone", "postcode", "telephone" ) );
		return with( ok( "" ), "data", obj( "addresses", shown ) );
	}

	private JsonObject saveAddress( Map<String, String> f, boolean update )
	{
		JsonObject c = customer( f );
		for( String key : new String[] { "firstName", "lastName", "address1", "postcode", "city", "telephone" } )
			if( text( f, key ).isEmpty() )
				throw no( "Please fill in every field" );
		String zone = zone( text( f, "zoneId" ) );
		JsonObject a;
		if( update )
			a = address( c, text( f, "addressId" ) );
		else
		{
			a = obj( "addressId", String.valueOf( mNextAddress++ ) );
			c.getAsJsonArray( "addresses" ).add( a );
		}
		with( a, "firstname", text( f, "firstName" ), "lastname", text( f, "lastName" ), "address1", text( f, "address1" ), "address2", text( f, "address2" ),
				"city", text( f, "city" ), "zoneId", text( f, "zoneId" ), "zone", zone, "postcode", text( f, "postcode" ), "telephone", text( f, "telephone" ) );
		return ok( "Address saved" );
	}

	private JsonObject deleteAddress( Map<String, String> f )
	{
		JsonObject c = customer( f );
		c.getAsJsonArray( "addresses" ).remove( address( c, text( f, "addressId" ) ) );
		return ok( "Address deleted" );
	}

	// ---- enquiries ----

	private JsonObject sendEnquiry( Map<String, String> f )
	{
		String owner = text( f, "customerId" );
		if( owner.isEmpty() || owner.equals( "0" ) )
			owner = "0"; // a guest, known by device id only
		else
			customer( f );
		JsonObject p = product( text( f, "productid" ) );
		if( p == null )
			throw no( "Unknown product" );
		int qty = number( text( f, "qty" ), 0 );
		if( qty < 1 )
			throw no( "Please enter a quantity" );
		String created;
		try
		{
			SimpleDateFormat sent = new SimpleDateFormat( "yyyy-MM-dd" );
			sent.setLenient( false );
			created = new SimpleDateFormat( "dd/MM/yyyy" ).format( sent.parse( text( f, "date_created" ) ) );
		}
		catch( ParseException e )
		{
			created = new SimpleDateFormat( "dd/MM/yyyy" ).format( new Date() );
		}
		mEnquiries.add( obj( "productId", p.get( "id" ), "name", p.get( "name" ), "price", p.get( "price" ), "quantity", String.valueOf( qty ),
				"notes", text( f, "notes" ), "image", p.getAsJsonArray( "image" ).get( 0 ), "dateCreated", created, "customerId", owner,
				"deviceId", text( f, "deviceid" ), "customerName", text( f, "name" ), "email", text( f, "email" ), "contactno", text( f, "contactno" ) ) );
		return ok( "Enquiry submitted" );
	}

	/** A customer's enquiries by customerId; a guest's (customerId absent, "" or "0") by deviceId. Newest first. */
	private JsonObject myEnquiries( Map<String, String> f )
	{
		String owner = text( f, "customerId" );
		boolean guest = owner.isEmpty() || owner.equals( "0" );
		if( !guest )
			customer( f );
		List<JsonElement> found = new ArrayList<JsonElement>();
		for( JsonObject e : mEnquiries )
			if( guest ? e.get( "customerId" ).getAsString().equals( "0" ) && e.get( "deviceId" ).getAsString().equals( text( f, "deviceId" ) )
					: e.get( "customerId" ).getAsString().equals( owner ) )
				found.add( 0, pick( e, "productId", "name", "price", "quantity", "notes", "image", "dateCreated" ) );
		return paged( found, f, "enquiries", "totalEnquiries" );
	}

	// ---- profile, messages, push ids ----

	private JsonObject updateProfile( Map<String, String> f )
	{
		JsonObject c = customer( f );
		for( String key : new String[] { "firstname", "lastname", "telephone", "email" } )
			if( text( f, key ).isEmpty() )
				throw no( "Please fill in every field" );
		with( c, "firstName", text( f, "firstname" ), "lastName", text( f, "lastname" ), "telephone", text( f, "telephone" ), "email", text( f, "email" ) );
		return ok( "Profile updated" );
	}

	private JsonObject changePassword( Map<String, String> f )
	{
		JsonObject c = customer( f );
		if( !text( f, "current_password" ).equals( c.get( "password" ).getAsString() ) )
			throw no( "Current password is wrong" );
		if( text( f, "new_password" ).length() < 6 )
			throw no( "The new password must have at least 6 characters" );
		if( !text( f, "new_password" ).equals( text( f, "confirm_password" ) ) )
			throw no( "The new passwords do not match" );
		c.addProperty( "password", text( f, "new_password" ) );
		return ok( "Password changed" );
	}

	private JsonObject messageReply( Map<String, String> f )
	{
		JsonObject c = customer( f );
		String reply = f.get( "reply" );
		if( reply == null || reply.trim().isEmpty() )
			throw no( "Please type a message" );
		c.getAsJsonArray( "conversation" ).add( obj( "message", reply, "isMe", "true", "dateCreated", now() ) );
		return ok( "Message sent" );
	}

	private JsonObject registerPushId( Map<String, String> f )
	{
		if( text( f, "gcm_register_id" ).isEmpty() )
			throw no( "No registration id" );
		mPushIds.put( text( f, "device_id" ), text( f, "gcm_register_id" ) );
		return ok( "" );
	}

	// ---- JSON helpers ----

	/** Page `page` (1-based) of `perPage` items under data.<key>, with the counters the app's paging reads. */
	private static JsonObject paged( List<JsonElement> all, Map<String, String> f, String key, String countKey )
	{
		int perPage = number( text( f, "perPage" ), 10 ), page = number( text( f, "page" ), 1 );
		if( perPage < 1 )
			perPage = 10;
		JsonArray slice = new JsonArray();
		for( int i = Math.max( page - 1, 0 ) * perPage; page >= 1 && i < all.size() && i < page * perPage; i++ )
			slice.add( all.get( i ) );
		return with( ok( "" ), "totalPages", String.valueOf( ( all.size() + perPage - 1 ) / perPage ), "page", String.valueOf( page ),
				"perPage", String.valueOf( perPage ), countKey, String.valueOf( all.size() ), "data", obj( key, slice ) );
	}

	private static List<JsonElement> list( JsonArray array )
	{
		List<JsonElement> l = new ArrayList<JsonElement>();
		for( JsonElement e : array )
			l.add( e );
		return l;
	}

	private static JsonObject ok( String message )
	{
		return obj( "responseStatus", "true", "responseMessage", message );
	}

	private static JsonObject fail( String message )
	{
		return obj( "responseStatus", "false", "responseMessage", message );
	}

	private static JsonObject obj( Object... keysAndValues )
	{
		return with( new JsonObject(), keysAndValues );
	}

	/** Adds key, value pairs to o: JSON values as they are, anything else as a string (null as ""). */
	private static JsonObject with( JsonObject o, Object... keysAndValues )
	{
		for( int i = 0; i < keysAndValues.length; i += 2 )
		{
			Object v = keysAndValues[i + 1];
			if( v instanceof JsonElement )
				o.add( (String) keysAndValues[i], (JsonElement) v );
			else
				o.addProperty( (String) keysAndValues[i], v == null ? "" : v.toString() );
		}
		return o;
	}

	private static JsonObject pick( JsonObject o, String... keys )
	{
		JsonObject p = new JsonObject();
		for( String key : keys )
			p.add( key, o.get( key ) );
		return p;
	}

	/** A form or JSON string value, trimmed; "" when absent. */
	private static String text( Map<String, String> f, String key )
	{
		String v = f.get( key );
		return v == null ? "" : v.trim();
	}

	private static String text( JsonObject o, String key )
	{
		return o == null || o.get( key ) == null || o.get( key ).isJsonNull() ? "" : o.get( key ).getAsString().trim();
	}

	private static int number( String s, int fallback )
	{
		try
		{
			return Integer.parseInt( s );
		}
		catch( NumberFormatException e )
		{
			return fallback;
		}
	}

	private static String now()
	{
		return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date() );
	}

	private static Refused no( String message )
	{
		return new Refused( message );
	}

	/** A refusal: answered as responseStatus "false" with the message. */
	private static class Refused extends RuntimeException
	{
		Refused( String message )
		{
			super( message );
		}
	}
}
