package com.ecommerce.b2b.cityshoppe;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app's launcher under Robolectric with the stand-in server
 * up, lets the splash pass, and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Host.freshInstall();
        Activity screen = Host.launch();
        Host.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen)) System.out.println("  " + text);
    }
}
