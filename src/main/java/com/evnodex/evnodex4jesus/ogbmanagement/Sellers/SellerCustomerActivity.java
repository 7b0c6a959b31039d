/*
 * Lists every customer stored under the signed-in seller's terminal, with a search box that
 * filters the list. SellerInfo listens to the seller record, and each arrival stores its fields
 * and calls CheckCustomerContacts. That method replaces the listener on Customers/terminal and
 * turns each direct child into a ModelProducts entry shown by AdapterContact. The text watcher
 * filters whichever adapter is current, and onDestroy removes both listeners.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterContact;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerCustomerActivity extends AppCompatActivity {
    private FirebaseAuth firebaseAuth;
    private AdapterContact adapterShopSales;
    private ArrayList<ModelProducts> modelProductsArrayList;



    private String sName, sTerminal,  productId, timeStamp, sAddress, sPhone, sID, sEmail, sAccess;

    private ImageButton back;
    private RecyclerView searchList;
    private EditText inputText;

    private DatabaseReference sellerRef, contactsRef;
    private ValueEventListener sellerListener, contactsListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_customer_contacts);

        firebaseAuth = FirebaseAuth.getInstance();

        back = (ImageButton) findViewById(R.id.back);
        searchList = (RecyclerView) findViewById(R.id.search_list);
        inputText = (EditText) findViewById(R.id.search_product_name);

        searchList = (RecyclerView) findViewById(R.id.search_list);
        // The seller listener is started before the back and search listeners are wired. Its
        // callbacks arrive after onCreate returns, by which point inputText is set.
        SellerInfo();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });



        //searcing
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //filter as ypu type
                try {
                    // Until the first contacts result arrives, adapterShopSales is null and the
                    // exception from typing is only logged. The text is applied later when the
                    // adapter is built.
                    adapterShopSales.getFilter().filter(charSequence);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void SellerInfo() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        sellerRef = database.getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerListener = sellerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists())
                {
                    // All seven seller fields must exist in the record, because toString() on a
                    // missing child throws before CheckCustomerContacts is reached.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTerminal = snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();
                    // Runs only once the terminal is known. Each change to the seller record runs
                    // this again, which replaces the contacts listener.
                    CheckCustomerContacts();

                }
            }

            // A cancelled read is ignored, so the list keeps its last contents and no message is
            // shown.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }

    private void CheckCustomerContacts() {
        // A new list is allocated for each seller update. The callback reads the field, so only
        // the newest list is filled.
        modelProductsArrayList = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The old terminal listener has to be removed before contactsRef is reassigned. After
        // reassignment the reference to it would be lost, and the old listener would keep
        // rebuilding the adapter.
        if (contactsListener != null) {
            contactsRef.removeEventListener(contactsListener);
        }
        // The whole terminal node is watched, so each snapshot carries every customer's full
        // subtree, including their purchased items. Each direct child becomes one row.
        contactsRef = database.getReference().child("Customers").child(sTerminal);
        contactsListener = contactsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                modelProductsArrayList.clear();
                // Each child is mapped to ModelProducts by matching its field names. The list is
                // cleared first because every snapshot is complete, not incremental.
                for (DataSnapshot ds: snapshot.getChildren())
                {
                    //get data in my model
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    //add modelProducts to list
                    modelProductsArrayList.add(modelProducts);
                }

                adapterShopSales = new AdapterContact(SellerCustomerActivity.this, modelProductsArrayList);
                searchList.setAdapter(adapterShopSales);
                // The new adapter shows every customer until the search text is applied to it.
                adapterShopSales.getFilter().filter(inputText.getText().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sellerListener is assigned in onCreate, so it is removed without a check. The contacts
        // listener exists only after a seller record has arrived.
        sellerRef.removeEventListener(sellerListener);
        if (contactsListener != null) {
            contactsRef.removeEventListener(contactsListener);
        }
    }

}
