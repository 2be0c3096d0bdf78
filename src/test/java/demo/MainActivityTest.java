/*
 * Tests the game screen's own behaviour: full screen, the permission request, HMS initialisation,
 * engine options and lifecycle, the splash, the buoy, the back key, the update check with and
 * without a network, and SDKTool's helpers. Each test starts MainActivity through GameScreenCase.
 * The engine is read from MainActivity's private mPlugin field, which lets the tests see when the
 * update check replaces it. Scripts sent to the game are read back from the log.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garrolin.hcmj.SDKTool;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends GameScreenCase {
	/**
	 * Reads the private field by reflection on each call, so a replaced engine shows up as a
	 * different object.
	 */
	private static GameEngine engine(MainActivity activity) {
		return ReflectionHelpers.getField(activity, "mPlugin");
	}

	@Test
	public void gameScreenStartsTheEngineBehindTheSplashAndFollowsTheLifecycle() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.READ_PHONE_STATE));
		assertTrue(JosAppsClient.initialised);

		GameEngine engine = engine(activity);
		assertTrue(engine.getRuntimeProxy() instanceof RuntimeProxy);
		assertEquals("false", engine.getOption("localize"));
		assertEquals("https://cdn.game.example/hzmjh5/app_huawei/index.js", engine.getOption("gameUrl"));
		assertEquals(GameEngine.State.RUNNING, engine.getState());
		// The engine's view must be the first child of the content view.
		assertSame(engine.game_plugin_get_view(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		assertTrue(MainActivity.mSplashDialog.isShowing());
		// Robolectric runs the test on the main thread, and runOnUiThread runs its task at once
		// there, so the dismiss has happened before the next line.
		JSBridge.hideSplash();
		assertFalse(MainActivity.mSplashDialog.isShowing());

		// The buoy view is found by tag. It must hide on pause and show again on resume.
		View buoy = activity.getWindow().getDecorView().findViewWithTag(BuoyClient.TAG);
		assertEquals(View.VISIBLE, buoy.getVisibility());
		controller.pause();
		assertEquals(GameEngine.State.PAUSED, engine.getState());
		assertEquals(View.GONE, buoy.getVisibility());
		controller.resume();
		assertEquals(GameEngine.State.RUNNING, engine.getState());
		assertEquals(View.VISIBLE, buoy.getVisibility());
		controller.pause().stop().destroy();
		assertEquals(GameEngine.State.DESTROYED, engine.getState());
	}

	@Test
	public void backKeyAsksTheGameToConfirmExit() {
		MainActivity activity = startGame();
		// Both the down and the up events are dispatched. The back key must send exitConfirm to
		// the game and leave the activity running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("AppBridgeTools.exitConfirm()", lastScript());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void updateCheckStartsTheEngineWhenConnected() {
		MainActivity activity = startGame();
		GameEngine first = engine(activity);
		// With a network, the update check must start a new engine instance that is running.
		activity.checkApkUpdate(activity);
		assertNotSame(first, engine(activity));
		assertEquals(GameEngine.State.RUNNING, engine(activity).getState());

		// With IsHandleUpdateAPK set, the runtime's own apk check answers instead.
		config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
		final List<Integer> answers = new ArrayList<Integer>();
		// The callback overload must answer AR_CHECK_UPDATE once and log the check under tag "0".
		activity.checkApkUpdate(activity, answers::add);
		assertEquals(Arrays.asList(MainActivity.AR_CHECK_UPDATE), answers);
		assertTrue(logs("0").contains("==============Java流程 checkApkUpdate"));
	}

	@Test
	public void updateCheckWithoutNetworkOffersTheSettingsAndRetries() {
		MainActivity activity = startGame();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();
		// NetworkUtil asks the ConnectivityManager, so clearing the shadow's active network makes
		// the check see no network. The old value is kept so it can be restored.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		GameEngine first = engine(activity);

		activity.checkApkUpdate(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button click posts its work, and idling the main looper runs it before the settings
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

		// The network is restored before the result is handed back, so the retry finds it and
		// replaces the engine.
		shadowOf(connectivity).setActiveNetworkInfo(connected);
		shadowOf(activity).receiveResult(settings.intent, 0, null);
		assertNotSame(first, engine(activity));

		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.checkApkUpdate(activity);
		// Declining the settings offer must finish the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkToolHelpersServeTheGame() {
		MainActivity activity = startGame();
		SDKTool.SetSharedPreference("game", "room", "42");
		assertEquals("42", SDKTool.GetSharedPreference("room"));
		SDKTool.RemoveSharedPreference("game", "room");
		// A key that is missing comes back as the string "null", not as null.
		assertEquals("null", SDKTool.GetSharedPreference("room"));

		assertEquals("huawei", SDKTool.GetChannelName());

		SDKTool.CopyToClipBoard("invite 123");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		SDKTool.ShowToastTipsAndroid("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		SDKTool.showLoading();
		SDKTool.hideLoading();
		List<String> scripts = scripts();
		// Only the last two scripts are compared, because start-up may have logged others.
		assertEquals(Arrays.asList("AppBridgeTools.showLoading()", "AppBridgeTools.hideLoading()"),
				scripts.subList(scripts.size() - 2, scripts.size()));
	}
}
