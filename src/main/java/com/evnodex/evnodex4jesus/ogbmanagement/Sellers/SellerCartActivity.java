/*
 * Shows the signed-in seller's bulk cart and turns it into a bulk sale record in Firebase Realtime
 * Database. onCreate attaches two listeners: CheckOldData watches today's "Cart List" totals and
 * SellerInfo watches the seller's profile. Their callbacks fill shared fields such as DailyTotal,
 * sTerminal and the seller details, and onCreate then loads the local EasyDB table ITEM_TABLE into
 * cartItemList. The submit button opens the sale dialog only while DailyTotal is non-zero. Its buy
 * button writes a record under BulkSales/terminal/timestamp, writes each cart item beneath it and,
 * on success, clears both the remote cart and the local table.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterCardView;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterCart;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelCart;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import p32929.androideasysql_library.Column;
import p32929.androideasysql_library.EasyDB;

/**
 * Fields written by Firebase callbacks are read later by click handlers, so what a button press
 * sees depends on which listeners have fired by then.
 */
public class SellerCartActivity extends AppCompatActivity {

    private RecyclerView searchList;
    private ImageButton back;
    private FloatingActionButton summit;
    private FirebaseAuth firebaseAuth;
    /**
     * Filled by CheckOldData from today's cart record and copied into the sale record; until then
     * they are null, and "" + null writes the text "null".
     */
    private String TotalItemName;
    private String TotalItemModel;
    /**
     * TotalCash displays DailyTotal and TotalCredit displays AftDailyCredit; both are set in
     * CheckOldData's listener.
     */
    private TextView TotalCash,TotalCredit;
    /**
     * The date string copied from the matched cart record, stored in the sale as saveCurrentDate1.
     */
    private String saveCurrentDate2;
    private TextView tvConnectivityStatus, tvInternetStatus;
    /**
     * Created in onResume and disposed in onPause, so a subscription lives only while the screen
     * is in the foreground.
     */
    private Disposable networkDisposable, internetDisposable;
    private static final String TAG = "ReactiveNetwork";
    ArrayList<ModelProducts> modelProductsArrayList;
    AdapterCardView adapterShopSales;
    /**
     * DailyTotal starts as "00", which Long.parseLong reads as 0, so submit is refused until
     * CheckOldData loads a total. The fields starting with s are filled by SellerInfo's listener.
     */
    String AftDailyCredit="00",AftDailyCash="00",DailyTotal="00",sAccess,sTerminal,id,productId,timeStamp,sName,sAddress,sPhone,sID,sEmail;
    /**
     * Built by CARTLOAD and read in the buy handler's completion loop, one Items child per entry.
     */
    ArrayList<ModelCart> cartItemList;
    AdapterCart adapterCartItem;
    /**
     * Handle used by cartCount and deleteCartData; CARTLOAD opens its own local handle to the same
     * database and table.
     */
    EasyDB easyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_cart);

        tvConnectivityStatus = findViewById(R.id.connectivity_status);
        tvInternetStatus = findViewById(R.id.internet_status);

        summit=findViewById(R.id.summit);
        back=findViewById(R.id.back);
        searchList=findViewById(R.id.search_list);

        //init firebase auth
        firebaseAuth = FirebaseAuth.getInstance();
        // Both calls only attach listeners, and results arrive later. Firebase delivers callbacks
        // on the main thread, so none can run before onCreate returns and TotalCash and
        // TotalCredit are assigned below.
        CheckOldData();
        SellerInfo();

        TotalCash=findViewById(R.id.TotalCash);
        TotalCredit=findViewById(R.id.TotalCredit);


        summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DailyTotal holds whatever text CheckOldData last stored. "00" gives 0, while
                // text that is not an integer, such as "null" or a decimal, makes Long.parseLong
                // throw NumberFormatException.
                long checkTotal = Long.parseLong("" + DailyTotal);

                long checkTotal2 = Long.parseLong("" + DailyTotal);


                // Both values come from the same string, so this is a test that DailyTotal is not
                // zero; a negative total also passes.
                if (checkTotal!=0L && checkTotal2!=0L ){

                    SummitCart();

                } else {
                    Toast.makeText(SellerCartActivity.this, "Your order is empty, please order items", Toast.LENGTH_SHORT).show();

                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();

            }
        });


        // The seven text columns are declared in this order, and CARTLOAD reads cursor columns 1
        // to 7 by position, so both schemas must list them identically. Item_Id is unique, so a
        // table cannot hold two rows with the same id.
        easyDB = EasyDB.init(this, "ITEM_DB")
                .setTableName("ITEM_TABLE")
                .addColumn(new Column("Item_Id", new String[]{"text", "unique"}))
                .addColumn(new Column("Item_PID", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Name", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Model", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Price", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Quantity", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Total", new String[]{"text", "not null"}))
                .doneTableColumn();

        // CARTLOAD copies the local table into cartItemList. The table is emptied only once a
        // purchase has succeeded, so leaving or reopening the screen keeps the cart.
        CARTLOAD();

        cartCount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity changes are observed on the io scheduler and delivered on the main thread,
        // where the label shows the state and the network type name.
        networkDisposable = ReactiveNetwork
                .observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    Log.d(TAG, connectivity.toString());
                    NetworkInfo.State state = connectivity.state();
                    String name = connectivity.typeName();
                    tvConnectivityStatus.setText(String.format("state: %s, typeName: %s", state, name));
                });

        // The reachability result is a Boolean, shown in the label as "true" or "false".
        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnectedToInternet -> tvInternetStatus.setText(isConnectedToInternet.toString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each onResume makes new subscriptions, so disposing here keeps at most one pair alive.
        safelyDispose(networkDisposable, internetDisposable);
    }

    private void safelyDispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            // The null check covers an onPause before any subscription exists; disposables that
            // are already disposed are skipped.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void cartCount(){
        easyDB.getAllData().getCount();
    }

    private void deleteCartData() {
        // Removes every row of ITEM_TABLE; it is called only from the buy handler after the bulk
        // write succeeds.
        easyDB.deleteAllDataFromTable();
    }

    private void CARTLOAD() {
        // A new list replaces any previous one on each call.
        cartItemList = new ArrayList<>();

        EasyDB easyDB = EasyDB.init(this, "ITEM_DB")
                .setTableName("ITEM_TABLE")
                .addColumn(new Column("Item_Id", new String[]{"text", "unique"}))
                .addColumn(new Column("Item_PID", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Name", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Model", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Price", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Quantity", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Total", new String[]{"text", "not null"}))
                .doneTableColumn();

        Cursor res = easyDB.getAllData();
        while (res.moveToNext()){

            // Cursor columns 1 to 7 follow the declared column order from Item_Id to Item_Total;
            // column 0 is not read.
            String id = res.getString(1);
            String pId = res.getString(2);
            String title = res.getString(3);
            String model = res.getString(4);
            String cost = res.getString(5);
            String quantity = res.getString(6);
            // Despite its name, pPrice holds column 7, the Item_Total value.
            String pPrice = res.getString(7);

            // Prefixing with "" turns a null column value into the text "null" instead of passing
            // null.
            ModelCart modelCart = new ModelCart(""+id,
                    ""+pId,
                    ""+title,
                    ""+model,
                    ""+cost,
                    ""+quantity,
                    ""+pPrice
            );

            cartItemList.add(modelCart);
        }

        searchList.setAdapter(adapterCartItem);

    }

    private void SummitCart() {

        // A new dialog and view tree are built on every submit press, so the fields start empty
        // each time.
        View view = LayoutInflater.from(this).inflate(R.layout.sales_bulk,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();

        TextView timeStamp = view.findViewById(R.id.timeStamp);
        TextView productId = view.findViewById(R.id.productId);
        TextView shopId = view.findViewById(R.id.shopId);
        TextView pid = view.findViewById(R.id.pid);
        TextView date = view.findViewById(R.id.date);
        TextView time = view.findViewById(R.id.time);

        TextView itemQuantity = view.findViewById(R.id.itemQuantity);
        TextView itemSinglePrice = view.findViewById(R.id.itemSinglePrice);
        TextView itemTotalPrice = view.findViewById(R.id.itemTotalPrice);
        TextView itemModel = view.findViewById(R.id.itemModel);

        TextView sellerId = view.findViewById(R.id.sellerId);
        TextView sellerName = view.findViewById(R.id.sellerName);
        TextView sellerAddress = view.findViewById(R.id.sellerAddress);
        TextView sellerPhone = view.findViewById(R.id.sellerPhone);
        TextView sellerEmail = view.findViewById(R.id.sellerEmail);

        TextView supplier = view.findViewById(R.id.supplier);
        TextView image = view.findViewById(R.id.image);
        TextView category = view.findViewById(R.id.category);
        TextView itemName = view.findViewById(R.id.itemName);
        TextView sid = view.findViewById(R.id.sid);
        TextView button = view.findViewById(R.id.button);
        TextView empty1 = view.findViewById(R.id.empty1);
        TextView productState = view.findViewById(R.id.productState);
        TextView terminal = view.findViewById(R.id.terminal);
        TextView access = view.findViewById(R.id.access);

        Button cancel = view.findViewById(R.id.cancel);
        Button buy = view.findViewById(R.id.buy);
        EditText customerPhone = view.findViewById(R.id.customerPhone);
        EditText customerName = view.findViewById(R.id.customerName);

        EditText cash = view.findViewById(R.id.itemSellingPrice);
        EditText credit = view.findViewById(R.id.itemQuantity);
        EditText productName = view.findViewById(R.id.productName);
        EditText imeiNumber = view.findViewById(R.id.imeiNumber);
        EditText quantity = view.findViewById(R.id.quantity);
        TextView sellingPrice = view.findViewById(R.id.sellingPrice);
        EditText itemModel1 = view.findViewById(R.id.itemModel1);

        EditText customerAddress = view.findViewById(R.id.customerAddress);


        // With DailyTotal "5000" the label reads "Total: 5000 Naira", and this whole label text is
        // later stored as sellingPrice1Customer.
        sellingPrice.setText("Total: "+DailyTotal+" Naira");

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mPhone = customerPhone.getText().toString();
                String mName = customerName.getText().toString();

                String mCash = cash.getText().toString();
                String mCredit = credit.getText().toString();
                String mProductName = productName.getText().toString();
                String mImeiNumber = imeiNumber.getText().toString();
                String mQuantity = quantity.getText().toString();
                String mSellingPrice = sellingPrice.getText().toString();
                String mitemModel1 = itemModel1.getText().toString();
                String mAddress = customerAddress.getText().toString();


                // The checks run in order, and the first failure shows a toast and leaves the
                // dialog open, because dismiss is reached only in the final branch.
                if (TextUtils.isEmpty(mPhone)){
                    Toast.makeText(SellerCartActivity.this, "Please, write customer's phone number", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mName)){
                    Toast.makeText(SellerCartActivity.this, "Please, write customer's name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mCash)){
                    Toast.makeText(SellerCartActivity.this, "please enter  cash...", Toast.LENGTH_SHORT).show();

                } else if (sTerminal == null) {
                    Toast.makeText(SellerCartActivity.this, "Terminal is empty", Toast.LENGTH_SHORT).show();
                }  else {

                    // mCash must parse as a long; any other text throws NumberFormatException
                    // here.
                    long mCash1 = Long.parseLong("" + mCash);

                    long mDailyTotal1 = Long.parseLong("" + DailyTotal);

                    long mCash2 = Long.parseLong("" + mCash);

                    // Credit is the total minus the cash paid: a total of 5000 and cash of 3000
                    // give 2000, and cash of 6000 gives -1000. The separately typed credit text is
                    // stored unchanged as credit1Customer.
                    long mCredit1 = mDailyTotal1 - mCash1;

                    // The millisecond value is the key of the sale under BulkSales/terminal. Each
                    // cart item is written under its Items child by the item's own id.
                    String timestamp = "" + System.currentTimeMillis();

                    // Keys ending in Customer come from the dialog, seller keys from SellerInfo,
                    // and the Daily and Total keys from CheckOldData.
                    HashMap<String, Object> hashMap = new HashMap<>();

                    hashMap.put("customerPhone1Customer", "" + mPhone);
                    hashMap.put("customerName1Customer", "" + mName);
                    hashMap.put("cash1Customer", "" + mCash);
                    hashMap.put("credit1Customer", "" + mCredit);
                    hashMap.put("productName1Customer", "" + mProductName);
                    hashMap.put("imeiNumber1Customer", "" + mImeiNumber);
                    hashMap.put("quantity1Customer", "" + mQuantity);
                    hashMap.put("sellingPrice1Customer", "" + mSellingPrice);
                    hashMap.put("itemModel2Customer", "" + mitemModel1);
                    hashMap.put("customerAddress1", "" + mAddress);

                    hashMap.put("sellerName", "" + sName);
                    hashMap.put("sellerAddress", "" + sAddress);
                    hashMap.put("sellerPhone", "" + sPhone);
                    hashMap.put("sellerEmail", "" + sEmail);
                    hashMap.put("sellerId", "" + sID);
                    hashMap.put("timeStamp", "" + timestamp);
                    hashMap.put("terminal", "" + sTerminal);
                    hashMap.put("access", "" + sAccess);

                    // DailyCash is the parsed cash, DailyCredit the computed difference, and
                    // DailyTotal the unparsed string.
                    hashMap.put("DailyCash", "" + mCash2);
                    hashMap.put("DailyCredit", "" + mCredit1);
                    hashMap.put("DailyTotal", "" + DailyTotal);
                    hashMap.put("TotalItemModel", "" + TotalItemModel);
                    hashMap.put("TotalItemName", "" + TotalItemName);
                    hashMap.put("saveCurrentDate1", "" + saveCurrentDate2);



                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
                    // sTerminal is assigned only by SellerInfo's listener. Until the seller record
                    // has loaded it is null, and the check above stops the purchase.
                    DatabaseReference mDatabase = ref.child("BulkSales").child(sTerminal);
                    // updateChildren merges these keys into the node rather than replacing it, so
                    // Items children written beneath it are kept.
                    mDatabase.child(timestamp).updateChildren(hashMap)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                    // This loop runs when the update finishes, whether it
                                    // succeeded or not. Only the toast, DeleteFolder and
                                    // deleteCartData depend on task.isSuccessful().
                                    for (int i=0; i<cartItemList.size(); i++){
                                        String id = cartItemList.get(i).getId();
                                        String pId = cartItemList.get(i).getPID();
                                        String name = cartItemList.get(i).getName();
                                        String model = cartItemList.get(i).getModel();
                                        String price = cartItemList.get(i).getPrice();
                                        String quantity = cartItemList.get(i).getQuantity();
                                        String total = cartItemList.get(i).getTotal();

                                        // This map shadows the outer hashMap and holds one cart
                                        // item.
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("Id",id);
                                        hashMap.put("PID",pId);
                                        hashMap.put("Name",name);
                                        hashMap.put("Model",model);
                                        hashMap.put("Price",price);
                                        hashMap.put("Quantity",quantity);
                                        hashMap.put("Total",total);

                                        // Each item write is started without waiting for or
                                        // checking its result. Keying by the item's id means
                                        // entries with equal ids would overwrite one another.
                                        mDatabase.child(timestamp).child("Items").child(id).setValue(hashMap);
                                    }


                                    if (task.isSuccessful()){

                                        Toast.makeText(SellerCartActivity.this, "Bulk purchase was successfully", Toast.LENGTH_SHORT).show();
                                        // DeleteFolder removes only the current user's child of
                                        // "Cart List"; deleteCartData empties the local cart.
                                        DeleteFolder();
                                        // DeleteFolder only starts an asynchronous removal, so the
                                        // local table is emptied whether or not that removal later
                                        // succeeds.
                                        deleteCartData();


                                    }

                                }
                            });


                    // The dialog closes right after the write starts, before its completion
                    // callback runs; the callback still holds mDatabase, timestamp and
                    // cartItemList.
                    alertDialog.dismiss();

                }


            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without writing anything.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Listens on Sellers/uid for as long as the activity lives, refreshing the seller fields on
     * every change. It requires a signed-in user, because getCurrentUser() is dereferenced
     * directly.
     */
    private void SellerInfo() {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Sellers");
        reference.child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // When the record is missing, the fields keep their earlier values, so
                        // sTerminal stays null on first load.
                        if (snapshot.exists()){

                            // Each of the seven children must exist, since getValue() returns null
                            // for a missing child and toString() would then throw.
                            sName=snapshot.child("name").getValue().toString();
                            sAddress=snapshot.child("address").getValue().toString();
                            sPhone=snapshot.child("phone").getValue().toString();
                            sID=snapshot.child("sid").getValue().toString();

                            sEmail=snapshot.child("email").getValue().toString();

                            sTerminal=snapshot.child("terminal").getValue().toString();
                            sAccess=snapshot.child("access").getValue().toString();

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        // Shows the error's text when the read is denied or fails.
                        Toast.makeText(SellerCartActivity.this, ""+error, Toast.LENGTH_LONG).show();


                    }
                });

    }

    /**
     * Removes the current user's "Cart List" entry. The success toast is shown only when the
     * removal succeeded.
     */
    private void DeleteFolder() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Cart List").child(FirebaseAuth.getInstance().getUid());
        ref.removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed removal shows nothing, and the user's cart entry remains in the
                        // database.
                        if (task.isSuccessful()) {
                            Toast.makeText(SellerCartActivity.this, "Transaction was successfully", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void CheckOldData() {
        String User_id = FirebaseAuth.getInstance().getUid();

        Calendar calForDate = Calendar.getInstance();
        // The pattern gives the abbreviated month, a two-digit day and a four-digit year with no
        // separators, in the device's default locale. A record matches only if its
        // saveCurrentDate1 was written in the same form.
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate1 = currentDate.format(calForDate.getTime());

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        DatabaseReference mDatabase = ref.child("Cart List").child(User_id);
        // Selects the children of Cart List/uid whose saveCurrentDate1 equals today's string; the
        // listener fires again on every change to that result.
        Query searchQuery = mDatabase.orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1);
        searchQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An empty result (no record for today, or the cart removed after a purchase)
                // sets DailyTotal back to "00", so the order counts as empty again. The other
                // fields keep their previous values.
                DailyTotal = "00";
                // When several children match, each pass overwrites the fields, so the last child
                // in query order wins; with two matches, the second one's values remain.
                for (DataSnapshot currentUserSnapshot : dataSnapshot.getChildren()) {

                    // A missing child turns into the text "null", which then reaches the fields
                    // and the labels.
                    String DailyCredit = "" + currentUserSnapshot.child("DailyCredit").getValue();
                    String DailyCash = "" + currentUserSnapshot.child("DailyCash").getValue();
                    String TotalItemName1 = "" + currentUserSnapshot.child("TotalItemName").getValue();
                    String TotalItemModel1 = "" + currentUserSnapshot.child("TotalItemModel").getValue();
                    String DailyTotall = "" + currentUserSnapshot.child("DailyTotal").getValue();
                    String saveCurrentDate = "" + currentUserSnapshot.child("saveCurrentDate1").getValue();

                    //set data
                    AftDailyCredit = DailyCredit;
                    AftDailyCash = DailyCash;
                    TotalItemName = TotalItemName1;
                    TotalItemModel = TotalItemModel1;
                    DailyTotal = DailyTotall;
                    saveCurrentDate2 = saveCurrentDate;

                    TotalCash.setText(DailyTotal);
                    TotalCredit.setText(AftDailyCredit);


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                Toast.makeText(SellerCartActivity.this, ""+error, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Listens on Cart List/uid/Products and, on each change, rebuilds the product list and puts a
     * new AdapterCardView on searchList, replacing whatever adapter it had.
     */
    private void checkCartView() {
        //get new date
        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate1 = currentDate.format(calForDate.getTime());

        String User_id = FirebaseAuth.getInstance().getUid();
        modelProductsArrayList = new ArrayList<>();

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Cart List");
        reference.child(User_id).child("Products")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Clearing first keeps entries from one update out of the next, which
                        // would otherwise duplicate them.
                        modelProductsArrayList.clear();
                        for (DataSnapshot ds: snapshot.getChildren()){

                            // Firebase maps each child onto ModelProducts by property name;
                            // missing properties keep the model's defaults.
                            ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                            modelProductsArrayList.add(modelProducts);

                        }
                        adapterShopSales=new AdapterCardView(SellerCartActivity.this,modelProductsArrayList);
                        searchList.setAdapter(adapterShopSales);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        Toast.makeText(SellerCartActivity.this, ""+error, Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
