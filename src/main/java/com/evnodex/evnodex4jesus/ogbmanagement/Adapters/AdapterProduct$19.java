package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

class AdapterProduct$19
  implements View.OnClickListener
{
  final AdapterProduct this$0;
  final EditText val$customerPhone;
  final EditText val$customerName;
  final EditText val$cash;
  final EditText val$selling;
  final EditText val$productName;
  final EditText val$imeiNumber;
  final EditText val$quantity;
  final TextView val$sellingPrice;
  final EditText val$itemModel1;
  final EditText val$customerAddress;
  final EditText val$amoutInWordsTv;
  final String val$itemQuantityC;
  final TextView val$timeStamp;
  final TextView val$productId;
  final TextView val$shopId;
  final TextView val$pid;
  final TextView val$date;
  final TextView val$time;
  final TextView val$itemQuantity;
  final TextView val$itemSinglePrice;
  final TextView val$itemTotalPrice;
  final TextView val$itemModel;
  final TextView val$sellerId;
  final TextView val$sellerName;
  final TextView val$sellerAddress;
  final TextView val$sellerPhone;
  final TextView val$sellerEmail;
  final TextView val$supplier;
  final TextView val$image;
  final TextView val$category;
  final TextView val$itemName;
  final TextView val$sid;
  final TextView val$button;
  final TextView val$empty1;
  final TextView val$productState;
  final TextView val$terminal;
  final TextView val$access;
  final String val$itemSinglePriceC;
  final String val$itemTotalPriceC;
  final SimpleDateFormat val$currentDate1;
  final Calendar val$calendar;
  final String val$terminalC;
  final String val$productIdC;
  final AlertDialog val$dialog;

  AdapterProduct$19(AdapterProduct adapter, EditText customerPhone, EditText customerName, EditText cash, EditText selling, EditText productName, EditText imeiNumber, EditText quantity, TextView sellingPrice, EditText itemModel1, EditText customerAddress, EditText amountInWords, String itemQuantityC, TextView timeStamp, TextView productId, TextView shopId, TextView pid, TextView date, TextView time1, TextView itemQuantity, TextView itemSinglePrice, TextView itemTotalPrice, TextView itemModel, TextView sellerId, TextView sellerName, TextView sellerAddress, TextView sellerPhone, TextView sellerEmail, TextView supplier, TextView image, TextView category, TextView itemName, TextView sid, TextView button, TextView empty1, TextView productState, TextView terminal, TextView access, String itemSinglePriceC, String itemTotalPriceC, SimpleDateFormat currentDateFormat, Calendar calendar2, String terminalC, String productIdC, AlertDialog dialog) {
    this.this$0 = adapter;
    this.val$customerPhone = customerPhone;
    this.val$customerName = customerName;
    this.val$cash = cash;
    this.val$selling = selling;
    this.val$productName = productName;
    this.val$imeiNumber = imeiNumber;
    this.val$quantity = quantity;
    this.val$sellingPrice = sellingPrice;
    this.val$itemModel1 = itemModel1;
    this.val$customerAddress = customerAddress;
    this.val$amoutInWordsTv = amountInWords;
    this.val$itemQuantityC = itemQuantityC;
    this.val$timeStamp = timeStamp;
    this.val$productId = productId;
    this.val$shopId = shopId;
    this.val$pid = pid;
    this.val$date = date;
    this.val$time = time1;
    this.val$itemQuantity = itemQuantity;
    this.val$itemSinglePrice = itemSinglePrice;
    this.val$itemTotalPrice = itemTotalPrice;
    this.val$itemModel = itemModel;
    this.val$sellerId = sellerId;
    this.val$sellerName = sellerName;
    this.val$sellerAddress = sellerAddress;
    this.val$sellerPhone = sellerPhone;
    this.val$sellerEmail = sellerEmail;
    this.val$supplier = supplier;
    this.val$image = image;
    this.val$category = category;
    this.val$itemName = itemName;
    this.val$sid = sid;
    this.val$button = button;
    this.val$empty1 = empty1;
    this.val$productState = productState;
    this.val$terminal = terminal;
    this.val$access = access;
    this.val$itemSinglePriceC = itemSinglePriceC;
    this.val$itemTotalPriceC = itemTotalPriceC;
    this.val$currentDate1 = currentDateFormat;
    this.val$calendar = calendar2;
    this.val$terminalC = terminalC;
    this.val$productIdC = productIdC;
    this.val$dialog = dialog;
  }
  
  /**
   * Records one sale when the sell button is pressed. The first empty required field shows its own
   * toast and stops, so at most one toast appears per press. Nothing is written unless every check
   * passes.
   */
  public void onClick(View view)
  {
    String nameC = this.val$customerPhone.getText().toString();
    String nameC1 = this.val$customerName.getText().toString();
    String cashC = this.val$cash.getText().toString();
    String sellingPriceC = this.val$selling.getText().toString();
    
    String nameC3 = this.val$productName.getText().toString();
    String nameC4 = this.val$imeiNumber.getText().toString();
    String nameC5 = this.val$quantity.getText().toString();
    String nameC6 = this.val$sellingPrice.getText().toString();
    String nameC7 = this.val$itemModel1.getText().toString();
    String nameC8 = this.val$customerAddress.getText().toString();
    
    // This reads the same IMEI field as nameC4. The IMEI check below therefore guards that value
    // too.
    String nameC2 = this.val$imeiNumber.getText().toString();
    
    // This is stored on the shared adapter before validation, so it changes even when the sale is
    // then rejected.
    this.this$0.AmountInWords = this.val$amoutInWordsTv.getText().toString();
    if (TextUtils.isEmpty(nameC)) {
      Toast.makeText(this.this$0.context, "Please, write customer's phone number", 0).show();
    } else if (TextUtils.isEmpty(nameC1)) {
      Toast.makeText(this.this$0.context, "Please, write customer's name", 0).show();
    } else if (TextUtils.isEmpty(cashC)) {
      Toast.makeText(this.this$0.context, "please enter  cash...", 0).show();
    } else if (TextUtils.isEmpty(nameC5)) {
      Toast.makeText(this.this$0.context, "Please write item quality...", 0).show();
    } else if (TextUtils.isEmpty(sellingPriceC)) {
      Toast.makeText(this.this$0.context, "Please write item selling prize...", 0).show();
    } else if (TextUtils.isEmpty(nameC2)) {
      Toast.makeText(this.this$0.context, "Please, write IMEI Number", 0).show();
    } else {
      // The stock and entered quantity must be whole-number strings. Anything else, including a
      // null stock value (which becomes "null"), throws NumberFormatException.
      long x111 = Long.parseLong("" + this.val$itemQuantityC);
      long entered = Long.parseLong("" + nameC5);
      // The sale goes ahead only when the entered quantity is at most the stock. With stock 5,
      // entering 6 is refused and entering 5 is allowed.
      if (x111 < entered) {
        Toast.makeText(this.this$0.context, "Please, The item remains " + x111 + " in the shop", 0).show();
      } else {
        String c4 = this.val$timeStamp.getText().toString();
        String iprOriginalCode = this.val$productId.getText().toString();
        String iprOriginalShop = this.val$shopId.getText().toString();
        String iprOriginalPostedBy = this.val$pid.getText().toString();
        String iprOriginalDate = this.val$date.getText().toString();
        String iprOriginalTime = this.val$time.getText().toString();
        String itQuantityC = this.val$itemQuantity.getText().toString();
        String itSingleC = this.val$itemSinglePrice.getText().toString();
        String itTotalC = this.val$itemTotalPrice.getText().toString();
        String itModelC = this.val$itemModel.getText().toString();
        String currentC = this.val$sellerId.getText().toString();
        String currentClass = this.val$sellerName.getText().toString();
        String currentPrice = this.val$sellerAddress.getText().toString();
        String currentExpire = this.val$sellerPhone.getText().toString();
        String currentQuantity = this.val$sellerEmail.getText().toString();
        String currentExpireQ = this.val$supplier.getText().toString();
        String currentPriceBig = this.val$image.getText().toString();
        String currentQuantityBig = this.val$category.getText().toString();
        String currentExpireBig = this.val$itemName.getText().toString();
        String currentPriceSmall = this.val$sid.getText().toString();
        String currentQuantitySmall = this.val$button.getText().toString();
        String currentExpireSmall = this.val$empty1.getText().toString();
        String currentPriceAlt = this.val$productState.getText().toString();
        String currentPriceAltPlus = this.val$terminal.getText().toString();
        String altCodeObvious = this.val$access.getText().toString();
        long itemQuantityC1 = Long.parseLong("" + this.val$itemQuantityC);
        long itemSinglePriceC1 = Long.parseLong("" + this.val$itemSinglePriceC);
        long itemTotalPriceC1 = Long.parseLong("" + this.val$itemTotalPriceC);
        long eCash = Long.parseLong("" + cashC);
        long eQuantity = Long.parseLong("" + nameC5);
        long eSelling = Long.parseLong("" + sellingPriceC);
        // Worked example: 2 items at 1500 gives a totalCash of 3000.
        long totalCash = eQuantity * eSelling;
        Calendar ccForDate = Calendar.getInstance();
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        // The sale date uses the format and calendar passed in from the adapter, not the ones
        // created just above.
        final String saveCurrentDate2234 = this.val$currentDate1.format(this.val$calendar.getTime());
        
        Calendar calForDate2234 = Calendar.getInstance();
        // This is the amount still owed. With a total of 3000 and cash of 2000, credit is 1000. It
        // goes negative when the cash paid exceeds the total.
        long creditCash = totalCash - eCash;
        SimpleDateFormat currentDateFormat1 = new SimpleDateFormat("MMMddyyyy");
        SimpleDateFormat currentDateFormat11 = new SimpleDateFormat("MMM ddy yyy");
        final String saveCurrentDate1 = currentDateFormat1.format(calForDate2234.getTime());
        String saveCurrentDate2 = currentDateFormat11.format(calForDate2234.getTime());
        
        // The millisecond clock serves as both the sale key under Sales/terminal and its
        // timeStamp. It is distinct only for presses on the same terminal in different
        // milliseconds.
        String code = System.currentTimeMillis() + "";
        HashMap productMap = new HashMap<>();
        
        productMap.put("itemQuantity", "" + eQuantity);
        productMap.put("itemSinglePrice", "" + eSelling);
        productMap.put("itemTotalPrice", "" + totalCash);
        productMap.put("saveCurrentDate1", "" + saveCurrentDate1);
        productMap.put("saveCurrentDate2", "" + saveCurrentDate2);
        
        productMap.put("productId", iprOriginalCode + "");
        productMap.put("date", "" + saveCurrentDate2234);
        productMap.put("time", iprOriginalTime + "");
        productMap.put("itemModel", itModelC + "");
        productMap.put("itemName", currentExpireBig + "");
        // "button", "empty1" and "productState" are put twice. HashMap keeps the later value, so
        // the values from the views win.
        productMap.put("button", "");
        productMap.put("supplier", currentExpireQ + "");
        productMap.put("empty1", "empty1");
        productMap.put("sellerName", currentClass + "");
        productMap.put("sellerAddress", currentPrice + "");
        productMap.put("sellerPhone", currentExpire + "");
        productMap.put("sellerEmail", currentQuantity + "");
        productMap.put("sellerId", currentC + "");
        productMap.put("productState", "Approved");
        productMap.put("image", currentPriceBig + "");
        productMap.put("timeStamp", code + "");
        productMap.put("sid", currentPriceSmall + "");
        productMap.put("button", currentQuantitySmall + "");
        productMap.put("empty1", currentExpireSmall + "");
        productMap.put("productState", currentPriceAlt + "");
        productMap.put("category", currentQuantityBig + "");
        productMap.put("pid", iprOriginalPostedBy + "");
        productMap.put("shopId", iprOriginalShop + "");
        productMap.put("terminal", currentPriceAltPlus + "");
        productMap.put("access", altCodeObvious + "");
        productMap.put("customerPhone1Customer", nameC + "");
        productMap.put("customerName1Customer", nameC1 + "");
        productMap.put("cash1Customer", cashC + "");
        productMap.put("credit1Customer", creditCash + "");
        productMap.put("productName1Customer", nameC3 + "");
        productMap.put("imeiNumber1Customer", nameC4 + "");
        productMap.put("quantity1Customer", nameC5 + "");
        productMap.put("sellingPrice1Customer", nameC6 + "");
        productMap.put("itemModel2Customer", nameC7 + "");
        productMap.put("customerAddress1", nameC8 + "");
        // "Naira" is appended with no separating space.
        productMap.put("AmountInWords", this.this$0.AmountInWords + "Naira");
        // These three writes start together and do not wait for each other. The stock deduction
        // and the customer record are sent whether or not this sale write succeeds.
        FirebaseDatabase.getInstance().getReference().child("Sales").child(this.val$terminalC).child(code).updateChildren(productMap)
          .addOnSuccessListener(new AdapterProduct$19$2(this, code, productMap, totalCash, eCash, cashC, saveCurrentDate1))
          .addOnFailureListener(new AdapterProduct$19$1(this));
        // Deduct the sold quantity and its value from the approved stock
        long updatedV1 = Long.parseLong("" + this.val$itemQuantityC);
        long updatedV2 = Long.parseLong("" + this.val$itemTotalPriceC);
        long updatedV3 = Long.parseLong("" + nameC5);
        // The deduction uses the stored single price, not the price entered for this sale. With a
        // stored price of 1000, selling 2 at 1500 lowers itemTotalPrice by 2000.
        long updatedV4 = Long.parseLong("" + this.val$itemSinglePriceC) * updatedV3;
        
        HashMap<String, Object> itemsMap = new HashMap<>();
        // Subtraction happens before the string join, because + and - are evaluated left to right.
        // So 5 - 2 + "" gives "3", not "52".
        itemsMap.put("itemQuantity", updatedV1 - updatedV3 + "");
        itemsMap.put("itemTotalPrice", updatedV2 - updatedV4 + "");
        FirebaseDatabase.getInstance().getReference().child("Approved Items").child(this.val$terminalC).child(this.val$productIdC)
          .updateChildren(itemsMap)
          .addOnSuccessListener(new AdapterProduct$19$4(this, updatedV4, currentPriceAltPlus, iprOriginalDate))
          .addOnFailureListener(new AdapterProduct$19$3(this));
        HashMap<String, Object> customsMap = new HashMap<>();
        customsMap.put("customerPhone1Customer", nameC + "");
        customsMap.put("customerName1Customer", nameC1 + "");
        customsMap.put("customerAddress1", nameC8 + "");
        customsMap.put("code", "ok");
        customsMap.put("type", "Single");
        // The customer node is keyed by the phone text under the terminal. updateChildren merges,
        // so a repeat phone number overwrites the stored name and address.
        FirebaseDatabase.getInstance().getReference().child("Customers").child(this.val$terminalC).child(nameC).updateChildren(customsMap)
          .addOnSuccessListener(new AdapterProduct$19$6(this, currentDateFormat11, calForDate2234, cashC, nameC5, sellingPriceC,
            saveCurrentDate1, saveCurrentDate2, iprOriginalCode, iprOriginalTime, itModelC, itQuantityC, itSingleC, itTotalC,
            currentExpireBig, currentExpireQ, currentClass, currentPrice, currentExpire, currentQuantity, currentC,
            currentPriceBig, code, currentPriceSmall, currentQuantitySmall, currentExpireSmall, currentPriceAlt,
            currentQuantityBig, iprOriginalPostedBy, iprOriginalShop, currentPriceAltPlus, altCodeObvious, nameC, nameC1,
            nameC3, nameC4, nameC6, nameC7, nameC8, nameC2, iprOriginalDate, eQuantity, eSelling, totalCash, c4))
          .addOnFailureListener(new AdapterProduct$19$5(this));
      }
    }
  }
}
