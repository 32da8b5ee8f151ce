package ie.dalmetix.core.model.shows;

import java.io.Serializable;

/**
 * Contact channels for a show; every field may be null when not set.
 */
public final class ContactsItem implements Serializable {

    private String email;
    private String facebook;
    private String telephone;
    private String text;
    private String twitter;
    private String whatsapp;

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getTelephone() {
        return this.telephone;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWhatsapp() {
        return this.whatsapp;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setFacebook(String str) {
        this.facebook = str;
    }

    public final void setTelephone(String str) {
        this.telephone = str;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final void setTwitter(String str) {
        this.twitter = str;
    }

    public final void setWhatsapp(String str) {
        this.whatsapp = str;
    }

    /**
     * Fields are printed in the same order as the Type constants, not in declaration order.
     */
    @Override
    public String toString() {
        return "ContactsItem(text=" + this.text + ", email=" + this.email + ", twitter=" + this.twitter + ", facebook=" + this.facebook + ", whatsapp=" + this.whatsapp + ", telephone=" + this.telephone + ')';
    }

    /**
     * Order matches toString, so ordinal-based code depends on this sequence staying as it is.
     */
    public enum Type {
        TEXT,
        EMAIL,
        TWITTER,
        FACEBOOK,
        WHATSAPP,
        TELEPHONE
    }
}
