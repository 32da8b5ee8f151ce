package com.obleno.datacollector.config

import com.squareup.moshi.Json

/** How a collector's endpoint takes its body: JSON or protobuf bytes. */
enum class DataFormatEnum {
    @Json(name = "json") JSON,
    @Json(name = "protobuf") PROTOBUF
}
