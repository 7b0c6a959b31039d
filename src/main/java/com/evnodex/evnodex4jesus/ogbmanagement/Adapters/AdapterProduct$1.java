package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.view.View;
import android.widget.Toast;

import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

/**
 * Click handler for a product row. It keeps the quantity text captured when the row was bound.
 */
class AdapterProduct$1 implements View.OnClickListener {
    final AdapterProduct adapter;
    final String itemQuantity;
    final ModelProducts modelProducts;

    AdapterProduct$1(AdapterProduct adapterProduct, String itemQuantity, ModelProducts modelProducts) {
        this.adapter = adapterProduct;
        this.itemQuantity = itemQuantity;
        this.modelProducts = modelProducts;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the exact text "0" counts as sold out. Any other string, such as "00", opens the
        // product.
        if (this.itemQuantity.equals("0")) {
            Toast.makeText(this.adapter.context, "The item has finished...", 0).show();
        } else {
            this.adapter.Open(this.modelProducts);
        }
    }
}
