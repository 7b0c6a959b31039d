/*
 * Displays rows of items taken out of a bulk list, showing each row's removal quantity, price and
 * total straight from its model. On every bind the holder first drops the listeners of its
 * previous bind. It then registers four live queries keyed by the row's terminal, timeStamp and
 * productId: the in-progress bulk list, this product inside its bulk entry, its Approved Items
 * record and the shop's worth. Their callbacks store results in adapter-wide fields, which every
 * row overwrites. onViewRecycled releases the listeners too, so a holder only keeps the listeners
 * of its current bind.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds cart rows that show removal quantity, price and total. Each bind also attaches live
 * listeners that overwrite the shared String fields below; they stay until the row is bound
 * again or recycled.
 */
public class AdapterCart extends RecyclerView.Adapter<AdapterCart.HolderCartItem> {
    private Context context;
    private ArrayList<ModelProducts> cartItems;
    private String date;
    private String terminal;
    /**
     * The shoppingTotal of the last "In Progress" bulk entry reported for any bound row.
     */
    private String shoppingTotal="00";
    /**
     * The local removeTotal in onBindViewHolder shadows this field, so the listener reaches it
     * through AdapterCart.this.
     */
    private String removeTotal="00";
    private String AftDailyCredit="00";
    private String AftDailyCash="00";
    private String shopWorth="00";
    private String shopTerminal="00";
    private String shopDate="00";
    /**
     * Filled from the matching Approved Items record. A missing child becomes the text "null".
     */
    private String CalItemQuantity ="00";
    private String CalItemSinglePrice ="00";
    private String CalItemTotalPrice ="00";

    public AdapterCart(Context context, ArrayList<ModelProducts> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
    }



    @NonNull
    @Override
    public HolderCartItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bulk_list_layout,parent,false);
        return new HolderCartItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCartItem holder, int position) {
        //get cart item
        ModelProducts modelCart = cartItems.get(position);
        //get data
        String productId = modelCart.getProductId();
        String itemName = modelCart.getItemName();
        String itemModel = modelCart.getItemModel();
        String removeQuantity = modelCart.getRemoveQuantity();
        String removePrice = modelCart.getRemovePrice();
        // Displayed as is. The field of the same name is filled separately by the listener below.
        String removeTotal = modelCart.getRemoveTotal();
        String itemSinglePrice = modelCart.getItemSinglePrice();
        // Forms every query path below, so it must be non-null.
        String terminal = modelCart.getTerminal();
        String timeStamp = modelCart.getTimeStamp();
        String productId1 = modelCart.getProductId();


        // The "" + prefix shows a missing model value as the text "null" instead of failing.
        holder.cart_product_name.setText(""+itemName);
        holder.cardModel.setText(""+itemModel);
        holder.credit.setText(""+removeQuantity);
        holder.total.setText(""+removeTotal);
        holder.cash.setText(""+removePrice);


        // Runs before any listen call, so rebinding a holder detaches the previous row's listeners
        // before the new row's are added.
        holder.release();
        holder.listen(FirebaseDatabase.getInstance().getReference().child("BulkList")
                .child(terminal)

                .orderByChild("status")
                .equalTo("In Progress"), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Keeps the shoppingTotal of the last "In Progress" entry. A missing child
                        // becomes the text "null".
                        for (DataSnapshot ds:snapshot.getChildren()){

                            shoppingTotal = ""+ds.child("shoppingTotal").getValue();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(context, "Error: "+error, Toast.LENGTH_SHORT).show();
                    }
                });


        // Looks inside this row's bulk entry, BulkList/terminal/timeStamp/Products, for children
        // whose productId matches.
        holder.listen(FirebaseDatabase.getInstance().getReference().child("BulkList")
                .child(terminal)
                .child(timeStamp)
                .child("Products")
                .orderByChild("productId")
                .equalTo(productId1), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds:snapshot.getChildren()){

                            // The removeTotal child must exist, because toString is called on its
                            // value.
                            AdapterCart.this.removeTotal = ""+ds.child("removeTotal").getValue().toString();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(context, "Error: "+error, Toast.LENGTH_SHORT).show();
                    }
                });


        // Filters on the productId child instead of addressing the product node by its key.
        holder.listen(FirebaseDatabase.getInstance().getReference().child("Approved Items")
                .child(terminal)
                .orderByChild("productId")
                .equalTo(productId), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds :snapshot.getChildren()) {
                            // details
                            CalItemQuantity = "" + ds.child("itemQuantity").getValue();
                            CalItemSinglePrice = "" + ds.child("itemSinglePrice").getValue();
                            CalItemTotalPrice = "" + ds.child("itemTotalPrice").getValue();


                        }
                    }

                    // Errors from this query and the next one are ignored.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        // reload shop worth
        holder.listen(FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(terminal),
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds : snapshot.getChildren()) {

                            // get Total
                            shopWorth = "" + ds.child("shopWorth").getValue().toString();
                            shopTerminal = "" + ds.child("shopTerminal").getValue().toString();
                            shopDate = "" + ds.child("shopDate").getValue().toString();


                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    @Override
    public void onViewRecycled(@NonNull HolderCartItem holder) {
        // A recycled holder stops receiving updates, so it no longer writes into the shared
        // fields.
        holder.release();
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }


    public class HolderCartItem extends RecyclerView.ViewHolder{

        private TextView cart_product_name,cart_product_quantity, cart_product_price,cardModel,cash,credit, total, delete,button1;
        /** The queries the row's last bind listens to, with their listeners. */
        private final Map<Query, ValueEventListener> listening = new HashMap<>();

        void listen(Query query, ValueEventListener listener) {
            // Keyed by the query object, so release can detach each listener from the same query
            // it was added to.
            listening.put(query, query.addValueEventListener(listener));
        }

        /** Removes the listeners of the row's last bind. */
        void release() {
            // Detaches each listener and then clears the map, so calling release again does
            // nothing.
            for (Map.Entry<Query, ValueEventListener> added : listening.entrySet()) {
                added.getKey().removeEventListener(added.getValue());
            }
            listening.clear();
        }


        public HolderCartItem(@NonNull View itemView) {
            super(itemView);

            cart_product_price = itemView.findViewById(R.id.cart_product_price);
            cardModel = itemView.findViewById(R.id.itemModel);
            cart_product_quantity = itemView.findViewById(R.id.cart_product_quantity);
            cart_product_name = itemView.findViewById(R.id.itemNameTv);
            // The cash view is the itemSellingPrice view, and the credit view is the itemQuantity
            // view.
            cash = itemView.findViewById(R.id.itemSellingPrice);
            credit = itemView.findViewById(R.id.itemQuantity);
            button1 = itemView.findViewById(R.id.button1);
            delete = itemView.findViewById(R.id.delete);
            total = itemView.findViewById(R.id.itemTotal);
        }
    }
}
