/*
 * Shows the activity_error layout and nothing more; it holds no fields and reads nothing from the
 * intent that starts it.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Sellers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evnodex.evnodex4jesus.ogbmanagement.R;

public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
