/*
 * Requests the profile user's info from the shared view model, sending sourceUrl with the id,
 * token and api key.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class UserInfoFetch(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userId, "userid")
        builder.add(activity.userCacheManager.getToken(), "token")
        // Among these fetches, only this request carries the activity's sourceUrl.
        builder.add(activity.sourceUrl, "sourceUrl")
        val request = CommonParams(builder)
        val viewModel = activity.getCommonViewModel()
        viewModel.fetchUserInfo(request.map)
    }
}
