/*
 * Drives the seller login screen: signing in with seeded credentials, refusing empty or wrong
 * input, and the reset-password dialog. Sign-in and reset answer asynchronously, so each step
 * idles before its toasts, saved values and started screens are checked. The reset helper taps
 * forget, finds the dialog's email field by walking its view tree with findEditText, types the
 * address and presses the positive RESET button.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerLoginActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 sign in and J3 reset password, on the login screen. */
public class LoginTest extends AppHarness {

    /** J2: the right email and password save a salted hash of the password (never the password) and open home. */
    @Test
    public void signInSavesThePasswordAndOpensHome() {
        // Access "4" is a level the home screen keeps open, so the sign-in can end on home.
        seedSeller(UID, EMAIL, TERMINAL, "4");
        SellerLoginActivity login = open(SellerLoginActivity.class);
        assertFalse("nobody is signed in yet, the login screen stays", login.isFinishing());

        type(login.findViewById(R.id.seller_login_email), EMAIL);
        type(login.findViewById(R.id.seller_login_password), PASSWORD);
        click(login.findViewById(R.id.seller_login_btn));
        // Lets the asynchronous sign-in and the writes that follow it finish before anything is
        // read.
        idle();

        String saved = (String) get("Sellers/" + UID + "/password");
        // The saved value must name PBKDF2 with SHA-1 and 100000 iterations and must not contain
        // the plain password anywhere.
        assertTrue(saved, saved.startsWith("pbkdf2_sha1$100000$") && !saved.contains(PASSWORD));
        // The seller's terminal is still in place after the password is saved.
        assertEquals(TERMINAL, get("Sellers/" + UID + "/terminal"));
        assertEquals(UID, FirebaseAuth.getInstance().getUid());
        assertEquals("You have login successfully..", toast());
        assertTrue(login.isFinishing());

        ShopRecordActivity home = next(login, ShopRecordActivity.class);
        TextView terminal = home.findViewById(R.id.terminal);
        // Home loads the seller's terminal asynchronously, so the label is polled for up to 3000
        // ms.
        assertTrue(waitFor(() -> TERMINAL.equals(terminal.getText().toString()), 3000));
    }

    /** J2: an empty password only gets the toast; a wrong password signs nobody in, closes the progress and says why. */
    @Test
    public void emptyFieldOrWrongPasswordDoesNotSignIn() {
        seedSeller(UID, EMAIL, TERMINAL, "4");
        SellerLoginActivity login = open(SellerLoginActivity.class);

        type(login.findViewById(R.id.seller_login_email), EMAIL);
        // The password field is still empty here, so the button only toasts.
        click(login.findViewById(R.id.seller_login_btn));
        assertEquals("Please, check the email and password ", toast());

        type(login.findViewById(R.id.seller_login_password), "wrong-password");
        // Clears earlier toasts so the check below sees only what the wrong-password attempt
        // showed.
        ShadowToast.reset();
        click(login.findViewById(R.id.seller_login_btn));
        idle();
        assertFalse(ShadowToast.showedToast("You have login successfully.."));
        assertEquals("The password is invalid or the user does not have a password.", toast());
        // The progress dialog opened for the attempt must be dismissed once the attempt fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A failed attempt writes no password value for the seller.
        assertNull(get("Sellers/" + UID + "/password"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J3: RESET with a known email, an unknown one and an empty field. */
    @Test
    public void resetPasswordAnswersForKnownUnknownAndEmptyEmail() {
        seedSeller(UID, EMAIL, TERMINAL, "4");
        SellerLoginActivity login = open(SellerLoginActivity.class);

        // Each reset is checked with showedToast against both messages, so a screen that showed
        // both answers would fail.
        reset(login, EMAIL);
        assertTrue(ShadowToast.showedToast("Reset password instructions has been sent to your email"));
        assertFalse(ShadowToast.showedToast("Email don't exist, pls write correct email"));

        ShadowToast.reset();
        reset(login, "nobody@shop.test");
        assertTrue(ShadowToast.showedToast("Email don't exist, pls write correct email"));
        assertFalse(ShadowToast.showedToast("Reset password instructions has been sent to your email"));

        ShadowToast.reset();
        reset(login, "");
        assertEquals("Please write your Email", toast());
        // An empty field gives exactly one toast and no lookup answer afterwards.
        assertEquals(1, ShadowToast.shownToastCount());

        assertNull("a reset signs nobody in", FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Taps `forget`, writes the email into the dialog's field and presses RESET. */
    private static void reset(SellerLoginActivity login, String email) {
        click(login.findViewById(R.id.forget));
        // The dialog must be open and titled before its field is searched.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("RESET YOUR PASSWORD", shadowOf(dialog).getTitle().toString());
        // The field is found by walking the dialog's view tree instead of by id.
        EditText field = findEditText(dialog.getWindow().getDecorView());
        assertNotNull("the dialog has an email field", field);
        assertEquals("please enter your EMAIL here", field.getHint().toString());
        type(field, email);
        // The dialog's positive button carries the RESET label; pressing it then idling lets the
        // reset answer arrive.
        View resetButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("RESET", ((TextView) resetButton).getText().toString());
        click(resetButton);
        idle();
    }

    /**
     * Depth-first search returning the first EditText in child order, the view itself when it is
     * one, or null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
