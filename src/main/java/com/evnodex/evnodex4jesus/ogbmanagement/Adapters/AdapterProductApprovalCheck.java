/*
 * Lists pending products that await approval as RecyclerView rows, and approves or deletes each
 * one in Firebase Realtime Database through a chain of dialogs. Binding a row fills its views and
 * keeps one live SHOPS WORTH listener per row, whose readings collect in shopWorths by terminal.
 * Tapping a row's button opens a details dialog that listens to the product's earlier Approved
 * Items entry. Its yes opens a totals dialog, whose yes writes the summed entry, a per-approval
 * record, a reserved copy and the terminal's new worth, then removes the pending entries. Tapping
 * the image opens a picture dialog.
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.FilterProductCheckApprove;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each row is a ModelProducts taken from productShop; filtering goes through
 * FilterProductCheckApprove, which is built over filterList.
 */
public class AdapterProductApprovalCheck extends RecyclerView.Adapter<AdapterProductApprovalCheck.HolderProduct> implements Filterable {

    /**
     * Only the totals dialog's yes handler writes these, from the approved-entry strings, and it
     * reads them back at once to build the sums.
     */
    private long aftQuantity, aftSinglePrice, aftTotalPrice;
    /**
     * Both start as the same list reference passed to the constructor. They are public, so outside
     * code can assign another list, and getItemCount and onBindViewHolder read whatever list
     * productShop then holds.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private FilterProductCheckApprove filter;
    /**
     * Overwritten on each bind with the fields of the row bound last, so they describe that row
     * only until the next bind; the dialogs read their own copies straight from the model.
     */
    private String timeStamp,  productId, shopId, pid, date, time, itemQuantity, itemSinglePrice, itemTotalPrice, itemModel, sellerId, sellerName,
            sellerAddress, sellerPhone, sellerEmail, supplier, image1, category, itemName, sid, button, empty1, productState, terminal, access,
            itemPrice, thumb_image;

    /**
     * Used to inflate rows and dialogs, build AlertDialogs and show toasts.
     */
    private Context context;
    /**
     * These values hold whatever the most recently fired worth listener wrote. The worth of each
     * terminal is also kept in shopWorths under its terminal; a terminal with no SHOPS WORTH entry
     * read yet starts from "00", which parses to 0.
     */
    private String shopWorth = "00", shopTerminal = "00", shopDate = "00";
    /**
     * Keyed by the shopTerminal value read from each SHOPS WORTH entry; the approval looks it up
     * by the item's terminal and also writes that field, so later reads land under the same key.
     */
    private final HashMap<String, String> shopWorths = new HashMap<>();
    /** The approved-entry listener of the details dialog opened last, removed when another opens. */
    private Query calQuery;
    private ValueEventListener calListener;

    /**
     * The list is kept by reference, not copied, so changes to it show after the adapter is
     * notified.
     */
    public AdapterProductApprovalCheck(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // applies the layout params of the row's root.
        View view = LayoutInflater.from(context).inflate(R.layout.product_items_check_approval_layout, parent,false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderProduct holder, int position) {
        // position indexes productShop, so it must stay within the list that getItemCount reports.
        final ModelProducts modelProducts = productShop.get(position);
        timeStamp = modelProducts.getTimeStamp();
        productId = modelProducts.getProductId();
        shopId = modelProducts.getShopId();
        pid = modelProducts.getPid();
        date = modelProducts.getDate();
        time = modelProducts.getTime();
        itemQuantity = modelProducts.getItemQuantity();
        itemSinglePrice = modelProducts.getItemSinglePrice();
        itemTotalPrice = modelProducts.getItemTotalPrice();
        itemModel = modelProducts.getItemModel();
        sellerId = modelProducts.getSellerId();
        sellerName = modelProducts.getSellerName();
        sellerAddress = modelProducts.getSellerAddress();
        sellerPhone = modelProducts.getSellerPhone();
        sellerEmail = modelProducts.getSellerEmail();
        supplier = modelProducts.getSupplier();
        image1 = modelProducts.getImage();
        category = modelProducts.getCategory();
        itemName = modelProducts.getItemName();
        sid = modelProducts.getSid();
        button = modelProducts.getButton();
        empty1 = modelProducts.getEmpty1();
        productState = modelProducts.getProductState();
        terminal = modelProducts.getTerminal();
        access = modelProducts.getAccess();


        // itemStatus shows the total price and itemCost the single price.
        holder.item_model.setText(itemModel);
        holder.txtProductName.setText(itemName);
        holder.item_quantity.setText(itemQuantity);
        holder.itemStatus.setText(itemTotalPrice);
        holder.itemCost.setText(itemSinglePrice);
        holder.dateT.setText(date);
        holder.supplier.setText(supplier);

        // Picasso loads asynchronously into the recycled ImageView, and a new load into the same
        // view replaces the one still pending.
        Picasso.get().load(image1).into(holder.imageView);



        //get SHOPS WORTH data of this terminal

        // The listener of the row's previous bind is removed, so each row keeps just one.
        if (holder.worthQuery != null) {
            holder.worthQuery.removeEventListener(holder.worthListener);
        }
        // Matches SHOPS WORTH children whose shopTerminal equals this row's terminal; the approval
        // writes such a child under the terminal key itself.
        holder.worthQuery = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(terminal);
        // addValueEventListener fires once with the current data and again on each change, so
        // shopWorths follows later writes, including the one an approval makes.
        holder.worthListener = holder.worthQuery
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // When several entries share one terminal, the last child wins.
                        for (DataSnapshot ds: snapshot.getChildren()){
                            // Kept as strings so they can be parsed with Long.parseLong when an
                            // approval adds to the worth.
                            shopWorth = "" + ds.child("shopWorth").getValue().toString();
                            shopTerminal = "" + ds.child("shopTerminal").getValue().toString();
                            shopDate = "" + ds.child("shopDate").getValue().toString();
                            // The key is the entry's own shopTerminal, which the query has made
                            // equal to this row's terminal.
                            shopWorths.put(shopTerminal, shopWorth);

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled listener, for example after a permission error, shows the
                        // error text in a toast.
                        Toast.makeText(context, ""+error, Toast.LENGTH_LONG).show();
                    }
                });

        // These handlers capture this bind's model, so a recycled row acts on the item bound to it
        // last.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPic(modelProducts);
            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsBottomSheet(modelProducts);
            }
        });
    }

    /**
     * Builds the details dialog for one pending item. Everything it shows or writes comes from
     * modelProducts, copied into final locals so the nested handlers can capture it.
     */
    private void detailsBottomSheet(final ModelProducts modelProducts) {

        //Inflate Layout for Calculation

        View view = LayoutInflater.from(context).inflate(R.layout.calculation,null);
        // These locals shadow the adapter's String fields of the same names, so inside this method
        // those names refer to the TextViews.
        final TextView
                timeStamp = (TextView)view.findViewById(R.id.timeStamp),
                productId = (TextView)view.findViewById(R.id.productId),
                shopId = (TextView)view.findViewById(R.id.shopId),
                pid = (TextView)view.findViewById(R.id.pid),
                date = (TextView)view.findViewById(R.id.date),
                time = (TextView)view.findViewById(R.id.time),
                itemQuantity = (TextView)view.findViewById(R.id.itemQuantity),
                itemSinglePrice = (TextView)view.findViewById(R.id.itemSinglePrice),
                itemTotalPrice = (TextView)view.findViewById(R.id.itemTotalPrice),
                itemModel = (TextView)view.findViewById(R.id.itemModel),
                sellerId = (TextView)view.findViewById(R.id.sellerId),
                sellerName = (TextView)view.findViewById(R.id.sellerName),
                sellerAddress = (TextView)view.findViewById(R.id.sellerAddress),
                sellerPhone = (TextView)view.findViewById(R.id.sellerPhone),
                sellerEmail = (TextView)view.findViewById(R.id.sellerEmail),
                supplier = (TextView)view.findViewById(R.id.supplier),
                image = (TextView)view.findViewById(R.id.image),
                category = (TextView)view.findViewById(R.id.category),
                itemName = (TextView)view.findViewById(R.id.itemName),
                sid = (TextView)view.findViewById(R.id.sid),
                button = (TextView)view.findViewById(R.id.button),
                empty1 = (TextView)view.findViewById(R.id.empty1),
                productState = (TextView)view.findViewById(R.id.productState),
                terminal = (TextView)view.findViewById(R.id.terminal),
                access = (TextView)view.findViewById(R.id.access);
        // delete needs no cast because findViewById is generic.
        Button no = (Button)view.findViewById(R.id.no), yes = (Button)view.findViewById(R.id.yes), delete = view.findViewById(R.id.delete);

        //get data to view in dialog
        final String timeStampC = modelProducts.getTimeStamp();
        final String productIdC = modelProducts.getProductId();
        final String shopIdC = modelProducts.getShopId();
        final String pidC = modelProducts.getPid();
        final String dateC = modelProducts.getDate();
        final String timeC = modelProducts.getTime();
        final String itemQuantityC = modelProducts.getItemQuantity();
        final String itemSinglePriceC = modelProducts.getItemSinglePrice();
        final String itemTotalPriceC = modelProducts.getItemTotalPrice();
        final String itemModelC = modelProducts.getItemModel();
        final String sellerIdC = modelProducts.getSellerId();
        final String sellerNameC = modelProducts.getSellerName();
        final String sellerAdressC = modelProducts.getSellerAddress();
        final String sellerPhoneC = modelProducts.getSellerPhone();
        final String sellerEmailC = modelProducts.getSellerEmail();
        final String supplierC = modelProducts.getSupplier();
        final String imageC = modelProducts.getImage();
        final String categoryC = modelProducts.getCategory();
        final String itemNameC = modelProducts.getItemName();
        final String sidC = modelProducts.getSid();
        final String buttonC = modelProducts.getButton();
        final String empty1C = modelProducts.getEmpty1();
        final String productStateC = modelProducts.getProductState();
        final String terminalC = modelProducts.getTerminal();
        final String accessC = modelProducts.getAccess();


        // The yes handler reads these texts back, so every value written on approval passes
        // through these TextViews.
        timeStamp.setText(timeStampC);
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
        sellerAddress.setText(sellerAdressC);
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
        terminal.setText(terminalC);
        access.setText(accessC);


        // Long.parseLong("00") is 0, so if no earlier approved entry for this product has been
        // read, the sums equal the new item's own numbers. Example: 0 + 3 = 3 pieces. They belong
        // to this dialog, so values read for a product opened earlier are not used.
        final String[] CalItemQuantity = {"00"}, CalItemSinglePrice = {"00"}, CalItemTotalPrice = {"00"};
        //get data of the item to take to the approved data in case of one item has been approved more than once
        if (calQuery != null) {
            calQuery.removeEventListener(calListener);
        }
        // Path Approved Items, then terminal, filtered on productId; the approval writes its entry
        // at key productId under the same terminal node, so this query finds it.
        calQuery = FirebaseDatabase.getInstance().getReference().child("Approved Items").child(terminalC)
                .orderByChild("productId").equalTo(productIdC);
        calListener = calQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If several approved entries match productId, the last child wins. The listener
                // stays attached until another product's dialog is opened.
                for (DataSnapshot ds: snapshot.getChildren()){
                    // Kept as strings and parsed only when the totals dialog's yes is pressed, so
                    // a reading that arrives between opening and confirming still counts.
                    CalItemQuantity[0] = "" + ds.child("itemQuantity").getValue();
                    CalItemSinglePrice[0] = "" + ds.child("itemSinglePrice").getValue();
                    CalItemTotalPrice[0] = "" + ds.child("itemTotalPrice").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, ""+error, Toast.LENGTH_LONG).show();
            }
        });


        //Show Dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        //Handle Delete button
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete drops the item from both pending nodes, the global one keyed by timestamp
                // and the per-terminal one under terminal then timestamp; nothing is approved and
                // no totals change.
                FirebaseDatabase.getInstance().getReference().child("UnApprove product")
                        .child(timeStampC).removeValue();
                FirebaseDatabase.getInstance().getReference().child("UnApprove productTerminal")
                        .child(terminalC).child(timeStampC).removeValue();
                dialog.dismiss();
            }
        });
        // Yes closes this dialog and opens the totals dialog, which shows the new item's numbers
        // beside those of its earlier approved entry.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads the values back from the TextViews, which carry the text set from the
                // model above.
                String timeStampStr = timeStamp.getText().toString();
                String productIdStr = productId.getText().toString();
                String shopIdStr = shopId.getText().toString();
                String pidStr = pid.getText().toString();
                String dateStr = date.getText().toString();
                String timeStr = time.getText().toString();
                String itemQuantityStr = itemQuantity.getText().toString();
                String itemSinglePriceStr = itemSinglePrice.getText().toString();
                final String itemTotalPriceStr = itemTotalPrice.getText().toString();
                String itemModelStr = itemModel.getText().toString();
                String sellerIdStr = sellerId.getText().toString();
                String sellerNameStr = sellerName.getText().toString();
                String sellerAddressStr = sellerAddress.getText().toString();
                String sellerPhoneStr = sellerPhone.getText().toString();
                String sellerEmailStr = sellerEmail.getText().toString();
                String supplierStr = supplier.getText().toString();
                String imageStr = image.getText().toString();
                String categoryStr = category.getText().toString();
                String itemNameStr = itemName.getText().toString();
                String sidStr = sid.getText().toString();
                String buttonStr = button.getText().toString();
                String empty1Str = empty1.getText().toString();
                String productStateStr = productState.getText().toString();
                String terminalStr = terminal.getText().toString();
                String accessStr = access.getText().toString();

                //setDataToDb
                HashMap<Object, String> hashMap = new HashMap<>();
                hashMap.put("productId", productIdStr);
                hashMap.put("date", dateStr);
                hashMap.put("time", timeStr);
                hashMap.put("itemModel", itemModelStr);
                hashMap.put("itemQuantity", itemQuantityStr);
                hashMap.put("itemSinglePrice", itemSinglePriceStr);
                hashMap.put("itemTotalPrice", itemTotalPriceStr);
                hashMap.put("itemName", itemNameStr);
                hashMap.put("button", "");
                hashMap.put("supplier", supplierStr);
                hashMap.put("empty1", "empty1");
                hashMap.put("sellerName", sellerNameStr);
                hashMap.put("sellerAddress", sellerAddressStr);
                hashMap.put("sellerPhone", sellerPhoneStr);
                hashMap.put("sellerEmail", sellerEmailStr);
                hashMap.put("sellerId", sellerIdStr);
                hashMap.put("productState", "Approved");
                hashMap.put("image", ""+imageStr);
                hashMap.put("timeStamp", timeStampStr);
                hashMap.put("sid", sidStr);
                hashMap.put("button", buttonStr);
                hashMap.put("empty1", ""+empty1Str);
                hashMap.put("productState", productStateStr);
                hashMap.put("category", categoryStr);
                hashMap.put("pid", ""+pidStr);
                hashMap.put("shopId", shopIdStr);
                hashMap.put("terminal", ""+terminalStr);
                hashMap.put("access", accessStr);


                //view item to be approved before confirming the approve
                        //Inflate Layout for Total Calculation

                        View view = LayoutInflater.from(context).inflate(R.layout.totalcalculation,null);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(view);

                        final AlertDialog dialog = builder.create();

                         //Declare Views
                        TextView
                                itemQuantity = (TextView)view.findViewById(R.id.itemQuantity),
                                totalCost = (TextView)view.findViewById(R.id.totalCost),
                                singleCost = (TextView)view.findViewById(R.id.singleCost),
                                singleCostT = (TextView)view.findViewById(R.id.singleCostT),
                                totalCostT = (TextView)view.findViewById(R.id.totalCostT),
                                itemQuantityT = (TextView)view.findViewById(R.id.itemQuantityT);

                        Button no = (Button)view.findViewById(R.id.no), yes = (Button)view.findViewById(R.id.yes);

                        itemQuantity.setText(itemQuantityStr);
                        totalCost.setText(itemTotalPriceStr);
                        singleCost.setText(itemSinglePriceStr);
                        // The T views show the earlier approved entry as read so far, or "00" when
                        // none has been read; they are set once and not refreshed if the listener
                        // fires while this dialog is open.
                        singleCostT.setText(CalItemSinglePrice[0]);
                        totalCostT.setText(CalItemTotalPrice[0]);
                        itemQuantityT.setText(CalItemQuantity[0]);



                        //Handle Button yes of total calculation dialog
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //calculation
                                final long befQuantity = Long.parseLong("" + itemQuantityC);
                                final long befSinglePrice = Long.parseLong("" + itemSinglePriceC);
                                final long befTotalPrice = Long.parseLong("" + itemTotalPriceC);

                                // Parsed at click time from whatever the approved-entry listener
                                // has stored by then.
                                aftQuantity = Long.parseLong("" + CalItemQuantity[0]);
                                aftSinglePrice = Long.parseLong("" + CalItemSinglePrice[0]);
                                aftTotalPrice = Long.parseLong("" + CalItemTotalPrice[0]);

                                final long sumQuantity = aftQuantity+befQuantity;
                                final long sumTotalPrice = aftTotalPrice+befTotalPrice;
                                //set Data to it's Db
                                final HashMap<String, Object> hashMap = new HashMap<>();

                                hashMap.put("itemQuantity", ""+sumQuantity);
                                // The single price is not summed: the new item's own single price
                                // is stored.
                                hashMap.put("itemSinglePrice", ""+befSinglePrice);
                                hashMap.put("itemTotalPrice", ""+sumTotalPrice);
                                hashMap.put("productId", productIdStr);
                                hashMap.put("date", dateStr);
                                hashMap.put("time", timeStr);
                                hashMap.put("itemModel", itemModelStr);
                                hashMap.put("itemName", itemNameStr);
                                hashMap.put("button", "");
                                hashMap.put("supplier", supplierStr);
                                hashMap.put("empty1", "empty1");
                                hashMap.put("sellerName", sellerNameStr);
                                hashMap.put("sellerAddress", sellerAddressStr);
                                hashMap.put("sellerPhone", sellerPhoneStr);
                                hashMap.put("sellerEmail", sellerEmailStr);
                                hashMap.put("sellerId", sellerIdStr);
                                hashMap.put("productState", "Approved");
                                hashMap.put("image", ""+imageStr);
                                hashMap.put("timeStamp", timeStampStr);
                                hashMap.put("sid", sidStr);
                                // A HashMap keeps the last put for a key. "button" and "empty1" are
                                // each put twice, so the values read from the dialog replace the
                                // literals "" and "empty1"; productState stays "Approved".
                                hashMap.put("button", buttonStr);
                                hashMap.put("empty1", ""+empty1Str);
                                hashMap.put("productState", "Approved");
                                hashMap.put("terminal", ""+terminalStr);
                                hashMap.put("access", accessStr);

                                // Milliseconds since the epoch as a string, used as the record
                                // key, so each approval gets its own record while the Approved
                                // Items entry stays keyed by productId.
                                final String approvedTime = ""+System.currentTimeMillis();

                                //save product to db
                                FirebaseDatabase.getInstance().getReference().child("Approved Items").child(terminalStr)
                                        .child(productIdStr).updateChildren(hashMap)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                //records
                                                final HashMap<String, Object> recordMap = new HashMap<>();

                                                recordMap.put("itemQuantity", ""+befQuantity);
                                                recordMap.put("itemSinglePrice", ""+befSinglePrice);
                                                recordMap.put("itemTotalPrice", ""+befTotalPrice);
                                                recordMap.put("productId", productIdStr);
                                                recordMap.put("date", dateStr);
                                                recordMap.put("time", timeStr);
                                                recordMap.put("itemModel", itemModelStr);
                                                recordMap.put("itemName", itemNameStr);
                                                recordMap.put("button", "");
                                                recordMap.put("supplier", supplierStr);
                                                recordMap.put("empty1", "empty1");
                                                recordMap.put("sellerName", sellerNameStr);
                                                recordMap.put("sellerAddress", sellerAddressStr);
                                                recordMap.put("sellerPhone", sellerPhoneStr);
                                                recordMap.put("sellerEmail", sellerEmailStr);
                                                recordMap.put("sellerId", sellerIdStr);
                                                recordMap.put("productState", "Approved");
                                                recordMap.put("image", ""+imageStr);
                                                recordMap.put("timeStamp", timeStampStr);
                                                recordMap.put("sid", sidStr);
                                                recordMap.put("button", buttonStr);
                                                recordMap.put("empty1", ""+empty1Str);
                                                recordMap.put("productState", "Approved");
                                                recordMap.put("terminal", ""+terminalStr);
                                                recordMap.put("access", accessStr);

                                                FirebaseDatabase.getInstance().getReference().child("Records").child("Approved Items")
                                                        .child(approvedTime).updateChildren(recordMap);

                                                //Reserved Items
                                                FirebaseDatabase.getInstance().getReference().child("Reserved").child("Approved Items")
                                                        .child(productIdStr).updateChildren(hashMap);

                                                //shopTotalworthCal
                                                long itemTotalPriceLong = Long.parseLong(""+itemTotalPriceStr);
                                                // The worth of terminalStr, as the listener in
                                                // onBindViewHolder read it ("00" when none was
                                                // read). Example: worth "1500" and item total
                                                // "300" give "1800".
                                                String worth = shopWorths.get(terminalStr);
                                                long shopWorthCal = Long.parseLong("" + (worth == null ? "00" : worth));
                                                // Shows the worth as it was before this item's total
                                                // is added.
                                                Toast.makeText(context, ""+shopWorthCal, Toast.LENGTH_SHORT).show();
                                                long NshopWorthCal= shopWorthCal + itemTotalPriceLong;
                                                // setValue replaces the whole SHOPS WORTH node of
                                                // this terminal with these three fields.
                                                HashMap<Object, String> hashMap1 = new HashMap<>();
                                                hashMap1.put("shopWorth", ""+NshopWorthCal);
                                                hashMap1.put("shopTerminal", ""+terminalStr);
                                                hashMap1.put("shopDate", ""+dateStr);

                                                //to Db
                                                FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH")
                                                        .child(terminalStr).setValue(hashMap1)
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {

                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            // Only a failed worth write is reported here; the
                                                            // Approved Items write has already succeeded by this
                                                            // point.
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                //failed in uploading
                                                                Toast.makeText(context, ""+e, Toast.LENGTH_LONG).show();
                                                            }
                                                        });


                                                // Shown as soon as the Approved Items write
                                                // succeeds, without waiting for the record, reserved
                                                // or worth writes.
                                                Toast.makeText(context, "Product Approved Successfully... ", Toast.LENGTH_LONG).show();

                                                //delete the unApproved added from db
                                                FirebaseDatabase.getInstance().getReference().child("UnApprove product")
                                                        .child(timeStampC).removeValue();
                                                // Both removals run only once the Approved Items
                                                // write has succeeded, so a failed approval keeps
                                                // the pending entry.
                                                FirebaseDatabase.getInstance().getReference().child("UnApprove productTerminal")
                                                        .child(terminalC).child(timeStampC).removeValue();
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            // If the Approved Items write fails, nothing else is
                                            // written or removed and the message is shown.
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        });
                        //Handle Button No of totalCalsheet
                        no.setOnClickListener(new View.OnClickListener() {
                            // Closing the totals dialog writes nothing; the details dialog is
                            // already gone, so the item stays pending.
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                // Shows the totals dialog from inside the details yes handler.
                dialog.show();
            }
        });
        // No closes the details dialog without writing anything; the approved-entry listener stays
        // attached until another details dialog opens.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dismiss dialog
                dialog.dismiss();
            }
        });


        // Shown at once; the approved-entry listener may deliver its reading after this.
        dialog.show();

    }

    /**
     * Shows the product image in a plain dialog of its own.
     */
    private void showPic(final ModelProducts modelProducts) {

        //inflate layout

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pictur,null);
        ImageView pictureTv = view.findViewById(R.id.pictureTv);
        String image = modelProducts.getImage();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        // The placeholder shows while the image loads; if the load call throws, the cart icon is
        // set directly instead.
        try {
            Picasso.get().load(image)
                    .placeholder(R.drawable.ic_baseline_shopping_cart_24)
                    .into(pictureTv);
        }catch (Exception e){
            pictureTv.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
        }

        builder.create().show();

    }

    @Override
    public int getItemCount() {
        // Counts productShop, the list that onBindViewHolder indexes.
        return productShop.size();
    }

    @Override
    public Filter getFilter() {
        // Built once, so later calls return the same filter, which keeps the list passed on that
        // first call.
        if (filter == null){
            filter = new FilterProductCheckApprove(this, filterList);
        }
        return filter;
    }

    /**
     * Holds one row's views plus the SHOPS WORTH listener that onBindViewHolder swaps out on each
     * rebind.
     */
    public class HolderProduct extends RecyclerView.ViewHolder{

        public TextView  supplier, button;
        public ImageView imageView;
        public TextView txtProductName, item_model, item_quantity, itemStatus, itemCost, dateT;
        // The SHOPS WORTH listener added at this row's last bind, and the query it was added to.
        Query worthQuery;
        ValueEventListener worthListener;




        public HolderProduct(@NonNull View itemView) {
            super(itemView);

            supplier = itemView.findViewById(R.id.supplier);
            // The row's button view has the id button1, while the model field it pairs with is
            // button.
            button = itemView.findViewById(R.id.button1);
            imageView = itemView.findViewById(R.id.product_seller_image);
            txtProductName = itemView.findViewById(R.id.item_name);
            item_model = itemView.findViewById(R.id.item_model);
            item_quantity = itemView.findViewById(R.id.item_quantity);
            itemStatus = itemView.findViewById(R.id.item_status);
            itemCost  = itemView.findViewById(R.id.item_cost);
            dateT = itemView.findViewById(R.id.dateT);

        }


    }
}
