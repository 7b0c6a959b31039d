package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class AdapterProduct$19$2$2$1 implements OnFailureListener {
    final AdapterProduct$19$2$2 outer;

    AdapterProduct$19$2$2$1(AdapterProduct$19$2$2 adapterProduct$19$2$2) {
        this.outer = adapterProduct$19$2$2;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Reports a failed DailyTotalSales update. A null message shows as "null", and the toast
        // is long.
        Toast.makeText(this.outer.outer.outer.adapter.context, "" + e.getMessage(), 1).show();
    }
}
