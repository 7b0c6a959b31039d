package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

class AdapterProduct$9$1
  implements OnCompleteListener<Void>
{
  final AdapterProduct$9 this$1;
  final long val$sellTotal;
  final long val$sumRe;
  final long val$Tcount;
  final String val$sellingPrice;
  final String val$sellingQuantity;
  final String val$total1;
  final String val$saveCurrentDate1;
  final String val$id;
  final DatabaseReference val$ref;

  AdapterProduct$9$1(AdapterProduct$9 listener, long sellTotal, long sumRe, long tCount, String sellingPrice, String sellingQuantity, String total1, String saveCurrentDate1, String id, DatabaseReference ref) {
    this.this$1 = listener;
    this.val$sellTotal = sellTotal;
    this.val$sumRe = sumRe;
    this.val$Tcount = tCount;
    this.val$sellingPrice = sellingPrice;
    this.val$sellingQuantity = sellingQuantity;
    this.val$total1 = total1;
    this.val$saveCurrentDate1 = saveCurrentDate1;
    this.val$id = id;
    this.val$ref = ref;
  }
  
  /**
   * Builds the BulkList summary for this code, but only after the previous write succeeded.
   */
  public void onComplete(Task<Void> task)
  {
    if (task.isSuccessful())
    {
      // Worked example: a sellTotal of 3000 plus a sumRe of 7000 gives 10000, which is stored as
      // shoppingTotal.
      long lastWeek = this.val$sellTotal + this.val$sumRe;
      String count1 = this.val$Tcount + "";
      String code = this.this$1.this$0.code + "";
      // The summary starts as "In Progress", with the cash, credit, total and seller fields left
      // empty.
      String status = "In Progress";
      String cash = "";
      String credit = "";
      String total111 = "";
      String nameOfSeller = "";
      String terminalOfSeller = "";
      String PhoneNoOfSeller = "";
      String total1 = lastWeek + "";
      

      Map<String, Object> countMap = new HashMap<>();
      countMap.put("count", count1 + "");
      countMap.put("code", "" + code);
      countMap.put("status", status);
      countMap.put("cash", cash + "");
      countMap.put("credit", credit + "");
      countMap.put("total", total111 + "");
      countMap.put("nameOfSeller", nameOfSeller + "");
      countMap.put("terminalOfSeller", terminalOfSeller + "");
      countMap.put("PhoneNoOfSeller", PhoneNoOfSeller + "");
      countMap.put("shoppingTotal", total1 + "");
      countMap.put("productId", this.this$1.val$productIdC + "");
      // The summary is keyed by terminal and the adapter's code. updateChildren merges, so other
      // fields already under that code are kept. Success leads on to the product write, and
      // failure shows a toast.
      FirebaseDatabase.getInstance().getReference().child("BulkList").child(this.this$1.val$terminalC + "").child(this.this$1.this$0.code + "")
        .updateChildren(countMap).addOnCompleteListener(new AdapterProduct$9$1$2(this))
        .addOnFailureListener(new AdapterProduct$9$1$1(this));
    }
  }
}
