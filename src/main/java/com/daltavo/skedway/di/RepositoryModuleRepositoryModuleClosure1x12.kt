/*
 * Koin definition function that creates AnswerRepository as AnswerRepositoryImpl, with its answer
 * API taken from the enclosing scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.AnswerRepositoryImpl
import com.daltavo.skedway.repository.subscription.AnswerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x12 : Function2<Scope, ParametersHolder, AnswerRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnswerRepository {
        // Resolution runs on each invoke, so the API definition must already be registered.
        return AnswerRepositoryImpl(
            answerApi = scope.get()
        )
    }
}
