package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's calls to its API server. The server answers {"status":"ok",...} or
 * {"status":"error","message":"..."}; every callback runs on the main thread, the error one with
 * the message to show.
 */
class SessionManager(context: Context) {

    /**
     * The executor posts every Retrofit callback to the main looper, so the success and error
     * lambdas may touch views.
     */
    private val api: ApiService = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)

    fun signUp(username: String, password: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
            send(api.signUp(username, password), { onSuccess() }, onError)

    fun login(username: String, password: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
            send(api.login(username, password), { onSuccess() }, onError)

    /** The user's own invite code. */
    fun getInvite(username: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            send(api.getInvite(username), { onSuccess(it["code"].toString()) }, onError)

    /** Enters another user's invite code; gives the coins (thousandths of a dollar) it is worth. */
    fun checkInvite(code: String, onSuccess: (Int) -> Unit, onError: (String) -> Unit) =
            send(api.checkInvite(code), { onSuccess(coins(it)) }, onError)

    /** The coins others earned this user with its invite code since the last ask. */
    fun checkInvite(username: String, inviteCode: String, onSuccess: (Int) -> Unit, onError: (String) -> Unit) =
            send(api.inviteCoins(username, inviteCode), { onSuccess(coins(it)) }, onError)

    /**
     * api.saveData takes userId before token, the reverse of this method's parameter order.
     */
    fun updateCoins(token: String, userId: String, coins: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
            send(api.saveData(userId, token, coins), { onSuccess() }, onError)

    /**
     * Gson reads JSON numbers in a raw Map as doubles, hence the Number cast. For example, 12.0
     * gives 12, and a missing or non-numeric coins gives 0.
     */
    private fun coins(body: Map<*, *>) = (body["coins"] as? Number)?.toInt() ?: 0

    private fun send(call: Call<Any>, onSuccess: (Map<*, *>) -> Unit, onError: (String) -> Unit) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A JSON object arrives as a Map. A missing body (a non-2xx answer) or a
                // non-object body counts as a server error, reported with the HTTP code.
                val body = response.body() as? Map<*, *>
                when {
                    body == null -> onError("Server error " + response.code() + "!")
                    // Only the exact string "ok" succeeds. Any other status, or none, takes the
                    // error branch with the server's message.
                    body["status"] == "ok" -> onSuccess(body)
                    else -> onError(body["message"]?.toString() ?: "Server error!")
                }
            }

            // Reached when the server can't be reached or the body can't be parsed.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                onError("Can't reach the server!")
            }
        })
    }
}
