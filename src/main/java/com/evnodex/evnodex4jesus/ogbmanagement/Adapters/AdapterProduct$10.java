package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a fixed no-internet message on click. It keeps the adapter only for its context.
 */
class AdapterProduct$10 implements View.OnClickListener {
    final AdapterProduct adapter;

    AdapterProduct$10(AdapterProduct adapterProduct) {
        this.adapter = adapterProduct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.adapter.context, "No internet access, Please check your internet connection", 0).show();
    }
}
