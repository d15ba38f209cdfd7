/*
 * Lists products in a RecyclerView, each row with a quantity counter read from the local cart
 * database. Each bind parses the database's cart JSON to get the product's quantity, shows name
 * and price, and enables the minus icon only above the product's minimum quantity. Tapping plus
 * either inserts the product into the cart or raises its quantity by one; tapping minus lowers it,
 * never below the minimum. Both keep the cart counter in Store_pref in step and ask the hosting
 * ProductListActivity to refresh its badge, so the activity must be a ProductListActivity. Tapping
 * elsewhere in a row opens the product details screen with the whole list and paging state.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.ActivityProductDetails;
import com.ecommerce.b2b.cityshoppe.ProductListActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference. The positions stored in the icon tags index into this list, so it must
     * not be reordered between a bind and a click.
     */
    private List<ProductDataModel.data.products> mProducts_List;
    /**
     * Scratch value that each getProductQuantity call replaces with the freshly parsed cart list.
     */
    private ArrayList<ViewCart.ProductList> mProductListsOfLocalDB;
    private String imageUrl;
    /**
     * Shared by all holders and reloaded on every animated setCartQuantity call.
     */
    private Animation zoomInAnimation, zoomOutAnimation;
    private Store_pref mStorePref;
    private RapidCommDatabase mRapidCommDatabase;
    // Specification attribute list passed on to the product details screen
    private ArrayList<String> list_specification;
    private String CategoryID;
    /**
     * page and totalPageCount are not used for display. They are only forwarded to the product
     * details screen.
     */
    private int page;
    private int totalPageCount;

    public ProductListAdapter(Activity activity, List<ProductDataModel.data.products> products_list, ArrayList<String> List_specification, int page, int totalPageCount, String CategoryId) {
        this.activity = activity;
        this.page = page;
        this.totalPageCount = totalPageCount;
        this.CategoryID = CategoryId;
        this.list_specification = List_specification;
        this.mProducts_List = products_list;
        mStorePref = Store_pref.getInstance();
        mProductListsOfLocalDB = new ArrayList<>();
        mRapidCommDatabase = RapidCommDatabase.getInstance(activity);

    }

    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_listview_rowitem, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductListAdapter.ViewHolder mViewHolder, int position) {

        mViewHolder.textViewProductName.setText(Html.fromHtml(mProducts_List.get(position).name));
        // Shows the quantity stored in the cart, or "0" for a product not in it. Each bind parses
        // the entire cart JSON to find this value.
        mViewHolder.textViewQuantity.setText(getProductQuantity(mProducts_List.get(position).id));
        // A price of "-1" leaves the price text empty. Any other string is shown as it is.
        if (mProducts_List.get(position).price.equals("-1")) {
            mViewHolder.textProductPrice.setText("");
        } else {
            mViewHolder.textProductPrice.setText(mProducts_List.get(position).price);
        }
        imageUrl = activity.getResources().getString(R.string.IMAGE_URL);
        // onClick reads the position back from these tags to find its product. That is why they
        // are reset on every bind of a recycled holder.
        mViewHolder.imageViewMinusIcon.setTag(position);
        mViewHolder.imageViewPlusIcon.setTag(position);
        // Minus is enabled only above the minimum; set on every bind because holders move between
        // products.
        boolean aboveMinimum = Integer.parseInt(mViewHolder.textViewQuantity.getText().toString()) > Integer.parseInt(mProducts_List.get(position).minimumQuantity);
        mViewHolder.imageViewMinusIcon.setClickable(aboveMinimum);
        mViewHolder.imageViewMinusIcon.setSelected(aboveMinimum);
        // Only the first thumbnail is loaded, and only when the product has one. Without one the
        // row shows the background drawable, not the picture of the product it showed before.
        if (mProducts_List.get(position).thumbImage.size() > 0) {
            String url = (imageUrl + mProducts_List.get(position).thumbImage.get(0)).replaceAll(" ", "%20");
            Picasso.with(activity).load(url).error(R.drawable.background).placeholder(R.drawable.background).into(mViewHolder.imageViewProduct);
        } else {
            // Loading a null path makes Picasso cancel any pending request for this ImageView and
            // show the placeholder. A slower load for the previous product therefore cannot land
            // in this row.
            Picasso.with(activity).load((String) null).placeholder(R.drawable.background).into(mViewHolder.imageViewProduct);
        }
    }

    @Override
    public int getItemCount() {
        return mProducts_List.size();
    }

    /**
     * One listener serves the whole row and both icons. onClick tells them apart by comparing view
     * identity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @Bind(R.id.imageViewProduct)
        ImageView imageViewProduct;
        @Bind(R.id.relativeLayoutMain)
        RelativeLayout relativeLayoutMain;
        @Bind(R.id.textViewProductName)
        TextViewPlus textViewProductName;
        @Bind(R.id.textProductPrice)
        TextViewPlus textProductPrice;
        @Bind(R.id.imageViewMinusIcon)
        ImageView imageViewMinusIcon;
        @Bind(R.id.imageViewPlusIcon)
        ImageView imageViewPlusIcon;
        @Bind(R.id.textViewQuantity)
        TextViewPlus textViewQuantity;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The plus icon starts selected. The minus icon's state is set on each bind instead.
            imageViewPlusIcon.setSelected(true);
            v.setOnClickListener(this);
            imageViewPlusIcon.setOnClickListener(this);
            imageViewMinusIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == imageViewPlusIcon) {
                int pos = Integer.parseInt(v.getTag().toString());

                // For a product already in the cart, one unit is added in the database and the
                // cart counter goes up by one.
                if (mRapidCommDatabase.IsProductIdExist(mProducts_List.get(pos).id)) {
                    mRapidCommDatabase.AddProductQty(mProducts_List.get(pos).id, "1");
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference());
                    ++counter;
                    ((ProductListActivity) activity).setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    ((ProductListActivity) activity).refreshProductCountBadge();
                    Log.i("product price", mProducts_List.get(pos).price.substring(1));
                } else {
                    // The minimum quantity is passed twice. Both timestamps are the current time.
                    // A product without a thumbnail is stored with an empty image path.
                    mRapidCommDatabase.insertProductIntoCart(mStorePref.get_CustomerId(),
                            mProducts_List.get(pos).id, mProducts_List.get(pos).name,
                            mProducts_List.get(pos).minimumQuantity,
                            mProducts_List.get(pos).price,
                            mProducts_List.get(pos).maximumQuantity,
                            mProducts_List.get(pos).minimumQuantity,
                            mProducts_List.get(pos).weight,
                            mProducts_List.get(pos).thumbImage.isEmpty() ? "" : mProducts_List.get(pos).thumbImage.get(0).replaceAll(" ", "%20"),
                            "0", "0",
                            CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"),
                            CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
                    Log.i("product price", mProducts_List.get(pos).price.substring(1));
                    // For a new product the counter grows by its minimum quantity. For example,
                    // counter 3 and minimum 5 give 8.
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference()) +
                            Integer.parseInt(mProducts_List.get(pos).minimumQuantity);
                    ((ProductListActivity) activity).setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    ((ProductListActivity) activity).refreshProductCountBadge();
                }

                // After any plus tap, minus becomes usable. The text is set to one more than shown
                // for the animation. notifyDataSetChanged then rebinds every row from the
                // database, so the row ends up showing whatever quantity the database holds.
                int qty = Integer.parseInt(textViewQuantity.getText().toString());
                imageViewMinusIcon.setClickable(true);
                imageViewMinusIcon.setSelected(true);
                setCartQuantity(String.valueOf(qty + 1), true);
                notifyDataSetChanged();

            } else if (v == imageViewMinusIcon) {
                // Reads the product position from the tag set in onBindViewHolder.
                int pos = Integer.parseInt(v.getTag().toString());
                int min = Integer.parseInt(mProducts_List.get(pos).minimumQuantity);
                int qty = Integer.parseInt(textViewQuantity.getText().toString());
                imageViewPlusIcon.setClickable(true);
                imageViewPlusIcon.setSelected(true);
                // The quantity never goes below the minimum. With minimum 10 and quantity 11 it
                // becomes 10, and the minus icon is then disabled. A product not in the cart (0)
                // stays at 0.
                if (qty > min) {
                    qty = qty - 1;

                    // The database receives the new absolute quantity, not a difference. The
                    // stored counter drops by exactly one.
                    mRapidCommDatabase.updateProductQty(mProducts_List.get(pos).id, String.valueOf(qty));
                    setCartQuantity(String.valueOf(qty), true);
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference());
                    --counter;
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    ((ProductListActivity) activity).refreshProductCountBadge();
                    notifyDataSetChanged();

                }
                if (min == qty) {
                    imageViewMinusIcon.setClickable(false);
                    imageViewMinusIcon.setSelected(false);
                }
            } else {
                // A tap anywhere else on the row opens the details screen for the holder's current
                // adapter position.
                Log.i("Position", "" + getAdapterPosition());
                Intent productDetailsIntent = new Intent(activity, ActivityProductDetails.class);
                // The whole product list is sent along with POS, so the details screen picks the
                // product by index. The list must be Serializable for this cast to succeed.
                productDetailsIntent.putExtra("Product", (Serializable) mProducts_List);
                productDetailsIntent.putExtra("SpecificationList", list_specification);
                productDetailsIntent.putExtra("CategoryId", CategoryID);
                productDetailsIntent.putExtra("Page", page);
                productDetailsIntent.putExtra("TotalPageCount", totalPageCount);
                productDetailsIntent.putExtra("POS", getAdapterPosition());
                // Passes the quantity text currently shown in the row, trimmed.
                productDetailsIntent.putExtra("QTY", textViewQuantity.getText().toString().trim());
                activity.startActivity(productDetailsIntent);
            }
        }

        /**
         * With animationFlag true the text change is wrapped in zoom animations. With false only the
         * text is set.
         */
        public void setCartQuantity(String counter, Boolean animationFlag) {
            if (animationFlag) {
                zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
                zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
                // The view keeps only one animation, so the second setAnimation replaces the
                // first. The text changes between the two startAnimation calls.
                textViewQuantity.setAnimation(zoomInAnimation);
                textViewQuantity.setAnimation(zoomOutAnimation);
                textViewQuantity.startAnimation(zoomInAnimation);
                textViewQuantity.setText(counter);
                textViewQuantity.startAnimation(zoomOutAnimation);
            } else {
                textViewQuantity.setText(counter);

            }


        }
    }


    /**
     * An empty cart is read as the JSON "{}" and gives "0" without parsing. Otherwise the loop
     * runs through every entry with no early exit, so if a product id appears twice the last match
     * wins. A parse failure is caught and returns "0".
     */
    private String getProductQuantity(String ProductId) {
        String qty = "0";
        if (!getDataFromLocalDB().equals("{}")) {
            try {
                GsonBuilder builder = new GsonBuilder();

                Gson gson = builder.create();
                ViewCart mViewCart = gson.fromJson(getDataFromLocalDB(), ViewCart.class);
                mProductListsOfLocalDB = mViewCart.ProductList;
                if (mProductListsOfLocalDB.size() > 0) {
                    for (int i = 0; i < mProductListsOfLocalDB.size(); i++) {
                        if (mProductListsOfLocalDB.get(i).ProductId.equals(ProductId))
                            qty = mProductListsOfLocalDB.get(i).Qty;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qty;

    }

    /**
     * Returns the database's cart JSON unchanged. It is read twice per getProductQuantity call,
     * once for the "{}" check and once for parsing.
     */
    public String getDataFromLocalDB() {
        String response = mRapidCommDatabase.GetProductList();
        return response;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mStorePref = null;

    }
}
