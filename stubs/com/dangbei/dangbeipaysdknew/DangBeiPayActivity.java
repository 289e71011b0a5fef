package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Dangbei's pay screen: no payment service here. It takes the product id "PID" and
 * answers RESULT_OK with "back" 0, unpaid.
 */
public class DangBeiPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("DangBeiPayActivity", "PID " + getIntent().getStringExtra("PID") + ": unpaid");
        setResult(RESULT_OK, new Intent().putExtra("back", 0));
        finish();
    }
}
