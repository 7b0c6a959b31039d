package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

class AdapterProduct$19$2$2 implements OnSuccessListener<Void> {
    final AdapterProduct$19$2 outer;

    AdapterProduct$19$2$2(AdapterProduct$19$2 adapterProduct$19$2) {
        this.outer = adapterProduct$19$2;
    }

    /**
     * Adds this sale to the day's running totals for the terminal.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
        HashMap<String, Object> downloadMap;
        FirebaseDatabase database;
        DatabaseReference reference;
        DatabaseReference child;
        DatabaseReference child2;
        DatabaseReference child3;
        // The unpaid part of the sale becomes credit. For example, 50000 income minus 30000 cash
        // gives 20000.
        long removeTotal = this.outer.incomeTotalPrice - this.outer.cashPrice;
        // Each parseLong throws NumberFormatException on non-digit text, including "null". The
        // totals are then left unwritten.
        long CashK = Long.parseLong("" + this.outer.cash1);
        long CreditK = Long.parseLong("" + removeTotal);
        long DailyCreditAA = Long.parseLong("" + this.outer.outer.adapter.AftDailyCredit);
        long DailyCashAA = Long.parseLong("" + this.outer.outer.adapter.AftDailyCash);
        long trueCash = DailyCashAA + CashK;
        long trueCredit = DailyCreditAA + CreditK;
        downloadMap = new HashMap<>();
        downloadMap.put("DailyCredit", trueCredit + "");
        downloadMap.put("DailyCash", trueCash + "");
        // DailyTotal always equals trueCash plus trueCredit. With old cash 100000, old credit
        // 40000, new cash 30000 and new credit 20000, the total is 190000.
        downloadMap.put("DailyTotal", DailyCashAA + DailyCreditAA + CashK + CreditK + "");
        downloadMap.put("saveCurrentDate1", this.outer.saveCurrentDate1 + "");
        database = FirebaseDatabase.getInstance();
        reference = database.getReference();
        child = reference.child("DailyTotalSales");
        child2 = child.child(this.outer.outer.terminalC);
        // Path is DailyTotalSales/<terminalC>/<saveCurrentDate1>, so each terminal gets one node
        // per day.
        child3 = child2.child(this.outer.saveCurrentDate1);
        // updateChildren overwrites only these four keys and leaves any other children of the day
        // node in place.
        child3.updateChildren(downloadMap).addOnSuccessListener(new AdapterProduct$19$2$2$2(this))
                .addOnFailureListener(new AdapterProduct$19$2$2$1(this));
    }
}
