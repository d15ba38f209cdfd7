/*
 * Robolectric tests of browsing from the main screen: drawer, home grid and banners, category
 * tabs, paged product lists, search, and both product-details screens with their cart steppers.
 * Each test signs in a known customer, empties the cart table and opens MainActivity. Helpers find
 * the fragment in the frame container, wait for a RecyclerView to reach an exact item count, and
 * fetch a laid-out row. Failures come from proxied, which routes every HTTP request to a local
 * server with a fixed answer, or from removing the active network. showImagesByUrl replaces
 * Picasso's instance so that a view's bitmap maps back to its image URL.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Browsing from the main screen: drawer, home, categories, product lists, search, product details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The image url each bitmap Picasso handed out stands for. */
    private static final Map<Bitmap, String> IMAGES = new ConcurrentHashMap<>();

    /** The server's answer to a call it refuses for a reason other than the session. */
    private static final String REFUSAL = "{\"responseStatus\":\"false\",\"responseMessage\":\"Try later\"}";

    private MainActivity main;
    private RapidCommDatabase db;

    @Before
    public void setUp() {
        Host.signIn(Host.freshInstall(), "9876500002"); // a customer the server knows: no expired-session restart
        db = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The cart starts empty, so steppers begin at 0 and the badge equals the quantity set in
        // the test.
        db.deleteTableRecord("ProductCart", null);
        main = (MainActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsHome() {
        int[] items = {R.id.allproducts, R.id.newarrivals, R.id.categories, R.id.myenquiries, R.id.myorders, R.id.messages, R.id.contact_us, R.id.settings};
        // Parallel to items: each entry is the fragment's class name and its "category_id"
        // argument, where "null" means the argument is absent.
        String[] screens = {"NewArrivalFragment all", "NewArrivalFragment new_arrivals", "CategoryFragment null", "PreviousEnquiryFragment null",
                "OrdersListFragment null", "MessageListFragment Messages", "ContactusFragment null", "GeneralSettingsFragment null"};
        for (int i = 0; i < items.length; i++) {
            Fragment screen = drawer(items[i]);
            // Getting the arguments with no null check means each of these screens must be created
            // with arguments.
            assertEquals(screens[i], screen.getClass().getSimpleName() + " " + screen.getArguments().getString("category_id"));
            main.onBackPressed();
            assertEquals("HomeFragment", shown().getClass().getSimpleName());
        }
        drawer(R.id.settings);
        assertEquals("HomeFragment", drawer(R.id.home).getClass().getSimpleName());
        drawer(R.id.notification);
        // The notification item starts NotificationListActivity instead of replacing the fragment.
        assertEquals(NotificationListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer(R.id.logout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contactUsShowsTheShopsDetails() {
        View screen = drawer(R.id.contact_us).getView();
        assertEquals("0000 000 0000", text(screen, R.id.textViewContactPersonNumber));
        assertEquals("info@shop.example", text(screen, R.id.textViewContactPersonEmail));
        assertEquals("Contact Us", text(main.findViewById(R.id.textViewActionBarTitle)));
    }

    @Test
    public void homeShowsCategoriesAndBannersThatOpenProductLists() {
        // The home grid has four categories; index 1 opens the seven-product Pulses list.
        RecyclerView grid = loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4);
        assertEquals("Rice & Grains", text(row(grid, 0), R.id.textViewCategoryName));
        assertEquals("Spices", text(row(grid, 3), R.id.textViewCategoryName));
        click(grid, 1);
        loaded(list(shown()), 7);
        assertEquals("Pulses", title());

        main.onBackPressed();
        shown();
        ViewPager banners = (ViewPager) main.findViewById(R.id.viewPagerBanner);
        Host.waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // Two banners. The first opens All Products, whose first page holds 10 products.
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(0).findViewById(R.id.imageViewBanner).performClick();
        loaded(list(shown()), 10);
        assertEquals("All Products", title());
    }

    @Test
    public void categoryWithSubCategoriesOpensATabPerSubCategory() {
        ProductListActivity tabs = openRiceAndGrains();
        assertEquals("Rice & Grains", text(tabs.findViewById(R.id.textViewActionBarTitle)));
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tabs);
        // One tab for each subcategory of Rice & Grains. Kolam holds 3 products and Basmati holds
        // 4, and the Basmati tab is loaded second to show that each tab loads its own list.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Basmati", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Kolam", tabLayout.getTabAt(1).getText().toString());
        RecyclerView kolam = loaded(tab(tabs, 1), 3);
        assertEquals("Kolam Rice 25 kg", text(row(kolam, 0), R.id.textViewProductName));
        RecyclerView basmati = loaded(tab(tabs, 0), 4);
        assertEquals("Basmati Rice Classic 5 kg", text(row(basmati, 0), R.id.textViewProductName));
        row(basmati, 0).performClick();
        assertEquals("Basmati Rice Classic 5 kg", text(Host.next(tabs).findViewById(R.id.textViewProductName)));
    }

    @Test
    public void activityProductDetailsStepsTheQuantityIntoTheCart() {
        ProductListActivity tabs = openRiceAndGrains();
        row(loaded(tab(tabs, 0), 4), 3).performClick();
        Activity details = Host.next(tabs);
        // Row 3 of the Basmati tab opens ActivityProductDetails rather than the pager-based
        // ProductDetailsActivity.
        assertEquals(ActivityProductDetails.class, details.getClass());
        assertEquals("Brown Basmati Rice 1 kg", text(details.findViewById(R.id.textViewProductName)));
        assertEquals("₹140", text(details.findViewById(R.id.textViewProductPrice)));
        assertEquals("Weight: 1 kg", text(details.findViewById(R.id.textViewWeight)));
        // Description and specification sections are hidden for this product.
        assertEquals(View.GONE, details.findViewById(R.id.linearLayoutDescription).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.linearLayoutSpecification).getVisibility());
        // minimum 2: the first tap puts the minimum into the cart, and minus stops there
        assertSteps(details.findViewById(R.id.relativeLayoutMain), details, "104", "2", "3", "2", "2");
    }

    @Test
    public void categoriesShowTheGridAndRefreshAfterAServerError() throws Exception {
        // While every request answers 500, Categories shows its error panel. The refresh below
        // runs after proxied has restored direct connections, so it loads the real grid.
        proxied(500, "{}", this::categoriesFail);
        View screen = shown().getView();
        assertEquals("Server Error! Please try again.", text(screen, R.id.textViewNoInternetConnectionMessage));
        screen.findViewById(R.id.buttonRefresh).performClick();
        loaded((RecyclerView) screen.findViewById(R.id.recyclerViewCategories), 4);
        assertEquals(View.GONE, screen.findViewById(R.id.relativeLayoutNoInterNetConnection).getVisibility());
    }

    @Test
    public void homeAndCategoriesOfferRefreshWhenTheServerRefuses() throws Exception {
        proxied(200, REFUSAL, () -> {
            // The home screen is reopened inside proxied, so its first load meets the refusal. Its
            // error text differs from the Categories text asserted below.
            main = (MainActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            Host.waitFor(() -> main.findViewById(R.id.relativeLayoutNoInterNetConnection).isShown());
        });
        assertEquals("Server error.Please try again!", text(main.findViewById(R.id.textViewErrorMessage)));
        main.findViewById(R.id.buttonRefresh).performClick();
        loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4);
        // The same refusal, this time on Categories, shows the Categories message.
        proxied(200, REFUSAL, this::categoriesFail);
        assertEquals("Server Error! Please try again.", text(shown().getView(), R.id.textViewNoInternetConnectionMessage));
    }

    @Test
    public void allProductsLoadPageByPageUntilTheLast() {
        RecyclerView products = loaded(list(drawer(R.id.allproducts)), 10);
        assertEquals("All Products", title());
        products.scrollToPosition(9);
        // Pages of 10: scrolling to the last row loads the next page, giving 10, 20, then 25.
        loaded(products, 20);
        products.scrollToPosition(19);
        loaded(products, 25);
        // Page three held only 5 items; scrolling to the end again must add nothing.
        products.scrollToPosition(24);
        Host.settle();
        assertEquals(25, products.getAdapter().getItemCount());
        assertEquals("Garam Masala 100 g", text(row(products, 24), R.id.textViewItemName));
    }

    @Test
    public void searchListsTheMatchingProductsPageByPage() {
        loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4);
        search("kg");
        RecyclerView products = loaded(list(shown()), 10);
        // The title shows the search keyword. "kg" matches 12 products across two pages.
        assertEquals("kg", title());
        products.scrollToPosition(9);
        loaded(products, 12);
        assertEquals("Basmati Rice Classic 5 kg", text(row(products, 0), R.id.textViewItemName));
        assertEquals("Urad Dal 1 kg", text(row(products, 11), R.id.textViewItemName));

        main.onBackPressed();
        // A keyword with no matches shows the empty-list message instead of rows.
        search("xyz");
        View screen = shown().getView();
        Host.waitFor(() -> screen.findViewById(R.id.textViewNoProductAvailable).isShown());
        assertEquals("No Product Found.", text(screen, R.id.textViewNoProductAvailable));
    }

    @Test
    public void searchResultsStayAndAskOncePerScrollWhenALaterPageIsRefused() throws Exception {
        loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4);
        search("g");
        RecyclerView products = loaded(list(shown()), 10);
        // Scrolling to the end and then back by one pixel reports two scrolls near the end. The
        // proxy must receive only one page request.
        assertEquals(1, proxied(200, REFUSAL, () -> {
            products.scrollBy(0, 10000);
            products.scrollBy(0, -1);
            Host.settle();
        }));
        assertTrue(products.isShown());
        // The refused page leaves the 10 shown results in place.
        assertEquals(10, products.getAdapter().getItemCount());
    }

    @Test
    public void refreshAfterAnOfflineSearchPageSearchesAgainFromTheFirstPage() {
        loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4);
        search("kg");
        RecyclerView products = loaded(list(shown()), 10);
        // After the lost connection and refresh, page 1 is back alone; scrolling to row 9 then
        // loads page 2 again, making 12.
        refreshAfterALostConnection(shown().getView(), products, 9);
        loaded(products, 12);
        assertEquals("Urad Dal 1 kg", text(row(products, 11), R.id.textViewItemName));
    }

    @Test
    public void productDetailsShowImagesSwipeAndShareTheShownProduct() throws Exception {
        // Must run before any image loads, so that each bitmap shown is recorded with its URL.
        showImagesByUrl();
        click(loaded(list(drawer(R.id.allproducts)), 10), 0);
        ProductDetailsActivity details = (ProductDetailsActivity) Host.next(main);
        ViewPager pager = (ViewPager) details.findViewById(R.id.viewPagerProductDetails);
        // Pages of the details pager carry the tag "myview" plus their position.
        View page = pager.findViewWithTag("myview0");
        assertEquals("Basmati Rice Classic 5 kg", text(page, R.id.textViewProductName));
        assertEquals("₹450", text(page, R.id.textViewProductPrice));
        assertEquals("Weight: 5 kg", text(page, R.id.textViewWeight));
        assertEquals("Aged long grain basmati.", text(page, R.id.textViewDescription));
        assertEquals("Brand: Surati\nPack: 5 kg", text(page, R.id.textViewSpecification));
        ImageView large = (ImageView) page.findViewById(R.id.imageViewProductBannerImage);
        assertShows(large, "catalog/product/101.jpg");
        // The second thumbnail swaps the large image to the product's second picture.
        page.findViewById(R.id.imageViewGridProductTwo).performClick();
        assertShows(large, "catalog/product/101b.jpg");
        large.performClick();
        Activity zoom = Host.next(details);
        assertEquals(ImageViewPager.class, zoom.getClass());
        assertEquals(Arrays.asList("catalog/product/101.jpg", "catalog/product/101b.jpg"), zoom.getIntent().getStringArrayListExtra("Image"));
        // ImageViewPager sets a bare ViewPager as its content view, so it is the first child of
        // android.R.id.content. It has one page per image path.
        assertEquals(2, ((ViewPager) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());

        // Position 9 is the last product of page 1, so showing it makes the pager fetch page 2,
        // giving 20.
        pager.setCurrentItem(9, false);
        Host.waitFor(() -> pager.getAdapter().getCount() == 20);
        assertEquals(9, pager.getCurrentItem());
        pager.setCurrentItem(10, false);
        assertEquals("Masoor Dal 1 kg", text(pager.findViewWithTag("myview10"), R.id.textViewProductName));
        shadowOf(details).clickMenuItem(R.id.action_share);
        // The share action starts a chooser; the share intent itself is inside EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Masoor Dal 1 kg", share.getStringExtra(Intent.EXTRA_TITLE));
        // The shared link names the product shown after the swipe (204), not the one first opened.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("product_id=204"));
    }

    @Test
    public void productDetailsStepTheQuantityIntoTheCart() {
        // New Arrivals holds five products; row 2 is Toor Dal (product 201).
        click(loaded(list(drawer(R.id.newarrivals)), 5), 2);
        ProductDetailsActivity details = (ProductDetailsActivity) Host.next(main);
        View page = ((ViewPager) details.findViewById(R.id.viewPagerProductDetails)).findViewWithTag("myview2");
        assertEquals("Toor Dal 1 kg", text(page, R.id.textViewProductName));
        // minimum 5: the first tap puts the minimum into the cart, and minus stops there
        assertSteps(page, details, "201", "5", "6", "5", "5");
        details.finish();
        click(list(shown()), 2);
        details = (ProductDetailsActivity) Host.next(main);
        // Reopening the same product shows the quantity the cart now holds.
        assertEquals("5", text(((ViewPager) details.findViewById(R.id.viewPagerProductDetails)).findViewWithTag("myview2"), R.id.textViewQuantity));
    }

    @Test
    public void productListMinusStopsAtTheMinimumMovesTheBadgeAndAReusedRowShowsItsOwnState() {
        // Product 101 is already in the cart with quantity 3 and a counter of 3, so the badge
        // reads 3 plus the quantity of the product under test.
        db.insertProductIntoCart("1", "101", "Basmati Rice Classic 5 kg", "3", "₹450", "50", "1", "5", "p.jpg", "0", "0", "2026-01-01 10:00:00", "2026-01-01 10:00:00");
        Store_pref.getInstance().set_cart_counter_prefrence("3");
        ProductListActivity tabs = openRiceAndGrains();
        RecyclerView basmati = loaded(tab(tabs, 0), 4);
        // 103, minimum 1, has no thumbnail; the steps are minus (not in the cart), plus, plus, minus
        int[] icons = {R.id.imageViewMinusIcon, R.id.imageViewPlusIcon, R.id.imageViewPlusIcon, R.id.imageViewMinusIcon};
        String[] quantities = {"0", "1", "2", "1"};
        for (int i = 0; i < icons.length; i++) {
            row(basmati, 2).findViewById(icons[i]).performClick();
            assertEquals(quantities[i], text(row(basmati, 2), R.id.textViewQuantity));
            assertEquals(String.valueOf(3 + Integer.parseInt(quantities[i])), Store_pref.getInstance().get_cart_counter_preference());
            assertEquals(String.valueOf(3 + Integer.parseInt(quantities[i])), text(tabs.findViewById(R.id.textViewAddToCartBadgeCount)));
        }
        View minus = row(basmati, 2).findViewById(R.id.imageViewMinusIcon);
        // At quantity 1, product 103's minimum, minus is no longer clickable.
        assertFalse(minus.isClickable());
        // the holder at its minimum is bound to 101, which is above its minimum
        basmati.getAdapter().bindViewHolder(basmati.getChildViewHolder(row(basmati, 2)), 0);
        assertTrue(minus.isClickable() && minus.isSelected());
    }

    @Test
    public void productDetailsShowAProductWithAnEmptySpecification() {
        // Row 5's product has an empty specification, so only the brand line shows.
        click(loaded(list(drawer(R.id.allproducts)), 10), 5);
        View page = ((ViewPager) Host.next(main).findViewById(R.id.viewPagerProductDetails)).findViewWithTag("myview5");
        assertEquals("Brand: Kisan", text(page, R.id.textViewSpecification));
    }

    @Test
    public void detailsOfAProductWithoutThumbnailStepItsQuantityFromNothing() {
        click(loaded(list(drawer(R.id.allproducts)), 10), 2);
        ProductDetailsActivity details = (ProductDetailsActivity) Host.next(main);
        View page = ((ViewPager) details.findViewById(R.id.viewPagerProductDetails)).findViewWithTag("myview2");
        // Minus on a product not yet in the cart leaves it at 0 and adds nothing to the counter.
        page.findViewById(R.id.imageViewMinusIcon).performClick(); // 103, not in the cart
        assertEquals("0", text(page, R.id.textViewQuantity));
        assertEquals("0", Store_pref.getInstance().get_cart_counter_preference());
        page.findViewById(R.id.imageViewPlusIcon).performClick();
        assertEquals("1", text(page, R.id.textViewQuantity));
        // The first plus stores minimum 1 in the cart table.
        assertEquals("1", db.getProductQtyAddedInToTheCart("103"));
    }

    @Test
    public void aRowReusedForAProductWithoutImagesDropsThePreviousPicture() throws Exception {
        showImagesByUrl();
        // In the Kolam tab, row 0 is rebound to position 2. In All Products, row 0 is rebound to
        // position 6. Both target products have no images.
        assertReusedRowDropsPicture(loaded(tab(openRiceAndGrains(), 1), 3), 2, R.id.imageViewProduct, "catalog/product/105_t.jpg");
        assertReusedRowDropsPicture(loaded(list(drawer(R.id.allproducts)), 10), 6, R.id.imageViewNewArrivalItem, "catalog/product/101_t.jpg");
    }

    /** Row 0 shows its picture; bound again to the product at position to, which has no images, it shows the background. */
    private static void assertReusedRowDropsPicture(RecyclerView list, int to, int id, String picture) {
        ImageView image = (ImageView) row(list, 0).findViewById(id);
        assertShows(image, picture);
        // Rebinding row 0's holder to another position mimics recycling without scrolling.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row(list, 0)), to);
        Host.settle();
        // The background resource must replace the earlier bitmap.
        assertEquals(R.drawable.background, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void productDetailsAskOnceForTheNextPageWhileSwipingOnTheLastProduct() {
        click(loaded(list(drawer(R.id.allproducts)), 10), 0);
        ViewPager pager = (ViewPager) Host.next(main).findViewById(R.id.viewPagerProductDetails);
        pager.setCurrentItem(9, false);
        // every step of the swipe reports a scroll on the last product before page 2 arrives
        pager.beginFakeDrag();
        for (int i = 0; i < 3; i++) pager.fakeDragBy(-20);
        pager.endFakeDrag();
        // Three scroll events on the last product would each be a chance to request page 2.
        Host.waitFor(() -> pager.getAdapter().getCount() >= 20);
        Host.settle();
        // Exactly 20 after settling means only one further page was fetched.
        assertEquals(20, pager.getAdapter().getCount());
    }

    @Test
    public void productDetailsLeftWhileLoadingCloseTheDialogAndAlertNoMore() throws IOException {
        // An empty 500 answer makes the details load fail.
        proxied(500, "", () -> {
            ActivityController<ProductDetailsActivity> screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "101")).create().start().resume();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Tearing the screen down while it loads must dismiss the loading dialog.
            screen.pause().stop().destroy();
            assertFalse(loading.isShowing());
            Host.settle();
            // The failure that arrives after destroy must not show a new dialog, so the loading
            // dialog stays the latest.
            assertSame(loading, ShadowDialog.getLatestDialog());
        });
    }

    @Test
    public void productListKeepsItsPlaceAndRefreshesFromPageOneAfterALostConnection() {
        // A single subcategory, "all", gives ProductListActivity one tab listing every product.
        ArrayList<BannerImages.data.categories.subCategory> everything = new Gson().fromJson("[{subCategory: 'All', categoryId: 'all'}]",
                new TypeToken<ArrayList<BannerImages.data.categories.subCategory>>() { }.getType());
        ProductListActivity tabs = (ProductListActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("Sub_Category", everything).putExtra("title", "All"));
        RecyclerView products = loaded(tab(tabs, 0), 10);
        products.scrollToPosition(9);
        loaded(products, 20);
        // Confirms the list really scrolled before the connection is lost.
        assertTrue(((LinearLayoutManager) products.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        refreshAfterALostConnection(tabs.getWindow().getDecorView(), products, 19);
        loaded(products, 20);
        // After refresh and reloading page 2, row 10 is page 2's first product.
        assertEquals("Masoor Dal 1 kg", text(row(products, 10), R.id.textViewProductName));
    }

    @Test
    public void activityProductDetailsOpenWithAnEmptySpecificationAndMinusLeavesAProductOutOfTheCart() {
        ProductListActivity tabs = openRiceAndGrains();
        row(loaded(tab(tabs, 1), 3), 1).performClick();
        Activity details = Host.next(tabs);
        assertTrue(text(details.findViewById(R.id.textViewSpecification)).startsWith("Brand: Kisan"));
        details.findViewById(R.id.imageViewMinusIcon).performClick();
        assertEquals("0", text(details.findViewById(R.id.textViewQuantity)));
        assertEquals("0", Store_pref.getInstance().get_cart_counter_preference());
    }

    /** Plus, plus, minus, minus on a product not yet in the cart: the quantity shown, stored and counted after each. */
    private void assertSteps(View page, Activity screen, String productId, String... quantities) {
        // Plus, plus, minus, minus. quantities must hold four values, one per step.
        int[] icons = {R.id.imageViewPlusIcon, R.id.imageViewPlusIcon, R.id.imageViewMinusIcon, R.id.imageViewMinusIcon};
        assertEquals("0", text(page, R.id.textViewQuantity));
        for (int i = 0; i < icons.length; i++) {
            page.findViewById(icons[i]).performClick();
            assertEquals(quantities[i], text(page, R.id.textViewQuantity));
            // The same quantity must appear in the cart table, the counter preference and the
            // badge.
            assertEquals(quantities[i], db.getProductQtyAddedInToTheCart(productId));
            assertEquals(quantities[i], Store_pref.getInstance().get_cart_counter_preference());
            assertEquals(quantities[i], text(screen.findViewById(R.id.textViewAddToCartBadgeCount)));
        }
    }

    private Fragment drawer(int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        return shown();
    }

    /** The screen in the main screen's frame, once the transactions the app committed have run. */
    private Fragment shown() {
        // Fragment commits run later, so pending ones are run first to make findFragmentById see
        // the current screen.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** Opens Categories and waits for the panel with its refresh button. */
    private void categoriesFail() {
        // Meant to run inside proxied, so the Categories load meets the proxy's failure.
        drawer(R.id.categories);
        Host.waitFor(() -> shown().getView().findViewById(R.id.relativeLayoutNoInterNetConnection).isShown());
    }

    private String title() {
        return text(main.findViewById(R.id.textViewActionBarTitle));
    }

    private void search(String keyword) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbarMainActivity);
        // The search item may appear in the toolbar menu only after the screen settles, so the
        // test waits for it. Submitting the query starts the search.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(Host.waitFor(() -> toolbar.getMenu().findItem(R.id.action_searchbarview)));
        searchView.setQuery(keyword, true);
    }

    private ProductListActivity openRiceAndGrains() {
        click(loaded((RecyclerView) main.findViewById(R.id.recyclerViewCategoryList), 4), 0);
        return (ProductListActivity) Host.next(main);
    }

    private static RecyclerView tab(ProductListActivity tabs, int position) {
        // A FragmentPagerAdapter names its pages with this tag form: container id and position.
        return list(tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position));
    }

    private static RecyclerView list(Fragment screen) {
        return (RecyclerView) screen.getView().findViewById(R.id.recyclerViewProductList);
    }

    private static RecyclerView loaded(RecyclerView list, int count) {
        // Waits for an exact count, so a page loaded twice or not at all makes the wait fail
        // rather than pass.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the row at position laid out so that its holder exists.
        list.scrollToPosition(position);
        return Host.waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /**
     * Loses the connection as the list scrolls to position, waits for the screen's panel, and
     * refreshes online: the list starts again with page 1 alone, scrolled to its end.
     */
    private static void refreshAfterALostConnection(View screen, RecyclerView products, int position) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, ConnectionDetector.isConnectingToInternet returns false, so the
        // next page load sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        products.scrollToPosition(position);
        Host.waitFor(() -> screen.findViewById(R.id.relativeLayoutNoInterNetConnection).isShown());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Refresh replaces the adapter; keeping the old one lets the wait spot the new list.
        RecyclerView.Adapter<?> before = products.getAdapter();
        Host.click(screen.findViewById(R.id.buttonRefresh));
        Host.waitFor(() -> products.getAdapter() != before);
        // Only page 1 (10 items) after refresh, whatever was shown before.
        assertEquals(10, products.getAdapter().getItemCount());
        products.scrollToPosition(9);
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the steps with every request answered by a proxy with this status and body; how many it answered. */
    private static int proxied(int status, String body, Runnable steps) throws IOException {
        AtomicInteger answered = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same status and body and is counted.
        proxy.createContext("/", exchange -> {
            answered.incrementAndGet();
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes("UTF-8"));
            exchange.close();
        });
        proxy.start();
        ProxySelector direct = ProxySelector.getDefault();
        // Replacing the default ProxySelector sends every URI through the local server as an HTTP
        // proxy.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests proxied.
            ProxySelector.setDefault(direct);
            proxy.stop(0);
        }
        return answered.get();
    }

    /** Picasso gets each image as a bitmap of its own, so a test can tell which image a view shows. */
    private static void showImagesByUrl() throws Exception {
        // Sets Picasso's static instance directly, so the app's Picasso calls use this one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request request) {
                // Takes both http and https requests, so none reach the network.
                return request.uri.getScheme().startsWith("http");
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                // A new 1x1 bitmap for each request, recorded with the request's URL.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                IMAGES.put(bitmap, request.uri.toString());
                return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
            }
        }).build());
    }

    private static void assertShows(ImageView view, String path) {
        // Image paths are relative to the app's IMAGE_URL string.
        String url = RuntimeEnvironment.getApplication().getString(R.string.IMAGE_URL) + path;
        Host.waitFor(() -> {
            // Picasso hands its results over in batches, 200 ms apart
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The view must show a BitmapDrawable whose bitmap was recorded for exactly this URL.
            return view.getDrawable() instanceof BitmapDrawable && url.equals(IMAGES.get(((BitmapDrawable) view.getDrawable()).getBitmap()));
        });
    }
}
