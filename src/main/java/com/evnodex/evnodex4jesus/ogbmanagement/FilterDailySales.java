package com.evnodex.evnodex4jesus.ogbmanagement;

import android.widget.Filter;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterDailySales;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search over the rows of AdapterDailySales. Keeps the rows of the list it was given whose
 * saveCurrentDate1 contains the typed text, case ignored; empty text keeps every row. The result
 * replaces the adapter's productShop, and the given list itself is never changed.
 */
public class FilterDailySales extends Filter {

    private AdapterDailySales adapter;
    private ArrayList<ModelProducts> filterList;

    public FilterDailySales(AdapterDailySales adapter, ArrayList<ModelProducts> filterList) {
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
                for (String field : new String[]{model.getSaveCurrentDate1()}) {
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
