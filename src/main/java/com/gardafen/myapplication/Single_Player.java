/*
 * An activity whose only work is to show the single_player layout as its screen.
 */
package com.gardafen.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Single_Player extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_player);

    }

}
