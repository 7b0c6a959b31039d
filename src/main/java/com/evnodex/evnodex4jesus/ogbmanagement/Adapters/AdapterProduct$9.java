package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Click handler for the sell dialog's confirm button. It holds the item's values and the dialog's
 * views, all captured when the dialog was built.
 */
class AdapterProduct$9 implements View.OnClickListener {
    final String sellerAddressC;
    final String terminalC;
    final String itemSinglePriceC;
    final String sellerIdC;
    final String itemQuantityC;
    final String itemModelC;
    final String sellerPhoneC;
    final AlertDialog dialog;
    final  String itemTotalPriceC;
    final AdapterProduct  adapter;
    final TextView titleTv;
    final TextView modelTv;
    final TextView priceTv;
    final TextView productId;
    final EditText sellingTv;
    final EditText sellingQuantityTv;
    final String dateC;
    final String imageC;
    final String timeC;
    final String sellerNameC;
    final String sellerEmailC;
    final String productIdC;
    final String itemNameC;

    AdapterProduct$9(AdapterProduct adapter, TextView titleTv,
                     TextView modelTv, TextView productId, EditText sellingTv, EditText sellingQuantityTv, TextView priceTv,
                     String itemQuantityC, String productIdC, String itemSinglePriceC, String terminalC,
                     String dateC, String timeC, String itemModelC, String itemNameC, String sellerNameC,
                     String sellerAddressC,String sellerPhoneC, String sellerEmailC, String imageC, String sellerIdC,
                     String itemTotalPriceC,AlertDialog dialog) {
        this.adapter = adapter;
        this.titleTv = titleTv;
        this.modelTv = modelTv;
        this.productId = productId;
        this.sellingTv = sellingTv;
        this.sellingQuantityTv = sellingQuantityTv;
        this.priceTv = priceTv;
        this.itemQuantityC = itemQuantityC;
        this.productIdC = productIdC;
        this.itemSinglePriceC = itemSinglePriceC;
        this.terminalC = terminalC;
        this.dateC = dateC;
        this.timeC = timeC;
        this.itemModelC = itemModelC;
        this.itemNameC = itemNameC;
        this.sellerNameC = sellerNameC;
        this.sellerAddressC = sellerAddressC;
        this.sellerPhoneC = sellerPhoneC;
        this.sellerEmailC = sellerEmailC;
        this.imageC = imageC;
        this.sellerIdC = sellerIdC;
        this.itemTotalPriceC = itemTotalPriceC;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // While adapter.authenticate2 equals adapter.total, no new item is taken. The user is only
        // told to order the authenticated items first.
        if (adapter.authenticate2.equals(adapter.total)) {
            Toast.makeText(adapter.context, "Please, Go and Order Authenticated Item before placing new ones", Toast.LENGTH_LONG).show();

        } else {

            String titleT = titleTv.getText().toString();
            String modelT = modelTv.getText().toString();
            String productT = productId.getText().toString();
            String sellingT = sellingTv.getText().toString();
            String sellingQuantityT = sellingQuantityTv.getText().toString();
            String price = priceTv.getText().toString();



            // Price and quantity must both be filled in before any parsing. Text that is not a
            // whole number, such as "1.5", still makes Long.parseLong throw NumberFormatException.
            if (TextUtils.isEmpty(sellingT)) {
                Toast.makeText(adapter.context, "Please, selling price is needed", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(sellingQuantityT)) {
                Toast.makeText(adapter.context, "Please, Selling quantity is needed", Toast.LENGTH_SHORT).show();
            }

            else {
                String tPrice = "" + sellingT;
                String tQuantity = "" + sellingQuantityT;
                // Example: selling price 250 and quantity 4 give sumC "1000".
                String sumC = Long.toString(Long.parseLong(tPrice) * Long.parseLong(tQuantity));
                long availableQuantity = Long.parseLong("" + itemQuantityC);
                // A quantity above the stock in itemQuantityC is refused. Selling exactly the
                // remaining stock is allowed.
                if (availableQuantity < Long.parseLong("" + sellingQuantityT)) {
                    Toast.makeText(adapter.context, "Please, The item remains " + availableQuantity + " in the shop",
                            Toast.LENGTH_SHORT).show();
                }


                else {


                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMddyyyy");
                    String codeDate = simpleDateFormat.format(calendar.getTime());
                    String currentUserId = FirebaseAuth.getInstance().getUid();

                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

                    DatabaseReference parent5 = reference.child("Cart List");
                    // adapter.one is 0 when this product equals adapter.productCorrect, otherwise
                    // 1. So countT is adapter.count or adapter.count + 1; with count 3 that is 3
                    // or 4.
                    boolean similarity = productIdC.equals(adapter.productCorrect);
                    if (similarity) {
                        adapter.one = 0L;
                    } else {
                        adapter.one = 1L;
                    }

                    long one = adapter.one;
                    long countT = Long.parseLong("" + adapter.count) + one;

                    long price2 = Long.parseLong("" + itemSinglePriceC);
                    long price1 = Long.parseLong("" + sellingT);
                    long price3 = Long.parseLong("" + sellingQuantityT);
                    long totalPrice1 = price1 * price3;
                    long shoppingTotal1 = Long.parseLong("" + adapter.shoppingTotal);
                    long removeTotal = Long.parseLong("" + adapter.removeTotal);
                    // Example: shoppingTotal 5000 and removeTotal 1200 store "3800" under
                    // BulkList/terminal/code.
                    long shoppingTotalA = shoppingTotal1 - removeTotal;
                    HashMap<String, Object> map = new HashMap<>();

                    map.put("shoppingTotal", "" + shoppingTotalA);

                    DatabaseReference parent6 =  FirebaseDatabase.getInstance().getReference().child("BulkList").child(terminalC);
                    // The remaining steps run in AdapterProduct$9$1 once this write completes.
                    // That class receives the totals computed here.
                    parent6.child(adapter.code).updateChildren(map).addOnCompleteListener(
                            new AdapterProduct$9$1(this, totalPrice1, shoppingTotalA, countT, sellingT, sellingQuantityT,
                                    sumC, codeDate, currentUserId, parent6));



                    // Closed straight away, without waiting for the write above.
                    dialog.dismiss();
                }
            }
        }

    }
}
