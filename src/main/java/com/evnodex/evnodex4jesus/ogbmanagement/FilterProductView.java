/*
 * Adapts ModelsFilter to AdapterProductViews, offering four product values per row and pushing the
 * resulting rows into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProductViews;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/** Text search over the rows of AdapterProductViews, in itemName, itemModel, supplier, date. */
public class FilterProductView extends ModelsFilter {

    private AdapterProductViews adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept for publish.
     */
    public FilterProductView(AdapterProductViews adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Supplier is searched alongside name, model and date; a missing key gives a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getItemName(), model.getItemModel(), model.getSupplier(), model.getDate()};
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
