/*
 * Renders a bulk-sale receipt from values passed in the intent, together with the signed-in
 * seller's record. onCreate copies the extras into fields and fills the customer and amount views
 * at once. checkUser then starts a persistent listener on the seller record, which fills the
 * seller phone and the header address. BulkSalesList starts a listener on that customer's Bulk
 * items. Unlike the bulk list screen, the terminal here comes from the intent, so the item query
 * starts straight from onCreate without waiting for the seller record. onDestroy detaches both
 * listeners.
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterBulkSalesList;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class SellerContactReceiptBulkActivity extends AppCompatActivity {
    private TextView totalTv, creditTv, cashTv, sellerNumber, address, AInWords, customerName, addressCustomer, customerNumber;
    private Button back;
    private ImageView customerSignature1, sellerSignature1;
    private FirebaseAuth firebaseAuth;
    private String  code,cash, total, credit, AmountInWords, sName, sTermina,  productId, timeStamp, id, currentUserId,  customerPhone, customerName1, customerAddress;
    private String sPhone, sID, sEmail, sAddress, sTerminal, sAccess;
    private AdapterBulkSalesList adapterShopSales;
    private ArrayList<ModelProducts> modelProductsArrayList;
    private RecyclerView bulkListRv;
    private EditText inputText;
    private DatabaseReference sellerRef;
    private Query purchasesRef;
    private ValueEventListener sellerListener, purchasesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_contact_receipt_bulk);

        // Each of these extras must be present, because toString() on a missing value throws and
        // the activity fails to start.
        code = getIntent().getExtras().get("code").toString();
        sTerminal = getIntent().getExtras().get("terminal").toString();
        total = getIntent().getExtras().get("total").toString();
        cash = getIntent().getExtras().get("cash").toString();
        credit = getIntent().getExtras().get("credit").toString();
        AmountInWords = getIntent().getExtras().get("AmountInWords").toString();
        customerPhone = getIntent().getExtras().get("customerPhone").toString();
        customerName1 = getIntent().getExtras().get("customerName").toString();
        customerAddress = getIntent().getExtras().get("customerAddress").toString();

        bulkListRv = (RecyclerView)findViewById(R.id.bulkListRv);

        AInWords = (TextView)findViewById(R.id.AInWords);
        back = (Button)findViewById(R.id.back);
        totalTv = (TextView)findViewById(R.id.totalTv);
        creditTv = (TextView)findViewById(R.id.creditTv);
        cashTv = (TextView)findViewById(R.id.cashTv);
        sellerNumber = (TextView)findViewById(R.id.sellerNumber);
        customerSignature1 = (ImageView) findViewById(R.id.customerSignature1);
        sellerSignature1 = (ImageView) findViewById(R.id.sellerSignature1);
        address = (TextView) findViewById(R.id.address);
        customerName = (TextView) findViewById(R.id.customerName);
        addressCustomer = (TextView) findViewById(R.id.addressCustomer);
        customerNumber = (TextView) findViewById(R.id.customerNumber);

        firebaseAuth = FirebaseAuth.getInstance();
        // checkUser starts the seller listener only when someone is signed in. With no user, the
        // seller phone and address views stay empty.
        checkUser();

        AInWords.setText(AmountInWords);
        // The amounts are shown exactly as passed, with " Naira" appended and no arithmetic or
        // formatting. For example, a total of "5000" displays as "5000 Naira".
        creditTv.setText(credit+" Naira");
        cashTv.setText(cash+" Naira");
        totalTv.setText(total+" Naira");
        customerName.setText(customerName1);
        addressCustomer.setText(customerAddress);
        customerNumber.setText(customerPhone);


        // The item list uses sTerminal and customerPhone, which were assigned from the extras
        // above, so this call has to come after those reads.
        BulkSalesList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts ShopRecordActivity instead of going back. The receipt is not
                // finished, so it stays on the back stack beneath the new screen.
                Intent intent = new Intent(SellerContactReceiptBulkActivity.this, ShopRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void checkUser() {
        if (firebaseAuth.getCurrentUser() != null)
        {
            currentUserId = firebaseAuth.getCurrentUser().getUid();
            SellerInfo();

        }
    }

    private void SellerInfo() {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        sellerRef = database.getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        sellerListener = sellerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists())
                {
                    // Every one of these seller fields must exist in the record, since toString()
                    // on a missing child throws and stops the view updates below.
                    sName = snapshot.child("name").getValue().toString();
                    sAddress = snapshot.child("address").getValue().toString();
                    sPhone = snapshot.child("phone").getValue().toString();
                    sID = snapshot.child("sid").getValue().toString();
                    sEmail = snapshot.child("email").getValue().toString();
                    sTermina = snapshot.child("terminal").getValue().toString();
                    sAccess = snapshot.child("access").getValue().toString();

                    // The check tests sTerminal, the terminal from the intent, and not sTermina,
                    // which was just read from the seller record.
                    if (sTerminal == null)
                    {
                        Toast.makeText(SellerContactReceiptBulkActivity.this, "Terminal is empty", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The match is an exact, case-sensitive comparison against the two
                        // warehouse terminal names, and either one gets the fixed header address.
                        // Any other intent terminal shows the seller record's own terminal value
                        // (sTermina) as the address.
                        if (sTerminal.equals("25A WAREHOUSE OGBETE NEW PHONES") || sTerminal.equals("25A WAREHOUSE OGBETE BELGIUM PHONE") )
                        {
                            address.setText("12 EXAMPLE STREET SAMPLE TOWN");
                        }
                        else
                        {
                            address.setText(sTermina);
                        }

                        // The seller phone is set only on this branch, so it stays blank whenever
                        // the terminal check above fails.
                        sellerNumber.setText("Tel: "+sPhone);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                Toast.makeText(SellerContactReceiptBulkActivity.this, "Error: "+error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void BulkSalesList() {
        id = FirebaseAuth.getInstance().getCurrentUser().getUid();

        modelProductsArrayList = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The path is built from the intent's terminal and customer phone. It reads the same node
        // as the bulk list screen, restricted to items whose type is "Bulk".
        DatabaseReference reference = database.getReference().child("Customers").child(sTerminal).child(customerPhone).child("Item Purchased");
        purchasesRef = reference.orderByChild("type").equalTo("Bulk");
        purchasesListener = purchasesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each snapshot holds every current match, so the list is cleared first to avoid
                // duplicate rows.
                modelProductsArrayList.clear();
                for (DataSnapshot ds: snapshot.getChildren())
                {
                    //get data in my model
                    ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                    //add modelProducts to list
                    modelProductsArrayList.add(modelProducts);
                }

                // The adapter is rebuilt for every result. No search filter is applied, so every
                // matching item is shown.
                adapterShopSales = new AdapterBulkSalesList(SellerContactReceiptBulkActivity.this, modelProductsArrayList);
                bulkListRv.setAdapter(adapterShopSales);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                Toast.makeText(SellerContactReceiptBulkActivity.this, ""+error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sellerListener != null) {
            sellerRef.removeEventListener(sellerListener);
        }
        // BulkSalesList always runs in onCreate, so purchasesRef and purchasesListener are already
        // assigned by the time the activity is destroyed.
        purchasesRef.removeEventListener(purchasesListener);
    }
}
