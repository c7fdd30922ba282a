/*
 * Splash screen that fades the logo in and then out, then opens Farm3 and finishes itself. One
 * listener serves both animations, and changeActivity tells the two phases apart: it is false when
 * the fade-in ends and true when the fade-out ends.
 */
package com.cydator.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class Logo extends Activity {
	ImageView iLogo;

	AlphaAnimation fade_in;
	AlphaAnimation fade_out;

	/**
	 * Set when the first animation ends, so the next animation end starts Farm3.
	 */
	boolean changeActivity=false;

	Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// 로딩 종료 시점에서 메인메뉴를 보여줍니다.
			if (changeActivity) {
				iLogo.setImageResource(0);
				startActivity(new Intent(Logo.this, Farm3.class));
				finish();
			} else {
				changeActivity = true;
				fade_out.setAnimationListener(mAnimationListener);
				iLogo.setAnimation(fade_out);
				iLogo.startAnimation(fade_out);
			}
		}
	};



	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		setContentView(R.layout.logo);

		iLogo = (ImageView) findViewById(R.id.Logo);
		iLogo.setImageResource(R.drawable.logo_00);

		// Fades from fully transparent to opaque over 3 seconds; the fade-out reverses this over
		// another 3 seconds.
		fade_in = new AlphaAnimation(0, 1);
		fade_in.setStartTime(1000);
		fade_in.setDuration(3000);		// 3초동안 나타난다.

		fade_out = new AlphaAnimation(1, 0);
		fade_out.setDuration(3000);	// 서서히 제거합니다.

		fade_in.setAnimationListener(mAnimationListener);
		iLogo.setAnimation(fade_in);
		iLogo.startAnimation(fade_in);
	}
}
