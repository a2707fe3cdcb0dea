/*
 * Declares a Retrofit GET call that fetches a Compatibility result for one app id.
 */
package com.sydato.android.app.activity.minapp;

import retrofit.http.GET;
import retrofit.http.Path;

public interface CompatibilityApi {

    @GET("/apps/{appId}/compatibility")
    Compatibility isAppCompatible(@Path("appId") String appId);

}
