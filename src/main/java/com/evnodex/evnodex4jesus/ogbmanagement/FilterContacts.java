/*
 * Adapts ModelsFilter to AdapterContact: fields supplies three customer values per row for
 * matching, and publish makes the rows it receives the adapter's visible list.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterContact;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterContact, in customerName1Customer, customerPhone1Customer,
 * customerAddress1.
 */
public class FilterContacts extends ModelsFilter {

    private AdapterContact adapter;

    /**
     * filterList goes to ModelsFilter; the adapter is kept only for publish.
     */
    public FilterContacts(AdapterContact adapter, ArrayList<ModelProducts> filterList) {
        super(filterList);
        this.adapter = adapter;
    }

    /**
     * A row whose node lacked one of these keys contributes a null entry in that slot.
     */
    @Override
    protected String[] fields(ModelProducts model) {
        return new String[]{
                model.getCustomerName1Customer(), model.getCustomerPhone1Customer(),
                model.getCustomerAddress1()};
    }

    /**
     * Swapping productShop and calling notifyDataSetChanged makes the RecyclerView rebind every
     * row from the new list.
     */
    @Override
    protected void publish(ArrayList<ModelProducts> rows) {
        adapter.productShop = rows;
        adapter.notifyDataSetChanged();
    }
}
