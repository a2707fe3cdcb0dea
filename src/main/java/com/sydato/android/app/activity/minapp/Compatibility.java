/*
 * Asks a remote service whether this app's id is compatible and returns the result as a flag plus
 * message. A successful call always counts as compatible. On a Retrofit error, the error body is
 * parsed if possible, and only an HTTP 400 status marks the app incompatible. The API proxy is
 * built once and kept in a static field.
 */
package com.sydato.android.app.activity.minapp;

import android.content.Context;

import com.sydato.android.appcore.R;
import com.sydato.android.network.ApiUtil;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class Compatibility {

    /**
     * Created on the first getCompatibility call and reused afterwards.
     */
    private static CompatibilityApi api = null;

    public boolean isCompatible;

    public String message;

    public static Compatibility getCompatibility(Context context) {
        CompatibilityApi api = getApi(context);
        String appId = context.getString(R.string.app_id);
        Compatibility compatibility;
        try {
            compatibility = api.isAppCompatible(appId);
            compatibility.isCompatible = true;
        }
        catch (RetrofitError e) {
            try {
                // A missing or unparseable error body falls back to an empty instance, leaving
                // message null.
                compatibility = (Compatibility) e.getBodyAs(Compatibility.class);
                if (compatibility == null) {
                    compatibility = new Compatibility();
                }
            }
            catch (Exception e1) {
                compatibility = new Compatibility();
            }

            Response response = e.getResponse();
            // With no response, as on a timeout, the status is 0, which counts as compatible.
            int statusCode = response == null ? 0 : response.getStatus();
            compatibility.isCompatible = statusCode != 400;
        }
        return compatibility;
    }

    private static CompatibilityApi getApi(final Context context) {
        if (api == null) {
            final OkHttpClient okHttpClient = ApiUtil.okClient();
            // Three-second connect and read limits keep a slow server from delaying the check.
            okHttpClient.setConnectTimeout(3, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(3, TimeUnit.SECONDS);

            final Client client = new OkClient(okHttpClient);
            final RestAdapter adapter = ApiUtil.builder(context, client).build();
            api = adapter.create(CompatibilityApi.class);
        }
        return api;
    }

}
