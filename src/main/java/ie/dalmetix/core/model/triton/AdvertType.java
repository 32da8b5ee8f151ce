/*
 * Names three advert slots. toString returns a lowercase label, for example "preroll" for
 * PRE_ROLL, rather than the constant name.
 */
package ie.dalmetix.core.model.triton;

public enum AdvertType {
    PRE_ROLL("preroll"),
    POST_ROLL("postroll"),
    MID_ROLL("midroll");

    private String type;

    AdvertType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
