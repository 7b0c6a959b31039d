package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import com.evnodex.evnodex4jesus.ogbmanagement.Adapters.AdapterProductEdit;
import com.evnodex.evnodex4jesus.ogbmanagement.Model.ModelProducts;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.ArrayList;

/**
 * Lists the approved items of the signed-in seller's terminal for editing and deleting, with a
 * search box that filters the list. Edit and delete are handled by AdapterProductEdit.
 */
public class ShopUpdateActivity extends TerminalItemsActivity<AdapterProductEdit> {

    @Override
    protected int layout() {
        return R.layout.activity_shop_update;
    }

    @Override
    protected String node() {
        return "Approved Items";
    }

    @Override
    protected AdapterProductEdit adapterFor(ArrayList<ModelProducts> products) {
        return new AdapterProductEdit(ShopUpdateActivity.this, products);
    }
}
