package com.weldelio.antargyan.Activities;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen: dashboard with bottom navigation. */
public class MainActivity extends AppCompatActivity {
}
