/*
 * Builds an Amazon Cognito caching credentials provider for the AP_SOUTHEAST_1 region, backed by
 * this package's developer identity provider.
 */
package com.syvazo.module_dscam.player.webrtc.auth;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

public class CustomCriedentialProvider {
    /**
     * credential provider
     * @param context
     * @return
     */
    public static CognitoCachingCredentialsProvider getCredentialProvider(Context context){
        // The account id is null, and the same region goes to both providers. Each call builds a
        // new pair, because this class caches nothing.
        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider( null, "YOUR_IDENTITY_POOL_ID", Regions.AP_SOUTHEAST_1);

        CustomCognitoCachingCredentialsProvider credentialsProvider = new CustomCognitoCachingCredentialsProvider(
                context,developerProvider,Regions.AP_SOUTHEAST_1);
        return credentialsProvider;
    }
}
