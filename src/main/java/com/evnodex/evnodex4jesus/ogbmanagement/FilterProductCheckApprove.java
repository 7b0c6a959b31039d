/*
 * Adapts ModelsFilter to AdapterProductApprovalCheck, the adapter AdinNotificationActivity
 * installs over pending products. fields offers four values per row, and publish swaps the rows it
 * receives into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProductApprovalCheck;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterProductApprovalCheck, in itemName, itemModel, supplier,
 * date.
 */
public class FilterProductCheckApprove extends ModelsFilter {

    private AdapterProductApprovalCheck adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept for publish.
     */
    public FilterProductCheckApprove(AdapterProductApprovalCheck adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Supplier joins name, model and date here; a missing key leaves a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getItemName(), model.getItemModel(), model.getSupplier(), model.getDate()};
    }

    /**
     * Replaces the adapter's productShop and rebinds every row.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
