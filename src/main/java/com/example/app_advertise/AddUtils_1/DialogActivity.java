/*
 * Exit dialog screen: it loads a native ad into rl_native with the dialog_native count, then only
 * finishes. It sends the user's choice back to home through the static flags in Datas, not through
 * a result. Exit and Back each set a different flag, and Cancel sets none. The flags take effect
 * when home resumes after this screen closes.
 */
package com.example.app_advertise.AddUtils_1;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.backgroundremover.R;

/**
 * Exit dialog opened by Back on the home screen. Exit (and Back here) ask home to close; Cancel keeps it.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        RelativeLayout rl_native = findViewById(R.id.rl_native);
        All_Banner_Data.ads_count_native = Click_advertise.dialog_native;
        new Native_11(0, DialogActivity.this, rl_native, rl_native, All_Banner_Data.ads_count_native, true);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Datas.is_from_dialog_back = true;
                finish();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves both flags as they were, so home stays open when it resumes.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as leaving as well, but it uses its own flag rather than the one Exit sets.
        Datas.is_from_back = true;
        finish();
    }
}
