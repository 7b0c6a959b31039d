/*
 * Shows one customer's single-item purchases; the customer's phone comes from the
 * "customerPhone1Customer" extra. A spinner, installed when the more button is pressed, opens the
 * bulk list for the same customer. SellerInfo listens to the seller record, and each arrival
 * stores the terminal and calls CheckCustomerItems. That method replaces a listener on
 * Customers/terminal/phone/Item Purchased filtered to type "Single" and rebuilds
 * AdapterIndividualSales on every result. onDestroy removes whichever listeners have been set.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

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
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterIndividualSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerCustomerItemListActivity extends AppCompatActivity {
    private FirebaseAuth firebaseAuth;
    private AdapterIndividualSales adapterShopSales;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private ImageButton back, more;
    private Spinner spinner;
    private String customerPhone1Customer;
    /**
     * These are the spinner entries: position 0 is a blank entry and position 1 is "Bulk Sales".
     */
    private String[] paths = { "", "Bulk Sales"};
    private String sName, sTerminal,  productId, timeStamp, sAddress, sPhone, sID, sEmail, sAccess;
    private RecyclerView searchList;
    private DatabaseReference sellerRef;
    private ValueEventListener sellerListener, purchasesListener;
    private Query purchasesQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_customer_item_list);

        // This extra is required; if it is missing, toString() throws before any view is set up.
        // The same phone is later passed on to the bulk list.
        customerPhone1Customer = getIntent().getExtras().get("customerPhone1Customer").toString();

        firebaseAuth = FirebaseAuth.getInstance();

        back = (ImageButton) findViewById(R.id.back);
        spinner = (Spinner) findViewById(R.id.spinner);
        more = (ImageButton) findViewById(R.id.more);
        searchList = (RecyclerView) findViewById(R.id.search_list);
        // The purchases query cannot start here because the terminal is unknown until the seller
        // record arrives.
        SellerInfo();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter is built on each press, which replaces the spinner's previous
                // adapter and selection listener. Before the first press, the spinner has no
                // entries.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SellerCustomerItemListActivity.this, android.R.layout.simple_spinner_item,paths);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Both positions start SellerContacBulkListActivity with the same customer
                        // phone, so choosing the blank entry or "Bulk Sales" opens the same
                        // screen.
                        switch (position) {
                            case 0:
                                Intent intent1 = new Intent(SellerCustomerItemListActivity.this, SellerContacBulkListActivity.class);
                                // The key must be "phone", because that is the key
                                // SellerContacBulkListActivity reads in its onCreate.
                                intent1.putExtra("phone", customerPhone1Customer);
                                startActivity(intent1);
                                break;

                            case 1:
                                Intent intent = new Intent(SellerCustomerItemListActivity.this, SellerContacBulkListActivity.class);
                                intent.putExtra("phone", customerPhone1Customer);
                                startActivity(intent);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either listener may still be null: the seller listener if onCreate stopped early, and
        // the purchases listener until a seller record has arrived.
        if (sellerListener != null) sellerRef.removeEventListener(sellerListener);
        if (purchasesListener != null) purchasesQuery.removeEventListener(purchasesListener);
    }

    private void SellerInfo() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        sellerRef = database.getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerListener = sellerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists())
                {
                    // Every one of these fields must exist, because toString() on a missing child
                    // throws and CheckCustomerItems is never reached.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTerminal = snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();
                    // The purchases path needs the terminal, so the query starts only from here.
                    // Each seller record change replaces the purchases listener.
                    CheckCustomerItems();

                }
            }

            // A cancelled read is ignored, and the list keeps whatever it last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void CheckCustomerItems() {

        // A new list is allocated for each seller update. The callback reads the field, so it
        // fills the current list.
        modelProductsArrayList = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference().child("Customers").child(sTerminal).child(customerPhone1Customer).child("Item Purchased");
        // Removing the previous listener before replacing the query keeps only one purchases
        // listener. Otherwise repeated seller updates would stack listeners that all rebuild the
        // adapter.
        if (purchasesListener != null) purchasesQuery.removeEventListener(purchasesListener);
        // The same Item Purchased node feeds both screens, split by the type value. Items with
        // type "Single" appear here and "Bulk" items appear in the bulk list, and the match is
        // exact and case-sensitive.
        purchasesQuery = reference.orderByChild("type").equalTo("Single");
        purchasesListener = purchasesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every snapshot holds the complete set of matches, so clearing the list first
                // keeps rows from being duplicated.
                modelProductsArrayList.clear();
                for (DataSnapshot ds: snapshot.getChildren())
                {
                    //get data in my model
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    //add modelProducts to list
                    modelProductsArrayList.add(modelProducts);
                }

                // The adapter is rebuilt for each result with no filter applied, since this screen
                // has no search box.
                adapterShopSales = new AdapterIndividualSales(SellerCustomerItemListActivity.this, modelProductsArrayList);
                searchList.setAdapter(adapterShopSales);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
