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
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterUnApprovedItem;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * Lists the items of the signed-in seller's terminal that still wait for approval, with a search
 * box that filters the list.
 */
public class UnApprovedItemActivity extends AppCompatActivity {
    private EditText inputText;
    private RecyclerView searchList;
    private ImageButton back;
    private String sTerminal, sName, sAddress, sPhone, sID, sEmail ,sAccess;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterUnApprovedItem adapterUnApprovedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_approved_item);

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
                    // adapterUnApprovedItem stays null until the first snapshot arrives. The
                    // catch absorbs typing before then.
                    adapterUnApprovedItem.getFilter().filter(s);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        checkUser();
    }

    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser!=null){
            currentUserId=firebaseAuth.getCurrentUser().getUid();
            SellerInfo();
        }
    }

    private void SellerInfo() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        ref.child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTerminal= snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();
                    if(sTerminal== null){
                        Toast.makeText(UnApprovedItemActivity.this, "Terminal is empty",Toast.LENGTH_SHORT).show();
                    }else{

                        UnApprovedItems();

                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(UnApprovedItemActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void UnApprovedItems() {
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference productRef = FirebaseDatabase.getInstance().getReference().child("UnApprove productTerminal");
        productRef.child(sTerminal)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        modelProductsArrayList.clear();
                        for(DataSnapshot ds:snapshot.getChildren()){
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }

                        adapterUnApprovedItem = new AdapterUnApprovedItem(UnApprovedItemActivity.this, modelProductsArrayList);
                        searchList.setAdapter(adapterUnApprovedItem);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
