package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Full-screen splash shown over the game screen until the game calls JSBridge.hideSplash().
 * The splash art is a plain placeholder: one solid colour.
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		// Only the game closes the splash, so Back does not.
		setCancelable(false);
	}

	public void showSplash() {
		View art = new View(getContext());
		art.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
		setContentView(art);
		show();
	}
}
