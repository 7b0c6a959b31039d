/*
 * Displays the receipt for one bulk sale. The sale details arrive as intent extras and are shown
 * directly: code, terminal, totals, date, amount in words and the customer's name, address and
 * phone. The product rows come from a live listener on BulkList/<terminal>/<code>/Products and are
 * rebuilt into the adapter on every change. A second live listener on the signed-in seller's
 * record fills the seller phone and the address line. Both listeners are removed in onDestroy.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterBulkSalesList;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerReceiptBulkActivity extends AppCompatActivity {
    private String sTerminal;
    private TextView date, sellerNumber, AInWords, creditTv, cashTv, totalTv, customerName, addressCustomer ,customerNumber;
    private Button back;
    /**
     * Copied from intent extras in onCreate; code and sTerminal also form the database path of the
     * product list.
     */
    private String code, total, cash, credit, AmountInWords, customerPhone, customerName1, customerAddress;
    private EditText inputText;
    private String productId;
    private ImageView sellerSignature1, customerSignature1;
    private String id;
    private String Date;
    private RecyclerView bulkListRv;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private AdapterBulkSalesList adapterShopSales;
    /**
     * The terminal as stored on the seller record, separate from sTerminal, which comes from the
     * intent.
     */
    private String sTermina;
    private String sName;
    private String sAddress;
    private String sPhone;
    private String sID;
    private String sEmail;
    private String sAccess;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;
    private TextView address;
    private String timeStamp;
    private DatabaseReference sellerRef, productsRef;
    private ValueEventListener sellerListener, productsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_receipt_bulk);

        // The caller must supply each of these ten extras. get returns null for a missing key, and
        // toString then throws before the screen is shown.
        code = getIntent().getExtras().get("code").toString();
        sTerminal = getIntent().getExtras().get("terminal").toString();
        total = getIntent().getExtras().get("total").toString();
        cash = getIntent().getExtras().get("cash").toString();
        credit = getIntent().getExtras().get("credit").toString();
        Date = getIntent().getExtras().get("Date").toString();
        AmountInWords = getIntent().getExtras().get("AmountInWords").toString();
        customerPhone = getIntent().getExtras().get("customerPhone").toString();
        customerName1 = getIntent().getExtras().get("customerName").toString();
        customerAddress = getIntent().getExtras().get("customerAddress").toString();


        bulkListRv = findViewById(R.id.bulkListRv);
        AInWords = findViewById(R.id.AInWords);
        back = findViewById(R.id.back);
        totalTv = findViewById(R.id.totalTv);
        creditTv = findViewById(R.id.creditTv);
        cashTv = findViewById(R.id.cashTv);
        sellerNumber = findViewById(R.id.sellerNumber);
        customerSignature1 = findViewById(R.id.customerSignature1);
        sellerSignature1 = findViewById(R.id.sellerSignature1);
        address = findViewById(R.id.address);
        customerName= findViewById(R.id.customerName);
        addressCustomer= findViewById(R.id.addressCustomer);
        customerNumber= findViewById(R.id.customerNumber);
        date = findViewById(R.id.date);

        firebaseAuth = FirebaseAuth.getInstance();
        // checkUser only attaches a listener. The seller fields arrive later in its callback,
        // after the intent values below are already on screen.
        checkUser();

        AInWords.setText(AmountInWords);
        creditTv.setText(credit + " Naira");
        cashTv.setText(cash + " Naira");
        totalTv.setText(total + " Naira");
        customerName.setText(customerName1);
        addressCustomer.setText(customerAddress);
        customerNumber.setText(customerPhone);
        date.setText(Date);



        // Needs sTerminal and code, so it must run after the extras are read. It also reads the
        // current user's uid, so it relies on a signed-in user.
        BulkSalesList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ShopRecordActivity without flags and without finish, so this receipt
                // stays on the back stack beneath it.
                Intent intent= new Intent(SellerReceiptBulkActivity.this, ShopRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser!=null){
            currentUserId=firebaseAuth.getCurrentUser().getUid();
            SellerInfo();
        }
    }

    /**
     * A persistent listener: each update of the seller record sets the address and phone lines
     * again.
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
                    sTermina= snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();

                    // Tests the terminal from the intent, not the one from the record; the
                    // record's value sTermina is used only as the printed address.
                    if(sTerminal==null){
                        Toast.makeText(SellerReceiptBulkActivity.this, "Terminal is empty",Toast.LENGTH_SHORT).show();
                    }else{
                        // Warehouse terminals print a fixed shop address on the receipt
                        if(sTerminal.equals("25A WAREHOUSE OGBETE NEW PHONES")||sTerminal.equals("25A WAREHOUSE OGBETE BELGIUM PHONE")){
                            address.setText("12 SAMPLE STREET EXAMPLE TOWN");
                        }else {
                            // For any other intent terminal, the terminal name stored on the
                            // seller record becomes the printed address.
                            address.setText(sTermina);

                        }

                        sellerNumber.setText("Tel: "+ sPhone);
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(SellerReceiptBulkActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each child under Products is one product line of this sale, read into ModelProducts.
     */
    private void BulkSalesList() {
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        modelProductsArrayList = new ArrayList<>();
        DatabaseReference productRef = FirebaseDatabase.getInstance().getReference().child("BulkList");
        productsRef = productRef.child(sTerminal).child(code).child("Products");
        productsListener = productsRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Each snapshot holds the full list, so it is emptied first; a sale with
                        // four products stays at four rows after an edit instead of growing to
                        // eight.
                        modelProductsArrayList.clear();
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);
                        }

                        adapterShopSales = new AdapterBulkSalesList(SellerReceiptBulkActivity.this, modelProductsArrayList);
                        bulkListRv.setAdapter(adapterShopSales);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sellerListener != null) {
            sellerRef.removeEventListener(sellerListener);
        }
        // Has no null check, unlike the seller listener above. BulkSalesList runs unconditionally
        // in onCreate, so this listener is attached whenever onCreate has completed.
        productsRef.removeEventListener(productsListener);
    }
}
