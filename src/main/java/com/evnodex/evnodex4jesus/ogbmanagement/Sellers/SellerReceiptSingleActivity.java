/*
 * Shows a receipt for one sale. onCreate reads fourteen intent extras into String fields, binds
 * the views and fills the customer and item lines at once. checkUser then starts a listener on
 * Sellers/<uid> that fills the header, the address line and phone, whenever that record arrives or
 * changes. With no signed-in user the header keeps whatever the layout holds. The back button
 * starts ShopRecordActivity.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

/**
 * Receipt of one single sale. Everything on it comes from the launching intent: the sale lists
 * pass the stored Strings, while the sale itself passes the three item amounts as longs, so every
 * extra is read through toString(). The header shows the seller's terminal and phone.
 */
public class SellerReceiptSingleActivity extends AppCompatActivity {
    /**
     * The receipt's text views. Only address and sellerNumber are written from the seller record;
     * all others come from intent extras.
     */
    private TextView date, sellerNumber, address, AInWords, customerName, addressCustomer, customerNumber,
            itemNameTv, itemModelTv, imeiNumberTv, quantityTv, singlePriceTv, totalPriceTv, cashTv, imeiTv, timeStampTv;
    private Button back;
    /**
     * Intent extras as text, kept exactly as passed. No number is formatted or recomputed here, so
     * the total shown is whatever the caller computed.
     */
    private String IMEI, cash1Customer, customerAddress1, customerName1Customer, customerPhone1Customer, Date,
            imeiNumber1Customer, itemModel, itemName, itemQuantity, itemSinglePrice, itemTotalPrice, timeStamp, AmountInWord;
    /**
     * Copied from the seller record on each snapshot; terminal and phone are the ones shown.
     */
    private String sName, sAddress, sPhone, sID, sEmail, sTerminal, sAccess;
    private String currentUserId;
    private FirebaseAuth firebaseAuth;

    /**
     * Every extra is read before any view is touched, so a missing key stops the screen before it
     * shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_receipt_single);

        // Every key below must be present on the launching intent, or toString throws.
        IMEI = getIntent().getExtras().get("IMEI").toString();
        cash1Customer = getIntent().getExtras().get("cash1Customer").toString();
        customerAddress1 = getIntent().getExtras().get("customerAddress1").toString();
        customerName1Customer = getIntent().getExtras().get("customerName1Customer").toString();
        customerPhone1Customer = getIntent().getExtras().get("customerPhone1Customer").toString();
        // The key is lower-case "date", unlike the field it fills.
        Date = getIntent().getExtras().get("date").toString();
        imeiNumber1Customer = getIntent().getExtras().get("imeiNumber1Customer").toString();
        itemModel = getIntent().getExtras().get("itemModel").toString();
        itemName = getIntent().getExtras().get("itemName").toString();
        itemQuantity = getIntent().getExtras().get("itemQuantity").toString();
        itemSinglePrice = getIntent().getExtras().get("itemSinglePrice").toString();
        itemTotalPrice = getIntent().getExtras().get("itemTotalPrice").toString();
        timeStamp = getIntent().getExtras().get("timeStamp").toString();
        AmountInWord = getIntent().getExtras().get("AmountInWord").toString();

        back = findViewById(R.id.back);
        date = findViewById(R.id.date);
        address = findViewById(R.id.address);
        sellerNumber = findViewById(R.id.sellerNumber);
        timeStampTv = findViewById(R.id.timeStampTv);
        customerName = findViewById(R.id.customerName);
        addressCustomer = findViewById(R.id.addressCustomer);
        customerNumber = findViewById(R.id.customerNumber);
        itemNameTv = findViewById(R.id.itemNameTv);
        itemModelTv = findViewById(R.id.itemModelTv);
        imeiNumberTv = findViewById(R.id.imeiNumberTv);
        quantityTv = findViewById(R.id.quantityTv);
        singlePriceTv = findViewById(R.id.singlePriceTv);
        totalPriceTv = findViewById(R.id.totalPriceTv);
        cashTv = findViewById(R.id.cashTv);
        AInWords = findViewById(R.id.AInWords);
        imeiTv = findViewById(R.id.imeiTv);

        firebaseAuth = FirebaseAuth.getInstance();
        // The header load is asynchronous, so the body lines set below appear first and the header
        // follows when the snapshot comes back.
        checkUser();

        date.setText(Date);
        // The timeStamp extra serves as the receipt number, e.g. "1001" prints as "Receipt No:
        // 1001".
        timeStampTv.setText("Receipt No: " + timeStamp);
        customerName.setText(customerName1Customer);
        addressCustomer.setText(customerAddress1);
        customerNumber.setText(customerPhone1Customer);
        itemNameTv.setText(itemName);
        itemModelTv.setText(itemModel);
        imeiNumberTv.setText(imeiNumber1Customer);
        quantityTv.setText(itemQuantity);
        // Amounts get the currency word appended here, e.g. "300" becomes "300 Naira".
        singlePriceTv.setText(itemSinglePrice + " Naira");
        totalPriceTv.setText(itemTotalPrice + " Naira");
        cashTv.setText(cash1Customer + " Naira");
        // The callers already end this text with " Naira".
        AInWords.setText(AmountInWord);
        imeiTv.setText(IMEI);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the record screen as a new activity rather than finishing this one.
                Intent intent= new Intent(SellerReceiptSingleActivity.this, ShopRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the header only when someone is signed in; otherwise nothing further runs.
     */
    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser!=null){
            currentUserId=firebaseAuth.getCurrentUser().getUid();
            SellerInfo();
        }
    }

    private void SellerInfo() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // The listener stays attached, so every later change to this seller's record repeats the
        // header update, e.g. a changed terminal changes the address line.
        ref.child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // Each of the seven children must exist. getValue returns null for a missing
                    // child, and toString then throws inside the callback.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTerminal= snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();

                    if(sTerminal==null){
                        Toast.makeText(SellerReceiptSingleActivity.this, "Terminal is empty",Toast.LENGTH_SHORT).show();
                    }else{
                        // Warehouse terminals print a fixed shop address on the receipt
                        if(sTerminal.equals("25A WAREHOUSE OGBETE NEW PHONES")||sTerminal.equals("25A WAREHOUSE OGBETE BELGIUM PHONE")){
                            address.setText("12 SAMPLE STREET EXAMPLE TOWN");
                        }else {
                            // Other terminals print their own name on the address line.
                            address.setText(sTerminal);

                        }

                        // The phone is set only on this branch, after the terminal was read.
                        sellerNumber.setText("Tel: "+ sPhone);
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A denied or failed read shows the error as a toast and leaves the header
                // unfilled.
                Toast.makeText(SellerReceiptSingleActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
