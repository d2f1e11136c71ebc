/*
 * Builds the Koin module by running ViewModelModuleViewModelModuleClosure as its declaration
 * block.
 */
package com.daltavo.skedway.di

import org.koin.core.module.Module
import org.koin.dsl.module

public val viewModelModule: Module = module(moduleDeclaration = ViewModelModuleViewModelModuleClosure)
