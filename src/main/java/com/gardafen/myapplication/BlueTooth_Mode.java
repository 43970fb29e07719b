/*
 * An activity whose only work is to show the bluetooth_mode layout as its screen.
 */
package com.gardafen.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BlueTooth_Mode extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_mode);
    }
}
