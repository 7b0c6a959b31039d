/*
 * Loads one seller record, chosen by the sid extra, into two text views and two spinners, and
 * writes the chosen terminal and access back when Save is tapped. onCreate fills the spinners from
 * Constants.terminal and Constants.access before StaffInfo starts. As a result, the array index
 * that StaffInfo looks up is also the spinner row. StaffInfo also stores the record's key in
 * staffKey, and SaveStaffSettings writes under that key. So a save depends on a snapshot having
 * set it first.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Constants;
import com.evnodex.evnodex4jesus.ogbmanagement.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Settings of one staff member: the Sellers record whose sid is the "sid" extra. Its name and
 * phone are shown; its terminal is picked from Constants.terminal and its access from
 * Constants.access, and both are saved back to that record.
 */
public class AdminStaffSettingsActivity extends AppCompatActivity {
    private TextView nameTv, phoneTv;
    private Spinner terminalSpinner, accessSpinner;
    private Button save;
    private ImageButton back;
    /**
     * staffKey is set by StaffInfo and read by SaveStaffSettings; the s-prefixed strings hold the
     * record's last read values as text.
     */
    private String sid, staffKey, sName, sPhone, sTerminal, sAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_staff_settings);

        // Requires a "sid" extra on the launching intent; without one this line throws.
        sid = getIntent().getExtras().get("sid").toString();

        back = findViewById(R.id.back);
        nameTv = findViewById(R.id.nameTv);
        phoneTv = findViewById(R.id.phoneTv);
        terminalSpinner = findViewById(R.id.terminalSpinner);
        accessSpinner = findViewById(R.id.accessSpinner);
        save = findViewById(R.id.save);

        // Spinner rows follow Constants.terminal in array order, which lets StaffInfo select by
        // array index.
        ArrayAdapter<String> terminalAdapter = new ArrayAdapter<String>(AdminStaffSettingsActivity.this, android.R.layout.simple_spinner_item, Constants.terminal);
        terminalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        terminalSpinner.setAdapter(terminalAdapter);

        // Same row-equals-index rule as the terminal spinner, over Constants.access.
        ArrayAdapter<String> accessAdapter = new ArrayAdapter<String>(AdminStaffSettingsActivity.this, android.R.layout.simple_spinner_item, Constants.access);
        accessAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accessSpinner.setAdapter(accessAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveStaffSettings();
            }
        });

        StaffInfo();
    }

    private void StaffInfo() {
        // orderByChild with equalTo returns every Sellers child whose sid equals the extra. The
        // listener stays registered, so it runs again whenever a matching record changes.
        FirebaseDatabase.getInstance().getReference().child("Sellers").orderByChild("sid").equalTo(sid)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // With several matches each one overwrites the fields and views, so the
                        // last child returned wins. With none, the views keep their layout text
                        // and staffKey stays null.
                        for(DataSnapshot ds:snapshot.getChildren()){
                            // The record's key (the seller's uid) is where the settings are saved.
                            staffKey = ds.getKey();
                            // Concatenating with "" turns a missing key into the text "null"
                            // instead of a null reference, so setText and indexOf still get a
                            // String.
                            sName = ""+ds.child("name").getValue();
                            sPhone = ""+ds.child("phone").getValue();
                            sTerminal = ""+ds.child("terminal").getValue();
                            sAccess = ""+ds.child("access").getValue();

                            nameTv.setText(sName);
                            phoneTv.setText(sPhone);

                            // A value missing from the list leaves the spinner where it is.
                            int terminalPosition = Arrays.asList(Constants.terminal).indexOf(sTerminal);
                            // Example: if sTerminal equals Constants.terminal[2], indexOf returns
                            // 2 and row 2 is selected. A missing key read as "null" gives -1, and
                            // the selection is skipped.
                            if(terminalPosition >= 0){
                                terminalSpinner.setSelection(terminalPosition);
                            }
                            int accessPosition = Arrays.asList(Constants.access).indexOf(sAccess);
                            if(accessPosition >= 0){
                                accessSpinner.setSelection(accessPosition);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(AdminStaffSettingsActivity.this, "Error: "+error,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void SaveStaffSettings() {
        // Only terminal and access are sent, taken from the rows currently selected, which start
        // where StaffInfo placed them.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("terminal", "" + terminalSpinner.getSelectedItem().toString());
        hashMap.put("access", "" + accessSpinner.getSelectedItem().toString());

        // updateChildren merges these two keys and leaves the rest of the record as it is.
        FirebaseDatabase.getInstance().getReference().child("Sellers").child(staffKey).updateChildren(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // Runs once the database confirms the write; the StaffInfo listener then
                        // also fires with the new values.
                        Toast.makeText(AdminStaffSettingsActivity.this, "Staff settings was updated successfully...", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The record is unchanged in the database when this runs, and the spinners
                        // keep the user's picks.
                        Toast.makeText(AdminStaffSettingsActivity.this, "Error: "+e, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
