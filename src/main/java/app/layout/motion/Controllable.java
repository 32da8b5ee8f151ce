/*
 * A contract with two calls, one to start and one to stop.
 */
package app.layout.motion;

public interface Controllable {
    void start();
    void stop();
}
