// Stand-in for the LayaAir native runtime's own apk update check (a game engine served by no registry here).
// There is no newer apk to find, so it answers at once that the engine may start (1).
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public static final int NO_UPDATE = 1;

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(NO_UPDATE);
    }
}
