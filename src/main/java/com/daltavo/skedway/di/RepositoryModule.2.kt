/*
 * Builds a Koin module whose declarations come from RepositoryModuleRepositoryModuleClosure.
 */
package com.daltavo.skedway.di

import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module(moduleDeclaration = RepositoryModuleRepositoryModuleClosure)
