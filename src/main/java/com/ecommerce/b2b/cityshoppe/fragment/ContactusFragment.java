/*
 * Shows a static contact page: onCreateView inflates the layout, binds the five text views, sets
 * the action bar title through MainActivity and fills every view with fixed text. Nothing is
 * loaded from the server or saved.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.AboutUs;

public class ContactusFragment extends Fragment {

    @Bind(R.id.textViewAboutUs)
    TextView textViewAboutUs;

    @Bind(R.id.textViewContactPersonName)
    TextView textViewContactPersonName;

    @Bind(R.id.textViewContactPersonNumber)
    TextView textViewContactPersonNumber;

    @Bind(R.id.textViewContactPersonEmail)
    TextView textViewContactPersonEmail;

    @Bind(R.id.textViewContactPersonsWebsiteURL)
    TextView textViewContactPersonsWebsiteURL;


    private AboutUs mAboutUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contactus, container, false);
        // The text views are null until this bind runs, so it must come before the setText calls
        // below.
        ButterKnife.bind(this, rootView);

        ((MainActivity) getActivity()).setActionBarTitle("Contact Us");

        // The text is fixed in code, so changing it means changing this method rather than a
        // resource file.
        textViewAboutUs.setText("We, ExampleMart, a techno-entrepreneur group with experience of two decades in distribution, are here to serve you with the best online grocery shopping experience.\n" +
                "We are established in the prime location of the Example city with owned delivery system - assuring in-time delivery.\n" +
                "With the team of Skilled & Quality Conscious executives, we thrive to ensure the best quality products with great deals, at your door step.");
        // The view named for the contact person's name is given the postal address, with line
        // breaks between its parts.
        textViewContactPersonName.setText("1st Floor, \n Example Chambers, \n Near Example Gate, \n Main Road, \n Example City 000000");
        textViewContactPersonNumber.setText("0000 000 0000");
        textViewContactPersonEmail.setText("info@shop.example");
        textViewContactPersonsWebsiteURL.setText("http://shop.example/");
        // Like the other fragments here, it is inflated with attachToRoot false and returned, so
        // the framework adds it to the container.
        return  rootView;
    }
}
