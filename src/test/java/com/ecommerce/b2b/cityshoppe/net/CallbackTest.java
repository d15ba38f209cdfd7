/*
 * Checks that Callback.failure(RetrofitError) hands each kind of Retrofit error (network, HTTP and
 * unexpected) on to failure(RestError) with a readable message. This is a plain JUnit test: the
 * errors are built directly, nothing goes over the network, and the anonymous callback only
 * records each message in failures, in call order.
 */
package com.ecommerce.b2b.cityshoppe.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import com.google.gson.Gson;

public class CallbackTest {

    private final List<String> failures = new ArrayList<>();

    private final Callback<Object> callback = new Callback<Object>() {
        @Override
        public void failure(RestError restError) {
            failures.add(restError.getstrMessage());
        }

        @Override
        public void success(Object o, Response response) {
        }
    };

    @Test
    public void retrofitFailuresReachFailureWithAMessage() {
        // Port 1 on the local host; the URL only labels the errors.
        String url = "http://127.0.0.1:1/api/v1.0/category/category.php";
        callback.failure(RetrofitError.networkError(url, new IOException("Connection refused")));
        // A 500 response with an empty header list and no body. Its message must carry the status
        // and the reason, "500 Server Error".
        Response response = new Response(url, 500, "Server Error", Collections.<Header>emptyList(), null);
        callback.failure(RetrofitError.httpError(url, response, new GsonConverter(new Gson()), Object.class));
        callback.failure(RetrofitError.unexpectedError(url, new RuntimeException()));

        assertEquals(3, failures.size());
        assertTrue(failures.get(0), failures.get(0).contains("NETWORK") && failures.get(0).contains("Connection refused"));
        assertTrue(failures.get(1), failures.get(1).contains("500 Server Error"));
        assertTrue(failures.get(2), failures.get(2).startsWith("UNEXPECTED"));
    }
}
