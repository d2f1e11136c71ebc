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
import com.daltavo.skedway.newapp.features.availconfig.networkconfig.NetworkConfigViewModel
import com.daltavo.skedway.newapp.features.availconfig.qrcodescan.QrCodeScanViewModel
import com.daltavo.skedway.newapp.features.catalog.CatalogViewModel
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterViewModel
import com.daltavo.skedway.newapp.features.home.HomeViewModel
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel
import com.daltavo.skedway.newapp.features.qrcodecenter.QrCodeCenterViewModel
import com.daltavo.skedway.newapp.features.reservations.ReservationViewModel
import com.daltavo.skedway.newapp.features.utilities.UtilitiesViewModel
import com.daltavo.skedway.ui.compose.features.goals.GoalsViewModel
import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsViewModel
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingViewModel
import com.daltavo.skedway.ui.compose.features.smart.SmartBookingViewModel
import com.daltavo.skedway.ui.features.locker.LockerViewModel
import com.daltavo.skedway.ui.features.profile.ProfileViewModel
import com.daltavo.skedway.ui.features.signin.email.SignInEmailViewModel
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel
import com.daltavo.skedway.ui.features.wizard.WizardViewModel

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Define ViewModels. */
val viewModelModule =
  module {
    viewModel<NearbyBookingViewModel> { params -> nearbyBookingViewModel(params) }
    viewModel<WizardViewModel> { params -> wizardViewModel(params) }
    viewModel<NewHomeViewModel> { params -> newHomeViewModel(params) }
    viewModel<DigitalIdViewModel> { params -> digitalIdViewModel(params) }
    viewModel<BoardingPassViewModel> { params -> boardingPassViewModel(params) }
    viewModel<SmartBookingViewModel> { params -> smartBookingViewModel(params) }
    viewModel<VehicleViewModel> { params -> vehicleViewModel(params) }
    viewModel<SignInEmailViewModel> { params -> signInEmailViewModel(params) }
    viewModel<BookingViewModel> { p -> bookingViewModel(p) }
    viewModel<LockerViewModel> { p -> lockerViewModel(p) }
    viewModel<NewSpaceViewModel> { p -> newSpaceViewModel(p) }
    viewModel<AnswerViewModel> { p -> answerViewModel(p) }
    viewModel<NewUserAccountViewModel> { p -> newUserAccountViewModel(p) }

    viewModel<NewGroupViewModel> { p -> newGroupViewModel(p) }
    viewModel<GroupListViewModel> { p -> groupListViewModel(p) }
    viewModel<MyGroupsEventsViewModel> { p -> myGroupsEventsViewModel(p) }

    viewModel<PrivacyPolicyViewModel> { p -> privacyPolicyViewModel(p) }
    viewModel<ProductViewModel> { p -> productViewModel(p) }

    viewModel<NetworkConfigViewModel> { p -> networkConfigViewModel(p) }
    viewModel<EnrollViewModel> { p -> enrollViewModel(p) }

    viewModel<UtilitiesViewModel> { p -> utilitiesViewModel(p) }
    viewModel<GoalsViewModel> { p -> goalsViewModel(p) }
    viewModel<ReservationViewModel> { p -> reservationViewModel(p) }
    viewModel<QrCodeCenterViewModel> { p -> qrCodeCenterViewModel(p) }
    viewModel<HomeViewModel> { p -> homeViewModel(p) }
    viewModel<ProfileViewModel> { p -> profileViewModel(p) }
    viewModel<CatalogViewModel> { p -> catalogViewModel(p) }
    viewModel<QrCodeScanViewModel> { p -> qrCodeScanViewModel(p) }
    viewModel<FaceRegisterViewModel> { p -> faceRegisterViewModel(p) }
    viewModel<QrCodeBookingViewModel> { p -> qrCodeBookingViewModel(p) }
  }
