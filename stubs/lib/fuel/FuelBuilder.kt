// Stand-in for Fuel 3's FuelBuilder, HttpLoader and HttpResponse (package fuel), which no
// registry here serves. Requests are carried out by the served OkHttp client.
package fuel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class FuelBuilder {
    fun build(): HttpLoader = HttpLoader(client)

    private companion object {
        /** One client (connection pool and threads) for every loader built. */
        val client by lazy { OkHttpClient() }
    }
}

/**
 * The reply: its status code and its whole body, already read, so the connection is free.
 */
class HttpResponse(val statusCode: Int, val body: ResponseBody)

class HttpLoader internal constructor(private val client: OkHttpClient) {

    suspend fun get(declaration: Request.Builder.() -> Unit): HttpResponse =
        execute("GET", Request.Builder().apply(declaration))

    /**
     * The body is sent as given, with the Content-Type of the headers if they hold one; no body
     * sends an empty one.
     */
    suspend fun post(declaration: Request.Builder.() -> Unit): HttpResponse =
        execute("POST", Request.Builder().apply(declaration))

    private suspend fun execute(method: String, builder: Request.Builder): HttpResponse =
        withContext(Dispatchers.IO) {
            val headers = builder.headers.toHeaders()
            val body = if (method == "GET") null
            else (builder.body ?: "").toRequestBody(headers["Content-Type"]?.toMediaTypeOrNull())
            val request = okhttp3.Request.Builder()
                .url(requireNotNull(builder.url) { "no url given" })
                .headers(headers)
                .method(method, body)
                .build()
            client.newCall(request).execute().use { response ->
                val bytes = response.body?.bytes() ?: ByteArray(0)
                HttpResponse(response.code, bytes.toResponseBody(response.body?.contentType()))
            }
        }
}
