/*
 * Exercises the seller home screen ShopRecordActivity: the terminal's approved items, the internet
 * and connectivity indicators, live list updates, access checks, refresh, search, the picture
 * dialog, logout and the drop-down menu. Most tests seed records with put, sign a seller in and
 * open the screen, then wait for the asynchronous internet check before asserting. Started screens
 * are read from Robolectric's queue of started intents, which drainStarted empties before each
 * step under test so later checks see only what that step started. Menu picks go through select,
 * which relies on the spinner property set in realSpinnerSelection and cleared again in
 * internetBackOn.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdminCategoryActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ErrorActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.IndividualDailySalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerBulkSalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCartActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCustomerActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerLoginActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerSettingActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerShopSalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopUpdateActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.UnApprovedItemActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import internetcheck.InternetCheckResponder;

/** J4 home, J5 search, J6 product picture, J21 log out, J22 menu: the seller's home screen. */
public class HomeTest extends AppHarness {

    /** One of the two uids that ShopRecordActivity hard-codes for the admin menu. */
    private static final String ADMIN_UID = "wbgD3D5cn1YVDPU4XpHjNCrBhjB2";
    /**
     * System property key that switches Robolectric's spinners to the real selection path
     * described below.
     */
    private static final String REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection";

    /**
     * Robolectric's own AbsSpinner.setSelection calls the listener at once, and the spinner's
     * layout then calls it again; with this switch only the real Android path (the layout) does.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty(REAL_SPINNER_SELECTION, "true");
    }

    /**
     * Runs after every test, successful or not, so the next test starts with the default spinner
     * behaviour and a running responder even when the offline test stopped it.
     */
    @After
    public void internetBackOn() {
        System.clearProperty(REAL_SPINNER_SELECTION);
        InternetCheckResponder.start();
    }

    // ---- J4 -------------------------------------------------------------------------------

    /** J4: terminal, the terminal's approved items, internet "true" with the online image, "state / type". */
    @Test
    public void homeShowsTerminalItemsAndConnectivity() {
        // Three products for the seller's own terminal; the item in another terminal must not
        // appear, which is why the list holds 3 and not 4.
        seedStock();
        put("Approved Items/OTHER TERMINAL/p9", product("p9", "Nokia", "C1", "1", "50"));
        ShopRecordActivity home = home();

        assertEquals(TERMINAL, text(home, R.id.terminal));
        RecyclerView list = home.findViewById(R.id.search_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows keep the order the products were seeded in, p1, p2, p3.
        assertEquals(List.of("Galaxy", "Tecno", "Itel"), names(list));
        View galaxy = rows(list).get(0);
        assertEquals("A10", ((TextView) galaxy.findViewById(R.id.item_model)).getText().toString());
        assertEquals("4", ((TextView) galaxy.findViewById(R.id.item_quantity)).getText().toString());
        assertEquals("300", ((TextView) galaxy.findViewById(R.id.item_cost)).getText().toString());
        // The status column shows quantity times cost: 4 × 300 = 1200.
        assertEquals("1200", ((TextView) galaxy.findViewById(R.id.item_status)).getText().toString());

        assertEquals("true", text(home, R.id.internet_status));
        assertEquals(R.drawable.circle_online, imageOf(home.findViewById(R.id.status)));

        // The expected text is built from the same active network the screen reads, in the form
        // "state / type".
        NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String expected = network.getState() + " / " + network.getTypeName();
        TextView connectivity = home.findViewById(R.id.connectivity_status);
        // The connectivity label is filled in later than the internet flag, so it is polled for up
        // to 3000 ms.
        assertTrue("connectivity shows " + connectivity.getText(),
                waitFor(() -> expected.equals(connectivity.getText().toString()), 3000));

        // A product the admin side approves later shows up on the open screen; the rows bound
        // before stop listening, so only the new row adds its listener and network callback.
        ShadowConnectivityManager manager = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Listener and callback counts are taken before the new product so that only the growth
        // caused by it is measured.
        int listeners = FirebaseDatabase.listenersForHost();
        int callbacks = manager.getNetworkCallbacks().size();
        // Approving a fourth product while the screen is open must add a row without reopening the
        // screen.
        put("Approved Items/" + TERMINAL + "/p4", product("p4", "Infinix", "Hot 10", "3", "700"));
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(names(list).contains("Infinix"));
        assertEquals(listeners + 1, FirebaseDatabase.listenersForHost());
        assertEquals(callbacks + 1, manager.getNetworkCallbacks().size());
        assertFalse(home.isFinishing());
    }

    /** J4: access "2" (as "0" and "1") is sent to ErrorActivity; "3" stays home. */
    @Test
    public void lowAccessGoesToErrorScreen() {
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "4", "300"));
        // Access "2" is below the level that may stay on the home screen.
        seedSeller("seller-access-2", "seller-access-2@shop.test", TERMINAL, "2");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("seller-access-2@shop.test", PASSWORD);
        // Clears intents queued by sign-in so the only one left afterwards comes from opening the
        // screen.
        drainStarted();
        ShopRecordActivity low = open(ShopRecordActivity.class);
        assertTrue(low.isFinishing());
        Intent error = nextStarted();
        assertNotNull(error);
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // CLEAR_TASK keeps the user from going back to the home screen from the error screen.
        assertTrue((error.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull("only ErrorActivity is started", nextStarted());
        // The error screen itself must stay open when started with the same intent.
        assertFalse(open(ErrorActivity.class, error).isFinishing());

        String uid = "seller-access-3";
        // Access "3" is the lowest level shown here that keeps the home screen open with no other
        // screen started.
        seedSeller(uid, uid + "@shop.test", TERMINAL, "3");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(uid + "@shop.test", PASSWORD);
        drainStarted();
        ShopRecordActivity home = open(ShopRecordActivity.class);
        assertFalse(home.isFinishing());
        assertNull(nextStarted());
        assertEquals(TERMINAL, text(home, R.id.terminal));
    }

    /** J4: `refresh` finishes the screen and opens a fresh one that loads the seller and the items again. */
    @Test
    public void refreshRebuildsTheScreen() {
        seedStock();
        ShopRecordActivity home = home();
        // The filter is applied first so the check below can show that the rebuilt screen starts
        // unfiltered.
        type(home.findViewById(R.id.search_product_name), "galaxy");
        RecyclerView list = home.findViewById(R.id.search_list);
        // Filtering takes effect asynchronously, hence the wait for a single match.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        drainStarted();

        click(home.findViewById(R.id.refresh));
        assertTrue(home.isFinishing());
        // Opens the screen the refresh started and fails if it started something else.
        ShopRecordActivity again = next(home, ShopRecordActivity.class);
        assertFalse(again.isFinishing());
        assertEquals(TERMINAL, text(again, R.id.terminal));
        assertEquals("", text(again, R.id.search_product_name));
        RecyclerView newList = again.findViewById(R.id.search_list);
        // All three items are back, so the new screen reloaded the items instead of keeping the
        // old filter.
        assertEquals(3, newList.getAdapter().getItemCount());
        TextView internet = again.findViewById(R.id.internet_status);
        assertTrue(waitFor(() -> "true".equals(internet.getText().toString()), 5000));
    }

    /** J4 offline: with the internet check's responder stopped, "false", the offline image, the cart's toast. */
    @Test
    public void offlineHomeShowsFalseAndOfflineImage() {
        seedStock();
        // Stopped before the screen opens so its first internet check already fails.
        InternetCheckResponder.stop();
        signedInSeller();
        ShopRecordActivity home = open(ShopRecordActivity.class);
        TextView internet = home.findViewById(R.id.internet_status);
        assertTrue("internet shows " + internet.getText(),
                waitFor(() -> "false".equals(internet.getText().toString()), 5000));
        assertEquals(R.drawable.circle_offline, imageOf(home.findViewById(R.id.status)));
        assertEquals(TERMINAL, text(home, R.id.terminal));
        // The terminal and items still load while the internet flag reads "false".
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.search_list)).getAdapter().getItemCount());

        // The cart button is refused offline with a toast and no cart dialog.
        click(home.findViewById(R.id.cart));
        assertEquals("No internet access, Please check your internet connection", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---- J5 -------------------------------------------------------------------------------

    /** J5: typing narrows the list by name or model, case ignored; clearing brings every item back. */
    @Test
    public void searchNarrowsTheList() {
        seedStock();
        ShopRecordActivity home = home();
        RecyclerView list = home.findViewById(R.id.search_list);
        assertEquals(3, list.getAdapter().getItemCount());

        // Mixed case still matches "Galaxy", so the search ignores case.
        type(home.findViewById(R.id.search_product_name), "gAlAx");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        assertEquals(List.of("Galaxy"), names(list));

        // "spark" is Tecno's model, not its name, so this match comes from the model field.
        type(home.findViewById(R.id.search_product_name), "spark");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && names(list).equals(List.of("Tecno")), 3000));

        type(home.findViewById(R.id.search_product_name), "no such phone");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0, 3000));

        // An empty query restores every item in the original order.
        type(home.findViewById(R.id.search_product_name), "");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3, 3000));
        assertEquals(List.of("Galaxy", "Tecno", "Itel"), names(list));
    }

    // ---- J6 -------------------------------------------------------------------------------

    /** J6: tapping a row's picture opens the dialog_pictur dialog. */
    @Test
    public void tappingARowImageShowsThePicture() {
        seedStock();
        ShopRecordActivity home = home();
        RecyclerView list = home.findViewById(R.id.search_list);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Row 1 is Tecno in the seeded order; only its picture is tapped.
        click(rows(list).get(1).findViewById(R.id.product_seller_image));
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(picture);
        assertTrue(picture.isShowing());
        ImageView pictureView = picture.findViewById(R.id.pictureTv);
        assertNotNull(pictureView);
        assertTrue(pictureView.isShown());
        // The image view must already hold a drawable, so an empty dialog fails the test.
        assertNotNull("the placeholder shows until the picture arrives", pictureView.getDrawable());
        assertFalse(home.isFinishing());
    }

    // ---- J21 ------------------------------------------------------------------------------

    /** J21: `logout` signs out and opens the login screen, which stays (nobody to send home). */
    @Test
    public void logoutButtonSignsOut() {
        ShopRecordActivity home = home();
        drainStarted();
        click(home.findViewById(R.id.logout));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        // Peeks rather than takes, leaving the intent queued for next to open the login screen.
        Intent intent = peekNext();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SellerLoginActivity login = next(home, SellerLoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.seller_login_btn).isShown());
    }


    // ---- J22 ------------------------------------------------------------------------------

    /** J22: a seller's menu lists its entries and each one starts its screen; blank and Publish start none. */
    @Test
    public void sellerMenuOpensEachScreen() {
        ShopRecordActivity home = home();
        Spinner spinner = home.findViewById(R.id.spinner);
        // Opening the menu fills the spinner; position 0 is the blank entry and is never selected
        // below.
        click(home.findViewById(R.id.menu));
        assertEquals(List.of("", "Cart", "Update Shop", "Shop Sale", "View My Sales", "Publish", "Settings",
                "Contacts", "Unproved Items", "Bulk Sales", "LOGOUT"), entries(spinner.getAdapter()));
        drainStarted();

        // Pairs of menu position and expected screen, null for Publish, which starts nothing;
        // LOGOUT is last so every earlier entry runs while still signed in.
        Object[][] expected = {
                {1, SellerCartActivity.class}, {2, ShopUpdateActivity.class}, {3, SellerShopSalesActivity.class},
                {4, IndividualDailySalesActivity.class}, {5, null}, {6, SellerSettingActivity.class},
                {7, SellerCustomerActivity.class}, {8, UnApprovedItemActivity.class},
                {9, SellerBulkSalesActivity.class}, {10, SellerLoginActivity.class}};
        checkEntries(home, spinner, expected);
        // Selecting LOGOUT also signed the seller out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** J22: a hard-coded admin uid gets the longer list with "ADMIN VIEW"; each entry starts its screen. */
    @Test
    public void adminMenuHasAdminView() {
        // Signs in with one of the admin uids so the screen builds the longer menu.
        seedSeller(ADMIN_UID, "boss@shop.test", TERMINAL, "5");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("boss@shop.test", PASSWORD);
        ShopRecordActivity home = open(ShopRecordActivity.class);
        TextView internet = home.findViewById(R.id.internet_status);
        assertTrue(waitFor(() -> "true".equals(internet.getText().toString()), 5000));
        Spinner spinner = home.findViewById(R.id.spinner);

        click(home.findViewById(R.id.menu));
        // ADMIN VIEW at position 1 shifts the seller entries down by one, and "Bulk sales" comes
        // before "Unproved Items" here, so the position table below differs from the seller's.
        assertEquals(List.of("", "ADMIN VIEW", "Cart", "Update Shop", "Shop Sale", "View My Sales", "Publish",
                "Settings", "Contacts", "Bulk sales", "Unproved Items", "LOGOUT"), entries(spinner.getAdapter()));
        // A first layout lets the spinner report its starting selection; anything it starts is
        // dropped by the drain that follows.
        layout(home);
        drainStarted();

        // Positions 1 to 11 with the expected screen; position 6, Publish, starts nothing, and
        // LOGOUT stays last so it runs after the others.
        Object[][] expected = {
                {1, AdminCategoryActivity.class}, {2, SellerCartActivity.class}, {3, ShopUpdateActivity.class},
                {4, SellerShopSalesActivity.class}, {5, IndividualDailySalesActivity.class}, {6, null},
                {7, SellerSettingActivity.class}, {8, SellerCustomerActivity.class},
                {9, SellerBulkSalesActivity.class}, {10, UnApprovedItemActivity.class},
                {11, SellerLoginActivity.class}};
        checkEntries(home, spinner, expected);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }


    /** Selects each position in turn and checks the screen it starts (null: none). */
    private static void checkEntries(ShopRecordActivity home, Spinner spinner, Object[][] expected) {
        for (Object[] entry : expected) {
            int position = (Integer) entry[0];
            Class<?> screen = (Class<?>) entry[1];
            // The entry's label is read before selecting so failure messages name the menu entry.
            String name = String.valueOf(spinner.getAdapter().getItem(position));
            select(home, spinner, position);
            Intent intent = nextStarted();
            if (screen == null) {
                assertNull("\"" + name + "\" starts nothing", intent);
                continue;
            }
            assertNotNull("\"" + name + "\" starts a screen", intent);
            assertEquals("\"" + name + "\"", screen.getName(), intent.getComponent().getClassName());
            // The shop sales screen must receive the terminal and the current date as extras.
            if (screen == SellerShopSalesActivity.class) {
                assertEquals(TERMINAL, intent.getStringExtra("sTerminal"));
                assertNotNull(intent.getStringExtra("saveCurrentDate1"));
            }
            if (screen == IndividualDailySalesActivity.class) {
                assertEquals(TERMINAL, intent.getStringExtra("sTerminal"));
            }
            // Each selection must start exactly one screen; an extra queued intent fails here.
            assertNull("\"" + name + "\" starts one screen", nextStarted());
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Galaxy, Tecno and Itel in the default terminal's Approved Items. */
    private void seedStock() {
        // Quantities 4, 2 and 5 with costs 300, 100 and 80, in the order the list is expected to
        // show them.
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "4", "300"));
        put("Approved Items/" + TERMINAL + "/p2", product("p2", "Tecno", "Spark", "2", "100"));
        put("Approved Items/" + TERMINAL + "/p3", product("p3", "Itel", "A56", "5", "80"));
    }

    /** The signed-in seller's home screen, once the internet check has reported. */
    private ShopRecordActivity home() {
        // The internet check reports asynchronously, so the helper waits up to 5000 ms for "true"
        // before handing the screen over.
        signedInSeller();
        ShopRecordActivity home = open(ShopRecordActivity.class);
        TextView internet = home.findViewById(R.id.internet_status);
        assertTrue("internet shows " + internet.getText(),
                waitFor(() -> "true".equals(internet.getText().toString()), 5000));
        return home;
    }



    /**
     * Returns the resource id the image view's drawable was created from, so a test can tell the
     * online and offline circles apart; an empty image view fails at once.
     */
    private static int imageOf(ImageView view) {
        assertNotNull(view.getDrawable());
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Lays the screen out the way a frame would, so lists bind rows and spinners report selections. */
    private static void layout(Activity screen) {
        // Fixed 1080 × 4000 pixel bounds are passed as exact sizes so measuring does not depend on
        // the device configuration.
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        // Runs queued main-thread work so callbacks posted during layout have happened before the
        // caller asserts.
        idle();
    }

    /** The rows the list shows, in order. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView only has children for rows inside its bounds; the tall 4000 pixel height
        // makes room for every row these tests seed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        idle();
        List<View> rows = new ArrayList<>();
        // Children are read in layout order, which for this list is adapter order from the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Item names in row order, read from each row's item_name view; it lays the list out again on
     * every call, so it can be polled inside waitFor.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    /**
     * Every entry's label via String.valueOf, in adapter order; a null adapter fails with a
     * message instead of a NullPointerException.
     */
    private static List<String> entries(SpinnerAdapter adapter) {
        assertNotNull("the menu has its entries", adapter);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(String.valueOf(adapter.getItem(i)));
        }
        return entries;
    }

    /** Picks a menu entry the way the spinner's dropdown does. */
    private static void select(Activity screen, Spinner spinner, int position) {
        // With the real-selection property set, setSelection alone does not notify the listener;
        // the layout pass that follows does.
        spinner.setSelection(position);
        layout(screen);
        // Confirms the spinner accepted the position before the caller looks for a started screen.
        assertEquals(position, spinner.getSelectedItemPosition());
    }

    private static Intent nextStarted() {
        // Takes the oldest started intent off Robolectric's queue, or null once it is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent peekNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static void drainStarted() {
        // Takes intents until the queue returns null, so only screens started afterwards are seen.
        while (nextStarted() != null) {
            // drop screens started before the step under test
        }
    }
}
