/*
 * Shows every record under the "UnApprove product" node in a RecyclerView and keeps it current
 * through a value listener that stays registered. onCreate wires the back button and the search
 * box, then calls UnApprovedProducts to start the listener. Each snapshot refills one shared list
 * and installs a fresh AdapterProductApprovalCheck over it. The search box sends each edit to the
 * filter of whichever adapter is installed at that moment.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Admin;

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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProductApprovalCheck;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * Opened from the push notification. Lists every product waiting for approval under
 * "UnApprove product", with a search box that filters the list. Approving and deleting are
 * handled by AdapterProductApprovalCheck.
 */
public class AdinNotificationActivity extends AppCompatActivity {
    private EditText inputText;
    private RecyclerView searchList;
    private ImageButton back;
    /**
     * Created once in UnApprovedProducts and refilled in place on every snapshot, so each new
     * adapter is handed this same list object.
     */
    private ArrayList<ModelProducts> modelProductsArrayList;
    /**
     * Replaced on every snapshot, so filtering applied to the previous adapter does not carry over
     * to the new one.
     */
    private AdapterProductApprovalCheck adapterProductApprovalCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adin_notification);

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
                    // adapterProductApprovalCheck stays null until the first snapshot arrives.
                    // The catch absorbs typing before then.
                    adapterProductApprovalCheck.getFilter().filter(s);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        UnApprovedProducts();
    }

    private void UnApprovedProducts() {
        // A fresh list for each call; the listener below keeps its own reference to it.
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference productRef = FirebaseDatabase.getInstance().getReference().child("UnApprove product");
        // addValueEventListener fires once with the node's current contents and again after every
        // change anywhere under it.
        productRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first stops rows from piling up across snapshots: a node with 3
                // children that gains 1 shows 4 rows, not 3 + 4 = 7.
                modelProductsArrayList.clear();
                for(DataSnapshot ds:snapshot.getChildren()){
                    // Each child's key is dropped; only its value, mapped field by field, goes
                    // into the list.
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    modelProductsArrayList.add(modelProducts);
                }

                // A new adapter is built per snapshot instead of notifying the old one, which
                // resets the list shown to the full set.
                adapterProductApprovalCheck = new AdapterProductApprovalCheck(AdinNotificationActivity.this, modelProductsArrayList);
                searchList.setAdapter(adapterProductApprovalCheck);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Runs when the read is refused; the list keeps whatever it last showed.
                Toast.makeText(AdinNotificationActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
