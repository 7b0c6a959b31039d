/*
 * Shows individual sale records in a RecyclerView, one row per ModelProducts, and opens a receipt
 * screen when a row is tapped. onCreateViewHolder inflates the shopsales layout, and the holder
 * looks up its text views once. onBindViewHolder copies the record's values into adapter fields
 * and then writes a subset of them to the row. The click listener captures the bound record and
 * passes its values as Intent extras to SellerReceiptSingleActivity. Row count and binding both
 * read productShop, while getFilter hands filterList to a FilterIndividualSaleItems that is built
 * lazily.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.FilterIndividualSaleItems;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;

import java.util.ArrayList;

public class AdapterIndividualSales extends RecyclerView.Adapter<AdapterIndividualSales.HolderIndividualSales> implements Filterable {

    /**
     * These fields hold the values of whichever record was bound last, because every
     * onBindViewHolder call overwrites them. They are shared across rows, not kept per row, so the
     * click listener reads from the captured record instead of from them.
     */
    private String timeStamp;
    private String productId;
    private String shopId;
    private String pid;
    private String date;
    private String time;
    private String itemQuantity;
    private String itemSinglePrice;
    private String itemTotalPrice;
    private String itemModel;
    private String sellerId;
    private String sellerName;
    private String sellerAddress;
    private String sellerPhone;
    private String sellerEmail;
    private String supplier;
    private String image;
    private String category;
    private String itemName;
    private String sid;
    private String button;
    private String empty1;
    private String productState;
    private String terminal;
    private String access;
    private String saveCurrentDate1;
    private String customerPhone1Customer;
    private String customerName1Customer;
    private String cash1Customer;
    private String credit1Customer;
    private String productName1Customer;
    private String imeiNumber1Customer;
    private String quantity1Customer;
    private String sellingPrice1Customer;
    private String itemModel2Customer;
    private String customerAddress1;
    private String thumb_image;


    //Context
    private Context context;
    /**
     * Rows and the item count come from productShop, and filterList keeps the list given to the
     * constructor. Both fields are public, so other code can replace productShop and change what
     * the adapter shows.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    /**
     * Built on the first getFilter call and reused after that.
     */
    private FilterIndividualSaleItems filter;

    /**
     * No copy is made: both fields point at the caller's list object, so changes the caller makes
     * to that list can be seen through productShop and filterList alike.
     */
    public AdapterIndividualSales(Context context, ArrayList<ModelProducts> product) {
        this.context = context;
        this.productShop = product;
        this.filterList = product;
    }

    @NonNull
    @Override
    public AdapterIndividualSales.HolderIndividualSales onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Inflating against viewGroup with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shopsales,viewGroup,false);

        return new AdapterIndividualSales.HolderIndividualSales(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterIndividualSales.HolderIndividualSales holder, int position) {

        // Declared final so the anonymous click listener can capture it. The position indexes
        // productShop, so it must lie within getItemCount.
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
        image = modelProducts.getImage();
        category = modelProducts.getCategory();
        itemName = modelProducts.getItemName();
        sid = modelProducts.getSid();
        button = modelProducts.getButton();
        empty1 = modelProducts.getEmpty1();
        productState = modelProducts.getProductState();
        terminal = modelProducts.getTerminal();
        access = modelProducts.getAccess();
        saveCurrentDate1 = modelProducts.getSaveCurrentDate1();
        customerPhone1Customer = modelProducts.getCustomerPhone1Customer();
        customerName1Customer = modelProducts.getCustomerName1Customer();
        cash1Customer = modelProducts.getCash1Customer();
        credit1Customer = modelProducts.getCredit1Customer();
        productName1Customer = modelProducts.getProductName1Customer();
        imeiNumber1Customer = modelProducts.getImeiNumber1Customer();
        quantity1Customer = modelProducts.getQuantity1Customer();
        sellingPrice1Customer = modelProducts.getSellingPrice1Customer();
        // Takes getItemModel, the same value that itemModel holds.
        itemModel2Customer = modelProducts.getItemModel();
        customerAddress1 = modelProducts.getCustomerAddress1();


        // The row shows the customer-side fields plus the seller name. Any of these may be null,
        // and setText then shows an empty view.
        holder.item_name.setText(productName1Customer);
        holder.itemModel.setText(itemModel2Customer);
        holder.credit.setText(credit1Customer);
        holder.cash.setText(cash1Customer);
        holder.customerName.setText(customerName1Customer);
        holder.customerNumber.setText(customerPhone1Customer);
        holder.date.setText(saveCurrentDate1);
        holder.seallerName.setText(sellerName);


        // The row total is the sale's total, as the receipt screen shows it.
        holder.itemTotal.setText(modelProducts.getItemTotalPrice());
        holder.imeiTV.setText(imeiNumber1Customer);


        // The listener is set again on every bind, so a recycled row opens the record it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SellerReceiptSingleActivity.class);
                // The "IMEI" extra gets " i" appended, while "imeiNumber1Customer" carries the raw
                // value. For example, "35012" becomes "35012 i", and a null IMEI becomes "null i"
                // through string concatenation.
                intent.putExtra("IMEI", modelProducts.getImeiNumber1Customer() + " i");
                intent.putExtra("cash1Customer", modelProducts.getCash1Customer());
                intent.putExtra("customerAddress1", modelProducts.getCustomerAddress1());
                intent.putExtra("customerName1Customer", modelProducts.getCustomerName1Customer());
                intent.putExtra("customerPhone1Customer", modelProducts.getCustomerPhone1Customer());
                intent.putExtra("date", modelProducts.getDate());
                intent.putExtra("imeiNumber1Customer", modelProducts.getImeiNumber1Customer());
                intent.putExtra("itemModel", modelProducts.getItemModel());
                intent.putExtra("itemName", modelProducts.getItemName());
                intent.putExtra("itemQuantity", modelProducts.getItemQuantity());
                intent.putExtra("itemSinglePrice", modelProducts.getItemSinglePrice());
                intent.putExtra("itemTotalPrice", modelProducts.getItemTotalPrice());
                intent.putExtra("timeStamp", modelProducts.getTimeStamp());
                // " Naira" is appended in the same way, so a null amount arrives as "null Naira".
                intent.putExtra("AmountInWord", modelProducts.getAmountInWords() + " Naira");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows productShop, not filterList, so it matches whatever list binding
        // currently reads.
        return productShop.size();
    }

    //Filter
    @Override
    public Filter getFilter() {
        // Only the first call creates the filter. Later calls return the same instance, which
        // still holds the filterList reference it was given at creation.
        if (filter == null) {
            filter = new FilterIndividualSaleItems(this, filterList);
        }
        return filter;
    }


    /**
     * Looks up each text view once per inflated row, so binding only sets text.
     */
    public class HolderIndividualSales extends RecyclerView.ViewHolder {

        private TextView item_name,  itemModel, credit, cash, customerName, customerNumber, date, seallerName, imeiTV, itemTotal;

        public HolderIndividualSales(@NonNull View itemView) {
            super(itemView);

            item_name = itemView.findViewById(R.id.item_name);
            itemModel = itemView.findViewById(R.id.itemModel);
            // The credit and cash fields are wired to the views with ids itemQuantity and
            // itemSellingPrice. If the shopsales layout is changed, these ids must keep their
            // meaning or values will land in the wrong views.
            credit = itemView.findViewById(R.id.itemQuantity);
            cash = itemView.findViewById(R.id.itemSellingPrice);
            customerName = itemView.findViewById(R.id.customerName);
            customerNumber = itemView.findViewById(R.id.customerNumber);
            date = itemView.findViewById(R.id.date);
            seallerName = itemView.findViewById(R.id.seallerName);
            imeiTV = itemView.findViewById(R.id.imeiTV);
            itemTotal = itemView.findViewById(R.id.itemTotal);

        }


    }
}
