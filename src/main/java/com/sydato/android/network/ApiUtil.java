/*
 * Supplies the HTTP pieces for Retrofit: a new OkHttp client per call and a RestAdapter builder
 * whose endpoint comes from a string resource.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.android.appcore.R;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.Client;

public class ApiUtil {

    public static OkHttpClient okClient() {
        return new OkHttpClient();
    }

    /**
     * Returns the builder unbuilt, so callers can add settings before calling build().
     */
    public static RestAdapter.Builder builder(Context context, Client client) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(context.getString(R.string.api_url));
    }

}
