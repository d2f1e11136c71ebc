package com.daltavo.skedway.di

import com.daltavo.skedway.model.AnswerViewModel
import com.daltavo.skedway.model.BoardingPassViewModel
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.DigitalIdViewModel
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.NewSpaceViewModel
import com.daltavo.skedway.model.NewUserAccountViewModel
import com.daltavo.skedway.model.PrivacyPolicyViewModel
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.newapp.features.availconfig.enroll.EnrollViewModel
import com.daltavo.skedway.newapp.features.catalog.CatalogViewModel
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterViewModel
import com.daltavo.skedway.newapp.features.home.HomeViewModel
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigViewModel
import com.daltavo.skedway.newapp.features.availconfig.qrcodescan.QrCodeScanViewModel
import com.daltavo.skedway.ui.compose.features.goals.GoalsViewModel
import com.daltavo.skedway.ui.compose.features.smart.SmartBookingViewModel
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import com.daltavo.skedway.newapp.features.qrcodecenter.QrCodeCenterViewModel
import com.daltavo.skedway.newapp.features.reservations.ReservationViewModel
import com.daltavo.skedway.newapp.features.utilities.UtilitiesViewModel
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingViewModel
import com.daltavo.skedway.ui.compose.features.search.SearchViewModel
import com.daltavo.skedway.ui.features.locker.LockerViewModel
import com.daltavo.skedway.ui.features.profile.ProfileViewModel
import com.daltavo.skedway.ui.features.signin.email.SignInEmailViewModel
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel
import com.daltavo.skedway.ui.features.wizard.WizardViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsViewModel
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import org.koin.dsl.module

/** Define ViewModels. */
val viewModelModule =
  module {
    viewModel { NearbyBookingViewModel(get()) }
    viewModel { VehicleViewModel(get()) }
    viewModel { LockerViewModel(get(), androidContext()) }
    viewModel { EnrollViewModel(get()) }
    viewModel { UtilitiesViewModel() }
    viewModel { SearchViewModel() }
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
    viewModel { NetworkConfigViewModel() }
    viewModel { QrCodeScanViewModel(get()) }
    viewModel { GoalsViewModel(get()) }
    viewModel { SmartBookingViewModel(get()) }
    viewModel { SignInEmailViewModel(get()) }
    viewModel { ReservationViewModel(get()) }
    viewModel { QrCodeCenterViewModel(get()) }
    viewModel { QrCodeBookingViewModel(get(), get()) }
    viewModel { CatalogViewModel(get(), androidContext()) }
    viewModel { NewHomeViewModel(get(), get(), get(), get()) }
    viewModel { WizardViewModel(get()) }
    viewModel { MyGroupsEventsViewModel(get()) }
    viewModel { NewGroupViewModel(get(), androidContext()) }
    viewModel { GroupListViewModel(get()) }
    viewModel { HomeViewModel(androidContext(), get(), get(), get(), get()) }
  }
