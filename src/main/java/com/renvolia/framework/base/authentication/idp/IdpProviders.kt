/*
 * Maps each identity provider to the provider string that IdpLink exposes, and maps strings back
 * to providers. Lookups go either by the enum constant's name (for example "EMAIL") or by its
 * provider string (for example "password"). Both lookups return null for null or unknown input.
 */
package com.renvolia.framework.base.authentication.idp

import provider.IdpLink

enum class IdpProviders : IdpLink {

    FACEBOOK {
        override val providerName: String
            get() = "facebook"
    },
    GOOGLE {
        override val providerName: String
            get() = "google"
    },
    FIREBASE_ANONYMOUS {
        override val providerName: String
            get() = "firebase"
    },
    EMAIL {
        override val providerName: String
            get() = "password"
    },
    EMAIL_LINK {
        override val providerName: String
            get() = "emailLink"
    };

    companion object {

        /**
         * Matches constant names case-sensitively, so "email" returns null and only "EMAIL"
         * matches.
         */
        fun byName(name: String?): IdpLink? {
            name ?: return null
            return when (name) {
                FACEBOOK.name -> FACEBOOK
                GOOGLE.name -> GOOGLE
                FIREBASE_ANONYMOUS.name -> FIREBASE_ANONYMOUS
                EMAIL.name -> EMAIL
                EMAIL_LINK.name -> EMAIL_LINK
                else -> null
            }
        }

        /**
         * A null argument reaches the else branch because no provider string is null, so this
         * lookup needs no explicit null guard.
         */
        fun byProviderName(providerName: String?): IdpLink? {
            return when (providerName) {
                FACEBOOK.providerName -> FACEBOOK
                GOOGLE.providerName -> GOOGLE
                FIREBASE_ANONYMOUS.providerName -> FIREBASE_ANONYMOUS
                EMAIL.providerName -> EMAIL
                EMAIL_LINK.providerName -> EMAIL_LINK
                else -> null
            }
        }

    }

}
