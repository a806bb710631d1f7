package com.valmerix.retrofit2

/** A request's fields, key to value, as a fetch adds them. */
class CommonParams(builder: Builder) {
    val map: Map<String, String> = HashMap(builder.map)

    class Builder {
        internal val map = HashMap<String, String>()

        /** The value first, the key second; a missing value is sent empty. */
        fun add(value: String?, key: String) {
            map[key] = value.orEmpty()
        }
    }
}
