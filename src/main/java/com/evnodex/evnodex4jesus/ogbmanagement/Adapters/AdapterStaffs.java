/*
 * Lists staff members in a RecyclerView, one staffs row per ModelProducts entry, showing name,
 * phone and terminal. Tapping a row opens AdminStaffSettingsActivity with that entry's sid passed
 * as the "sid" extra.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdminStaffSettingsActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelUsers;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

public class AdapterStaffs extends RecyclerView.Adapter<AdapterStaffs.HolderProduct> {

    private Context context;
    /**
     * The displayed list, kept by reference from the constructor, so changes to the caller's list
     * show up once the adapter is notified.
     */
    public ArrayList<ModelProducts> productShop;
    /**
     * Public but not assigned anywhere in this class, so it stays null unless outside code sets
     * it.
     */
    public ArrayList<ModelProducts> filterList;

    /**
     * StName, StNumber, StTerminal and StSid are rewritten on every bind, so between binds they
     * hold only the values of the last bound row.
     */
    private String StName, StNumber, AftDailyCredit = "00", AftDailyCash = "00", StTerminal, StSid;



    public AdapterStaffs(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;
    }

    @Override
    public HolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.staffs, parent, false);
        return new HolderProduct(view);
    }

    @Override
    public void onBindViewHolder(HolderProduct holder, int position) {

        // Declared final so the click listener can capture it; the listener reads the sid from
        // this model at click time, so each row opens its own entry even though the St fields are
        // shared.
        final ModelProducts sellers = productShop.get(position);

        StName = sellers.getName();
        StNumber = sellers.getPhone();
        StTerminal = sellers.getTerminal();
        StSid = sellers.getSid();



        holder.terminalT.setText(StTerminal);
        holder.staffNumber.setText(StNumber);
        holder.staffName.setText(StName);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdminStaffSettingsActivity.class);
                intent.putExtra("sid",sellers.getSid());

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the same list onBindViewHolder indexes into, so every bound position is in range.
        return productShop.size();
    }




    /**
     * Finds the three text views of one staffs row once per holder; terminalT is the view with id
     * terminal.
     */
    public class HolderProduct extends RecyclerView.ViewHolder {

        public TextView staffName, staffNumber, terminalT;


        public HolderProduct(View itemView) {
            super(itemView);

            staffName = itemView.findViewById(R.id.staffName);
            staffNumber = itemView.findViewById(R.id.staffNumber);
            terminalT = itemView.findViewById(R.id.terminal);

        }
    }


    private void Open(ModelUsers modelUsers) {


        View views = LayoutInflater.from(context).inflate(R.layout.delete, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(views);
        final AlertDialog dialog = builder.create();


        Button yes = (Button) views.findViewById(R.id.yes);
        Button no = (Button) views.findViewById(R.id.no);


        TextView name = views.findViewById(R.id.cash1Customer);
        TextView surname = views.findViewById(R.id.credit1Customer);
        TextView phone = views.findViewById(R.id.itemTotalPriceC);
        TextView add = views.findViewById(R.id.itemQuantityC);
        TextView adm = views.findViewById(R.id.sellingPrice1Customer);

        name.setText(StName);
        surname.setText(StNumber);
        phone.setText(StTerminal);
        add.setText(StSid);
        adm.setText(StSid);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });


        dialog.show();

    }


}
