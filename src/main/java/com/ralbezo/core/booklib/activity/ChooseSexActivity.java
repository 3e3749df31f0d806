/*
 * Shows two buttons. Either one stores the reading preference on the application ("1" for
 * sex_male, "2" for any other id), opens the main activity the application subclass names, and
 * finishes itself so Back does not return here.
 */
package com.ralbezo.core.booklib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.R;

/**
 * 选择阅读偏好：男生 1，女生 2，选后进入主页
 */
public class ChooseSexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sex);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustumApplication application = (CustumApplication) getApplication();
                // The preference is held only on the application object; nothing in this code
                // saves it to disk.
                application.setReadsex(view.getId() == R.id.sex_male ? "1" : "2");
                startActivity(new Intent(ChooseSexActivity.this, application.GetMainActivity(ChooseSexActivity.this)));
                finish();
            }
        };
        findViewById(R.id.sex_male).setOnClickListener(listener);
        findViewById(R.id.sex_female).setOnClickListener(listener);
    }
}
