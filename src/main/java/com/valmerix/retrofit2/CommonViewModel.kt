package com.valmerix.retrofit2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The back end's calls; each sends a fetch's map as form fields. */
interface CommonApi {
    @FormUrlEncoded @POST("blockUser")
    fun blockUser(@FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded @POST("commonCounts")
    fun commonCounts(@FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded @POST("teacherUploads")
    fun teacherUploads(@FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded @POST("userInfo")
    fun userInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
}

/** What came back: the HTTP code with the body or error body, or the failure (code -1). */
class Answer(val code: Int, val body: String?, val failure: Throwable?)

/** Sends the profile screen's requests and keeps each answer where the screen can read it. */
class CommonViewModel(baseUrl: String) {
    private val api = Retrofit.Builder().baseUrl(baseUrl).build().create(CommonApi::class.java)

    @Volatile var blockedUser: Answer? = null
    @Volatile var commonCounts: Answer? = null
    @Volatile var teacherUploads: Answer? = null
    @Volatile var userInfo: Answer? = null

    fun blockUser(params: Map<String, String>) = send(api.blockUser(params)) { blockedUser = it }

    fun fetchCommonCounts(params: Map<String, String>) = send(api.commonCounts(params)) { commonCounts = it }

    fun fetchTeacherUploads(params: Map<String, String>) = send(api.teacherUploads(params)) { teacherUploads = it }

    fun fetchUserInfo(params: Map<String, String>) = send(api.userInfo(params)) { userInfo = it }

    private fun send(call: Call<ResponseBody>, keep: (Answer) -> Unit) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) =
                keep(Answer(response.code(), (response.body() ?: response.errorBody())?.string(), null))

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = keep(Answer(-1, null, t))
        })
    }
}
