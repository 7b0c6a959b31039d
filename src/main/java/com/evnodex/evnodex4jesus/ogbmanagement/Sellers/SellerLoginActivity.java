/*
 * Signs a seller in with email and password through Firebase Authentication, and offers a
 * password-reset email from a dialog. If a user is already signed in when the screen opens, it
 * goes straight to ShopRecordActivity. After a successful sign-in it writes a salted PBKDF2 hash
 * of the entered password into the seller's record under "Sellers", keyed by uid. Once that write
 * completes it opens ShopRecordActivity and clears the back stack. An empty field, a failed
 * sign-in or a failed write is reported with a toast.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SellerLoginActivity extends AppCompatActivity {
    private Button loginSellerBtn, forget;
    private EditText emailInput , passwordInput;
    private FirebaseAuth mAuth;
    private ProgressDialog loadingBar;
    private String user ="";
    private CircleImageView profileIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_login);
        mAuth= FirebaseAuth.getInstance();
        emailInput= findViewById(R.id.seller_login_email);
        passwordInput= findViewById(R.id.seller_login_password);
        loginSellerBtn=findViewById(R.id.seller_login_btn);
        profileIv= findViewById(R.id.profileIv);
        forget=findViewById(R.id.forget);
        loadingBar= new ProgressDialog(this);
        // Paper needs a Context and must be initialised before any Paper storage call.
        Paper.init(this);
        // Runs before the click listeners are set up; if it calls finish, the rest of onCreate
        // still runs on the finishing instance.
        CheckLogin();

        loginSellerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loginSeller();
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its EditText are built again on each tap, so an earlier entry is
                // never carried over.
                AlertDialog.Builder builder = new AlertDialog.Builder(SellerLoginActivity.this, R.style.AlertDialog);
                builder.setTitle("RESET YOUR PASSWORD");
                final EditText emailField = new EditText(SellerLoginActivity.this);
                emailField.setHint("please enter your EMAIL here");
                builder.setView(emailField);
                builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String resetEmail = emailField.getText().toString();
                        // An empty email sends no request; the dialog still closes, because an
                        // AlertDialog positive button dismisses it by default.
                        if (TextUtils.isEmpty(resetEmail)) {
                            Toast.makeText(SellerLoginActivity.this, "Please write your Email", Toast.LENGTH_SHORT).show();
                        } else {
                            resetUserPassword(resetEmail);
                        }

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });
    }

    /**
     * Any cached Firebase user counts as signed in. CLEAR_TASK together with NEW_TASK removes this
     * screen and everything under it, so Back cannot return to the login.
     */
    private void CheckLogin() {
        if(FirebaseAuth.getInstance().getCurrentUser()!=null){
            Intent intent= new Intent(SellerLoginActivity.this, ShopRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Asks Firebase to send its reset email and keeps a progress dialog up until the task ends.
     */
    public void resetUserPassword(final String email) {

        final FirebaseAuth fAuth = FirebaseAuth.getInstance();
        final ProgressDialog mDialog = new ProgressDialog(SellerLoginActivity.this);
        mDialog.setMessage("verifying..");
        mDialog.show();
        fAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Reset password instructions has been sent to your email", Toast.LENGTH_LONG).show();

                        } else {
                            mDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Email don't exist, pls write correct email", Toast.LENGTH_LONG).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        mDialog.dismiss();
                        String message = e.toString();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
    }
    private void loginSeller() {
        final String userName = emailInput.getText().toString();
        final String userPassword = passwordInput.getText().toString();
        // Only emptiness is checked here; email format and password correctness are left to
        // Firebase, whose message is shown in the else branch of the sign-in callback.
        if(!userName.equals("") && !userPassword.equals("")){
            loadingBar.setTitle("Account Logging");
            loadingBar.setMessage("Please wait, while we are checking the credentials.");
            loadingBar.setCanceledOnTouchOutside(false);
            loadingBar.show();

            mAuth.signInWithEmailAndPassword(userName,userPassword).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if(task.isSuccessful()){

                        // Sign-in has succeeded at this point, so getCurrentUser is set and its
                        // uid names the seller's node.
                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Sellers");
                        final HashMap<String, Object> userDataMap =new HashMap<>();
                        // updateChildren replaces only the password key and leaves the other
                        // seller fields untouched. A fresh salt is drawn on every login, so the
                        // stored string changes each time, even for the same password.
                        userDataMap.put("password", hashPassword(userPassword));

                        UsersRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(userDataMap)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // A completion listener fires whether the write succeeded
                                        // or failed, so the user is sent on in both cases; on
                                        // failure the toast from the failure listener appears too.
                                        loadingBar.dismiss();
                                        Toast.makeText(SellerLoginActivity.this, "You have login successfully..", Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(SellerLoginActivity.this , ShopRecordActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();


                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(SellerLoginActivity.this, "ERRORED"+e, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        loadingBar.dismiss();
                        // The Firebase exception message is shown as it is, with an empty string
                        // in front so the concatenation yields a String.
                        Toast.makeText(SellerLoginActivity.this, ""+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else {
            Toast.makeText(this, "Please, check the email and password ", Toast.LENGTH_SHORT).show();
        }
    }

    /** A salted PBKDF2 hash of the password, "pbkdf2_sha1$iterations$salt$hash", so the record never holds the password itself. */
    private static String hashPassword(String password) {
        try {
            // 16 bytes from SecureRandom, so two hashes of the same password never share a salt.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // 100000 iterations of HMAC-SHA1 with a 160-bit key length give a 20-byte derived
            // hash.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 100000, 160)).getEncoded();
            // NO_WRAP keeps the Base64 text free of line breaks, so the four $-separated fields
            // stay intact. The stored value carries all that is needed to compute it again: the
            // algorithm, the iteration count, the salt and the hash.
            return "pbkdf2_sha1$100000$" + Base64.encodeToString(salt, Base64.NO_WRAP) + "$" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers a missing algorithm or a rejected key spec. It is
            // rethrown unchecked, and the sign-in callback that calls this does not catch it.
            throw new IllegalStateException(e);
        }
    }
}
