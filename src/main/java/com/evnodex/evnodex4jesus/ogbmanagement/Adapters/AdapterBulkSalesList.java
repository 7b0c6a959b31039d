/*
 * Shows each ModelProducts record as a bulk_list_layout row with its item name, model, quantity,
 * selling price and total. Quantity, price and total come from the record's remove values, not its
 * item values. Rows come from productShop, which the constructor sets to the caller's list, and
 * rows have no click handling. As in AdapterBulkSales, each bind copies many record values into
 * adapter-wide fields, so they hold only the most recently bound row.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.FilterShopBulk;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class AdapterBulkSalesList extends RecyclerView.Adapter<AdapterBulkSalesList.HolderBulkSales>  {

    /**
     * These fields are overwritten on every bind, not kept per row; only the five strings passed
     * to the row views affect what is displayed.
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
    private String customerName1Customer;
    private String itemSellingPriceFire;
    private String itemQuantityFire;
    private String itemNameFire;
    private String imeiNumber1Customer;
    private String quantity1Customer;
    private String sellingPrice1Customer;
    private String itemModelFire;
    private String itemTotalFire;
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
     * productShop and filterList are the caller's own list object, so the caller's edits change
     * the rows once a notify call runs. A null list makes getItemCount throw.
     */
    public AdapterBulkSalesList(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }


    /**
     * attachToRoot is false because RecyclerView attaches the inflated row itself.
     */
    @Override
    public HolderBulkSales onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate layout bulk_list_layout.xml
        View view= LayoutInflater.from(context).inflate(R.layout.bulk_list_layout,parent,false);

        return new HolderBulkSales(view);
    }

    @Override
    public void onBindViewHolder(HolderBulkSales holder, int position) {

        // get data
        final ModelProducts modelProducts =productShop.get(position);

        // Some reads differ from AdapterBulkSales: the seller name comes from getSellerName, the
        // date from getSaveCurrentDate1, and imeiNumber1Customer takes getTotalItemModel.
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
        sellerName=modelProducts.getSellerName();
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
        saveCurrentDate1=modelProducts.getSaveCurrentDate1();
        customerPhone1Customer=modelProducts.getCustomerPhone1Customer();
        customerName1Customer=modelProducts.getCustomerName1Customer();
        itemSellingPriceFire=modelProducts.getRemovePrice();
        itemQuantityFire=modelProducts.getRemoveQuantity();
        itemNameFire=modelProducts.getItemName();
        imeiNumber1Customer=modelProducts.getTotalItemModel();
        quantity1Customer=modelProducts.getQuantity1Customer();
        sellingPrice1Customer=modelProducts.getSellingPrice1Customer();
        itemModelFire=modelProducts.getItemModel();
        customerAddress1=modelProducts.getCustomerAddress1();
        itemTotalFire=modelProducts.getRemoveTotal();


        // The quantity, price and total views show getRemoveQuantity, getRemovePrice and
        // getRemoveTotal. Name and model come from getItemName and getItemModel. A null value
        // leaves the view empty.
        holder.itemTotal.setText(itemTotalFire);
        holder.item_name.setText(itemNameFire);
        holder.itemModel.setText(itemModelFire);
        holder.itemQuantity.setText(itemQuantityFire);
        holder.itemSellingPrice.setText(itemSellingPriceFire);

    }

    @Override
    public int getItemCount() {
        // The row count tracks productShop, the list that onBindViewHolder indexes.
        return productShop.size();
    }




    public class HolderBulkSales extends RecyclerView.ViewHolder
    {
        // hold views of the layout bulk_list_layout

        private TextView item_name;
        private TextView itemModel;
        private TextView itemQuantity;
        private TextView itemSellingPrice;
        private TextView customerName;
        private TextView customerNumber;
        private TextView date;
        private TextView seallerName;
        private TextView itemTotal;

        /**
         * Only the five views this adapter fills are looked up, and the item name view uses the
         * itemNameTv ID.
         */
        public HolderBulkSales(@NonNull View itemView) {
            super(itemView);

            item_name = itemView.findViewById(R.id.itemNameTv);//item name
            itemModel = itemView.findViewById(R.id.itemModel);//item model
            itemQuantity = itemView.findViewById(R.id.itemQuantity);//quantity
            itemSellingPrice = itemView.findViewById(R.id.itemSellingPrice);//price
            itemTotal = itemView.findViewById(R.id.itemTotal);

        }
    }
}
