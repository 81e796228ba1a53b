/*
 * Callback run by the simulator's paint method so a display can redraw.
 */
package CYNOLIX;

public interface IUpdateObserver {
    public void update();
}
