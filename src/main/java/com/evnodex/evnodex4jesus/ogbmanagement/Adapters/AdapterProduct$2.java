package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a short toast. It makes no network call and does not retry.
 */
class AdapterProduct$2
  implements View.OnClickListener
{
  final AdapterProduct this$0;

  AdapterProduct$2(AdapterProduct adapter) {
    this.this$0 = adapter;
  }
  
  public void onClick(View view)
  {
    Toast.makeText(this.this$0.context, "No internet access, Please check your internet connection", 0).show();
  }
}
