/*
 * Adapts ModelsFilter to AdapterProductEdit, offering three product values per row and pushing the
 * resulting rows into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProductEdit;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/** Text search over the rows of AdapterProductEdit, in itemName, itemModel, date. */
public class FilterProductEdit extends ModelsFilter {

    private AdapterProductEdit adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept only for publish.
     */
    public FilterProductEdit(AdapterProductEdit adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Same three values as FilterProduct; a node without one leaves a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{model.getItemName(), model.getItemModel(), model.getDate()};
    }

    /**
     * The given rows replace productShop, and notifyDataSetChanged rebinds all of them.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
