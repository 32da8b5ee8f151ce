/*
 * Static helpers for rounding, summing and Euclidean distance.
 */
package math;

public abstract class MathUtils {
  public static int round(float value)
  {
    // Adds 0.5 away from zero, then truncates: 2.5 gives 3, -2.5 gives -3, and -2.4 gives -2.
    return (int)(value + (value >= 0.0F ? 0.5F : -0.5F));
  }

  public static int sum(int[] values)
  {
    // An empty array returns 0, and sums past Integer.MAX_VALUE wrap around.
    int result = 0;
    for (int index = 0; index < values.length; index++)
    {
      int value = values[index];
      result += value;
    }
    return result;
  }

  public static float distance(int x1, int y1, int x2, int y2)
  {
    double x = x1 - x2;
    double y = y1 - y2;
    // Example: from (0,0) to (3,4) gives sqrt(9 + 16) = 5.
    return (float)Math.sqrt(x * x + y * y);
  }

  public static float distance(float x1, float y1, float x2, float y2)
  {
    double x = x1 - x2;
    double y = y1 - y2;
    return (float)Math.sqrt(x * x + y * y);
  }
}
