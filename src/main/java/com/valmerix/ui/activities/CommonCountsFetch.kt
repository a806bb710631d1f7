/*
 * Asks the shared view model to fetch common counts for the profile's user.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class CommonCountsFetch(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userId, "UserId")
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        // Only the built map reaches the view model, not the CommonParams object.
        val params = CommonParams(builder).map
        val viewModel = activity.getCommonViewModel()
        viewModel.fetchCommonCounts(params)
    }
}
