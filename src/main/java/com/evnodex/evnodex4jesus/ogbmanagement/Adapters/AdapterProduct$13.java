package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

/**
 * Menu option that hands the captured product to the quantity dialog and closes the menu dialog.
 */
class AdapterProduct$13 implements View.OnClickListener {
    final AdapterProduct adapter;
    final AlertDialog dialog;
    final ModelProducts modelProduct;

    AdapterProduct$13(AdapterProduct adapterProduct, ModelProducts modelProducts, AlertDialog alertDialog) {
        this.adapter = adapterProduct;
        this.modelProduct = modelProducts;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The quantity dialog is shown before the menu dialog is dismissed, so the product passes
        // straight from one dialog to the other.
        this.adapter.showQuantityDialog(this.modelProduct);
        this.dialog.dismiss();
    }
}
