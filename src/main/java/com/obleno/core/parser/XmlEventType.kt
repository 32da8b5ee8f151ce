package com.obleno.core.parser

/**
 * Events the VAST XML parser hands to each element handler.
 */
enum class XmlEventType {
    START_TAG_EVENT,
    TEXT_TAG_EVENT,
    END_TAG_EVENT,
    NEXT_TAG_EVENT
}
