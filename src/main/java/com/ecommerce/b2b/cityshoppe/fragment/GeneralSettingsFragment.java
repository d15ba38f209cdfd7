/*
 * Lets the user switch notifications and notification sound on or off, and shows the app's version
 * name. onCreateView binds the views, reads both flags from the Store_pref singleton into the
 * switches, then attaches listeners that write each change straight back to Store_pref. The
 * version name comes from the package manager. Store_pref is the shared state: the switches show
 * it when the view is created and change it on every toggle.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

public class GeneralSettingsFragment extends Fragment {
    @Bind(R.id.textViewVersionNumber)
    TextView textViewVersionNumber;
    @Bind(R.id.switchForNotification)
    Switch  switchForNotification;
    @Bind(R.id.switchForNotificationSound)
    Switch  switchForNotificationSound;
    /**
     * Fetched in onCreateView and read by both listeners when a switch is toggled.
     */
    private Store_pref mStore_pref;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.general_setting_fragment, container, false);
        ButterKnife.bind(this, rootView);
        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.settings));
         mStore_pref = Store_pref.getInstance();
         // The switch is set before its listener is attached, so loading the saved value does not
         // write it back.
         switchForNotification.setChecked(mStore_pref.get_Notification_Show());
         switchForNotification.setOnCheckedChangeListener(mCheckedChangeListener);

         switchForNotificationSound.setChecked(mStore_pref.get_Notification_Sound());
         switchForNotificationSound.setOnCheckedChangeListener(mCheckedChangeListenerForSound);
        // If the package cannot be found the exception is only printed and the label keeps its
        // layout text.
        try {
            textViewVersionNumber.setText(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return rootView;
    }
    /**
     * Created with the fragment, but it reads mStore_pref only when a toggle happens, after
     * onCreateView has set it.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Either branch stores isChecked, so the saved flag always equals the switch's new
            // state.
            if (!isChecked) {
                mStore_pref.set_Notification_Show(false);

            } else {
                mStore_pref.set_Notification_Show(true);
            }

        }
    };

    /**
     * Works the same way as the listener above, but for the sound flag.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListenerForSound = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                mStore_pref.set_Notification_Sound(false);

            } else {
                mStore_pref.set_Notification_Sound(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStore_pref =null;
    }
}
