/*
 * Drives the app's cart, checkout, order-placing and My orders screens under Robolectric against
 * the ShopServer that Host.freshInstall returns. Each test then checks what the screens show, what
 * the local cart table and the Store_pref counter hold, and what the server stored. Tests put
 * lines straight into RapidCommDatabase with addLine and open a screen. They then poll through
 * Host.waitFor, whose callables answer null or false until the app's background requests have come
 * back. The order JSON the app sent is read back from its log, and Host.post reaches the server
 * directly only to set up addresses and past orders.
 */
package com.ecommerce.b2b.cityshoppe;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.adapter.ViewCartItemAdapter;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Cart, checkout with a typed or a saved address, placing the order, and My orders. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * The message of the dialog that answers a placed order; placeOrder returns that message, so
     * tests compare against this text.
     */
    private static final String CONFIRMED = "Thank you. Your order has been placed.";

    /**
     * The server for the current test, replaced in setUp; waitForOrder and the orders test read
     * the orders it stored from it.
     */
    private ShopServer mServer;
    private RapidCommDatabase mDb;
    private Store_pref mPref;

    /**
     * Runs before every test: a fresh install and server, then an emptied cart table, so the only
     * lines the cart screens load are those the test itself adds.
     */
    @Before
    public void setUp() {
        mServer = Host.freshInstall();
        mPref = Store_pref.getInstance();
        mDb = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The cart table lives in the database outside the install, so without this a previous
        // test's lines would still be in the cart and break the row counts and the "{}" checks.
        mDb.deleteTableRecord("ProductCart", null);
    }

    @Test
    public void cartFromTheActionBarSyncsPricesChangesQuantitiesRemovesLinesAndMovesTheBadge() {
        // Sign-in matters here because addLine stores the current customer id with each line.
        Host.signIn(mServer, "9876543210");
        addLine("101", "Basmati Rice Classic 5 kg", "\u20B9400", "1", "50", "5");
        addLine("104", "Brown Basmati Rice 1 kg", "\u20B9150", "2", "100", "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The badge shows the summed quantities, not the line count: 1 of product 101 plus 2 of
        // product 104 gives 3.
        assertEquals("3", text(main.get(), R.id.textViewAddToCartBadgeCount));
        Host.click(main.get().findViewById(R.id.imageViewAddToCart));
        Activity cart = Host.next(main.get());

        // Waiting for two laid-out rows also waits for the price sync with the server. The stored
        // prices were 400 and 150, and the server's are 450 and 140, hence the one toast naming
        // both changes.
        List<String> texts = rows(cart, 2);
        assertEquals("Price increase for the product Basmati Rice Classic 5 kg\n\n"
                + "Price decreased for the product Brown Basmati Rice 1 kg", ShadowToast.getTextOfLatestToast());
        // Line totals use the server prices: 450 x 1 = 450.0 and 140 x 2 = 280.0, so the cart
        // total is 450 + 280 = 730.0.
        assertTrue(texts.containsAll(asList("My Cart (2)", "\u20B9450", "=\u20B9450.0", "\u20B9140", "=\u20B9280.0", "\u20B9730.0")));

        Host.click(row(cart, 0, R.id.imageViewPlusIcon));
        // Plus on the first row raises its quantity from 1 to 2, so its line becomes 450 x 2 =
        // 900.0 and the total 900 + 280 = 1180.0; the new quantity is written to the database as
        // well.
        assertTrue(rows(cart, 2).containsAll(asList("=\u20B9900.0", "\u20B91180.0")));
        assertEquals("2", mDb.getProductQtyAddedInToTheCart("101"));
        Host.click(row(cart, 1, R.id.relativeLayoutRemoveCartItem));
        // Removing the second line drops it from the table and the title, leaving only the 900.0
        // line as the total.
        assertTrue(rows(cart, 1).containsAll(asList("My Cart (1)", "\u20B9900.0")));
        assertFalse(mDb.IsProductIdExist("104"));

        cart.finish();
        // Pausing and resuming the main screen is what makes it read the counter again; the badge
        // then shows 2, the one remaining line's quantity.
        main.pause().resume();
        assertEquals("2", text(main.get(), R.id.textViewAddToCartBadgeCount));
    }

    @Test
    public void quantityStaysWithinTheMinimumAndAnEmptiedCartShowsItsEmptyState() {
        // Minimum 5 and maximum 200, so the line starts at quantity 5 and the counter at 5.
        addLine("201", "Toor Dal 1 kg", "\u20B9125", "5", "200", "1");
        Activity cart = Host.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        rows(cart, 1);
        // The stored price already matches the server's, so the sync raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast()); // no price changed
        // Minus at the minimum does nothing: database quantity and counter both stay at 5.
        Host.click(row(cart, 0, R.id.imageViewMinusIcon));
        assertEquals("5", mDb.getProductQtyAddedInToTheCart("201"));
        assertEquals("5", mPref.get_cart_counter_preference());
        Host.click(row(cart, 0, R.id.imageViewPlusIcon));
        // Plus raises the quantity to 6, shown in the row and mirrored in the counter; the next
        // minus brings both back to 5, which is allowed again.
        assertTrue(rows(cart, 1).contains("6"));
        assertEquals("6", mPref.get_cart_counter_preference());
        Host.click(row(cart, 0, R.id.imageViewMinusIcon));
        assertEquals("5", mDb.getProductQtyAddedInToTheCart("201"));
        assertEquals("5", mPref.get_cart_counter_preference());

        // Removing the only line empties the list, and the screen switches to its empty state once
        // queued work has run; the counter goes back to 0.
        Host.click(row(cart, 0, R.id.relativeLayoutRemoveCartItem));
        Host.settle();
        assertTrue(Host.visibleTexts(cart).containsAll(asList("Your cart is empty", "Continue Shopping")));
        assertEquals("0", mPref.get_cart_counter_preference());
    }

    @Test
    public void checkoutWithATypedAddressFlagsTheFormThenPlacesTheOrderAndEmptiesTheCart() {
        // no customer id is stored (e.g. after a session expired): the address is typed in
        addLine("101", "Basmati Rice Classic 5 kg", "\u20B9450", "1", "50", "5");
        // Cart total for this test: 450 x 1 + 125 x 5 = 450 + 625 = 1075.
        addLine("201", "Toor Dal 1 kg", "\u20B9125", "5", "200", "1");
        Activity cart = Host.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        rows(cart, 2);
        // Checkout is tapped on the second row here; with no customer id stored, the cart opens
        // the typed-address form rather than the address list.
        Host.click(row(cart, 1, R.id.relativeLayoutCheckoutButton));
        Activity form = Host.next(cart);
        // Address left empty and the email lacks a domain part; the form reports the address
        // first, then, once an address is typed, the email.
        fill(form, "Ravi", "Shah", "", "395007", 2, "9898989898");
        Host.type(form, R.id.editTextEmail, "ravi@example");
        Host.click(form.findViewById(R.id.relativeLayoutButtonAddAddress));
        assertEquals("Please Enter address", ((TextInputLayout) form.findViewById(R.id.textInputLayoutAddress)).getError());
        Host.type(form, R.id.editTextAddress, "5 Ring Road");
        Host.click(form.findViewById(R.id.relativeLayoutButtonAddAddress));
        assertEquals("Enter Email", ((TextInputLayout) form.findViewById(R.id.textInputLayoutEmail)).getError());
        // While a field is flagged, the form starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        Host.type(form, R.id.editTextEmail, "ravi@example.in");
        Host.click(form.findViewById(R.id.relativeLayoutButtonAddAddress));

        // First shipping and first payment method, which the sent order shows as Flat Rate and
        // Cash On Delivery with a 0.0 shipping charge.
        assertEquals(CONFIRMED, placeOrder(Host.next(form), 0, 0));
        // A guest order is looked up under the empty customer id.
        JsonObject stored = waitForOrder("");
        assertEquals("Ravi", stored.get("shippingFirstname").getAsString());
        // Zone id 2, picked as the state spinner's position, is stored by the server as Gujarat;
        // the total is the 1075 traced above.
        assertEquals("Gujarat", stored.get("shippingZone").getAsString());
        assertEquals("\u20B91075", stored.get("total").getAsString());
        assertEquals(2, stored.getAsJsonArray("products").size());
        JsonObject sent = sentOrder();
        // The city Surat and country id 99 are sent although the test never types them; the form
        // works them out itself.
        assertEquals("{\"firstName\":\"Ravi\",\"lastName\":\"Shah\",\"address\":\"5 Ring Road\",\"email\":\"ravi@example.in\",\"city\":\"Surat\","
                + "\"postCode\":\"395007\",\"zoneId\":\"2\",\"countryId\":\"99\",\"contactNumber\":\"9898989898\"}", sent.get("shippingAddress").toString());
        // Customer id "0" stands for no signed-in customer; subTotal and total equal 1075.0
        // because the shipping charge is 0.0.
        assertEquals("{\"customerId\":\"0\",\"paymentMethod\":\"Cash On Delivery\",\"shippingMethod\":\"Flat Rate\",\"shippingId\":\"1\","
                + "\"shippingCharge\":\"0.0\",\"subTotal\":\"1075.0\",\"total\":\"1075.0\"}", sent.get("orderDetails").toString());
        // Each product's subTotal is price times quantity: 450 x 1 = 450.0 and 125 x 5 = 625.0.
        assertEquals("[{\"productId\":\"101\",\"quantity\":\"1\",\"price\":\"450\",\"subTotal\":\"450.0\",\"totalWeight\":\"5\"},"
                + "{\"productId\":\"201\",\"quantity\":\"5\",\"price\":\"125\",\"subTotal\":\"625.0\",\"totalWeight\":\"1\"}]", sent.get("orderedProductDetails").toString());
        // A placed order empties the cart table and resets the counter.
        assertEquals("{}", mDb.GetProductList());
        assertEquals("0", mPref.get_cart_counter_preference());
    }

    @Test
    public void addressesAddedAndEditedOnTheSelectionScreenShowThereAndTheChosenOneShipsTheOrder() {
        // signIn returns the customer id, which is used later to find the order and the addresses
        // on the server.
        String customer = Host.signIn(mServer, "9876543210");
        addLine("102", "Basmati Rice Premium 10 kg", "\u20B91100", "1", "30", "10");
        Activity cart = Host.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        rows(cart, 1);
        Host.click(row(cart, 0, R.id.relativeLayoutCheckoutButton));
        // The selection screen is built from the intent the cart started, not taken from
        // Host.next, so that its controller can stop and restart it around each form as the
        // platform would.
        ActivityController<AddressSelectionActivity> screen = Robolectric.buildActivity(AddressSelectionActivity.class, Host.started(cart)).setup();
        Activity selection = screen.get();
        // A new customer has no saved addresses, so the list starts in its empty state.
        waitShown(selection, "No address found");

        Host.click(selection.findViewById(R.id.relativeLayoutAddAddressButton));
        Activity form = openForm(screen);
        fill(form, "Asha", "Patel", "1 Old Lane", "110001", 1, "9876543210");
        saveForm(screen, form);
        // The address text in a row has a trailing space after the street, so the match includes
        // it.
        assertTrue(addresses(selection, 1).contains("1 Old Lane "));

        // The action bar's add item opens the same form as the add button.
        shadowOf(selection).clickMenuItem(R.id.action_add_address);
        form = openForm(screen);
        fill(form, "Asha", "Patel", "9 New Road", "400001", 5, "9876543210");
        saveForm(screen, form);
        assertTrue(addresses(selection, 2).contains("9 New Road "));

        // Editing the second row opens the form filled in from that address, with the state
        // spinner back on position 5.
        Host.click(item(selection, 1, R.id.relativeLayoutEditAddress));
        form = openForm(screen);
        assertEquals(5, ((Spinner) form.findViewById(R.id.spinnerState)).getSelectedItemPosition());
        Host.type(form, R.id.editTextAddress, "9A New Road");
        Host.type(form, R.id.editTextCountry, "India");
        saveForm(screen, form);
        // After saving, the screen reloads the list on coming back, and the edited street replaces
        // the old one.
        waitShown(selection, "9A New Road ");

        // Deleting the first row, 1 Old Lane, asks for confirmation; only the dialog's positive
        // button sends the delete.
        Host.click(item(selection, 0, R.id.relativeLayoutRemoveAddress));
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        addresses(selection, 1);
        Host.click(item(selection, 0, R.id.linearLayoutFullAddress));
        // Second shipping and second payment method: Pick up from store and Bank Transfer.
        assertEquals(CONFIRMED, placeOrder(Host.next(selection), 1, 1));
        JsonObject stored = waitForOrder(customer);
        assertEquals("9A New Road", stored.get("shippingAddress1").getAsString());
        assertEquals("Maharashtra", stored.get("shippingZone").getAsString());
        assertEquals("Pick up from store", stored.get("shippingMethod").getAsString());
        assertEquals("Bank Transfer", stored.get("paymentMethod").getAsString());
        JsonObject details = sentOrder().getAsJsonObject("orderDetails");
        assertEquals(customer, details.get("customerId").getAsString());
        // The sent addressId is the server's only remaining address, the one the test tapped.
        assertEquals(Host.post("/address/addressList.php?customerId=" + customer, null).getAsJsonObject("data")
                .getAsJsonArray("addresses").get(0).getAsJsonObject().get("addressId").getAsString(), details.get("addressId").getAsString());
        // With a saved address chosen, the order carries its id and no typed shippingAddress
        // object.
        assertNull(sentOrder().get("shippingAddress"));
    }

    /**
     * Checks that a remove tap on a row whose position has gone stale does nothing.
     */
    @Test
    public void aSecondRemoveBeforeTheCartIsLaidOutAgainIsIgnored() {
        addLine("101", "Basmati Rice Classic 5 kg", "\u20B9450", "1", "50", "5");
        addLine("201", "Toor Dal 1 kg", "\u20B9125", "5", "200", "1");
        Activity cart = Host.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerViewCartItem);
        rows(cart, 2);
        // The second row's holder is kept before the first removal changes the adapter.
        ViewCartItemAdapter.ViewHolder second = (ViewCartItemAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(1));
        row(cart, 0, R.id.relativeLayoutRemoveCartItem).performClick();
        // The holder is called directly, because after the first removal and before the next
        // layout the holder still belongs to a row that has no matching line.
        second.relativeLayoutRemoveCartItemOnClick(); // the row's remove, tapped before the next layout
        Host.settle();
        // Only the first line, product 101, was removed, so the counter falls from 1 + 5 = 6 to 5
        // and Toor Dal stays.
        assertTrue(rows(cart, 1).contains("Toor Dal 1 kg"));
        assertTrue(mDb.IsProductIdExist("201"));
        assertEquals("5", mPref.get_cart_counter_preference());
    }

    @Test
    public void aDeletedAddressLeavesTheListThoughAnotherRowIsTappedBeforeTheReply() {
        String customer = Host.signIn(mServer, "9876543210");
        // The two addresses are made on the server directly, with form-encoded plus signs for
        // spaces; the list shows them as "1 Old Lane" and "9 New Road".
        for (String street : new String[] {"1+Old+Lane", "9+New+Road"}) {
            Host.post("/address/addAddress.php", "customerId=" + customer + "&firstName=Asha&lastName=Patel&address1=" + street
                    + "&postcode=110001&city=Delhi&zoneId=1&telephone=9876543210");
        }
        // The selection screen is opened with an empty cart and a zero total, since this test
        // places no order.
        Activity selection = Host.open(new Intent(RuntimeEnvironment.getApplication(), AddressSelectionActivity.class)
                .putExtra("CartItem", new ArrayList<ViewCart.ProductList>()).putExtra("grandTotal", "\u20B90.0"));
        addresses(selection, 2);
        Host.click(item(selection, 0, R.id.relativeLayoutRemoveAddress));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running just one task lets the OK button's click send the delete, while its reply stays
        // unprocessed.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the OK button's message: the delete is sent
        // Tapping the other row before the reply must not keep the deleted address on the list.
        Host.click(item(selection, 1, R.id.linearLayoutFullAddress)); // before the reply
        List<String> texts = addresses(selection, 1);
        assertTrue(texts.contains("9 New Road "));
        assertFalse(texts.contains("1 Old Lane "));
    }

    @Test
    public void anOrderTheServerRefusesKeepsTheCart() {
        Host.signIn(mServer, "9876543210");
        addLine("102", "Basmati Rice Premium 10 kg", "\u20B91100", "1", "30", "10");
        // Address id 999 belongs to no address of this customer, so the server refuses the order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class).putExtra("selectedAddressId", "999")
                .putExtra("cartItem", new Gson().fromJson(mDb.GetProductList(), ViewCart.class).ProductList).putExtra("grandTotal", "\u20B91100.0");
        // A refused order shows the server-error message; the cart line and its counter of 1 are
        // kept.
        assertEquals("Server error.Please try again!", placeOrder(Host.open(intent), 0, 0));
        assertTrue(mDb.IsProductIdExist("102"));
        assertEquals("1", mPref.get_cart_counter_preference());
    }

    @Test
    public void myOrdersListsTheCustomersOrdersNewestFirstAndOpensTheirTabs() {
        String customer = Host.signIn(mServer, "9876543210");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigationView);
        // Opens My orders from the navigation drawer; the customer has no orders yet.
        drawer.getMenu().performIdentifierAction(R.id.myorders, 0);
        waitShown(main, "No orders found");

        order(customer, "101", "2");
        order(customer, "201", "5");
        // The server lists orders in the order they were placed, so index 0 is the older and index
        // 1 the newer.
        String older = mServer.orders(customer).get(0).getAsJsonObject().get("generatedOrderId").getAsString();
        String newer = mServer.orders(customer).get(1).getAsJsonObject().get("generatedOrderId").getAsString();
        // Selecting My orders again makes the screen request the list anew, now with two orders.
        drawer.getMenu().performIdentifierAction(R.id.myorders, 0);
        RecyclerView orders = Host.waitFor(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerViewOrders);
                return list.getChildCount() == 2 ? list : null;
            }
        });
        List<String> texts = Host.visibleTexts(main);
        // The newer id must appear before the older one in the visible texts: newest first.
        assertTrue(texts.indexOf(newer) >= 0 && texts.indexOf(newer) < texts.indexOf(older));
        // Totals are quantity times the server's price: 5 x 125 = 625 and 2 x 450 = 900.
        assertTrue(texts.containsAll(asList("\u20B9625", "\u20B9900", "Pending")));

        // The first row is the newest order, for product 201, so its details and shipping address
        // are shown.
        Host.click(orders.getChildAt(0));
        waitShown(main, "Shipping address");
        assertTrue(Host.visibleTexts(main).containsAll(asList(newer, "Pending", "Cash On Delivery", "\u20B9625",
                "Ravi Shah", "5 Ring Road", "Surat")));
        assertEquals("395007 9898989898", text(main, R.id.textViewPincode) + " " + text(main, R.id.textViewTelephone));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitShown(main, "Toor Dal 1 kg");
        assertTrue(Host.visibleTexts(main).containsAll(asList("Price: \u20B9125", "Qty: 5", "Product: # 201", "Amount Paid: \u20B9625")));
    }

    @Test
    public void aCartPriceWithPaiseIsComparedWithTheServersAndTheCartShown() {
        // A stored price with paise, 449.50, against the server's 450: the cart still parses it
        // and reports a price increase.
        addLine("101", "Basmati Rice Classic 5 kg", "\u20B9449.50", "1", "50", "5");
        Activity cart = Host.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        assertTrue(rows(cart, 1).containsAll(asList("My Cart (1)", "\u20B9450")));
        assertEquals("Price increase for the product Basmati Rice Classic 5 kg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingWhileAddressesOrShippingLoadLoadsThemAgainAndKeepsTheChosenMethods() {
        String customer = Host.signIn(mServer, "9876543210");
        addAddress(customer);
        addLine("102", "Basmati Rice Premium 10 kg", "\u20B91100", "1", "30", "10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectionActivity.class).putExtra("CartItem", cart()).putExtra("grandTotal", "\u20B91100.0");
        // The selection screen is recreated while its address request is running, and the new
        // screen must load the list again.
        Activity selection = Robolectric.buildActivity(AddressSelectionActivity.class, intent).create().start().resume().recreate().get();
        addresses(selection, 1);
        Host.click(item(selection, 0, R.id.linearLayoutFullAddress));
        // The order screen is recreated as soon as it resumes, before its methods arrive.
        ActivityController<PlaceOrderActivity> place = Robolectric.buildActivity(PlaceOrderActivity.class, Host.started(selection)).create().start().resume().recreate();
        // Picks the second payment method and leaves the shipping method on its default, the
        // first.
        Host.click(methods(place.get(), R.id.radioGroupPaymentOption).getChildAt(1)); // first shipping, second payment method
        // A further recreate must keep both chosen methods, as the stored order shows: Flat Rate
        // and Bank Transfer.
        Activity rotated = place.recreate().get();
        Host.click(rotated.findViewById(R.id.relativeLayoutPlaceOrder));
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        JsonObject stored = waitForOrder(customer);
        assertEquals("Flat Rate", stored.get("shippingMethod").getAsString());
        assertEquals("Bank Transfer", stored.get("paymentMethod").getAsString());
        waitCartEmptied(); // the app's answer, which would otherwise land in the next test
    }

    @Test
    public void screensClosedWhileTheirRequestRunsStillStoreItsAnswer() {
        addLine("101", "Basmati Rice Classic 5 kg", "\u20B9400", "1", "50", "5");
        // The cart screen is destroyed straight away; its price sync still writes the server's 450
        // over the stored 400.
        Robolectric.buildActivity(CartActivity.class).create().start().resume().pause().stop().destroy(); // the sync still runs
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cart().get(0).UnitPrice.equals("\u20B9450");
            }
        });

        String customer = Host.signIn(mServer, "9876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class).putExtra("selectedAddressId", addAddress(customer))
                .putExtra("cartItem", cart()).putExtra("grandTotal", "\u20B9450.0");
        // A signed-in order with a saved address, placed from a screen that is destroyed once the
        // order is sent.
        ActivityController<PlaceOrderActivity> place = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup();
        methods(place.get(), R.id.radioGroupShippingOption);
        Host.click(place.get().findViewById(R.id.relativeLayoutPlaceOrder));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs only the OK button's message, so the request starts before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the Ok button's message, which sends the order
        place.pause().stop().destroy();
        // The server gets the order, and the app still empties the cart and resets the counter
        // after its screen is gone.
        waitForOrder(customer);
        waitCartEmptied();

        mPref.set_CustomerId("999999"); // unknown to the server: the session has expired
        // The "Where" extra set to "New" opens the form to add an address rather than edit one.
        ActivityController<AddNewAddressActivity> form = Robolectric.buildActivity(AddNewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class).putExtra("Where", "New")).setup();
        fill(form.get(), "Asha", "Patel", "1 Old Lane", "110001", 1, "9876543210");
        form.get().findViewById(R.id.relativeLayoutButtonAddAddress).performClick();
        // The form is destroyed before the server's answer arrives.
        form.pause().stop().destroy();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The app answers an unknown customer by clearing the stored customer id, even
                // with its form gone.
                return mPref.get_CustomerId().isEmpty();
            }
        });
    }

    // ---- the screens ----

    /** A cart line as the product screens store it: Qty = minimumQuantity, the price with its sign. */
    private void addLine(String id, String name, String price, String min, String max, String weight) {
        // Qty is given the minimum, the minimum is also passed further on, and the line carries
        // the current customer id, which is empty when no one is signed in.
        mDb.insertProductIntoCart(mPref.get_CustomerId(), id, name, min, price, max, min, weight, "p.jpg", "0", "0", "2026-01-01 10:00:00", "2026-01-01 10:00:00");
        // Keeps the cart counter preference equal to the summed quantities, as the app's own
        // adding does; the counter must already hold a number.
        mPref.set_cart_counter_prefrence(String.valueOf(Integer.parseInt(mPref.get_cart_counter_preference()) + Integer.parseInt(min)));
    }

    /**
     * The cart as the app stores it, parsed through ViewCart, in the form the order screens get as
     * an extra.
     */
    private ArrayList<ViewCart.ProductList> cart() {
        return new Gson().fromJson(mDb.GetProductList(), ViewCart.class).ProductList;
    }

    /** The shipping or payment methods' radio group once the server's two methods are in it. */
    private static ViewGroup methods(Activity place, int group) {
        // The group fills only when the server's methods arrive; the wait assumes exactly two.
        final ViewGroup methods = (ViewGroup) place.findViewById(group);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return methods.getChildCount() == 2;
            }
        });
        return methods;
    }

    /**
     * Cart rows; the returned texts include the screen's title and total as well as the rows.
     */
    private static List<String> rows(Activity cart, int count) {
        return listed(cart, R.id.recyclerViewCartItem, count);
    }

    private static List<String> addresses(Activity selection, int count) {
        return listed(selection, R.id.recyclerViewAddressList, count);
    }

    /** The screen's texts once the list shows count rows and has laid them out. */
    private static List<String> listed(Activity activity, int list, final int count) {
        final RecyclerView view = (RecyclerView) activity.findViewById(list);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getChildCount() == count && !view.isLayoutRequested();
            }
        });
        return Host.visibleTexts(activity);
    }

    /**
     * The child at the given place on screen, which matches the adapter position only while every
     * row is laid out and none is scrolled off.
     */
    private static View row(Activity cart, int i, int id) {
        return ((RecyclerView) cart.findViewById(R.id.recyclerViewCartItem)).getChildAt(i).findViewById(id);
    }

    private static View item(Activity selection, int i, int id) {
        return ((RecyclerView) selection.findViewById(R.id.recyclerViewAddressList)).getChildAt(i).findViewById(id);
    }

    /**
     * Answers null for a view that is not visible, so an assertion on a hidden badge fails instead
     * of reading stale text.
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /**
     * The state is a spinner position, and the country is always typed as India.
     */
    private static void fill(Activity form, String first, String last, String address, String postCode, int state, String telephone) {
        Host.type(form, R.id.editTextFirstName, first);
        Host.type(form, R.id.editTextLastName, last);
        Host.type(form, R.id.editTextAddress, address);
        Host.type(form, R.id.editTextPostCode, postCode);
        Host.type(form, R.id.editTextCountry, "India");
        Host.type(form, R.id.editTextTelephone, telephone);
        ((Spinner) form.findViewById(R.id.spinnerState)).setSelection(state);
        // The spinner selection is made after the text fields, and Host.settle runs only after
        // that selection.
        Host.settle();
    }

    /** Waits for the server's shipping and payment methods, picks them, confirms the order and gives the answer's message. */
    private static String placeOrder(Activity place, int shipping, int payment) {
        final ViewGroup methods = (ViewGroup) place.findViewById(R.id.radioGroupShippingOption);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return methods.getChildCount() == 2;
            }
        });
        Host.click(methods.getChildAt(shipping));
        Host.click(((ViewGroup) place.findViewById(R.id.radioGroupPaymentOption)).getChildAt(payment));
        Host.click(place.findViewById(R.id.relativeLayoutPlaceOrder));
        // The latest dialog is the confirmation; its positive button sends the order.
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog answer = Host.waitFor(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The confirmation is gone by now, so the first AlertDialog still showing is the
                // answer.
                return dialog instanceof AlertDialog && dialog.isShowing() ? dialog : null;
            }
        });
        return ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Polls the screen's visible texts until one equals text exactly.
     */
    private static void waitShown(final Activity activity, final String text) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.visibleTexts(activity).contains(text);
            }
        });
    }

    /** The add or edit form the selection screen starts, with the screen stopped behind it as the platform does. */
    private static Activity openForm(ActivityController<?> screen) {
        Activity form = Host.next(screen.get());
        // Robolectric does not pause and stop the screen behind the started form, so the
        // controller does it by hand.
        screen.pause().stop();
        return form;
    }

    /** Saves the form and, once it closes, brings the selection screen back to the front. */
    private static void saveForm(ActivityController<?> screen, Activity form) {
        Host.click(form.findViewById(R.id.relativeLayoutButtonAddAddress));
        waitFinishing(form);
        // Bringing the screen back to the front runs its restart and resume code, which is where
        // it reloads the list the caller then checks.
        screen.restart().start().resume();
    }

    /**
     * Polls until the activity is finishing, the sign that the form accepted what was typed.
     */
    private static void waitFinishing(final Activity activity) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The "orders" JSON the app last logged as it sent it. */
    private static JsonObject sentOrder() {
        // The last entry counts, so in a test that places several orders only the latest is
        // checked; with nothing logged, the get throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Place Order Json");
        return new JsonParser().parse(logs.get(logs.size() - 1).msg).getAsJsonObject().getAsJsonObject("placeOrder");
    }

    /**
     * Answers only once the server holds exactly one order for this customer id; an empty id
     * stands for guest orders.
     */
    private JsonObject waitForOrder(final String customer) {
        return Host.waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return mServer.orders(customer).size() == 1 ? mServer.orders(customer).get(0).getAsJsonObject() : null;
            }
        });
    }

    /** Waits for the app to take the order's answer: the cart emptied and its counter reset. */
    private void waitCartEmptied() {
        // Both the empty cart table and the zero counter must hold before the wait ends.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDb.GetProductList().equals("{}") && mPref.get_cart_counter_preference().equals("0");
            }
        });
    }

    // ---- the server, called directly for set-up ----

    private static String addAddress(String customer) {
        // The address is always added with the same fields; on a fresh server it is the customer's
        // only address, so the first entry is its id.
        Host.post("/address/addAddress.php", "customerId=" + customer + "&firstName=Asha&lastName=Patel&address1=1+Old+Lane&postcode=110001&city=Surat&zoneId=1&telephone=9876543210");
        return Host.post("/address/addressList.php?customerId=" + customer, null).getAsJsonObject("data").getAsJsonArray("addresses").get(0).getAsJsonObject().get("addressId").getAsString();
    }

    /**
     * Posts an order straight to the server with only the fields shown; the server fills in the
     * rest, such as prices and totals.
     */
    private static void order(String customer, String product, String quantity) {
        String orders = "{\"placeOrder\":{\"shippingAddress\":{\"firstName\":\"Ravi\",\"lastName\":\"Shah\",\"address\":\"5 Ring Road\",\"city\":\"Surat\","
                + "\"postCode\":\"395007\",\"zoneId\":\"2\",\"contactNumber\":\"9898989898\"},\"orderDetails\":{\"paymentMethod\":\"Cash On Delivery\","
                + "\"shippingId\":\"1\"},\"orderedProductDetails\":[{\"productId\":\"" + product + "\",\"quantity\":\"" + quantity + "\"}]}}";
        try {
            // The JSON is URL-encoded as the value of a form field; the reply's responseStatus
            // must be the string "true".
            assertEquals("true", Host.post("/order/order.php", "customerId=" + customer + "&orders=" + URLEncoder.encode(orders, "UTF-8")).get("responseStatus").getAsString());
        } catch (IOException e) {
            // URLEncoder.encode declares an IOException subtype; it is rethrown as an assertion
            // failure.
            throw new AssertionError(e);
        }
    }
}
