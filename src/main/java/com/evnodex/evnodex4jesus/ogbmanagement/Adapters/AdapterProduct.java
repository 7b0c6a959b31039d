package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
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
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.FilterProduct;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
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
import java.util.concurrent.atomic.AtomicInteger;

import p32929.androideasysql_library.Column;
import p32929.androideasysql_library.EasyDB;

/**
 * Lists a shop's products and drives the sale dialogs opened from each row. The daily, cart, bulk
 * and shop fields are shared by all rows and dialogs and are filled asynchronously by Firebase
 * listeners, so click handlers read whatever was delivered last.
 */
public class AdapterProduct extends RecyclerView.Adapter<AdapterProduct.HolderProduct> implements Filterable{
    String AmountInWords;
    Context context;
    public ArrayList<ModelProducts>productShop,filterList;
    private FilterProduct filter;
    private Disposable networkDisposable,internetDisposable;

    private String id,status,cash1Customer,credit1Customer,TotalItemNameCart,
            TotalItemModelCart;
    private long sumCash,sumCredit,sumDaily;
    /**
     * Numeric values are kept as text. "00" parses to 0, so sums work before any listener has
     * delivered a value.
     */
    String AftDailyCredit = "00",
            AftDailyCash = "00",
            shopWorth = "00",
            shoppingTotal = "00",
            count = "00",
            total = "",
            removeQuantity = "00",
            removeTotal = "00";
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
    String productCorrect,authenticate2,code;
    /**
     * Static, so ids keep rising across every adapter instance in the process.
     */
    private static final AtomicInteger count1 = new AtomicInteger(0);
    long one;
    private int i=400;


    /**
     * productShop and filterList start as the same list object, so a change to the contents of one
     * shows through the other until either field is reassigned.
     */
    public AdapterProduct(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public AdapterProduct.HolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; passing the parent
        // still applies the root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.product_items_layout,parent,false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterProduct.HolderProduct holderProduct, int position) {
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
        holderProduct.itemStatus.setText(totalPrice);
        holderProduct.itemCost.setText(singlePrice);
        holderProduct.dateT.setText(date);

        Picasso.get().load(itemImage).into(holderProduct.imageView);

        // Only logs each connectivity change under the tag ContentValues.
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
        // decides what a tap does: online opens the options dialog, offline shows a toast.
        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    if(isConnected.toString().equals("true")){
                        holderProduct.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The auth listener only warns when no user is signed in; Open
                                // runs right after, whatever the result.
                                FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
                                    @Override
                                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                                        if(firebaseAuth.getCurrentUser()==null){
                                            Toast.makeText(context, "Error: Check your Internet Connection", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                Open(modelProducts);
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


        safelyDispose();

        //show the product picture when the image is clicked

        holderProduct.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPic(modelProducts);
            }
        });


        // Stays subscribed while the listener is registered, rewriting the shop fields on every
        // change; the last matching child wins. The shopTerminal set here is the key
        // GenerateBulkCode writes under. Each matching child needs shopWorth, shopTerminal and
        // shopDate, or toString() throws.
        FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(Terminal)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds : snapshot.getChildren()){
                            shopWorth = ""+ ds.child("shopWorth").getValue().toString();
                            shopTerminal = ""+ ds.child("shopTerminal").getValue().toString();
                            shopDate = ""+ ds.child("shopDate").getValue().toString();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(context, "ERROR:"+error, Toast.LENGTH_LONG).show();
                    }
                });


    }


    //disposes every given disposable that is not disposed yet
    public void safelyDispose(Disposable... disposables) {
        // Null entries are skipped, so callers can pass fields that were never subscribed.
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {

                subscription.dispose();

            }
        }
    }

    /**
     * Bulk-sale dialog for one product. It loads today's daily totals for the product's terminal,
     * today's cart totals for the user and the user's bulk entry. It then shows either the
     * generate option or the code with the continue button.
     */
    final void showQuantityDialog(final ModelProducts modelProducts){
        // Inflated with a null root, so the layout_ attributes on the layout's root are ignored
        // and the AlertDialog sizes the view.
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
        titleTv.setText(""+itemName);
        modelTv.setText(""+itemModel);
        priceTv.setText(""+itemSinglePrice);
        quantityTv.setText(""+itemQuantity);
        totalTv.setText(""+itemTotalPrice);

        // Day key: abbreviated month, two-digit day and four-digit year with no separators, with
        // the month text in the device's default locale. The DailyTotalSales and Cart List queries
        // match stored saveCurrentDate1 values exactly, so whatever writes those values must use
        // the same pattern and locale.
        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate1 = new SimpleDateFormat("MMMddyyyy");
        final String saveCurrentDate1 = currentDate1.format(calForDate.getTime());


        // addValueEventListener keeps this query live until it is removed, so each later change
        // rewrites AftDailyCredit and AftDailyCash. With several matching children, the last one
        // wins. A missing child becomes the text "null" through the string concatenation.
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

        // Cart entries are kept per signed-in user, so getCurrentUser() must not be null here or
        // getUid() throws. Each snapshot overwrites the five cart fields, and the last matching
        // child wins.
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

        try {
            Picasso.get().load(image).placeholder(R.drawable.ic_baseline_shopping_cart_24).into(itemImageView);
        } catch (Exception e){
            //if there is any exception while getting image then set default
            itemImageView.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
        }

        // The dialog is shown before the BulkList answer arrives. It first appears with the
        // layout's default visibility and is updated when the listener fires.
        final AlertDialog dialog = builder.create();
        dialog.show();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();


        // Looks up this user's bulk entry for the product's terminal. Every matching child must
        // have all nine fields, since toString() on a missing value throws. If nothing matches,
        // the generate, code and continue views keep their layout visibility.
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

                    codeTv.setText(code);
                    //without a bulk code only the generate option is shown
                    if(code.equals("")){
                        generateTv.setVisibility(View.VISIBLE);
                        continueBtn.setVisibility(View.GONE);
                        codeTv.setVisibility(View.GONE);
                    }else {
                        generateTv.setVisibility(View.GONE);
                        codeTv.setVisibility(View.VISIBLE);
                        continueBtn.setVisibility(View.VISIBLE);
                        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                        // Reads the remove values recorded for this product inside the current
                        // bulk. removePrice is what the continue handler adds to the daily cash.
                        FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal).child(code).child("Products").orderByChild("productId").equalTo(productId)
                                .addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        for (DataSnapshot ds : snapshot.getChildren()){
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


            // Each tap writes a new bulk entry. The code appears in this dialog once the BulkList
            // listener picks it up, which needs the terminals to match as described at
            // GenerateBulkCode.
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


                    if(isConnected.toString().equals("true")){
                        continueBtn.setOnClickListener(new View.OnClickListener() {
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
                                // Checks run in order, and only the first failing one sets an
                                // error. The fields are compared against the text "0".
                                if(titleTv.getText().toString().equals("0")){
                                    titleTv.setError("Invalid Field");
                                }else if(modelTv.getText().toString().equals("0")){
                                    modelTv.setError("Invalid Field");
                                }
                                else if(productIdTv.getText().toString().equals("0")){
                                    productIdTv.setError("Invalid Field");
                                }
                                else if(sellingEt.getText().toString().equals(null)){
                                    sellingEt.setError("Enter Selling price to continue");
                                } else if(priceTv.getText().toString().equals("0")){
                                    priceTv.setError("Invalid Field");
                                }
                                else if(sellingQuantityEt.getText().toString().equals(null)){
                                    sellingQuantityEt.setError("Invalid Field");
                                }
                                else if(sellingQuantityEt.getText().toString().equals("0")){
                                    sellingQuantityEt.setError("Invalid Field");
                                }
                                else {
                                    // Integer.parseInt throws NumberFormatException on empty or
                                    // non-digit text, both for the typed quantity and for the
                                    // stored itemQuantity.
                                    int sellingQuantity = Integer.parseInt(sellingQuantityEt.getText().toString());
                                    int numberInStock = Integer.parseInt(itemQuantity);
                                    // Selling exactly the number in stock is allowed; only a
                                    // larger quantity is refused.
                                    if (sellingQuantity > numberInStock) {
                                        sellingQuantityEt.setError("Selected Quantity is more than items in Stock");
                                    } else {
                                        // Worked example: AftDailyCash "1500" and removePrice
                                        // "200" give sumCash 1700. AftDailyTotal is only set to
                                        // "0" at its declaration, so sumCredit is also 1700. With
                                        // AftDailyTotalCart "3000", sumDaily is 4700. All these
                                        // strings must hold plain digits, or Long.parseLong throws
                                        // NumberFormatException.
                                        sumCash = Long.parseLong(AftDailyCash)+Long.parseLong(removePrice);

                                        sumCredit = sumCash + Long.parseLong(AftDailyTotal);


                                        one = 1;
                                        final long one2 = Long.parseLong(cash);

                                        sumDaily = Long.parseLong(AftDailyTotalCart)+sumCredit;

                                        // count becomes one more than the bulk entry's cash value,
                                        // e.g. cash "4" gives count "5". This overwrites the count
                                        // read from BulkList.
                                        count = String.valueOf(one+one2);
                                        cash1Customer = String.valueOf(sumCash);
                                        credit1Customer = String.valueOf(sumCredit);


                                        // The dialog is closed before the row is added, so a
                                        // failure inside addToCart happens with the dialog already
                                        // gone.
                                        dialog.dismiss();

                                        // Name and model for the cart row come from the
                                        // TotalItemNameCart and TotalItemModelCart fields, which
                                        // only the Cart List listener sets. Price, quantity and
                                        // total are the product's stored values, not what was
                                        // typed in the dialog.
                                        addToCart(TotalItemNameCart,
                                                TotalItemModelCart,
                                                productId,
                                                itemSinglePrice,
                                                itemQuantity,
                                                itemTotalPrice);
                                    }

                                }
                            }
                        });
                    }else if(isConnected.toString().equals("false")){
                        continueBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Internet is off", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
    }

    /**
     * Creates a new bulk entry for the signed-in user. The current time in milliseconds is both
     * the code and the child key, so two calls in the same millisecond write to the same entry,
     * and updateChildren merges these default fields into it. A user must be signed in, since
     * getCurrentUser() is dereferenced.
     */
    private void GenerateBulkCode(){
        String timeStamp = ""+ System.currentTimeMillis();
        String uid= FirebaseAuth.getInstance().getCurrentUser().getUid();

        HashMap<String,Object> hashMap = new HashMap<>();

        //put values in hash
        hashMap.put("count","0");
        hashMap.put("code",""+timeStamp);
        hashMap.put("status","In Progress");
        hashMap.put("cash","0");
        hashMap.put("credit","0");
        hashMap.put("total","000");
        hashMap.put("authenticate2","0");
        hashMap.put("nameOfSeller","0");
        hashMap.put("terminalOfSeller","0");
        hashMap.put("PhoneNoOfSeller","0");
        hashMap.put("shoppingTotal","0");
        hashMap.put("currentDate","0");
        hashMap.put("productId","0");
        hashMap.put("UID",""+uid);


        // The code is written under BulkList at shopTerminal. The SHOPS WORTH listener in
        // onBindViewHolder fills shopTerminal, and it is "00" until that listener delivers.
        // showQuantityDialog reads BulkList under the product's terminal, so a generated code
        // shows up there only when the two terminals are equal.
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
     * Options dialog for one product: bunk opens the bulk dialog, single opens the single-sale
     * dialog, and cancel closes. bunk and single get their listeners only when the internet
     * observable emits, so taps before the first emission do nothing.
     */
    final void Open(final ModelProducts modelProducts){
        final View view = LayoutInflater.from(context).inflate(R.layout.options,null);

        final Button bunk = view.findViewById(R.id.bunk);
        final Button single = view.findViewById(R.id.single);
        final Button cancel = view.findViewById(R.id.cancel);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        internetDisposable = ReactiveNetwork
                .observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected ->  {
                    if(!isConnected.toString().equals("true"))
                        isConnected.toString().equals("false");


                    if(isConnected.toString().equals("true")){
                        bunk.setOnClickListener(new View.OnClickListener() {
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

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });




        dialog.show();
    }



    /**
     * Single-sale dialog. The read-only text views mirror every product field. The buy button adds
     * the typed sale to the local cart once all fields are filled and the numeric rules below
     * hold.
     */
    final void detailsBottomSheet(ModelProducts modelProducts){
        //inflate layout for the sales dialog
        final View view = LayoutInflater.from(context).inflate(R.layout.sales,null);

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

        final EditText customerPhone = view.findViewById(R.id.customerPhone);//1
        final EditText customerName = view.findViewById(R.id.customerName);//2
        final EditText itemSellingPriceEt = view.findViewById(R.id.itemSellingPrice);//3
        final EditText sellingTv = view.findViewById(R.id.sellingTv);//4
        final EditText amountInWordsEt = view.findViewById(R.id.amoutInWords);//5
        final EditText productNameEt = view.findViewById(R.id.productName);//6
        final EditText imeiNumberEt = view.findViewById(R.id.imeiNumber);//7
        final EditText quantityEt = view.findViewById(R.id.quantity);//8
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
        final String terminal=modelProducts.getTerminal();
        String access=modelProducts.getAccess();



        //set details to views
        sellingPriceTv.setText(itemSinglePrice+" Naira");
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

        final AlertDialog dialog = builder.create();

        // Same day key as in showQuantityDialog; only the DailyTotalSales query uses it here.
        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        final String saveCurrentDate1 = currentDate.format(calForDate.getTime());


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


                    if(isConnected.toString().equals("true")){
                        buy.setOnClickListener(new View.OnClickListener() {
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
                        if(customerPhone.getText().toString().equals("") ||
                                customerName.getText().toString().equals("") ||
                                itemSellingPriceEt.getText().toString().equals("") ||
                                sellingTv.getText().toString().equals("") ||
                                amountInWordsEt.getText().toString().equals("") ||
                                productNameEt.getText().toString().equals("") ||
                                imeiNumberEt.getText().toString().equals("") ||
                                quantityEt.getText().toString().equals("") ||
                                sellingPriceTv.getText().toString().equals("") ||
                                itemModelEt.getText().toString().equals("") ||
                                customerAddressEt.getText().toString().equals("") ||
                                amountInWordsEt.getText().toString().equals("")){

                            // Unlike the bulk dialog, every empty field gets its own error, not
                            // only the first one found.
                            if(customerPhone.getText().toString().equals("")){
                                customerPhone.setError("Invalid Empty field");
                            }
                            if(customerName.getText().toString().equals("")){
                                customerName.setError("Required");
                            }
                            if( itemSellingPriceEt.getText().toString().equals("")){
                                itemSellingPriceEt.setError("Invalid Empty field");
                            }
                            if(sellingTv.getText().toString().equals("")){
                                sellingTv.setError("Invalid Empty field");
                            }
                            if(amountInWordsEt.getText().toString().equals("")){
                                amountInWordsEt.setError("Required");
                            }
                            if(productNameEt.getText().toString().equals("")){
                                productNameEt.setError("Invalid Empty field");
                            }
                            if(imeiNumberEt.getText().toString().equals("")){
                                imeiNumberEt.setError("Required");
                            }
                            if(quantityEt.getText().toString().equals("")){
                                quantityEt.setError("Invalid Empty field");
                            }
                            if(sellingPriceTv.getText().toString().equals("")){
                                sellingPriceTv.setError("Invalid Empty field");
                            }
                            if(itemModelEt.getText().toString().equals("")){
                                itemModelEt.setError("Invalid Empty field");
                            }
                            if(customerAddressEt.getText().toString().equals("")){
                                customerAddressEt.setError("Invalid Empty field");
                            }

                        }else {

                            // Both fields must hold digits only, because Long.parseLong throws
                            // NumberFormatException on any other text. amountInWordsEt may not
                            // exceed quantityEt; equal values pass.
                            if(Long.parseLong(amountInWordsEt.getText().toString()) > Long.parseLong(quantityEt.getText().toString())){
                                amountInWordsEt.setError("Invalid Amount not more than payment");
                            }else {
                                int Quantity = Integer.parseInt(quantityEt.getText().toString());
                                int itemInStock = Integer.parseInt(itemQuantity);
                                if(Quantity > itemInStock){
                                    quantityEt.setError("Invalid quantity more than items stock");
                                }
                                else {
                                    // These are parsed again as int, so a value above 2147483647
                                    // that passed the long comparison above throws
                                    // NumberFormatException here.
                                    int AmountInWords = Integer.parseInt(amountInWordsEt.getText().toString());
                                    int Cash = Integer.parseInt(itemSellingPriceEt.getText().toString());
                                    // Third rule: amountInWordsEt may not exceed
                                    // itemSellingPriceEt. For example, quantity 3, amount 2,
                                    // selling price 9000 and stock 5 pass all three checks.
                                    if(AmountInWords > Cash){
                                        itemSellingPriceEt.setError("Amount In words more than Cash");
                                    }
                                    else {
                                        Toast.makeText(context, "Successfull.....", Toast.LENGTH_SHORT).show();

                                        // Here price, quantity and total come from the typed
                                        // fields itemSellingPriceEt, quantityEt and
                                        // amountInWordsEt, in that order. Name and model still
                                        // come from the fields the Cart List listener in
                                        // showQuantityDialog sets.
                                        addToCart(TotalItemNameCart,
                                                TotalItemModelCart,
                                                productId,
                                                itemSellingPriceEt.getText().toString(),
                                                quantityEt.getText().toString(),
                                                amountInWordsEt.getText().toString());

                                        dialog.dismiss();


                                    }

                                }
                            }

                        }


                    }
                });
                    }else if(isConnected.toString().equals("false")){
                        buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "Check internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


        //cancel ordering
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss dialog
                dialog.dismiss();
            }
        });

        dialog.show();
    }




    /**
     * Shows the product image on its own in a dialog.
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

        builder.create().show();
    }






    /**
     * Appends one row to the local ITEM_TABLE in ITEM_DB through EasyDB, declaring the columns on
     * every call, then asks the hosting ShopRecordActivity to refresh its cart count. The
     * adapter's context must be a ShopRecordActivity. Otherwise the cast at the end throws
     * ClassCastException, after the row has already been written.
     */
    private void addToCart( String title, String model, String productIdDialog,
                            String itemSinglePrice, String quantity, String TotalPrice
    ) {

        // Item_Id is declared unique, so it comes from the static counter shared by every adapter
        // instance. The first id handed out is 1, and each call takes the next one.
        int uniqueId = count1.incrementAndGet();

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
     * Counts productShop, so the row count matches the list onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return productShop.size();
    }

    /**
     * The filter is created once, over the list filterList refers to at the first call.
     * Reassigning filterList afterwards does not reach the existing filter.
     */
    @Override
    public Filter getFilter() {
        if(filter == null)
        {
            filter=new FilterProduct(this,filterList);
        }
        return  filter;
    }


    /**
     * Holds the views of one product_items_layout row.
     */
    public class HolderProduct extends RecyclerView.ViewHolder{

        //views from product_items_layout
        public TextView button;
        public ImageView imageView;
        public TextView txtProductName,
                item_model, item_quantity,
                  itemStatus, itemCost;
        public TextView  dateT;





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

            // onBindViewHolder replaces this listener once the internet observable emits; until
            // then a tap does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                }
            });
        }
    }
}
