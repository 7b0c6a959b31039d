/*
 * Adapts ModelsFilter to AdapterIndividualSales: fields supplies seven sale values per row for
 * matching, and publish swaps the rows it receives into the adapter.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterIndividualSales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterIndividualSales, in productName1Customer, itemModel,
 * customerName1Customer, customerPhone1Customer, imeiNumber1Customer, saveCurrentDate1,
 * sellerName.
 */
public class FilterIndividualSaleItems extends ModelsFilter {

    private AdapterIndividualSales adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept only so publish can update it.
     */
    public FilterIndividualSaleItems(AdapterIndividualSales adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * Product, customer, device, date and seller values all take part, so text found in any one of
     * them can make the row match. A missing key gives a null slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getProductName1Customer(), model.getItemModel(),
                model.getCustomerName1Customer(), model.getCustomerPhone1Customer(),
                model.getImeiNumber1Customer(), model.getSaveCurrentDate1(),
                model.getSellerName()};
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
