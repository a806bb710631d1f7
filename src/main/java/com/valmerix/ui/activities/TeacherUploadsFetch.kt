/*
 * Fetches the profile user's teacher uploads by passing api key, token and user id to the
 * activity's view model.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class TeacherUploadsFetch(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY","apiKey")
        builder.add(activity.userCacheManager.getToken(),"token")
        // Parameter names go out as written, and their casing differs across these fetches.
        builder.add(activity.userId,"userId")
        val params = CommonParams(builder)
        val viewModel = activity.getCommonViewModel()
        viewModel.fetchTeacherUploads(params.map)
    }
}
