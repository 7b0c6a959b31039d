package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;

/**
 * Ignores the task result, so ShopRecordActivity opens whether the product write succeeded or
 * failed.
 */
class AdapterProduct$9$1$2$1
  implements OnCompleteListener<Void>
{
  final AdapterProduct$9$1$2 this$3;

  AdapterProduct$9$1$2$1(AdapterProduct$9$1$2 listener) {
    this.this$3 = listener;
  }
  
  public void onComplete(Task<Void> task)
  {
    Intent i = new Intent(this.this$3.this$2.this$1.this$0.context, ShopRecordActivity.class);
    this.this$3.this$2.this$1.this$0.context.startActivity(i);
  }
}
