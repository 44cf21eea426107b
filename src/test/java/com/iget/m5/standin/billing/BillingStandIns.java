/*
 * Makes the Robolectric application resolve and bind the billing service component to a new
 * BillingServiceStandIn, which bind() returns. The lookup and the binding both have to be
 * registered, because an intent must first resolve to the component before binding to it can
 * succeed.
 */
package com.iget.m5.standin.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

/** Puts the billing service stand-in where the billing client looks for the store's service. */
public final class BillingStandIns {

    private BillingStandIns() {
    }

    public static BillingServiceStandIn bind(Application app) {
        BillingServiceStandIn service = new BillingServiceStandIn();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = BillingServiceStandIn.PACKAGE;
        info.serviceInfo.name = BillingServiceStandIn.SERVICE;
        // Lets an intent with the bind action and package resolve to the service component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(BillingServiceStandIn.BIND_ACTION).setPackage(BillingServiceStandIn.PACKAGE), info);
        // Binding to that component then connects to the returned service object.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(BillingServiceStandIn.PACKAGE, BillingServiceStandIn.SERVICE), service);
        return service;
    }
}
