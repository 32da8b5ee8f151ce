/*
 * Runs the inherited radio app clear-down first, then logs a debug message about releasing test
 * app resources.
 */
package ie.dalmetix.base.model.closebehaviour;

import app.log2.LogHelper;

public final class CloseBehaviour extends RadioAppCloseBehaviour {
    public static final int $stable = 0;

    @Override
    public void clearDown() {
        super.clearDown();
        LogHelper.debug(this, "Clear down test app resources");
    }
}
