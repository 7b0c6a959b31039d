/*
 * Shows the products stored under a subclass-chosen node for the signed-in seller's terminal, and
 * filters them by the text typed in the search box. Control runs from onCreate to checkUser, then
 * to a listener on Sellers/<uid> that reads the terminal and calls Product. Product's listener on
 * node()/<terminal> rebuilds the shared list and a new adapter on every change. Typing passes the
 * text to the current adapter's filter, so search only works once the first product snapshot has
 * arrived.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * A list of the products that one node holds for the signed-in seller's terminal, with a search
 * box that filters the list. Each screen names its layout, the node and the adapter of its rows.
 */
public abstract class TerminalItemsActivity<A extends RecyclerView.Adapter<?> & Filterable> extends AppCompatActivity {
    private EditText inputText;
    private RecyclerView searchList;
    private ImageButton back;
    /**
     * Filled from the seller record; sTerminal picks the product path in Product.
     */
    private String sTerminal, sName, sAddress, sPhone, sID, sEmail ,sAccess;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;
    /**
     * One list per Product call, cleared and refilled on each snapshot and handed to the adapter.
     */
    private ArrayList<ModelProducts> modelProductsArrayList;
    /**
     * Null until the first product snapshot; replaced by a new adapter on every later one.
     */
    private A adapter;

    /** The screen's layout, with back, search_product_name and search_list. */
    protected abstract int layout();

    /** The node whose child at the seller's terminal holds the products, e.g. "Approved Items". */
    protected abstract String node();

    /** The adapter that shows and handles the rows. */
    protected abstract A adapterFor(ArrayList<ModelProducts> products);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        firebaseAuth = FirebaseAuth.getInstance();

        back = findViewById(R.id.back);
        inputText = findViewById(R.id.search_product_name);
        searchList = findViewById(R.id.search_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //searching
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // adapter stays null until the first snapshot arrives. The catch absorbs
                    // typing before then.
                    adapter.getFilter().filter(s);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Called last, so the views and the search listener are ready before any snapshot can
        // arrive.
        checkUser();
    }

    /**
     * Without a signed-in user no listener is attached and the list stays empty, while typing is
     * absorbed by the catch above.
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
        // Runs again on every change to the seller record, and each run calls Product with the
        // terminal read then.
        ref.child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // All seven children must exist in the record, or toString on a missing value
                    // throws.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTerminal= snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();
                    if(sTerminal== null){
                        Toast.makeText(TerminalItemsActivity.this, "Terminal is empty",Toast.LENGTH_SHORT).show();
                    }else{

                        Product();

                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed seller read shows the error, and the product list is then never loaded.
                Toast.makeText(TerminalItemsActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Product() {
        modelProductsArrayList = new ArrayList<>();
        // The products sit one level down, e.g. node "Approved Items" and terminal T give the path
        // Approved Items/T.
        DatabaseReference productRef = FirebaseDatabase.getInstance().getReference().child(node());
        productRef.child(sTerminal)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Clearing first keeps the list a mirror of the node, so removed products
                        // disappear instead of piling up.
                        modelProductsArrayList.clear();
                        for(DataSnapshot ds:snapshot.getChildren()){
                            // Each child is mapped onto ModelProducts by matching its keys to the
                            // class's property names.
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }

                        // The new adapter starts with the full list, so text already in the search
                        // box takes effect again only when it next changes.
                        adapter = adapterFor(modelProductsArrayList);
                        searchList.setAdapter(adapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
