/*
 * Lists pending products in a RecyclerView and runs their approval against the Firebase Realtime
 * Database. Binding a row fills its views, loads its image with Picasso and keeps one SHOPS WORTH
 * listener per row, which stores the latest worth of each terminal in shopWorths. The row button
 * opens an approval dialog that also listens for the stock already approved for the same product
 * on the same terminal. Yes opens a second dialog comparing pending and approved figures, and Save
 * merges them into Approved Items. Only once that write succeeds does it add a record, copy to
 * Reserved, raise the terminal's worth and delete both pending entries.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.FilterProductView;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves rows from productShop and hands out a filter built over filterList; the dialogs and
 * database writes are all started from the row click handlers.
 */
public class AdapterProductViews extends RecyclerView.Adapter<AdapterProductViews.HolderProduct> implements Filterable {

    private Context context;
    /**
     * getItemCount and onBindViewHolder read productShop, so whatever list is assigned here is
     * what the RecyclerView shows; filterList is the list handed to the filter when it is first
     * created.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    /**
     * Built on the first getFilter call and reused afterwards, so it keeps the filterList
     * reference it was given then.
     */
    private FilterProductView filter;

    /**
     * The "00" defaults parse to 0, so calculations made before a listener fires start from zero.
     * The worth of each terminal is also kept in shopWorths under its terminal.
     */
    private long aftQuantity, aftSinglePrice, aftTotalPrice;
    private String shopWorth="00";
    private String shopTerminal="00";
    private String shopDate="00";
    private final HashMap<String, String> shopWorths = new HashMap<>();
    /** The approved-stock listener of the dialog opened last, removed when another opens. */
    private Query calQuery;
    private ValueEventListener calListener;

    /**
     * Both fields start as the same list reference, so until one of them is reassigned they are a
     * single list.
     */
    public AdapterProductViews(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take the parent's layout
        // params while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.product_items_check_approval_layout, parent, false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderProduct holder, int position) {
        //get data
        ModelProducts modelProducts = productShop.get(position);

        String timeStamp=modelProducts.getTimeStamp();
        String productId=modelProducts.getProductId();
        String shopId=modelProducts.getShopId();
        String pid=modelProducts.getPid();
        String date=modelProducts.getDate();
        String time=modelProducts.getTime();
        String itemQuantity=modelProducts.getItemQuantity();
        String itemSinglePrice=modelProducts.getItemSinglePrice();
        String itemTotalPrice=modelProducts.getItemTotalPrice();
        String itemModel=modelProducts.getItemModel();
        String sellerId=modelProducts.getSellerId();
        String sellerName=modelProducts.getSellerName();
        String sellerAddress=modelProducts.getSellerAddress();
        String sellerPhone=modelProducts.getSellerPhone();
        String sellerEmail=modelProducts.getSellerEmail();
        String supplier=modelProducts.getSupplier();
        String image=modelProducts.getImage();
        String category=modelProducts.getCategory();
        String itemName=modelProducts.getItemName();
        String sid=modelProducts.getSid();
        String button=modelProducts.getButton();
        String empty1=modelProducts.getEmpty1();
        String productState=modelProducts.getProductState();
        String terminal=modelProducts.getTerminal();
        String access=modelProducts.getAccess();


        //set data

        holder.item_model.setText(itemModel);
        // The row reuses its views: itemStatus shows the item's total price and itemCost its
        // single price, not a status or a separate cost field.
        holder.txtProductName.setText(itemName);
        holder.item_quantity.setText(itemQuantity);
        holder.itemStatus.setText(itemTotalPrice);
        holder.itemCost.setText(itemSinglePrice);
        holder.dateT.setText(date);
        holder.supplier.setText(supplier);

        // Picasso loads asynchronously into the row's ImageView, so a recycled row may briefly
        // show the previous image until this request completes.
        Picasso.get().load(image).into(holder.imageView);


        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // shopWorth, shopTerminal and shopDate are adapter-wide fields. Every bound row registers
        // its own listener, so they hold whatever the most recent callback for any row delivered;
        // shopWorths keeps the worth per terminal. The row's listener of its previous bind is
        // removed first.
        if (holder.worthQuery != null) {
            holder.worthQuery.removeEventListener(holder.worthListener);
        }
        // SHOPS WORTH nodes are written under their terminal with shopTerminal set to that same
        // terminal, so this query normally matches the single node for this row's terminal.
        Query query=ref.child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(terminal);
        holder.worthQuery = query;

        // addValueEventListener returns the listener it registered; keeping it on the holder is
        // what lets the next bind of this view remove it.
        holder.worthListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // The listener fires once with the current data and again on every change, so
                // shopWorths is refreshed whenever another device or this adapter rewrites the
                // node.
                for (DataSnapshot ds: dataSnapshot.getChildren()){

                    // Each matched node needs all three children; getValue() returns null for a
                    // missing child, and calling toString() on it then throws inside the callback.
                    shopWorth=""+ ds.child("shopWorth").getValue().toString();
                    shopTerminal=""+ ds.child("shopTerminal").getValue().toString();
                    shopDate=""+ ds.child("shopDate").getValue().toString();
                    // Keyed by the terminal read from the node, so rows on different terminals no
                    // longer overwrite each other's worth, unlike the three single fields above.
                    shopWorths.put(shopTerminal, shopWorth);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                // A cancelled listener, for example one refused by database rules, only shows the
                // error text; the worth for that terminal then stays absent and later reads fall
                // back to 0.
                Toast.makeText(context, ""+databaseError, Toast.LENGTH_LONG).show();
            }
        });

        // Tapping the thumbnail opens the full picture of this row's item in a separate dialog.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPic(modelProducts);
            }
        });


        // Each bind hides the button; its listener still captures this row's model, so it opens
        // the approval dialog for the right item whenever the button is shown and tapped.
        holder.button.setVisibility(View.GONE);

        //handle button click listener...
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                detailsBottomSheet(modelProducts);
            }
        });

    }

    /**
     * Builds the approval dialog for one pending item: the model values are copied into hidden or
     * visible TextViews, a listener fetches the approved stock for comparison, and the Delete, Yes
     * and No buttons decide whether the item is discarded, approved through a second dialog, or
     * left pending.
     */
    private void detailsBottomSheet(ModelProducts modelProducts) {

        // Inflated with a null parent because AlertDialog supplies its own container when setView
        // is called.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.calculation, null);

        TextView timeStamp = (TextView) dialogView.findViewById(R.id.timeStamp);
        TextView productId = (TextView) dialogView.findViewById(R.id.productId);
        TextView shopId = (TextView) dialogView.findViewById(R.id.shopId);
        TextView pid = (TextView) dialogView.findViewById(R.id.pid);
        TextView date = (TextView) dialogView.findViewById(R.id.date);
        TextView time = (TextView) dialogView.findViewById(R.id.time);
        TextView itemQuantity = (TextView) dialogView.findViewById(R.id.itemQuantity);
        TextView itemSinglePrice = (TextView) dialogView.findViewById(R.id.itemSinglePrice);
        TextView itemTotalPrice = (TextView) dialogView.findViewById(R.id.itemTotalPrice);
        TextView itemModel = (TextView) dialogView.findViewById(R.id.itemModel);
        TextView sellerId = (TextView) dialogView.findViewById(R.id.sellerId);
        TextView sellerName = (TextView) dialogView.findViewById(R.id.sellerName);
        TextView sellerAddress = (TextView) dialogView.findViewById(R.id.sellerAddress);
        TextView sellerPhone = (TextView) dialogView.findViewById(R.id.sellerPhone);
        TextView sellerEmail = (TextView) dialogView.findViewById(R.id.sellerEmail);
        TextView supplier = (TextView) dialogView.findViewById(R.id.supplier);
        TextView image = (TextView) dialogView.findViewById(R.id.image);
        TextView category = (TextView) dialogView.findViewById(R.id.category);
        TextView itemName = (TextView) dialogView.findViewById(R.id.itemName);
        TextView sid = (TextView) dialogView.findViewById(R.id.sid);
        TextView button = (TextView) dialogView.findViewById(R.id.button);
        TextView empty1 = (TextView) dialogView.findViewById(R.id.empty1);
        TextView productState = (TextView) dialogView.findViewById(R.id.productState);

        // The dialog buttons share ids no and yes with the second dialog's layout; each lookup is
        // scoped to its own inflated view, so they do not collide.
        Button no = (Button) dialogView.findViewById(R.id.no);
        Button yes = (Button) dialogView.findViewById(R.id.yes);
        Button delete = (Button) dialogView.findViewById(R.id.delete);

        TextView terminal1 = (TextView) dialogView.findViewById(R.id.terminal);
        TextView access1 = (TextView) dialogView.findViewById(R.id.access);

        //get Data

        String timeStampC=modelProducts.getTimeStamp();
        // The C-suffixed strings are captured by the click listeners below, so timeStampC and
        // terminalC still locate the pending entries after the dialog's views are gone.
        String productIdC=modelProducts.getProductId();
        String shopIdC=modelProducts.getShopId();
        String pidC=modelProducts.getPid();
        String dateC=modelProducts.getDate();
        String timeC=modelProducts.getTime();
        String itemQuantityC=modelProducts.getItemQuantity();
        String itemSinglePriceC=modelProducts.getItemSinglePrice();
        String itemTotalPriceC=modelProducts.getItemTotalPrice();
        String itemModelC=modelProducts.getItemModel();
        String sellerIdC=modelProducts.getSellerId();
        String sellerNameC=modelProducts.getSellerName();
        String sellerAddressC=modelProducts.getSellerAddress();
        String sellerPhoneC=modelProducts.getSellerPhone();
        String sellerEmailC=modelProducts.getSellerEmail();
        String supplierC=modelProducts.getSupplier();
        String imageC=modelProducts.getImage();
        String categoryC=modelProducts.getCategory();
        String itemNameC=modelProducts.getItemName();
        String sidC=modelProducts.getSid();
        String buttonC=modelProducts.getButton();
        String empty1C=modelProducts.getEmpty1();
        String productStateC=modelProducts.getProductState();
        String terminalC=modelProducts.getTerminal();
        String accessC=modelProducts.getAccess();


        //add Data for Assigning
        timeStamp.setText(timeStampC);
        // Every model value is parked in a TextView of the dialog; the Yes handler reads them back
        // from these views rather than from the model.
        productId.setText(productIdC);
        shopId.setText(shopIdC);
        pid.setText(pidC);
        date.setText(dateC);
        time.setText(timeC);
        itemQuantity.setText(itemQuantityC);
        itemSinglePrice.setText(itemSinglePriceC);
        itemTotalPrice.setText(itemTotalPriceC);
        itemModel.setText(itemModelC);
        sellerId.setText(sellerIdC);
        sellerName.setText(sellerNameC);
        sellerAddress.setText(sellerAddressC);
        sellerPhone.setText(sellerPhoneC);
        sellerEmail.setText(sellerEmailC);
        supplier.setText(supplierC);
        image.setText(imageC);
        category.setText(categoryC);
        itemName.setText(itemNameC);
        sid.setText(sidC);
        button.setText(buttonC);
        empty1.setText(empty1C);
        productState.setText(productStateC);
        terminal1.setText(terminalC);
        access1.setText(accessC);


        //Getting Data to be Added
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // Approved items are written under terminal/productId, so this query matches at most the
        // one node the approval step writes to. The values belong to this dialog, and the listener
        // of the dialog opened before is removed.
        final String[] CalItemQuantity = {"00"}, CalItemSinglePrice = {"00"}, CalItemTotalPrice = {"00"};
        if (calQuery != null) {
            calQuery.removeEventListener(calListener);
        }
        Query query=ref.child("Approved Items").child(terminalC).orderByChild("productId").equalTo(productIdC);
        calQuery = query;
        // The listener fills the three one-element arrays; arrays are used so the anonymous
        // callbacks can change values captured from this method.
        calListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Approved nodes are keyed by productId under the terminal, so this loop normally
                // runs once, or not at all when the product has never been approved there.
                for (DataSnapshot ds: dataSnapshot.getChildren()){

                    // String concatenation turns a missing child into the text null, which parses
                    // as no number later; an unapproved product keeps the initial "00" values
                    // instead, which parse to 0.
                    CalItemQuantity[0]= "" + ds.child("itemQuantity").getValue();
                    CalItemSinglePrice[0]= "" + ds.child("itemSinglePrice").getValue();
                    CalItemTotalPrice[0]= "" + ds.child("itemTotalPrice").getValue();



                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                Toast.makeText(context, ""+databaseError, Toast.LENGTH_LONG).show();
            }
        });



        //set to dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        // Created before the button handlers so each of them can dismiss this same dialog
        // instance.
        final AlertDialog dialog = builder.create();

        //delete
        delete.setOnClickListener(new View.OnClickListener() {
            // Delete removes the pending entry from both places it is stored, by timestamp and by
            // terminal then timestamp, and writes nothing to Approved Items.
            @Override
            public void onClick(View v) {

                //Delete Product

                DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference("UnApprove product");
                ref1.child(timeStampC).removeValue();

                DatabaseReference ref11 = FirebaseDatabase.getInstance().getReference("UnApprove productTerminal");
                // Both removals are fired without waiting for completion, and the dialog closes
                // immediately whether or not they succeed.
                ref11.child(terminalC).child(timeStampC).removeValue();

                dialog.dismiss();

            }
        });

        //handle dialog button click
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first dialog closes before the second opens; its views stay readable because
                // the listener keeps references to them.
                dialog.dismiss();

                // Values are read back from the TextViews set above, so they are the model's
                // strings as the views hold them.
                String timeStamp1=timeStamp.getText().toString();
                String productId1=productId.getText().toString();
                String shopId1=shopId.getText().toString();
                String pid1=pid.getText().toString();
                String date1=date.getText().toString();
                String time1=time.getText().toString();
                String itemQuantity1=itemQuantity.getText().toString();
                String itemSinglePrice1=itemSinglePrice.getText().toString();
                String itemTotalPrice1=itemTotalPrice.getText().toString();
                String itemModel1=itemModel.getText().toString();
                String sellerId1=sellerId.getText().toString();
                String sellerName1=sellerName.getText().toString();
                String sellerAddress1=sellerAddress.getText().toString();
                String sellerPhone1=sellerPhone.getText().toString();
                String sellerEmail1=sellerEmail.getText().toString();
                String supplier1=supplier.getText().toString();
                String image1=image.getText().toString();
                String category1=category.getText().toString();
                String itemName1=itemName.getText().toString();
                String sid1=sid.getText().toString();
                String button1=button.getText().toString();
                String empty11=empty1.getText().toString();
                String productState1=productState.getText().toString();
                String terminal=terminal1.getText().toString();
                String access=access1.getText().toString();


                // this map is built but not written anywhere
                HashMap<String, Object> hashMap = new HashMap<>();

                hashMap.put("productId",  productId1);
                hashMap.put("date", date1);
                hashMap.put("time", time1);
                hashMap.put("itemModel", itemModel1);
                hashMap.put("itemQuantity", itemQuantity1);
                hashMap.put("itemSinglePrice", itemSinglePrice1);
                hashMap.put("itemTotalPrice", itemTotalPrice1);
                hashMap.put("itemName", itemName1);
                hashMap.put("button", "");
                hashMap.put("supplier", supplier1);
                hashMap.put("empty1", "empty1");
                hashMap.put("sellerName", sellerName1);
                hashMap.put("sellerAddress", sellerAddress1);
                hashMap.put("sellerPhone", sellerPhone1);
                hashMap.put("sellerEmail", sellerEmail1);
                hashMap.put("sellerId", sellerId1);
                hashMap.put("productState", "Approved");
                hashMap.put("image", "" + image1);
                hashMap.put("timeStamp", timeStamp1);
                hashMap.put("sid", sid1);
                hashMap.put("button", button1);
                hashMap.put("empty1", "" + empty11);
                hashMap.put("productState", productState1);
                hashMap.put("category", category1);
                hashMap.put("pid", "" + pid1);
                hashMap.put("shopId", shopId1);
                hashMap.put("terminal", "" + terminal);
                hashMap.put("access", access);


                // Total Calculation

                View dialogView1 = LayoutInflater.from(context).inflate(R.layout.totalcalculation, null);

                //set to dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Second dialog: left side shows the pending figures, the T-suffixed views show
                // the stock already approved for this product on this terminal.
                builder.setView(dialogView1);

                final AlertDialog dialog1 = builder.create();

                // itemQuantity, totalCost and singleCost hold the pending item's numbers;
                // itemQuantityT, singleCostT and totalCostT hold the approved ones.
                TextView itemQuantity1C = (TextView) dialogView1.findViewById(R.id.itemQuantity);
                TextView itemTotalPrice1C = (TextView) dialogView1.findViewById(R.id.totalCost);
                TextView itemSinglePrice1C = (TextView) dialogView1.findViewById(R.id.singleCost);
                TextView CalItemSinglePriceC = (TextView) dialogView1.findViewById(R.id.singleCostT);
                TextView CalItemTotalPriceC = (TextView) dialogView1.findViewById(R.id.totalCostT);
                TextView CalItemQuantityC = (TextView) dialogView1.findViewById(R.id.itemQuantityT);


                Button cancel1 = (Button) dialogView1.findViewById(R.id.no);
                Button save1 = (Button) dialogView1.findViewById(R.id.yes);




                //add Data for Assigning
                itemQuantity1C.setText(itemQuantity1);
                itemTotalPrice1C.setText(itemTotalPrice1);
                itemSinglePrice1C.setText(itemSinglePrice1);
                // The approved figures shown are whatever the listener had delivered when Yes was
                // tapped; if it has not fired yet they show "00".
                CalItemSinglePriceC.setText(CalItemSinglePrice[0]);
                CalItemTotalPriceC.setText(CalItemTotalPrice[0]);
                CalItemQuantityC.setText(CalItemQuantity[0]);

                //handle dialog button click

                save1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Save closes the comparison dialog first, then does all parsing and
                        // writing in this handler.
                        dialog1.dismiss();


                        long beforeQuantity1, beforeTotalPrice1, beforeSinglePrice1;
                        // The pending figures come from the model strings captured when the dialog
                        // opened; any value that is not a whole number makes parseLong throw
                        // NumberFormatException and stops the approval before any write.
                        beforeQuantity1 = Long.parseLong(""+itemQuantityC);
                        beforeSinglePrice1 =  Long.parseLong(""+itemSinglePriceC);
                        beforeTotalPrice1 = Long.parseLong(""+itemTotalPriceC);

                        // Approved figures are read again here, at Save time, so a listener update
                        // between Yes and Save is picked up even though the dialog showed the
                        // older value.
                        aftQuantity = Long.parseLong(""+CalItemQuantity[0]);
                        aftSinglePrice = Long.parseLong(""+CalItemSinglePrice[0]);
                        aftTotalPrice = Long.parseLong(""+CalItemTotalPrice[0]);

                        // add the new stock to what is already approved
                        long addQuantity=0, addTotalPrice=0;
                        // Example: 5 pending units costing 60 in total plus 10 approved costing
                        // 100 give itemQuantity 15 and itemTotalPrice 160.
                        addQuantity=beforeQuantity1+aftQuantity;
                        addTotalPrice=beforeTotalPrice1+aftTotalPrice;


                        // updateChildren merges into the existing node, so fields not in this map
                        // keep their stored values. A key put twice keeps its second value, so
                        // button and empty1 end up as the item's own values rather than "" and
                        // "empty1"; productState stays "Approved".
                        HashMap<String, Object> hashMap = new HashMap<>();

                        hashMap.put("itemQuantity", ""+addQuantity);
                        // The single price stored is the pending item's, replacing whatever single
                        // price the approved node had.
                        hashMap.put("itemSinglePrice", ""+beforeSinglePrice1);
                        hashMap.put("itemTotalPrice", ""+addTotalPrice);
                        hashMap.put("productId", productId1);
                        hashMap.put("date", date1);
                        hashMap.put("time", time1);
                        hashMap.put("itemModel", itemModel1);
                        hashMap.put("itemName", itemName1);
                        hashMap.put("button", "");
                        hashMap.put("supplier", supplier1);
                        hashMap.put("empty1", "empty1");
                        hashMap.put("sellerName", sellerName1);
                        hashMap.put("sellerAddress", sellerAddress1);
                        hashMap.put("sellerPhone", sellerPhone1);
                        hashMap.put("sellerEmail", sellerEmail1);
                        hashMap.put("sellerId", sellerId1);
                        hashMap.put("productState", "Approved");
                        hashMap.put("image", "" + image1);
                        hashMap.put("timeStamp", timeStamp1);
                        hashMap.put("sid", sid1);
                        hashMap.put("button", button1);
                        hashMap.put("empty1", "" + empty11);
                        hashMap.put("productState", "Approved");
                        hashMap.put("terminal", "" + terminal);
                        hashMap.put("access", access);

                        // Declared before the asynchronous write so the success callback uses this
                        // one millisecond key for the record; it hides the dialog's timeStamp
                        // TextView inside this handler.
                        String timeStamp = "" + System.currentTimeMillis();

                        //add in database of shops and market; Approved Items

                        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Approved Items");
                        // Writes to terminal then productId, the same node the comparison listener
                        // watches, so that listener also sees the new totals; updateChildren
                        // creates the node if it does not exist.
                        ref.child(terminal).child(productId1).updateChildren(hashMap)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {


                                        //New Data

                                        HashMap<String, Object> recordMap = new HashMap<>();

                                        // The record keeps the pending item's own figures, not the
                                        // merged totals, so it logs what this approval added, for
                                        // example 5 units costing 60.
                                        recordMap.put("itemQuantity", ""+beforeQuantity1);
                                        recordMap.put("itemSinglePrice", ""+beforeSinglePrice1);
                                        recordMap.put("itemTotalPrice", ""+beforeTotalPrice1);
                                        recordMap.put("productId", productId1);
                                        recordMap.put("date", date1);
                                        recordMap.put("time", time1);
                                        recordMap.put("itemModel", itemModel1);
                                        recordMap.put("itemName", itemName1);
                                        recordMap.put("button", "");
                                        recordMap.put("supplier", supplier1);
                                        recordMap.put("empty1", "empty1");
                                        recordMap.put("sellerName", sellerName1);
                                        recordMap.put("sellerAddress", sellerAddress1);
                                        recordMap.put("sellerPhone", sellerPhone1);
                                        recordMap.put("sellerEmail", sellerEmail1);
                                        recordMap.put("sellerId", sellerId1);
                                        recordMap.put("productState", "Approved");
                                        recordMap.put("image", "" + image1);
                                        recordMap.put("timeStamp", timeStamp1);
                                        recordMap.put("sid", sid1);
                                        recordMap.put("button", button1);
                                        recordMap.put("empty1", "" + empty11);
                                        recordMap.put("productState", "Approved");
                                        recordMap.put("terminal", "" + terminal);
                                        recordMap.put("access", access);


                                        DatabaseReference recordsRef = FirebaseDatabase.getInstance().getReference("Records").child("Approved Items");
                                        // Each approval gets a new record under the current
                                        // millisecond; two approvals in the same millisecond would
                                        // merge into one node.
                                        recordsRef.child(timeStamp).updateChildren(recordMap);

                                        //add in database of shops and market; Approved Items

                                        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Reserved").child("Approved Items");
                                        // Reserved stores the merged map under productId alone, so
                                        // the same product approved on two terminals shares one
                                        // node there, later values overwriting earlier ones.
                                        ref.child(productId1).updateChildren(hashMap);

                                        // Shop worth grows by the pending item's total price. The
                                        // base is what the SHOPS WORTH listener last stored for
                                        // this terminal, or 0 from "00" if nothing came. For
                                        // example, 1000 plus 60 gives 1060.
                                        long sellTotalPrice1 = Long.parseLong(""+itemTotalPrice1);
                                        // The base worth is looked up for this item's terminal; a
                                        // terminal whose listener has not delivered yet has no
                                        // entry, which becomes "00" and so 0.
                                        String worth = shopWorths.get(terminal);
                                        long shopWorthW= Long.parseLong(""+(worth == null ? "00" : worth));

                                        long addShopWorth = shopWorthW + sellTotalPrice1;

                                        HashMap<String, Object> hashMap1 = new HashMap<>();

                                        hashMap1.put("shopWorth", ""+addShopWorth);
                                        hashMap1.put("shopTerminal", ""+terminal);
                                        hashMap1.put("shopDate", ""+date1);

                                        DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference("SHOPS WORTH");
                                        // setValue replaces the whole terminal node, so any child
                                        // other than these three is dropped; the empty completion
                                        // callback ignores the outcome.
                                        ref1.child(terminal).setValue(hashMap1)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {

                                                    }
                                                });

                                        // The toast appears once the Approved Items write
                                        // succeeds, before the worth and record writes finish.
                                        Toast.makeText(context, "Product Approved Successfully... ", Toast.LENGTH_LONG).show();

                                        //Deletion

                                        DatabaseReference ref2 = FirebaseDatabase.getInstance().getReference("UnApprove product");
                                        // The pending entry is removed only once the write above
                                        // has succeeded, so a failed approval keeps it.
                                        ref2.child(timeStampC).removeValue();

                                        DatabaseReference ref11 = FirebaseDatabase.getInstance().getReference("UnApprove productTerminal");
                                        // Removed only in this success path; the same two pending
                                        // locations are cleared by Delete.
                                        ref11.child(terminalC).child(timeStampC).removeValue();

                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                        // On failure nothing else is written and both pending
                                        // entries remain, so the item stays in the list and can be
                                        // approved again.
                                        Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });




                    }
                });

                // handle cancel button click
                cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

                // Shown from inside the first dialog's Yes handler, so the two dialogs never
                // appear together.
                dialog1.show();


            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog; the approved-stock listener stays registered until
                // another dialog opens.
                dialog.dismiss();
            }
        });

        //show dialog
        dialog.show();
    }

    /**
     * Opens a dialog with the item's full picture, using a cart icon while it loads or if loading
     * cannot start.
     */
    private void showPic(ModelProducts modelProducts) {

        //inflate layout
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pictur, null);

        //get view to dialog
        ImageView pictureTv = view.findViewById(R.id.pictureTv);

        //get data
        String urlImage= modelProducts.getImage();

        //dialog

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        //set data

        try{

            // The placeholder stays visible while Picasso loads the URL and, with no error image
            // set, remains if the load fails.
            Picasso.get().load(urlImage)
                    .placeholder(R.drawable.ic_baseline_shopping_cart_24)
                    .into(pictureTv);


        }
        catch (Exception e){

            // Covers only exceptions thrown while the request is being set up; failures during the
            // download are not caught here.
            pictureTv.setImageResource(R.drawable.ic_baseline_shopping_cart_24);

        }

        //show dialog
        builder.create().show();

    }

    @Override
    public int getItemCount() {
        // Counts productShop, so whichever list is assigned to that field sets the number of rows.
        return productShop.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is created once with the filterList it sees then, so later changes to the
        // filterList field do not reach an existing filter.
        if(filter ==null)
        {
            filter= new FilterProductView(this, filterList);
        }
        return filter;
    }


    //view holder class

    public class HolderProduct extends RecyclerView.ViewHolder{

        /**
         * Views are looked up once in the constructor so binding only sets their contents.
         */
        public TextView supplier, button;
        public TextView itemCost, dateT;
        //Init UI Views
        public ImageView imageView;
        public TextView txtProductName, item_model, item_quantity, itemStatus;
        // The SHOPS WORTH listener added at this row's last bind, and the query it was added to.
        Query worthQuery;
        ValueEventListener worthListener;


        /**
         * The row's button is found under id button1 and the image under product_seller_image;
         * these ids come from the inflated row layout.
         */
        public HolderProduct(@NonNull View itemView) {
            super(itemView);

            supplier=itemView.findViewById(R.id.supplier);
            button=itemView.findViewById(R.id.button1);
            imageView=itemView.findViewById(R.id.product_seller_image);
            txtProductName=itemView.findViewById(R.id.item_name);
            item_model=itemView.findViewById(R.id.item_model);
            item_quantity=itemView.findViewById(R.id.item_quantity);
            itemStatus=itemView.findViewById(R.id.item_status);
            itemCost=itemView.findViewById(R.id.item_cost);
            dateT=itemView.findViewById(R.id.dateT);

        }
    }
}
