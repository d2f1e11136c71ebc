/*
 * Implements the QR-code booking repository by sending each request through the injected
 * QrCodeBookingService inside ApiHandler's handleApiCall, which yields a NetworkResult. Each
 * non-paged method builds a SkedwayApiRoutes value and reads its completeUrl inside a with block.
 * Each one also passes SkUtils.lang, and availability and saving add SkUtils.timeZone. Attendee
 * search instead returns a paged Flow backed by AttendeePagingSource. The class keeps no state
 * beyond the service.
 */
package com.daltavo.skedway.newapp.network.implementation

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailabilityResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingResponse
import com.daltavo.skedway.newapp.network.api.QrCodeBookingService
import com.daltavo.skedway.newapp.network.paging.AttendeePagingSource
import com.daltavo.skedway.newapp.network.repository.QrCodeBookingRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.utils.SkUtils
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * The service is the only dependency. All calls share it, and it is handed to every new attendee
 * paging source.
 */
class QrCodeBookingRepositoryImpl(private val service: QrCodeBookingService) :
    QrCodeBookingRepository, ApiHandler {

    override suspend fun getAsset(assetEmail: String): NetworkResult<AssetResponse> {
        return handleApiCall {
            // Inside with, completeUrl resolves to this route's property, so the request URL comes
            // from the asset email.
            with(SkedwayApiRoutes.Asset(assetEmail)) {
                service.getAsset(completeUrl, SkUtils.lang)
            }
        }
    }

    override suspend fun addFavorite(assetId: Int): NetworkResult<ResponseBody> {
        return handleApiCall {
            // Adding and removing build the same Favorite route, so only the service method chosen
            // tells the two requests apart.
            with(SkedwayApiRoutes.Favorite(assetId)) {
                service.addFavorite(url = completeUrl, lang = SkUtils.lang)
            }
        }
    }

    override suspend fun removeFavorite(assetId: Int): NetworkResult<ResponseBody> {
        return handleApiCall {
            with(SkedwayApiRoutes.Favorite(assetId)) {
                service.removerFavorite(url = completeUrl, lang = SkUtils.lang)
            }
        }
    }

    override suspend fun issueReport(
        assetId: Int,
        request: IssueReportRequest
    ): NetworkResult<ResponseBody> {
        return handleApiCall {
            with(SkedwayApiRoutes.IssueReport(assetId)) {
                service.issueReport(url = completeUrl, lang = SkUtils.lang, request = request)
            }
        }
    }

    override suspend fun getAssetAvailability(assetEmail: String): NetworkResult<AssetAvailabilityResponse> {
        return handleApiCall {
            with(SkedwayApiRoutes.AssetAvailability(assetEmail)) {
                service.getAvailability(
                    url = completeUrl,
                    timezone = SkUtils.timeZone,
                    lang = SkUtils.lang
                )
            }
        }
    }

    override suspend fun takeAnonymousScheduling(schedulingId: Int): NetworkResult<ResponseBody> {
        return handleApiCall {
            // This route takes no arguments, so the URL carries no id. The scheduling id travels
            // in the request body built below.
            with(SkedwayApiRoutes.TakeAnonymousScheduling) {
                service.takeAnonymousScheduling(
                    url = completeUrl,
                    lang = SkUtils.lang,
                    request = TakeAnonymousSchedulingRequest(schedulingId),
                )
            }
        }
    }

    override suspend fun saveScheduling(request: SchedulingRequest): NetworkResult<SchedulingResponse> {
        return handleApiCall {
            with(SkedwayApiRoutes.SaveScheduling) {
                service.saveScheduling(
                    url = completeUrl,
                    timezone = SkUtils.timeZone,
                    lang = SkUtils.lang,
                    request = request
                )
            }
        }
    }

    /**
     * The method is marked suspend, but nothing here suspends. It only builds a Pager, and a new
     * query needs a new call and a new flow.
     */
    override suspend fun searchAttendee(query: String): Flow<PagingData<AttendeeSearchItem>> {
        // With pageSize 20 and prefetchDistance 5, the next page is requested once the user
        // reaches item 15 of the first 20. Placeholders are off, so the list holds only loaded
        // items.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { AttendeePagingSource(service, query) }
        ).flow
    }
}
