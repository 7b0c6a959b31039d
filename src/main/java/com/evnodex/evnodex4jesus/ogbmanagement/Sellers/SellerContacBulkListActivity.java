/*
 * Shows one customer's bulk purchases as a searchable list; the customer's phone comes from the
 * "phone" intent extra. onCreate reads the phone and calls SellerInfo, which listens to the
 * signed-in seller's record under Sellers. Each time that record arrives, its terminal is stored
 * and CheckIndividualDailySales queries Customers/terminal/phone/Item Purchased for children whose
 * type is "Bulk". Each query result rebuilds the adapter, and the text watcher filters whichever
 * adapter is current. Both listeners and their references are kept in fields so that onDestroy can
 * detach them.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterBulkSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerContacBulkListActivity extends AppCompatActivity {
    private FirebaseAuth firebaseAuth;
    private AdapterBulkSales adapterShopSales;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private ImageButton back;
    private String id;
    private RecyclerView searchList;
    private EditText inputText;
    private String phone, sTerminal;
    private DatabaseReference sellerRef;
    private ValueEventListener sellerListener, purchasesListener;
    private Query purchasesQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_contact_bulk_list);
        // The "phone" extra must be present: getExtras() returns null when the intent has no
        // extras, and toString() on a missing value throws, so the activity fails to start without
        // it.
        phone = getIntent().getExtras().get("phone").toString();
        // The listener is started before the views are looked up. Its Firebase callbacks are
        // delivered after onCreate returns, so searchList and inputText are already assigned when
        // they run.
        SellerInfo();

        firebaseAuth = FirebaseAuth.getInstance();

        back = (ImageButton) findViewById(R.id.back);
        searchList = (RecyclerView) findViewById(R.id.search_list);
        inputText = (EditText) findViewById(R.id.search_product_name);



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
                    // adapterShopSales stays null until the first purchases result arrives, so
                    // typing before then throws inside this try and is only logged. The text typed
                    // so far is applied once the adapter is built.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // purchasesListener is still null if the seller record never arrived or did not exist,
        // because the purchases query starts only from the seller callback.
        if (sellerListener != null) sellerRef.removeEventListener(sellerListener);
        if (purchasesListener != null) purchasesQuery.removeEventListener(purchasesListener);
    }


    private void SellerInfo() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        sellerRef = database.getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // This listener is persistent. Every change to the seller record runs it again, and each
        // run replaces the purchases listener. Both are removed in onDestroy.
        sellerListener = sellerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists())
                {
                    // The record must have a terminal child, since toString() on a missing value
                    // throws. The terminal becomes a path segment of the purchases query.
                    sTerminal = snapshot.child("terminal").getValue().toString();
                    CheckIndividualDailySales();


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                // A failed or denied read shows the error's text in a long toast, and the list
                // keeps what it last showed.
                Toast.makeText(SellerContacBulkListActivity.this, ""+error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void CheckIndividualDailySales() {
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // A fresh list is created on each seller update. The callback reads the field, so it
        // always fills the newest list.
        modelProductsArrayList = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference().child("Customers").child(sTerminal).child(phone).child("Item Purchased");
        // Detaching the previous query's listener keeps only one purchases listener alive. Without
        // this, a second seller-record update would leave two listeners rebuilding the adapter
        // from the same list.
        if (purchasesListener != null) purchasesQuery.removeEventListener(purchasesListener);
        // Only children whose type is exactly "Bulk" match; the comparison is case-sensitive. For
        // example, an item with type "Single" is left out here and shown by the single-items
        // screen instead.
        purchasesQuery = reference.orderByChild("type").equalTo("Bulk");
        purchasesListener = purchasesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each snapshot carries the full current set of matches, not the changes, so the
                // list is emptied before it is refilled.
                modelProductsArrayList.clear();
                for (DataSnapshot ds: snapshot.getChildren())
                {
                    //get data in my model
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    //add modelProducts to list
                    modelProductsArrayList.add(modelProducts);
                }

                // A new adapter is built for each result, so the search text typed so far is
                // applied to it again.
                adapterShopSales = new AdapterBulkSales(SellerContacBulkListActivity.this, modelProductsArrayList);
                searchList.setAdapter(adapterShopSales);
                adapterShopSales.getFilter().filter(inputText.getText());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                Toast.makeText(SellerContacBulkListActivity.this, ""+error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
