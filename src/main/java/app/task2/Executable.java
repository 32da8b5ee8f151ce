/*
 * Single-method interface for a task that runs through exec.
 */
package app.task2;

public interface Executable {
    void exec();
}
