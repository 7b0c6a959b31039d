package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

/**
 * Menu option that hands the captured product to the details sheet and closes the menu dialog.
 */
class AdapterProduct$14 implements View.OnClickListener {
    final AdapterProduct adapter;
    final AlertDialog dialog;
    final ModelProducts modelProduct;

    AdapterProduct$14(AdapterProduct adapterProduct, ModelProducts modelProducts, AlertDialog alertDialog) {
        this.adapter = adapterProduct;
        this.modelProduct = modelProducts;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The details sheet is shown before the menu dialog is dismissed, so the product passes
        // straight from one to the other.
        this.adapter.detailsBottomSheet(this.modelProduct);
        this.dialog.dismiss();
    }
}
