package com.syvazo.module_dscam.player.webrtc.auth;

import android.content.Context;

import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

/**
 * Caches the credentials that the developer identity provider's identity gets.
 */
public class CustomCognitoCachingCredentialsProvider extends CognitoCachingCredentialsProvider {

    public CustomCognitoCachingCredentialsProvider(Context context, AWSCognitoIdentityProvider provider, Regions region) {
        super(context, provider, region);
    }
}
