/*
 * Holds six optional contact strings with plain getters and setters that do no checks and set no
 * defaults, so any field may be null. The nested Type enum names the same six channels.
 */
package ie.dalmetix.core.model.shows;

import java.io.Serializable;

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

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public final void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public final void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    @Override
    public String toString() {
        // Fields print in the order text, email, twitter, facebook, whatsapp, telephone, which
        // follows Type rather than declaration order. A null field prints as the word null.
        return "ContactsItem(text=" + this.text + ", email=" + this.email + ", twitter=" + this.twitter + ", facebook=" + this.facebook + ", whatsapp=" + this.whatsapp + ", telephone=" + this.telephone + ')';
    }

    /**
     * Each constant matches one field by name, but nothing here maps a constant to its field.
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
