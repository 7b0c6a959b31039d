package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import internetcheck.InternetCheckResponder;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's part for every test: an empty database and account list, Picasso's provider, and
 * the internet check's responder (online). Helpers seed and read the database stand-in and drive
 * the screens the way a seller would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final String PICASSO_AUTHORITY = "com.evnodex.evnodex4jesus.ogbmanagement.com.squareup.picasso";
    protected static final String UID = "seller1";
    protected static final String EMAIL = "seller1@shop.test";
    protected static final String PASSWORD = "secret1";
    protected static final String TERMINAL = "TERMINAL A NEW PHONES";

    /** What the host does before the app runs: Picasso's provider and the internet check's responder. */
    public static void hostPart() {
        Robolectric.setupContentProvider(PicassoProvider.class, PICASSO_AUTHORITY);
        InternetCheckResponder.start();
    }

    @Before
    public void resetHost() {
        // Ends the internet checks that screens of earlier tests left running, so none of them
        // reacts to this test's responder.
        Schedulers.shutdown();
        Schedulers.start();
        FirebaseDatabase.resetForHost();
        FirebaseAuth.resetForHost();
        hostPart();
    }

    /** A seller record as the admin side writes it, and an account for it. */
    protected void seedSeller(String uid, String email, String terminal, String access) {
        FirebaseAuth.addAccountForHost(uid, email, PASSWORD);
        put("Sellers/" + uid, map("name", "Ada " + uid, "address", "12 Market Road", "phone", "0801" + uid,
                "sid", "sid-" + uid, "email", email, "terminal", terminal, "access", access));
    }

    /** Seeds the default seller (access 4) and signs in as that seller. */
    protected void signedInSeller() {
        seedSeller(UID, EMAIL, TERMINAL, "4");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, PASSWORD);
        idle();
    }

    /** A product of Approved Items/<terminal>, every field the lists read (its picture URL included). */
    protected static Map<String, Object> product(String productId, String name, String model, String quantity, String price) {
        return map("productId", productId, "timeStamp", productId, "shopId", "shop1", "pid", "p" + productId,
                "date", "Dec 01, 2026", "time", "10:00", "itemQuantity", quantity, "itemSinglePrice", price,
                "itemTotalPrice", "" + Long.parseLong(quantity) * Long.parseLong(price), "itemModel", model,
                "itemName", name, "sellerId", UID, "sellerName", "Ada", "sellerAddress", "12 Market Road",
                "sellerPhone", "0801", "sellerEmail", EMAIL, "supplier", "SUPPLIER 01",
                "image", "https://images.shop.test/" + productId + ".jpg", "category", "Phones", "sid", "sid-" + UID, "button", "b", "empty1", "e",
                "productState", "new", "terminal", TERMINAL, "access", "4");
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    /** The value stored at path: a String, a Map for a node, or null. */
    protected static Object get(String path) {
        final Object[] value = new Object[1];
        final boolean[] seen = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!seen[0]) {
                    value[0] = snapshot.getValue();
                    seen[0] = true;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Runs what is posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (the internet check) report, then runs the main thread, for a while. */
    protected static void settle() {
        waitFor(() -> false, 1500);
    }

    /** Idles the main thread until the condition holds or the time runs out; returns the condition. */
    protected static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        idle();
        return condition.getAsBoolean();
    }

    /** Taps until the tap has an effect: buttons are bound only once their internet check reports. */
    protected static void tapWhenBound(View view, BooleanSupplier effect) {
        org.junit.Assert.assertTrue(waitFor(() -> {
            click(view);
            return effect.getAsBoolean();
        }, 5000));
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the given one started last, opened the way the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** The row at a position, after the list has laid out its rows. */
    protected static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text of a screen's TextView. */
    protected static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
