/*
 * Lists the signed-in user's entries under IndividualSales for one terminal and lets the user
 * narrow them with a search box. onCreate reads the terminal from the sTerminal extra before
 * CheckIndividualDailySales runs, because the query path is built from it. The value listener
 * rebuilds the list and adapter on each snapshot, and the text watcher filters whichever adapter
 * is current. salesRef and salesListener are kept as fields so that onDestroy can detach the same
 * listener the query method attached.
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
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterIndividualSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class IndividualDailySalesActivity extends AppCompatActivity {

    private FirebaseAuth firebaseAuth;

    private EditText inputText;
    private RecyclerView searchList;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterIndividualSales adapterShopSales;

    /**
     * id holds the signed-in user's uid, set in CheckIndividualDailySales; sTerminal is the
     * terminal taken from the launching intent.
     */
    private String id, sTerminal;

    private DatabaseReference salesRef;
    private ValueEventListener salesListener;

    private ImageButton back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_individual_daily_sales);

        firebaseAuth = FirebaseAuth.getInstance();

        back = (ImageButton)findViewById(R.id.back);
        searchList = findViewById(R.id.search_list);
        inputText = (EditText)findViewById(R.id.search_product_name);

        // The starting intent must carry an sTerminal extra; if the extras or that key are
        // missing, this line throws and the screen does not open.
        sTerminal = getIntent().getExtras().get("sTerminal").toString();
        CheckIndividualDailySales();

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
                // adapterShopSales stays null until the first snapshot arrives, so text typed
                // before then throws here and is only printed; the list applies it once it loads.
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

    private void CheckIndividualDailySales() {

        // A user must be signed in, since getCurrentUser() returns null otherwise and this call
        // throws.
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

        // The listener stays attached until onDestroy and fires again on every change under this
        // path.
        salesRef = ref.child("IndividualSales").child(sTerminal).child(id);
        salesListener = salesRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Clearing first stops a repeated snapshot from appending copies of rows
                        // already shown.
                        modelProductsArrayList.clear();

                        // Each direct child under the uid becomes one row, in the order the
                        // snapshot lists them.
                        for (DataSnapshot ds: snapshot.getChildren()) {
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }
                        // A new adapter is built for each snapshot, and any search text already
                        // entered is applied to it.
                        adapterShopSales = new AdapterIndividualSales(IndividualDailySalesActivity.this, modelProductsArrayList);
                        searchList.setAdapter(adapterShopSales);
                        adapterShopSales.getFilter().filter(inputText.getText().toString());
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // The error is shown as its string form, and the list keeps what it last
                        // displayed.
                        Toast.makeText(IndividualDailySalesActivity.this, ""+error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the listener from firing after the activity is gone and touching
        // its views.
        salesRef.removeEventListener(salesListener);
    }
}
