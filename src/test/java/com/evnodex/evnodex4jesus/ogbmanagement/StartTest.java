/*
 * Checks the app's start screen: launching through the package's launcher intent shows the seller
 * login screen with its login button, and once a seller is signed in, a second launch finishes
 * that screen at once and goes on to the shop record screen.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerLoginActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher opens the login screen; a signed-in seller goes straight on to the home screen. */
public class StartTest extends AppHarness {

    private Activity launch() throws Exception {
        // The launcher activity comes from the package manager rather than being named, so the
        // test follows whatever the manifest declares.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass fails with ClassCastException if the launcher component is not an Activity.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void launcherShowsLoginAndSignedInSellerGoesHome() throws Exception {
        Activity login = launch();
        assertEquals(SellerLoginActivity.class, login.getClass());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.seller_login_btn).isShown());

        // Signing in before the second launch is what makes that launch skip the login screen.
        signedInSeller();
        Activity again = launch();
        assertTrue(again.isFinishing());
        next(again, ShopRecordActivity.class);
    }
}
