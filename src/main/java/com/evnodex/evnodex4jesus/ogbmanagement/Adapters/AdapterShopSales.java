/*
 * Shows a list of recorded sales in a RecyclerView, one shopsales row per ModelProducts entry.
 * onBindViewHolder copies the row's values into the adapter's String fields and then into the
 * holder's text views. It also wires two taps: the whole row opens SellerReceiptSingleActivity
 * with the sale details as Intent extras, and the seller name opens IndividualDailySalesActivity
 * for that seller's terminal. getFilter hands the adapter and filterList to a FilterShopSales,
 * while binding and getItemCount read productShop, so the list productShop points to decides what
 * is shown.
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

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.FilterShopSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.IndividualDailySalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;

import java.util.ArrayList;

public class AdapterShopSales extends RecyclerView.Adapter<AdapterShopSales.HolderShopSales> implements Filterable {

    /**
     * Used both to inflate the row layouts and to start the activities opened by row clicks.
     */
    private Context context;
    /**
     * productShop is the list the RecyclerView displays and filterList is the reference passed to
     * the filter. Both start as the same list object, so until productShop is reassigned, a change
     * made through one is seen through the other.
     */
    public ArrayList<ModelProducts> productShop, filterList;

    private FilterShopSales filter;

    /**
     * These fields are shared by every row and are overwritten on each bind, so they only ever
     * hold the most recently bound row. The click listeners read from the captured model instead,
     * so each row still sends its own data.
     */
    private String timeStamp, productId, shopId, pid, date, time,
            itemQuantity, itemPrice, itemSinglePrice, itemTotalPrice, itemModel,
            sellerId, sellerName, sellerAddress, sellerPhone, sellerEmail, supplier,
            image, thumb_image, category, itemName, sid, button,
            empty1, productState, terminal, access, saveCurrentDate1,
            customerPhone1Customer, customerName1Customer, cash1Customer, credit1Customer,
                productName1Customer,  imeiNumber1Customer,  quantity1Customer,  sellingPrice1Customer,  itemModel2Customer,  customerAddress1;



    /**
     * The caller's list is kept by reference, not copied, so changing that list and notifying the
     * adapter changes the rows shown.
     */
    public AdapterShopSales(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @Override
    public Filter getFilter() {

        // Created on the first call and cached, so every later call returns the same filter, bound
        // to the filterList reference held at that first call.
        if (filter == null) {

            filter= new FilterShopSales(this, filterList);

        }
        return filter;
    }

    @Override
    public HolderShopSales onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.shopsales, parent, false);

        return new HolderShopSales(view);
    }

    @Override
    public void onBindViewHolder(HolderShopSales holder, int position) {

        // Declared final so the anonymous listeners below can capture it; each listener keeps the
        // model of the position it was bound for until the holder is rebound and new listeners
        // replace it.
        final ModelProducts modelProducts = productShop.get(position);

        timeStamp= modelProducts.getTimeStamp();
        productId= modelProducts.getProductId();
        shopId = modelProducts.getShopId();
        pid= modelProducts.getPid();
        date= modelProducts.getDate();
        time= modelProducts.getTime();
        itemQuantity= modelProducts.getItemQuantity();
        itemSinglePrice = modelProducts.getItemSinglePrice();
        itemTotalPrice = modelProducts.getItemTotalPrice();
        itemModel= modelProducts.getItemModel();
        sellerId= modelProducts.getSellerId();
        sellerName= modelProducts.getSellerName();
        sellerAddress= modelProducts.getSellerAddress();
        sellerPhone= modelProducts.getSellerPhone();
        sellerEmail= modelProducts.getSellerEmail();
        supplier= modelProducts.getSupplier();
        image= modelProducts.getImage();
        category= modelProducts.getCategory();
        itemName= modelProducts.getItemName();
        sid= modelProducts.getSid();
        button= modelProducts.getButton();
        empty1= modelProducts.getEmpty1();
        productState= modelProducts.getProductState();
        terminal= modelProducts.getTerminal();
        access= modelProducts.getAccess();
        saveCurrentDate1= modelProducts.getSaveCurrentDate1();
        customerPhone1Customer= modelProducts.getCustomerPhone1Customer();
        customerName1Customer= modelProducts.getCustomerName1Customer();
        cash1Customer= modelProducts.getCash1Customer();
        credit1Customer= modelProducts.getCredit1Customer();
        productName1Customer= modelProducts.getProductName1Customer();
        imeiNumber1Customer= modelProducts.getImeiNumber1Customer();
        quantity1Customer= modelProducts.getQuantity1Customer();
        sellingPrice1Customer= modelProducts.getSellingPrice1Customer();
         itemModel2Customer= modelProducts.getItemModel2Customer();
         customerAddress1= modelProducts.getCustomerAddress1();

        // Same value as imeiNumber1Customer, held in a local for the IMEI text view.
        final String imeiNumber=  modelProducts.getImeiNumber1Customer();

        holder.total.setText(itemTotalPrice);
        holder.imeiTV.setText(imeiNumber);
        holder.item_name.setText(productName1Customer);
        holder.itemModel.setText(itemModel);
        holder.credit.setText(credit1Customer);
        holder.cash.setText(cash1Customer);
        holder.customerName.setText(customerName1Customer);
        holder.customerNumber.setText(customerPhone1Customer);
        holder.date.setText(saveCurrentDate1);
        holder.seallerName.setText(sellerName);


        // A tap anywhere on the row opens the single receipt screen, with each extra read from the
        // captured model at click time rather than from the shared fields.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SellerReceiptSingleActivity.class);

                // The IMEI extra gets a trailing " i", so an IMEI of "12345" arrives as "12345 i",
                // and a null IMEI becomes "null i" through string concatenation; the unchanged
                // value is also sent under imeiNumber1Customer.
                intent.putExtra("IMEI", modelProducts.getImeiNumber1Customer()+" i");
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
                // The currency word is appended to the amount in words, so "Five thousand" arrives
                // as "Five thousand Naira".
                intent.putExtra("AmountInWord", modelProducts.getAmountInWords()+ " Naira");


                context.startActivity(intent);
            }
        });

        // Because this listener makes the seller name view clickable, a tap on the name is handled
        // here and opens that seller's daily sales, keyed by terminal, instead of the receipt.
        holder.seallerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, IndividualDailySalesActivity.class);
                intent.putExtra("sTerminal",modelProducts.getTerminal());
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts productShop rather than filterList, matching the list onBindViewHolder reads by
        // position.
        return productShop.size();
    }



    /**
     * Looks up the text views of one shopsales row once, so each bind only sets text instead of
     * searching the view tree.
     */
    public class HolderShopSales extends RecyclerView.ViewHolder {

        private TextView item_name, itemModel, credit, cash, customerName, customerNumber, date, seallerName, total, imeiTV;


        public HolderShopSales(View itemView) {
            super(itemView);


            item_name= itemView.findViewById(R.id.item_name);
            itemModel= itemView.findViewById(R.id.itemModel);
            // Credit text goes into the view with id itemQuantity and cash text into the view with
            // id itemSellingPrice.
            credit= itemView.findViewById(R.id.itemQuantity);
            cash= itemView.findViewById(R.id.itemSellingPrice);
            customerName= itemView.findViewById(R.id.customerName);
            customerNumber= itemView.findViewById(R.id.customerNumber);
            date= itemView.findViewById(R.id.date);
            seallerName= itemView.findViewById(R.id.seallerName);
            total= itemView.findViewById(R.id.itemTotal);
            imeiTV= itemView.findViewById(R.id.imeiTV);

        }
    }


}
