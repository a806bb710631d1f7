package com.valmerix.ui.activities

import android.content.Context

/** The signed-in user's cached data, in the preferences that UserDataProvider also reads. */
class UserCacheManager(context: Context) {
    private val preferences = context.getSharedPreferences("com.valmerix.uppscuser_data", Context.MODE_PRIVATE)

    fun getToken(): String = preferences.getString("token", "").orEmpty()
}
