package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterUnApprovedItem;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * Lists the items of the signed-in seller's terminal that still wait for approval, with a search
 * box that filters the list.
 */
public class UnApprovedItemActivity extends TerminalItemsActivity<AdapterUnApprovedItem> {

    @Override
    protected int layout() {
        return R.layout.activity_un_approved_item;
    }

    @Override
    protected String node() {
        return "UnApprove productTerminal";
    }

    @Override
    protected AdapterUnApprovedItem adapterFor(ArrayList<ModelProducts> products) {
        return new AdapterUnApprovedItem(UnApprovedItemActivity.this, products);
    }
}
