/*
 * Shows the signed-in seller's products whose stock has run out. On create it checks for a
 * Firebase user, then keeps a live listener on that seller's record under "Sellers". Each time
 * that record arrives with a terminal, a second live listener queries "Approved Items" under that
 * terminal for children whose itemQuantity equals "0" and rebuilds the list adapter from the
 * matches. Both listeners are kept in fields so onDestroy can detach them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProduct;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerFinishedItemActivity extends AppCompatActivity {
    private Button SearchBtn, updateShop;
    private EditText inputText;
    private RecyclerView searchList;
    private String SearchInput;
    private ImageButton back;
    /**
     * Filled from the seller record on every update; sTerminal picks which branch of "Approved
     * Items" the product query reads.
     */
    private String sTerminal, shopId, productId, sName, sAddress, sPhone, sID, sEmail ,sAccess;
    private FirebaseAuth mAuth;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterProduct adapterProduct;
    private String timeStamp;
    private DatabaseReference sellerRef;
    /**
     * Kept so onDestroy can detach them; they stay null when no user is signed in or the seller
     * record never delivers a terminal.
     */
    private ValueEventListener sellerListener, productListener;
    private Query productQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_finished_item);
        mAuth = FirebaseAuth.getInstance();

        inputText = findViewById(R.id.search_product_name);
        SearchBtn = findViewById(R.id.search_btn);
        searchList = findViewById(R.id.search_list);
        updateShop = findViewById(R.id.updateShopBtn);

        firebaseAuth = FirebaseAuth.getInstance();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        checkUser();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where checkUser found no user, so no listener was ever
        // attached.
        if (sellerListener != null) sellerRef.removeEventListener(sellerListener);
        if (productListener != null) productQuery.removeEventListener(productListener);
    }

    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser!=null){
            currentUserId=firebaseAuth.getCurrentUser().getUid();
            SellerInfo();

        }

    }
    /**
     * A persistent listener, so onDataChange runs once with current data and again on every change
     * to the seller record, each time calling Product again when a terminal is present.
     */
    private void SellerInfo() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        sellerRef = ref.child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerListener = sellerRef.addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){


                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    // Read with getValue(String.class), so a missing terminal gives null and takes
                    // the toast branch below instead of querying products.
                    sTerminal= snapshot.child("terminal").getValue(String.class);
                    sAccess = snapshot.child("access").getValue().toString();
                    if(sTerminal== null){
                        Toast.makeText(SellerFinishedItemActivity.this, "Terminal is empty",Toast.LENGTH_SHORT).show();
                    }else{

                        Product();

                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(SellerFinishedItemActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * SellerInfo may call this many times, so the previous product listener is removed before the
     * new query is built and at most one stays attached.
     */
    private void Product() {
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference productRef = FirebaseDatabase.getInstance().getReference().child("Approved Items");
        // Without this, each change to the seller record would leave another listener running on
        // the old query.
        if (productListener != null) productQuery.removeEventListener(productListener);
        // The match is on the string "0", so only products whose itemQuantity is stored as that
        // string are listed.
        productQuery = productRef.child(sTerminal).orderByChild("itemQuantity").equalTo("0");
        productListener = productQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Each callback delivers the full result set, not a change list, so the
                        // list is emptied first; three matches followed by an update with two
                        // leaves two rows, not five.
                        modelProductsArrayList.clear();
                        for(DataSnapshot ds:snapshot.getChildren()){
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }

                        // A new adapter is built from the refilled list on every update, so the
                        // view always shows exactly the latest snapshot.
                        adapterProduct = new AdapterProduct(SellerFinishedItemActivity.this,
                                modelProductsArrayList); searchList.setAdapter(adapterProduct);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
