/*
 * Lists every record stored under DailyTotalSales/<terminal> in Firebase Realtime Database, with a
 * search box that filters the list. onCreate reads the terminal key from the intent, and
 * SalesItems attaches a live listener that rebuilds the list and adapter on each change. onDestroy
 * removes that listener through the reference and listener kept in fields.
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
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterDailySales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerTotalDailySalesActivity extends AppCompatActivity {



    private ImageButton back;

    private FirebaseAuth firebaseAuth;
    private EditText inputText;
    private RecyclerView searchList;

    private String id,sTerminal;

    private String AftDailyCredit ="00";
    private String AftDailyCash ="00",saveCurrentDate1;

    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterDailySales adapterShopSales;

    private DatabaseReference salesRef;
    private ValueEventListener salesListener;


    private String[] paths = {"", "Bulk Sales"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_total_daily_sales);

        firebaseAuth = FirebaseAuth.getInstance();

        back = (ImageButton) findViewById(R.id.back);

        inputText = (EditText) findViewById(R.id.search_product_name);
        searchList = (RecyclerView) findViewById(R.id.search_list);




        // The intent must carry sTerminal, which SalesItems uses as the child key; no date is
        // passed, so no date filter applies here.
        sTerminal = getIntent().getExtras().get("sTerminal").toString();


        SalesItems();



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing before the first snapshot reaches a null adapter. The exception is
                // printed and ignored, and the text is applied later, when SalesItems builds the
                // adapter.
                try {
                    adapterShopSales.getFilter().filter(s);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }




    private void SalesItems() {

        // Requires a signed-in user, because the result of getCurrentUser() is dereferenced
        // directly.
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();


        modelProductsArrayList = new ArrayList<>();
        DatabaseReference   ProductRef = FirebaseDatabase.getInstance().getReference().child("DailyTotalSales");

        // No orderByChild or equalTo is applied, unlike the totals query on the shop sales screen,
        // so every child under the terminal is read.
        salesRef = ProductRef.child(sTerminal);
        salesListener = salesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange( @NonNull DataSnapshot dataSnapshot) {

                // Each snapshot carries the whole node, so the list is cleared and refilled rather
                // than appended to.
                modelProductsArrayList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Each daily total record is mapped onto ModelProducts by field name, the same
                    // model the sales list uses.
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);

                    modelProductsArrayList.add(modelProducts);


                }
                // The adapter is rebuilt on every update over the same list, and the search text
                // already typed is applied to it.
                adapterShopSales = new AdapterDailySales(SellerTotalDailySalesActivity.this, modelProductsArrayList);
                searchList.setAdapter(adapterShopSales);
                adapterShopSales.getFilter().filter(inputText.getText().toString());

            }

            @Override
            public void onCancelled( @NonNull DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // salesRef is assigned by SalesItems during onCreate, so this relies on onCreate having
        // run that far.
        salesRef.removeEventListener(salesListener);
    }
}
