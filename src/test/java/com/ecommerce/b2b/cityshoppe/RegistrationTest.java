/*
 * Drives registration under Robolectric against the ShopServer that Host.freshInstall() returns. A
 * form with a mobile number asks the server for an OTP. The test reads that OTP back through
 * lastOtp() and types it in, then checks which screen the app moves to and what Store_pref holds.
 * setUp opens a new UserRegistrationActivity for each test, and requestOtp() and verify() are the
 * two steps every registration test repeats in that order. The last two tests cover the landing
 * screen's city check and the home screen's categories.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private ShopServer server;
    private UserRegistrationActivity screen;

    @Before
    public void setUp() {
        server = Host.freshInstall();
        screen = (UserRegistrationActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), UserRegistrationActivity.class));
    }

    /**
     * Fills the four form fields with fixed values and only varies the first name, so a test can
     * pick between a valid form and one the app should reject.
     */
    private void requestOtp(String firstName) {
        screen.inputFirstName.setText(firstName);
        screen.inputLastName.setText("Patel");
        screen.inputEmail.setText("asha@example.com");
        screen.inputMobile.setText("9876543210");
        Host.click(screen.findViewById(R.id.buttonRequestSMS));
        // The wait for page 1 is skipped for an empty first name, because the form is expected to
        // be refused and the pager should stay on page 0, so that condition would never be met.
        if (firstName.length() > 0) {
            Host.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return screen.viewPager.getCurrentItem() == 1;
                }
            });
        }
    }

    private void verify(String otp) {
        screen.inputOtp.setText(otp);
        Host.click(screen.findViewById(R.id.buttonVerifyOTP));
    }

    @Test
    public void registersWithTheOtpTheServerMade() {
        requestOtp("Asha");
        // The OTP page shows the mobile number typed on the form, and its edit-mobile control is
        // visible.
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.textViewEditMobile)).getText().toString());
        assertTrue(screen.txtEditMobile.isShown());

        // lastOtp() is the code that ShopServer.register() made for this request, so this
        // verification is expected to succeed.
        verify(server.lastOtp());
        // A successful verify starts MainActivity and finishes the registration screen. The
        // customer id that the server returned is stored as non-empty, and the first name from the
        // form is kept.
        Activity main = Host.next(screen);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(screen.isFinishing());
        assertTrue(Store_pref.getInstance().get_CustomerId().length() > 0);
        assertEquals("Asha", Store_pref.getInstance().get_firstname());
    }

    @Test
    public void emptyFirstNameIsFlaggedAndWrongOtpStays() {
        requestOtp("");
        // Host.settle() is needed here because requestOtp() skipped its wait for the empty name.
        Host.settle();
        assertEquals("FirstName", ((EditText) screen.findViewById(R.id.editTextInputFirstName)).getError().toString());
        // lastOtp() stays null until the server makes an OTP. ShopServer.register() rejects an
        // empty name before it makes one.
        assertNull("nothing was sent", server.lastOtp());

        requestOtp("Asha");
        // Picks a six-digit code that cannot match: if the server's OTP happens to be 000000 the
        // test sends 111111, otherwise it sends 000000.
        verify(server.lastOtp().equals("000000") ? "111111" : "000000");
        String message = Host.waitFor(new Callable<String>() {
            @Override
            public String call() {
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                // Gives null while there is no toast or while the latest toast is "waiting for
                // sms", so the value returned is the first other toast shown after the verify.
                return toast != null && !toast.toString().equals("waiting for sms") ? toast.toString() : null;
            }
        });
        assertEquals("Invalid OTP", message);
        // A failed verify starts no activity and leaves the customer id as "".
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", Store_pref.getInstance().get_CustomerId());
    }

    @Test
    public void landingPassesTheCityOnOrAsksForOne() {
        LandingActivity landing = (LandingActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class));
        Host.click(landing.findViewById(R.id.go));
        // With the city field empty, tapping go only shows a toast and starts nothing.
        assertEquals("Please enter your current city!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(landing).getNextStartedActivity());

        // The padding is there to show that the city is trimmed before it is passed on: " Surat "
        // arrives as "Surat" in the selectedCity extra.
        landing.city.setText(" Surat ");
        Host.click(landing.findViewById(R.id.go));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(UserRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Surat", next.getStringExtra("selectedCity"));
    }

    @Test
    public void homeShowsTheServersCategories() {
        // A stored customer id lets MainActivity open as a signed-in customer without going
        // through registration.
        Store_pref.getInstance().set_CustomerId("1");
        final Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The category names come from the catalogue that ShopServer serves through
                // category.php.
                return Host.visibleTexts(main).contains("Pulses");
            }
        });
        assertTrue(Host.visibleTexts(main).contains("Rice & Grains"));
    }
}
