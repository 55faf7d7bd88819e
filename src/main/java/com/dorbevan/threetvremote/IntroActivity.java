/*
 * Shows an intro screen once. If the stored first-time preference already reads "TRUE" (case
 * ignored), it forwards straight to SplashActivity. Otherwise a tap on the next view stores "TRUE"
 * and forwards, so later launches skip the intro.
 */
package com.dorbevan.threetvremote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorbevan.threetvremote.sdkad.AppPrefs5;
import com.dorbevan.threetvremote.sdkad.SplashActivity;

public class IntroActivity extends AppCompatActivity {
    public RelativeLayout next;
    public ImageView img_main;
    public int flag = 0;
    public AppPrefs5 appPrefs5;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Must run before the listener is attached, since it is what assigns next.
        initview();

        appPrefs5 = new AppPrefs5(this);
        if (appPrefs5.getisFirstTime().equalsIgnoreCase("TRUE")) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            // flag goes from 0 to 1 here and from 1 to 2 on the first tap, so repeated taps before
            // finish() takes effect start SplashActivity only once.
            flag = 1;
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(flag == 1){
                        flag = 2;
                        startActivity(new Intent(IntroActivity.this, SplashActivity.class));
                        appPrefs5.setisFirstTime("TRUE");
                        finish();
                    }
                }
            });
        }


    }
    private void initview(){
        img_main = findViewById(R.id.img_main);
        next = findViewById(R.id.next);
    }
}
