/*
 * Holds a flat float buffer sized to the product of a shape's dimensions, and can be reshaped
 * while keeping its leading values.
 */
package tensor

class Tensor(shape: IntArray) {
    private var shape: IntArray
    private var capacity: Int
    var data: FloatArray
        private set

    companion object {
        /**
         * Multiplies all dimensions, e.g. [2,3,4] gives 24; any zero dimension gives 0.
         */
        private fun getCapacity(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var capacity = shape[0]
            for (i in 1 until shape.size) {
                capacity *= shape[i]
            }
            return capacity
        }
    }

    fun getShape(index: Int): Int {
        return shape[index]
    }

    fun getShapeSize(): Int{
        return shape.size
    }

    init {
        this.shape = shape
        capacity = Companion.getCapacity(shape)
        data = FloatArray(capacity)
    }

    fun reshape(shape: IntArray){
        this.shape = shape;
        val reshapeCapacity = Companion.getCapacity(shape);
        val tmp = FloatArray(reshapeCapacity);
        // Copies only the overlap: reshaping 6 elements to 8 keeps all 6 and zero-fills 2, while
        // shrinking drops the tail.
        System.arraycopy(data, 0, tmp, 0, Math.min(capacity, reshapeCapacity));
        data = tmp;
        capacity = reshapeCapacity;
    }
}
