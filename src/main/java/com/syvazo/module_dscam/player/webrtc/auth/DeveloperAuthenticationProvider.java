/*
 * Supplies Cognito developer-authenticated identities under a fixed provider name. Each refresh
 * installs a fixed token and identity id, passes both to update and returns the token, so every
 * refresh yields the same identity.
 */
package com.syvazo.module_dscam.player.webrtc.auth;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Authentication provider.
 */
@Deprecated
public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {


    /**
     * This is the provider name returned by getProviderName.
     */
    private static final String developerProvider = "login.test.app";

    public DeveloperAuthenticationProvider(String accountId, String identityPoolId, Regions region) {
        super(accountId, identityPoolId, region);
    }


    @Override
    public String getProviderName() {
        return developerProvider;
    }

    /**
     * Sets a fixed token and identity id and returns the token.
     *
     * @return
     */
    @Override
    public String refresh() {
            String identityToken  = "YOUR_IDENTITY_TOKEN";
            setToken(identityToken);

        setIdentityId("YOUR_IDENTITY_ID");
        // update receives the fields just set through setToken and setIdentityId, so the token
        // returned below is the one installed above.
        update(identityId, token);
        return token;
    }

    @Override
    public String getIdentityId() {
        if (identityId == null) {
            return null;
        }
        return identityId;
    }
}
