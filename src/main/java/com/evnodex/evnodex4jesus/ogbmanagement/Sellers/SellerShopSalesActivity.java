/*
 * Shows a seller terminal's sales list and its cash and credit totals for one date, both read live
 * from Firebase Realtime Database. onCreate takes the terminal key and the date from the launching
 * intent. SalesItems then listens on Sales/<terminal>, and CheckDailySales listens on
 * DailyTotalSales/<terminal> filtered by that date. Both keep their query and listener in fields
 * so onDestroy can detach them. The search box filters whichever adapter SalesItems last built,
 * and the header row and menu button open the daily totals screen and the bulk sales screen.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterShopSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerShopSalesActivity extends AppCompatActivity {



    /**
     * Header row that opens the per-terminal daily totals list.
     */
    private LinearLayout daily;

    private ImageButton back,more;

    private FirebaseAuth firebaseAuth;
    private EditText inputText;
    private RecyclerView searchList;

    private TextView TotalCredit,TotalCash;

    private String id,sTerminal;

    /**
     * Hold the last daily credit and cash values read. They are written to the screen only inside
     * the listener, so these "00" starting values never appear on their own.
     */
    private String AftDailyCredit ="00";
    private String AftDailyCash ="00",saveCurrentDate1;

    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterShopSales adapterShopSales;

    /**
     * Kept as fields so onDestroy can remove exactly the listeners registered here.
     */
    private Query salesRef, dailyRef;
    private ValueEventListener salesListener, dailyListener;


    private Spinner spinner;
    /**
     * Spinner entries, the first one blank; the spinner receives them only after the more button
     * is tapped.
     */
    private String[] paths = {"", "Bulk Sales"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_shop_sales);


        firebaseAuth = FirebaseAuth.getInstance();
        TotalCash = (TextView) findViewById(R.id.TotalCash);
        TotalCredit = (TextView) findViewById(R.id.TotalCredit);

        daily = (LinearLayout) findViewById(R.id.daily);

        spinner=(Spinner) findViewById(R.id.spinner);
        more = (ImageButton) findViewById(R.id.more);

        back = (ImageButton) findViewById(R.id.back);

        inputText = (EditText) findViewById(R.id.search_product_name);
        searchList = (RecyclerView) findViewById(R.id.search_list);




        // Both extras must be present, and they must be read before SalesItems and
        // CheckDailySales, which build their database paths from sTerminal and, for the totals,
        // from saveCurrentDate1.
        saveCurrentDate1 = getIntent().getExtras().get("saveCurrentDate1").toString();
        sTerminal = getIntent().getExtras().get("sTerminal").toString();


        // Both listeners stay attached until onDestroy and run again on every change under their
        // paths, so the list and totals follow live updates.
        SalesItems();

        CheckDailySales();


        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SellerShopSalesActivity.this, SellerTotalDailySalesActivity.class);
                // Only the terminal key is passed, so the next screen lists every daily record for
                // the terminal rather than just the date shown here.
                intent.putExtra("sTerminal",sTerminal);

                startActivity(intent);
            }
        });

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

                // The adapter stays null until the first sales snapshot arrives, so typing before
                // then throws and the catch only prints the trace; once the data loads, SalesItems
                // applies the text already typed.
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



        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayAdapter<String> adapter;
                // The adapter and selection listener are attached only when more is tapped, and
                // attached again on each tap.
                adapter = new ArrayAdapter<String>(SellerShopSalesActivity.this,
                        android.R.layout.simple_spinner_item, paths);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                        // Position 0 is the blank entry and position 1 is Bulk Sales; both start
                        // SellerBulkSalesActivity.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(SellerShopSalesActivity.this, SellerBulkSalesActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent bulksale = new Intent(SellerShopSalesActivity.this, SellerBulkSalesActivity.class);
                                startActivity(bulksale);
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

            }
        });



    }

    private void CheckDailySales(){


         DatabaseReference    rootRef = FirebaseDatabase.getInstance().getReference();
                DatabaseReference    ProductRef = rootRef.child("DailyTotalSales");

        // Matches the children of DailyTotalSales/<terminal> whose saveCurrentDate1 field equals
        // the intent's date. If two records carry that date string, the snapshot holds two
        // children.
        dailyRef = ProductRef.child(sTerminal).orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1);
        dailyListener = dailyRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each matching child overwrites the text, so with several matches the last one in
                // the snapshot stays on screen, and with none both views keep whatever text they
                // already show. Concatenating with "" turns a missing field into the text null.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    //retrieve values of each field
                    AftDailyCredit = ""+ds.child("DailyCredit").getValue();
                    AftDailyCash = ""+ds.child("DailyCash").getValue();


                    TotalCash.setText(AftDailyCash+"  Naira");
                    TotalCredit.setText(AftDailyCredit+"  Naira");




                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }



    private void SalesItems() {

        // Requires a signed-in user, because the result of getCurrentUser() is dereferenced
        // directly.
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();


        modelProductsArrayList = new ArrayList<>();
        DatabaseReference   ProductRef = FirebaseDatabase.getInstance().getReference().child("Sales");

        salesRef = ProductRef.child(sTerminal);
        salesListener = salesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange( @NonNull DataSnapshot dataSnapshot) {

                // The listener fires with the full contents of Sales/<terminal> on every change,
                // so clearing first makes each snapshot replace the list instead of adding to it.
                modelProductsArrayList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Each child is mapped onto ModelProducts by field name.
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);

                    modelProductsArrayList.add(modelProducts);


                }
                // A new adapter is built over the same list on every update, and the search text
                // already typed is applied to it.
                adapterShopSales = new AdapterShopSales(SellerShopSalesActivity.this, modelProductsArrayList);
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
        // Both queries are assigned in onCreate, so this relies on onCreate having reached
        // SalesItems and CheckDailySales.
        salesRef.removeEventListener(salesListener);
        dailyRef.removeEventListener(dailyListener);
    }
}
