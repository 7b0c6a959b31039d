/*
 * Lists customers in a RecyclerView, each row showing the customer's address, name and phone, and
 * opens SellerCustomerItemListActivity for the tapped customer, passing that customer's phone.
 * Searching is handed to FilterContacts, which receives the adapter and the list as it was when
 * the filter was first requested. Binding and counting both read productShop, so the rows shown
 * are whatever that list holds.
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

import com.evnodex.evnodex4jesus.ogbmanagement.FilterContacts;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCustomerItemListActivity;

import java.util.ArrayList;

public class AdapterContact extends RecyclerView.Adapter<AdapterContact.HolderContact> implements Filterable {

    private Context context;
    /**
     * Both start out as the same list object passed to the constructor.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    private FilterContacts filter;
    /**
     * These three fields are overwritten on every bind, so they hold only the last bound row's
     * values.
     */
    private String customerName1Customer;
    private String customerAddress1;
    private String customerPhone1Customer;

    //constructor
    public AdapterContact(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderContact onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout
       View view = LayoutInflater.from(context).inflate(R.layout.contactslist, parent, false);

        return   new HolderContact(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderContact holder, int position) {
        //get data
        ModelProducts modelProducts = productShop.get(position);
        customerAddress1 = modelProducts.getCustomerAddress1();
        customerName1Customer= modelProducts.getCustomerName1Customer();
        customerPhone1Customer = modelProducts.getCustomerPhone1Customer();

        //set card View

        holder.customerAddress.setText(customerAddress1);
        holder.customerName.setText(customerName1Customer);
        holder.customerNumber.setText(customerPhone1Customer);

        //handle item card click

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * @params customerPhone1Customer contains phone of customer
                 * when this customer is clicked it will show customer items list
                 */
                Intent intent = new Intent(context, SellerCustomerItemListActivity.class);
                // Reads the phone from this row's own model instead of the shared field, which a
                // later bind would have overwritten.
                intent.putExtra("customerPhone1Customer", modelProducts.getCustomerPhone1Customer());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return productShop.size(); //return list size
    }

    @Override
    public Filter getFilter() {
        // Created once on first request; later calls return the same filter, built with filterList
        // as it stood then.
        if(filter == null){
            filter = new FilterContacts(this,filterList);//refers to this var in filter class

        }
        return filter;
    }


    //view holder class
    public class HolderContact extends RecyclerView.ViewHolder{

        /**
         * Views looked up once per holder and reused whenever the holder is bound to another
         * customer.
         */
        private TextView customerAddress, customerName, customerNumber;
        public HolderContact(@NonNull View itemView){
            super(itemView);


            customerAddress = itemView.findViewById(R.id.customerAddress);
            customerName= itemView.findViewById(R.id.customerName);
            customerNumber= itemView.findViewById(R.id.customerNumber);


        }
    }


}
