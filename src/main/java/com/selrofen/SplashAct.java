/*
 * Shows a blinking logo for two seconds, then opens Draweract and finishes, so back does not
 * return here.
 */
package com.selrofen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashAct extends AppCompatActivity {


    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden before the layout is set, so the splash shows without it.
        getSupportActionBar().hide();

        setContentView(R.layout.activity_splash);
        imageView = findViewById(R.id.iv);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking_animation);
        imageView.startAnimation(animation);
        // The no-argument Handler posts to the thread that created it, here the main thread, after
        // 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashAct.this, Draweract.class));
                finish();
            }
        },2000);
    }

}
