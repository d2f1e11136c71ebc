/*
 * Declares Retrofit calls to list, read, create, update, reorder and delete groups, plus listing
 * users and group attendance. Every call takes its full address from the caller through @Url. The
 * paths, query strings and any authentication must already be in that string.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.GroupListResponse
import com.daltavo.skedway.model.GroupResponse
import com.daltavo.skedway.model.ListUsers
import com.daltavo.skedway.model.NewGroup
import com.daltavo.skedway.model.Reorder
import com.daltavo.skedway.model.UpdateGroup
import com.daltavo.skedway.model.entity.AttendanceResponse
import com.daltavo.skedway.model.entity.CreateGroupResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface MyGroupsApi {

    @GET
    suspend fun fetchGroups(
        @Url url: String
    ): Response<GroupListResponse>

    @GET
    suspend fun fetchGroupsAttendance(
        @Url url: String
    ): Response<AttendanceResponse>

    @GET
    suspend fun getGroup(
        @Url url: String
    ): Response<GroupResponse>

    @GET
    suspend fun fetchUsers(
        @Url url: String
    ): Response<ListUsers>

    /**
     * Returns the raw ResponseBody, so reading the result is left to the caller.
     */
    @DELETE
    suspend fun removeGroup(
        @Url url: String
    ): Response<ResponseBody>

    @POST
    suspend fun createGroup(
        @Url url: String,
        @Body newGroup: NewGroup
    ): Response<CreateGroupResponse>

    @PATCH
    suspend fun updateGroup(
        @Url url: String,
        @Body updateGroup: UpdateGroup
    ): Response<CreateGroupResponse>

    @PUT(value = "")
    suspend fun reorderGroups(
        @Url url: String,
        @Body groups: Reorder
    ): Response<Unit>

}
