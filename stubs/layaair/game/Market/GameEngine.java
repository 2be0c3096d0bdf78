// Stand-in for the LayaAir native runtime's engine (a game engine served by no registry here).
// It runs no game: it keeps the proxy and options it is given, its state, and shows a plain view.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    public enum State { CREATED, RUNNING, PAUSED, DESTROYED }

    private final View view;
    private IPluginRuntimeProxy proxy;
    private final Map<String, String> options = new HashMap<String, String>();
    private State state = State.CREATED;

    public GameEngine(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        state = State.RUNNING;
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        state = State.PAUSED;
    }

    @Override
    public void game_plugin_onResume() {
        state = State.RUNNING;
    }

    @Override
    public void game_plugin_onDestory() {
        state = State.DESTROYED;
    }

    public IPluginRuntimeProxy getRuntimeProxy() {
        return proxy;
    }

    public String getOption(String key) {
        return options.get(key);
    }

    public State getState() {
        return state;
    }
}
