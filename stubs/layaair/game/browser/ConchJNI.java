// Stand-in for the LayaAir native runtime's JavaScript bridge (a game engine served by no registry here).
// It cannot run JavaScript: each script goes to android.util.Log under the tag ConchJNI.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
