/*
 * Runs the seller's main shop screen. Once the signed-in user's seller record loads, it lists the
 * terminal's approved products for search and tracks the user's bulk-sale entry in the realtime
 * database, and the seller can generate, inspect, clear, authenticate and settle that entry.
 * Loading runs as a chain: onCreate calls checkUser, whose seller listener sets sTerminal and then
 * starts Product, AccessPoint, CheckOldData and BulkList. Each of these keeps a persistent
 * listener that writes shared string fields such as code, count, shoppingTotal and
 * firebaseShoppingTotal, which the cart dialog, the bulk sale dialog and outgoing intents read
 * later, so those actions show whatever the listeners last delivered. Connectivity observers
 * subscribed in onResume and released in onPause decide whether buttons act or only show a
 * no-internet toast, and onRestart swaps the activity for a fresh instance.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterCart;
import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProduct;
import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdminCategoryActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelCart;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.soltario.pdfgenerator.CreatePdf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import p32929.androideasysql_library.Column;
import p32929.androideasysql_library.EasyDB;

public class ShopRecordActivity extends AppCompatActivity {
    //data bridge
    private String shopId, productId,  timeStamp ,id,currentUserId,credit="00",cash="00",total="";
    /**
     * count and code mirror the current bulk entry. code picks the BulkList child whose Products
     * the cart dialog lists and which SummitCart updates, and it is reset to "" once a receipt
     * screen is started.
     */
    String count="00",code="";
    /**
     * Holds the entry's productId child as text, written by BulkList on each snapshot.
     */
    private String productCorrect = "";
    private ArrayList<ModelCart> cartItemList;
    /**
     * Product recreates this list and refills it on every snapshot of the terminal's approved
     * items; the search adapter is built over this same list.
     */
    private ArrayList<ModelProducts> modelProductsArrayList;
    //view/ connector
    private Button SalesBtn, SearchBtn, updateShop,logout,finished,unproved,contacts;
    private FloatingActionButton cart;
    private TextView codeTv,generate;
    private AdapterCart adapterCartItem;
    private AdapterProduct adapterProduct;
    private EditText inputText;
    private ImageView refresh,statusImg,menu;
    private RecyclerView searchList;
    ProgressDialog progressDialog;

    //action bridge
    private EasyDB easyDB;

    //firebase
    private FirebaseAuth firebaseAuth;

      //
    private String saveCurrentDate2, TotalItemName, TotalItemModel,SearchInput,access,internet;
    //totalPrice
    private String shoppingTTotal="00";
    /**
     * shoppingTotal is loaded by BulkList and shown in the cart dialog and passed to the
     * authentication screen, while shoppingTTotal is not read in this class.
     */
    String shoppingTotal="00";
    //item details
    private String productName1,sellingPrice1,quantity1,customerName1,customerPhone1,customerAddress1,imeiNumber1,cash1,credit1,itemModel2;
    private TextView  cardCountTv,terminal;
    private Spinner spinner;

     //firebase
    private FirebaseAuth mAuth;

    //seller Details
    String sAddress,sPhone,sName,sID,sEmail,sTerminal,status="";
    private String sAccess;
     /**
      * AftDailyCredit and AftDailyCash hold today's running totals read while the cart dialog is
      * open, and SummitCart adds the new sale to them; "00" parses to 0 there.
      * firebaseShoppingTotal is the entry's shoppingTotal as loaded by CheckOldData and is the
      * figure SummitCart parses as the sale total.
      */
     String AftDailyCredit="00",AftDailyCash="00",firebaseShoppingTotal="00";

    //           INTERNET
    private static final String TAG = "ReactiveNetwork";
    private TextView tvConnectivityStatus, tvInternetStatus;
    /**
     * Subscriptions to the connectivity observables; onPause releases the ones held here, and
     * onResume subscribes networkDisposable and internetDisposable again.
     */
    private Disposable networkDisposable;
    private Disposable internetDisposable, cartDisposable;
    /**
     * Last internet result as the text "true" or "false"; every internet observer in this class
     * overwrites it.
     */
    public String network;
 /**
  * HTML source passed through Html.fromHtml by pdf(), which turns it into plain text content.
  */
 String text = " goo";
    //Bulk Cart
    AdapterCart adapterProduct1;
    ArrayList<ModelProducts> modelProductsArrayList1;
    /**
     * Text copy of the entry's authenticate2 child; it is null until BulkList delivers an entry,
     * and only the value "0" lets the cart dialog clear the entry.
     */
    String authenticate2;
    /**
     * The queries BulkList, CheckOldData and Product listen to, with their listeners; each is
     * removed before its loader adds the next.
     */
    private Query bulkQuery, oldDataQuery, productQuery;
    /**
     * Kept so each loader can detach its previous listener before attaching a new one; without
     * them, every rerun of SellerInfo would add another live listener writing the same fields.
     */
    private ValueEventListener bulkListener, oldDataListener, productListener;

    /**
     * Finds the views, wires the click handlers, starts the seller-data chain through checkUser
     * and resets the local table. The checkUser call comes before easyDB is built, but its data
     * arrives through database callbacks on the main thread, which cannot run until onCreate has
     * returned, so easyDB exists by then.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_record);

        //Init firebase
        mAuth = FirebaseAuth.getInstance();
        // The UID at creation time. It is null when nobody is signed in, and then the equals call
        // in the menu handler would throw on the first tap.
        id = FirebaseAuth.getInstance().getUid();

        //INITIALIZE VIEW
        cart = findViewById(R.id.cart);
        spinner = findViewById(R.id.spinner);
        menu =findViewById(R.id.menu);
        statusImg =findViewById(R.id.status);
        refresh= findViewById(R.id.refresh);
        finished =findViewById(R.id.finished);
        codeTv =findViewById(R.id.codeTv);
        unproved=findViewById(R.id.unproved);
        inputText= findViewById(R.id.search_product_name);
        SearchBtn=findViewById(R.id.search_btn);
        searchList =findViewById(R.id.search_list);
        updateShop =findViewById(R.id.updateShopBtn);
        SalesBtn =findViewById(R.id.salesTv);
        cardCountTv =findViewById(R.id.cardCountTv);
        logout=findViewById(R.id.logout);
        contacts =findViewById(R.id.contacts);
        terminal =findViewById(R.id.terminal);
        firebaseAuth = FirebaseAuth.getInstance();
        generate =findViewById(R.id.generate);
        // Title is set once here; setCanceledOnTouchOutside(false) keeps a tap outside the dialog
        // from closing it.
        progressDialog= new ProgressDialog (this);
        progressDialog.setTitle("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);

        //Internet
        tvConnectivityStatus = findViewById(R.id.connectivity_status);
        tvInternetStatus = findViewById(R.id.internet_status);
        // Nothing that needs sTerminal has data until the Sellers listener started here has
        // delivered. That includes the product list, the bulk code text, the generate button and
        // the dialogs.
        checkUser();
        CheckInternet();

        //GETTING DATE
        Calendar calendar = Calendar.getInstance();
        // The pattern gives the month abbreviation in the default locale, then a two-digit day and
        // a four-digit year, with no separators. DailyTotalSales keys and lookups in this class
        // use the same text. The value is fixed when the screen is created, so a screen left open
        // past midnight still passes the earlier day.
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate1 = currentDate.format(calendar.getTime());

        //open finished item list
        finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopRecordActivity.this, SellerFinishedItemActivity.class);
                startActivity(intent);
            }
        });

        //Updating Shop
        updateShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopRecordActivity.this, ShopUpdateActivity.class);
                startActivity(intent);
            }
        });


        //logout
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });
        //GENERATE BULK CODE
        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes a fresh bulk entry under sTerminal. If the seller record has not loaded
                // yet, sTerminal is null and the child path cannot be built.
                GenerateBulkCode();
            }
        });

     //search text
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // adapterProduct stays null until Product's first snapshot arrives, and typing
                 // before then throws; the catch swallows it and prints the trace. Each new
                 // snapshot installs a new unfiltered adapter, so the typed filter only applies
                 // again after the next change in the box.
                 try{
                     adapterProduct.getFilter().filter(s);
                }catch (Exception e)
                 {
                     e.printStackTrace();
                 }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //moving to Sales
        SalesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopRecordActivity.this, SellerShopSalesActivity.class);
                // Both extras are taken at tap time; sTerminal is still null if the seller record
                // has not loaded.
                intent.putExtra("sTerminal",sTerminal);
                intent.putExtra("saveCurrentDate1", saveCurrentDate1);
                startActivity(intent);
            }
        });
        //contact
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopRecordActivity.this, SellerCustomerActivity.class);
                startActivity(intent);
            }
        });

//refresh
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling onRestart directly starts a new instance of this screen and finishes
                // this one. That also reruns onCreate, which clears the local table and reloads
                // every listener.
                onRestart();

            }
        });
        //Open Unproved items
        unproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopRecordActivity.this,UnApprovedItemActivity.class);
                startActivity(intent);
            }
        });
        cardCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //menu

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu image only fills the spinner; the spinner shows the choices. If the UID
                // equals either of the two fixed values the longer list is used, starting with an
                // ADMIN VIEW entry; otherwise the shorter list without it. Each tap replaces both
                // the adapter and the selection listener.
                if(id.equals("wbgD3D5cn1YVDPU4XpHjNCrBhjB2") || id.equals("XRU6UgI90cMV5HXTQuPXtIx01863")){
                    String[] menuItems  =  new String[]{"","ADMIN VIEW", "Cart","Update Shop", "Shop Sale","View My Sales","Publish", "Settings","Contacts","Bulk sales", "Unproved Items","LOGOUT"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShopRecordActivity.this, android.R.layout.simple_spinner_item, menuItems);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Intent i;
                            switch (position){
                                // Position 0 is the blank first entry of the list, and in this
                                // branch it opens the same screen as position 1.
                                case 0:
                                    i=new Intent(ShopRecordActivity.this, AdminCategoryActivity.class);
                                    startActivity(i);
                                    break;
                                case 1:
                                    i=new Intent(ShopRecordActivity.this, AdminCategoryActivity.class);
                                    startActivity(i);
                                    break;
                                case 2:
                                    i=new Intent(ShopRecordActivity.this, SellerCartActivity.class);
                                    startActivity(i);
                                    break;
                                case 3:
                                    i=new Intent(ShopRecordActivity.this, ShopUpdateActivity.class);
                                    startActivity(i);
                                    break;
                                case 4:
                                    i=new Intent(ShopRecordActivity.this, SellerShopSalesActivity.class);
                                    i.putExtra("saveCurrentDate1", saveCurrentDate1);
                                    i.putExtra("sTerminal", sTerminal);
                                    startActivity(i);
                                    break;
                                case 5:
                                    i=new Intent(ShopRecordActivity.this, IndividualDailySalesActivity.class);
                                    i.putExtra("sTerminal",sTerminal);
                                    startActivity(i);
                                    break;
                                // Position 6 is "Publish", which has no case, so selecting it does
                                // nothing.
                                case 7:
                                    i=new Intent(ShopRecordActivity.this, SellerSettingActivity.class);
                                    startActivity(i);
                                    break;
                                case 8:
                                    i=new Intent(ShopRecordActivity.this, SellerCustomerActivity.class);
                                    startActivity(i);
                                    break;
                                case 9:
                                    i=new Intent(ShopRecordActivity.this, SellerBulkSalesActivity.class);
                                    startActivity(i);
                                    break;
                                case 10:
                                    i=new Intent(ShopRecordActivity.this, UnApprovedItemActivity.class);
                                    startActivity(i);
                                    break;
                                case 11:
                                    //logout
                                    firebaseAuth.signOut();
                                    i=new Intent(ShopRecordActivity.this, SellerLoginActivity.class);
                                    startActivity(i);
                                    break;

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }else {
                    String[] menuItems  =  new String[]{"", "Cart","Update Shop", "Shop Sale","View My Sales","Publish", "Settings","Contacts","Unproved Items","Bulk Sales", "LOGOUT"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShopRecordActivity.this, android.R.layout.simple_spinner_item, menuItems);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Intent i;
                            switch (position){
                                case 1:
                                    i=new Intent(ShopRecordActivity.this, SellerCartActivity.class);
                                    startActivity(i);
                                    break;
                                case 2:
                                    i=new Intent(ShopRecordActivity.this, ShopUpdateActivity.class);
                                    startActivity(i);
                                    break;
                                case 3:
                                    i=new Intent(ShopRecordActivity.this, SellerShopSalesActivity.class);
                                    i.putExtra("saveCurrentDate1", saveCurrentDate1);
                                    i.putExtra("sTerminal", sTerminal);
                                    startActivity(i);
                                    break;
                                case 4:
                                    i=new Intent(ShopRecordActivity.this, IndividualDailySalesActivity.class);
                                    i.putExtra("sTerminal",sTerminal);
                                    startActivity(i);
                                    break;
                                case 6:
                                    i=new Intent(ShopRecordActivity.this, SellerSettingActivity.class);
                                    startActivity(i);
                                    break;
                                case 7:
                                    //customer

                                    i=new Intent(ShopRecordActivity.this, SellerCustomerActivity.class);
                                    startActivity(i);
                                    break;
                                case 8:
                                    //unproved

                                    i=new Intent(ShopRecordActivity.this, UnApprovedItemActivity.class);
                                    startActivity(i);
                                    break;
                                case 9:
                                    //bulk sales

                                    i=new Intent(ShopRecordActivity.this, SellerBulkSalesActivity.class);
                                    startActivity(i);
                                    break;
                                // Logout sits at position 10 here, as the last of the eleven
                                // entries of this shorter list.
                                case 10:
                                    //logout
                                    firebaseAuth.signOut();
                                    i=new Intent(ShopRecordActivity.this, SellerLoginActivity.class);
                                    startActivity(i);
                                    break;

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }
            }
        });
        //Create Cart table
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

        //remove all cart
        deleteCartData();
        cartCount();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return from another screen to this one goes through onRestart, so the screen is
        // always rebuilt. A new instance is started and this one finished, which reruns onCreate
        // and resets all fields, listeners and the local table.
        Intent intent = new Intent(ShopRecordActivity.this,ShopRecordActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listen changes on the network and internet connection with two separate observables

        // observe network connectivity (wifi, cellular, etc.)

        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d(TAG, connectivity.toString());
                        NetworkInfo.State state = connectivity.state();
                        String name = connectivity.typeName();
                        tvConnectivityStatus.setText(String.format(state + " / " + name));


                    }
                });

        // observe internet connectivity (internet access availability)
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnected) {

                        tvInternetStatus.setText(isConnected.toString());
                        network= isConnected.toString();

                        // Boolean.toString only yields "true" or "false", so each result takes
                        // exactly one branch of each pair. Each result rebinds the cart button,
                        // either to the cart dialog or to a no-internet toast.
                        if (isConnected.toString().equals("true")){

                            statusImg.setImageResource(R.drawable.circle_online);

                        }
                        else  if (isConnected.toString().equals("false")){
                            statusImg.setImageResource(R.drawable.circle_offline);

                        }
                        //cart tosummit
                        if (isConnected.toString().equals("true")
                        ){

                            cart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCartDialog();
                                }
                            });

                        }
                        else    if (isConnected.toString().equals("false")
                        ){
                            cart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(ShopRecordActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();

                                }
                            });


                        }
                    }
                });
    }

    // dispose the disposables in order to avoid memory leak
    @Override
    protected void onPause() {
        super.onPause();
        // Both subscriptions are released here and recreated in onResume. The cart dialog's is
        // released too; its buttons keep their last binding.
        safelyDispose(networkDisposable, internetDisposable, cartDisposable);
    }


    // dispose safely
    private void safelyDispose(Disposable... disposables) {
        // Accepts any number of subscriptions and skips null or already disposed ones. This lets
        // onPause pass cartDisposable even when the cart dialog was never opened.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }



    //Generating bulk code
    private void GenerateBulkCode() {

        // Needs a signed-in user and sTerminal loaded. The millisecond timestamp is both the child
        // key and the stored code. All counters start at zero (total as "000", so that it differs
        // from authenticate2 "0" as in AdapterProduct's entry), and UID lets BulkList and
        // CheckOldData find the entry by user.
        String id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String timeStamp1 = System.currentTimeMillis() + "";


        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("count", "0");
        hashMap.put("code", "" + timeStamp1);
        hashMap.put("status", "In Progress");
        hashMap.put("cash", "0");
        hashMap.put("credit", "0");
        hashMap.put("total", "000");
        hashMap.put("authenticate2", "0");
        hashMap.put("nameOfSeller", "");
        hashMap.put("terminalOfSeller", "");
        hashMap.put("PhoneNoOfSeller", "");
        hashMap.put("shoppingTotal", "0");
        hashMap.put("productId", "0");
        hashMap.put("UID", "" + id);

        DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference();
        // updateChildren merges these keys into BulkList/sTerminal/timestamp, creating the entry
        // because the key is new. BulkList's persistent query on UID then receives it, shows the
        // code and hides the generate button.
        ref1.child("BulkList").child(sTerminal).child(timeStamp1)
                .updateChildren(hashMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Toast.makeText(ShopRecordActivity.this, "Bulk code has been generated successfully....", Toast.LENGTH_SHORT).show();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(ShopRecordActivity.this, "ERROR: " + e, Toast.LENGTH_LONG).show();

                    }
                });
    }

    //Deleting the database
    private void deleteCartData() {
        // Empties ITEM_TABLE; the table itself and its columns stay in place.
        easyDB.deleteAllDataFromTable(); //delete all records from cart
    }
    //to calculate the total number of cart data in cart  table
    public void cartCount() {
        // Opens a cursor over every row of ITEM_TABLE, asks for its row count and closes it.
        Cursor res = easyDB.getAllData();
        res.getCount();
        res.close();
    }
    //logout method
    private void logoutUser() {
        // Signs out first, then opens the login screen with NEW_TASK and CLEAR_TASK so the back
        // button cannot return to seller screens, and finishes this one.
        firebaseAuth.signOut();
        Intent intent = new Intent(ShopRecordActivity.this, SellerLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    //pdf
    private void pdf()
    {
        // Builds an A4 document named FirstPdf from the plain text of the text field, with a print
        // dialog requested and a file path under the external storage root. Both callbacks are
        // empty, so success and failure are not reported.
        CreatePdf createPdf = new CreatePdf(this);
        createPdf
                .setPdfName("FirstPdf")
                .openPrintDialog(true)
                .setContentBaseUrl("www.shopnotes.example")
                .setPageSize(PrintAttributes.MediaSize.ISO_A4)
                .setContent(String.valueOf(Html.fromHtml(text)))
                .setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MyPdf")
                .setCallbackListener(new CreatePdf.PdfCallbackListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(String filePath) {
                    }
                })
                .create();
    }

    /**
     * Opens the bulk cart dialog. The products and daily-totals listeners it attaches live only
     * while the dialog is open, and the dialog's own internet subscription decides what its clear
     * and authenticate buttons do. BulkList is re-registered first, but that only attaches a
     * listener, so the text set below comes from the snapshot delivered before this call.
     */
    final void showCartDialog() {
        BulkList();
                
        //inflate layout
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cart, null);

        TextView codeTv = view.findViewById(R.id.codeTv);
        TextView statusTv = view.findViewById(R.id.statusTv);
        TextView quantityTv = view.findViewById(R.id.quantityTv);
        TextView totalTv = view.findViewById(R.id.totalTv);
        Button authenticate = view.findViewById(R.id.authenticateOrder);
        RecyclerView cartItemRv = view.findViewById(R.id.cartItemRv);
        TextView clear = view.findViewById(R.id.clear);

        // code, shoppingTotal, count and status are shown as the fields stand now. A snapshot
        // arriving after this line updates the main screen but not these dialog views.
        codeTv.setText(code);
        totalTv.setText(shoppingTotal +" Naira");
        quantityTv.setText(count);
        statusTv.setText(status);

        // A fresh list per dialog, so a listener left from an earlier dialog cannot add rows to
        // this one.
        modelProductsArrayList1= new ArrayList<>();
        // getting content from the database



            final DatabaseReference products = FirebaseDatabase.getInstance().getReference().child("BulkList")
                    .child(sTerminal).child(code).child("Products");
            // Reads BulkList/sTerminal/code/Products. code is read once here, so a later change of
            // code does not move this listener. Each snapshot clears the list, refills it and
            // installs a new AdapterCart over it.
            final ValueEventListener productsListener = products.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // delete from the previous content
                    modelProductsArrayList1.clear();
                    for (DataSnapshot ds : snapshot.getChildren()) {

                        ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                        modelProductsArrayList1.add(modelProducts);

                    }
                    //setup adapter
                    adapterProduct1 = new AdapterCart(ShopRecordActivity.this, modelProductsArrayList1);
                    cartItemRv.setAdapter(adapterProduct1);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(ShopRecordActivity.this, "" + error, Toast.LENGTH_LONG).show();
                }
            });



        //Getting Credit/sales
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate = currentDate.format(calendar.getTime());

            // Only the record whose saveCurrentDate1 equals today's MMMddyyyy text is read, and if
            // several match, the last one delivered wins. With no record yet, AftDailyCredit and
            // AftDailyCash keep their "00" defaults, which parse to zero when the sale is
            // totalled. The listener stays attached while the dialog is open, so later writes
            // refresh both fields.
            final Query daily = FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(sTerminal)
                    .orderByChild("saveCurrentDate1").equalTo(saveCurrentDate);
            final ValueEventListener dailyListener = daily
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                           for (DataSnapshot ds: snapshot.getChildren())
                           {
                               AftDailyCredit = "" + ds.child("DailyCredit").getValue();
                               AftDailyCash = "" + ds.child("DailyCash").getValue();
                           }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Toast.makeText(ShopRecordActivity.this, "" + error, Toast.LENGTH_LONG).show();
                        }
                    });

        //create and show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Closing the dialog removes its listeners and those of its rows.
        dialog.setOnDismissListener(d -> {
            products.removeEventListener(productsListener);
            daily.removeEventListener(dailyListener);
            cartItemRv.setAdapter(null);
        });
        dialog.show();
        //CHECK INTERNET CONNECTION
        safelyDispose(cartDisposable);
        cartDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnected) {

                        tvInternetStatus.setText(isConnected.toString());
                        network= isConnected.toString();

                        // Each result rebinds both dialog buttons. When online, clear and
                        // authenticate act; when offline, both only show a toast. The buttons have
                        // no listener until the first result arrives.
                        if (isConnected.toString().equals("true")) {

                            statusImg.setImageResource(R.drawable.circle_online);

                        } else if (isConnected.toString().equals("false")) {
                            statusImg.setImageResource(R.drawable.circle_offline);

                        }
                        //delete cart item
                        if (isConnected.toString().equals("true")
                        ) {
                            //clear cart
                            clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // authenticate2 stays null until BulkList has loaded an
                                    // entry, and then nothing is cleared. Only "0" allows clearing,
                                    // and clearing removes the whole bulk entry, products included,
                                    // before rebuilding the screen.
                                    if ("0".equals(authenticate2)) {

                                        // removeValue deletes the whole BulkList/sTerminal/code
                                        // node. BulkList then no longer sees that entry, and the
                                        // recreated screen starts without it.
                                        FirebaseDatabase.getInstance().getReference().child("BulkList")
                                                .child(sTerminal).child(code)
                                                .removeValue()
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        dialog.dismiss();
                                                        onRestart();

                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Toast.makeText(ShopRecordActivity.this, "ERROR: " + e, Toast.LENGTH_LONG).show();

                                                    }
                                                });

                                    } else {
                                        Toast.makeText(ShopRecordActivity.this, "You cant clear CART, pls, summit authenticated ORDERED ITEM", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                            //authenticate order
                            authenticate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //intent to new activity
                                    Intent intent = new Intent(ShopRecordActivity.this, AuthenticationActivity.class);
                                    // Passes the dialog's values to the authentication screen:
                                    // shoppingTotal as loaded by BulkList and
                                    // firebaseShoppingTotal as loaded by CheckOldData. Both come
                                    // from the same child but through separate listeners. The
                                    // dialog is dismissed after the start, which detaches its
                                    // listeners.
                                    intent.putExtra("code", code);
                                    intent.putExtra("shoppingTotal", shoppingTotal);
                                    intent.putExtra("count", count);
                                    intent.putExtra("status", status);
                                    intent.putExtra("sTerminal", sTerminal);
                                    intent.putExtra("firebaseShoppingTotal", firebaseShoppingTotal);
                                    startActivity(intent);
                                    dialog.dismiss();

                                }
                            });


                        } else if (isConnected.toString().equals("false")) {

                            authenticate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(ShopRecordActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();


                                }
                            });
                            clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(ShopRecordActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();

                                }
                            });

                        }
                    }
                });



    }
    // submit bulk sale
    private void SummitCart() {


        //inflate layout
        View view = LayoutInflater.from(this).inflate(R.layout.sales_bulk, null);
        //create and show dialog
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Builds the bulk settlement dialog. A buy tap checks the customer fields and asks for
        // confirmation. Yes then chains four writes: the bulk entry, the customer node, the
        // customer's purchase under the code, and today's totals. Each write starts only after the
        // one before has succeeded, and the receipt screen opens after the last.
        builder.setView(view);
        android.app.AlertDialog dialog = builder.create();


        TextView timeStampTv = view.findViewById(R.id.timeStamp);

        TextView productIdTv = view.findViewById(R.id.productId);
        TextView shopIdTv = view.findViewById(R.id.shopId);
        TextView pidTv = view.findViewById(R.id.pid);
        TextView dateTv = view.findViewById(R.id.date);
        TextView timeTv = view.findViewById(R.id.time);
        TextView itemSinglePriceTv = view.findViewById(R.id.itemSinglePrice);
        TextView itemTotalPriceTv = view.findViewById(R.id.itemTotalPrice);
        TextView itemModelTv = view.findViewById(R.id.itemModel);
        TextView sellerIdTv = view.findViewById(R.id.sellerId);
        TextView sellerNameTv = view.findViewById(R.id.sellerName);
        TextView sellerAddressTv = view.findViewById(R.id.sellerAddress);
        TextView sellerPhoneTv = view.findViewById(R.id.sellerPhone);
        TextView sellerEmailTv = view.findViewById(R.id.sellerEmail);
        TextView supplierTv = view.findViewById(R.id.supplier);
        TextView imageTv = view.findViewById(R.id.image);
        TextView categoryTv = view.findViewById(R.id.category);
        TextView itemNameTv = view.findViewById(R.id.itemName);
        TextView sidTv = view.findViewById(R.id.sid);
        TextView buttonTv = view.findViewById(R.id.button);
        TextView empty1Tv = view.findViewById(R.id.empty1);
        TextView productStateTv = view.findViewById(R.id.productState);
        TextView terminalTv = view.findViewById(R.id.terminal);
        TextView accessTv = view.findViewById(R.id.access);
        Button cancel = view.findViewById(R.id.cancel);
        Button buy = view.findViewById(R.id.buy);
        EditText customerPhone = view.findViewById(R.id.customerPhone);
        EditText customerName = view.findViewById(R.id.customerName);
        EditText itemPrice = view.findViewById(R.id.itemSellingPrice);
        EditText itemSalesTv = view.findViewById(R.id.itemCreditTv);
        EditText productName = view.findViewById(R.id.productName);

        EditText amountInWords = view.findViewById(R.id.amoutInWords);
        EditText imeiNumber = view.findViewById(R.id.imeiNumber);
        EditText quantity = view.findViewById(R.id.quantity);
        // Shows firebaseShoppingTotal as the amount due; this is the value parsed as the sale
        // total when the sale is confirmed.
        TextView totalPrice = view.findViewById(R.id.sellingPrice);
        EditText customerModel = view.findViewById(R.id.itemModel1);
        EditText customerAddress = view.findViewById(R.id.customerAddress);

        //show total
        totalPrice.setText("Total: "+ firebaseShoppingTotal +" Naira");

        //CHECK INTERNET CONNECTION
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnected) {

                        tvInternetStatus.setText(isConnected.toString());
                        network= isConnected.toString();

                        // This subscription replaces the one onResume stored in
                        // internetDisposable. Results then also refresh the main status text and
                        // image.
                        if (isConnected.toString().equals("true")){

                            statusImg.setImageResource(R.drawable.circle_online);

                        }
                        else  if (isConnected.toString().equals("false")){
                            statusImg.setImageResource(R.drawable.circle_offline);

                        }
                        //Produce Sales Bulk Receipt
                        if (isConnected.toString().equals("true")
                        ){

                            // While online, buy validates and opens the confirmation. The values
                            // are read at tap time, so edits made before the tap are included.
                            buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //get data
                                    String customerPhone1 = customerPhone.getText().toString();
                                    String customerName1 = customerName.getText().toString();
                                    String cash1 = itemPrice.getText().toString();
                                    String credit = itemSalesTv.getText().toString();
                                    String productName1 = productName.getText().toString();
                                    String imeiNumber1 = imeiNumber.getText().toString();
                                    String quantity1 = quantity.getText().toString();
                                    String sellingPrice1 = totalPrice.getText().toString();
                                    String itemModel2 = customerModel.getText().toString();
                                    String amountInWords1 = amountInWords.getText().toString();
                                    String customerAddress1 = customerAddress.getText().toString();
                                    String total = itemTotalPriceTv.getText().toString();
                                    //send phone number
                                    if (TextUtils.isEmpty(customerPhone1)) {
                                        Toast.makeText(ShopRecordActivity.this, "Please, write customer's phone number", Toast.LENGTH_SHORT).show();
                                        return; //don't proceed
                                    } else if (TextUtils.isEmpty(customerName1)) {
                                        Toast.makeText(ShopRecordActivity.this, "Please, write customer's name", Toast.LENGTH_SHORT).show();
                                        return; //don't proceed
                                    }else if (TextUtils.isEmpty(cash1)) {
                                        Toast.makeText(ShopRecordActivity.this, "please enter  cash...", Toast.LENGTH_SHORT).show();
                                        return; //don't proceed

                                    } else{
                                        //inflate confirmation layout

                                        View view = LayoutInflater.from(ShopRecordActivity.this).inflate(R.layout.confirmed, null);

                                        // The confirmation dialog is created from the outer
                                        // builder after that builder's view is set to the
                                        // confirmation layout; confirmBuilder only receives the
                                        // same view and is never shown.
                                        android.app.AlertDialog.Builder confirmBuilder = new android.app.AlertDialog.Builder(ShopRecordActivity.this);
                                        builder.setView(view);
                                        android.app.AlertDialog confirmDialog = builder.create();

                                         Button yes =view.findViewById(R.id.yes);
                                        Button no =view.findViewById(R.id.no);


                                        // Building the Alert Dialog
                                        confirmBuilder.setView(view);
                                        yes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The cash text and the total are parsed as whole
                                                // numbers. Text with separators or decimals, such as
                                                // "1,000", makes parseLong throw. Credit is total
                                                // minus cash: a total of 50000 with cash 30000 gives
                                                // credit 20000, and cash above the total gives a
                                                // negative credit.
                                                long cash = Long.parseLong(""+cash1);
                                                long cash2 = Long.parseLong(""+firebaseShoppingTotal);
                                                long cashInHand = Long.parseLong(""+cash1);


                                                //credit
                                                long cr= cash2-cash;

                                                //date
                                                Calendar calendar = Calendar.getInstance();
                                                @SuppressLint("SimpleDateFormat") SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
                                                String saveCurrentDate12 = currentDate.format(calendar.getTime());

                                                //stamp
                                                String timeStamp12= System.currentTimeMillis()+"";

                                                //save item to site

                                                HashMap<String,Object> hashMap = new HashMap<>();
                                                // Every value is stored as text. The same field set
                                                // is written again under the customer's purchase
                                                // below, with code and type added there.
                                                hashMap.put("customerPhone1Customer",""+customerPhone1);
                                                hashMap.put("customerName1Customer",""+customerName1);
                                                hashMap.put("cash",""+cashInHand);
                                                hashMap.put("credit",""+cr);
                                                hashMap.put("productName1Customer",""+productName1);
                                                hashMap.put("imeiNumber1Customer",""+imeiNumber1);
                                                // The stored quantity is the bulk entry's count from
                                                // BulkList, not the quantity typed into the dialog.
                                                hashMap.put("quantity1Customer",""+count);
                                                hashMap.put("sellingPrice1Customer",""+sellingPrice1);
                                                hashMap.put("customerAddress1",""+customerAddress1);
                                                hashMap.put("sellerEmail",""+sEmail);
                                                hashMap.put("sellerId",""+sID);
                                                hashMap.put("timeStamp",""+timeStamp12);
                                                hashMap.put("terminal",""+sTerminal);
                                                hashMap.put("total",""+firebaseShoppingTotal);
                                                hashMap.put("status","Completed");
                                                hashMap.put("nameOfSeller",""+sName);
                                                hashMap.put("terminalOfSeller",""+sAddress);
                                                hashMap.put("PhoneNoOfSeller",""+sPhone);
                                                // After this write UID holds the terminal rather
                                                // than the user's UID. The BulkList and CheckOldData
                                                // queries, which match on the user's UID, then no
                                                // longer return this entry. terminalOfSeller is
                                                // given the seller address.
                                                hashMap.put("UID",""+sTerminal);
                                                hashMap.put("currentDate",""+saveCurrentDate12);
                                                hashMap.put("AmountInWords",""+amountInWords1);

                                                // Merges the sale into the existing entry, so
                                                // products and counters already under the code stay,
                                                // and status becomes Completed.
                                                DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference("BulkList");
                                                ref1.child(sTerminal).child(code)
                                                        .updateChildren(hashMap)
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                // Only a successful write continues the chain. On
                                                                // failure the failure listener shows the exception
                                                                // and nothing else is written.
                                                                if (task.isSuccessful())
                                                                {
                                                                    HashMap<String,Object> hashMap = new HashMap<>();
                                                                    hashMap.put("customerPhone1Customer",""+customerPhone1);
                                                                    hashMap.put("customerName1Customer",""+customerName1);
                                                                    hashMap.put("customerAddress1",""+customerAddress1);
                                                                    hashMap.put("code","" + code);
                                                                    hashMap.put("type","Bulk");




                                                                    // The customer node is keyed by phone number under
                                                                    // the terminal. updateChildren merges, so a
                                                                    // returning customer keeps one node with the newest
                                                                    // name, address and bulk code.
                                                                    FirebaseDatabase.getInstance().getReference().child("Customers")
                                                                            .child(sTerminal).child(customerPhone1)
                                                                            .updateChildren(hashMap)
                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                @Override
                                                                                public void onSuccess(Void unused) {
                                                                                    HashMap<String,Object> hashMap = new HashMap<>();
                                                                                    hashMap.put("customerPhone1Customer",""+customerPhone1);
                                                                                    hashMap.put("customerName1Customer",""+customerName1);
                                                                                    hashMap.put("cash",""+cashInHand);
                                                                                    hashMap.put("credit",""+cr);
                                                                                    hashMap.put("productName1Customer",""+productName1);
                                                                                    hashMap.put("imeiNumber1Customer",""+imeiNumber1);
                                                                                    hashMap.put("quantity1Customer",""+count);
                                                                                    hashMap.put("sellingPrice1Customer",""+sellingPrice1);
                                                                                    hashMap.put("customerAddress1",""+customerAddress1);
                                                                                    hashMap.put("sellerEmail",""+sEmail);
                                                                                    hashMap.put("sellerId",""+sID);
                                                                                    hashMap.put("timeStamp",""+timeStamp12);
                                                                                    hashMap.put("terminal",""+sTerminal);
                                                                                    hashMap.put("total",""+firebaseShoppingTotal);
                                                                                    hashMap.put("status","Completed");
                                                                                    hashMap.put("nameOfSeller",""+sName);
                                                                                    hashMap.put("terminalOfSeller",""+sAddress);
                                                                                    hashMap.put("PhoneNoOfSeller",""+sPhone);
                                                                                    hashMap.put("UID",""+sTerminal);
                                                                                    hashMap.put("currentDate",""+saveCurrentDate12);
                                                                                    hashMap.put("code",""+code);
                                                                                    hashMap.put("type","Bulk");

                                                                                    // Each bulk sale is filed under Item Purchased by
                                                                                    // its code, so settling the same code again merges
                                                                                    // into the same child rather than adding another.
                                                                                    FirebaseDatabase.getInstance().getReference().child("Customers").child(sTerminal).child(customerPhone1).child("Item Purchased")
                                                                                            .child(code)
                                                                                            .updateChildren(hashMap)
                                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                @Override
                                                                                                public void onSuccess(Void unused) {
                                                                                                    //setting tot
                                                                                                    long cash = Long.parseLong(""+cash1);
                                                                                                    long cash2 = Long.parseLong(""+firebaseShoppingTotal);
                                                                                                    long cash3 = Long.parseLong(""+AftDailyCredit);
                                                                                                    long cash4 = Long.parseLong(""+AftDailyCash);
                                                                                                    //send
                                                                                                    HashMap<String,Object> hashMap1 = new HashMap<>();

                                                                                                    // Adds the sale to today's figures. With
                                                                                                    // AftDailyCredit 10000, AftDailyCash 40000, total
                                                                                                    // 50000 and cash 30000, the node gets DailyCredit
                                                                                                    // 30000, DailyCash 70000 and DailyTotal 100000, the
                                                                                                    // earlier cash and credit plus the whole sale. If
                                                                                                    // the matched record had no DailyCredit or DailyCash
                                                                                                    // child, the field holds "null" and parsing throws.
                                                                                                    hashMap1.put("DailyCredit",""+ (cash3+(cash2-cash)));
                                                                                                    hashMap1.put("DailyCash",""+ (cash4+cash));
                                                                                                    hashMap1.put("DailyTotal",""+ (cash4+cash3+cash2));
                                                                                                    hashMap1.put("saveCurrentDate1",""+saveCurrentDate12);

                                                                                                    DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference();
                                                                                                    // setValue replaces the day's node outright, and the
                                                                                                    // saveCurrentDate1 child keeps it findable by the
                                                                                                    // date query used while the cart dialog is open.
                                                                                                    ref1.child("DailyTotalSales").child(sTerminal).child(saveCurrentDate12).
                                                                                                            setValue(hashMap1)
                                                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                @Override
                                                                                                                public void onSuccess(Void unused) {
                                                                                                                    //start print

                                                                                                                    Intent intent = new Intent (ShopRecordActivity.this, SellerReceiptBulkActivity.class);
                                                                                                                    // cash and credit are sent as long extras, the other
                                                                                                                    // values as strings. The date gets a trailing
                                                                                                                    // underscore and the amount in words gets " Naira"
                                                                                                                    // appended.
                                                                                                                    intent.putExtra("code", code);
                                                                                                                    intent.putExtra("terminal", sTerminal);
                                                                                                                    intent.putExtra("total", firebaseShoppingTotal);
                                                                                                                    intent.putExtra("cash", cashInHand);
                                                                                                                    intent.putExtra("credit", cr);
                                                                                                                    intent.putExtra("customerPhone", customerPhone1);
                                                                                                                    intent.putExtra("customerName", customerName1);
                                                                                                                    intent.putExtra("customerAddress", customerAddress1);
                                                                                                                    intent.putExtra("AmountInWords", amountInWords1+" Naira");
                                                                                                                    intent.putExtra("Date", saveCurrentDate12+"_");
                                                                                                                    startActivity(intent);
                                                                                                                       // code is cleared once the receipt screen starts. A
                                                                                                                       // BulkList snapshot sets it again only for an entry
                                                                                                                       // still matching the user's UID.
                                                                                                                       code="";

                                                                                                                    dialog.dismiss();
                                                                                                                    progressDialog.dismiss();
                                                                                                                }
                                                                                                            })
                                                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                                                @Override
                                                                                                                public void onFailure(@NonNull Exception e) {
                                                                                                                    Toast.makeText(ShopRecordActivity.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();

                                                                                                                }
                                                                                                            });




                                                                                                }
                                                                                            })
                                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                                @Override
                                                                                                public void onFailure(@NonNull Exception e) {
                                                                                                    Toast.makeText(ShopRecordActivity.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();

                                                                                                }
                                                                                            });



                                                                                }
                                                                            })
                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                @Override
                                                                                public void onFailure(@NonNull Exception e) {
                                                                                    Toast.makeText(ShopRecordActivity.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();

                                                                                }
                                                                            });

                                                                }
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                Toast.makeText(ShopRecordActivity.this, ""+e, Toast.LENGTH_LONG).show();

                                                            }
                                                        });
                                                // These dismissals run right after the first write
                                                // is started, without waiting for the chain. The
                                                // success step dismisses the dialog again when the
                                                // totals are saved.
                                                dialog.dismiss();
                                                confirmDialog.dismiss();

                                            }
                                        });
                                        no.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                confirmDialog.dismiss();

                                            }
                                        });

                                        // Shows the confirmation. Both yes and no close it along
                                        // with the settlement dialog.
                                        confirmDialog.show();


                                    }
                                }
                            });
                            dialog.show();

                        }
                        else    if (isConnected.toString().equals("false")
                        ){

                            // While offline, buy only reports that there is no internet access;
                            // the dialog stays open.
                            buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(ShopRecordActivity.this, "No internet access, Please check your internet connection", Toast.LENGTH_SHORT).show();


                                }
                            });


                        }
                    }
                });
        //Close listing view
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; nothing has been written at this point.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

///Creating PDF DOC
public void createMyPDF()
{
    // Draws the text field onto one 300 by 600 point page, then writes the document to
    // myPDFFile.pdf at the external storage root.
    PdfDocument myPdfDocument = new PdfDocument();

    PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(300,600,1).create();
    PdfDocument.Page myPage1= myPdfDocument.startPage(myPageInfo);
    Paint myPaint = new Paint();


     String mysting = inputText.getText().toString();
     // Text starts 10 points from the left with the first baseline at 25 points.
     int x=10,y=25;
     for (String line:mysting.split("\n"))
     {
         myPage1.getCanvas().drawText(line,x,y,myPaint);
         // descent minus ascent is the font's line height, because ascent is negative; the float
         // sum is narrowed back into the int y, dropping any fraction each line.
         y+= myPaint.descent()-myPaint.ascent();
     }
    myPdfDocument.finishPage(myPage1);

    //store our file in storage

    File myFile= new File(Environment.getExternalStorageDirectory().getPath()+"/myPDFFile.pdf");//Reqires write storage permission

    //it might cause an exception

    try
    {
        // On any write failure the trace is printed and the field text is set to ERROR. That
        // change also runs the search filter through the text watcher.
        myPdfDocument.writeTo(new FileOutputStream(myFile));
    }catch (Exception e){
        e.printStackTrace();
        inputText.setText("ERROR");
    }

    //close the document

    myPdfDocument.close();
}

    //check user
    private void checkUser()
    {

        // When nobody is signed in, nothing loads: sTerminal stays null and the product list and
        // bulk entry stay empty.
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null)
        {
            currentUserId = firebaseAuth.getCurrentUser().getUid();

            //Get seller data from fire base
            SellerInfo();
        }
    }

    private void BulkList()
    {
        // Needs a signed-in user and sTerminal already set by SellerInfo. Each call replaces the
        // listener of the call before with a new persistent one.
        String id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The query and listener from the previous call are detached first, so there is one
        // BulkList listener at a time however often this runs.
        if (bulkListener != null) {
            bulkQuery.removeEventListener(bulkListener);
        }
        //get current bulk of this user
        bulkQuery = FirebaseDatabase.getInstance().getReference().child("BulkList").child(sTerminal).orderByChild("UID").equalTo(id);
        bulkListener = bulkQuery.
                addValueEventListener(new ValueEventListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds: snapshot.getChildren()){


                            //get data
                            code="" + ds.child("code").getValue().toString();
                            count="" + ds.child("count").getValue().toString();
                            cash="" + ds.child("cash").getValue().toString();
                            credit="" + ds.child("credit").getValue().toString();
                            shoppingTotal="" + ds.child("shoppingTotal").getValue().toString();
                            total="" + ds.child("total").getValue().toString();
                            productCorrect="" + ds.child("productId").getValue().toString();
                            status="" + ds.child("status").getValue().toString();

                            authenticate2="" + ds.child("authenticate2").getValue().toString();


                            //show code
                            codeTv.setText(code);
                            //show count
                            cardCountTv.setText(count);

                            // An empty code shows the generate button in place of the code text;
                            // any other code hides the button.
                            if (code.equals("")){
                                generate.setVisibility(View.VISIBLE);
                                codeTv.setVisibility(View.GONE);
                            }else {
                                generate.setVisibility(View.GONE);
                                codeTv.setVisibility(View.VISIBLE);

                            }

                        }

                        }



                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        Toast.makeText(ShopRecordActivity.this, "Error: "+error, Toast.LENGTH_LONG).show();

                    }
                });


    }
    //seller info
    private void SellerInfo()
    {
        // The listener stays attached, so any change to the seller node reruns the loaders below,
        // each replacing its own listener.
        FirebaseDatabase.getInstance().getReference("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing seller node changes nothing. An existing node must have every
                        // child read below, because toString on a missing child throws.
                        if (snapshot.exists())
                        {
                            //getting data
                            sName= "" +snapshot.child("name").getValue().toString();
                            sAddress= "" +snapshot.child("address").getValue().toString();
                            sPhone= "" +snapshot.child("phone").getValue().toString();
                            sID = ""+snapshot.child("sid").getValue().toString();
                            sEmail = ""+snapshot.child("email").getValue().toString();
                            sTerminal = ""+snapshot.child("terminal").getValue().toString();
                            sAccess= ""+snapshot.child("access").getValue().toString();

                            if (sTerminal==null)
                            {
                                Toast.makeText(ShopRecordActivity.this, "Terminal is empty", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // The loaders need sTerminal, so they run only here, in this
                                // order. AccessPoint may finish the screen, but CheckOldData and
                                // BulkList still register after it.
                                terminal.setText(sTerminal);
                                //call product list
                                Product();
                                AccessPoint();
                                CheckOldData();
                                //get data
                                BulkList();

                            }


                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        Toast.makeText(ShopRecordActivity.this, "Error: "+error, Toast.LENGTH_LONG).show();

                    }
                });
    }
    private void DeleteFolder()
    {
        // Removes the whole Cart List node at the database root, for every terminal and user; the
        // completion result is ignored.
        FirebaseDatabase.getInstance().getReference("Cart List").removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    private void CheckOldData()
    {

        // Uses the current UID, like BulkList, so both follow the same entries.
        String id = FirebaseAuth.getInstance().getUid();

        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCurrentDate = currentDate.format(calendar.getTime());


            //get shopping total of this user's bulk
            if (oldDataListener != null) {
                oldDataQuery.removeEventListener(oldDataListener);
            }
            oldDataQuery = FirebaseDatabase.getInstance().getReference().child("BulkList").child(sTerminal)
                    .orderByChild("UID").equalTo(id);
            oldDataListener = oldDataQuery.
                    addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            for (DataSnapshot ds : snapshot.getChildren()) {

                                // With several matching entries the last one delivered wins. A
                                // missing shoppingTotal gives the text "null", which SummitCart
                                // cannot parse.
                                firebaseShoppingTotal = "" + ds.child("shoppingTotal").getValue();

                            }
                        }


                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                            Toast.makeText(ShopRecordActivity.this, "" + error, Toast.LENGTH_LONG).show();
                        }
                    });



    }

    /**
     * sAccess must be numeric text, or parsing throws. A value of 2 or less, for example "2",
     * sends the user to the error screen with the task cleared and finishes this one, while "3" or
     * more keeps the screen.
     */
    private void AccessPoint()
    {
        //checking seller access
        if (Long.valueOf(Long.parseLong(""+sAccess)) <= 2) {
            //not admin

            Intent intent = new Intent(this, ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void Product()
    {
        // A new list on each call; the listener from the previous call is removed first, so only
        // the newest listener fills it.
        modelProductsArrayList = new ArrayList<>();
        //get all product
            if (productListener != null) {
                productQuery.removeEventListener(productListener);
            }
            productQuery = FirebaseDatabase.getInstance().getReference().child("Approved Items").child(sTerminal);
            productListener = productQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // delete from the previous content
                    modelProductsArrayList.clear();
                    // The list is cleared and refilled from all children of Approved Items under
                    // the terminal, then wrapped in a new AdapterProduct. The search box's filter
                    // is not carried over to the new adapter.
                    for (DataSnapshot ds : snapshot.getChildren()) {

                        ModelProducts modelProducts = ds.getValue(ModelProducts.class);
                        modelProductsArrayList.add(modelProducts);

                    }
                    //setup adapter
                    adapterProduct = new AdapterProduct(ShopRecordActivity.this, modelProductsArrayList);
                    //set adapter to list view
                    searchList.setAdapter(adapterProduct);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(ShopRecordActivity.this, "ERROR: "+error, Toast.LENGTH_LONG).show();

                }
            });



    }

    /**
     * The body is empty, so the call in onCreate does nothing; connectivity is observed in
     * onResume and in the dialogs.
     */
    private void CheckInternet()
    {
    }
}
