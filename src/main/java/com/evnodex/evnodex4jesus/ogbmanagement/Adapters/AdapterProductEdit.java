/*
 * Lists products in a RecyclerView with edit, delete and full-picture actions, and keeps each
 * terminal's shop worth in the Firebase Realtime Database in step with those changes. Every bind
 * attaches a SHOPS WORTH listener for the row's terminal, which caches the latest worth per
 * terminal in shopWorths. The delete and update handlers read that cache through shopWorthOf,
 * subtract the item's old total and, for updates, add the new one, then write the result back. A
 * delete writes the new worth before removing the item, while an update changes the item first and
 * adjusts the worth only on success. Filtering is handed to FilterProductEdit, which is built
 * lazily over filterList.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.evnodex.evnodex4jesus.ogbmanagement.FilterProductEdit;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterProductEdit extends RecyclerView.Adapter<AdapterProductEdit.HolderProduct> implements Filterable {
    private Context context;
    /**
     * Both start as the very list passed to the constructor; rows are counted and bound from
     * productShop, while getFilter builds its filter over filterList.
     */
    public ArrayList<ModelProducts> productShop , filterList ;
    private FilterProductEdit filter;

    /**
     * These start as "00", which parses to 0, until a SHOPS WORTH snapshot replaces them. The
     * worth of each terminal is kept in shopWorths under its terminal.
     */
    private String AftDailyCredit = "00";
    private String AftDailyCash = "00";
    private String shopWorth = "00";

    private String shopTerminal = "00";
    private String shopDate = "00";
    /**
     * Filled only by the SHOPS WORTH listeners added in onBindViewHolder and read only through
     * shopWorthOf; the map is shared by all rows, so any row's listener refreshes the value used
     * by every other row of the same terminal.
     */
    private final HashMap<String, String> shopWorths = new HashMap<>();


    /** The worth last read for the terminal from SHOPS WORTH; "00", so 0, when none was read. */
    private long shopWorthOf(String terminal) {
        String worth = shopWorths.get(terminal);
        // A terminal with no entry yet yields 0, so a delete or update made before its first
        // snapshot arrives computes from a worth of 0; a stored value that is not a whole number
        // makes parseLong throw NumberFormatException.
        return Long.parseLong("" + (worth == null ? "00" : worth));
    }

    /**
     * The field holds the caller's list itself, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    public AdapterProductEdit(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.product_items_layout_edit, parent, false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderProduct holder, int position) {

        // Get Data
        final ModelProducts modelProducts = productShop.get(position);

        //get Data
        // The row's own date and terminal, used by its delete below.
        final String date = modelProducts.getDate();
        String time = modelProducts.getTime();
        String Item_model = modelProducts.getItemModel();
        String image = modelProducts.getImage();
        String quantity = modelProducts.getItemQuantity();
        String ItemName = modelProducts.getItemName();
        String ItemCost = modelProducts.getItemSinglePrice();
        final String totalPrice = modelProducts.getItemTotalPrice();
        String button = modelProducts.getButton();
        String empty1 = modelProducts.getEmpty1();
        String sellerName = modelProducts.getSellerName();
        String sellerAddress = modelProducts.getSellerAddress();
        String sellerPhone = modelProducts.getSellerPhone();
        String sellerEmail = modelProducts.getSellerEmail();
        String productState = modelProducts.getProductState();
        final String productKey = modelProducts.getProductId();
        final String terminal = modelProducts.getTerminal();
        String timeStamp = modelProducts.getTimeStamp();

        holder.item_model.setText(Item_model);
        holder.txtProductName.setText(ItemName);
        holder.item_quantity.setText(quantity);
        holder.itemStatus.setText(totalPrice);
        holder.itemCost.setText(ItemCost);
        holder.dateT.setText(date);

        //set_image
        Picasso.get()
                .load(image)
                .into(holder.imageView);




        // A value listener is added on each bind and fires again whenever matching entries change;
        // the one of the row's previous bind is removed first. If several children match, the last
        // one read sets shopWorth, shopTerminal and shopDate.
        if (holder.worthQuery != null) {
            holder.worthQuery.removeEventListener(holder.worthListener);
        }
        // Matches SHOPS WORTH children whose shopTerminal field equals this row's terminal; the
        // writes below store worth under SHOPS WORTH/<terminal> with that same shopTerminal value,
        // so this query finds them.
        holder.worthQuery = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH")
                .orderByChild("shopTerminal")
                .equalTo(terminal);
        holder.worthListener = holder.worthQuery
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        for(DataSnapshot ds: snapshot.getChildren()){
                            // Each matching child needs shopWorth, shopTerminal and shopDate; if
                            // one is absent, getValue() returns null and toString() throws. The
                            // map key comes from the snapshot's own shopTerminal, not from the
                            // row's terminal.
                            shopWorth = "" + ds.child("shopWorth").getValue().toString();
                            shopTerminal = "" + ds.child("shopTerminal").getValue().toString();
                            shopDate = "" + ds.child("shopDate").getValue().toString();
                            shopWorths.put(shopTerminal, shopWorth);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled listener, such as one refused by database rules, only shows
                        // the error and leaves the cached worth as it was.
                        Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
                    }
                });

        //handle item click
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPic(modelProducts);
            }
        });

        // Delete
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is written until yes is tapped in this confirmation dialog; no only
                // dismisses it.
                int res = R.layout.delete;

                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(res, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();

                Button yes = (Button) dialogView.findViewById(R.id.yes);
                Button no = (Button) dialogView.findViewById(R.id.no);

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Update Shops Total Worth
                        //Calculate Item Total Cost
                        // Calculate Shop Final Total Worth
                        long productCost = Long.parseLong("" + ItemCost);
                        // Worked through: ItemCost 300 and quantity 4 give an item total of 1200;
                        // with 5000 cached for the terminal, 3800 is written as the new worth.
                        // Both values come from the bind, and a null one becomes the text "null"
                        // through the "" + concatenation, which parseLong rejects with
                        // NumberFormatException.
                        long productQuantity = Long.parseLong("" + quantity);
                        long  itemTotalCost = productCost * productQuantity;
                        // The worth comes from the listener cache, so it is only as fresh as the
                        // last SHOPS WORTH snapshot seen for this terminal.
                        long shopTotalCost = shopWorthOf(terminal);
                        long finalProductCost = shopTotalCost - itemTotalCost;

                        HashMap<String, Object> hashMap5 = new HashMap<>();
                        hashMap5.put("shopWorth", "" + finalProductCost);
                        hashMap5.put("shopTerminal", "" + terminal);
                        hashMap5.put("shopDate", "" + date);
                        DatabaseReference reference5 = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH");

                        // setValue replaces the whole SHOPS WORTH/<terminal> node with these three
                        // fields, and the date stored is this product's date.
                        reference5.child(terminal).setValue(hashMap5)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // OnCompleteListener runs whether the worth write
                                        // succeeded or failed, so the item is removed from
                                        // Approved Items/<terminal>/<productKey> in both cases;
                                        // only the removal's outcome is reported to the user.
                                        DatabaseReference reference4 = FirebaseDatabase.getInstance().getReference().child("Approved Items");
                                        reference4.child(terminal).child(productKey).removeValue()
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {

                                                        Toast.makeText(context, "Item has been removed successfully", Toast.LENGTH_SHORT).show();

                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
                                                    }
                                                });


                                    }
                                });


                        // Dismisses straight away without waiting for either write; the removal's
                        // result arrives later as a toast.
                        dialog.dismiss();

                    }
                });
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               detailsBottomSheet(modelProducts);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts productShop, the same list the bind reads, so positions stay within range.
        return productShop.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created, and its SHOPS WORTH listener
     * registration so the next bind can remove it.
     */
    public class HolderProduct extends RecyclerView.ViewHolder{

        public TextView delete, edit;

        public ImageView imageView;
        // The SHOPS WORTH listener added at this row's last bind, and the query it was added to.
        Query worthQuery;
        ValueEventListener worthListener;

        public TextView item_model, dateT,
                itemStatus, itemCost, txtProductName, item_quantity ;

        public HolderProduct(@NonNull View view) {
            super(view);

            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            imageView = view.findViewById(R.id.product_seller_image);
            txtProductName = view.findViewById(R.id.item_name);
            item_model = view.findViewById(R.id.item_model);
            item_quantity = view.findViewById(R.id.item_quantity);
            itemStatus = view.findViewById(R.id.item_status);

            itemCost = view.findViewById(R.id.item_cost);
            dateT = view.findViewById(R.id.dateT);

        }
    }









    /**
     * Shows an edit dialog for one product and, on update, rewrites the item and its terminal's
     * worth. The worth changes in two ordered writes: the old total comes out, then the new total
     * goes in, and each result is mirrored to Reserved and Records.
     */
    private void detailsBottomSheet(ModelProducts monModelProducts) {
        int res = R.layout.sales_edit;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(res, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

       TextView timeStamp = (TextView) dialogView.findViewById(R.id.timeStampC);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button update = (Button) dialogView.findViewById(R.id.update);
        TextView itemName = (TextView) dialogView.findViewById(R.id.itemName);
        TextView itemModel = (TextView) dialogView.findViewById(R.id.itemModel);
        // Quantity and single price are the two fields looked up as EditText, and they hold the
        // values the update parses.
        EditText itemQuantity = (EditText) dialogView.findViewById(R.id.itemQuantity);
        EditText itemSinglePrice = (EditText) dialogView.findViewById(R.id.itemSinglePrice);


        String timeStampE = monModelProducts.getTimeStamp();
        String productIdE = monModelProducts.getProductId();
        String shopIdE = monModelProducts.getShopId();
        String pidE = monModelProducts.getPid();
        String dateE = monModelProducts.getDate();
        String itemTimeE = monModelProducts.getTime();
        String itemQuantityE = monModelProducts.getItemQuantity();
        String price = monModelProducts.getItemSinglePrice();
        String totalE = monModelProducts.getItemTotalPrice();
        String itemModelE = monModelProducts.getItemModel();
        String sellerIdE = monModelProducts.getSellerId();
        String sellerNameE = monModelProducts.getSellerName();
        String sellerAddressE = monModelProducts.getSellerAddress();
        String sellerPhoneE = monModelProducts.getSellerPhone();
        String sellerEmailE = monModelProducts.getSellerEmail();
        String supplier = monModelProducts.getSupplier();
        String image = monModelProducts.getImage();
        String category = monModelProducts.getCategory();
        String itemNameE = monModelProducts.getItemName();
        String sid = monModelProducts.getSid();
        String button = monModelProducts.getButton();
        String empty1 = monModelProducts.getEmpty1();
        String productState = monModelProducts.getProductState();
        String terminalE = monModelProducts.getTerminal();
        String access = monModelProducts.getAccess();
        // The shop worth below is this product's own terminal's, dated with its date.
        String terminal = terminalE, date = dateE;


        timeStamp.setText(timeStampE);
        itemName.setText(itemNameE);
        itemQuantity.setText(itemQuantityE);
        itemSinglePrice.setText(price);
        // itemModel shows the total price, and the update later stores this same text as
        // customerName1Customer.
        itemModel.setText(totalE);


        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //get Data
                String id = timeStamp.getText().toString();
                // phone holds the itemName text and name holds the itemModel text, as they were
                // set when the dialog opened.
                String phone = itemName.getText().toString();
                String name = itemModel.getText().toString();
                String cash = itemQuantity.getText().toString();
                String credit = itemSinglePrice.getText().toString();
                // The first empty text gets a toast and the dialog stays open with nothing
                // written; the else branch writes only when all four texts are filled.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "Please, write customer's phone number", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "Please, write customer's name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cash)) {
                    Toast.makeText(context, "please enter  cash...", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(credit)) {
                    Toast.makeText(context, "please enter  credit...", Toast.LENGTH_SHORT).show();
                }
                else {


                    String customerPhone = "" + itemName.getText().toString();
                    String customerName = "" + itemModel.getText().toString();
                    // Their product becomes the new total, e.g. 300 × 4 = 1200.
                    String newQuantity = "" + itemQuantity.getText().toString();
                    String newSinglePrice = "" + itemSinglePrice.getText().toString();
                    String newItemName = itemName.getText().toString();

                    // Calculate total initial cost

                    long singlePrice = Long.parseLong("" + newSinglePrice);
                    // Both texts must be whole numbers; input such as 2.5 makes parseLong throw
                    // NumberFormatException before any write starts.
                    long quantity = Long.parseLong("" + newQuantity);
                    final long productTotalNewPrice = singlePrice * quantity;



                    // Update New Product List
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // updateChildren changes only these keys and leaves the item's other fields,
                    // such as its image and seller data, as they are.
                    hashMap.put("itemTotalPrice", "" + productTotalNewPrice);
                    hashMap.put("itemQuantity", "" + newQuantity);
                    hashMap.put("itemSinglePrice", "" + newSinglePrice);
                    hashMap.put("itemName", "" + newItemName);
                    hashMap.put("customerPhone1Customer", "" + customerPhone);
                    hashMap.put("customerName1Customer", "" + customerName);
                    hashMap.put("cash1Customer", "" + cash);
                    hashMap.put("credit1Customer", "" + credit);


                    DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference().child("Approved Items");
                    // The item lives under Approved Items/<terminal>/<productId>. Everything else
                    // in this handler runs only if this write succeeds, and on failure only its
                    // message is shown.
                    reference1.child(terminalE).child(productIdE).updateChildren(hashMap)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // The toast appears before the copies and the worth are
                                    // written, so it reports only the Approved Items change.
                                    Toast.makeText(context, "Update was Successfully... ", Toast.LENGTH_LONG).show();

                                    // Update Records Product List
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    // The map holds the same values as the first one and is
                                    // applied to the Records and Reserved copies of the item;
                                    // those two writes have no listeners, so their results are not
                                    // checked.
                                    hashMap.put("itemTotalPrice", "" + productTotalNewPrice);
                                    hashMap.put("itemQuantity", "" + newQuantity);
                                    hashMap.put("itemSinglePrice", "" + newSinglePrice);
                                    hashMap.put("itemName", "" + newItemName);
                                    hashMap.put("customerPhone1Customer", "" + customerPhone);
                                    hashMap.put("customerName1Customer", "" + customerName);
                                    hashMap.put("cash1Customer", "" + cash);
                                    hashMap.put("credit1Customer", "" + credit);


                                    DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference().child("Records").child("Approved Items");
                                    reference1.child(terminalE).child(productIdE).updateChildren(hashMap);

                                    // Update Reserved Product List
                                    DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference().child("Reserved").child("Approved Items");
                                    reference2.child(terminalE).child(productIdE).updateChildren(hashMap);


                                    // Update Shops Total Worth
                                    //Calculate Item Total Cost

                                    long productPreviousCost = Long.parseLong("" + price);
                                    // The old total comes from the values shown when the dialog
                                    // opened, for example 300 × 4 = 1200; with 5000 cached, sumT
                                    // is 3800, the worth without this item.
                                    long productPreviousQuantity = Long.parseLong("" + itemQuantityE);
                                    long shopPreviousTotalCost = productPreviousCost * productPreviousQuantity;
                                    long shopPreviousFinalTotalCost = shopWorthOf(terminal);
                                    long sumT = shopPreviousFinalTotalCost -shopPreviousTotalCost;

                                    HashMap<String, Object> hashMap5 = new HashMap<>();
                                    hashMap5.put("shopWorth", "" + sumT);
                                    hashMap5.put("shopTerminal", "" + terminal);
                                    hashMap5.put("shopDate", "" + date);
                                    DatabaseReference reference5 = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH");

                                    // Shop worth is keyed by terminal, which is terminalE of
                                    // this product, as the item itself is.
                                    reference5.child(terminal).setValue(hashMap5)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {

                                                    //Update Reserved Shops Total Worth
                                                    HashMap<String, Object> hashMap6 = new HashMap<>();
                                                    hashMap6.put("shopWorth", "" + sumT);
                                                    hashMap6.put("shopTerminal", "" + terminal);
                                                    hashMap6.put("shopDate", "" + date);
                                                    // Reserved and Records receive the intermediate
                                                    // worth sumT first; they are overwritten with the
                                                    // final worth only when the second SHOPS WORTH write
                                                    // completes.
                                                    DatabaseReference reference6 = FirebaseDatabase.getInstance().getReference().child("Reserved").child("SHOPS WORTH");
                                                    reference6.child(terminal).setValue(hashMap6);


                                                    //Update Records Shops Total Worth
                                                    DatabaseReference reference7 = FirebaseDatabase.getInstance().getReference().child("Records").child("SHOPS WORTH");
                                                    reference7.child(terminal).setValue(hashMap6);

                                                    // Calculate Shop Final Total Worth

                                                    long currentWorth = shopWorthOf(terminal);
                                                    // The worth is read again through shopWorthOf
                                                    // instead of reusing sumT, so it is whatever the
                                                    // SHOPS WORTH listener has cached for this terminal
                                                    // by now. When that is 3800 and the new total is 250
                                                    // × 5 = 1250, the final worth is 5050.
                                                    long shopFinalTPW = currentWorth + productTotalNewPrice;

                                                    HashMap<String, Object> hashMap2 = new HashMap<>();
                                                    hashMap2.put("shopWorth", "" + shopFinalTPW);
                                                    hashMap2.put("shopTerminal", "" + terminal);
                                                    hashMap2.put("shopDate", "" + date);
                                                    DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH");

                                                    // This runs inside the first write's completion
                                                    // callback, so the final value lands on SHOPS
                                                    // WORTH/<terminal> after sumT. As before, its
                                                    // mirroring runs on completion whether the write
                                                    // succeeded or not.
                                                    reference2.child(terminal).setValue(hashMap2)
                                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                    HashMap<String, Object> hashMap7 = new HashMap<>();
                                                                    hashMap7.put("shopWorth", "" + shopFinalTPW);
                                                                    hashMap7.put("shopTerminal", "" + terminal);
                                                                    hashMap7.put("shopDate", "" + date);
                                                                    DatabaseReference reference8 = FirebaseDatabase.getInstance().getReference().child("Reserved").child("SHOPS WORTH");

                                                                    // Reserved and Records end with the same final worth
                                                                    // as SHOPS WORTH; these two writes are not checked.
                                                                    reference8.child(terminal).setValue(hashMap7);

                                                                    //Update Records Shops Total Worth
                                                                    DatabaseReference reference9 = FirebaseDatabase.getInstance().getReference().child("Records").child("SHOPS WORTH");
                                                                    reference9.child(terminal).setValue(hashMap7);




                                                                }
                                                            });



                                                }
                                            });








                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                    // Only the Approved Items write reports a failure, and in that
                                    // case no copy or worth is touched.
                                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });




                    // The dialog is dismissed as soon as the first write starts; results show
                    // later as toasts.
                    dialog.dismiss();
                }

            }

        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });



        // The dialog is shown only after both buttons are wired.
        dialog.show();
    }

    /**
     * Shows the product image in its own dialog, with the cart icon as a placeholder while the
     * image loads.
     */
    private void showPic(ModelProducts monModelProducts) {
        //Inflate layout dialog_pictur.xml

        LayoutInflater li = LayoutInflater.from(context);

        View promptsView = li.inflate(R.layout.dialog_pictur, null);

        ImageView itemIv = promptsView.findViewById(R.id.pictureTv);

        //Get Data
        String image = monModelProducts.getImage();

        //alertDialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);




        //set_image
        try {
            Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.ic_baseline_shopping_cart_24)
                    .into(itemIv);
        }
        catch (Exception e) {
            // Reached only if building or starting the Picasso request throws; the icon is then
            // set directly.
            itemIv.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
        }



        //Show dialog
        alertDialogBuilder.create().show();

    }

    @Override
    public Filter getFilter() {
        // The filter is created on the first call and reused after that, and it keeps the
        // filterList reference from that first call.
        if (filter == null) {
            filter = new FilterProductEdit(this, filterList);
        }
        return filter;
    }

}
