package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class AdapterProduct$19$1 implements OnFailureListener {
    final AdapterProduct$19 outer;

    AdapterProduct$19$1(AdapterProduct$19 adapterProduct$19) {
        this.outer = adapterProduct$19;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Prefixing "" turns a null message into the text "null" rather than throwing. 1 is
        // LENGTH_LONG.
        Toast.makeText(this.outer.adapter.context, "" + e.getMessage(), 1).show();
    }
}
