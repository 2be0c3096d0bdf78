// Stand-in for the LayaAir native runtime's proxy interface (a game engine served by no registry here).
// The app hands its proxy to the engine; the stand-in engine calls nothing on it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
