/*
 * Shows shop products as RecyclerView rows and runs the sale flows that start from a row. A row
 * tap opens an options dialog, which leads to the bulk dialog in showQuantityDialog or to the
 * single-sale dialog in detailsBottomSheet. Rows and dialogs attach Firebase Realtime Database
 * listeners that copy node values into shared adapter fields. The click handlers parse those
 * fields later, so each figure is whatever the latest callback wrote. ReactiveNetwork connectivity
 * decides which click listener each button carries. Holders keep their subscriptions and SHOPS
 * WORTH listener for release on rebind or recycle, and each dialog disposes its own subscription
 * when dismissed.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.FilterProduct;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import p32929.androideasysql_library.Column;
import p32929.androideasysql_library.EasyDB;

/**
 * Rows bind from productShop, and getFilter builds FilterProduct over filterList. The fields below
 * the two lists are scratch state shared by every row and every dialog. Each one holds whatever
 * the last listener callback or button press wrote into it.
 */
public class AdapterProduct extends RecyclerView.Adapter<AdapterProduct.HolderProduct> implements Filterable{
    /**
     * Set from the single-sale dialog's amount field on each buy press. It is stored with "Naira"
     * appended and passed to the receipt screen with " Naira" appended.
     */
    String AmountInWords;
    Context context;
    /**
     * Both fields are public. The constructor points them at the same list object, and
     * getItemCount and onBindViewHolder read productShop.
     */
    public ArrayList<ModelProducts>productShop,filterList;
    /**
     * Built lazily by getFilter on its first call and then reused.
     */
    private FilterProduct filter;
    /**
     * Latest connectivity subscriptions. Every bind and every dialog overwrites
     * internetDisposable, so the field only holds the newest one. Holders and dismiss listeners
     * keep their own copies for disposing.
     */
    private Disposable networkDisposable,internetDisposable;

    /**
     * status and the two Cart fields are written by the BulkList and Cart List listeners in
     * showQuantityDialog.
     */
    private String id,status,cash1Customer,credit1Customer,TotalItemNameCart,
            TotalItemModelCart;
    private long sumCash,sumCredit,sumDaily;
    /**
     * Figures are kept as strings and parsed with Long.parseLong where they are used. The "00"
     * defaults parse to 0, so arithmetic that runs before a listener has filled a field treats it
     * as zero.
     */
    String AftDailyCredit = "00",
            AftDailyCash = "00",
            shopWorth = "00",
            shoppingTotal = "00",
            count = "00",
            total = "",
            removeQuantity = "00",
            removeTotal = "00";
    /**
     * shopTerminal starts as "00", so GenerateBulkCode writes under BulkList/00 until a SHOPS
     * WORTH callback replaces it. The Cart values come from the Cart List listener, and cash and
     * credit come from the BulkList listener.
     */
    private String
            shopTerminal = "00",
            shopDate = "00",
            TotalItemName = ".",
            TotalItemModel = ".",
            AftDailyTotal = "0",
            AftDailyCreditCart = "00",
            AftDailyCashCart = "00",
            AftDailyTotalCart = "00",
            cash = "00",
            credit = "00",
            removePrice = "00";
    /**
     * Filled by the BulkList listener in showQuantityDialog. code is the bulk key used in every
     * bulk write path. productCorrect is the productId last stored on that bulk.
     */
    String productCorrect,authenticate2,code;
    private static final AtomicInteger itemIdCounter = new AtomicInteger(0);
    long one;
    private int i=400;


    /**
     * Keeps the caller's list rather than a copy, so productShop and filterList start as the same
     * object.
     */
    public AdapterProduct(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public AdapterProduct.HolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.product_items_layout,parent,false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterProduct.HolderProduct holderProduct, int position) {
        // position must lie inside productShop, whose size getItemCount reports.
        final ModelProducts modelProducts = productShop.get(position);
        String date = modelProducts.getDate();
        String time = modelProducts.getTime();
        String itemModel = modelProducts.getItemModel();
        String itemImage = modelProducts.getImage();
        String itemQuantity = modelProducts.getItemQuantity();
        String itemName = modelProducts.getItemName();
        String singlePrice = modelProducts.getItemSinglePrice();
        String totalPrice = modelProducts.getItemTotalPrice();
        String button = modelProducts.getButton();
        final String empty1 = modelProducts.getEmpty1();
        final String sellerName = modelProducts.getSellerName();
        final String sellerAddress = modelProducts.getSellerAddress();
        final String sellerPhone = modelProducts.getSellerPhone();
        String sellerEmail = modelProducts.getSellerEmail();
        String productState = modelProducts.getProductState();
        String productId = modelProducts.getProductId();
        String Terminal = modelProducts.getTerminal();


        //set data
        holderProduct.item_model.setText(itemModel);
        holderProduct.txtProductName.setText(itemName);
        holderProduct.item_quantity.setText(itemQuantity);
        // itemStatus shows the total price and itemCost the single price.
        holderProduct.itemStatus.setText(totalPrice);
        holderProduct.itemCost.setText(singlePrice);
        holderProduct.dateT.setText(date);

        // Picasso loads the image asynchronously, and the bitmap appears in imageView when the
        // load finishes.
        Picasso.get().load(itemImage).into(holderProduct.imageView);

        // This subscription only logs each connectivity change. What the row button does comes
        // from the internet subscription below.
        networkDisposable = ReactiveNetwork
                .observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    Log.d("ContentValues", connectivity.toString());
                    connectivity.state();
                    connectivity. typeName();
                });
        // Each emission replaces the button's click listener, so the latest connectivity value
        // decides what a tap does: online opens the options dialog (a sold-out item only gets a
        // toast), offline shows a toast.
        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    // observeOn(mainThread) delivers each emission on the UI thread, so the
                    // listener can be swapped here directly. isConnected is compared through its
                    // text form.
                    if(isConnected.toString().equals("true")){
                        holderProduct.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the exact text "0" counts as sold out. Any other quantity
                                // string, including "00", opens the options dialog. itemQuantity
                                // is the value captured at bind time.
                                if (itemQuantity.equals("0")) {
                                    Toast.makeText(context, "The item has finished...", Toast.LENGTH_SHORT).show();
                                } else {
                                    Open(modelProducts);
                                }
                            }
                        });
                    }else if(isConnected.toString().equals("false")){
                        holderProduct.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Internet is off", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });


        // Stops what the row's previous bind started, then keeps this bind's pair for the next.
        holderProduct.release();
        holderProduct.networkDisposable = networkDisposable;
        holderProduct.internetDisposable = internetDisposable;

        //show the product picture when the image is clicked

        holderProduct.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a dialog with the larger product picture.
                showPic(modelProducts);
            }
        });


        // Stays subscribed until the row is bound again or recycled, rewriting the shop fields on
        // every change; the last matching child wins. The shopTerminal set here is the key
        // GenerateBulkCode writes under. Each matching child needs shopWorth, shopTerminal and
        // shopDate, or toString() throws.
        holderProduct.shopsWorth = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(Terminal);
        // addValueEventListener returns the listener it registered. Keeping it with its query lets
        // release remove exactly this pair.
        holderProduct.shopsWorthListener = holderProduct.shopsWorth
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Every bound row registers such a listener and all of them write the same
                        // three adapter fields. The values therefore belong to whichever row's
                        // terminal fired last, which is what GenerateBulkCode and the buy handler
                        // then read.
                        for (DataSnapshot ds : snapshot.getChildren()){
                            shopWorth = ""+ ds.child("shopWorth").getValue().toString();
                            shopTerminal = ""+ ds.child("shopTerminal").getValue().toString();
                            shopDate = ""+ ds.child("shopDate").getValue().toString();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled query, for example one refused by database rules, only
                        // produces a toast. The shop fields keep their previous values.
                        Toast.makeText(context, "ERROR:"+error, Toast.LENGTH_LONG).show();
                    }
                });


    }


    @Override
    public void onViewRecycled(@NonNull HolderProduct holderProduct) {
        // Recycling stops the row's connectivity subscriptions and its SHOPS WORTH listener so
        // they no longer touch a holder that is reused elsewhere.
        holderProduct.release();
    }

    //disposes every given disposable that is not disposed yet
    public void safelyDispose(Disposable... disposables) {
        for (Disposable subscription : disposables) {
            // Null entries, such as a holder's pair before its first bind, are skipped, as are
            // disposables already disposed. This lets release run at any time.
            if (subscription != null && !subscription.isDisposed()) {

                subscription.dispose();

            }
        }
    }

    /**
     * Bulk dialog for one product. It starts three value listeners (DailyTotalSales, Cart List,
     * BulkList) that fill shared fields, lets the user generate a bulk code, and, while online,
     * takes a typed selling price and quantity. The continue path updates the bulk's
     * shoppingTotal, then its summary, then rewrites this product's entry under the bulk, and
     * finally opens ShopRecordActivity.
     */
    final void showQuantityDialog(final ModelProducts modelProducts){
        // A null root is used because the view goes into an AlertDialog, not into a parent layout.
        final View view = LayoutInflater.from(context).inflate(R.layout.newbulksales,null);

        final CircleImageView itemImageView = view.findViewById(R.id.itemImageTv);
        final TextView titleTv = view.findViewById(R.id.titleTv);
        final TextView modelTv = view.findViewById(R.id.modelTv);
        final TextView priceTv = view.findViewById(R.id.priceTv);
        final TextView quantityTv = view.findViewById(R.id.quantityTv);
        final TextView totalTv = view.findViewById(R.id.totalTv);
        final TextView productIdTv = view.findViewById(R.id.productId);
        final TextView generateTv = view.findViewById(R.id.generate);
        final TextView codeTv = view.findViewById(R.id.code);
        final EditText sellingEt = view.findViewById(R.id.sellingTv);
        final EditText sellingQuantityEt = view.findViewById(R.id.sellingQuantityTv);
        final Button continueBtn = view.findViewById(R.id.continueBtn);


        // These model values are final so the click handlers and write callbacks created below can
        // capture them.
        String timeStamp= modelProducts.getTimeStamp();
        final String productId =modelProducts.getProductId();
        String shopId=modelProducts.getShopId();
        String pid=modelProducts.getPid();
        final String date= modelProducts.getDate();
        final String time=modelProducts.getTime();
        final String itemQuantity=modelProducts.getItemQuantity();
        final String itemSinglePrice=modelProducts.getItemSinglePrice();
        final String itemTotalPrice=modelProducts.getItemTotalPrice();
        final String itemModel=modelProducts.getItemModel();
        final String sellerId=modelProducts.getSellerId();
        final String sellerName=modelProducts.getSellerName();
        final String sellerAddress=modelProducts.getSellerAddress();
        final String sellerPhone=modelProducts.getSellerPhone();
        final String sellerEmail= modelProducts.getSellerEmail();
        final String supplier= modelProducts.getSupplier();
        final String image=modelProducts.getImage();
        String category=modelProducts.getCategory();
        final String itemName=modelProducts.getItemName();
        String sid=modelProducts.getSid();
        String button=modelProducts.getButton();
        String empty1=modelProducts.getEmpty1();
        String productState=modelProducts.getProductState();
        final String terminal=modelProducts.getTerminal();
        String access=modelProducts.getAccess();


        //set details to views
        productIdTv.setText(timeStamp);
        // The "" prefixes show a null model value as the text "null" rather than an empty view.
        // productIdTv was given the timeStamp, not the productId.
        titleTv.setText(""+itemName);
        modelTv.setText(""+itemModel);
        priceTv.setText(""+itemSinglePrice);
        quantityTv.setText(""+itemQuantity);
        totalTv.setText(""+itemTotalPrice);

        Calendar calForDate = Calendar.getInstance();
        // The pattern gives the month abbreviation, a two-digit day and a four-digit year with no
        // separators, in the default locale. The daily nodes are matched on this text.
        SimpleDateFormat currentDate1 = new SimpleDateFormat("MMMddyyyy");
        final String saveCurrentDate1 = currentDate1.format(calForDate.getTime());


        // Matches this terminal's daily nodes whose saveCurrentDate1 equals today's key; the last
        // match wins. Because of the "" + getValue() form, a missing child becomes the text
        // "null".
        FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(terminal)
                .orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()){
                    AftDailyCredit = ""+ ds.child("DailyCredit").getValue();
                    AftDailyCash = ""+ ds.child("DailyCash").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "ERROR:"+error, Toast.LENGTH_LONG).show();
            }
        });

        // Requires a signed-in user, because getCurrentUser() is dereferenced directly. It reads
        // today's entries under that user's Cart List node into the Cart fields.
        FirebaseDatabase.getInstance().getReference().child("Cart List").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()){
                    AftDailyCreditCart = ""+ ds.child("DailyCredit").getValue();
                    AftDailyCashCart = ""+ ds.child("DailyCash").getValue();
                    TotalItemNameCart = ""+ ds.child("TotalItemName").getValue();
                    AftDailyTotalCart = ""+ ds.child("DailyTotal").getValue();
                    TotalItemModelCart = ""+ ds.child("TotalItemModel").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, ""+error, Toast.LENGTH_SHORT).show();
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        // Picasso's load(String) throws for an empty path, and the catch turns that into the cart
        // icon. A null path makes no request and leaves the placeholder.
        try {
            Picasso.get().load(image).placeholder(R.drawable.ic_baseline_shopping_cart_24).into(itemImageView);
        } catch (Exception e){
            //if there is any exception while getting image then set default
            itemImageView.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
        }

        final AlertDialog dialog = builder.create();
        // The dialog shows before the BulkList listener is attached. The code, continue button and
        // generate link switch once its first callback arrives.
        dialog.show();

        // The bulk query below matches bulks by this uid, so each user sees only the bulk stored
        // under their own UID.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();


        // Matches bulks under this product's terminal created by the current user, and the last
        // match in query order wins. Every matching child needs all nine keys read below, or
        // toString() throws. A bulk from GenerateBulkCode has them all, but it appears here only
        // when shopTerminal equals this terminal.
        FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal).orderByChild("UID").equalTo(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()){
                    code = ""+ ds.child("code").getValue().toString();
                    count = ""+ ds.child("count").getValue().toString();
                    cash = ""+ ds.child("cash").getValue().toString();
                    credit = ""+ ds.child("credit").getValue().toString();
                    total = ""+ ds.child("total").getValue().toString();
                    shoppingTotal = ""+ ds.child("shoppingTotal").getValue().toString();
                    productCorrect = ""+ ds.child("productId").getValue().toString();
                    status = ""+ ds.child("status").getValue().toString();
                    authenticate2 = ""+ ds.child("authenticate2").getValue().toString();

                    // Shows the active bulk code on every change of the bulk node.
                    codeTv.setText(code);
                    //without a bulk code only the generate option is shown
                    if(code.equals("")){
                        // Only the generate link is left, so continue cannot be pressed before a
                        // code exists.
                        generateTv.setVisibility(View.VISIBLE);
                        continueBtn.setVisibility(View.GONE);
                        codeTv.setVisibility(View.GONE);
                    }else {
                        // With a code present, the dialog offers continue and hides generate.
                        generateTv.setVisibility(View.GONE);
                        codeTv.setVisibility(View.VISIBLE);
                        continueBtn.setVisibility(View.VISIBLE);
                        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                        // Reads the remove values recorded for this product inside the current
                        // bulk. removeTotal is what the continue handler takes off shoppingTotal;
                        // it is zero while the product is not in the bulk.
                        FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal).child(code).child("Products").orderByChild("productId").equalTo(productId)
                                .addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // Resetting before the loop is what yields zero when no
                                        // product entry matches. removePrice and removeQuantity
                                        // are not reset and keep earlier values.
                                        removeTotal = "00";
                                        for (DataSnapshot ds : snapshot.getChildren()){
                                            // Each matching product entry must carry removeTotal,
                                            // removePrice and removeQuantity, or toString()
                                            // throws. The entries written by the continue handler
                                            // carry all three.
                                            removeTotal = ""+ ds.child("removeTotal").getValue().toString();
                                            removePrice = ""+ ds.child("removePrice").getValue().toString();
                                            removeQuantity = ""+ ds.child("removeQuantity").getValue().toString();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        Toast.makeText(context, "Error: "+error, Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Error: "+error, Toast.LENGTH_SHORT).show();
            }
        });


            // Creates a new bulk. If it lands under this product's terminal, the BulkList listener
            // picks it up and switches the dialog to show the code.
            generateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GenerateBulkCode();
                }
            });


        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    // Each emission replaces the continue listener, so the latest connectivity
                    // value decides what a press does.
                    if(isConnected.toString().equals("true")){
                        continueBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // While authenticate2 equals total, no new item is taken. The user is
                                // only told to order the authenticated items first.
                                if (authenticate2.equals(total)) {
                                    Toast.makeText(context, "Please, Go and Order Authenticated Item before placing new ones", Toast.LENGTH_LONG).show();

                                } else {

                                    String titleT = titleTv.getText().toString();
                                    String modelT = modelTv.getText().toString();
                                    String productT = productIdTv.getText().toString();
                                    String sellingT = sellingEt.getText().toString();
                                    String sellingQuantityT = sellingQuantityEt.getText().toString();
                                    String price = priceTv.getText().toString();



                                    // Only emptiness is checked. The parses below expect plain
                                    // digits in both fields.
                                    if (TextUtils.isEmpty(sellingT)) {
                                        Toast.makeText(context, "Please, selling price is needed", Toast.LENGTH_SHORT).show();
                                    }
                                    else if (TextUtils.isEmpty(sellingQuantityT)) {
                                        Toast.makeText(context, "Please, Selling quantity is needed", Toast.LENGTH_SHORT).show();
                                    }

                                    else {
                                        String tPrice = "" + sellingT;
                                        String tQuantity = "" + sellingQuantityT;
                                        // sumC is the selling price times the quantity; for
                                        // example, 1500 × 2 gives "3000".
                                        String sumC = Long.toString(Long.parseLong(tPrice) * Long.parseLong(tQuantity));
                                        // Stock comes from the model captured when the dialog
                                        // opened, not from a fresh read.
                                        long availableQuantity = Long.parseLong("" + itemQuantity);
                                        // A quantity above the stock in itemQuantity is refused.
                                        // Selling exactly the remaining stock is allowed.
                                        if (availableQuantity < Long.parseLong("" + sellingQuantityT)) {
                                            Toast.makeText(context, "Please, The item remains " + availableQuantity + " in the shop",
                                                    Toast.LENGTH_SHORT).show();
                                        }


                                        else {


                                            Calendar calendar = Calendar.getInstance();
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMddyyyy");
                                            // Same day-key pattern as the listeners above. It is
                                            // stored as the product entry's saveCurrentDate1.
                                            String codeDate = simpleDateFormat.format(calendar.getTime());
                                            // Stored as sellerId in the bulk product entry.
                                            String currentUserId = FirebaseAuth.getInstance().getUid();

                                            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

                                            DatabaseReference parent5 = reference.child("Cart List");
                                            // one is 0 when this product equals productCorrect,
                                            // otherwise 1. So countT is count or count + 1; with
                                            // count 3 that is 3 or 4.
                                            boolean similarity = productId.equals(productCorrect);
                                            if (similarity) {
                                                one = 0L;
                                            } else {
                                                one = 1L;
                                            }

                                            // Parses the shared count from the BulkList listener,
                                            // so it needs that callback to have run first.
                                            long countT = Long.parseLong("" + count) + one;

                                            long price2 = Long.parseLong("" + itemSinglePrice);
                                            long price1 = Long.parseLong("" + sellingT);
                                            long price3 = Long.parseLong("" + sellingQuantityT);
                                            // The new line value, the typed selling price times
                                            // the typed quantity; for example, 2000 × 2 = 4000.
                                            long totalPrice1 = price1 * price3;
                                            long shoppingTotal1 = Long.parseLong("" + shoppingTotal);
                                            long removeTotal = Long.parseLong("" + AdapterProduct.this.removeTotal);
                                            // Takes off what this product already added to the
                                            // bulk, so re-entering a product replaces its line
                                            // instead of adding it twice. Example: shoppingTotal
                                            // 10000 minus removeTotal 3000 gives 7000, and the
                                            // later step adds 4000 for 11000.
                                            long shoppingTotalA = shoppingTotal1 - removeTotal;
                                            HashMap<String, Object> map = new HashMap<>();

                                            // The first write stores only the reduced total. The
                                            // next step adds the new line value on top.
                                            map.put("shoppingTotal", "" + shoppingTotalA);

                                            // Reference to this terminal's bulks. The later steps
                                            // use it to reach this bulk's Products node.
                                            DatabaseReference parent6 =  FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal);
                                            // The remaining steps run once this write completes,
                                            // with the totals computed here.
                                            parent6.child(code).updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    // Only a successful first write moves on. After a
                                                    // failed one nothing further happens and no toast is
                                                    // shown.
                                                    if (task.isSuccessful())
                                                    {
                                                        // Worked example: a totalPrice1 of 3000 plus a
                                                        // shoppingTotalA of 7000 gives 10000, which is
                                                        // stored as shoppingTotal.
                                                        long newShoppingTotal = totalPrice1 + shoppingTotalA;
                                                        String count1 = countT + "";
                                                        String code = AdapterProduct.this.code + "";
                                                        // cash, credit, total and the three seller fields
                                                        // are written as empty strings. After this write,
                                                        // the bulk's total is "", which the authenticate2
                                                        // check then compares with.
                                                        String status = "In Progress";
                                                        String cash = "";
                                                        String credit = "";
                                                        String total = "";
                                                        String nameOfSeller = "";
                                                        String terminalOfSeller = "";
                                                        String PhoneNoOfSeller = "";
                                                        // The new shoppingTotal, the line value plus the
                                                        // reduced total.
                                                        String total1 = newShoppingTotal + "";


                                                        Map<String, Object> countMap = new HashMap<>();
                                                        countMap.put("count", count1 + "");
                                                        countMap.put("code", "" + code);
                                                        countMap.put("status", status);
                                                        countMap.put("cash", cash + "");
                                                        countMap.put("credit", credit + "");
                                                        countMap.put("total", total + "");
                                                        countMap.put("nameOfSeller", nameOfSeller + "");
                                                        countMap.put("terminalOfSeller", terminalOfSeller + "");
                                                        countMap.put("PhoneNoOfSeller", PhoneNoOfSeller + "");
                                                        countMap.put("shoppingTotal", total1 + "");
                                                        countMap.put("productId", productId + "");
                                                        // updateChildren touches only these eleven keys, so
                                                        // UID and authenticate2 on the bulk keep their
                                                        // values.
                                                        FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal + "").child(AdapterProduct.this.code + "")
                                                                .updateChildren(countMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                    @Override
                                                                    public void onComplete(@NonNull Task<Void> task) {
                                                                        if (task.isSuccessful())
                                                                        {
                                                                            Long.parseLong(removeQuantity + "");
                                                                            long price = Long.parseLong(sellingT + "");
                                                                            Long.parseLong(AdapterProduct.this.removeTotal + "");
                                                                            long quantity = Long.parseLong(sellingQuantityT + "");
                                                                            Long.parseLong(sumC + "");
                                                                            // Stored as removeTotal, so the next edit of this
                                                                            // product in the bulk subtracts exactly this line
                                                                            // value; for example, 2000 × 2 = 4000.
                                                                            long removeT = price * quantity;

                                                                            // In this entry, "button" holds the selling
                                                                            // quantity, "empty1" the selling price and
                                                                            // "timeStamp" the bulk code. itemQuantity is the
                                                                            // stock as it was when the dialog opened.
                                                                            Map<Object, Object> productMap = new HashMap<>();
                                                                            productMap.put("productId", productId + "");
                                                                            productMap.put("date", date + "");
                                                                            productMap.put("time", time + "");
                                                                            productMap.put("itemModel", itemModel + "");
                                                                            productMap.put("itemName", itemName + "");
                                                                            productMap.put("button", sellingQuantityT + "");
                                                                            productMap.put("saveCurrentDate1", codeDate + "");
                                                                            productMap.put("empty1", sellingT + "");
                                                                            productMap.put("sellerName", sellerName + "");
                                                                            productMap.put("sellerAddress", sellerAddress + "");
                                                                            productMap.put("sellerPhone", sellerPhone + "");
                                                                            productMap.put("sellerEmail", sellerEmail + "");
                                                                            productMap.put("sellerId", currentUserId + "");
                                                                            productMap.put("productState", "Approved");
                                                                            productMap.put("image", image + "");
                                                                            productMap.put("sid", sellerId + "");
                                                                            productMap.put("pid", sellerId + "");
                                                                            productMap.put("terminal", terminal + "");
                                                                            productMap.put("removeQuantity", sellingQuantityT + "");
                                                                            productMap.put("removePrice", sellingT + "");
                                                                            productMap.put("removeTotal", removeT + "");
                                                                            productMap.put("timeStamp", "" + AdapterProduct.this.code);
                                                                            productMap.put("itemTotalPrice", "" + itemTotalPrice);
                                                                            productMap.put("itemQuantity", "" + itemQuantity);
                                                                            productMap.put("authenticate", "no");
                                                                            productMap.put("itemSinglePrice", "" + itemSinglePrice);

                                                                            // The delete and the setValue below go to the same
                                                                            // path one after the other, so the node ends up
                                                                            // holding only productMap.
                                                                            parent6.child(AdapterProduct.this.code + "").child("Products").child(productId + "").removeValue();

                                                                            parent6.child(AdapterProduct.this.code + "").child("Products")
                                                                                    .child(productId + "").setValue(productMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                        @Override
                                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                                            // Runs on completion of the product write whether it
                                                                                            // succeeded or not, and opens ShopRecordActivity.
                                                                                            Intent i = new Intent(context, ShopRecordActivity.class);
                                                                                            context.startActivity(i);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }
                                                                })
                                                                .addOnFailureListener(new OnFailureListener() {
                                                                    @Override
                                                                    public void onFailure(@NonNull Exception e) {
                                                                        // Reports a failed bulk summary write. The product
                                                                        // entry is then not written and ShopRecordActivity
                                                                        // does not open.
                                                                        Toast.makeText(context, "ERROR: " + e, Toast.LENGTH_LONG).show();
                                                                    }
                                                                });
                                                    }
                                                }
                                            });



                                            // Runs right after the first write is started, not
                                            // when the chain ends. Dismissing disposes this
                                            // dialog's connectivity subscription, but the pending
                                            // write callbacks still run.
                                            dialog.dismiss();
                                        }
                                    }
                                }

                            }
                        });
                    }else if(isConnected.toString().equals("false")){
                        // While offline, a press only reports that the internet is off; nothing is
                        // read or written.
                        continueBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Internet is off", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
        // This dialog's subscription ends when the dialog is closed.
        final Disposable dialogInternet = internetDisposable;
        dialog.setOnDismissListener(d -> safelyDispose(dialogInternet));
    }

    /**
     * Creates an empty bulk for the current user under BulkList/<shopTerminal>/<millis>. It stores
     * the key again as code and seeds counters and totals with zeros. Generating twice leaves two
     * bulks for the same UID. Ties in the UID query are ordered by key, so with same-length
     * millisecond keys the newer bulk comes last and wins in the listener.
     */
    private void GenerateBulkCode(){
        // The current time in milliseconds is both the node key and the stored code.
        String timeStamp = ""+ System.currentTimeMillis();
        // Requires a signed-in user, because getCurrentUser() is dereferenced directly.
        String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();

        HashMap<String,Object> hashMap = new HashMap<>();

        //put values in hash
        hashMap.put("count","0");
        hashMap.put("code",""+timeStamp);
        hashMap.put("status","In Progress");
        hashMap.put("cash","0");
        hashMap.put("credit","0");
        // total starts as "000" while authenticate2 starts as "0". As text they differ, so the
        // continue check does not block a fresh bulk.
        hashMap.put("total","000");
        hashMap.put("authenticate2","0");
        hashMap.put("nameOfSeller","0");
        hashMap.put("terminalOfSeller","0");
        hashMap.put("PhoneNoOfSeller","0");
        hashMap.put("shoppingTotal","0");
        hashMap.put("currentDate","0");
        hashMap.put("productId","0");
        // The BulkList query in showQuantityDialog matches bulks on this value.
        hashMap.put("UID",""+uid);


        // updateChildren on a new key creates the node with exactly these fields.
        FirebaseDatabase.getInstance().getReference().child("BulkList").child(shopTerminal).child(timeStamp).updateChildren(hashMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Toast.makeText(context, "Bulk code has been generated successfully....", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(context, "ERROR: "+e, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Options dialog for one product. While online, its bulk button opens showQuantityDialog and
     * its single button opens detailsBottomSheet, and each then dismisses this dialog. While
     * offline, both only show a toast. Cancel just closes it.
     */
    final void Open(final ModelProducts modelProducts){
        final View view = LayoutInflater.from(context).inflate(R.layout.options,null);

        final Button bunk = view.findViewById(R.id.bunk);
        final Button single = view.findViewById(R.id.single);
        final Button cancel = view.findViewById(R.id.cancel);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        // Created but not shown yet, so the connectivity subscription and dismiss listener are in
        // place before it appears.
        final AlertDialog dialog = builder.create();

        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    // Each emission replaces both listeners, so the latest connectivity value
                    // decides what the two buttons do.
                    if(isConnected.toString().equals("true")){
                        bunk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // FirebaseAuth calls a newly added AuthStateListener straight away
                                // with the current state. The toast therefore appears at once when
                                // no user is signed in.
                                FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
                                    @Override
                                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                                        if(firebaseAuth.getCurrentUser()==null){
                                            Toast.makeText(context, "Error: Check your Internet Connection", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                // The next dialog opens before this one is dismissed. Dismissing
                                // disposes only this dialog's captured subscription, not the one
                                // the new dialog just stored in the shared field.
                                showQuantityDialog(modelProducts);
                                dialog.dismiss();
                            }
                        });
                        single.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
                                    @Override
                                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                                        if(firebaseAuth.getCurrentUser()==null){
                                            Toast.makeText(context, "Error: Check your Internet Connection", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                detailsBottomSheet(modelProducts);
                                dialog.dismiss();
                            }
                        });
                    }else if(isConnected.toString().equals("false")){
                        // While offline, both options only report that the internet is off.
                        bunk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Internet is off", Toast.LENGTH_LONG).show();
                            }
                        });
                        single.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Internet is off", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
        // This dialog's subscription ends when the dialog is closed.
        final Disposable dialogInternet = internetDisposable;
        dialog.setOnDismissListener(d -> safelyDispose(dialogInternet));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also runs the dismiss listener, which ends this dialog's connectivity
                // subscription.
                dialog.dismiss();
            }
        });




        // Until the subscription's first emission, bunk and single have no click listener, so taps
        // do nothing.
        dialog.show();
    }



    /**
     * Single-sale dialog. The read-only text views mirror every product field. The buy button
     * records the typed sale, lowers the stock and the shop worth, records the customer, then
     * opens the receipt, once the required fields are filled and the quantity is in stock.
     */
    final void detailsBottomSheet(ModelProducts modelProducts){
        //inflate layout for the sales dialog
        final View view = LayoutInflater.from(context).inflate(R.layout.sales,null);

        // Hidden or read-only mirrors of the model. The buy handler reads them back as text and
        // stores those values.
        final TextView timeStampTv = view.findViewById(R.id.timeStamp);
        final TextView productIdTv = view.findViewById(R.id.productId);
        final TextView shopIdTv = view.findViewById(R.id.shopId);
        final TextView pidTv = view.findViewById(R.id.pid);
        final TextView dateTv = view.findViewById(R.id.date);
        final TextView timeTv = view.findViewById(R.id.time);
        final TextView itemQuantityTv = view.findViewById(R.id.itemQuantity);
        final TextView itemSinglePriceTv = view.findViewById(R.id.itemSinglePrice);
        final TextView itemTotalPriceTv = view.findViewById(R.id.itemTotalPrice);
        final TextView itemModelTv = view.findViewById(R.id.itemModel);
        final TextView sellerIdTv = view.findViewById(R.id.sellerId);
        final TextView sellerNameTv =   view.findViewById(R.id.sellerName);
        final TextView sellerAddressTv = view.findViewById(R.id.sellerAddress);
        final TextView sellerPhoneTv = view.findViewById(R.id.sellerPhone);
        final TextView sellerEmailTv = view.findViewById(R.id.sellerEmail);
        final TextView supplierTv = view.findViewById(R.id.supplier);
        final TextView imageTv = view.findViewById(R.id.image);
        final TextView categoryTv = view.findViewById(R.id.category);
        final TextView itemNameTv = view.findViewById(R.id.itemName);
        final TextView sidTv = view.findViewById(R.id.sid);
        final TextView buttonTv = view.findViewById(R.id.button);
        final TextView empty1Tv = view.findViewById(R.id.empty1);
        final TextView productStateTv = view.findViewById(R.id.productState);
        final TextView terminalTv = view.findViewById(R.id.terminal);
        final TextView accessTv = view.findViewById(R.id.access);

        final Button cancel= view.findViewById(R.id.cancel);
        final Button buy= view.findViewById(R.id.buy);

        // Inputs typed by the user. The numbered ones are all read on each buy press.
        final EditText customerPhone = view.findViewById(R.id.customerPhone);//1
        final EditText customerName = view.findViewById(R.id.customerName);//2
        final EditText itemSellingPriceEt = view.findViewById(R.id.itemSellingPrice);//3
        final EditText sellingTv = view.findViewById(R.id.sellingTv);//4
        final EditText amountInWordsEt = view.findViewById(R.id.amoutInWords);//5
        final EditText productNameEt = view.findViewById(R.id.productName);//6
        final EditText imeiNumberEt = view.findViewById(R.id.imeiNumber);//7
        final EditText quantityEt = view.findViewById(R.id.quantity);//8
        // Shows the listed single price with " Naira" appended. That text, suffix included, is
        // stored as sellingPrice1Customer.
        final TextView sellingPriceTv = view.findViewById(R.id.sellingPrice);//9
        final EditText itemModelEt = view.findViewById(R.id.itemModel1);//10
        final EditText customerAddressEt = view.findViewById(R.id.customerAddress);//11

        String timeStamp= modelProducts.getTimeStamp();
        String productId =modelProducts.getProductId();
        String shopId=modelProducts.getShopId();
        String pid=modelProducts.getPid();
        String date= modelProducts.getDate();
        String time=modelProducts.getTime();
       String itemQuantity=modelProducts.getItemQuantity();
       String itemSinglePrice=modelProducts.getItemSinglePrice();
       String itemTotalPrice=modelProducts.getItemTotalPrice();
       String itemModel=modelProducts.getItemModel();
        String sellerId=modelProducts.getSellerId();
        String sellerName=modelProducts.getSellerName();
        String sellerAddress=modelProducts.getSellerAddress();
        String sellerPhone=modelProducts.getSellerPhone();
        String sellerEmail= modelProducts.getSellerEmail();
        String supplier= modelProducts.getSupplier();
        String image=modelProducts.getImage();
        String category=modelProducts.getCategory();
       String itemName=modelProducts.getItemName();
        String sid=modelProducts.getSid();
        String button=modelProducts.getButton();
        String empty1=modelProducts.getEmpty1();
        String productState=modelProducts.getProductState();
        // terminal is final because the listener paths and buy callbacks capture it.
        final String terminal=modelProducts.getTerminal();
        String access=modelProducts.getAccess();



        //set details to views
        sellingPriceTv.setText(itemSinglePrice+" Naira");
        // Prefilled with the item name but editable. The typed value is stored as
        // productName1Customer.
        productNameEt.setText(itemName);
        timeStampTv.setText(timeStamp);
        productIdTv.setText(productId);
               shopIdTv.setText(shopId);
               pidTv.setText(pid);
               dateTv.setText(date);
               timeTv.setText(time);
               itemQuantityTv.setText(itemQuantity);
               itemSinglePriceTv.setText(itemSinglePrice);
               itemTotalPriceTv.setText(itemTotalPrice);
               itemModelTv.setText(itemModel);
               sellerIdTv.setText(sellerId);
               sellerNameTv.setText(sellerName);
               sellerAddressTv.setText(sellerAddress);
               sellerPhoneTv.setText(sellerPhone);
               sellerEmailTv.setText(sellerEmail);
               supplierTv.setText(supplier);
               imageTv.setText(image);
               categoryTv.setText(category);
               itemNameTv.setText(itemName);
               sidTv.setText(sid);
               buttonTv.setText(button);
               empty1Tv.setText(empty1);
               productStateTv.setText(productState);
               terminalTv.setText(terminal);
               accessTv.setText(access);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        // Created before the listeners so the buy callbacks and the dismiss listener can refer to
        // it.
        final AlertDialog dialog = builder.create();

        // Same day key as in showQuantityDialog; the DailyTotalSales query and the buy button's
        // sale date use it here.
        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        final String saveCurrentDate1 = currentDate.format(calForDate.getTime());


        // Writes the same shared AftDailyCredit and AftDailyCash fields as the bulk dialog's
        // listener. The buy callbacks add to whatever these fields hold when they run.
        FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(terminal)
                .orderByChild("saveCurrentDate1").equalTo(saveCurrentDate1).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()){
                    AftDailyCredit = ""+ ds.child("DailyCredit").getValue();
                    AftDailyCash = ""+ ds.child("DailyCash").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "ERROR:"+error, Toast.LENGTH_LONG).show();
            }
        });


        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    // Each emission replaces the buy listener, so the latest connectivity value
                    // decides what a press does.
                    if(isConnected.toString().equals("true")){
                        buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All inputs are read at press time, so edits made after opening the
                        // dialog are used.
                        String customerPhoneC = customerPhone.getText().toString();
                        String customerNameC = customerName.getText().toString();
                        // cashC comes from itemSellingPriceEt and is the amount paid now.
                        // sellingPriceC comes from sellingTv and is the price per unit.
                        String cashC = itemSellingPriceEt.getText().toString();
                        String sellingPriceC = sellingTv.getText().toString();

                        String productNameC = productNameEt.getText().toString();
                        String imeiNumberC = imeiNumberEt.getText().toString();
                        String quantityC = quantityEt.getText().toString();
                        String listedPriceC = sellingPriceTv.getText().toString();
                        String enteredModelC = itemModelEt.getText().toString();
                        String customerAddressC = customerAddressEt.getText().toString();

                        // This reads the same IMEI field as imeiNumberC. The IMEI check below
                        // therefore guards that value too.
                        String imeiC = imeiNumberEt.getText().toString();

                        // Stored on the adapter, so the Sales write and the receipt use the value
                        // typed at this press.
                        AmountInWords = amountInWordsEt.getText().toString();
                        // The first empty required field shows its own toast and stops, so at most
                        // one toast appears per press. Nothing is written unless every check passes.
                        if (TextUtils.isEmpty(customerPhoneC)) {
                            Toast.makeText(context, "Please, write customer's phone number", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(customerNameC)) {
                            Toast.makeText(context, "Please, write customer's name", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(cashC)) {
                            Toast.makeText(context, "please enter  cash...", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(quantityC)) {
                            Toast.makeText(context, "Please write item quality...", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(sellingPriceC)) {
                            Toast.makeText(context, "Please write item selling prize...", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(imeiC)) {
                            Toast.makeText(context, "Please, write IMEI Number", Toast.LENGTH_SHORT).show();
                        } else {
                            // Example: with a stock of 5, a quantity of 6 shows "remains 5", while
                            // 5 lets the sale go ahead. Only emptiness was checked above, so both
                            // texts must hold plain digits.
                            long availableQuantity = Long.parseLong("" + itemQuantity);
                            long entered = Long.parseLong("" + quantityC);
                            if (availableQuantity < entered) {
                                Toast.makeText(context, "Please, The item remains " + availableQuantity + " in the shop", Toast.LENGTH_SHORT).show();
                            } else {
                                // The views were filled from the model when the dialog opened, so
                                // these strings equal the model values as text.
                                String timeStampStr = timeStampTv.getText().toString();
                                String productIdStr = productIdTv.getText().toString();
                                String shopIdStr = shopIdTv.getText().toString();
                                String pidStr = pidTv.getText().toString();
                                String dateStr = dateTv.getText().toString();
                                String timeStr = timeTv.getText().toString();
                                String itQuantityC = itemQuantityTv.getText().toString();
                                String itSingleC = itemSinglePriceTv.getText().toString();
                                String itTotalC = itemTotalPriceTv.getText().toString();
                                String itModelC = itemModelTv.getText().toString();
                                String sellerIdStr = sellerIdTv.getText().toString();
                                String sellerNameStr = sellerNameTv.getText().toString();
                                String sellerAddressStr = sellerAddressTv.getText().toString();
                                String sellerPhoneStr = sellerPhoneTv.getText().toString();
                                String sellerEmailStr = sellerEmailTv.getText().toString();
                                String supplierStr = supplierTv.getText().toString();
                                String imageStr = imageTv.getText().toString();
                                String categoryStr = categoryTv.getText().toString();
                                String itemNameStr = itemNameTv.getText().toString();
                                String sidStr = sidTv.getText().toString();
                                String buttonStr = buttonTv.getText().toString();
                                String empty1Str = empty1Tv.getText().toString();
                                String productStateStr = productStateTv.getText().toString();
                                String terminalStr = terminalTv.getText().toString();
                                String accessStr = accessTv.getText().toString();
                                long itemQuantityC1 = Long.parseLong("" + itemQuantity);
                                long itemSinglePriceC1 = Long.parseLong("" + itemSinglePrice);
                                long itemTotalPriceC1 = Long.parseLong("" + itemTotalPrice);
                                // The paid cash, the sold quantity and the unit selling price, all
                                // parsed from the typed fields.
                                long eCash = Long.parseLong("" + cashC);
                                long eQuantity = Long.parseLong("" + quantityC);
                                long eSelling = Long.parseLong("" + sellingPriceC);
                                // Full price of the sale; for example, 2 × 15000 = 30000.
                                long totalCash = eQuantity * eSelling;
                                Calendar ccForDate = Calendar.getInstance();
                                SimpleDateFormat currentDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                                // The sale date uses the dialog's day-key format and calendar, not
                                // the ones created just above.
                                final String saleDate = currentDate.format(calForDate.getTime());

                                // One calendar instant feeds saveCurrentDate1, saveCurrentDate2
                                // and the purchase date, so they agree with each other.
                                Calendar saleCalendar = Calendar.getInstance();
                                // Amount still owed; for example, 30000 − 20000 = 10000. Paying
                                // more than the full price gives a negative figure.
                                long creditCash = totalCash - eCash;
                                SimpleDateFormat currentDateFormat1 = new SimpleDateFormat("MMMddyyyy");
                                SimpleDateFormat currentDateFormat2 = new SimpleDateFormat("MMM ddy yyy");
                                // This local shadows the dialog's saveCurrentDate1 inside the
                                // handler. It has the same pattern but is taken at press time.
                                final String saveCurrentDate1 = currentDateFormat1.format(saleCalendar.getTime());
                                String saveCurrentDate2 = currentDateFormat2.format(saleCalendar.getTime());

                                // One key for this sale. It is used under Sales, IndividualSales
                                // and the customer's Item Purchased node, and stored as timeStamp.
                                String code = System.currentTimeMillis() + "";
                                // "button", "empty1" and "productState" are put twice, and the
                                // later puts win. The stored values therefore come from the views.
                                HashMap<String, Object> productMap = new HashMap<>();

                                // These describe the sale itself, not the remaining stock.
                                productMap.put("itemQuantity", "" + eQuantity);
                                productMap.put("itemSinglePrice", "" + eSelling);
                                productMap.put("itemTotalPrice", "" + totalCash);
                                productMap.put("saveCurrentDate1", "" + saveCurrentDate1);
                                productMap.put("saveCurrentDate2", "" + saveCurrentDate2);

                                productMap.put("productId", productIdStr + "");
                                productMap.put("date", "" + saleDate);
                                productMap.put("time", timeStr + "");
                                productMap.put("itemModel", itModelC + "");
                                productMap.put("itemName", itemNameStr + "");
                                productMap.put("button", "");
                                productMap.put("supplier", supplierStr + "");
                                productMap.put("empty1", "empty1");
                                productMap.put("sellerName", sellerNameStr + "");
                                productMap.put("sellerAddress", sellerAddressStr + "");
                                productMap.put("sellerPhone", sellerPhoneStr + "");
                                productMap.put("sellerEmail", sellerEmailStr + "");
                                productMap.put("sellerId", sellerIdStr + "");
                                productMap.put("productState", "Approved");
                                productMap.put("image", imageStr + "");
                                productMap.put("timeStamp", code + "");
                                productMap.put("sid", sidStr + "");
                                productMap.put("button", buttonStr + "");
                                productMap.put("empty1", empty1Str + "");
                                productMap.put("productState", productStateStr + "");
                                productMap.put("category", categoryStr + "");
                                productMap.put("pid", pidStr + "");
                                productMap.put("shopId", shopIdStr + "");
                                productMap.put("terminal", terminalStr + "");
                                productMap.put("access", accessStr + "");
                                productMap.put("customerPhone1Customer", customerPhoneC + "");
                                productMap.put("customerName1Customer", customerNameC + "");
                                productMap.put("cash1Customer", cashC + "");
                                // The unpaid remainder computed above.
                                productMap.put("credit1Customer", creditCash + "");
                                productMap.put("productName1Customer", productNameC + "");
                                productMap.put("imeiNumber1Customer", imeiNumberC + "");
                                productMap.put("quantity1Customer", quantityC + "");
                                // This is the view text including the " Naira" suffix.
                                productMap.put("sellingPrice1Customer", listedPriceC + "");
                                productMap.put("itemModel2Customer", enteredModelC + "");
                                productMap.put("customerAddress1", customerAddressC + "");
                                // "Naira" is appended with no space, unlike the receipt extra
                                // below.
                                productMap.put("AmountInWords", AmountInWords + "Naira");
                                // The chain runs Sales, then IndividualSales, then the daily
                                // totals; each step starts only after the previous write succeeds.
                                FirebaseDatabase.getInstance().getReference().child("Sales").child(terminal).child(code).updateChildren(productMap)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                Toast.makeText(context, "Selling was Successfully... ", Toast.LENGTH_LONG).show();
                                                // The key under the terminal is the current user's
                                                // uid from getUid().
                                                String email = FirebaseAuth.getInstance().getUid();
                                                // Path is IndividualSales/<terminal>/<uid>/<code>. The
                                                // daily totals are written only if this write succeeds.
                                                FirebaseDatabase.getInstance().getReference().child("IndividualSales").child(terminal)
                                                        .child(email).child(code).updateChildren(productMap)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                // The unpaid part of this sale. DailyCash grows by
                                                                // the paid amount and DailyCredit by this remainder.
                                                                // Example: day cash 50000 and credit 10000, with
                                                                // this sale paying 20000 and owing 10000, give
                                                                // 70000, 20000 and a DailyTotal of 90000.
                                                                long removeTotal = totalCash - eCash;
                                                                long CashK = Long.parseLong("" + cashC);
                                                                long CreditK = Long.parseLong("" + removeTotal);
                                                                // Read when this callback runs, so the figures come
                                                                // from the latest DailyTotalSales callback.
                                                                long DailyCreditAA = Long.parseLong("" + AftDailyCredit);
                                                                long DailyCashAA = Long.parseLong("" + AftDailyCash);
                                                                long trueCash = DailyCashAA + CashK;
                                                                long trueCredit = DailyCreditAA + CreditK;
                                                                HashMap<String, Object> downloadMap = new HashMap<>();
                                                                downloadMap.put("DailyCredit", trueCredit + "");
                                                                downloadMap.put("DailyCash", trueCash + "");
                                                                // The old daily cash and credit plus this sale's
                                                                // cash and credit.
                                                                downloadMap.put("DailyTotal", DailyCashAA + DailyCreditAA + CashK + CreditK + "");
                                                                downloadMap.put("saveCurrentDate1", saveCurrentDate1 + "");
                                                                // Path is DailyTotalSales/<terminal>/<saveCurrentDate1>,
                                                                // so each terminal gets one node per day.
                                                                // updateChildren overwrites only these four keys
                                                                // and leaves any other children of the day node
                                                                // in place.
                                                                FirebaseDatabase.getInstance().getReference().child("DailyTotalSales").child(terminal)
                                                                        .child(saveCurrentDate1).updateChildren(downloadMap)
                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                            }
                                                                        })
                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                // Reports a failed daily-totals write; the sale
                                                                                // records already written stay.
                                                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                            }
                                                                        });
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                // Reports a failed IndividualSales write, in which
                                                                // case the daily totals are not updated.
                                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                // Prefixing "" turns a null message into the text
                                                // "null" rather than throwing.
                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                // Deduct the sold quantity and its value from the approved stock
                                long updatedV1 = Long.parseLong("" + itemQuantity);
                                // The stock and customer writes below start on this same press,
                                // right after the Sales write is started; they do not wait for it
                                // to succeed.
                                long updatedV2 = Long.parseLong("" + itemTotalPrice);
                                long updatedV3 = Long.parseLong("" + quantityC);
                                // The stock value drops at the listed single price, not the typed
                                // selling price. Example: a listed price of 12000 × 2 takes 24000
                                // off itemTotalPrice.
                                long updatedV4 = Long.parseLong("" + itemSinglePrice) * updatedV3;

                                HashMap<String, Object> itemsMap = new HashMap<>();
                                // Example: a stock of 5 minus 2 sold stores "3".
                                itemsMap.put("itemQuantity", updatedV1 - updatedV3 + "");
                                itemsMap.put("itemTotalPrice", updatedV2 - updatedV4 + "");
                                // updateChildren changes only itemQuantity and itemTotalPrice on
                                // the approved item.
                                FirebaseDatabase.getInstance().getReference().child("Approved Items").child(terminal).child(productId)
                                        .updateChildren(itemsMap)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // shopWorth is the shared field last written by any
                                                // row's SHOPS WORTH listener. Example: 500000 minus
                                                // 24000 stores 476000.
                                                long add1 = Long.parseLong("" + shopWorth);
                                                long shopWorthMinus = add1 - updatedV4;
                                                Map<String, Object> newWorth = new HashMap<>();
                                                newWorth.put("shopWorth", "" + shopWorthMinus);
                                                // shopTerminal and shopDate are taken from the
                                                // product's terminal and date views.
                                                newWorth.put("shopTerminal", "" + terminalStr);
                                                newWorth.put("shopDate", "" + dateStr);
                                                // setValue replaces the whole node, so only these
                                                // three keys remain under SHOPS WORTH/<terminal>.
                                                FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").child(terminalStr).setValue(newWorth)
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {
                                                            }
                                                        });
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                // updateChildren keeps any existing children of the customer node,
                                // including earlier Item Purchased entries.
                                HashMap<String, Object> customsMap = new HashMap<>();
                                customsMap.put("customerPhone1Customer", customerPhoneC + "");
                                customsMap.put("customerName1Customer", customerNameC + "");
                                customsMap.put("customerAddress1", customerAddressC + "");
                                // Fixed marker values stored with every single-sale customer.
                                customsMap.put("code", "ok");
                                customsMap.put("type", "Single");
                                // Only after the customer node is written does the purchase record
                                // go in and the receipt open.
                                FirebaseDatabase.getInstance().getReference().child("Customers").child(terminal).child(customerPhoneC).updateChildren(customsMap)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                SimpleDateFormat currentDate2 = new SimpleDateFormat("MMM dd, yyyy");
                                                // The "MMM ddy yyy" format gives the value stored
                                                // under "date"; it equals saveCurrentDate2.
                                                String purchaseDate = currentDateFormat2.format(saleCalendar.getTime());
                                                // Holds the cash typed for this sale.
                                                long CreditAA = Long.parseLong("" + cashC);
                                                // The full price is the quantity times the selling
                                                // price. For example, 2 × 15000 = 30000.
                                                long PaidAmount = Long.parseLong("" + quantityC) * Long.parseLong("" + sellingPriceC);
                                                // Same remainder as creditCash: full price minus
                                                // cash.
                                                long CreditZA = PaidAmount - CreditAA;
                                                long timestampCherrish = System.currentTimeMillis();
                                                HashMap<String, Object> hashMap = new HashMap<>();
                                                hashMap.put("saveCurrentDate1", "" + saveCurrentDate1);
                                                hashMap.put("saveCurrentDate2", "" + saveCurrentDate2);
                                                hashMap.put("productId", "" + productIdStr);
                                                hashMap.put("date", "" + purchaseDate);
                                                hashMap.put("time", "" + timeStr);
                                                hashMap.put("itemModel", "" + itModelC);
                                                hashMap.put("itemQuantity", "" + eQuantity);
                                                hashMap.put("itemSinglePrice", "" + eSelling);
                                                hashMap.put("itemTotalPrice", "" + PaidAmount);
                                                hashMap.put("itemName", "" + itemNameStr);
                                                // A later put for this key replaces this one, so the
                                                // stored value comes from the button view.
                                                hashMap.put("button", "");
                                                hashMap.put("supplier", "" + supplierStr);
                                                // A later put replaces this one, so the stored value
                                                // comes from the empty1 view.
                                                hashMap.put("empty1", "empty1");
                                                hashMap.put("sellerName", "" + sellerNameStr);
                                                hashMap.put("sellerAddress", "" + sellerAddressStr);
                                                hashMap.put("sellerPhone", "" + sellerPhoneStr);
                                                hashMap.put("sellerEmail", "" + sellerEmailStr);
                                                hashMap.put("sellerId", "" + sellerIdStr);
                                                // A later put replaces this one, so the stored value
                                                // comes from the productState view.
                                                hashMap.put("productState", "Approved");
                                                hashMap.put("image", "" + imageStr);
                                                hashMap.put("timeStamp", "" + code);
                                                hashMap.put("sid", "" + sidStr);
                                                hashMap.put("button", "" + buttonStr);
                                                hashMap.put("empty1", "" + empty1Str);
                                                // The unpaid remainder, stored under both credit and
                                                // credit1Customer.
                                                hashMap.put("credit", "" + CreditZA);
                                                // Here removeTotal is the full price of the sale,
                                                // not the remainder.
                                                hashMap.put("removeTotal", "" + PaidAmount);
                                                hashMap.put("productState", "" + productStateStr);
                                                hashMap.put("category", "" + categoryStr);
                                                hashMap.put("pid", "" + pidStr);
                                                hashMap.put("shopId", "" + shopIdStr);
                                                hashMap.put("terminal", "" + terminalStr);
                                                hashMap.put("access", "" + accessStr);
                                                hashMap.put("customerPhone1Customer", "" + customerPhoneC);
                                                hashMap.put("customerName1Customer", "" + customerNameC);
                                                hashMap.put("cash1Customer", "" + cashC);
                                                hashMap.put("credit1Customer", "" + CreditZA);
                                                hashMap.put("productName1Customer", "" + productNameC);
                                                hashMap.put("imeiNumber1Customer", "" + imeiNumberC);
                                                hashMap.put("quantity1Customer", "" + quantityC);
                                                hashMap.put("sellingPrice1Customer", "" + listedPriceC);
                                                hashMap.put("itemModel2Customer", "" + enteredModelC);
                                                hashMap.put("customerAddress1", "" + customerAddressC);
                                                // Marks the purchase as a single sale, matching the
                                                // type on the customer node.
                                                hashMap.put("type", "Single");
                                                // Copied from productMap, so it carries the same
                                                // "Naira" suffix.
                                                hashMap.put("AmountInWords", productMap.get("AmountInWords"));
                                                // The customer's phone number is the key, so purchases
                                                // by the same phone share one node. Each purchase is
                                                // kept apart by its timestamp.
                                                // The receipt opens only on success. On failure only a
                                                // toast appears, and the dialog is left open.
                                                FirebaseDatabase.getInstance().getReference().child("Customers").child(terminal).child(customerPhoneC)
                                                        .child("Item Purchased").child(code).updateChildren(hashMap)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                // The receipt screen gets the typed customer data
                                                                // and the sale figures.
                                                                Intent intent = new Intent(context, SellerReceiptSingleActivity.class);
                                                                // The IMEI is passed with " i" appended, and again
                                                                // unchanged under imeiNumber1Customer.
                                                                intent.putExtra("IMEI", imeiC + " i");
                                                                intent.putExtra("cash1Customer", cashC);
                                                                intent.putExtra("customerAddress1", customerAddressC);
                                                                intent.putExtra("customerName1Customer", customerNameC);
                                                                intent.putExtra("customerPhone1Customer", customerPhoneC);
                                                                // The date view holds the product's stored date, not
                                                                // the sale date.
                                                                intent.putExtra("date", dateStr);
                                                                intent.putExtra("imeiNumber1Customer", imeiNumberC);
                                                                intent.putExtra("itemModel", itModelC);
                                                                intent.putExtra("itemName", itemNameStr);
                                                                // These three are longs, so the receiver reads them
                                                                // as long extras.
                                                                intent.putExtra("itemQuantity", eQuantity);
                                                                intent.putExtra("itemSinglePrice", eSelling);
                                                                intent.putExtra("itemTotalPrice", totalCash);
                                                                intent.putExtra("timeStamp", timeStampStr);
                                                                // The key is "AmountInWord", and the value has "
                                                                // Naira" appended with a space.
                                                                intent.putExtra("AmountInWord", AmountInWords + " Naira");
                                                                context.startActivity(intent);
                                                                // Dismissing after the receipt opens also ends this
                                                                // dialog's connectivity subscription.
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                // Reports a failed customer-record write;
                                                                // the dialog stays open.
                                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                // Reports a failed customer-node write. The purchase
                                                // record is not written and the receipt does not
                                                // open.
                                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        }
                    }
                });
                    }else if(isConnected.toString().equals("false")){
                        // While offline, a press only shows a toast; nothing is validated or
                        // written.
                        buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Check internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
        // This dialog's subscription ends when the dialog is closed.
        final Disposable dialogInternet = internetDisposable;
        dialog.setOnDismissListener(d -> safelyDispose(dialogInternet));


        //cancel ordering
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss dialog
                dialog.dismiss();
            }
        });

        // Until the subscription's first emission, buy has no click listener, so presses do
        // nothing.
        dialog.show();
    }




    /**
     * Shows the product image in a plain dialog. It has no buttons, so it closes through back or
     * an outside touch.
     */
    private void showPic(ModelProducts modelProducts){
        //inflate layout for picture dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pictur,null);

        ImageView pictureView = view.findViewById(R.id.pictureTv);


        String image=modelProducts.getImage();


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);



        try {
            Picasso.get().load(image).placeholder(R.drawable.ic_baseline_shopping_cart_24).into(pictureView);
        } catch (Exception e){
            //if there is any exception while getting image then set default
            pictureView.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
        }

        // Each call builds and shows a new dialog; nothing is reused.
        builder.create().show();
    }






    private void addToCart( String title, String model, String productIdDialog,
                            String itemSinglePrice, String quantity, String TotalPrice
    ) {

        int uniqueId = itemIdCounter.incrementAndGet();

        i--;

        Boolean success = EasyDB.init(context, "ITEM_DB")
                .setTableName("ITEM_TABLE")
                .addColumn(new Column("Item_Id", new String[]{"text", "unique"}))
                .addColumn(new Column("Item_PID", new String[]{"text", "not null"}))
                .addColumn(new Column("Item_Name", "text", "not null"))
                .addColumn(new Column("Item_Model", "text", "not null"))
                .addColumn(new Column("Item_Price", "text", "not null"))
                .addColumn(new Column("Item_Quantity", "text", "not null"))
                .addColumn(new Column("Item_Total", "text", "not null"))
                .doneTableColumn()
                .addData("Item_Id", uniqueId)
                .addData("Item_PID", productIdDialog)
                .addData("Item_Name",title)
                .addData("Item_Model",model)
                .addData("Item_Price",itemSinglePrice)
                .addData("Item_Quantity",quantity)
                .addData("Item_Total",TotalPrice)
                .doneDataAdding();


        ((ShopRecordActivity)context).cartCount(); //so that cart items count increments when item added

    }


    /**
     * Reports productShop's size, which bounds the positions passed to onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return productShop.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused, so every later call returns the FilterProduct
        // built with the filterList reference of that first call.
        if(filter == null)
        {
            filter=new FilterProduct(this,filterList);
        }
        return  filter;
    }


    /**
     * An inner class, so release can call the adapter's safelyDispose.
     */
    public class HolderProduct extends RecyclerView.ViewHolder{

        //views from product_items_layout
        public TextView button;
        /**
         * Row views looked up once in the constructor and filled on each bind.
         */
        public ImageView imageView;
        public TextView txtProductName,
                item_model, item_quantity,
                  itemStatus, itemCost;
        public TextView  dateT;
        /** What the row's last bind started; release() stops it. */
        Disposable networkDisposable, internetDisposable;
        /**
         * The row's SHOPS WORTH query. It is kept so the listener is removed from the same query
         * it was added to.
         */
        Query shopsWorth;
        /**
         * Null until the first bind, which is why release checks it before removing.
         */
        ValueEventListener shopsWorthListener;

        /**
         * Called before each new bind stores its pair and when the row is recycled. The fields are
         * not cleared, but a second call finds both disposables already disposed and skips them.
         */
        void release() {
            safelyDispose(networkDisposable, internetDisposable);
            if (shopsWorthListener != null) {
                shopsWorth.removeEventListener(shopsWorthListener);
            }
        }





        /**
         * Runs once per holder; binds then reuse the views found here.
         */
        public HolderProduct(@NonNull View itemView) {
            super(itemView);

            //init views
            button = itemView.findViewById(R.id.button1);
            imageView=itemView.findViewById(R.id.product_seller_image);
            txtProductName=itemView.findViewById(R.id.item_name);
            item_model=itemView.findViewById(R.id.item_model);
            item_quantity=itemView.findViewById(R.id.item_quantity);
            itemStatus=itemView.findViewById(R.id.item_status);
            itemCost=itemView.findViewById(R.id.item_cost);
            dateT=itemView.findViewById(R.id.dateT);

            // Until the bound row's connectivity subscription emits, taps on the button reach this
            // listener and do nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                }
            });
        }
    }
}
