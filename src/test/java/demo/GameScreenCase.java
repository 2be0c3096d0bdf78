/*
 * Base class for tests that start the game screen. Before each test it resets the static fields of
 * the HMS classes the tests drive. startGame builds MainActivity through create, start and resume.
 * logs, scripts and lastScript read Robolectric's captured log, where scripts sent to the game
 * appear as messages under the tag ConchJNI.
 */
package demo;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Starts the game screen as the app does, with the stand-ins at their defaults, and reads back
 * the scripts sent to the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScreenCase {
	/**
	 * Static fields outlive a single test in the same JVM, so each one gets a fresh value or
	 * collection here. Clearing the old collections is not enough, because a test may have
	 * replaced them.
	 */
	@Before
	public void standInDefaults() {
		AccountAuthManager.account = null;
		PlayersClient.player = null;
		PlayersClient.extraInfo = null;
		PlayersClient.extraInfoFailure = 0;
		AppUpdateClient.upgradeInfo = null;
		JosAppsClient.initialised = false;
		IapClient.envStatus = OrderStatusCode.ORDER_HWID_NOT_LOGIN;
		IapClient.products = new ArrayList<String>();
		IapClient.purchaseAnswer = OrderStatusCode.ORDER_STATE_CANCEL;
		IapClient.purchases = new LinkedHashMap<String, String>();
		IapClient.consumed = new HashSet<String>();
	}

	protected MainActivity startGame() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static List<String> scripts() {
		return logs("ConchJNI");
	}

	/**
	 * Throws IndexOutOfBoundsException when no script has been logged yet.
	 */
	protected static String lastScript() {
		List<String> scripts = scripts();
		return scripts.get(scripts.size() - 1);
	}
}
