/*
 * Sends a block request for the profile's user through the activity's shared view model, using the
 * cached token.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class BlockUserFetch(private val activity: NewCompProfileActivity) {
    /**
     * As an operator invoke, an instance is run like a function: BlockUserFetch(activity)().
     */
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userCacheManager.getToken(),"token")
        builder.add("YOUR_API_KEY","apiKey")
        builder.add(activity.userId,"RecieverId")
        val params = CommonParams(builder)
        val viewModel = activity.getCommonViewModel()
        viewModel.blockUser(params.map)
    }
}
