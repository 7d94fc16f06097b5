/*
 * Declares no fields, and hashCode only defers to the inherited identity-based hash.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list

class PlaceMembersMeta {
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
