/*
 * Shows the products of one bulk list entry in a RecyclerView and lets the user authenticate each
 * one through a yes/no dialog. Binding a row attaches Firebase listeners that copy the bulk list
 * entry's totals, status and count, and the terminal's shop worth, into adapter fields. Tapping a
 * row that is not yet authenticated attaches two more listeners, one for the matching Approved
 * Items stock entry and one for the entry's authenticate2 counter. On "yes", once those values
 * have arrived, the writes run one after another: stock quantity and total, then shop worth, then
 * counter and item total, then the product's authenticate flag, and finally AuthenticationActivity
 * opens. Every row shares the same fields and listener slots, so the latest bind or tap decides
 * what they hold.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.AuthenticationActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCartAuthenticate extends RecyclerView.Adapter<AdapterCartAuthenticate.HolderCartItem>{
    private String authenticate1;
    /** null until the bulk list's counter has been read; "yes" waits for it. */
    private String authenticate2;
    private ProgressDialog loadingBar;
    private Context context;
    private ArrayList<ModelProducts> cartItems;
    /**
     * Set to the list size on every bind and written as the entry's "total" after a confirmed
     * authentication.
     */
    private int TotalItems;
    /**
     * Filled by the bind listener and passed to AuthenticationActivity under two keys,
     * "shoppingTotal" and "firebaseShoppingTotal".
     */
    private String shoppingTotal = "00";
    private String count;
    /**
     * Null until the bind listener has delivered an entry; the "yes" handler waits for it like the
     * other values read from the database.
     */
    private String status;
    private String removeTotal = "00";
    private String AftDailyCredit = "00";
    private String AftDailyCash = "00";
    /** null until the shop worth has been read; "yes" waits for it. */
    private String shopWorth;
    private String shopTerminal = "00";
    /**
     * Read with the shop worth and written back unchanged when the worth record is replaced.
     */
    private String shopDate = "00";
    private String date;
    /**
     * Values from the matching Approved Items entry, read anew on each tap. CalItemQuantity is
     * null from the tap until that read arrives, and "yes" waits for it.
     */
    private String CalItemQuantity;
    private String CalItemSinglePrice = "00";
    /**
     * The stock total price that the removed total is subtracted from on "yes".
     */
    private String CalItemTotalPrice = "00";
    private String terminal;
    private String termina;
    /**
     * The listeners of the latest bind and of the latest tap, each with the query it was added
     * to. Each is removed before it is added again, and all are removed when the list lets go of
     * this adapter.
     */
    private Query statusQuery, worthQuery, calQuery, counterQuery;
    private ValueEventListener statusListener, worthListener, calListener, counterListener;
    /**
     * The adapter keeps the caller's list itself rather than a copy, and creates one
     * ProgressDialog that every tap reuses.
     */
    public AdapterCartAuthenticate(Context context, ArrayList<ModelProducts> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
        loadingBar = new ProgressDialog(context);
    }

    @Override
    public HolderCartItem onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        //inflate layout cart item
        View view = LayoutInflater.from(context).inflate(R.layout.bulk_list_layout_authenticate, parent, false);

        return new HolderCartItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCartItem holder, int position) {

        //get data
        final ModelProducts modelCart = cartItems.get(position);
        final String productId= modelCart.getProductId();
        final String  itemName = modelCart.getItemName();
        final String   itemModel = modelCart.getItemModel();
        final String itemQuantity= modelCart.getRemoveQuantity();
        final String  itemSinglePrice= modelCart.getRemovePrice();
        final String  itemTotalPrice= modelCart.getRemoveTotal();
        final String terminal = modelCart.getTerminal();
        final String code = modelCart.getTimeStamp();
        final String authenticate = modelCart.getAuthenticate();

        // Recorded on each bind, so it holds the list size as of the latest bind.
        TotalItems = cartItems.size();

        //set data
        holder.cart_product_name.setText(""+itemName);
        holder.cardModel.setText(""+itemModel);
        holder.credit.setText(""+itemQuantity);
        holder.total.setText(""+itemTotalPrice);
        holder.cash.setText(""+itemSinglePrice);
        // The check mark shows only when the product's authenticate field is exactly "yes";
        // INVISIBLE keeps the mark's space so the row layout does not shift.
        if(authenticate.equals("yes")){
            holder.goodMark.setVisibility(View.VISIBLE);
        }else{
            holder.goodMark.setVisibility(View.INVISIBLE);

        }


        // Each bind replaces the previous bind's listener on this row's bulk list entry. It stays
        // attached, so it fires again on every later change of the entry.
        DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference();
        remove(statusQuery, statusListener);
        // Matches entries under BulkList/terminal whose "code" child equals this product's
        // timestamp.
        statusQuery = reference1.child("BulkList").child(terminal).orderByChild("code").equalTo(code);
        statusListener = statusQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If several entries match, the last one wins; if none match, the fields keep
                // whatever an earlier read left.
                for (DataSnapshot ds: snapshot.getChildren()){

                    //set data
                    shoppingTotal = ""+ds.child("shoppingTotal").getValue().toString();
                    status = ""+ds.child("status").getValue().toString();
                    count = ""+ds.child("count").getValue().toString();
                    shoppingTotal = ""+ds.child("shoppingTotal").getValue().toString();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Error: "+error, Toast.LENGTH_SHORT).show();
            }
        });

        DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference();
        remove(worthQuery, worthListener);
        // Matches SHOPS WORTH records whose shopTerminal equals this row's terminal; with several
        // matches the last one read is kept.
        worthQuery = reference2.child("SHOPS WORTH").orderByChild("shopTerminal").equalTo(
                terminal
        );
        worthListener = worthQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // Once this runs, shopWorth is no longer null, which is one of the conditions
                    // the "yes" handler checks.
                    shopWorth = "" + ds.child("shopWorth").getValue().toString();
                    shopTerminal = "" + ds.child("shopTerminal").getValue().toString();
                    shopDate = "" + ds.child("shopDate").getValue().toString();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        //handle click listener, ask to authenticate the item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the model's current flag at tap time rather than the value captured at bind
               // time.
               if(modelCart.getAuthenticate().equals("yes")){

                  Toast.makeText(context, "this item has been authenticated", Toast.LENGTH_SHORT).show();


               }else {
                   // Inflated without a parent because the AlertDialog supplies its own container.
                   View dialogView = LayoutInflater.from(context).inflate(R.layout.authenticate, null);
                   Button yes = (Button) dialogView.findViewById(R.id.yes);
                   Button no = (Button) dialogView.findViewById(R.id.no);

                   //confirmation dialog
                   AlertDialog.Builder builder = new AlertDialog.Builder(context);
                   builder.setView(dialogView);
                   AlertDialog dialog = builder.create();

                   // The dialog appears before the reads below arrive, so "yes" has to check that
                   // they have arrived.
                   dialog.show();


                   DatabaseReference cal = FirebaseDatabase.getInstance().getReference();
                   // Attached on each tap, in place of the previous tap's listener. The matching
                   // entry's quantity and totals become the base for the subtraction on "yes".
                   remove(calQuery, calListener);
                   // Cleared so that stock values left over from an earlier tap on another product
                   // cannot be used for this one.
                   CalItemQuantity = null;
                   // Finds the stock entry under Approved Items/terminal whose productId equals
                   // the tapped product's.
                   calQuery = cal.child("Approved Items").child(terminal).orderByChild("productId").equalTo(
                           modelCart.getProductId()
                   );
                   calListener = calQuery.addValueEventListener(new ValueEventListener() {
                       @Override
                       public void onDataChange(@NonNull DataSnapshot snapshot) {
                           for (DataSnapshot ds : snapshot.getChildren()) {
                               // With several matches the last one's quantity and totals are kept.
                               CalItemQuantity = "" + ds.child("itemQuantity").getValue();
                               CalItemSinglePrice = "" + ds.child("itemSinglePrice").getValue();
                               CalItemTotalPrice = "" + ds.child("itemTotalPrice").getValue();
                           }
                       }

                       @Override
                       public void onCancelled(@NonNull DatabaseError error) {

                       }
                   });

                   DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference();
                   remove(counterQuery, counterListener);
                   // Same query as the bind's status listener, but kept in its own slot so that
                   // its listener can be replaced on each tap.
                   counterQuery = reference1.child("BulkList").child(terminal).orderByChild("code").equalTo(code);
                   counterListener = counterQuery.addValueEventListener(new ValueEventListener() {
                       @Override
                       public void onDataChange(@NonNull DataSnapshot snapshot) {
                           for (DataSnapshot ds : snapshot.getChildren()) {

                               //set data
                               authenticate2 = "" + ds.child("authenticate2").getValue().toString();

                           }
                       }

                       @Override
                       public void onCancelled(@NonNull DatabaseError error) {
                           Toast.makeText(context, "Error: " + error, Toast.LENGTH_SHORT).show();
                       }
                   });
                   no.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // Only closes the dialog; the listeners attached for this tap stay in
                           // place until the next tap or until the list lets go of the adapter.
                           dialog.dismiss();

                       }
                   });
                   yes.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // A tap before the stock, the shop worth and the bulk list entry have
                           // been read does nothing, so no write starts from a missing value.
                           if (CalItemQuantity == null || shopWorth == null || authenticate2 == null || status == null) {
                               return;
                           }
                           // Shown for the whole chain of writes and dismissed only after the last
                           // one completes.
                           loadingBar.setTitle("Processing...");
                           loadingBar.setMessage("Please wait");
                           loadingBar.setCanceledOnTouchOutside(false);
                           loadingBar.show();

                           long currentTimestamp = System.currentTimeMillis();
                           // The removed quantity comes from the row's remove fields, but the
                           // price comes from getItemSinglePrice, not from the remove price that
                           // the row displays.
                           long updateQuantity = Long.parseLong("" + modelCart.getRemoveQuantity());
                           long updateSinglePrice = Long.parseLong("" + modelCart.getItemSinglePrice());
                           long UpdateQuantity = Long.parseLong("" +CalItemQuantity);
                           long UpdateTotal = Long.parseLong("" +CalItemTotalPrice);

                           // Example: removing 4 items at 250 gives 1000; with stock at quantity
                           // 10 and total 2500, the update below writes 6 and 1500.
                           long updateTotalPrice =  updateSinglePrice * updateQuantity;

                           // Values are stored as strings, matching how the listeners read them
                           // back with toString.
                           HashMap<String, Object> hashMap = new HashMap<>();
                           hashMap.put("itemQuantity", "" + (UpdateQuantity - updateQuantity));
                           hashMap.put("itemTotalPrice", "" + (UpdateTotal - updateTotalPrice));
                           // The write targets the child keyed by productId, while the read
                           // located the entry by querying its productId field.
                           final DatabaseReference reference7 = FirebaseDatabase.getInstance().getReference().child("Approved Items").child(terminal);
                           // updateChildren changes only these two keys and leaves the stock
                           // entry's other fields as they were.
                           reference7.child(productId).updateChildren(hashMap)
                                   .addOnSuccessListener(new OnSuccessListener<Void>() {
                                       @Override
                                       public void onSuccess(Void unused) {

                                           // Example: worth 50000 minus 1000 gives 49000.
                                           // shopWorth is whatever the SHOPS WORTH listener last
                                           // delivered.
                                           long d = Long.parseLong("" + shopWorth) - updateTotalPrice;
                                           // setValue below replaces the whole worth record, so
                                           // these three keys are the only ones it keeps.
                                           HashMap<String, Object> hashMap1 = new HashMap<>();
                                           hashMap1.put("shopWorth", "" + d);
                                           hashMap1.put("shopTerminal", "" + terminal);
                                           hashMap1.put("shopDate", "" + shopDate);

                                           DatabaseReference reference6 = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").child(terminal);
                                           // OnCompleteListener runs whether the worth write
                                           // succeeded or failed, so the counter step follows in
                                           // both cases.
                                           reference6.setValue(hashMap1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                               @Override
                                               public void onComplete(@NonNull Task<Void> task) {
                                                   // Example: a counter of "3" becomes 4 and is written
                                                   // as "4".
                                                   long r = Long.parseLong("" + authenticate2) + 1;

                                                   HashMap<String, Object> hashMap = new HashMap<>();
                                                   hashMap.put("authenticate2", ""+r);
                                                   hashMap.put("total", "" + TotalItems);
                                                   DatabaseReference Ref = FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminal);
                                                   // Addresses the bulk entry by its code as the key,
                                                   // while the listeners found it by querying the
                                                   // "code" field.
                                                   Ref.child(code).updateChildren(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                       @Override
                                                       public void onComplete(@NonNull Task<Void> task) {
                                                           // The product is marked authenticated only when the
                                                           // counter update succeeded.
                                                           if (task.isSuccessful()) {
                                                               HashMap<String, Object> hashMap1 = new HashMap<>();
                                                               hashMap1.put("authenticate", "yes");

                                                               // Sets authenticate to "yes" on this product inside
                                                               // the entry's Products children, which makes later
                                                               // taps show the "already authenticated" message.
                                                               Ref.child(code).child("Products").child(modelCart.getProductId()).updateChildren(hashMap1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                   @Override
                                                                   public void onComplete(@NonNull Task<Void> task) {
                                                                       // Passes the bulk entry's values as last delivered
                                                                       // by the bind listener, along with the terminal
                                                                       // under the key "sTerminal".
                                                                       Intent intent = new Intent(context, AuthenticationActivity.class);
                                                                       intent.putExtra("code", code);
                                                                       intent.putExtra("shoppingTotal", shoppingTotal);
                                                                       intent.putExtra("count", count);
                                                                       intent.putExtra("status", status);
                                                                       intent.putExtra("sTerminal", terminal);
                                                                       intent.putExtra("firebaseShoppingTotal", shoppingTotal);
                                                                       context.startActivity(intent);
                                                                       // Both the loading bar and the dialog close only
                                                                       // after the product flag write completes, whatever
                                                                       // its outcome.
                                                                       loadingBar.dismiss();
                                                                       dialog.dismiss();


                                                                   }
                                                               });

                                                           }

                                                       }
                                                   }).addOnFailureListener(new OnFailureListener() {
                                                       @Override
                                                       public void onFailure(@NonNull Exception e) {
                                                           // On a failed counter update the dialog closes and
                                                           // the exception text is shown.
                                                           dialog.dismiss();
                                                           Toast.makeText(context, "ERROR: "+e,  Toast.LENGTH_LONG).show();

                                                       }});


                                               }
                                           });

                                       }
                                   }).addOnFailureListener(new OnFailureListener() {
                               // When the first stock write fails, none of the later writes start.
                               @Override
                               public void onFailure(@NonNull Exception e) {
                                   //failed updating in the database

                                   Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();

                               }
                           });
                       }
                   });
               }
            }

        });
    }
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removes all four listeners so that none keeps calling back into this adapter after the
        // list has released it.
        remove(statusQuery, statusListener);
        remove(worthQuery, worthListener);
        remove(calQuery, calListener);
        remove(counterQuery, counterListener);
    }

    /** Removes the listener from the query it was added to, if it was added. */
    private static void remove(Query query, ValueEventListener listener) {
        // The query is set together with its listener, so a non-null listener always has its query
        // alongside it.
        if (listener != null) {
            query.removeEventListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    //view holder class
    public class HolderCartItem extends RecyclerView.ViewHolder{

        private TextView cart_product_price, cardModel, cart_product_quantity, cart_product_name, cash, credit, button1,
                delete, total;
        private ImageView goodMark;

        public HolderCartItem(@NonNull View itemView) {
            super(itemView);

            cart_product_price = itemView.findViewById(R.id.cart_product_price);
            cardModel = itemView.findViewById(R.id.itemModel);
            cart_product_quantity = itemView.findViewById(R.id.cart_product_quantity);
            cart_product_name = itemView.findViewById(R.id.itemNameTv);
            cash = itemView.findViewById(R.id.itemSellingPrice);
            credit = itemView.findViewById(R.id.itemQuantity);
            button1 = itemView.findViewById(R.id.button1);
            delete = itemView.findViewById(R.id.delete);
            total = itemView.findViewById(R.id.itemTotal);
            goodMark = itemView.findViewById(R.id.goodMark);
        }


    }
}
