package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class AdapterProduct$19$6$1 implements OnFailureListener {
    final AdapterProduct$19$6 outer;

    AdapterProduct$19$6$1(AdapterProduct$19$6 adapterProduct$19$6) {
        this.outer = adapterProduct$19$6;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Reports a failed customer-record write. A null message shows as "null", and the dialog
        // stays open.
        Toast.makeText(this.outer.outer.adapter.context, "" + e.getMessage(), 1).show();
    }
}
