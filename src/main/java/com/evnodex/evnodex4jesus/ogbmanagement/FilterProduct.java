/*
 * Adapts ModelsFilter to AdapterProduct, offering three product values per row for matching and
 * pushing the resulting rows into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProduct;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/** Text search over the rows of AdapterProduct, in itemName, itemModel, date. */
public class FilterProduct extends ModelsFilter {

    private AdapterProduct adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept for publish.
     */
    public FilterProduct(AdapterProduct adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Name, model and date, in that order; a node without one of them leaves a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{model.getItemName(), model.getItemModel(), model.getDate()};
    }

    /**
     * The given rows become the adapter's productShop, then every row is rebound.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
