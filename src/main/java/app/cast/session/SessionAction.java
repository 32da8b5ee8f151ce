/*
 * Abstract unit of work; each subclass supplies its behavior through execute().
 */
package app.cast.session;

public abstract class SessionAction {
    public abstract void execute();
}
