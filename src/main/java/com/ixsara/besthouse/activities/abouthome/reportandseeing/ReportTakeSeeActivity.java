/*
 * Shows the activity_report_take_see layout and adds no behaviour beyond the AppCompatActivity
 * defaults.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zona.besthouse.R;

public class ReportTakeSeeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_take_see);


    }





}
