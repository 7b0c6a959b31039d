/*
 * Lists the seller records under the Sellers node through a value listener that stays registered.
 * onCreate wires the back button and calls Staffs. Staffs refills one shared list from each
 * snapshot and installs a new AdapterStaffs over it. Each record becomes a ModelProducts, whose
 * name, phone, terminal and sid fields carry the seller keys.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Admin;

import android.os.Bundle;
import android.view.View;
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
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterStaffs;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * Admin view: lists every seller record under Sellers with name, phone and terminal. Tapping a row
 * opens AdminStaffSettingsActivity for that record's sid (done by AdapterStaffs).
 */
public class AdminCategoryActivity extends AppCompatActivity {
    private RecyclerView staffsRv;
    private ImageButton back;
    /**
     * Seller records; the same list object is reused across snapshots and cleared before each
     * refill.
     */
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterStaffs adapterStaffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_category);

        back = findViewById(R.id.back);
        staffsRv = findViewById(R.id.staffsRv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Staffs();
    }

    private void Staffs() {
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Sellers");
        // Fires with the whole Sellers node at first and again after any change, including the
        // terminal and access writes from AdminStaffSettingsActivity.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Without this clear, each update would append a second copy of every seller
                // already shown.
                modelProductsArrayList.clear();
                // One row per seller record, whatever its uid key.
                for(DataSnapshot ds:snapshot.getChildren()){
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    modelProductsArrayList.add(modelProducts);
                }

                // A new adapter per snapshot, always built over the freshly refilled list.
                adapterStaffs = new AdapterStaffs(AdminCategoryActivity.this, modelProductsArrayList);
                staffsRv.setAdapter(adapterStaffs);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shown when the read is refused; the rows already on screen stay as they were.
                Toast.makeText(AdminCategoryActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
