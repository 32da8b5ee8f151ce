/*
 * Empty type passed to and returned by EqualizerPlayer's config accessors.
 */
package equalizer;

public class EqualizerConfig {
}
