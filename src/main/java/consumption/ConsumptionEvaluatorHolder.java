/*
 * Builds one ConsumptionProfileEvaluator from the given context and preference store at
 * construction and exposes it through the final evaluator field.
 */
package consumption;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

public final class ConsumptionEvaluatorHolder {
    public final ConsumptionProfileEvaluator evaluator;

    public ConsumptionEvaluatorHolder(Context context, PreferenceStore storage) {
        this.evaluator = new ConsumptionProfileEvaluator(context, storage);
    }
}
