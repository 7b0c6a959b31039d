package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Deducts a sale's total from the terminal's stored shop worth.
 */
class AdapterProduct$19$4 implements OnSuccessListener<Void> {
    final String dateE;
    final String terminalE;
    final long total;
    final AdapterProduct$19 outer;

    AdapterProduct$19$4(AdapterProduct$19 adapterProduct$19, long add, String str, String str2) {
        this.outer = adapterProduct$19;
        this.total = add;
        this.terminalE = str;
        this.dateE = str2;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
        // parseLong throws if shopWorth is not plain digits, and no worth is written then.
        long add1 = Long.parseLong("" + this.outer.adapter.shopWorth);
        // For example, a stored worth of 200000 less a total of 15000 gives 185000.
        long shopWorthMinus = add1 - this.total;
        Map<String, Object> newWorth = new HashMap<>();
        newWorth.put("shopWorth", "" + shopWorthMinus);
        newWorth.put("shopTerminal", "" + this.terminalE);
        newWorth.put("shopDate", "" + this.dateE);
        // setValue replaces the whole node, so only these three keys remain under SHOPS
        // WORTH/<terminalE>.
        FirebaseDatabase.getInstance().getReference().child("SHOPS WORTH").child(this.terminalE).setValue(newWorth)
                .addOnCompleteListener(new AdapterProduct$19$4$1(this));
    }
}
