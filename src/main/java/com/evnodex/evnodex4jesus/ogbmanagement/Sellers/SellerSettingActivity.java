/*
 * Lets the signed-in seller edit the name, address and phone of their own record. checkUser
 * attaches a listener on Sellers/<uid> that copies those three values into the edit fields on
 * every change. The save button writes the current field texts back with updateChildren. Because
 * the listener stays attached, a successful save or any other change to the record refills the
 * fields, replacing text not yet saved.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.HashMap;

/**
 * Shows the signed-in seller's own name, address and phone from Sellers/<uid> and saves the
 * edited values back to that record.
 */
public class SellerSettingActivity extends AppCompatActivity {
    /**
     * The three edit fields both display the record and supply what save writes.
     */
    private EditText nameEt, addressEt, phoneEt;
    private Button save;
    private ImageButton back;
    /**
     * Last values read from the record; save reads the fields, not these.
     */
    private String sName, sAddress, sPhone;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_setting);

        firebaseAuth = FirebaseAuth.getInstance();

        back = findViewById(R.id.back);
        nameEt = findViewById(R.id.nameEt);
        addressEt = findViewById(R.id.addressEt);
        phoneEt = findViewById(R.id.phoneEt);
        save = findViewById(R.id.save);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSellerInfo();
            }
        });

        // Runs after both click listeners are set, so the buttons work while the record is still
        // loading. Pressing save before the record arrives writes whatever the fields hold.
        checkUser();
    }

    /**
     * Without a signed-in user the fields stay empty.
     */
    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser!=null){
            currentUserId=firebaseAuth.getCurrentUser().getUid();
            SellerInfo();
        }
    }

    private void SellerInfo() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // Every change to the record, including one made by the save below, fires this again.
        ref.child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // name, address and phone must all exist in the record, or toString on a null
                    // value throws.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();

                    nameEt.setText(sName);
                    addressEt.setText(sAddress);
                    phoneEt.setText(sPhone);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(SellerSettingActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Expects a signed-in user, since the path uses the current uid directly.
     */
    private void SaveSellerInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Concatenating with "" keeps each value a String. An empty field is saved as "", clearing
        // that child's text.
        hashMap.put("name", "" + nameEt.getText().toString());
        hashMap.put("address", "" + addressEt.getText().toString());
        hashMap.put("phone", "" + phoneEt.getText().toString());

        // updateChildren merges these three keys and leaves the rest of the record as it is.
        FirebaseDatabase.getInstance().getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // Shown only after the database reports the write as completed.
                        Toast.makeText(SellerSettingActivity.this, "Settings was updated successfully...", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A rejected write, such as one refused by database rules, shows the
                        // exception text.
                        Toast.makeText(SellerSettingActivity.this, "Error: "+e, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
