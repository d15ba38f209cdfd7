/*
 * Lists the subcategories of one category, taking the list, names and ids from the fragment's
 * arguments with no network access. The header shows the category name followed by " >", next to a
 * "View All" row. Tapping a subcategory opens NewArrivalFragment for that subcategory. Tapping
 * View All opens it for the parent category. Both go through MainActivity.loadChildFragment with
 * the tag "new_main".
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.SubCategoryListItemAdapter;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

/**
 * Fragment to display subcategories.
 */
public class SubCategoryFragment extends Fragment {
    /**
     * Filled from the "Sub_Category" argument. Its order matches the list rows, which the item
     * click relies on.
     */
    private ArrayList<BannerImages.data.categories.subCategory> mSubcategoryArrayList;
    /* Fields accessed by ButterKnife */
    @Bind(R.id.textViewMainCategory)
    TextViewPlus textViewMainCategory;
    @Bind(R.id.textViewRootCategory)
    TextViewPlus textViewRootCategory;
    @Bind(R.id.listViewSubCategory)
    ListView listViewSubCategory;
    @Bind(R.id.relativeLayoutViewAllCategory)
    RelativeLayout relativeLayoutViewAllCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
        // Bind ButterKnife views
        ButterKnife.bind(this, rootView);

        mSubcategoryArrayList = new ArrayList<>();
        // The arguments must hold an ArrayList under "Sub_Category", or the cast fails.
        mSubcategoryArrayList = (ArrayList<BannerImages.data.categories.subCategory>) getArguments().getSerializable("Sub_Category");
        String categoryName = getArguments().getString("CategoryName");
        // Declared final so that the View All listener can capture the parent category id and
        // title.
        final String categoryId = getArguments().getString("category_id");
        final String rootCategoryTitle = getArguments().getString("title");
        listViewSubCategory.setAdapter(new SubCategoryListItemAdapter(getActivity(), mSubcategoryArrayList));
        textViewMainCategory.setText(categoryName+" >");
        textViewRootCategory.setText("View All");

        //listener on view all
        relativeLayoutViewAllCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // View All passes the parent category's id together with the root title taken from
                // the arguments.
                bundle.putString("category_id", categoryId);
                bundle.putString("title", rootCategoryTitle);
                NewArrivalFragment mNew_arrival_fragment = new NewArrivalFragment();
                ((MainActivity) getActivity()).loadChildFragment(mNew_arrival_fragment, bundle, "new_main");
            }
        });

        // set OnItemClickListener for list sub category click.
        listViewSubCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes the same list the adapter was built from, so it picks the
                // subcategory whose row was tapped.
                bundle.putString("category_id", mSubcategoryArrayList.get(i).categoryId);
                bundle.putString("title", mSubcategoryArrayList.get(i).subCategory);
                NewArrivalFragment mNew_arrival_fragment = new NewArrivalFragment();
                ((MainActivity) getActivity()).loadChildFragment(mNew_arrival_fragment, bundle, "new_main");
            }
        });
        ((MainActivity) getActivity()).setActionBarTitle(getArguments().getString("CategoryName"));


        return rootView;
    }


}
