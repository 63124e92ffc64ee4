// Stand-in for the update server (http://update-server.example:3100/api/v1/...) that the Splash and
// Firmware screens ask for the newest firmware database. It listens on 127.0.0.1 and a free port:
// POST base/access_token checks the user name and password it was started with and returns a
// token; library/getlast and library/get?library_id= check that token and serve the newest file of
// the folder it is given. A file there is named <version_code>_<version_name>.<ext>; its id is its
// file name.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

class UpdateServer(
    private val username: String,
    private val password: String,
    private val folder: File,
) : AutoCloseable {
    private val token = UUID.randomUUID().toString()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base address the app's update-server setting is pointed at. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    init {
        server.createContext("/api/v1/base/access_token") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            if (exchange.requestMethod == "POST" && field(body, "username") == username &&
                field(body, "password") == password
            ) {
                reply(exchange, 200, """{"code":200,"data":{"access_token":"$token"}}""".toByteArray())
            } else {
                reply(exchange, 401, """{"code":401,"message":"wrong user name or password"}""".toByteArray())
            }
        }
        server.createContext("/api/v1/library/getlast") { exchange ->
            val newest = newest()
            when {
                !authorized(exchange) -> reply(exchange, 401, """{"code":401}""".toByteArray())
                newest == null -> reply(exchange, 404, """{"code":404}""".toByteArray())
                else -> {
                    val (code, name) = newest.nameWithoutExtension.split('_', limit = 2)
                    val json = """{"code":200,"data":{"id":"${newest.name}","version_code":"$code","version_name":"$name"}}"""
                    reply(exchange, 200, json.toByteArray())
                }
            }
        }
        server.createContext("/api/v1/library/get") { exchange ->
            val id = exchange.requestURI.query.orEmpty().split('&')
                .firstOrNull { it.startsWith("library_id=") }?.substringAfter('=')
            val file = folder.listFiles().orEmpty().firstOrNull { it.name == id }
            when {
                !authorized(exchange) -> reply(exchange, 401, """{"code":401}""".toByteArray())
                file == null -> reply(exchange, 404, """{"code":404}""".toByteArray())
                else -> reply(exchange, 200, file.readBytes())
            }
        }
        server.start()
    }

    private fun newest(): File? = folder.listFiles().orEmpty()
        .filter { it.isFile && it.nameWithoutExtension.substringBefore('_').toLongOrNull() != null }
        .maxByOrNull { it.nameWithoutExtension.substringBefore('_').toLong() }

    private fun authorized(exchange: HttpExchange) = exchange.requestHeaders.getFirst("token") == token

    private fun field(json: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1)

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
