/*
 * Groups an audio part, a companion and a title behind plain accessors. Nothing is set at
 * construction, so all three start null, and the setters store the given references without
 * copying them.
 */
package ie.dalmetix.core.model.triton;

public final class TritonOnDemand {
    private TritonAudio audio;
    private TritonCompanion companion;
    private String title;

    public final TritonAudio getAudio() {
        return audio;
    }

    public final void setAudio(TritonAudio audio) {
        this.audio = audio;
    }

    public final TritonCompanion getCompanion() {
        return companion;
    }

    public final void setCompanion(TritonCompanion companion) {
        this.companion = companion;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
