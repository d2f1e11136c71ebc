/*
 * Singleton factory that builds a new SkedwayReviewUtils instance on every call.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.utils.review.SkedwayReviewUtils

internal object HomeActivityReviewUtilsFactory : () -> SkedwayReviewUtils {
    override fun invoke(): SkedwayReviewUtils = SkedwayReviewUtils()
}
