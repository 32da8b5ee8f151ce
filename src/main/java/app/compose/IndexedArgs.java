/*
 * Reads call arguments by position, either as an int or as a typed object.
 */
package app.compose;

public interface IndexedArgs {
    int getInt(int index);

    <T> T getObject_31yXWZQ(int index);
}
