package com.caldebex.valvirix.data.db.tables

/** The signed-in user as saved: the user's JSON. */
data class UserSchemaDbModel(var userSchema: String? = null)
