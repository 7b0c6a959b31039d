package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for the shop-worth write. Its result is not inspected.
 */
class AdapterProduct$19$4$1 implements OnCompleteListener<Void> {
    final AdapterProduct$19$4 outer;

    AdapterProduct$19$4$1(AdapterProduct$19$4 adapterProduct$19$4) {
        this.outer = adapterProduct$19$4;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<Void> k) {
    }
}
