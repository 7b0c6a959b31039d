/*
 * Lets a signed-in seller review a bulk order handed over in the intent extras and record its
 * sale. onCreate shows the order summary and registers realtime database listeners for the
 * seller's profile, the order's products and today's sales totals; every listener is kept in a map
 * so onDestroy can remove it. An internet connectivity stream, started in onResume and disposed in
 * onPause, decides what the confirm button does: when online and the total is not zero, it opens a
 * sales dialog. Confirming that dialog saves the sale through a chain of database writes, each
 * started only after the previous one succeeds, and then opens the receipt screen.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterCartAuthenticate;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Fields are shared between onCreate, the database listeners and the dialog callbacks. Listener
 * callbacks run on the main thread after onCreate has returned, so they can overwrite values that
 * were first read from the intent.
 */
public class AuthenticationActivity extends AppCompatActivity {
    private RecyclerView cartItemRv;
    private TextView totalTv;
    private TextView quantityTv;
    private TextView statusTv;
    /**
     * Filled by checkUser's order query and compared with total to decide whether the confirm
     * button is enabled.
     */
    private String authenticate2;
    /**
     * Holds the current internet stream; SummitCart disposes it and stores its own, so onPause
     * always disposes whichever stream is live.
     */
    private Disposable internetDisposable;
    private Disposable networkDisposable;
    /**
     * Text of the latest internet emission, "true" or "false".
     */
    public String network;
    private String internet;
    private ImageButton back;
    private Button ConfirmOrder;
    private TextView clear;
    private String sAccess;
    private String TotalItemModel;
    private FirebaseAuth firebaseAuth;
    private TextView codeTv;
    /**
     * Today's credit total from DailyTotalSales, kept as text. It stays "00", which parses to 0,
     * until a record for today arrives, so the first sale of the day starts its daily sums from
     * zero.
     */
    String AftDailyCredit = "00";
    /**
     * Today's cash total, kept and defaulted the same way as AftDailyCredit.
     */
    String AftDailyCash = "00";
    private String TotalItemName;
    private String timeStamp;

    private String productId;
    private ArrayList<ModelProducts> modelProductsArrayList1;
    private AdapterCartAuthenticate adapterProduct1;
    /**
     * Order total from the extras. It must be whole-number text, because it is parsed with
     * Long.parseLong both on confirm and when saving; "00" parses to 0, which blocks the order.
     */
    String firebaseShoppingTotal = "00";
    private String saveCurrentDate2;
    private String productCorrect = "";
    private String status = "";
    /**
     * Key of the order under BulkList/terminal. It is set from the extras, may be replaced by
     * checkUser's query result, and is cleared once the receipt opens.
     */
    String code = "";
    /**
     * Quantity shown on screen; the sale is saved with this value as quantity1Customer, not with
     * the quantity typed into the dialog.
     */
    String count = "00";
    private String cash = "00";
    private String credit = "00";
    private String shoppingTotal = "00";
    private String shoppingTTotal = "00";
    private String total = "";
    private String currentUserId;
    /**
     * Seller profile filled by the seller listeners. sTerminal first comes from the extras and is
     * then overwritten by the seller node's terminal field.
     */
    String sName, sAddress, sPhone, sID, sEmail, sTerminal;
    /**
     * Every value listener this screen adds, with the query it was added to. onDestroy removes
     * them.
     */
    private final HashMap<ValueEventListener, Query> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        codeTv = findViewById(R.id.codeTv);
        statusTv = findViewById(R.id.statusTv);
        quantityTv = findViewById(R.id.quantityTv);
        totalTv = findViewById(R.id.totalTv);
        ConfirmOrder = findViewById(R.id.confirmOrder);
        cartItemRv = findViewById(R.id.cartItemRv);
        back = findViewById(R.id.back);
        clear = findViewById(R.id.clear);
        firebaseAuth = FirebaseAuth.getInstance();
        // The launching screen must supply all six extras, since toString is called on each value.
        code = getIntent().getExtras().get("code").toString();
        shoppingTotal = getIntent().getExtras().get("shoppingTotal").toString();
        count = getIntent().getExtras().get("count").toString();
        status = getIntent().getExtras().get("status").toString();
        // Read before checkUser and the queries below, because they build their paths from it.
        // Seller listener callbacks cannot run until onCreate returns, so every path built here
        // uses the intent's terminal.
        sTerminal = getIntent().getExtras().get("sTerminal").toString();
        firebaseShoppingTotal = getIntent().getExtras().get("firebaseShoppingTotal").toString();
        codeTv.setText(code);
        totalTv.setText(shoppingTotal + " NAIRA");
        quantityTv.setText(count);
        statusTv.setText(status);

        // checkUser may later replace code, but the Products query below is built now with the
        // intent's code, so the product list keeps following the original order.
        checkUser();

        //Clear table
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen with the same extras, which reloads
                // everything from the database; the current instance stays beneath it in the back
                // stack.
                Intent intent = new Intent(AuthenticationActivity.this, AuthenticationActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });

        //When back button is click
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //Get current seller data
        listen(FirebaseDatabase.getInstance().getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Each of these fields must exist in the seller node, since toString
                            // is called on every value. The terminal read here replaces the
                            // intent's value for the writes made later in the sale chain.
                            sName = snapshot.child("name").getValue().toString();
                            sAddress = snapshot.child("address").getValue().toString();
                            sPhone = snapshot.child("phone").getValue().toString();
                            sID = snapshot.child("sid").getValue().toString();
                            sEmail = snapshot.child("email").getValue().toString();
                            sTerminal = snapshot.child("terminal").getValue().toString();
                            sAccess = snapshot.child("access").getValue().toString();
                            if (sTerminal == null) {
                                Toast.makeText(AuthenticationActivity.this, "Terminal is empty", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(AuthenticationActivity.this, "Error: " + error, Toast.LENGTH_LONG).show();
                    }
                });
        modelProductsArrayList1 = new ArrayList<>();
        // Listens to the order's Products node and rebuilds the list on every change.
        listen(FirebaseDatabase.getInstance().getReference().child("BulkList").child(sTerminal).child(code).child("Products"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list instead of appending to it.
                modelProductsArrayList1.clear();

                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    ModelProducts modelProduct1 = dataSnapshot.getValue(ModelProducts.class);
                    modelProductsArrayList1.add(modelProduct1);
                }
                //setup adapter
                adapterProduct1 = new AdapterCartAuthenticate(AuthenticationActivity.this, modelProductsArrayList1);
                //set adapter to RecyclerView
                cartItemRv.setAdapter(adapterProduct1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(AuthenticationActivity.this, "" + error, Toast.LENGTH_LONG).show();
            }
        });

        //Today's daily sales totals
        Calendar calForDate1 = Calendar.getInstance();
        // Gives the month abbreviation, then the two-digit day, then the four-digit year, in the
        // default locale. The sale chain writes the same text as both the key and the
        // saveCurrentDate1 field of the day's totals.
        SimpleDateFormat currentDate1 = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate123 = currentDate1.format(calForDate1.getTime());
        // Matches today's totals node. The sale chain rewrites that node, so this listener fires
        // again and refreshes the totals the next sale builds on.
        listen(FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(sTerminal).orderByChild("saveCurrentDate1").equalTo(saveCurrentDate123), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If several children match, the last one read wins; if none match, both totals
                // stay at their defaults.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    AftDailyCredit = "" + ds.child("DailyCredit").getValue();
                    AftDailyCash = "" + ds.child("DailyCash").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(AuthenticationActivity.this, "" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // The streams are recreated on each resume because onPause disposes them.
        super.onResume();
        //network state changes
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    // Do something with network state
                    Log.d("TAG", connectivity.toString());
                    connectivity.state();
                    connectivity.typeName();
                });

        //internet connection
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    //store internet state to string
                    network = isConnected.toString();
                    if (isConnected.toString().equals("true")) {
                    } else if (isConnected.toString().equals("false")) {
                    }
                    // The confirm button's listener is replaced on every connectivity emission, so
                    // a click follows the latest known state until SummitCart replaces this stream.
                    if (isConnected.toString().equals("true")) {
                        // Each true emission installs a listener that checks the total before
                        // opening the sales dialog.
                        ConfirmOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example, "00" parses to 0 and shows the empty-order toast,
                                // while "15000" opens SummitCart.
                                long value2 = Long.parseLong("" + firebaseShoppingTotal);

                                if (value2 == 0) {
                                    Toast.makeText(AuthenticationActivity.this, "Your order is empty, please order items", Toast.LENGTH_SHORT).show();
                                } else {
                                    //Construct and Order Summit Layout
                                    SummitCart();
                                }

                            }
                        });


                    } else if (isConnected.toString().equals("false")) {
                        // While offline, the button only explains that there is no connection.
                        ConfirmOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(AuthenticationActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also disposes the stream SummitCart put into internetDisposable, because it shares the
        // same field.
        safelyDispose(networkDisposable, internetDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each listener is removed from the exact query it was added to, which the map stores as
        // its value.
        for (ValueEventListener listener : listeners.keySet()) {
            listeners.get(listener).removeEventListener(listener);
        }
        // Lets the list's adapter remove the listeners of its rows.
        cartItemRv.setAdapter(null);
    }

    /** Adds the listener to the query and keeps both, so that onDestroy can remove it. */
    private void listen(Query query, ValueEventListener listener) {
        // addValueEventListener returns the same listener, which becomes the key. The anonymous
        // listeners shown here do not override equals, so keys compare by identity and each
        // listener gets its own entry.
        listeners.put(query.addValueEventListener(listener), query);
    }

    /**
     * Does nothing when no user is signed in. Otherwise it loads the seller profile and watches
     * this seller's orders on the terminal to decide whether confirming is allowed.
     */
    private void checkUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            currentUserId = firebaseAuth.getCurrentUser().getUid();
            // Adds a second listener on the seller node; its callbacks set the same fields as the
            // listener in onCreate.
            SellerInfo();
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Finds the orders under this terminal whose UID child equals the signed-in user's id.
            listen(FirebaseDatabase.getInstance().getReference().child("BulkList").child(sTerminal).orderByChild("UID").equalTo(uid), new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Every matched order overwrites the same fields, so with several matches the
                    // last child read decides code, the totals and the button state.
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        code = "" + ds.child("code").getValue().toString();
                        count = "" + ds.child("count").getValue().toString();
                        cash = "" + ds.child("cash").getValue().toString();
                        credit = "" + ds.child("credit").getValue().toString();
                        total = "" + ds.child("total").getValue().toString();
                        authenticate2 = "" + ds.child("authenticate2").getValue().toString();
                        productCorrect = "" + ds.child("productId").getValue().toString();
                        status = "" + ds.child("status").getValue().toString();

                        // For example, authenticate2 "5000" and total "5000" enable a red button,
                        // while "4000" against "5000" disables it and turns it gray. Each matched
                        // child must have all of these fields, since toString is called on each
                        // value.
                        if (authenticate2.equals(total)) {
                            ConfirmOrder.setEnabled(true);
                            ConfirmOrder.setBackgroundColor(Color.RED);
                        } else {
                            ConfirmOrder.setEnabled(false);
                            ConfirmOrder.setBackgroundColor(Color.GRAY);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(AuthenticationActivity.this, "Error: " + error, Toast.LENGTH_LONG).show();
                }
            });
        }

    }


    /**
     * Watches the signed-in seller's node and fills the seller fields whenever it changes.
     */
    private void SellerInfo() {
        //Get current seller data
        listen(FirebaseDatabase.getInstance().getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid()),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            sName = snapshot.child("name").getValue().toString();
                            sAddress = snapshot.child("address").getValue().toString();
                            sPhone = snapshot.child("phone").getValue().toString();
                            sID = snapshot.child("sid").getValue().toString();
                            sEmail = snapshot.child("email").getValue().toString();
                            sTerminal = snapshot.child("terminal").getValue().toString();
                            sAccess = snapshot.child("access").getValue().toString();
                            if (sTerminal == null) {
                                Toast.makeText(AuthenticationActivity.this, "Terminal is empty", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(AuthenticationActivity.this, "Error: " + error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Skips null entries, so it can run before onResume has created a stream, and skips streams
     * that are already disposed.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Builds the sales dialog for the current order. Its buy button is wired by
     * onSummitInternetChecked on each internet emission, so what buy does follows the latest
     * connectivity state while the dialog is up.
     */
    final void SummitCart() {
        //inflate layout for the dialog
        View view = LayoutInflater.from(AuthenticationActivity.this).inflate(R.layout.sales_bulk, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(AuthenticationActivity.this);
        //set view to dialog
        builder.setView(view);
        AlertDialog dialog = builder.create();

        //TextView
        TextView timeStamp = view.findViewById(R.id.timeStamp);
        TextView productId = view.findViewById(R.id.productId);
        TextView shopId = view.findViewById(R.id.shopId);
        TextView pid = view.findViewById(R.id.pid);
        TextView date = view.findViewById(R.id.date);
        TextView time = view.findViewById(R.id.time);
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
        //Button
        Button cancel = view.findViewById(R.id.cancel);
        Button buy = view.findViewById(R.id.buy);
        //EditText
        EditText customerPhone = view.findViewById(R.id.customerPhone);
        EditText customerName = view.findViewById(R.id.customerName);
        EditText itemSellingPriceTv = view.findViewById(R.id.itemSellingPrice);
        EditText itemCreditTv = view.findViewById(R.id.itemCreditTv);
        EditText productName = view.findViewById(R.id.productName);
        EditText AmoutInWords = view.findViewById(R.id.amoutInWords);
        EditText itemIMEINumber = view.findViewById(R.id.imeiNumber);
        EditText itemQuantity = view.findViewById(R.id.quantity);
        TextView sellingPrice = view.findViewById(R.id.sellingPrice);
        EditText itemModel1 = view.findViewById(R.id.itemModel1);
        EditText customerAddress = view.findViewById(R.id.customerAddress);
        // This text is passed on as totalPrice, so the saved sellingPrice1Customer value is this
        // whole label, for example "Total: 15000 Naira".
        sellingPrice.setText("Total: " + firebaseShoppingTotal + " Naira");

        //get network state and set up the buy button, in place of the stream the field held
        safelyDispose(internetDisposable);
        // The new stream replaces the one from onResume; its first emission calls
        // onSummitInternetChecked, which also shows the dialog when online.
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> onSummitInternetChecked(buy, customerPhone, customerName, itemSellingPriceTv, itemCreditTv, productName, itemIMEINumber, itemQuantity, sellingPrice, itemModel1, AmoutInWords, customerAddress, itemTotalPrice, builder, dialog, isConnected));
        //Cancel and close the pop up
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the sales dialog; the stream stays live until onPause or the next
                // SummitCart.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Handles one internet emission for the sales dialog. When online, it wires buy to validate
     * the inputs, ask for confirmation, and then run the chain of writes; when offline, buy only
     * shows a toast. The many parameters are the dialog's views, passed in so the listeners can
     * read them when clicked.
     */
    public void onSummitInternetChecked(Button buy, EditText customerPhone, EditText customerName, EditText itemSellingPriceTv, EditText itemCreditTv, EditText productName, EditText itemIMEINumber, EditText itemQuantity, TextView totalPrice, EditText itemModel1, EditText AmoutInWords, EditText customerAddress, TextView itemTotalPrice, AlertDialog.Builder builder, AlertDialog dialog, Boolean isConnected) throws Exception {
        network = "" + isConnected.toString();
        if (isConnected.toString().equals("true")) {
        } else if (isConnected.toString().equals("false")) {
        }
        // When online, the buy listener is replaced and the dialog is shown; an offline emission
        // only swaps the listener.
        if (isConnected.toString().equals("true")) {
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String customerPhone1 = customerPhone.getText().toString();
                    String customerName1 = customerName.getText().toString();
                    String cash1 = itemSellingPriceTv.getText().toString();
                    String credit1 = itemCreditTv.getText().toString();
                    String productName1 = productName.getText().toString();
                    String itemIMEINumber1 = itemIMEINumber.getText().toString();
                    String itemQuantity1 = itemQuantity.getText().toString();
                    String sellingPrice1 = totalPrice.getText().toString();
                    String itemModel12 = itemModel1.getText().toString();
                    String amoutInWords1 = AmoutInWords.getText().toString();
                    String customerAddress1 = customerAddress.getText().toString();
                    String itemTotalPrice1 = itemTotalPrice.getText().toString();

                    // Checks run in this order and stop at the first empty field: phone, then
                    // name, then cash. Credit, product and the other inputs may be left empty.
                    if (TextUtils.isEmpty(customerPhone1)) {
                        Toast.makeText(AuthenticationActivity.this, "Please, write customer's phone number", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(customerName1)) {
                        Toast.makeText(AuthenticationActivity.this, "Please, write customer's name", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(cash1)) {
                        Toast.makeText(AuthenticationActivity.this, "please enter  cash...", Toast.LENGTH_SHORT).show();
                    } else {
                        //inflate layout for the confirmation dialog
                        View view = LayoutInflater.from(AuthenticationActivity.this).inflate(R.layout.confirmed, null);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AuthenticationActivity.this);
                        //the confirmation dialog is built from the sales dialog's builder
                        builder.setView(view);
                        // dialog1 is the dialog that gets shown; builder1 is given the same view
                        // but is never used to build one.
                        AlertDialog dialog1 = builder.create();
                        //Button
                        Button yes = view.findViewById(R.id.yes);
                        Button no = view.findViewById(R.id.no);

                        builder1.setView(view);

                        //Button Click
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // cash1 must be whole-number text, since Long.parseLong throws on
                                // anything else, such as "6,000" or "6000.50".
                                long value1 = Long.parseLong("" + cash1);
                                long value2 = Long.parseLong("" + firebaseShoppingTotal);
                                long value3 = Long.parseLong("" + cash1);
                                // Credit is what remains after the cash paid: a total of 10000
                                // with 6000 cash gives 4000. A cash amount above the total, such
                                // as 12000, gives -2000.
                                long newCredit = value2 - value1;

                                //timeStamp dateTime
                                Calendar calForDate = Calendar.getInstance();
                                SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
                                String saveCurrentDate = currentDate.format(calForDate.getTime());
                                // Milliseconds since the epoch, captured once and reused in every
                                // record of this sale.
                                String timeStamp = "" + System.currentTimeMillis();


                                //upload data to database
                                HashMap<String, Object> hashMap = new HashMap<>();
                                //put info in hash map
                                hashMap.put("customerPhone1Customer", "" + customerPhone1);
                                hashMap.put("customerName1Customer", "" + customerName1);
                                hashMap.put("cash", "" + value3);
                                hashMap.put("credit", "" + newCredit);
                                hashMap.put("productName1Customer", "" + productName1);
                                hashMap.put("imeiNumber1Customer", "" + itemIMEINumber1);
                                // Quantity comes from count, the order's value, not from the
                                // dialog's quantity field.
                                hashMap.put("quantity1Customer", "" + count);
                                hashMap.put("sellingPrice1Customer", "" + sellingPrice1);
                                hashMap.put("customerAddress1", "" + customerAddress1);

                                hashMap.put("sellerEmail", "" + sEmail);
                                hashMap.put("sellerId", "" + sID);
                                hashMap.put("timeStamp", "" + timeStamp);
                                hashMap.put("terminal", "" + sTerminal);
                                // The full order total is stored next to the split into cash and
                                // credit.
                                hashMap.put("total", "" + firebaseShoppingTotal);
                                hashMap.put("status", "Completed");
                                hashMap.put("nameOfSeller", "" + sName);
                                hashMap.put("terminalOfSeller", "" + sAddress);
                                hashMap.put("PhoneNoOfSeller", "" + sPhone);
                                hashMap.put("UID", "" + sTerminal);
                                hashMap.put("currentDate", "" + saveCurrentDate);
                                hashMap.put("AmountInWords", "" + amoutInWords1);
                                //save to BulkList
                                FirebaseDatabase.getInstance().getReference().child("BulkList").child(sTerminal).child(code).updateChildren(hashMap)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            // Runs for both outcomes; only a successful update
                                            // continues the chain, and a failed one is reported by
                                            // the failure listener below.
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    //upload customer data to database
                                                    HashMap<String, Object> hashMap1 = new HashMap<>();
                                                    //put info in hash map
                                                    hashMap1.put("customerPhone1Customer", "" + customerPhone1);
                                                    hashMap1.put("customerName1Customer", "" + customerName1);
                                                    hashMap1.put("customerAddress1", "" + customerAddress1);
                                                    // The customer record is keyed by phone number under
                                                    // the terminal, so a later sale with the same phone
                                                    // updates that record, and the latest order code
                                                    // replaces the old one.
                                                    hashMap1.put("code", "" + code);
                                                    hashMap1.put("type", "Bulk");

                                                    //save to Customers
                                                    FirebaseDatabase.getInstance().getReference().child("Customers").child(sTerminal).child(customerPhone1).updateChildren(hashMap1)
                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                // The purchased item is stored under the customer by
                                                                // order code, with the same sale fields as the
                                                                // BulkList update plus code and type.
                                                                @Override
                                                                public void onSuccess(Void aVoid) {
                                                                    //record the purchased item for the customer
                                                                    HashMap<String, Object> hashMap2 = new HashMap<>();
                                                                    //put info in hash map
                                                                    hashMap2.put("customerPhone1Customer", "" + customerPhone1);
                                                                    hashMap2.put("customerName1Customer", "" + customerName1);
                                                                    hashMap2.put("cash", "" + value3);
                                                                    hashMap2.put("credit", "" + newCredit);
                                                                    hashMap2.put("productName1Customer", "" + productName1);
                                                                    hashMap2.put("imeiNumber1Customer", "" + itemIMEINumber1);
                                                                    hashMap2.put("quantity1Customer", "" + count);
                                                                    hashMap2.put("sellingPrice1Customer", "" + sellingPrice1);
                                                                    hashMap2.put("customerAddress1", "" + customerAddress1);

                                                                    hashMap2.put("sellerEmail", "" + sEmail);
                                                                    hashMap2.put("sellerId", "" + sID);
                                                                    hashMap2.put("timeStamp", "" + timeStamp);
                                                                    hashMap2.put("terminal", "" + sTerminal);
                                                                    hashMap2.put("total", "" + firebaseShoppingTotal);
                                                                    hashMap2.put("status", "Completed");
                                                                    hashMap2.put("nameOfSeller", "" + sName);
                                                                    hashMap2.put("terminalOfSeller", "" + sAddress);
                                                                    hashMap2.put("PhoneNoOfSeller", "" + sPhone);
                                                                    hashMap2.put("UID", "" + sTerminal);
                                                                    hashMap2.put("currentDate", "" + saveCurrentDate);
                                                                    hashMap2.put("code", "" + code);
                                                                    hashMap2.put("type", "Bulk");
                                                                    hashMap2.put("AmountInWords", "" + amoutInWords1);

                                                                    //save to the customer's purchased items
                                                                    FirebaseDatabase.getInstance().getReference().child("Customers").child(sTerminal).child(customerPhone1).child("Item Purchased").child(code).updateChildren(hashMap2)
                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                // Runs only after the customer and item writes have
                                                                                // both succeeded.
                                                                                @Override
                                                                                public void onSuccess(Void aVoid) {
                                                                                    //update the daily totals
                                                                                    long value5 = Long.parseLong("" + cash1);
                                                                                    // Reparsed here instead of reusing the outer values;
                                                                                    // the daily totals use whatever AftDailyCredit and
                                                                                    // AftDailyCash hold when this callback runs.
                                                                                    long value2 = Long.parseLong("" + firebaseShoppingTotal);
                                                                                    long value6 = Long.parseLong("" + AftDailyCredit);
                                                                                    long value4 = Long.parseLong("" + AftDailyCash);

                                                                                    // Worked example: earlier daily cash 2000 and credit
                                                                                    // 1000, an order total of 10000 and 6000 paid in
                                                                                    // cash give credit 1000 + (10000 - 6000) = 5000,
                                                                                    // cash 2000 + 6000 = 8000, and a day total of 2000 +
                                                                                    // 1000 + 10000 = 13000.
                                                                                    String newDailyCredit = "" + (value6 + (value2 - value5));
                                                                                    HashMap<String, Object> hashMap3 = new HashMap<>();
                                                                                    //put in hash map
                                                                                    hashMap3.put("DailyCredit", "" + newDailyCredit);
                                                                                    hashMap3.put("DailyCash", "" + (value4 + value5));
                                                                                    hashMap3.put("DailyTotal", "" + (value4 + value6 + value2));
                                                                                    hashMap3.put("saveCurrentDate1", "" + saveCurrentDate);

                                                                                    // setValue replaces the whole node for today, so it
                                                                                    // holds only these four values; the date listener in
                                                                                    // onCreate then picks up the new totals.
                                                                                    FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(sTerminal).child(saveCurrentDate).setValue(hashMap3)
                                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                @Override
                                                                                                public void onSuccess(Void aVoid) {
                                                                                                    //on success open the receipt
                                                                                                    Intent intent = new Intent(AuthenticationActivity.this, SellerReceiptBulkActivity.class);

                                                                                                    // Passes the sale details to the receipt screen; the
                                                                                                    // total is sent as text, while cash and credit are
                                                                                                    // sent as long values.
                                                                                                    intent.putExtra("code", "" + code);
                                                                                                    intent.putExtra("terminal", "" + sTerminal);
                                                                                                    intent.putExtra("total", "" + firebaseShoppingTotal);
                                                                                                    intent.putExtra("cash", value3);
                                                                                                    intent.putExtra("credit", newCredit);
                                                                                                    intent.putExtra("customerPhone", "" + customerPhone1);
                                                                                                    intent.putExtra("customerName", "" + customerName1);
                                                                                                    intent.putExtra("customerAddress", "" + customerAddress1);
                                                                                                    // The amount in words and the date are sent with
                                                                                                    // suffixes added: " Naira" after the words and "_"
                                                                                                    // after the date.
                                                                                                    intent.putExtra("AmountInWords", "" + amoutInWords1 + " Naira");
                                                                                                    intent.putExtra("Date", "" + saveCurrentDate + "_");
                                                                                                    startActivity(intent);
                                                                                                    // Clearing code after the receipt opens means a
                                                                                                    // later sale cannot write to this order's key unless
                                                                                                    // code is set again by checkUser's listener.
                                                                                                    code = "";
                                                                                                    // Dismisses the sales dialog once the receipt has
                                                                                                    // opened.
                                                                                                    dialog.dismiss();
                                                                                                }
                                                                                            })
                                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                                @Override
                                                                                                public void onFailure(@NonNull Exception e) {
                                                                                                    //on failure, show the error
                                                                                                    Toast.makeText(AuthenticationActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                                                }
                                                                                            });
                                                                                }
                                                                            })
                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                @Override
                                                                                public void onFailure(@NonNull Exception e) {
                                                                                    //on failure, show the error
                                                                                    Toast.makeText(AuthenticationActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                                }
                                                                            });
                                                                }
                                                            })
                                                            .addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(@NonNull Exception e) {
                                                                    //on failure, show the error
                                                                    Toast.makeText(AuthenticationActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                }
                                                            });
                                                }
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                //on failure, show the error
                                                Toast.makeText(AuthenticationActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
                                            }
                                        });

                                // Both dialogs close right after the first write starts, without
                                // waiting for it; the outcome shows up later as either the receipt
                                // screen or an error toast.
                                dialog.dismiss();
                                dialog1.dismiss();

                            }

                        });
                        //Button Click
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining closes both the confirmation and the sales dialog, so
                                // the seller has to confirm the order again to retry.
                                dialog.dismiss();
                                dialog1.dismiss();
                            }

                        });

                        // Only shown once all three required fields are filled in.
                        dialog1.show();
                    }
                }
            });
            dialog.show();
        } else if (isConnected.toString().equals("false")) {
            // While offline, buy is rewired to show the toast, and the dialog is left open and
            // unchanged.
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AuthenticationActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
