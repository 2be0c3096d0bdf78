/*
 * Checks the consent screen the app opens at launch, run under Robolectric. Each test starts it
 * from the launch intent the package manager gives for the app's own package. The tests cover the
 * first notice with its two links and buttons, the refusal path to a second notice and then
 * finishing, and consent stored in shared preferences so that later launches go straight to
 * MainActivity. They also cover the policy screen opened from the notice text. Shared preferences
 * written by one launch are seen by the next launch in the same test.
 */
package com.garrolin.hcmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import com.welvirel.hcmj.huawei.R;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Resolving the launch intent rather than naming an action makes the start look like a
     * home-screen start; setup() takes the activity through create, start and resume before
     * returning it.
     */
    private Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(WebMainActivity.class, intent).setup().get();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * Expects exactly two URLSpans in text order: first the privacy permission protection policy,
     * then the user agreement. The left button (open_webview) should read "refuse" and the right
     * one (open_Unity) "agree".
     */
    private static void assertFirstNotice(Activity activity) {
        Spanned notice = (Spanned) text(activity, R.id.txtOne);
        URLSpan[] spans = notice.getSpans(0, notice.length(), URLSpan.class);
        assertEquals(2, spans.length);
        assertEquals("隐私权限保护政策", notice.subSequence(notice.getSpanStart(spans[0]), notice.getSpanEnd(spans[0])).toString());
        assertEquals("用户协议", notice.subSequence(notice.getSpanStart(spans[1]), notice.getSpanEnd(spans[1])).toString());
        assertEquals("拒绝", text(activity, R.id.open_webview).toString());
        assertEquals("同意", text(activity, R.id.open_Unity).toString());
    }

    /**
     * Each call takes one entry off the shadow's record of started activities, so a second call
     * sees only starts made after the first; null means nothing was started.
     */
    private static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsTheNoticeInLandscape() {
        Activity activity = launch();
        // The consent screen must ask for landscape before any click.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFirstNotice(activity);
    }

    @Test
    public void refusingShowsTheSecondNoticeThenBackOrFinish() {
        Activity activity = launch();
        // Refusing once reuses the same views for the second notice, which asks the user to agree,
        // with buttons reading "not now" and "go agree".
        activity.findViewById(R.id.open_webview).performClick();
        assertTrue(text(activity, R.id.txtOne).toString().contains("您需要同意《隐私权限政策》"));
        assertEquals("暂不", text(activity, R.id.open_webview).toString());
        assertEquals("去同意", text(activity, R.id.open_Unity).toString());

        // "Go agree" must restore the first notice exactly, links included.
        activity.findViewById(R.id.open_Unity).performClick();
        assertFirstNotice(activity);

        // The first refusal switches to the second notice; "not now" on that notice must finish
        // the activity.
        activity.findViewById(R.id.open_webview).performClick();
        activity.findViewById(R.id.open_webview).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentIsStoredAndLaterLaunchesGoStraightToTheGame() throws Exception {
        Activity activity = launch();
        Button consent = activity.findViewById(R.id.open_Unity);
        // The label is replaced by a StringBuilder with the same characters, so consent must still
        // be taken when the button's text is not a String object.
        consent.setText(new StringBuilder("同意"));
        consent.performClick();
        // Consent is kept as boolean "PrivacyRights" in the private preferences file "data".
        assertTrue(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("PrivacyRights", false));
        assertEquals(MainActivity.class, nextStarted(activity));

        // The second launch sees the stored flag, so it must start the game at once without
        // inflating the notice layout; txtOne is therefore absent.
        Activity again = launch();
        assertEquals(MainActivity.class, nextStarted(again));
        assertNull(again.findViewById(R.id.txtOne));
    }

    @Test
    public void noticeTextOpensThePolicyOnlyOnTheFirstNotice() throws Exception {
        Activity activity = launch();
        // On the first notice, tapping the notice text opens the policy screen.
        activity.findViewById(R.id.txtOne).performClick();
        assertEquals(PrivacyOfUserActivity.class, nextStarted(activity));

        activity.findViewById(R.id.open_webview).performClick();
        // After one refusal the same view shows the second notice, and a tap on it must start
        // nothing.
        activity.findViewById(R.id.txtOne).performClick();
        assertNull(nextStarted(activity));

        // The policy screen is built without an intent. Its text must open with the policy's first
        // sentence, and its open_webview1 button leads back to the consent screen.
        Activity policy = Robolectric.buildActivity(PrivacyOfUserActivity.class).setup().get();
        assertTrue(text(policy, R.id.txtOne).toString().startsWith("汉川麻将尊重并保护所有使用服务用户的个人隐私权"));
        Button back = policy.findViewById(R.id.open_webview1);
        back.performClick();
        assertEquals(WebMainActivity.class, nextStarted(policy));
    }
}
