/*
 * Shows the products in the cart as RecyclerView rows and keeps quantities, totals, the stored
 * cart and the cart counter in step with edits. onBindViewHolder fills each row from the shared
 * ProductList array and computes the line total as quantity times the unit price after its first
 * character. It also sums the whole list into a grand total shown only on the last row. The plus,
 * minus and remove handlers change the quantity text or the list, adjust the counter in Store_pref
 * and rebind every row. Each change to a row's quantity text is written by the TextWatcher to
 * RapidCommDatabase and copied back into the list.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.AddNewAddressActivity;
import com.ecommerce.b2b.cityshoppe.AddressSelectionActivity;
import com.ecommerce.b2b.cityshoppe.CartActivity;
import com.ecommerce.b2b.cityshoppe.ProductDetailsActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewCartItemAdapter extends RecyclerView.Adapter<ViewCartItemAdapter.ViewHolder> {

    /**
     * Base address read from resources on every bind; each product's ImageURL is appended to it.
     */
    private String IMAGE_URL;
    /**
     * Held by reference, not copied, so removals made here are seen by whoever passed the list in.
     * Each UnitPrice holds one leading symbol before its number, and each Qty holds a whole number
     * as text.
     */
    private ArrayList<ViewCart.ProductList> mProductListArrayList;
    private RapidCommDatabase mRapidCommDatabase;
    private Store_pref mStorePref;
    private Activity mActivity;
    /**
     * Reloaded on every animated quantity change in setCartQuantity.
     */
    private Animation zoomOutAnimation, zoomInAnimation;
    /**
     * The caller's buffer of cart changes reported by the server; it is emptied after it is shown.
     */
    private StringBuffer msg;


    public ViewCartItemAdapter(Activity activity, ArrayList<ViewCart.ProductList> mProductLists, StringBuffer msgCartChangesFromServer) {
        this.mActivity = activity;
        this.mProductListArrayList = mProductLists;
        // Database and preferences are singletons shared with the rest of the app.
        this.mRapidCommDatabase = RapidCommDatabase.getInstance(activity);
        mStorePref = Store_pref.getInstance();
        this.msg = msgCartChangesFromServer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewcartlistitem, viewGroup, false);

        // The price changes found by the last sync are shown once, with the first row.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(mActivity, msg.toString().trim(), Toast.LENGTH_LONG).show();
            // Emptying the shared buffer means rows created later, and any other holder of the
            // same buffer, find it empty.
            msg.setLength(0);
        }

        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int i) {


        // Example: for a resource value B and ImageURL "a b.jpg", url is B + "a b.jpg" before the
        // spaces are encoded.
        IMAGE_URL = mActivity.getResources().getString(R.string.IMAGE_URL);
        String url = IMAGE_URL + mProductListArrayList.get(i).ImageURL;

        // Holders are recycled, so a row that was once last must be hidden again when bound to an
        // earlier position.
        if (i == mProductListArrayList.size() - 1)
            mViewHolder.cardViewGrandTotal.setVisibility(View.VISIBLE);
        else
            mViewHolder.cardViewGrandTotal.setVisibility(View.GONE);

        mViewHolder.textViewProductName.setText(mProductListArrayList.get(i).ProductName);
        // This setText fires the holder's afterTextChanged, which writes Qty to the database once
        // the holder has a position.
        mViewHolder.textViewQuantity.setText(mProductListArrayList.get(i).Qty);
        mViewHolder.textViewProductPrice.setText(mProductListArrayList.get(i).UnitPrice);
        // Example: UnitPrice "₹50" and Qty "3" give price 50.0 and total 150.0, shown as
        // "=₹150.0". A value that is not numeric after its first character throws
        // NumberFormatException.
        Double price = Double.parseDouble(mProductListArrayList.get(i).UnitPrice.substring(1));
        Double total = (Double.parseDouble(mProductListArrayList.get(i).Qty)) * price;
        mViewHolder.textViewTotalPrice.setText("=" + "\u20B9" + total);

        // The minus icon looks active only while the quantity is above the minimum; for example,
        // quantity 5 with minimum 1 selects it, and quantity 1 does not.
        if (Double.parseDouble(mViewHolder.textViewQuantity.getText().toString()) > Double.parseDouble(mProductListArrayList.get(i).minimumQuantity.toString())) {
            mViewHolder.imageViewMinusIcon.setSelected(true);
        } else {
            mViewHolder.imageViewMinusIcon.setSelected(false);
        }

        // Only spaces are encoded; other characters in the path reach Picasso unchanged.
        url = url.replaceAll(" ", "%20");
        Picasso.with(mActivity).load(url).error(R.drawable.default_placeholder_300x300).placeholder(R.drawable.default_placeholder_300x300).into(mViewHolder.imageViewProduct);
        // Every bind sums the whole list, so the total stays current whichever row is last.
        // Example: ₹50×3 and ₹20×2 give 190.0.
        Double grandTotal = 0.0;
        for (int j = 0; j < mProductListArrayList.size(); j++) {
            Double price1 = Double.valueOf(mProductListArrayList.get(j).UnitPrice.substring(1));
            grandTotal = (price1 * Double.valueOf(mProductListArrayList.get(j).Qty) + grandTotal);
        }
        mViewHolder.textViewGrandTotal.setText("\u20B9" + grandTotal);
    }

    @Override
    public int getItemCount() {
        return mProductListArrayList.size();
    }

    /**
     * Handlers read the database and preferences through these fields, so they rely on the adapter
     * still being attached.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mStorePref = null;
        mRapidCommDatabase = null;
    }

    /**
     * Listens to its own quantity view. Every setText there, from binding or from the buttons,
     * reaches afterTextChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {

        @Bind(R.id.imageViewProduct)
        ImageView imageViewProduct;
        @Bind(R.id.imageViewMinusIcon)
        ImageView imageViewMinusIcon;
        @Bind(R.id.imageViewPlusIcon)
        ImageView imageViewPlusIcon;

        @Bind(R.id.textViewProductName)
        TextViewPlus textViewProductName;
        @Bind(R.id.textViewProductPrice)
        TextViewPlus textViewProductPrice;
        @Bind(R.id.textViewTotalPrice)
        TextViewPlus textViewTotalPrice;

        @Bind(R.id.textViewQuantity)
        TextViewPlus textViewQuantity;
        @Bind(R.id.textViewGrandTotal)
        TextViewPlus textViewGrandTotal;

        @Bind(R.id.relativeLayoutContinueButton)
        RelativeLayout relativeLayoutContinueButton;
        @Bind(R.id.relativeLayoutCheckoutButton)
        RelativeLayout relativeLayoutCheckoutButton;
        @Bind(R.id.relativeLayoutRemoveCartItem)
        RelativeLayout relativeLayoutRemoveCartItem;
        @Bind(R.id.cardViewGrandTotal)
        CardView cardViewGrandTotal;


        public ViewHolder(View v) {
            super(v);
            // Fields are filled by the binder here, so they must not be touched before this call.
            ButterKnife.bind(this, v);
            imageViewPlusIcon.setSelected(true);
            // The watcher is added after binding, because textViewQuantity is null until then.
            textViewQuantity.addTextChangedListener(this);
        }

        /**
         * Both targets receive the list as a Serializable extra, read under different keys,
         * "CartItem" and "cartItem". Each key must match what its activity reads.
         */
        @OnClick(R.id.relativeLayoutCheckoutButton)
        public void relativeLayoutCheckoutButtonOnClick() {
            // A customer with a stored id chooses one of the saved addresses; without one the
            // address is typed in.
            if (!mStorePref.get_CustomerId().equals("")) {
                Intent addressSelection = new Intent(mActivity, AddressSelectionActivity.class);
                addressSelection.putExtra("CartItem", mProductListArrayList);
                addressSelection.putExtra("grandTotal", textViewGrandTotal.getText().toString());
                mActivity.startActivity(addressSelection);
                return;
            }
            Intent checkout = new Intent(mActivity, AddNewAddressActivity.class);
            checkout.putExtra("Where", "checkout");
            checkout.putExtra("cartItem", mProductListArrayList);
            checkout.putExtra("grandTotal", textViewGrandTotal.getText().toString());
            mActivity.startActivity(checkout);
        }

        @OnClick(R.id.relativeLayoutContinueButton)
        public void relativeLayoutContinueButtonOnClick() {
            // Closes the host activity, returning to whatever screen started it.
            mActivity.finish();
        }

        @OnClick(R.id.imageViewProduct)
        public void imageViewProductOnClick() {
            // A holder whose row was removed but not yet laid out again has no position, and the
            // tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(mActivity, ProductDetailsActivity.class);
            intent.putExtra("productId", mProductListArrayList.get(getAdapterPosition()).ProductId);
            mActivity.startActivity(intent);
        }

        @OnClick(R.id.imageViewMinusIcon)
        public void imageViewMinusIconOnClick() {

            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // This branch runs when the stored Qty is above maximumQuantity. Example: with maximum
            // 10, minimum 1 and Qty "11", the text becomes "10". The watcher copies that into the
            // list at once, so the check below sees 10 and re-enables the plus icon.
            if (Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).Qty) > Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).maximumQuantity)) {
                int min = Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).minimumQuantity);
                int qty = Integer.parseInt(textViewQuantity.getText().toString());
                if (qty != min) {
                    setCartQuantity(String.valueOf(qty - 1), true);
                    // The counter is kept as text; a non-numeric value throws
                    // NumberFormatException here.
                    int cartCount = (Integer.valueOf(mStorePref.get_cart_counter_preference())) - 1;
                    mStorePref.set_cart_counter_prefrence(String.valueOf(cartCount));
                    if (Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).Qty) <= Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).maximumQuantity)) {
                        imageViewPlusIcon.setClickable(true);
                        imageViewPlusIcon.setSelected(true);
                        ((CartActivity) mActivity).removeHeaderView();
                        textViewProductName.setTextColor(mActivity.getResources().getColor(R.color.Gray));
                        textViewProductName.setText(mProductListArrayList.get(getAdapterPosition()).ProductName);
                    }
                    // Rebinding every row refreshes the totals and the minus icon state from the
                    // updated list.
                    notifyDataSetChanged();
                }
            } else {
                // Example: minimum 2 and quantity 3 lower the quantity to 2 and the counter by
                // one, then disable minus. At quantity 2 nothing changes, and minus is disabled
                // again.
                int min = Integer.parseInt(mProductListArrayList.get(getAdapterPosition()).minimumQuantity);
                int qty = Integer.parseInt(textViewQuantity.getText().toString());
                imageViewPlusIcon.setClickable(true);
                imageViewPlusIcon.setSelected(true);
                if (qty != min) {
                    qty--;
                    setCartQuantity(String.valueOf(qty), true);
                    int cartCount = (Integer.valueOf(mStorePref.get_cart_counter_preference())) - 1;
                    mStorePref.set_cart_counter_prefrence(String.valueOf(cartCount));
                    notifyDataSetChanged();
                }
                if (min == qty) {
                    imageViewMinusIcon.setClickable(false);
                    imageViewMinusIcon.setSelected(false);
                }
            }
        }

        @OnClick(R.id.imageViewPlusIcon)
        public void imageViewPlusIconOnClick() {
            // No upper limit is checked here; the quantity and the counter both rise by one on
            // each tap.
            int qty = Integer.parseInt(textViewQuantity.getText().toString());
            imageViewMinusIcon.setClickable(true);
            imageViewMinusIcon.setSelected(true);
            setCartQuantity(String.valueOf(qty + 1), true);
            int cartCount = (Integer.valueOf(mStorePref.get_cart_counter_preference())) + 1;
            mStorePref.set_cart_counter_prefrence(String.valueOf(cartCount));
            notifyDataSetChanged();
        }

        @OnClick(R.id.textViewProductName)
        public void textViewProductNameOnClick() {
            // Same position guard as for the image, since both open the product's details.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(mActivity, ProductDetailsActivity.class);
            intent.putExtra("productId", mProductListArrayList.get(getAdapterPosition()).ProductId);
            mActivity.startActivity(intent);
        }

        @OnClick(R.id.relativeLayoutRemoveCartItem)
        public void relativeLayoutRemoveCartItemOnClick() {
            // A tap that comes before the list is laid out again (a second quick remove) has no
            // row, and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The stored quantity is read before the delete, because afterwards the row is gone.
            // The counter is later lowered by this whole amount.
            String qty = mRapidCommDatabase.getProductQtyAddedInToTheCart(mProductListArrayList.get(getAdapterPosition()).ProductId);
            mRapidCommDatabase.DeleteProduct(mProductListArrayList.get(getAdapterPosition()).ProductId);
            // The product id is read before the row is removed, since removal shifts later rows
            // down by one.
            mProductListArrayList.remove(getAdapterPosition());
            notifyDataSetChanged();

            Double grandTotal = 0.0;
            for (int j = 0; j < mProductListArrayList.size(); j++) {
                Double price = Double.valueOf(mProductListArrayList.get(j).UnitPrice.substring(1));
                grandTotal = (price * Double.valueOf(mProductListArrayList.get(j).Qty) + grandTotal);
            }
            // Recomputed from the shortened list; an empty list gives 0.0.
            textViewGrandTotal.setText(String.valueOf(grandTotal));

            //get and decrease count from preference
            int cartCount = (Integer.valueOf(mStorePref.get_cart_counter_preference()) - Integer.parseInt(qty));
            // Example: counter "10" and stored quantity "4" leave "6".
            mStorePref.set_cart_counter_prefrence(String.valueOf(cartCount));

            // An empty cart asks the activity to reload, while the activity always receives the
            // remaining list.
            if (mProductListArrayList.size() == 0) {
                ((CartActivity) mActivity).refreshCart();
            }
            ((CartActivity) mActivity).getTotalCartProduct(mProductListArrayList);
        }

        /**
         * The setText calls here trigger afterTextChanged, so every quantity set through this
         * method is also saved. Both animations are reloaded on each call.
         */
        public void setCartQuantity(String counter, Boolean animationFlag) {
            if (animationFlag) {
                zoomInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in);
                zoomOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_out);
                textViewQuantity.setAnimation(zoomInAnimation);
                textViewQuantity.setAnimation(zoomOutAnimation);
                textViewQuantity.startAnimation(zoomInAnimation);
                textViewQuantity.setText(counter);
                textViewQuantity.startAnimation(zoomOutAnimation);

            } else {
                textViewQuantity.setText(counter);
            }
        }

        /**
         * Only afterTextChanged does work; the other two TextWatcher callbacks stay empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips holders without a row position, such as a recycled holder whose row was
            // removed.
            if (getAdapterPosition() >= 0) {
                String Qty = textViewQuantity.getText().toString();
                // Empty text is stored and priced as quantity 0.
                if (Qty.equals("")) {
                    Qty = "0";
                }
                mRapidCommDatabase.updateProductQty(mProductListArrayList.get(getAdapterPosition()).ProductId, Qty);
                String ProductId = mProductListArrayList.get(getAdapterPosition()).ProductId;
                // Example: UnitPrice "₹20" and Qty "4" show "=₹80.0".
                Double price = Double.parseDouble(mProductListArrayList.get(getAdapterPosition()).UnitPrice.substring(1));
                Double total = price * Double.parseDouble(Qty);
                textViewTotalPrice.setText("=" + "\u20B9" + total);
                Double grandTotal = 0.0;
                // Every list entry with the same ProductId takes the new quantity, so duplicate
                // rows stay equal.
                for (int j = 0; j < mProductListArrayList.size(); j++) {
                    if (mProductListArrayList.get(j).ProductId.equals(ProductId)) {
                        mProductListArrayList.get(j).Qty = Qty;
                    }
                }
                // The sum runs after the copy above, so it includes the quantity just entered.
                for (int i = 0; i < mProductListArrayList.size(); i++) {
                    Double price1 = Double.valueOf(mProductListArrayList.get(i).UnitPrice.substring(1));
                    grandTotal = (price1 * Double.valueOf(mProductListArrayList.get(i).Qty) + grandTotal);
                }
                textViewGrandTotal.setText(String.valueOf(grandTotal));

            }
        }
    }
}
