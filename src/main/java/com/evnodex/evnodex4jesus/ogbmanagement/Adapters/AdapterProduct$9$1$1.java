package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Runs when the BulkList write fails, and shows the exception text in a long toast.
 */
class AdapterProduct$9$1$1
  implements OnFailureListener
{
  final AdapterProduct$9$1 this$2;

  AdapterProduct$9$1$1(AdapterProduct$9$1 listener) {
    this.this$2 = listener;
  }
  
  public void onFailure(Exception e)
  {
    Toast.makeText(this.this$2.this$1.this$0.context, "ERROR: " + e, 1).show();
  }
}
