/*
 * Builds the JSON payloads sent over the chat socket and turns error payloads back into
 * SocketError objects. Each builder puts its arguments into a new org.json JSONObject and returns
 * it. If a JSONException is thrown, it prints the stack trace and returns null instead, so callers
 * must handle null. The companion constants hold event-name strings, but nothing here pairs them
 * with a payload, so the caller picks which event each body is sent with.
 */
package io.syvorix.safe360_2.repository.remote.api.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.GsonBuilder
import io.syvorix.safe360_2.repository.remote.api.models.response.chat.MessageDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.SocketError
import org.json.JSONException
import org.json.JSONObject

@JsonIgnoreProperties(ignoreUnknown = true)
class SocketChatEntity {

        /**
         * With a null id, org.json's put removes the key, so the result is an empty object rather
         * than one holding a null value.
         */
        fun getLastMessages(groupChatId: Int?): JSONObject? {
                val jsonObject = JSONObject()
                try {
                        jsonObject.put("group_chat_id", groupChatId)
                        return jsonObject

                } catch (e: JSONException) {
                        e.printStackTrace()
                }
                return null
        }

        fun getMessage(message: MessageDTO?): JSONObject? {
                val jsonObject = JSONObject()
                try {
                        // The DTO is written as a JSON object of its fields, under the keys that
                        // messageSend uses; a null DTO leaves the key out.
                        jsonObject.put("message", message?.let { messageSend(it.uuid, it.groupChatId, it.message) })
                        return jsonObject

                } catch (e: JSONException) {
                        e.printStackTrace()
                }
                return null
        }

        /**
         * Each null argument leaves its key out; for example, messageSend(null, 5, "hi") gives
         * {"group_chat_id":5,"message":"hi"}.
         */
        fun messageSend(uuid: String?, groupChatId: Int?, message: String?): JSONObject? {
                val jsonObject = JSONObject()
                try {
                        jsonObject.put("uuid", uuid)
                        jsonObject.put("group_chat_id", groupChatId)
                        jsonObject.put("message", message)
                        return jsonObject

                } catch (e: JSONException) {
                        e.printStackTrace()
                }
                return null
        }

        fun authenticateBody(token: String): JSONObject? {
                val body = JSONObject()
                try {
                        body.put("token", token)
                        return body

                } catch (e: JSONException) {
                        e.printStackTrace()
                }
                return null
        }

        companion object {

                const val AUTHENTICATE = "authenticate"
                const val SEND_MESSAGE = "gr:send:message"
                const val GET_MESSAGE = "gr:get:message"
                const val GET_LAST = "get:last:messages"
                const val GET_ERROR = "gr:send:message:error"

        }

        /**
         * The object is turned back into JSON text so Gson can map it onto SocketError; Gson skips
         * any key it finds no matching field for.
         */
        fun getErrorBody(`object`: JSONObject): SocketError {
                val gson = GsonBuilder().create()
                return gson.fromJson(`object`.toString(), SocketError::class.java)
        }
}
