/*
 * Adapts ModelsFilter to AdapterUnApprovedItem, offering four values per row and pushing the
 * resulting rows into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterUnApprovedItem;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterUnApprovedItem, in itemName, itemModel, sellerName, date.
 */
public class FilterUnApprovedItem extends ModelsFilter {

    private AdapterUnApprovedItem adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept only for publish.
     */
    public FilterUnApprovedItem(AdapterUnApprovedItem adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * The seller's name comes from sellerName; a node without a key leaves a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getItemName(), model.getItemModel(), model.getSellerName(),
                model.getDate()};
    }

    /**
     * The given rows become the adapter's productShop, and every row is rebound.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
