/*
 * Declares a token-based fetch of TypeResponse plus two token-free SkType reads, one
 * non-suspending with a nullable result.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.TypeResponse

interface ProductRepository {
    suspend fun fetchProducts(authToken: String): SkBaseResult<TypeResponse>
    suspend fun fetchDbProducts(): List<SkType>
    fun getDbProductBy(id: Long): SkType?
}
