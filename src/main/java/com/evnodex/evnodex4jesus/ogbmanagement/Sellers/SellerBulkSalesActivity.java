/*
 * Shows a terminal's completed bulk sales with a search box, plus today's cash and credit totals
 * for that terminal. onCreate starts SellerInfo, whose listener on the user's Sellers record reads
 * the terminal and only then starts the two terminal queries, since both paths are built from
 * sTerminal. Each of those query methods removes its previous listener before adding a new one, so
 * a changed seller record swaps the listeners rather than stacking them. The daily row opens
 * SellerTotalDailySalesActivity for the same terminal, and onDestroy detaches the listeners that
 * were attached.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SellerBulkSalesActivity extends AppCompatActivity {

    private LinearLayout daily;

    private FirebaseAuth firebaseAuth;

    private EditText inputText;
    private RecyclerView searchList;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterBulkSales adapterShopSales;

    private String id, sTerminal;
    private TextView TotalCash, TotalCredit;
    private ImageButton back;
    /**
     * These start as "00" and each daily snapshot overwrites them from the DailyCredit and
     * DailyCash children; a missing child turns into the text "null" through the string
     * concatenation.
     */
    private String AftDailyCredit = "00",AftDailyCash = "00";
    /**
     * What the screen listens to, removed when it is destroyed; the two per-terminal listeners are
     * also removed before they are added again.
     */
    private Query sellerQuery, bulkQuery, dailyQuery;
    private ValueEventListener sellerListener, bulkListener, dailyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_bulk_sale);

        // SellerInfo runs before the views are looked up; its results reach views only inside
        // listener callbacks, which Firebase delivers on the main thread after onCreate has
        // returned.
        SellerInfo();
        firebaseAuth = FirebaseAuth.getInstance();

        daily = (LinearLayout)findViewById(R.id.daily);
        back = (ImageButton)findViewById(R.id.back);
        searchList = findViewById(R.id.search_list);
        inputText = (EditText)findViewById(R.id.search_product_name);
        TotalCash = (TextView)findViewById(R.id.TotalCash);
        TotalCredit = (TextView)findViewById(R.id.TotalCredit);
        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SellerBulkSalesActivity.this, SellerTotalDailySalesActivity.class);
                // This passes the terminal read from the seller record; if that record has not
                // loaded yet, sTerminal is still null here.
                intent.putExtra("sTerminal", sTerminal);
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // adapterShopSales is null until the first bulk snapshot, so text typed earlier
                // throws here and is only printed.
                try {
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

    private void CheckDailySales() {


        Calendar calendar = Calendar.getInstance();
        // The pattern is formatted with the device's default locale, so the month text follows
        // that locale, and the key must match each entry's saveCurrentDate1 exactly; it is
        // computed only when this method runs, so the query stays on that day.
        SimpleDateFormat currentDate1 = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate1 = currentDate1.format(calendar.getTime());
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

        // The first call has nothing to remove; later calls come from a changed seller record and
        // detach the old query so only one daily listener stays live.
        if (dailyListener != null) {
            dailyQuery.removeEventListener(dailyListener);
        }
        dailyQuery = ref.child("DailyTotalSales").child(sTerminal).orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1);
        dailyListener = dailyQuery
                .addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // When several entries carry today's key, each overwrites the texts and
                        // the last one wins; when none match, the texts keep their previous
                        // values.
                        for(DataSnapshot ds: snapshot.getChildren()) {

                            AftDailyCredit = ""+ds.child("DailyCredit").getValue();
                            AftDailyCash = ""+ds.child("DailyCash").getValue();

                            TotalCash.setText(AftDailyCash + "  Naira");
                            TotalCredit.setText(AftDailyCredit + "  Naira");

                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(SellerBulkSalesActivity.this, ""+error, Toast.LENGTH_LONG).show();
                    }
                });

    }

    private void SellerInfo() {

        DatabaseReference adb = FirebaseDatabase.getInstance().getReference();

        sellerQuery = adb.child("Sellers")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerListener = sellerQuery
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // If the seller record is missing, no terminal query starts, so the list
                        // and totals stay empty.
                        if (snapshot.exists()){
                            // getValue() returns null for an absent terminal child, so a record
                            // without one throws here.
                            sTerminal = snapshot.child("terminal").getValue().toString();

                            // Both queries need sTerminal, so they start only here. Every change
                            // to the seller record runs this again, and each query then replaces
                            // its listener.
                            CheckIndividualDailySales();
                            CheckDailySales();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(SellerBulkSalesActivity.this, ""+error, Toast.LENGTH_LONG).show();
                    }
                });



    }

    // Loads the terminal's completed bulk sales into the list
    private void CheckIndividualDailySales() {

        id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A fresh list is made per call, and the new listener clears and refills that same list on
        // each snapshot.
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

        if (bulkListener != null) {
            bulkQuery.removeEventListener(bulkListener);
        }
        // Only entries whose status child equals exactly "Completed" are returned.
        bulkQuery = ref.child("BulkList").child(sTerminal).orderByChild("status").equalTo("Completed");
        bulkListener = bulkQuery
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Clearing first stops a repeated snapshot from appending rows a second
                        // time.
                        modelProductsArrayList.clear();

                        for (DataSnapshot ds: snapshot.getChildren()) {
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }
                        // The typed search text is not applied to the new adapter, so a refreshed
                        // list shows every row until the text changes again.
                        adapterShopSales = new AdapterBulkSales(SellerBulkSalesActivity.this, modelProductsArrayList);
                        searchList.setAdapter(adapterShopSales);

                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        Toast.makeText(SellerBulkSalesActivity.this, ""+error, Toast.LENGTH_LONG).show();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sellerQuery.removeEventListener(sellerListener);
        // The bulk and daily listeners are added one after the other in SellerInfo's callback, so
        // a set bulkListener is taken to mean dailyListener is set too; sellerQuery is always
        // assigned in onCreate.
        if (bulkListener != null) {
            bulkQuery.removeEventListener(bulkListener);
            dailyQuery.removeEventListener(dailyListener);
        }
    }
}
