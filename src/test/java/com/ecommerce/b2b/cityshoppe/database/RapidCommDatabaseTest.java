/*
 * Exercises RapidCommDatabase's cart table and the closing of its cursors and connections. The
 * first test writes one cart line, reads it back as JSON through Gson into ViewCart, changes its
 * quantity twice and deletes it. The second test counts ShadowCloseGuard errors before and after a
 * run of reads and a second getInstance() call, so a cursor or connection left open shows up as a
 * higher count.
 */
package com.ecommerce.b2b.cityshoppe.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class RapidCommDatabaseTest {

    @Test
    public void cartLineIsStoredListedChangedAndDeleted() {
        RapidCommDatabase db = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Empties ProductCart so that the single insert below is the only line listed.
        db.deleteTableRecord("ProductCart", null);
        db.insertProductIntoCart("7", "42", "Tea", "2", "120", "10", "2", "1 kg", "tea.png", "", "", "2026-12-01", "2026-12-01");

        ViewCart cart = new Gson().fromJson(db.GetProductList(), ViewCart.class);
        assertEquals(1, cart.ProductList.size());
        ViewCart.ProductList line = cart.ProductList.get(0);
        assertEquals("42", line.ProductId);
        assertEquals("Tea", line.ProductName);
        assertEquals("120", line.UnitPrice);
        assertEquals("2", line.minimumQuantity);
        assertEquals("10", line.maximumQuantity);

        // AddProductQty adds to the stored quantity (2 + 3 gives "5"), while updateProductQty
        // replaces it (giving "4").
        db.AddProductQty("42", "3");
        assertEquals("5", db.getProductQtyAddedInToTheCart("42"));
        db.updateProductQty("42", "4");
        assertEquals("4", db.getProductQtyAddedInToTheCart("42"));

        db.DeleteProduct("42");
        assertFalse(db.IsProductIdExist("42"));
        // Once the cart is empty, the JSON from GetProductList has no ProductList, so Gson leaves
        // that field null rather than giving an empty list.
        assertTrue(new Gson().fromJson(db.GetProductList(), ViewCart.class).ProductList == null);
    }

    @Test
    public void readsAndLaterGetInstanceCallsLeaveNothingOpen() {
        RapidCommDatabase db = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insertProductIntoCart("7", "42", "Tea", "2", "120", "10", "2", "1 kg", "tea.png", "", "", "2026-12-01", "2026-12-01");
        int open = ShadowCloseGuard.getErrors().size();
        db.GetNotificationList();
        db.GetMessages();
        db.GetProductList();
        db.IsProductIdExist("42");
        db.getProductQtyAddedInToTheCart("42");
        db.AddProductQty("42", "1");
        // The baseline is taken after the insert, so only the reads, AddProductQty and the second
        // getInstance() call can raise the count.
        assertEquals("cursors left open", open, ShadowCloseGuard.getErrors().size());
        RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("connections left open", open, ShadowCloseGuard.getErrors().size());
        db.DeleteProduct("42");
    }
}
