/*
 * Builds one swipeable page per product, showing images, name, price, weight, description,
 * specifications and a cart quantity stepper. instantiateItem inflates the page, rebinds the
 * adapter's single set of view fields to it and wires click handlers tagged with the page
 * position. It then fills the views from the product list, the specification list at the same
 * index and the cart database. Because the bound fields are shared, they point at whichever page
 * was built last, so the stepper handlers rebind to their own page before touching them. Plus and
 * minus clicks write the cart quantity to the database, adjust the cart counter in the preference
 * store and call the host activity, which must therefore be a ProductDetailsActivity.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.ImageViewPager;
import com.ecommerce.b2b.cityshoppe.ProductDetailsActivity;
import com.ecommerce.b2b.cityshoppe.R;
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

public class ProductDetailsPagerAdapter extends PagerAdapter {
	
	/**
	 * Assigned by the generated binder on each bind. Between binds they hold the views of the page
	 * built most recently, which is not necessarily the page on screen.
	 */
	@Bind(R.id.imageViewProductBannerImage)   ImageView imageViewProductBannerImage;
	@Bind(R.id.imageViewGridProductOne)       ImageView imageViewGridProductOne;
	@Bind(R.id.imageViewGridProductTwo)       ImageView imageViewGridProductTwo;
	@Bind(R.id.imageViewGridProductThree)     ImageView imageViewGridProductThree;
	@Bind(R.id.imageViewGridProductFour)      ImageView imageViewGridProductFour;
	@Bind(R.id.imageViewGridProductFive)      ImageView imageViewGridProductFive;
	@Bind(R.id.textViewProductName)           TextViewPlus textViewProductName;
	@Bind(R.id.textViewProductPrice)          TextViewPlus textViewProductPrice;
	@Bind(R.id.textViewDescription)           TextViewPlus textViewDescription;
	@Bind(R.id.textViewSpecification)         TextViewPlus textViewSpecification;
	@Bind(R.id.textViewWeight)                TextViewPlus textViewWeight;
    @Bind(R.id.linearLayoutImageStrip)        LinearLayout linearLayoutImageStrip;
	@Bind(R.id.linearLayoutDescription)       LinearLayout linearLayoutDescription;
	@Bind(R.id.linearLayoutSpecification)     LinearLayout linearLayoutSpecification;
	@Bind(R.id.relativeLayoutMain)       RelativeLayout relativeLayoutMain;
    @Bind(R.id.imageViewMinusIcon)            ImageView imageViewMinusIcon;
	@Bind(R.id.imageViewPlusIcon)             ImageView imageViewPlusIcon;
	@Bind(R.id.textViewQuantity)	          TextViewPlus textViewQuantity;
	

	/**
	 * Day-first and year-first date formats, built once in the constructor.
	 */
	private SimpleDateFormat showSDF;
	private SimpleDateFormat sendSDF;
	private int mYear;
	private int mMonth;
	private int mDay;
	Calendar currentdate;
	/**
	 * Seeded by the constructor and overwritten by each instantiateItem. Listener setup,
	 * loadOtherImages and setProductDetails all read it, so they describe the page currently being
	 * built.
	 */
	private int position;
	private Store_pref mStorePref;
	private RapidCommDatabase mRapidCommDatabase;
	private ProgressDialog mProgressDialog;
    private Animation zoomInAnimation, zoomOutAnimation;
	private ConnectionDetector mConnectionDetector;
	/**
	 * The products shown, one page each, indexed by page position. mArrayListSpecification must
	 * have an entry at every one of these positions.
	 */
	private ArrayList<ProductDataModel.data.products> mProductDataModelArrayList;

	/**
	 * Image base path read from resources in instantiateItem; each product image name is appended
	 * to it.
	 */
	private String IMAGE_URL;
	private ArrayList<String> mArrayListSpecification;
    private ArrayList<String> ImageArrayList;
	private LayoutInflater inflater;
	private Activity mActivity;

	/**
	 * pos only seeds position until the first page is built. The database, preference and
	 * connection singletons are resolved once here.
	 */
	public ProductDetailsPagerAdapter(Activity activity, int pos, ArrayList<ProductDataModel.data.products> productDataModels, ArrayList<String> specificationArray) {

		mActivity = activity;
		mProductDataModelArrayList = productDataModels;
		mArrayListSpecification= specificationArray;
		position =pos;
		mRapidCommDatabase = RapidCommDatabase.getInstance(activity);
		mStorePref = Store_pref.getInstance();
		mConnectionDetector = ConnectionDetector.getInstance();
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setMessage("loading...");
		mProgressDialog.setCancelable(false);
        //To Get tomorrow's date
        currentdate = Calendar.getInstance();
        // Adding one day rolls month and year over as needed, so the last day of a month yields
        // the first of the next. MONTH comes back zero-based.
        currentdate.add (Calendar.DATE, 1);
        mYear = currentdate.get(Calendar.YEAR);
        mMonth = currentdate.get(Calendar.MONTH);
        mDay = currentdate.get(Calendar.DAY_OF_MONTH);

        showSDF = new SimpleDateFormat("dd/MM/yyyy");
        sendSDF = new SimpleDateFormat("yyyy/MM/dd");

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false because the page is added to the pager explicitly
		// further down.
		final View itemView = inflater.inflate(R.layout.product_details_fragment, container,false);
		// Rebinding moves every shared view field to this page, so all writes below, up to the
		// return, reach the new page's views.
		ButterKnife.bind(this, itemView);
		// Copies the parameter into the field that listener setup and the fill methods read. It
		// must come before them so tags and data use this page's index.
		this.position = position;
        Log.i("PagerAdapter POS", "" + position);

        // Each setup tags its view with the position. Clicks parse that tag back, because the
        // position field will have changed by the time the user taps.
        GridImageOneOnClickListener(itemView);
        GridImageTwoOnClickListener(itemView);
        GridImageThreeOnClickListener(itemView);
        GridImageFourOnClickListener(itemView);
        GridImageFiveOnClickListener();

		ProductBannerImageOnClickListener();
        minusIconOnClickListener(itemView);

        plusIconOnClickListener(itemView);

		/*** get string resources from strings.xml of Resources --- START***/
        IMAGE_URL = itemView.getResources().getString(R.string.IMAGE_URL);
		/*** get string resources from strings.xml of Resources --- END***/

		String url ="";
        // With no images, url stays empty and loadImage leaves the banner's layout drawable in
        // place.
        if(mProductDataModelArrayList.get(position).image.size() > 0) {
            url = IMAGE_URL + mProductDataModelArrayList.get(position).image.get(0);
        }

        loadImage(url, imageViewProductBannerImage);

		// Passes only the image count; which product's images load comes from the position field.
		loadOtherImages(mProductDataModelArrayList.get(position).image.size());

        textViewProductName.setText(Html.fromHtml(mProductDataModelArrayList.get(position).name));
        textViewProductPrice.setText(mProductDataModelArrayList.get(position).price);
		textViewWeight.setText(Html.fromHtml("<font color=#0099cc>Weight: </font>" + mProductDataModelArrayList.get(position).weight + " kg"));
		// Shows the quantity this product already has in the cart, as the database returns it.
		textViewQuantity.setText(mRapidCommDatabase.getProductQtyAddedInToTheCart(mProductDataModelArrayList.get(position).id));
        setProductDetails();

		((ViewPager) container).addView(itemView);
        // A tag such as myview3 lets other code find a page in the pager by its position.
        itemView.setTag("myview" + position);
        return itemView;
	}


    /**
     * Acts on textViewQuantity as currently bound, so a call from outside the stepper handlers
     * updates the page built last. With the flag set, it starts the zoom-in animation, changes the
     * text, then starts the zoom-out animation; otherwise it only sets the text.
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
	 * object is the page root returned by instantiateItem; this cast requires that root to be a
	 * RelativeLayout.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	@Override
	public int getCount() {
		return mProductDataModelArrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check against the page root that instantiateItem returned.
		return (view == (RelativeLayout) object);
	}
	
	/**** LOAD IMAGE THROUGH URL ---START ****/
	private void loadImage(String url,ImageView imageView) {
		// An empty url means no image, so the view keeps what it already shows.
		if(!url.equals("")) {
			// Spaces are percent-encoded, e.g. red shoe.jpg becomes red%20shoe.jpg.
			url = url.replaceAll(" ", "%20");
			// The same placeholder drawable shows while loading and stays there if the load fails.
			Picasso.with(mActivity).load(url).error(R.drawable.default_placeholder_300x300).placeholder(R.drawable.default_placeholder_300x300).into(imageView);
		}

	}

    /**
     * size is the current product's image count. With one image the strip is hidden. With two or
     * three, slot one onward hold the images and the remaining slots and the fifth are hidden.
     * With zero, the four image slots are hidden but the strip and fifth slot keep their layout
     * visibility.
     */
    private void loadOtherImages(int size) {

        if(size == 1){
            imageViewGridProductOne.setVisibility(View.GONE);
            imageViewGridProductFive.setVisibility(View.GONE);
            linearLayoutImageStrip.setVisibility(View.GONE);
        } else if (size >= 1){
            linearLayoutImageStrip.setVisibility(View.VISIBLE);
            String url = IMAGE_URL + mProductDataModelArrayList.get(position).image.get(0);
            loadImage(url, imageViewGridProductOne);
            imageViewGridProductFive.setVisibility(View.GONE);

        } else{
            imageViewGridProductOne.setVisibility(View.GONE);
        }

        if(size >= 2) {
            String url = IMAGE_URL + mProductDataModelArrayList.get(position).image.get(1);
            loadImage(url, imageViewGridProductTwo);
            imageViewGridProductFive.setVisibility(View.GONE);
        } else {
            imageViewGridProductTwo.setVisibility(View.GONE);
        }

        if(size >= 3) {
            String url = IMAGE_URL + mProductDataModelArrayList.get(position).image.get(2);
            loadImage(url, imageViewGridProductThree);
            imageViewGridProductFive.setVisibility(View.GONE);
        } else {
            imageViewGridProductThree.setVisibility(View.GONE);
        }

        // Only here does the fifth slot become visible. E.g. six images fill slots one to four
        // from images zero to three, and the fifth slot opens the full gallery.
        if(size >= 4) {
            String url = IMAGE_URL + mProductDataModelArrayList.get(position).image.get(3);
            loadImage(url, imageViewGridProductFour);
            imageViewGridProductFive.setVisibility(View.VISIBLE);
            imageViewGridProductFive.setImageResource(R.drawable.seemore);
        } else {
            imageViewGridProductFour.setVisibility(View.GONE);
        }
    }
	/**** LOAD IMAGE THROUGH URL ---END ****/

    private void setProductDetails(){
        // Reads this page's specification entry, a JSON array of objects, and builds one line per
        // object from its first name and first value. Example:
        // [{"Color":["Red","Blue"]},{"Size":"M"}] gives the lines Color: Red,Blue and Size: M,
        // because brackets and quotes are stripped from the value text.
        ArrayList<String> SpecificationKey = new ArrayList<>();
        ArrayList<String> SpecificationValue = new ArrayList<>();
        try {
            // A malformed string throws here and is caught at the end, leaving the description and
            // specification views as the layout set them.
            JSONArray specifications = new JSONArray(mArrayListSpecification.get(position));
            // An empty array takes the else branch, which hides the specification section.
            if(specifications.length()>0){
                for (int j = 0; j < specifications.length(); j++) {
                    JSONObject specificationsjsonObject = specifications.getJSONObject(j);
                     /*Get key*/
                    JSONArray specificationsjsonObjectKeys = specificationsjsonObject.names();
                    // JSONObject.names() returns null for an empty object; an empty "{}" entry adds no line.
                    if (specificationsjsonObjectKeys == null) continue;

                    // Only the first name is used; any further pairs in the same object are
                    // ignored.
                    SpecificationKey.add(specificationsjsonObjectKeys.get(0).toString());

                    /*Get Value*/
                    JSONArray specificationsjsonObjectValues = specificationsjsonObject.toJSONArray(specificationsjsonObject.names());
                    // toJSONArray lists values in the order of the names passed, so index 0 pairs
                    // with the key taken above.
                    String Value = specificationsjsonObjectValues.get(0).toString().replace("[", "");
                    Value = Value.replace("]", "");
                    Value = Value.replace("\"", "");
                    SpecificationValue.add(Value);
                }

                StringBuffer buffer = new StringBuffer();
                String temp;
                String str;
                // Key and value lists grow together, so their indices stay aligned.
                for(int si = 0; si < SpecificationKey.size(); si++) {
                    Log.i("Key", SpecificationKey.get(si).toString());
                    Log.i("vaLue", SpecificationValue.get(si).toString());

                    temp = SpecificationKey.get(si).toString() + ": " + SpecificationValue.get(si).toString() + "\n";
                    buffer.append(temp);

                }
                Log.i("specification.size", mArrayListSpecification.size() + "&&&&&&&&&&&&&");

                // An empty description hides its section, so the placeholder text set here is not
                // visible.
                if (mProductDataModelArrayList.get(position).description.equals("")) {
                    textViewDescription.setText("No Description Available!");
                    linearLayoutDescription.setVisibility(View.GONE);
                } else {
                    // Both entities are removed outright rather than converted. Example:
                    // "A&amp;B&nbsp;" becomes "AB".
                    String tempdec = mProductDataModelArrayList.get(position).description.replaceAll("&nbsp;", "");
                    textViewDescription.setText(tempdec.replaceAll("&amp;", ""));
                }

                str = buffer.toString();
                // The line break after the last pair is dropped.
                str = str.trim();
                textViewSpecification.setText(str);

            } else {
                // Same description handling as above; this branch also hides the specification
                // section because the array had no entries.
                if (mProductDataModelArrayList.get(position).description.equals("")) {
                    textViewDescription.setText("No Description Available!");
                    linearLayoutDescription.setVisibility(View.GONE);
                } else {
                    String tempdec = mProductDataModelArrayList.get(position).description.replaceAll("&nbsp;", "");
                    textViewDescription.setText(tempdec.replaceAll("&amp;", ""));
                }

                textViewSpecification.setText("No Specification Available");
                linearLayoutSpecification.setVisibility(View.GONE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * On click, finds in this page the first view whose tag equals the parsed position and loads
     * the product's first image into it. Every view tagged by these setup methods carries that
     * same position value.
     */
    private void GridImageOneOnClickListener(final View itemView) {

        imageViewGridProductOne.setTag(position);
        imageViewGridProductOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                ImageView imageView = (ImageView) itemView.findViewWithTag(pos);
                String url = IMAGE_URL + mProductDataModelArrayList.get(pos).image.get(0);
                loadImage(url, imageView);
            }
        });

    }

    /**
     * Same as the first grid image, with image index 1. The slot is hidden when there are fewer
     * than two images, so index 1 exists whenever the slot can be clicked.
     */
    private void GridImageTwoOnClickListener(final View itemView) {

        imageViewGridProductTwo.setTag(position);
        imageViewGridProductTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                ImageView imageView = (ImageView) itemView.findViewWithTag(pos);
                String url = IMAGE_URL + mProductDataModelArrayList.get(pos).image.get(1);
                loadImage(url, imageView);
            }
        });

    }

    /**
     * Same pattern with image index 2; the slot is hidden below three images.
     */
    private void GridImageThreeOnClickListener(final View itemView) {

        imageViewGridProductThree.setTag(position);
        imageViewGridProductThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                ImageView imageView = (ImageView) itemView.findViewWithTag(pos);
                String url = IMAGE_URL + mProductDataModelArrayList.get(pos).image.get(2);
                loadImage(url, imageView);
            }
        });

    }

    /**
     * Same pattern with image index 3; the slot is hidden below four images.
     */
    private void GridImageFourOnClickListener(final View itemView) {

        imageViewGridProductFour.setTag(position);
        imageViewGridProductFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                ImageView imageView = (ImageView) itemView.findViewWithTag(pos);
                String url = IMAGE_URL + mProductDataModelArrayList.get(pos).image.get(3);
                loadImage(url, imageView);
            }
        });

    }

    /**
     * The see-more slot opens ImageViewPager with the product's full image list, id and name,
     * starting at image 0.
     */
    private void GridImageFiveOnClickListener() {

        imageViewGridProductFive.setTag(position);
        imageViewGridProductFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());

                ImageArrayList = new ArrayList<String>();
                ImageArrayList = mProductDataModelArrayList.get(pos).image;
                Intent i = new Intent(mActivity, ImageViewPager.class);
                i.putExtra("position", 0);
                i.putExtra("Image", ImageArrayList);
                i.putExtra("ProductId", mProductDataModelArrayList.get(pos).id);
                i.putExtra("Title", mProductDataModelArrayList.get(pos).name);

                mActivity.startActivity(i);
            }
        });

    }

    /**
     * The banner opens the same gallery as the fifth slot, also starting at the first image.
     */
    private void ProductBannerImageOnClickListener() {

        imageViewProductBannerImage.setTag(position);
        imageViewProductBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());

                ImageArrayList = new ArrayList<String>();
                ImageArrayList = mProductDataModelArrayList.get(pos).image;
                Intent i = new Intent(mActivity, ImageViewPager.class);
                i.putExtra("position", 0);
                i.putExtra("Image", ImageArrayList);
                i.putExtra("ProductId", mProductDataModelArrayList.get(pos).id);
                i.putExtra("Title", mProductDataModelArrayList.get(pos).name);

                mActivity.startActivity(i);
            }
        });
    }

    /**
     * Lowers this page's cart quantity by one, but only while it stays at or above the product's
     * minimum quantity.
     */
    private void minusIconOnClickListener(final View itemView){

        imageViewMinusIcon.setTag(position);
        imageViewMinusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields point at the page built last; the click acts on its own page's views.
                ButterKnife.bind(ProductDetailsPagerAdapter.this, itemView);

                // The quantity comes from the page's text, which holds the cart quantity the
                // database returned; that text must parse as an integer.
                int pos = Integer.parseInt(view.getTag().toString());
                int min = Integer.parseInt(mProductDataModelArrayList.get(pos).minimumQuantity);
                int qty = Integer.parseInt(textViewQuantity.getText().toString());
                // Lowering the count always leaves room to add, so plus is re-enabled before the
                // check.
                imageViewPlusIcon.setClickable(true);
                imageViewPlusIcon.setSelected(true);

                // At the minimum, or with the product not in the cart (0), the click changes
                // nothing apart from disabling the minus icon below.
                if (qty > min) {
                    qty = qty - 1;
                    mRapidCommDatabase.updateProductQty(mProductDataModelArrayList.get(pos).id, String.valueOf(qty));
                    setCartQuantity(String.valueOf(qty), true);

                    // The shared cart counter drops by one to match the single unit removed, e.g.
                    // 7 becomes 6.
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference()) - 1;

                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    ((ProductDetailsActivity) mActivity).refreshProductCountBadge();

                    notifyDataSetChanged();
                }

                // Example: with minimum 2, quantity 3 becomes 2 above and the minus icon is then
                // disabled. A further click finds 2 not above 2 and changes nothing.
                if (min == qty) {
                    imageViewMinusIcon.setClickable(false);
                    imageViewMinusIcon.setSelected(false);
                }
            }
        });

    }

    /**
     * Adds one unit if the product is already in the cart. Otherwise it inserts the product at its
     * minimum quantity, so the first tap can add several units.
     */
    private void plusIconOnClickListener(final View itemView){

        imageViewPlusIcon.setTag(position);
        imageViewPlusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rebind as in the minus handler, so the icons and quantity touched below
                // belong to the tapped page.
                ButterKnife.bind(ProductDetailsPagerAdapter.this, itemView);

                int pos = Integer.parseInt(view.getTag().toString());

                if (mRapidCommDatabase.IsProductIdExist(mProductDataModelArrayList.get(pos).id)) {
                    // Adds one unit, and the counter and the activity's cart display rise by one.
                    mRapidCommDatabase.AddProductQty(mProductDataModelArrayList.get(pos).id, "1");
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference()) + 1;
                    ((ProductDetailsActivity) mActivity).setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));
                    ((ProductDetailsActivity) mActivity).refreshProductCountBadge();

                    // Logs the price without its first character.
                    Log.i("product price", mProductDataModelArrayList.get(pos).price.substring(1));

                } else {
                    // The new row takes the minimum quantity as its starting quantity, plus price,
                    // maximum and minimum quantity, and weight. It also stores the first thumbnail
                    // with spaces encoded (or empty), two "0" values, and the current time twice
                    // in yyyy-MM-dd HH:mm:ss.
                    mRapidCommDatabase.insertProductIntoCart(mStorePref.get_CustomerId(), mProductDataModelArrayList.get(pos).id, mProductDataModelArrayList.get(pos).name, mProductDataModelArrayList.get(pos).minimumQuantity
                            , mProductDataModelArrayList.get(pos).price, mProductDataModelArrayList.get(pos).maximumQuantity, mProductDataModelArrayList.get(pos).minimumQuantity
                            , mProductDataModelArrayList.get(pos).weight, mProductDataModelArrayList.get(pos).thumbImage.isEmpty() ? "" : mProductDataModelArrayList.get(pos).thumbImage.get(0).replaceAll(" ", "%20"), "0", "0", CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"), CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));

                    Log.i("product price", mProductDataModelArrayList.get(pos).price.substring(1));
                    // The counter rises by the minimum quantity just inserted, e.g. counter 3 with
                    // minimum 5 gives 8.
                    int counter = Integer.valueOf(mStorePref.get_cart_counter_preference()) + Integer.parseInt(mProductDataModelArrayList.get(pos).minimumQuantity);
                    ((ProductDetailsActivity) mActivity).setCartCounter(String.valueOf(counter), true);
                    mStorePref.set_cart_counter_prefrence(String.valueOf(counter));

                    ((ProductDetailsActivity) mActivity).refreshProductCountBadge();
                }

                // The on-screen quantity shows the cart's quantity after either branch above.
                imageViewMinusIcon.setClickable(true);
                imageViewMinusIcon.setSelected(true);


                setCartQuantity(mRapidCommDatabase.getProductQtyAddedInToTheCart(mProductDataModelArrayList.get(pos).id), true);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Drops the singleton references when the adapter is finalized; the runtime decides when, or
     * whether, that happens.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mConnectionDetector = null;
        mStorePref = null;
        mRapidCommDatabase = null;
    }
}
