/*
 * Stores the Application instance in a static field when the process starts, so code without its
 * own Context can reach one.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.Application;
import android.content.Context;

public class RapidCommApplication extends Application {
    public static Context getApplicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext = this;

    }


}
