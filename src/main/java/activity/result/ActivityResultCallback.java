/*
 * Single-method callback that receives one result value of type O.
 */
package activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O o);
}
