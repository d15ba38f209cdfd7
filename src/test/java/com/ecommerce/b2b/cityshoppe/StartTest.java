/*
 * Checks where the launcher lands. A fresh install with no customer id ends on the registration
 * screen. A stored customer id ends on MainActivity with the drawer's home item checked and a
 * HomeFragment under the fragment tag "exit". Pressing back on the splash finishes it without
 * starting the next screen.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.ecommerce.b2b.cityshoppe.fragment.HomeFragment;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallLandsOnRegistration() {
        Host.freshInstall();
        Activity screen = Host.launch();
        assertEquals(UserRegistrationActivity.class, screen.getClass());
        assertTrue(Host.visibleTexts(screen).contains("Request OTP"));
    }

    @Test
    public void storedCustomerLandsOnMainWithDrawerAndHome() {
        Host.freshInstall();
        // The customer id is set before launch because it is what sends the launcher to
        // MainActivity.
        Store_pref.getInstance().set_CustomerId("1");
        Activity screen = Host.launch();
        assertEquals(MainActivity.class, screen.getClass());
        NavigationView drawer = (NavigationView) screen.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.home).isChecked());
        assertNotNull(((MainActivity) screen).getSupportFragmentManager().findFragmentByTag("exit"));
        assertTrue(((MainActivity) screen).getSupportFragmentManager().findFragmentByTag("exit") instanceof HomeFragment);
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningTheNextScreen() throws Exception {
        Host.freshInstall();
        // The splash is built directly rather than through Host.launch(), so back can be pressed
        // before its timer runs out.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Sleeps 500 ms past mSplashTime so the splash's delayed step has had time to run.
        // Host.settle() then lets anything queued run, and no next activity may appear.
        Thread.sleep(splash.mSplashTime + 500);
        Host.settle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
