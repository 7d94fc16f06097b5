package io.syvorix.safe360_2.repository.remote.api.models.response.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One chat message of a group chat.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageDTO(
    @field:JsonProperty("uuid")
    var uuid: String? = null,
    @field:JsonProperty("group_chat_id")
    var groupChatId: Int? = null,
    @field:JsonProperty("message")
    var message: String? = null
)
