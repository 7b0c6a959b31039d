package com.evnodex.evnodex4jesus.ogbmanagement;

import android.widget.Filter;

import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;

import java.util.ArrayList;

/**
 * Text search shared by the list filters. Keeps the rows of the list it was given where one of
 * the row's fields contains the typed text, case ignored; empty text keeps every row. The list
 * itself is never changed: the rows kept are handed to publish, which makes them the adapter's
 * productShop.
 */
public abstract class ModelsFilter extends Filter {

    private ArrayList<ModelProducts> filterList;

    protected ModelsFilter(ArrayList<ModelProducts> filterList) {
        this.filterList = filterList;
    }

    /** The texts of a row that the typed text is looked for in. */
    protected abstract String[] fields(ModelProducts model);

    /** Shows the rows kept. */
    protected abstract void publish(ArrayList<ModelProducts> rows);

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            String text = constraint.toString().toUpperCase();
            ArrayList<ModelProducts> filteredModels = new ArrayList<>();
            for (ModelProducts model : filterList) {
                for (String field : fields(model)) {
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

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        publish((ArrayList<ModelProducts>) results.values);
    }
}
