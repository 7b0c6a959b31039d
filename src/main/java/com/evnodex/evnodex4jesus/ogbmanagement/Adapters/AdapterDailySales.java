/*
 * Lists daily sales totals in a RecyclerView, each row showing a date with that day's cash, credit
 * and overall totals taken from the model. A row tap does nothing. Searching is handed to
 * FilterDailySales, which receives the adapter and the list as it was when the filter was first
 * requested, while binding and counting read productShop.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.FilterDailySales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class AdapterDailySales extends RecyclerView.Adapter<AdapterDailySales.HolderContact> implements Filterable {

    private Context context;
    /**
     * Both start out as the same list object passed to the constructor.
     */
    public ArrayList<ModelProducts> productShop, filterList;
    private FilterDailySales filter;
    /**
     * These fields are overwritten on every bind and hold only the last bound row's values.
     */
    private String TotalCash;
    private String TotalCredit;
    private String date;
    private String DailyTotal;

    //constructor
    public AdapterDailySales(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
        this.filterList = productShop;
    }

    @NonNull
    @Override
    public HolderContact onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout
       View view = LayoutInflater.from(context).inflate(R.layout.daily_total_sales, parent, false);

        return   new HolderContact(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderContact holder, int position) {
        //get data
        ModelProducts modelProducts = productShop.get(position);
        // The row's date is taken from getSaveCurrentDate1.
        date= modelProducts.getSaveCurrentDate1();
        TotalCash = modelProducts.getDailyCash();
        TotalCredit= modelProducts.getDailyCredit();
        DailyTotal= modelProducts.getDailyTotal();


        //set card View

        holder.date.setText(date);
        holder.TotalCash.setText(TotalCash);
        holder.TotalCredit.setText(TotalCredit);
        holder.DailyTotal.setText(DailyTotal);

        //handle item card click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            filter = new FilterDailySales(this,filterList);//refers to this var in filter class

        }
        return filter;
    }


    //view holder class
    public class HolderContact extends RecyclerView.ViewHolder{

        /**
         * Views looked up once per holder and reused whenever the holder is bound to another day.
         */
        private TextView date,TotalCredit, TotalCash, DailyTotal;

        public HolderContact(@NonNull View itemView){
            super(itemView);


            TotalCash = itemView.findViewById(R.id.TotalCash);
            TotalCredit= itemView.findViewById(R.id.TotalCredit);
            date= itemView.findViewById(R.id.date);
            DailyTotal= itemView.findViewById(R.id.DailyTotal);


        }
    }


}
