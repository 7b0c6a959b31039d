package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Last step of the daily-totals chain. A success needs no further action.
 */
class AdapterProduct$19$2$2$2 implements OnSuccessListener<Void> {
    final AdapterProduct$19$2$2 outer;

    AdapterProduct$19$2$2$2(AdapterProduct$19$2$2 adapterProduct$19$2$2) {
        this.outer = adapterProduct$19$2$2;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
    }
}
