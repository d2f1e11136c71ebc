/*
 * Declares group calls that take no auth token: listing, creating, reading, updating, reordering
 * and removing groups, a paged user search and an attendance lookup over a date range. Most return
 * SkBaseResult; removal returns the raw Retrofit response and the user search a Flow of
 * PagingData, so callers handle those shapes differently.
 */
package com.daltavo.skedway.repository.subscription

import androidx.paging.PagingData
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.GroupListResponse
import com.daltavo.skedway.model.GroupResponse
import com.daltavo.skedway.model.NewGroup
import com.daltavo.skedway.model.Reorder
import com.daltavo.skedway.model.UpdateGroup
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.AttendanceResponse
import com.daltavo.skedway.model.entity.CreateGroupResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

interface MyGroupsRepository {
    suspend fun fetchGroups(): SkBaseResult<GroupListResponse>
    /**
     * Not suspending: it returns a Flow of PagingData, so pages load only as the flow is
     * collected.
     */
    fun fetchUsers(query: String): Flow<PagingData<User>>
    suspend fun createGroup(newGroup: NewGroup): SkBaseResult<CreateGroupResponse>
    suspend fun getGroup(groupId:Int): SkBaseResult<GroupResponse>
    suspend fun updateGroup(groupId: Int, updateGroup: UpdateGroup): SkBaseResult<CreateGroupResponse>
    suspend fun removeGroup(groupId: Int): Response<ResponseBody>
    suspend fun fetchGroupsAttendance(
        groupId: Int,
        startDate: String,
        endDate: String,
    ): SkBaseResult<AttendanceResponse>

    suspend fun reorderGroups(reorder: Reorder):SkBaseResult<Unit>
}
