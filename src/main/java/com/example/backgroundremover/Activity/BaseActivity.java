/*
 * frame_nav is null until this onCreate has run, so a subclass must call super.onCreate before it
 * adds views to frame_nav.
 */
package com.example.backgroundremover.Activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.backgroundremover.R;

/**
 * Screen frame: subclasses inflate their own layout into frame_nav.
 */
public class BaseActivity extends AppCompatActivity {
    protected FrameLayout frame_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        frame_nav = findViewById(R.id.frame_nav);
    }
}
