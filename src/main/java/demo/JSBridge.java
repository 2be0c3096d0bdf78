package demo;

/**
 * Static methods the game script calls in Java.
 */
public class JSBridge {
	public static MainActivity mMainActivity;

	/**
	 * Closes the splash once the game has loaded. The script calls it off the UI thread.
	 */
	public static void hideSplash() {
		mMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismiss();
			}
		});
	}
}
