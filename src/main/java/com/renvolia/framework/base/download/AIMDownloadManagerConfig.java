/*
 * Holds no state, since both constructors do nothing. The class only groups two choice enums:
 * execution method, SERIAL or PARALLEL, and storage type, PRIVATE or PUBLIC.
 */
package com.renvolia.framework.base.download;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public class AIMDownloadManagerConfig {

    public AIMDownloadManagerConfig() {
    }

    /**
     * The int argument is ignored, so this builds the same empty object as the no-argument
     * constructor.
     */
    public AIMDownloadManagerConfig(int ignored) {
    }

    public static enum ExecutionMethodType {
        SERIAL,
        PARALLEL;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static enum StorageType {
        PRIVATE,
        PUBLIC;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
