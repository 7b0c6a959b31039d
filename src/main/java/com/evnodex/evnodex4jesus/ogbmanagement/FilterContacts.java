package com.evnodex.evnodex4jesus.ogbmanagement;

import android.widget.Filter;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterContact;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterContact. Keeps the rows of the list it was given where one
 * of customerName1Customer, customerPhone1Customer, customerAddress1 contains the typed text, case
 * ignored; empty text keeps every row. The result replaces the adapter's productShop, and the
 * given list itself is never changed.
 */
public class FilterContacts extends Filter {

    private AdapterContact adapter;
    private ArrayList<ModelProducts> filterList;

    public FilterContacts(AdapterContact adapter, ArrayList<ModelProducts> filterList) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            String text = constraint.toString().toUpperCase();
            ArrayList<ModelProducts> filteredModels = new ArrayList<>();
            for (ModelProducts model : filterList) {
                for (String field : new String[]{
                        model.getCustomerName1Customer(), model.getCustomerPhone1Customer(),
                        model.getCustomerAddress1()}) {
                    if (field != null && field.toUpperCase().contains(text)) {
                        filteredModels.add(model);
                        break;
                    }
                }
            }
            results.count = filteredModels.size();
            results.values = filteredModels;
        } else {
            results.count = filterList.size();
            results.values = filterList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.productShop = (ArrayList<ModelProducts>) results.values;
        adapter.notifyDataSetChanged();
    }
}
