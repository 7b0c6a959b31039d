/*
 * Adapts ModelsFilter to AdapterBulkSales: fields offers five bulk-sale values per row, and
 * publish swaps the rows it receives into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterBulkSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterBulkSales, in customerName1Customer,
 * customerPhone1Customer, code, currentDate, nameOfSeller.
 */
public class FilterShopBulk extends ModelsFilter {

    private AdapterBulkSales adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept only for publish.
     */
    public FilterShopBulk(AdapterBulkSales adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Seller text comes from nameOfSeller and the date from currentDate, both keys separate from
     * the sellerName and saveCurrentDate1 used by the other sales filters.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getCustomerName1Customer(), model.getCustomerPhone1Customer(),
                model.getCode(), model.getCurrentDate(), model.getNameOfSeller()};
    }

    /**
     * Replaces the adapter's productShop and rebinds every visible row.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
