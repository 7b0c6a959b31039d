package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class AdapterProduct$19$3 implements OnFailureListener {
    final AdapterProduct$19 outer;

    AdapterProduct$19$3(AdapterProduct$19 adapterProduct$19) {
        this.outer = adapterProduct$19;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Reports a failed sale write. A null message shows as "null", and the toast is long.
        Toast.makeText(this.outer.adapter.context, "" + e.getMessage(), 1).show();
    }
}
