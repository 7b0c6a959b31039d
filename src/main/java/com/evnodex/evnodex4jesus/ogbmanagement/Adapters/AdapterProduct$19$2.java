package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Runs after the first sale write succeeds. It copies the sale record under IndividualSales and
 * then updates the daily totals.
 */
class AdapterProduct$19$2 implements OnSuccessListener<Void> {
    final String cash1;
    final HashMap hashMap2;
    final long cashPrice;
    final long incomeTotalPrice;
    final AdapterProduct$19 outer;
    final String saveCurrentDate1;
    final String timeStampCome;

    AdapterProduct$19$2(AdapterProduct$19 adapterProduct$19, String timeStampCome, HashMap hashMap, long incomeTotalPriceB, long cashPrice1, String str3, String str4) {
        this.outer = adapterProduct$19;
        this.timeStampCome = timeStampCome;
        this.hashMap2 = hashMap;
        this.incomeTotalPrice = incomeTotalPriceB;
        this.cashPrice = cashPrice1;
        this.cash1 = str3;
        this.saveCurrentDate1 = str4;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
        DatabaseReference child6;
        DatabaseReference child7;
        // This toast fires once the first write succeeds, before the follow-up writes finish or
        // fail.
        Toast.makeText(this.outer.adapter.context, "Selling was Successfully... ", 1).show();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // This holds the signed-in user's uid, not an email. FirebaseAuth returns null when nobody
        // is signed in.
        String email = firebaseAuth.getUid();
        child6 = FirebaseDatabase.getInstance().getReference().child("IndividualSales");
        child7 = child6.child(this.outer.terminalC);
        // Path is IndividualSales/<terminalC>/<uid>/<timeStampCome>. The daily totals are written
        // only if this write succeeds.
        child7.child(email).child(this.timeStampCome).updateChildren(this.hashMap2)
                .addOnSuccessListener(new AdapterProduct$19$2$2(this))
                .addOnFailureListener(new AdapterProduct$19$2$1(this));
    }
}
