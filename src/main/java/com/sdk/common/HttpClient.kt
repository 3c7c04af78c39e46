package com.sdk.common

import com.google.gson.Gson

/** The Gson that reads and writes the platform's models. */
object HttpClient {
    val gson: Gson = Gson()
}
