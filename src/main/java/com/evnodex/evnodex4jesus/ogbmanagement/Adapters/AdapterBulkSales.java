/*
 * Binds each sale record (a ModelProducts) to a bulk_sale row showing its sale code, count, cash,
 * credit, total, date, customer and seller. Tapping a row opens SellerReceiptBulkActivity with
 * that record's details as extras. Rows are read from productShop at bind time and counted from
 * it. getFilter builds one FilterShopBulk, handing it this adapter and filterList, which begins as
 * the same list object as productShop. Each bind copies the record's values into adapter-wide
 * fields, so those fields reflect only the last row bound.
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

import com.evnodex.evnodex4jesus.ogbmanagement.FilterShopBulk;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptBulkActivity;

import java.util.ArrayList;

public class AdapterBulkSales extends RecyclerView.Adapter<AdapterBulkSales.HolderBulkSales> implements Filterable {

     /**
      * These fields are shared by the whole adapter, not kept per row. onBindViewHolder overwrites
      * them for every row, so after scrolling they hold whichever row was bound last. The click
      * listener reads its captured record instead of these fields.
      */
     private String timeStamp;
     private String productId;
     private String shopId;
     private String pid;
     private String date;
     private String time;
     private String itemQuantity;
     private String itemPrice;
     private String itemTotalPrice;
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
     private String thumb_image;
     private String saveCurrentDate1;
     private String customerPhone1Customer;
     private String cash1Customer;
     private String credit1Customer;
     private String customerName1Customer;
     private String code;
     private String totalItemModel;
     private String quantity1Customer;
     private String sellingPrice1Customer;
     private String count;
     private String total1;
     private String itemSinglePrice;
     private String itemModel;
     private String customerAddress1;

    // product list
     public ArrayList<ModelProducts> productShop,filterList;

     // context
    private Context context;

    // filter object/instance
    private FilterShopBulk filter;

    /**
     * Both list fields start as the caller's own list object, so nothing is copied. Changes the
     * caller makes to that list change the rows, and they show once a notify call runs.
     * Reassigning productShop later leaves filterList on the original list. A null list makes
     * getItemCount throw.
     */
    public AdapterBulkSales(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }


    /**
     * attachToRoot is false because RecyclerView adds the row itself; passing parent still lets
     * the row's layout params come from the parent.
     */
    @Override
    public HolderBulkSales onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate layout bulk_sale.xml
        View view= LayoutInflater.from(context).inflate(R.layout.bulk_sale,parent,false);

        return new HolderBulkSales(view);
    }

    @Override
    public void onBindViewHolder(HolderBulkSales holder, int position) {

        // get data
        final ModelProducts modelProducts =productShop.get(position);

         timeStamp=modelProducts.getTimeStamp();
         productId=modelProducts.getProductId();
         shopId=modelProducts.getShopId();
         pid=modelProducts.getPid();
         date=modelProducts.getDate();
         time=modelProducts.getTime();
         itemQuantity=modelProducts.getItemQuantity();
         itemSinglePrice=modelProducts.getItemSinglePrice();
         itemTotalPrice=modelProducts.getItemTotalPrice();
         itemModel=modelProducts.getItemModel();
         sellerId=modelProducts.getSellerId();
         sellerName=modelProducts.getNameOfSeller();
         sellerAddress=modelProducts.getSellerAddress();
         sellerPhone=modelProducts.getSellerPhone();
         sellerEmail=modelProducts.getSellerEmail();
         supplier=modelProducts.getSupplier();
         image=modelProducts.getImage();
         category=modelProducts.getCategory();
         itemName=modelProducts.getItemName();
         sid=modelProducts.getSid();
         button=modelProducts.getButton();
         empty1=modelProducts.getEmpty1();
         productState=modelProducts.getProductState();
         terminal=modelProducts.getTerminal();
         access=modelProducts.getAccess();
         saveCurrentDate1=modelProducts.getCurrentDate();
         customerPhone1Customer=modelProducts.getCustomerPhone1Customer();
         customerName1Customer=modelProducts.getCustomerName1Customer();
         cash1Customer=modelProducts.getCash();
         credit1Customer=modelProducts.getCredit();
         // The item name view shows the sale code, and the model view shows the count.
         code=modelProducts.getCode();
         totalItemModel=modelProducts.getTotalItemModel();
         quantity1Customer=modelProducts.getQuantity1Customer();
         sellingPrice1Customer=modelProducts.getSellingPrice1Customer();
         count=modelProducts.getCount();
         customerAddress1=modelProducts.getCustomerAddress1();
         total1=modelProducts.getTotal();


        // Each view gets the record's raw string, and a null value leaves the view empty.
        holder.total.setText(total1);
        holder.credit.setText(credit1Customer);
        holder.cash.setText(cash1Customer);
        holder.date.setText(saveCurrentDate1);
        holder.item_name.setText(code);
        holder.itemModel.setText(count);
        holder.customerName.setText(customerName1Customer);
        holder.customerNumber.setText(customerPhone1Customer);
        holder.seallerName.setText(sellerName);



        // A new listener is set on every bind, so a recycled row opens the receipt for the record
        // it shows now, not for one it showed before. The intent has no FLAG_ACTIVITY_NEW_TASK, so
        // context must be an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // open the bulk receipt page for this sale
                Intent intent=new Intent(context,SellerReceiptBulkActivity.class);

                intent.putExtra("code",modelProducts.getCode());
                // The "terminal" extra takes the record's UID, not the terminal value read during
                // binding.
                intent.putExtra("terminal",modelProducts.getUID());
                intent.putExtra("total",modelProducts.getTotal());
                intent.putExtra("cash",modelProducts.getCash());
                intent.putExtra("credit",modelProducts.getCredit());
                intent.putExtra("customerPhone",modelProducts.getCustomerPhone1Customer());
                intent.putExtra("customerName",modelProducts.getCustomerName1Customer());
                intent.putExtra("customerAddress",modelProducts.getCustomerAddress1());
                // Plain string concatenation adds " Naira" after the amount words: "Five thousand"
                // becomes "Five thousand Naira", and a null value becomes "null Naira".
                intent.putExtra("AmountInWords",modelProducts.getAmountInWords()+" Naira");
                intent.putExtra("Date",modelProducts.getCurrentDate());


                //start activity
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts productShop, the same list onBindViewHolder indexes, so every bound position
        // falls within it.
        return productShop.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is created on the first call with the filterList reference of that moment.
        // Later calls return the same object, even if filterList has since been reassigned.
        if(filter==null)
        {
            filter=new FilterShopBulk(this,filterList);
        }
        return filter;
    }


    public class HolderBulkSales extends RecyclerView.ViewHolder
    {
        // hold views of the layout bulk_sale

        private TextView item_name;
        private TextView itemModel;
        private TextView credit;
        private TextView cash;
        private TextView customerName;
        private TextView customerNumber;
        private TextView date;
        private TextView seallerName;
        private TextView total;

        /**
         * Each view is looked up once per holder, so binding only sets text. Several IDs carry
         * item-sale names: credit is written into itemQuantity, cash into itemSellingPrice and the
         * sale total into itemTotal.
         */
        public HolderBulkSales(@NonNull View itemView) {
            super(itemView);

         item_name = itemView.findViewById(R.id.item_name);//code
         itemModel = itemView.findViewById(R.id.itemModel);//count
         credit = itemView.findViewById(R.id.itemQuantity);//credit
         cash = itemView.findViewById(R.id.itemSellingPrice);//cash
         customerName = itemView.findViewById(R.id.customerName);//CustomerName1Customer
         customerNumber = itemView.findViewById(R.id.customerNumber);//CustomerPhone1Customer
         date = itemView.findViewById(R.id.date);//SaveCurrentDate1
         seallerName = itemView.findViewById(R.id.seallerName);//SellerName
         total = itemView.findViewById(R.id.itemTotal);//total

        }
    }
}
