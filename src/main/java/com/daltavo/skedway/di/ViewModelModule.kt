package com.daltavo.skedway.di

import com.daltavo.skedway.model.AnswerViewModel
import com.daltavo.skedway.model.BoardingPassViewModel
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.DigitalIdViewModel
import com.daltavo.skedway.model.NewSpaceViewModel
import com.daltavo.skedway.model.NewUserAccountViewModel
import com.daltavo.skedway.model.PrivacyPolicyViewModel
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterViewModel
import com.daltavo.skedway.ui.features.profile.ProfileViewModel
import com.daltavo.skedway.ui.features.signin.email.SignInEmailViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Define ViewModels. */
val viewModelModule =
  module {
    viewModel { DigitalIdViewModel(get()) }
    viewModel { BoardingPassViewModel(get(), get(), androidContext()) }
    viewModel { BookingViewModel(get(), androidContext()) }
    viewModel { NewSpaceViewModel(get(), androidContext()) }
    viewModel { AnswerViewModel(get(), androidContext()) }
    viewModel { NewUserAccountViewModel(get(), androidContext()) }


    viewModel { PrivacyPolicyViewModel(get(), androidContext()) }
    viewModel { ProductViewModel(get(), androidContext()) }


    viewModel { ProfileViewModel(get()) }
    viewModel { FaceRegisterViewModel(get()) }
    viewModel { SignInEmailViewModel(get()) }
  }
