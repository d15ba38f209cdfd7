/*
 * Declares the backend calls for Retrofit; SingletonRestClient builds one implementation with a
 * Gson converter and hands it out through get(). Each method returns void and takes a Callback
 * last, so the request runs asynchronously and its outcome reaches that callback.
 * Callback<Response> methods receive the raw HTTP response and must read the body themselves; the
 * others get a model parsed from the modal package. Several pairs share one path and differ only
 * in whether customer identifiers are sent.
 */
package com.ecommerce.b2b.cityshoppe.net;

import com.ecommerce.b2b.cityshoppe.modal.AddressListDataModel;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.modal.NotificationList;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;
import com.ecommerce.b2b.cityshoppe.modal.PreviousEnquiry;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.modal.ShippingDetailsModel;
import com.ecommerce.b2b.cityshoppe.modal.UserInfo;
import com.ecommerce.b2b.cityshoppe.modal.UserProfile;
import com.ecommerce.b2b.cityshoppe.modal.message.Messages;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CityShoppeAPIInterface
{
	/**
	 * Registration posts to the user login path with name, mobile number and email as form fields.
	 */
	@FormUrlEncoded
	@POST("/user/login.php")
	public void userRegistration(@Field("firstName") String firstName, @Field("lastName") String lastName, @Field("mobileNumber") String mobileNumber, @Field("email") String email, Callback<Response> callback);

	/**
	 * Only the otp field goes in the body; the interceptor in SingletonRestClient still adds the
	 * stored Authorization header when one is saved.
	 */
	@FormUrlEncoded
	@POST("/user/verify_otp.php")
	public void OTPVerification(@Field("otp") String verificationOTP, Callback<Response> callback);

	/**
	 * Same GET path and model as home, so both names issue an identical request.
	 */
	@GET("/category/category.php")
	public void category(Callback<BannerImages> callback);

	@GET("/category/category.php")
	public void home(Callback<BannerImages> callback);

	/**
	 * Sends the device id, device type and GCM registration id along with the credentials. The
	 * UserInfo reply supplies the customerId and customerGroupId that later calls pass back.
	 */
	@FormUrlEncoded
	@POST("/login/login.php")
	public void login(@Field("email") String email, @Field("password") String password, @Field("device_id") String deviceId, @Field("device_type") String deviceType, @Field("gcm_register_id") String gcmRegisterId, Callback<UserInfo> callback);

	/**
	 * The group id goes out under the lowercase key customergroupid, while the conversation call
	 * uses customerGroupId. Keys are sent exactly as written.
	 */
	@GET("/product/cartProducts.php")
	public void syncCartFromServerForLoggedInUser(@Query("customerId") String customerId, @Query("customergroupid") String customerGroupId, @Query("productId") String productId, Callback<ProductDataModel> callback);

	/**
	 * Same path with only productId, for a user who has no customer id.
	 */
	@GET("/product/cartProducts.php")
	public void syncCartFromServerForNotLoggedInUser(@Query("productId") String productId, Callback<ProductDataModel> callback);

	/**
	 * The whole order travels as one pre-built String in the orders field; building it is up to
	 * the caller.
	 */
	@FormUrlEncoded
	@POST("/order/order.php")
	public void placeOrder(@Field("orders") String orderDetails, @Field("customerId") String customerId, Callback<Response> callback);

	@FormUrlEncoded
	@POST("/order/myorders.php")
	public void myOrders(@Field("customerId") String customerId, @Field("page") String pageNumber, @Field("perPage") String perPage, Callback<OrdersDetails> callback);

	@GET("/address/addressList.php")
	public void getAddressList(@Query("customerId") String customerId, Callback<AddressListDataModel> callback);

	@FormUrlEncoded
	@POST("/address/addAddress.php")
	public void addNewAddress(@Field("customerId") String customerId, @Field("firstName") String customerFirstName, @Field("lastName") String customerLastName, @Field("address1") String shippingAddress1, @Field("address2") String shippingAddress2, @Field("postcode") String shippingPostCode, @Field("city") String shippingCity, @Field("zoneId") String shippingCountry, @Field("telephone") String customerMobileNumber, Callback<Response> callback);

	/**
	 * Same fields as addNewAddress plus addressId, taken from an entry of the getAddressList
	 * reply.
	 */
	@FormUrlEncoded
	@POST("/address/updateAddress.php")
	public void updateAddress(@Field("customerId") String customerId, @Field("firstName") String customerFirstName, @Field("lastName") String customerLastName, @Field("address1") String shippingAddress1, @Field("address2") String shippingAddress2, @Field("postcode") String shippingPostCode, @Field("city") String shippingCity, @Field("zoneId") String shippingCountry, @Field("telephone") String customerMobileNumber, @Field("addressId") String addressId, Callback<Response> callback);

	/**
	 * Deletion goes over GET, with both ids as query parameters.
	 */
	@GET("/address/deleteAddress.php")
	public void deleteAddress(@Query("customerId") String customerId, @Query("addressId") String addressId, Callback<Response> callback);

	/**
	 * The product key here is lowercase productid, unlike the productId used by the cart calls.
	 */
	@GET("/product/productDetails.php")
	public void getProductDetails(@Query("productid") String productId, @Query("customerId") String customerId, Callback<ProductDataModel> callback);

	/**
	 * Thirteen form fields in a fixed positional order. The date fields go out exactly as the
	 * caller formats them, because form values are plain strings.
	 */
	@FormUrlEncoded
	@POST("/enquiry/enquiry.php")
	public void sendProductEnquiry(@Field("productid") String productId, @Field("customerId") String customerId, @Field("name") String username, @Field("email") String emailId, @Field("contactno") String contactNumber, @Field("qty") String quantity, @Field("notes") String messageToAdmin, @Field("deviceid") String deviceId, @Field("devicetype") String deviceType, @Field("date_created") String dateCreated, @Field("date_modified") String dateModified, @Field("gcm_register_id") String gcmRegisterId, @Field("request_from") String request_from, Callback<Response> callback);

	/**
	 * Sends deviceId and paging without a customerId; the next method adds customerId on the same
	 * path.
	 */
	@FormUrlEncoded
	@POST("/enquiry/myenquiries.php")
	public void previousEnquiryListForNotLoggedInUser(@Field("deviceId") String deviceId, @Field("page") String pageNumber, @Field("perPage") String perPage, Callback<PreviousEnquiry> callback);

	@FormUrlEncoded
	@POST("/enquiry/myenquiries.php")
	public void previousEnquiryListForLoggedInUser(@Field("deviceId") String deviceId, @Field("customerId") String customerId, @Field("page") String pageNumber, @Field("perPage") String perPage, Callback<PreviousEnquiry> callback);

	/**
	 * The next method posts to the same path without customerId.
	 */
	@FormUrlEncoded
	@POST("/product/product.php")
	public void productListLoggedInUser(@Field("category") String category, @Field("customerId") String customerId, @Field("page") String pageNumber, @Field("perPage") String perPage, Callback<ProductDataModel> callback);

	@FormUrlEncoded
	@POST("/product/product.php")
	public void productListNotLoggedInUser(@Field("category") String category, @Field("page") String pageNumber, @Field("perPage") String perPage, Callback<ProductDataModel> callback);

	/**
	 * A single reply lists both payment and shipping methods.
	 */
	@GET("/getlist/shippingMethods.php")
	public void getShippingMethods(Callback<ShippingDetailsModel> callback);

	@FormUrlEncoded
	@POST("/applicationLaunch/getGcmOnApplicationLaunch.php")
	public void syncGCMToServerOnApplicationLaunch(@Field("device_id") String deviceId, @Field("device_type") String deviceType, @Field("gcm_register_id") String gcmRegisterId, Callback<Response> callback);

	@GET("/login/profile.php")
	public void getUserProfile(@Query("customerId") String customerId, Callback<UserProfile> callback);

	/**
	 * Uses the lowercase keys firstname and lastname, unlike the firstName and lastName used in
	 * registration and addresses.
	 */
	@FormUrlEncoded
	@POST("/login/updateprofile.php")
	public void updateUserProfile(@Field("customerId") String customerId, @Field("firstname") String firstname, @Field("lastname") String lastname, @Field(value = "telephone") String telephone, @Field(value = "email") String emailId, Callback<Response> callback);

	/**
	 * All three passwords are sent; nothing in this interface compares the new and confirm values.
	 */
	@FormUrlEncoded
	@POST("/login/changepassword.php")
	public void changePassword(@Field("customerId") String customerId, @Field("current_password") String currentPassword, @Field("new_password") String newPassword, @Field("confirm_password") String confirmPassword, Callback<Response> callback);

	/**
	 * Paged conversation fetch whose reply is parsed into Messages from the message package.
	 */
	@GET("/message/customerConversationWithAdmin.php")
	public void getCustomerConversationWithAdmin(@Query("customerId") String customerId, @Query("customerGroupId") String customerGroupId, @Query("page") String pageNumber, @Query("perPage") String perPage, Callback<Messages> callback);
	
	@FormUrlEncoded
	@POST("/message/customerMessageReply.php")
	public void customerMessageReplyToAdmin(@Field("customerId") String customerId, @Field("reply") String messageReplyText, Callback<Response> callback);

	/**
	 * Takes perPage before page, the reverse of the other paged calls, so positional arguments
	 * must follow this order.
	 */
	@FormUrlEncoded
	@POST("/search/search.php")
	public void searchedProductList(@Field("searchKeyWord") String searchKeyWord, @Field("perPage") String perPage, @Field("page") String pageNumber, Callback<ProductDataModel> callback);

	@GET("/getlist/notifications.php")
	public void getNotificationList(Callback<NotificationList> callback);
}
