/*
 * Adapts ModelsFilter to AdapterDailySales, matching on one value per row and handing the
 * resulting rows to the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterDailySales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/** Text search over the rows of AdapterDailySales, in saveCurrentDate1. */
public class FilterDailySales extends ModelsFilter {

    private AdapterDailySales adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept for publish.
     */
    public FilterDailySales(AdapterDailySales adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * A single-entry array, so only the date text can make a row match.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{model.getSaveCurrentDate1()};
    }

    /**
     * The rows given here replace the adapter's list, and every visible row is rebound.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
