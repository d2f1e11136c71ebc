/*
 * Fetches the product type catalogue from the API and mirrors it into the local database, together
 * with its sites, buildings, floors and the link rows between them. A successful fetch with types
 * wipes every cached catalogue table, then rebuilds it by walking types down to floors, and stores
 * feature flags in preferences. A failed fetch falls back to the cached types. Only when that
 * cache is empty does the caller get an error.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.database.BuildingDao
import com.daltavo.skedway.model.database.FloorDao
import com.daltavo.skedway.model.database.ProductTypesDao
import com.daltavo.skedway.model.database.SiteDao
import com.daltavo.skedway.model.entity.BuildingAndFloor
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.SiteAndBuilding
import com.daltavo.skedway.model.entity.TypeAndBuilding
import com.daltavo.skedway.model.entity.TypeAndFloor
import com.daltavo.skedway.model.entity.TypeAndSite
import com.daltavo.skedway.model.entity.TypeResponse
import com.daltavo.skedway.repository.api.ProductApi
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson
import org.json.JSONObject

internal class ProductRepositoryImpl(
    private val api: ProductApi,
    private val productDao: ProductTypesDao,
    private val siteDao: SiteDao,
    private val buildingDao: BuildingDao,
    private val floorDao: FloorDao,
    private val context: Context,
) : SkApiSource(), ProductRepository {

    /**
     * Read once when the repository is built, so every later request sends this same language
     * value.
     */
    private val lang = SkUtils.lang

    override suspend fun fetchProducts(authToken: String): SkBaseResult<TypeResponse> {
        // The result carries either data or failure details: an error type, an error JSON body, or
        // neither.
        val result = getResult { api.fetchProducts(authToken, lang) }

        return result.data?.let {
            // A response without a types list is returned as is, and the cache is left untouched.
            val types = it.types ?: return@let SkBaseResult.success(it)

            // Any throwable from the deletes, inserts or preference writes is caught below and
            // turns the whole call into GenericError, even though the fetch succeeded.
            try {
                // Replace the cached catalogue with the fresh one
                productDao.deleteProducts()
                productDao.deleteProductsAndSites()
                productDao.deleteTypesAndBuildings()
                productDao.deleteProductsAndFloors()

                siteDao.deleteSites()
                siteDao.deleteSitesAndBuildings()

                buildingDao.deleteBuildings()
                buildingDao.deleteBuildingsAndFloors()

                floorDao.deleteFloors()


                // Each type gets a direct link row to every site, building and floor beneath it.
                // For example, type 5 with one site holding two buildings of three floors each
                // yields 1 site link, 2 building links and 6 floor links.
                types.forEach { type ->
                    productDao.insert(type)

                    type.sites.forEach { site ->
                        siteDao.insert(site)
                        productDao.insert(TypeAndSite(type.id, site.id))

                        site.buildings?.forEach { building ->
                            buildingDao.insert(building)

                            productDao.insert(TypeAndBuilding(type.id, building.id))
                            siteDao.insert(SiteAndBuilding(site.id, building.id))

                            building.floors?.forEach { floor ->
                                floorDao.insert(floor)

                                productDao.insert(TypeAndFloor(type.id, floor.id))
                                buildingDao.insert(BuildingAndFloor(building.id, floor.id))
                            }
                        }
                    }
                }

                // The flags are written synchronously by commit. productDesk is true when any type
                // has id 1. Each extra flag is false when extra or that field is null.
                SkedwayPreferences.getInstance(context).editor.apply {
                    putBoolean("productDesk", types.any { t -> t.id == 1L })
                    putBoolean("hasPrinter", it.extra?.printer ?: false)
                    putBoolean("hasLocker", it.extra?.locker ?: false)
                    putBoolean("hasHealthCheck", it.extra?.healthCheck ?: false)
                }.commit()
            } catch (e: Throwable) {
                // Carries the full stack trace and how many types were being stored when the
                // failure happened.
                val json = JSONObject().apply {
                    put("error", e.stackTraceToString())
                    put("typeCount", types.size)
                }
                Analytics.trackEvent("[new] Insert type failure ", json)
                return SkBaseResult.error(SkErrorType.GenericError)
            }

            return@let SkBaseResult.success(it)
        } ?: run {
            // Fall back to the cached products when the request failed
            val products = productDao.fetchProducts()

            // Failures are checked in order: error type first, then error JSON, then a generic
            // error. In every branch, a non-empty cache turns the failure into success with only
            // the cached types and no extra flags.
            result.errorType?.let { skErrorType ->
                when {
                    products.isEmpty() -> SkBaseResult.error(skErrorType)
                    else -> SkBaseResult.success(
                        TypeResponse(
                            types = products
                        )
                    )
                }
            } ?: result.errorJson?.let { error ->
                when {
                    products.isEmpty() -> SkBaseResult.error(handleErrorReturn(error))
                    else -> SkBaseResult.success(
                        TypeResponse(
                            types = products
                        )
                    )
                }
            } ?: run {
                when {
                    products.isEmpty() -> SkBaseResult.error(SkErrorType.GenericError)
                    else -> SkBaseResult.success(TypeResponse(types = products))
                }
            }
        }
    }

    override suspend fun fetchDbProducts(): List<SkType> = productDao.fetchProducts()
    /**
     * Unlike the other DAO calls here, this one is not suspending.
     */
    override fun getDbProductBy(id: Long): SkType = productDao.getProductBy(id)
    /**
     * Builds a SimpleError from the error title and message when the body parses as an
     * SkBaseErrorResponse. A blank body gives UnknownError with the generic error text.
     */
    private fun handleErrorReturn(errorJson: String): SkErrorType {

        return if (!errorJson.isBlank()) {
            try {
                val errorAsJson = Gson().fromJson(errorJson, SkBaseErrorResponse::class.java)
                SkErrorType.SimpleError(
                    R.drawable.ic_new_time,
                    context.getString(R.string.ops),
                    boxTitle = errorAsJson.error.title,
                    boxMessage = errorAsJson.error.message ?: ""
                )
            } catch (e: Exception) {
                // A body that fails to parse is kept as the exception message, so the raw text is
                // not lost.
                SkErrorType.UnknownError(java.lang.Exception(errorJson))
            }
        } else {
            SkErrorType.UnknownError(java.lang.Exception(BaseError.GenericError.print()))
        }
    }
}
