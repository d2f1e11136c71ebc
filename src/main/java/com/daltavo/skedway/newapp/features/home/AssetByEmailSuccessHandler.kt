/*
 * Turns an asset found by email into a scheduling, first trying to take over an existing
 * anonymous-user booking and only creating a new one otherwise.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.SpaceAux
import kotlinx.coroutines.CoroutineScope

internal class AssetByEmailSuccessHandler(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(aux: SpaceAux) {
        aux.schedulings?.let {
            val savedScheduling = it.find { s -> s.anonymousUser }
            val schedulingCreated = savedScheduling?.let { s ->
                viewModel.takeAnonymousScheduling(s)
            }
            // A null result covers both no anonymous entry and a takeover that returned null;
            // either way a fresh scheduling is created.
            if (schedulingCreated == null) {
                viewModel.createScheduling(aux)
            }
        } ?: viewModel.createScheduling(aux)
    }
}
