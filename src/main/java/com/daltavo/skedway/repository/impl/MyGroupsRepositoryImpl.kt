/*
 * Wraps the friend-group endpoints of MyGroupsApi and turns each call's outcome into an
 * SkBaseResult. Each call builds its full URL from SKUrl.newBaseUrl plus a "friend-group" path.
 * Most calls run through getResult and then the same triage: data wins, then errorType, then
 * errorJson parsed by handleErrorReturn, else GenericError. removeGroup returns the raw Retrofit
 * Response instead, and fetchUsers returns a paged Flow built on FriendGroupPagingSource.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.GroupListResponse
import com.daltavo.skedway.model.GroupResponse
import com.daltavo.skedway.model.NewGroup
import com.daltavo.skedway.model.Reorder
import com.daltavo.skedway.model.UpdateGroup
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.AttendanceResponse
import com.daltavo.skedway.model.entity.CreateGroupResponse
import com.daltavo.skedway.repository.api.MyGroupsApi
import com.daltavo.skedway.repository.paging.FriendGroupPagingSource
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The context is used only to load the "ops" string resource when building a SimpleError title.
 */
class MyGroupsRepositoryImpl(
    private val api: MyGroupsApi,
    private val context: Context
) : SkApiSource(), MyGroupsRepository {

    override suspend fun fetchGroups(): SkBaseResult<GroupListResponse> {
        val request = getResult { api.fetchGroups(SKUrl.newBaseUrl + "friend-group") }
        // Data is checked first, so when it is present any error fields on the same result are
        // ignored.
        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            // An errorJson that is present but blank still passes this check and becomes an
            // UnknownError inside handleErrorReturn.
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override suspend fun fetchGroupsAttendance(
        groupId: Int,
        startDate: String,
        endDate: String
    ): SkBaseResult<AttendanceResponse> {
        // The path and query values are inserted exactly as given, so the caller must pass dates
        // already in the form the server expects; for groupId 7 the path ends in
        // friend-group/7/member/attendance?startDate=…&endDate=….
        val request =
            getResult { api.fetchGroupsAttendance("${SKUrl.newBaseUrl}friend-group/$groupId/member/attendance?startDate=$startDate&endDate=$endDate") }

        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override suspend fun createGroup(newGroup: NewGroup): SkBaseResult<CreateGroupResponse> {
        val request = getResult { api.createGroup("${SKUrl.newBaseUrl}friend-group", newGroup) }

        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override suspend fun updateGroup(
        groupId: Int,
        group: UpdateGroup
    ): SkBaseResult<CreateGroupResponse> {
        // Same path as getGroup and removeGroup; only the API method, and so the HTTP call,
        // differs.
        val request = getResult { api.updateGroup("${SKUrl.newBaseUrl}friend-group/$groupId", group) }

        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    /**
     * This call skips getResult and the error triage, so the caller must check the Response's
     * status and body itself.
     */
    override suspend fun removeGroup(groupId: Int): Response<ResponseBody> =
        api.removeGroup("${SKUrl.newBaseUrl}friend-group/${groupId}")

    override suspend fun reorderGroups(reorder: Reorder): SkBaseResult<Unit> {
        // Success here still needs request.data to be non-null even though the payload type is
        // Unit; otherwise the error branches decide the result.
        val request = getResult { api.reorderGroups("${SKUrl.newBaseUrl}friend-group/batch", reorder) }

        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override fun fetchUsers(query: String): Flow<PagingData<User>> {
        // Pages hold 20 items, the first load is also 20, and the next page is requested when the
        // user scrolls within 5 items of the loaded end; with placeholders off, unloaded items are
        // not counted in the list.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { FriendGroupPagingSource(myGroupsApi = api, query = query) }
        )
        return pager.flow
    }

    override suspend fun getGroup(groupId: Int): SkBaseResult<GroupResponse> {
        val request =
            getResult { api.getGroup("${SKUrl.newBaseUrl}friend-group/$groupId") }
        if (request.data != null) {
            return SkBaseResult.success(request.data)
        }

        return if (request.errorType != null) {
            SkBaseResult.error(request.errorType!!)
        } else if (request.errorJson != null) {
            SkBaseResult.error(handleErrorReturn(request.errorJson))
        } else {
            SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    /**
     * Turns a server error body into a UI error: non-blank JSON becomes a SimpleError using the
     * server's title and message, with a missing message shown as an empty string.
     */
    private fun handleErrorReturn(errorJson: String): SkErrorType {
        return if (errorJson.isNotBlank()) {
            try {
                // transform the json to the error
                val error = Gson().fromJson(errorJson, SkBaseErrorResponse::class.java)
                SkErrorType.SimpleError(
                    icon = R.drawable.ic_new_time,
                    title = context.getString(R.string.ops),
                    boxTitle = error.error.title,
                    boxMessage = error.error.message ?: ""
                )
            } catch (ee: Exception) {
                // Any exception thrown while parsing or reading the error fields lands here, and
                // the raw JSON is kept as the exception message.
                SkErrorType.UnknownError(Exception(errorJson))
            }
        } else {
            // A blank body carries no detail, so the generic error text is used instead.
            SkErrorType.UnknownError(Exception(BaseError.GenericError.print()))
        }
    }
}
