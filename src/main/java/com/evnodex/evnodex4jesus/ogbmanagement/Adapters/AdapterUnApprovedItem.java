/*
 * Binds pending product entries into RecyclerView rows showing name, model, quantity, prices, date
 * and sender, and opens an enlarged image dialog when the row picture is tapped. The two-step
 * approval flow builds dialogs from one entry. The first dialog shows every field, and its confirm
 * button opens a summary that compares the entry's amounts with those already stored under
 * "Approved Items" for the same terminal and product. The second confirm adds the two, merges the
 * result into the approved record and removes the entry from "UnApprove product". The
 * already-approved amounts reach that summary through the CalItem fields, which Firebase query
 * listeners fill asynchronously, and filtering is handed to FilterUnApprovedItem, built once over
 * the constructor's list.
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

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.FilterUnApprovedItem;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterUnApprovedItem extends RecyclerView.Adapter<AdapterUnApprovedItem.HolderProduct> implements Filterable {

    /**
     * Context used for every inflation, dialog, Picasso-free toast and AlertDialog in this
     * adapter.
     */
    private Context context;
    /**
     * productShop is the list rows are read from and counted by, and filterList is the list handed
     * to the filter; the constructor points both at the same list object.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    /**
     * Created lazily by getFilter and reused on every later call.
     */
    private FilterUnApprovedItem filter;

    //viewHolder class
    //views of row of un_approved_item.xml
    public class HolderProduct extends RecyclerView.ViewHolder{

        //ui views
        public ImageView imageView;
        public TextView txtProductName, button, item_model, item_quantity, itemStatus, itemCost, dateT;


        /**
         * Looks up each child view once per inflated row, so binding only sets values.
         */
        public HolderProduct(View itemView){
            super(itemView);

            //init views
            button = itemView.findViewById(R.id.button1); //show who sent this item
            imageView = itemView.findViewById(R.id.product_seller_image); //tap to show the picture
            txtProductName = itemView.findViewById(R.id.item_name); //show item name of row
            itemCost = itemView.findViewById(R.id.item_cost);
            dateT = itemView.findViewById(R.id.dateT);
            item_model = itemView.findViewById(R.id.item_model);
            item_quantity = itemView.findViewById(R.id.item_quantity);
            itemStatus = itemView.findViewById(R.id.item_status);

        }
    }

    /**
     * Scratch fields overwritten by every onBindViewHolder call, so they hold the values of the
     * most recently bound row; Calculation reads TERMINAL and PRODUCTID from here.
     */
    private String PRODUCTID, SHOPID, PID, SELLERNAME, SELLERID, ITEMQUANTITY,
            ITEMSINGLEPRICE, ITEMTOTALPRICE, ITEMNAME, SUPPLIER, IMAGE, CATEGORY, ITEMMODEL, SELLERADDRESS,
            SELLERPHONE, SELLEREMAIL, DATE, TIME, BUTTON, PRODUCTSTATE, TS, SID, EMPTY1, ACCESS, TERMINAL;
    /**
     * Already-approved amounts, parsed from the CalItem strings at the moment the final approval
     * is confirmed.
     */
    private long aftQuantity, aftSinglePrice, aftTotalPrice;
    /**
     * Starts as "00", which Long.parseLong reads as 0, so with no approved record nothing is
     * added; a query with no matching child leaves whatever value an earlier query wrote.
     */
    private String CalItemQuantity = "00";
    private String CalItemSinglePrice = "00";
    private String CalItemTotalPrice = "00";


    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are what the adapter reads.
     */
    public AdapterUnApprovedItem(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout
        View view = LayoutInflater.from(context).inflate(R.layout.un_approved_item, parent,false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderProduct holder, int position) {
        //getData

        ModelProducts modelProducts = productShop.get(position);
        // Copies every model field into the shared adapter fields; only some of them are shown in
        // the row below.
        TS = modelProducts.getTimeStamp();
        PRODUCTID = modelProducts.getProductId();
        SHOPID = modelProducts.getShopId();
        PID = modelProducts.getPid();
        DATE = modelProducts.getDate();
        TIME = modelProducts.getTime();
        ITEMQUANTITY = modelProducts.getItemQuantity();
        ITEMSINGLEPRICE = modelProducts.getItemSinglePrice();
        ITEMTOTALPRICE = modelProducts.getItemTotalPrice();
        ITEMMODEL = modelProducts.getItemModel();
        SELLERID = modelProducts.getSellerId();
        SELLERNAME = modelProducts.getSellerName();
        SELLERADDRESS = modelProducts.getSellerAddress();
        SELLERPHONE = modelProducts.getSellerPhone();
        SELLEREMAIL = modelProducts.getSellerEmail();
        SUPPLIER = modelProducts.getSupplier();
        IMAGE = modelProducts.getImage();
        CATEGORY = modelProducts.getCategory();
        ITEMNAME = modelProducts.getItemName();
        SID = modelProducts.getSid();
        BUTTON = modelProducts.getButton();
        EMPTY1 = modelProducts.getEmpty1();
        PRODUCTSTATE = modelProducts.getProductState();
        TERMINAL = modelProducts.getTerminal();
        ACCESS = modelProducts.getAccess();


        //set data
        holder.item_model.setText(ITEMMODEL);
        holder.txtProductName.setText(ITEMNAME);
       holder.item_quantity.setText(ITEMQUANTITY);
       // The status view receives the total price string.
       holder.itemStatus.setText(ITEMTOTALPRICE);
        holder.itemCost.setText(ITEMSINGLEPRICE);
        holder.dateT.setText(DATE);

        // Picasso loads IMAGE asynchronously into the row image; on a recycled holder the new
        // request replaces any earlier one for the same ImageView.
        Picasso.get()
                .load(IMAGE)
                .into(holder.imageView);


        //show who sent this item
        holder.button.setText("Staff Name: "+SELLERNAME);

        //handle imageView click, show image dialog
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // modelProducts is local to this bind call, so the tap shows the picture of the
                // row as bound, not whatever the shared fields hold later.
                showPic(modelProducts);
                                }
                            });

    }

    /**
     * Builds the first approval dialog for one entry: every field goes into a TextView of the
     * calculation layout, a query starts fetching the approved amounts, and yes continues to the
     * summary dialog while no just closes.
     */
    private void detailsBottomSheet(ModelProducts modelProduct) {
        View view = LayoutInflater.from(context).inflate(R.layout.calculation, null);

        // These TextViews also carry values forward, because the yes handler reads its strings
        // back from them.
        final TextView timeStamp = view.findViewById(R.id.timeStamp);
        final TextView productId = view.findViewById(R.id.productId);
        final TextView shopId = view.findViewById(R.id.shopId);
        final TextView pid = view.findViewById(R.id.pid);
        final TextView date = view.findViewById(R.id.date);
        final TextView time = view.findViewById(R.id.time);
        final TextView itemQuantity = view.findViewById(R.id.itemQuantity);
        final TextView itemSinglePrice = view.findViewById(R.id.itemSinglePrice);
        final TextView itemTotalPrice = view.findViewById(R.id.itemTotalPrice);
        final TextView itemModel = view.findViewById(R.id.itemModel);
        final TextView sellerId = view.findViewById(R.id.sellerId);
        final TextView sellerName = view.findViewById(R.id.sellerName);
        final TextView sellerAddress = view.findViewById(R.id.sellerAddress);
        final TextView sellerPhone = view.findViewById(R.id.sellerPhone);
        final TextView sellerEmail = view.findViewById(R.id.sellerEmail);
        final TextView supplier = view.findViewById(R.id.supplier);
        final TextView image = view.findViewById(R.id.image);
        final TextView category = view.findViewById(R.id.category);
        final TextView itemName = view.findViewById(R.id.itemName);
        final TextView sid = view.findViewById(R.id.sid);
        final TextView button = view.findViewById(R.id.button);
        final TextView empty1 = view.findViewById(R.id.empty1);
        final TextView productState = view.findViewById(R.id.productState);
        final TextView terminal = view.findViewById(R.id.terminal);
        final TextView access = view.findViewById(R.id.access);

        final Button no=view.findViewById(R.id.no);
        final Button yes=view.findViewById(R.id.yes);



        // These locals are effectively final, which lets the nested click listeners below still
        // use sItemQuantity, sItemSinglePrice, sItemTotalPrice and sTimeStamp.
        String sTimeStamp = modelProduct.getTimeStamp();
        String sProductId = modelProduct.getProductId();
        String sShopId = modelProduct.getShopId();
        String sPid = modelProduct.getPid();
        String sDate = modelProduct.getDate();
        String sTime = modelProduct.getTime();
        String sItemQuantity = modelProduct.getItemQuantity();
        String sItemSinglePrice = modelProduct.getItemSinglePrice();
        String sItemTotalPrice = modelProduct.getItemTotalPrice();
        String sItemModel = modelProduct.getItemModel();
        String sSellerId = modelProduct.getSellerId();
        String sSellerName = modelProduct.getSellerName();
        String sSellerAddress = modelProduct.getSellerAddress();
        String sSellerPhone = modelProduct.getSellerPhone();
        String sSellerEmail = modelProduct.getSellerEmail();
        String sSupplier = modelProduct.getSupplier();
        String sImage = modelProduct.getImage();
        String sCategory = modelProduct.getCategory();
        String sItemName = modelProduct.getItemName();
        String sSid = modelProduct.getSid();
        String sButton = modelProduct.getButton();
        String sEmpty1 = modelProduct.getEmpty1();
        String sProductState = modelProduct.getProductState();
        String sTerminal = modelProduct.getTerminal();
        String sAccess = modelProduct.getAccess();


        timeStamp.setText(sTimeStamp);
        productId.setText(sProductId);
        shopId.setText(sShopId);
        pid.setText(sPid);
        date.setText(sDate);
        time.setText(sTime);
        itemQuantity.setText(sItemQuantity);
        itemSinglePrice.setText(sItemSinglePrice);
        itemTotalPrice.setText(sItemTotalPrice);
        itemModel.setText(sItemModel);
        sellerId.setText(sSellerId);
        sellerName.setText(sSellerName);
        sellerAddress.setText(sSellerAddress);
        sellerPhone.setText(sSellerPhone);
        sellerEmail.setText(sSellerEmail);
        supplier.setText(sSupplier);
        image.setText(sImage);
        category.setText(sCategory);
        itemName.setText(sItemName);
        sid.setText(sSid);
        button.setText(sButton);
        empty1.setText(sEmpty1);
        productState.setText(sProductState);
        terminal.setText(sTerminal);
        access.setText(sAccess);

        //read the already approved amounts of this product
        FirebaseDatabase.getInstance().getReference().child("Approved Items").child(sTerminal).orderByChild("productId").equalTo(sProductId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Results arrive asynchronously after the dialog is built, and with
                        // several matching children the loop keeps the values of the last one;
                        // addValueEventListener stays attached, so later changes to the approved
                        // record overwrite the fields again.
                        for (DataSnapshot ds: snapshot.getChildren()){

                            // Concatenating with "" turns a missing child into the string "null",
                            // which the later Long.parseLong cannot parse.
                            CalItemQuantity = ""+ds.child("itemQuantity").getValue();

                            CalItemSinglePrice = ""+ds.child("itemSinglePrice").getValue();

                            CalItemTotalPrice = ""+ds.child("itemTotalPrice").getValue();                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Shows the error text; the CalItem fields keep their earlier values.
                        Toast.makeText(context, ""+error, Toast.LENGTH_LONG).show();
                    }
                });


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);



        // Creating the dialog before wiring the buttons lets both listeners dismiss this same
        // instance.
        final AlertDialog alertDialog = builder.create();
        //dialog show and dismiss dialog
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the detail dialog before the summary dialog opens.
                alertDialog.dismiss();

                // Reads the values back from the dialog's TextViews, which hold the strings set
                // from the model above.
                final String timeStampStr = timeStamp.getText().toString();
                final String productIdStr = productId.getText().toString();
                final String shopIdStr = shopId.getText().toString();
                final String pidStr = pid.getText().toString();
                final String dateStr = date.getText().toString();
                final String timeStr = time.getText().toString();
                final String itemQuantityStr=itemQuantity.getText().toString();
                final String itemSinglePriceStr = itemSinglePrice.getText().toString();
                final String itemTotalPriceStr=itemTotalPrice.getText().toString();
                final String itemModelStr=itemModel.getText().toString();
                final String sellerIdStr=sellerId.getText().toString();
                final String sellerNameStr=sellerName.getText().toString();
                final String sellerAddressStr=sellerAddress.getText().toString();
                final String sellerPhoneStr=sellerPhone.getText().toString();
                final String sellerEmailStr=sellerEmail.getText().toString();
                final String supplierStr=supplier.getText().toString();
                final String imageStr=image.getText().toString();
                final String categoryStr=category.getText().toString();
                final String itemNameStr=itemName.getText().toString();
                final String sidStr=sid.getText().toString();
                final String buttonStr=button.getText().toString();
                final String empty1Str=empty1.getText().toString();
                final String productStateStr=productState.getText().toString();
                final String terminalStr=terminal.getText().toString();
                final String accessStr=access.getText().toString();

                // Second dialog: the entry's amounts beside the already-approved amounts.
                View cView = LayoutInflater.from(context).inflate(R.layout.totalcalculation, null);

                final AlertDialog.Builder cBuilder = new AlertDialog.Builder(context);
               cBuilder.setView(cView);

                final AlertDialog cAlertDialog = cBuilder.create();

                final TextView iQuantity = cView.findViewById(R.id.itemQuantity);
                final TextView tCost = cView.findViewById(R.id.totalCost);
                final TextView sCost = cView.findViewById(R.id.singleCost);
                final TextView sCostT = cView.findViewById(R.id.singleCostT);
                final TextView tCostT = cView.findViewById(R.id.totalCostT);
                final TextView iQuantityT = cView.findViewById(R.id.itemQuantityT);

                // These local yes/no buttons shadow the first dialog's buttons inside this
                // handler.
                final Button no=cView.findViewById(R.id.no);
                final Button yes=cView.findViewById(R.id.yes);

                iQuantity.setText(itemQuantityStr);
                tCost.setText(itemTotalPriceStr);
                sCost.setText(itemSinglePriceStr);
                // CalItem values are copied when this dialog opens; a listener update arriving
                // afterwards does not refresh these views.
                sCostT.setText(CalItemSinglePrice);
                tCostT.setText(CalItemTotalPrice);
                iQuantityT.setText(CalItemQuantity);

                yes.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        cAlertDialog.dismiss();

                        // The arithmetic uses the model's strings, not the dialog text; each must
                        // be a plain integer such as "5", otherwise Long.parseLong throws
                        // NumberFormatException, as it would for "5.5" or "null".
                        long QUANTITY = Long.parseLong(""+sItemQuantity);
                        long SINGLEPRICE = Long.parseLong(""+sItemSinglePrice);
                        long TOTALPRICE = Long.parseLong(""+sItemTotalPrice);

                        // Approved amounts come from the CalItem fields as they stand at this tap.
                        aftQuantity = Long.parseLong(""+CalItemQuantity);
                        aftSinglePrice = Long.parseLong(""+CalItemSinglePrice);
                        aftTotalPrice = Long.parseLong(""+CalItemTotalPrice);



                        //add the new amounts to the already approved ones
                        long total_AQuantity = QUANTITY + aftQuantity;
                        // Example: an entry of quantity 5 with total 500 and an approved record of
                        // 3 with total 300 store quantity 8 and total 800; the single price is not
                        // summed but replaced by the entry's own value.
                        long total_ATotalPrice = TOTALPRICE + aftTotalPrice;
                        String time_stamp = String.valueOf(System.currentTimeMillis());

                        // Numbers are stored back as strings, matching the string reads from the
                        // database above.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("itemQuantity", total_AQuantity + "");
                        hashMap.put("itemSinglePrice", SINGLEPRICE+"");
                        hashMap.put("itemTotalPrice", total_ATotalPrice+"");
                        hashMap.put("productId", productIdStr);
                        hashMap.put("date", dateStr);
                        hashMap.put("time", timeStr);
                        hashMap.put("itemModel", itemModelStr);
                        hashMap.put("itemName", itemNameStr);
                        // HashMap keeps only the last put per key, so "button", "empty1" and
                        // "productState" end up with the values put further down, taken from the
                        // dialog text.
                        hashMap.put("button", "");
                        hashMap.put("supplier", supplierStr);
                        hashMap.put("empty1","empty1");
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
                        hashMap.put("terminal", ""+terminalStr);
                        hashMap.put("access", accessStr);


                    // updateChildren merges these keys into Approved Items/terminal/productId,
                    // creating the record if absent and keeping other keys of an existing one; the
                    // record key is the same product id the earlier query matched on the productId
                    // child.
                    FirebaseDatabase.getInstance().getReference().child("Approved Items").child(terminalStr).child(productIdStr)
                                .updateChildren(hashMap)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Runs only once the merge has been accepted by the
                                        // database.
                                        Toast.makeText(context, "Product Approved Successfully... ", Toast.LENGTH_LONG).show();


                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                });
                        // Removal of the pending entry, keyed by its timestamp, is started right
                        // after the update request without waiting for that request's result.
                        FirebaseDatabase.getInstance().getReference().child("UnApprove product").child(sTimeStamp).removeValue();
                    }
                });

                // Closing the summary writes nothing; the first dialog is already dismissed at
                // this point.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cAlertDialog.dismiss();

                    }
                });

                // Shown only after both buttons are wired.
                cAlertDialog.show();

            }
        });



        // Closes the detail dialog without writing anything.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Shown only after both of its buttons are wired.
        alertDialog.show();

     }

    /**
     * Opens a dialog with one product's image in the dialog_pictur layout, using the cart icon as
     * a placeholder while loading.
     */
    private void showPic(ModelProducts modelProduct) {

     // inflate layout for dialog
     View view = LayoutInflater.from(context).inflate(R.layout.dialog_pictur, null);
     //dialog
     ImageView imageTv = view.findViewById(R.id.pictureTv);

     //get image from modelProduct
     String imagee = modelProduct.getImage();

     // The builder gets the view before the image loads; Picasso fills imageTv later, and if load
     // throws, for example on an empty path string, the cart icon is set directly instead.
     AlertDialog.Builder builder = new AlertDialog.Builder(context);
     builder.setView(view);

     //set image to imageView of dialog
     try {

         //image received, set
         Picasso.get()
                 .load(imagee)
                 .placeholder(R.drawable.ic_baseline_shopping_cart_24)
                 .into(imageTv);
     } catch (Exception e) {
         //in case of exception, set default
         imageTv.setImageResource(R.drawable.ic_baseline_shopping_cart_24);
     }

     //show dialog
     builder.create().show();
 }

    @Override
    public int getItemCount() {
        // Counts productShop, so the count follows whichever list productShop refers to.
        return productShop.size();
    }

    @Override
    public Filter getFilter() {
        // Built on the first call and cached, so later calls return the same instance holding the
        // filterList reference passed at that time.
        if (filter == null)
        {
            filter = new FilterUnApprovedItem(this, filterList);
        }

        return filter;
    }


    /**
     * Runs the same approved-amounts query as the detail dialog, but keyed by the TERMINAL and
     * PRODUCTID fields, meaning the last bound row, and with an empty cancel handler.
     */
    private void Calculation() {

        FirebaseDatabase.getInstance().getReference().child("Approved Items").child(TERMINAL).orderByChild("productId").equalTo(PRODUCTID)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // As in the detail dialog, the last matching child's values are the ones
                        // left in the CalItem fields.
                        for (DataSnapshot ds: snapshot.getChildren()){

                            CalItemQuantity = ""+ds.child("itemQuantity").getValue();

                            CalItemSinglePrice = ""+ds.child("itemSinglePrice").getValue();

                            CalItemTotalPrice = ""+ds.child("itemTotalPrice").getValue();
                        }
                    }

                    // A cancelled query leaves the CalItem fields unchanged and shows nothing.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }



}
