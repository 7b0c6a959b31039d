/*
 * Renders cart products as rows and, when a row is confirmed, settles it by subtracting its values
 * from the day's cart totals, adding its value to its Approved Items stock record and to the
 * shop's worth, then deleting it from the cart. Each bind chains listeners: the seller record
 * supplies sTerminal, which then keys the Approved Items listener and the SHOPS WORTH listener.
 * The Approved Items listener writes to the holder, and the SHOPS WORTH listener writes to adapter
 * fields. Open reads those values together with a live query of today's cart entries. Its yes
 * button runs the BunkTotalSales update, the Approved Items update and the SHOPS WORTH write
 * strictly in sequence, and only then calls Remove. The confirm path therefore relies on the
 * seller listener having reported first, because sTerminal starts null and shopWorth starts "00".
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerFinishedItemActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Binds cart rows from the bulk_list_layout layout. Tapping a row opens a confirm dialog whose
 * "yes" writes daily totals, Approved Items and shop worth, then deletes the cart product. Every
 * row shares the String fields below, and each bind overwrites them; the dialog takes its row's
 * values from the tapped cartItem and its holder.
 */
public class AdapterCardView extends RecyclerView.Adapter<AdapterCardView.HolderCardView> {
    /**
     * Used to inflate rows and the dialog, to show toasts and to start activities.
     */
    private Context context;
    /**
     * getItemCount reads this list's size directly, so any change to it must be followed by an
     * adapter notify call.
     */
    public ArrayList<ModelProducts> productShop;
    /**
     * The signed-in user's uid, read once at construction. It keys the Cart List paths in Open and
     * Remove.
     */
    private String id;

    /**
     * Overwritten on every bind, so these fields hold the values of the row bound last, not the
     * tapped row. EditOrder reads itemPrice from here.
     */
    private String itemName,itemModel,ItemQuantity,itemPrice,total1,productId;

     /**
      * Filled by the seller listener. Of these, only sTerminal is read later, as a path key and as
      * a stored value in the confirm writes.
      */
     private String sID, sAddress, sPhone, sEmail, sName, sAccess ,sTerminal;

     /**
      * The "00" defaults parse to 0. Open's daily query replaces them, and a missing child becomes
      * the text "null", which Long.parseLong rejects.
      */
     private String  AftDailyCredit="00", AftDailyCash="00", AftDailyTotal="00";

     /**
      * timeStamp holds the last bound row's value and is the one EditOrder passes on.
      */
     private String credit1Customerx,cash1Customerx,timeStamp;
     private String credit,cash,cash1Customer,credit1Customer;
     /**
      * Set by the SHOPS WORTH listener. The confirm path adds to shopWorth and writes shopDate
      * back unchanged.
      */
     private String  shopWorth="00", shopTerminal="00", shopDate="00";
    /**
     * The credit × cash product of the row bound last.
     */
    private long totall = 0;


    public AdapterCardView(Context context, ArrayList<ModelProducts> productShop) {
        this.context = context;
        this.productShop = productShop;

        //get firebase Id
        id = FirebaseAuth.getInstance().getUid();
    }


    @NonNull
    @Override
    public HolderCardView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.bulk_list_layout,parent,false);
        return new HolderCardView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCardView holder, int position) {

        // Final, so the click and Firebase listeners below can capture this row's item.
        final ModelProducts cartItem = productShop.get(position);

        cash = cartItem.getCash1Customer();
        credit = cartItem.getCredit1Customer();

         itemModel = cartItem.getItemModel();
         ItemQuantity = cartItem.getQuantity1Customer();
        itemPrice = cartItem.getSellingPrice1Customer();
         itemName = cartItem.getItemName();
        productId = cartItem.getProductId();
        cash1Customerx = cartItem.getCash1Customer();
        credit1Customerx = cartItem.getCredit1Customer();
        timeStamp = cartItem.getTimeStamp();
         // The row total is credit times cash. For example, credit "3" and cash "500" display as
         // 1500. A null value becomes "null" and fails to parse.
         totall =   Long.parseLong("" + credit1Customerx)*Long.parseLong("" + cash1Customerx);


        holder.total.setText("" + totall);
        holder.cash.setText(cash1Customerx);
        holder.credit.setText(credit1Customerx);

        holder.cart_product_name.setText(itemName);
        // This view receives the product id.
        holder.cart_product_quantity.setText(productId);
         holder.cardModel.setText(itemModel);
        holder.cart_product_price.setText(itemPrice);


      // The listener captures this row's cartItem and holder, which Open reads.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Open(cartItem, holder);
          }
      });

        //Load Seller info. The holder's listeners from its previous bind are removed first.
        if (holder.sellerListener != null) holder.sellerRef.removeEventListener(holder.sellerListener);
        // Reads the current user's seller record. getCurrentUser() is dereferenced, so a user must
        // be signed in when a row binds.
        holder.sellerRef = FirebaseDatabase.getInstance().getReference().child("Sellers").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // addValueEventListener returns the listener it was given. Storing it lets the next bind
        // of this holder detach it. It fires once with current data and again on every change.
        holder.sellerListener = holder.sellerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the seller node is absent, no seller field is set and no dependent listener
                // is attached.
                if (snapshot.exists()){

                    // Every child read here must exist, because toString is called on getValue()
                    // directly.
                    sName = ""+snapshot.child("name").getValue().toString();

                    sAddress = ""+snapshot.child("address").getValue().toString();
                    sPhone = ""+snapshot.child("phone").getValue().toString();
                    sID = ""+snapshot.child("sid").getValue().toString();

                    sEmail = ""+snapshot.child("email").getValue().toString();

                    sTerminal = ""+snapshot.child("terminal").getValue().toString();
                    sAccess = ""+snapshot.child("access").getValue().toString();


                    // This listener replaces the holder's previous one each time the seller record
                    // reports data. It needs sTerminal and the row's productId to be non-null,
                    // because they form the path.
                    if (holder.itemListener != null) holder.itemRef.removeEventListener(holder.itemListener);
                    holder.itemRef = FirebaseDatabase.getInstance().getReference()
                            .child("Approved Items")
                            .child(sTerminal)
                            .child(cartItem.getProductId());
                    holder.itemListener = holder.itemRef

                            .addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    if (snapshot.exists())
                                    {

                                        // The holder's TotalPriceC and QuantityC keep their "00"
                                        // defaults until this first reports an existing node.
                                        holder.TotalPriceC = "" + snapshot.child("itemTotalPrice").getValue().toString();
                                        // Kept on the holder rather than the adapter, so each row
                                        // keeps its own stock numbers for Open to show.
                                        holder.QuantityC = "" + snapshot.child("itemQuantity").getValue().toString();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();

                                }
                            });


                    // reload shop worth

                    if (holder.worthListener != null) holder.worthQuery.removeEventListener(holder.worthListener);
                    // Matches shop-worth records whose shopTerminal child equals the seller's
                    // terminal. All rows query the same seller record, so the shared fields it
                    // fills hold the same values whichever row wrote them.
                    holder.worthQuery = FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH")
                            .orderByChild("shopTerminal")
                            .equalTo(sTerminal);
                    holder.worthListener = holder.worthQuery
                            .addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // When several records match, the last one wins. When none
                                    // match, the previous values stay.
                                    for (DataSnapshot ds : snapshot.getChildren()) {

                                        // get Total

                                        shopWorth = "" + ds.child("shopWorth").getValue().toString();
                                        shopTerminal = "" + ds.child("shopTerminal").getValue().toString();
                                        shopDate = "" + ds.child("shopDate").getValue().toString();


                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();

                                }
                            });

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Shows the delete.xml dialog prefilled from the tapped cartItem and its holder. It also starts
     * a live query for today's cart totals that updates the Aft* fields while the dialog is open.
     */
    private void Open(ModelProducts cartItem, HolderCardView holder)
    {
        //inflate layout from xml
        View dialogView = LayoutInflater.from(context).inflate(R.layout.delete,null);

        //init ui views from the delete.xml
        Button yes = dialogView.findViewById(R.id.yes);
        Button no = dialogView.findViewById(R.id.no);
        TextView cash1Customer = dialogView.findViewById(R.id.cash1Customer);
        TextView credit1Customer = dialogView.findViewById(R.id.credit1Customer);
        TextView itemTotalPriceC = dialogView.findViewById(R.id.itemTotalPriceC);
        TextView itemQuantityC = dialogView.findViewById(R.id.itemQuantityC);
        TextView sellingPrice1Customer = dialogView.findViewById(R.id.sellingPrice1Customer);


        cash1Customer.setText(cartItem.getCash1Customer());
        credit1Customer.setText(cartItem.getCredit1Customer());
        // Shows "00" until this row's Approved Items listener has reported.
        itemTotalPriceC.setText(holder.TotalPriceC);
        itemQuantityC.setText(holder.QuantityC);
        sellingPrice1Customer.setText(cartItem.getSellingPrice1Customer());


        Calendar cForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        // A month abbreviation, day and year with no separators, in the default locale. It must
        // match the stored saveCurrentDate1 values exactly.
        String saveCD = currentDate.format(cForDate.getTime());


        FirebaseDatabase.getInstance().getReference().child("Cart List")
                .child(id)
                .orderByChild("saveCurrentDate1")
                .equalTo(saveCD)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The last matching entry wins. When no entry matches, the Aft fields keep
                        // "00" or whatever an earlier query stored.
                        for (DataSnapshot ds : snapshot.getChildren()) {


                            //aft credit, cash, total
                            AftDailyCredit = "" + ds.child("DailyCredit").getValue();
                            AftDailyCash = "" + ds.child("DailyCash").getValue();
                            AftDailyTotal = "" + ds.child("DailyTotal").getValue();

                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
                    }
                });


        //show dialog
        final AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();



        // "No" only closes the dialog and writes nothing.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

  yes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {


          // Re-reading the holder here picks up values the listener delivered after the dialog
          // opened. The cash view is not refreshed, so its text is read as shown.
          credit1Customer.setText(cartItem.getCredit1Customer());
          itemTotalPriceC.setText(holder.TotalPriceC);
          itemQuantityC.setText(holder.QuantityC);
          sellingPrice1Customer.setText(cartItem.getSellingPrice1Customer());

          // Only cash and credit are checked for emptiness. total, qtn and S go straight to
          // Long.parseLong after the first write succeeds.
          String cash = cash1Customer.getText().toString();
          String total = itemTotalPriceC.getText().toString();
          String credit = credit1Customer.getText().toString();
          String qtn = itemQuantityC.getText().toString();
          String S = sellingPrice1Customer.getText().toString();


          // lets validate
          if (TextUtils.isEmpty(cash)) {
              Toast.makeText(context, "Cash is empty", Toast.LENGTH_SHORT).show();
              return;
          }
          if (TextUtils.isEmpty(credit)) {
              Toast.makeText(context, "qtn is empty", Toast.LENGTH_SHORT).show();
              return;
          }


          // Update Daily Totals

          long FinalCredit = 0;
          long FinalCash = 0;
          long FinalTotal = 0;


          // f is cash, q is credit and ft is their product, the same value the row shows. For
          // example, 500 × 3 = 1500.
          long f = Long.parseLong("" + cash);
          long q = Long.parseLong("" + credit);
          long ft = (f) * (q);


// aft
          long F = Long.parseLong("" + AftDailyCredit);
          long Q = Long.parseLong("" + AftDailyCash);
          long S1 = Long.parseLong("" + AftDailyTotal);


          // The item leaves the cart, so its values come off the previous totals. For example,
          // DailyTotal 10000 - 1500 = 8500.
          FinalCredit = F - q;
          FinalCash = Q - f;
          FinalTotal = S1 - ft;


          // Values are stored as strings, matching how they are read back and parsed.
          HashMap<String, Object> hashMap = new HashMap<>();
          hashMap.put("DailyCash", "" + FinalCash);
          hashMap.put("DailyCredit", "" + FinalCredit);
          hashMap.put("DailyTotal", "" + FinalTotal);

          // updateChildren changes only these three keys under BunkTotalSales and leaves its other
          // children as they are.
          FirebaseDatabase.getInstance().getReference().child("Cart List").child(id)
                  .child("BunkTotalSales")
                  .updateChildren(hashMap)
                  .addOnCompleteListener(new OnCompleteListener<Void>() {
                      @Override
                      public void onComplete(@NonNull Task<Void> task) {
                          // On failure nothing further is written and the dialog stays open,
                          // because the dismiss is inside this branch.
                          if (task.isSuccessful()) {

                              // Update Approved Items

                              long Tq;
                              long oldTotal;
                              long oldQuantity;
                              long SP;
                              long TotalIQ;
                              long TotalIP;

                              // oldTotal and oldQuantity come from the dialog's holder-based text,
                              // where "00" parses to 0.
                              oldTotal = Long.parseLong("" + total);
                              oldQuantity = Long.parseLong("" + qtn);

                              SP = Long.parseLong("" + S);

                              Tq = Long.parseLong("" + credit);

                              // t is the selling price times credit. For example, SP 500 and Tq 3
                              // give t = 1500, so quantity 20 becomes 23 and total 10000 becomes
                              // 11500.
                              long t = SP * Tq;

                              TotalIQ = oldQuantity + Tq;
                              TotalIP = oldTotal + t;



                              HashMap<String, Object> hashMap1 = new HashMap<>();
                              hashMap1.put("itemQuantity", "" + TotalIQ);
                              hashMap1.put("itemTotalPrice", "" + TotalIP);



                              // finalt carries t into the success callback as the amount added to
                              // the shop's worth.
                              long finalt = t;


                              // Updates only itemQuantity and itemTotalPrice on the product's
                              // node. sTerminal must already be set by the seller listener.
                              FirebaseDatabase.getInstance().getReference().child("Approved Items").child(sTerminal)
                                      .child(cartItem.getProductId())
                                      .updateChildren(hashMap1)
                                      .addOnSuccessListener(new OnSuccessListener<Void>() {
                                          @Override
                                          public void onSuccess(Void unused) {


                                              // update shop worth here

                                              long mainShopWorth;
                                              long oldWorth = 0;
                                              long newWorth = 0;

                                              // For example, shopWorth 20000 plus finalt 1500
                                              // writes 21500.
                                              oldWorth = Long.parseLong("" + shopWorth);

                                              newWorth = finalt;

                                              mainShopWorth = oldWorth + newWorth;


                                              HashMap<String, Object> hashMap3 = new HashMap<>();

                                              hashMap3.put("shopWorth", "" + mainShopWorth);
                                              hashMap3.put("shopTerminal", "" + sTerminal);
                                              hashMap3.put("shopDate", "" + shopDate);


                                              // setValue replaces the whole SHOPS WORTH entry for
                                              // this terminal with these three keys. The
                                              // shopTerminal child is what the worth listener's
                                              // query matches on.
                                              FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").child(sTerminal)
                                                      .setValue(hashMap3)
                                                      .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                          @Override
                                                          public void onComplete(@NonNull Task<Void> task) {

                                                              // The cart product is removed only once
                                                              // both stock and shop worth are written.
                                                              if (task.isSuccessful()) {
                                                                  Remove(cartItem.getTimeStamp());
                                                              }
                                                          }
                                                      });


                                          }
                                      })
                                      .addOnFailureListener(new OnFailureListener() {
                                          @Override
                                          public void onFailure(@NonNull Exception e) {
                                              Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                          }


                                      });

                              // Runs right after the Approved Items write starts, without waiting
                              // for it, so a failure toast can appear after the dialog has closed.
                              dialog.dismiss();

                          }
                      }
                  });


      }
  });


        dialog.show();

    }

    /**
     * Deletes Products/timeStamp under the current user's cart. timeStamp is the confirmed row's.
     * The date computed here is not used in the path.
     */
    private void Remove(String timeStamp)
    {

        //current date
        Calendar cForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("MMMddyyyy");
        String saveCD = currentDate.format(cForDate.getTime());


        final DatabaseReference cartRef = FirebaseDatabase.getInstance().getReference().child("Cart List");
        // The cart product's key is its timeStamp. A failed delete is silent, because only success
        // shows a toast.
        cartRef.child(id).child("Products").child(timeStamp).removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()){


                            Toast.makeText(context, "Item removed successfully", Toast.LENGTH_SHORT).show();


                        }
                    }
                });

    }


    /**
     * Starts SellerFinishedItemActivity with the order's fields as extras. timeStamp and
     * singleCost come from shared fields, so they carry the last bound row's values rather than
     * ordermodel's.
     */
    private void EditOrder(ModelProducts ordermodel)
    {
        Intent intent = new Intent(context, SellerFinishedItemActivity.class);
        intent.putExtra("timeStamp", timeStamp);
        intent.putExtra("cash1Customer",cash1Customer);
        intent.putExtra("credit1Customer",credit1Customer);
        intent.putExtra("date",ordermodel.getDate());
        intent.putExtra("time",ordermodel.getTime());
        intent.putExtra("itemModel",ordermodel.getItemModel());
        intent.putExtra("image",ordermodel.getImage());
        intent.putExtra("itemQuantity",ordermodel.getItemQuantity());
        intent.putExtra("itemName",ordermodel.getItemName());
        intent.putExtra("singleCost",itemPrice);
        intent.putExtra("empty1",ordermodel.getEmpty1());
        intent.putExtra("sellerName",ordermodel.getSellerName());
        intent.putExtra("sellerAddress",ordermodel.getSellerAddress());
        intent.putExtra("sellerPhone",ordermodel.getSellerPhone());
        intent.putExtra("sellerEmail",ordermodel.getSellerEmail());
        intent.putExtra("productState",ordermodel.getProductState());
        intent.putExtra("productId",ordermodel.getProductId());
        intent.putExtra("sellerId",ordermodel.getSellerId());
        intent.putExtra("terminal",ordermodel.getTerminal());
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return productShop.size();
    }

    /**
     * Besides its views, the holder keeps the references and listeners of its current bind, so the
     * next bind can detach them before attaching new ones.
     */
    public class HolderCardView extends RecyclerView.ViewHolder{
        private TextView cart_product_name,cart_product_quantity, cart_product_price,cardModel,cash,credit, total, delete,button1;
        /**
         * worthQuery is a Query rather than a reference because it is ordered and filtered. Each
         * reference or query pairs with the listener of the same name.
         */
        private DatabaseReference sellerRef, itemRef;
        private Query worthQuery;
        private ValueEventListener sellerListener, itemListener, worthListener;
        /**
         * These defaults are shown in the dialog and parse to 0 until the Approved Items listener
         * reports.
         */
        private String TotalPriceC = "00", QuantityC = "00";


        public HolderCardView(@NonNull View itemView) {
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
