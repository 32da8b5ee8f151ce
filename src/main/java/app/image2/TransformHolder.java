/*
 * Holds an untyped transform object, read and replaced through a getter and setter.
 */
package app.image2;

public interface TransformHolder {
   Object getTransform();

   void setTransform(Object transform);
}
