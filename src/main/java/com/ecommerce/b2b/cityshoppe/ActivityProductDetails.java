/*
 * Shows one product from a list passed in by the launching screen: its name, price, weight,
 * images, description and specifications. Minus and plus controls change the product's quantity in
 * the local cart database. onCreate binds the views, builds the toolbar and custom action bar, and
 * reads the intent extras. It then fills the screen through loadImage, loadOtherImages and
 * setProductDetails before attaching the click handlers. The field position picks the product in
 * both the product list and the parallel specification list, and the cart badge count is kept as a
 * string in the shared preference store, read and written back by the handlers.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProductDetails Screen
 */
public class ActivityProductDetails extends ActionBarActivity {
    private ProgressDialog mProgressDialog;
    /**
     * Holds the product list. The empty list created in onCreate is replaced by the intent's
     * "Product" extra, and position indexes into it.
     */
    private ArrayList<ProductDataModel.data.products> mProductDataModels;
    @Bind(R.id.imageViewProductBannerImage) ImageView imageViewProductBannerImage;
    @Bind(R.id.imageViewGridProductOne)
    ImageView imageViewGridProductOne;
    @Bind(R.id.imageViewGridProductTwo)
    ImageView imageViewGridProductTwo;
    @Bind(R.id.imageViewGridProductThree)
    ImageView imageViewGridProductThree;
    @Bind(R.id.imageViewGridProductFour)
    ImageView imageViewGridProductFour;
    @Bind(R.id.imageViewGridProductFive)
    ImageView imageViewGridProductFive;
    @Bind(R.id.linearLayoutImageStrip)
    LinearLayout linearLayoutImageStrip;
    @Bind(R.id.textViewProductName) TextViewPlus textViewProductName;
    @Bind(R.id.textViewProductPrice)
    TextViewPlus textViewProductPrice;
    @Bind(R.id.textViewDescription)
    TextViewPlus textViewDescription;
    @Bind(R.id.textViewSpecification)TextViewPlus textViewSpecification;
    @Bind(R.id.textViewWeight) TextViewPlus textViewWeight;
    @Bind(R.id.linearLayoutDescription) LinearLayout linearLayoutDescription;
    @Bind(R.id.linearLayoutSpecification) LinearLayout linearLayoutSpecification;
    @Bind(R.id.relativeLayoutMain) RelativeLayout relativeLayoutMain;
    @Bind(R.id.toolbarProductDetails) Toolbar toolbarProductDetails;
    private TextViewPlus textViewAddToCartBadgeCount, textViewNotificationBadgeCount;
    private ArrayList<String> ImageArrayList;
    private Store_pref mStorePref;
    private RapidCommDatabase mRapidCommDatabase;
    /**
     * Index of the shown product in mProductDataModels and mArrayListSpecification. It comes from
     * the "POS" extra and defaults to 0.
     */
    private int position =0;
    private ConnectionDetector mConnectionDetector;
    private String productId;
    /**
     * Holds one JSON array string per product, parallel to mProductDataModels; setProductDetails
     * parses the entry at position.
     */
    private ArrayList<String> mArrayListSpecification;
    /**
     * Base prefix that is joined with each image file name to form a full image URL.
     */
    private String IMAGE_URL;

    private ArrayList<ProductDataModel.data.products> DuplicateProducts_list;
    private int page=1;
    private int totalPageCount=0;
    private String CategoryId;
    /**
     * Quantity shown in textViewQuantity. It starts from the "QTY" extra, and the minus and plus
     * handlers change it and write it back to the view.
     */
    private int QTY;
    @Bind(R.id.imageViewMinusIcon) ImageView imageViewMinusIcon;
    @Bind(R.id.imageViewPlusIcon) ImageView imageViewPlusIcon;
    @Bind(R.id.textViewQuantity) TextViewPlus textViewQuantity;

    Calendar currentdate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private SimpleDateFormat sendSDF;
    private SimpleDateFormat showSDF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_fragment);
        ButterKnife.bind(this);
        //initialize variables
        mStorePref = Store_pref.getInstance();
        mConnectionDetector = ConnectionDetector.getInstance();
        mRapidCommDatabase = RapidCommDatabase.getInstance(this);
        mProductDataModels = new ArrayList<ProductDataModel.data.products>();
        mArrayListSpecification = new ArrayList<String>();
        mProgressDialog = new ProgressDialog(ActivityProductDetails.this);
        mProgressDialog.setMessage("loading...");
        mProgressDialog.setCancelable(false);


        currentdate = Calendar.getInstance();
        // One day is added before the year, month and day are read, so these date fields hold
        // tomorrow's date.
        currentdate.add(Calendar.DATE, 1);
        mYear = currentdate.get(Calendar.YEAR);
        mMonth = currentdate.get(Calendar.MONTH);
        mDay = currentdate.get(Calendar.DAY_OF_MONTH);
        showSDF = new SimpleDateFormat("dd/MM/yyyy");
        sendSDF = new SimpleDateFormat("yyyy/MM/dd");
        IMAGE_URL=getResources().getString(R.string.IMAGE_URL);
        //setup action bar
        setupToolbar();
        setupActionbar();

        //get intent variables
        mProductDataModels =(ArrayList<ProductDataModel.data.products>) getIntent().getSerializableExtra("Product");
        mArrayListSpecification=(ArrayList<String>) getIntent().getSerializableExtra("SpecificationList");
        position=getIntent().getIntExtra("POS",0);
        page =getIntent().getIntExtra("Page",0);
        totalPageCount=getIntent().getIntExtra("TotalPageCount",0);
        CategoryId = getIntent().getStringExtra("CategoryId");
        // The "QTY" extra is a string and must hold a decimal integer. If it is missing or
        // non-numeric, parseInt throws and onCreate fails.
        QTY=Integer.parseInt(getIntent().getStringExtra("QTY"));

        //load images
        String url = "";
        // For a product with no images, url stays empty. loadImage then skips the banner, so the
        // banner keeps whatever the layout shows.
        if (mProductDataModels.get(position).image.size() > 0) {
            url = IMAGE_URL + mProductDataModels.get(position).image.get(0);
        }
        loadImage(url,imageViewProductBannerImage);
        loadOtherImages(mProductDataModels.get(position).image.size());

        //set product name and weight
        textViewProductName.setText(Html.fromHtml(mProductDataModels.get(position).name));
        textViewProductPrice.setText(mProductDataModels.get(position).price);
        textViewWeight.setText(Html.fromHtml("<font color=#0099cc>Weight: </font>" + mProductDataModels.get(position).weight + " kg"));
        textViewQuantity.setText(String.valueOf(QTY));

        // setProductDetails runs only after the name, price and weight are already on screen.
        setProductDetails();

        handledImageButtonClick();
    }

    /**
     * Attaches all click handlers. Slots one to four index image by a fixed slot number, and stay
     * in range because loadOtherImages hides every slot beyond the image count. The plus handler
     * takes the product index from its view tag; the other handlers read the field position.
     */
    private void handledImageButtonClick() {
        imageViewGridProductOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots one to four put image 0 to 3 into the banner. They reuse loadImage, so
                // Picasso loads the new image into the same banner view.
                String url = IMAGE_URL + mProductDataModels.get(position).image.get(0);
                loadImage(url,imageViewProductBannerImage);
            }
        });

        imageViewGridProductTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = IMAGE_URL + mProductDataModels.get(position).image.get(1);
                loadImage(url,imageViewProductBannerImage);
            }
        });

        imageViewGridProductThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = IMAGE_URL + mProductDataModels.get(position).image.get(2);
                loadImage(url,imageViewProductBannerImage);
            }
        });

        imageViewGridProductFour.setTag(position);
        imageViewGridProductFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = IMAGE_URL + mProductDataModels.get(position).image.get(3);
                loadImage(url,imageViewProductBannerImage);
            }
        });

        imageViewGridProductFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot five (see more) and the banner both open ImageViewPager. They pass the
                // product's full image list, start index 0, and the product's id and name.
                ImageArrayList = new ArrayList<>();
                ImageArrayList = mProductDataModels.get(position).image;
                Intent i = new Intent(ActivityProductDetails.this, ImageViewPager.class);
                i.putExtra("position",0);
                i.putExtra("Image", ImageArrayList);
                i.putExtra("ProductId",mProductDataModels.get(position).id);
                i.putExtra("Title", mProductDataModels.get(position).name);
                startActivity(i);
            }
        });

        imageViewProductBannerImage.setTag(position);
        imageViewProductBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageArrayList = new ArrayList<>();
                ImageArrayList = mProductDataModels.get(position).image;
                Intent i = new Intent(ActivityProductDetails.this, ImageViewPager.class);
                i.putExtra("position",0);
                i.putExtra("Image", ImageArrayList);
                i.putExtra("ProductId",mProductDataModels.get(position).id);
                i.putExtra("Title", mProductDataModels.get(position).name);
                startActivity(i);
            }
        });

        imageViewMinusIcon.setTag(position);
        imageViewMinusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check uses the quantity shown on screen, not the QTY field. It decrements
                // only while the shown value is above minimumQuantity, so a product not in the cart
                // (0 shown) is left alone. For example, with min 5 and 6 shown, the database stores
                // 5, the badge drops by one, and minus is disabled.
                int min=Integer.parseInt(mProductDataModels.get(position).minimumQuantity);
                int qty= Integer.parseInt(textViewQuantity.getText().toString());

                // Plus is re-enabled on every minus press, before the bounds check runs.
                imageViewPlusIcon.setClickable(true);
                imageViewPlusIcon.setSelected(true);
                if(qty>min){
                    //called minus button
                    qty--;
                    mRapidCommDatabase.updateProductQty(mProductDataModels.get(position).id, String.valueOf(qty));
                    //refresh cart badge count in action bar
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference());
                    counter=counter-1;
                    setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    // QTY is decremented separately from qty. The shown text stays right only
                    // while QTY equals the value on screen, which each handler keeps by writing
                    // QTY back to textViewQuantity.
                    QTY--;
                    textViewQuantity.setText(String.valueOf(QTY));
                }

                // This is also true without a decrement, when the shown value already equals the
                // minimum, so any press at the minimum disables minus.
                if(min==qty){
                    imageViewMinusIcon.setClickable(false);
                    imageViewMinusIcon.setSelected(false);
                }

            }
        });

        // The plus handler reads the product index back from this tag. The tag and position hold
        // the same value, since position is only set in onCreate.
        imageViewPlusIcon.setTag(position);
        imageViewPlusIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //called plus button
                int pos = Integer.parseInt(view.getTag().toString());

                imageViewMinusIcon.setClickable(true);
                imageViewMinusIcon.setSelected(true);
                // A product already in the cart grows by one unit, while a new one is inserted at
                // its minimum quantity. Example with minimum 5 and badge 3: the first press
                // inserts 5, the badge becomes 8 and 5 is shown. The next press adds 1, so the
                // badge is 9 and 6 is shown.
                if (mRapidCommDatabase.IsProductIdExist(mProductDataModels.get(pos).id)) {
                    mRapidCommDatabase.AddProductQty(mProductDataModels.get(pos).id, "1");

                    //set cart count in action bar
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference());
                    counter++;
                    setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));

                    //refresh badge count in action bar
                    refreshProductCountBadge();
                    // Logs the price without its first character; substring(1) throws on an empty
                    // price string.
                    Log.i("product price",mProductDataModels.get(pos).price.substring(1));
                    QTY++;
                    textViewQuantity.setText(String.valueOf(QTY));

                } else {
                    // The minimum quantity is passed both as the starting quantity and as the
                    // minimum. The first thumbnail is stored with spaces encoded as %20, and the
                    // current time in yyyy-MM-dd HH:mm:ss is passed twice. thumbImage must not be
                    // empty here, or get(0) throws.
                    mRapidCommDatabase.insertProductIntoCart(
                            mStorePref.get_CustomerId(),
                            mProductDataModels.get(pos).id,
                            mProductDataModels.get(pos).name,
                            mProductDataModels.get(pos).minimumQuantity,
                            mProductDataModels.get(pos).price,
                            mProductDataModels.get(pos).maximumQuantity,
                            mProductDataModels.get(pos).minimumQuantity,
                            mProductDataModels.get(pos).weight,
                            mProductDataModels.get(pos).thumbImage.get(0).replaceAll(" ", "%20"), "0",
                            "0",
                            CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"),
                            CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
                    Log.i("product price",mProductDataModels.get(pos).price.substring(1));
                    //refresh badge count in action bar

                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference());
                    // The badge counts units, not products, so a newly added product raises it by
                    // its whole minimum quantity.
                    counter += Integer.parseInt(mProductDataModels.get(pos).minimumQuantity);
                    setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    refreshProductCountBadge();

                    // The shown quantity restarts at the minimum, matching the quantity just
                    // inserted into the database.
                    QTY=Integer.parseInt(mProductDataModels.get(pos).minimumQuantity);
                    textViewQuantity.setText(String.valueOf(QTY));
                }
            }
        });
    }


    /**
     * An empty url means there is no image, and the call does nothing. Otherwise spaces become %20
     * and Picasso loads into imageView, showing the default placeholder while loading and on
     * error.
     */
    private void loadImage(String url,ImageView imageView){
        if(!url.equals("")) {

            String product_url = url.replaceAll(" ", "%20");
            Picasso.with(ActivityProductDetails.this).load(product_url).error(R.drawable.default_placeholder_300x300).placeholder(R.drawable.default_placeholder_300x300).into(imageView);

        }
    }

    /**
     * Fills the thumbnail strip from the product's image count, and slot five shows the see-more
     * drawable only from four images up. Example: size 3 shows slots one to three and hides four
     * and five. Size 1 hides slot one, slot five and the whole strip. Size 0 hides slots one to
     * four and leaves the strip and slot five as the layout has them.
     */
    private void loadOtherImages(int size){
        String url = "";
        if(size==1){
            imageViewGridProductOne.setVisibility(View.GONE);
            imageViewGridProductFive.setVisibility(View.GONE);
            linearLayoutImageStrip.setVisibility(View.GONE);
        }else if(size>=1){
            linearLayoutImageStrip.setVisibility(View.VISIBLE);
            url = IMAGE_URL + mProductDataModels.get(position).image.get(0);
            loadImage(url,imageViewGridProductOne);
            imageViewGridProductFive.setVisibility(View.GONE);
        }else {
            imageViewGridProductOne.setVisibility(View.GONE);
        }
        if(size>=2){
            url = IMAGE_URL + mProductDataModels.get(position).image.get(1);
            loadImage(url,imageViewGridProductTwo);
            imageViewGridProductFive.setVisibility(View.GONE);
        }else {
            imageViewGridProductTwo.setVisibility(View.GONE);
        }
        if(size>=3){
            url = IMAGE_URL + mProductDataModels.get(position).image.get(2);
            loadImage(url,imageViewGridProductThree);
            imageViewGridProductFive.setVisibility(View.GONE);
        }else {
            imageViewGridProductThree.setVisibility(View.GONE);
        }
        if(size>=4){
            url = IMAGE_URL + mProductDataModels.get(position).image.get(3);
            loadImage(url,imageViewGridProductFour);
            imageViewGridProductFive.setVisibility(View.VISIBLE);
            imageViewGridProductFive.setImageResource(R.drawable.seemore);
        }else {
            imageViewGridProductFour.setVisibility(View.GONE);
        }

    }

    /**
     * Parses the specification string at position into "key: value" lines and fills the
     * description and specification views. Only the first key of each object is used, and brackets
     * and double quotes are stripped from its value text. Example: [{"Color":["Red","Blue"]}]
     * gives the line "Color: Red,Blue".
     */
    private void setProductDetails() {
        ArrayList<String> SpecificationKey = new ArrayList<String>();
        ArrayList<String> SpecificationValue = new ArrayList<String>();

        JSONArray specifications;
        try {
            // get(position) requires a specification entry for every product index.
            specifications = new JSONArray(mArrayListSpecification.get(position));
            if(specifications.length()>0) {

                for (int i = 0; i < specifications.length(); i++) {
                    JSONObject specificationsjsonObject = specifications.getJSONObject(i);
                    JSONArray specificationsjsonObjectKeys = specificationsjsonObject.names();
                    // JSONObject.names() returns null for an empty object; an empty "{}" entry adds no line.
                    if (specificationsjsonObjectKeys == null) continue;
                    // Key and value are added together for each non-empty object, so index i in
                    // both lists refers to the same specification.
                    SpecificationKey.add(specificationsjsonObjectKeys.get(0).toString());

                    JSONArray specificationsjsonObjectValues = specificationsjsonObject.toJSONArray(specificationsjsonObject.names());
                    String Value=specificationsjsonObjectValues.get(0).toString().replace("[","");
                    Value=Value.replace("]","");
                    Value=Value.replace("\"","");
                    SpecificationValue.add(Value);
                }

                // Each pair becomes one line ending in a newline, and trim later removes the final
                // one.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < SpecificationKey.size(); i++)
                {
                    Log.i("Key",SpecificationKey.get(i).toString());
                    Log.i("vaLue",SpecificationValue.get(i).toString());
                    String temp = SpecificationKey.get(i).toString() + ": " + SpecificationValue.get(i).toString() + "\n";
                    buffer.append(temp);
                }
                Log.i("specification.size", mArrayListSpecification.size()+"&&&&&&&&&&&&&");

                // An empty description hides the whole description block. The "&nbsp;" and "&amp;"
                // entities are removed rather than decoded.
                if(mProductDataModels.get(position).description.equals(""))
                {
                    textViewDescription.setText("No Description Available!");
                    linearLayoutDescription.setVisibility(View.GONE);
                }

                else{
                    String tempdec = mProductDataModels.get(position).description.replaceAll("&nbsp;","");
                    textViewDescription.setText(tempdec.replaceAll("&amp;", ""));
                }

                String str=buffer.toString();
                str = str.trim();
                textViewSpecification.setText(str);

            }

            else {
                // An empty specification array hides the specification block. The description is
                // handled the same way as in the branch above.
                if(mProductDataModels.get(position).description.equals(""))
                {
                    textViewDescription.setText("No Description Available!");
                    linearLayoutDescription.setVisibility(View.GONE);
                }
                else{
                    String tempdec = mProductDataModels.get(position).description.replaceAll("&nbsp;","");
                    textViewDescription.setText(tempdec.replaceAll("&amp;", ""));
                }
                textViewSpecification.setText("No Specification Available");
                linearLayoutSpecification.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On invalid JSON only the stack trace is printed. Neither the description nor the
            // specification view is set, so both keep their layout contents.
            e.printStackTrace();
        }
    }

    /**
     * Shows the cart badge with the stored count unless the stored string is exactly "0", in which
     * case the badge is hidden.
     */
    public void refreshProductCountBadge() {

        if (!mStorePref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(), true);
        } else {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Returning from the cart or other screens may have changed the stored counts, so both
        // badges are redrawn here. When the cart count is "0", setupActionbar rebuilds the whole
        // custom action bar, which re-inflates it and reassigns both badge fields.
        super.onResume();
        //refresh badge counts in action bar
        if (!mStorePref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(), true);
        } else {
            setupActionbar();
        }

        if (!mStorePref.get_Notification_counter_preference().equals("0")) {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStorePref.get_Notification_counter_preference(), true);
        } else {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        // The toolbar is looked up again even though bind already set it. setSupportActionBar must
        // succeed before getSupportActionBar is used here and in setupActionbar.
        toolbarProductDetails = (Toolbar) findViewById(R.id.toolbarProductDetails);
        if (toolbarProductDetails != null) {
            setSupportActionBar(toolbarProductDetails);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    private void setupActionbar() {

        // Inflated with no parent, then installed as the action bar's custom view at the end. Each
        // call builds a fresh layout and reassigns the badge fields, so badges from an earlier
        // call are no longer updated.
        ViewGroup actionBarLayout = (ViewGroup) getLayoutInflater().inflate(
                R.layout.actionbar_layout, null);

        TextViewPlus textViewActionBarTitle = (TextViewPlus)actionBarLayout.findViewById(R.id.textViewActionBarTitle);
        textViewActionBarTitle.setText("Product Details");
        ImageView imageViewAddToCart = (ImageView) actionBarLayout.findViewById(R.id.imageViewAddToCart);
        ImageView imageViewNotificationCount = (ImageView) actionBarLayout.findViewById(R.id.imageViewNotificationCount);
        textViewAddToCartBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewAddToCartBadgeCount);
        textViewNotificationBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewNotificationBadgeCount);

        //refresh badge counts in action bar
        if (!mStorePref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(), true);
        } else {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
        }

        if (!mStorePref.get_Notification_counter_preference().equals("0")) {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStorePref.get_Notification_counter_preference(), true);
        }else {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }

        imageViewAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityProductDetails.this,CartActivity.class);
                startActivity(intent);
            }
        });

        imageViewNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityProductDetails.this,NotificationListActivity.class);
                startActivity(intent);
            }
        });

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(actionBarLayout);
    }

    /**
     * With animationFlag set, both zoom animations are loaded. A view holds one animation at a
     * time, so each setAnimation or startAnimation call replaces the previous one and zoom_out is
     * left running. The text is set in either case.
     */
    public void setNotificationCounter(String counter, Boolean animationFlag) {

        if (animationFlag) {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            textViewNotificationBadgeCount.setAnimation(zoomInAnimation);
            textViewNotificationBadgeCount.setAnimation(zoomOutAnimation);
            textViewNotificationBadgeCount.startAnimation(zoomInAnimation);
            textViewNotificationBadgeCount.setText(counter);
            textViewNotificationBadgeCount.startAnimation(zoomOutAnimation);
        } else {
            textViewNotificationBadgeCount.setText(counter);
        }
    }

    /**
     * Works like setNotificationCounter, but for the cart badge. The plus and minus handlers and
     * both badge refresh paths call it.
     */
    public void setCartCounter(String counter, Boolean animationFlag){

        if (animationFlag) {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            textViewAddToCartBadgeCount.setAnimation(zoomInAnimation);
            textViewAddToCartBadgeCount.setAnimation(zoomOutAnimation);
            textViewAddToCartBadgeCount.startAnimation(zoomInAnimation);
            textViewAddToCartBadgeCount.setText(counter);
            textViewAddToCartBadgeCount.startAnimation(zoomOutAnimation);
        } else {
            textViewAddToCartBadgeCount.setText(counter);
        }
    }

    /**
     * No menu items are added; returning true still lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Only the toolbar's up button, enabled in setupToolbar, is handled, and it closes this
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the shared preference and connection helpers, so nothing may use
        // mStorePref after this point.
        mStorePref = null;
        mConnectionDetector = null;
    }

}
