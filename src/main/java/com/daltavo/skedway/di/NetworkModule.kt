/*
 * Registers the app's network layer with Koin as a single module of lazily built singletons: an
 * OkHttpClient.Builder, a Retrofit instance and a set of API and service interfaces. Each binding
 * hands its Koin scope and the caller's parameters to a matching top-level definition function,
 * which does the actual construction. Callers get one shared instance per type for the lifetime of
 * the Koin container. Because creation is lazy, nothing here runs until a type is first requested.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.api.AvailSetupService
import com.daltavo.skedway.newapp.network.api.HomeService
import com.daltavo.skedway.newapp.network.api.ProfileService
import com.daltavo.skedway.newapp.network.api.QrCodeBookingService
import com.daltavo.skedway.newapp.network.api.QrCodeCenterService
import com.daltavo.skedway.newapp.network.api.ReservationService
import com.daltavo.skedway.repository.api.AnswerApi
import com.daltavo.skedway.repository.api.BoardingPassApi
import com.daltavo.skedway.repository.api.BookingApi
import com.daltavo.skedway.repository.api.DigitalIdApi
import com.daltavo.skedway.repository.api.FaceRegisterService
import com.daltavo.skedway.repository.api.GoalsApi
import com.daltavo.skedway.repository.api.LockerApi
import com.daltavo.skedway.repository.api.MyGroupsApi
import com.daltavo.skedway.repository.api.NearbyBookingApi
import com.daltavo.skedway.repository.api.NewHomeApi
import com.daltavo.skedway.repository.api.PrivacyPolicyApi
import com.daltavo.skedway.repository.api.ProductApi
import com.daltavo.skedway.repository.api.SignInEmailApi
import com.daltavo.skedway.repository.api.SmartBookingApi
import com.daltavo.skedway.repository.api.SpaceApi
import com.daltavo.skedway.repository.api.UserAccountApi
import com.daltavo.skedway.repository.api.VehicleApi
import com.daltavo.skedway.repository.api.WizardApi

import okhttp3.OkHttpClient

import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * The module has no effect until it is loaded into Koin, for example through startKoin's module
 * list.
 */
val networkModule = module {
    // Being a single, this builder object is shared by every consumer, so any setting one consumer
    // changes on it is seen by all later consumers.
    single<OkHttpClient.Builder> { okHttpClientBuilderDefinition(this, it) }
    // Where a type sits in this list does not set when it is built: each single is created on its
    // first request.
    single<NearbyBookingApi> { nearbyBookingApiDefinition(this, it) }
    // With single, the parameters passed in `it` are used only on the first request, and later
    // requests get the cached instance whatever parameters they pass.
    single<Retrofit> { retrofitDefinition(this, it) }
    single<WizardApi> { wizardApiDefinition(this, it) }
    single<NewHomeApi> { newHomeApiDefinition(this, it) }
    single<DigitalIdApi> { digitalIdApiDefinition(this, it) }
    single<BoardingPassApi> { boardingPassApiDefinition(this, it) }
    single<SmartBookingApi> { smartBookingApiDefinition(this, it) }
    single<VehicleApi> { vehicleApiDefinition(this, it) }
    single<SignInEmailApi> { signInEmailApiDefinition(this, it) }
    single<BookingApi> { bookingApiDefinition(this, it) }
    single<LockerApi> { lockerApiDefinition(this, it) }
    single<SpaceApi> { spaceApiDefinition(this, it) }
    single<AnswerApi> { answerApiDefinition(this, it) }
    single<UserAccountApi> { userAccountApiDefinition(this, it) }
    single<MyGroupsApi> { myGroupsApiDefinition(this, it) }
    single<PrivacyPolicyApi> { privacyPolicyApiDefinition(this, it) }
    single<ProductApi> { productApiDefinition(this, it) }
    single<GoalsApi> { goalsApiDefinition(this, it) }
    single<ReservationService> { reservationServiceDefinition(this, it) }
    single<QrCodeCenterService> { qrCodeCenterServiceDefinition(this, it) }
    single<HomeService> { homeServiceDefinition(this, it) }
    single<ProfileService> { profileServiceDefinition(this, it) }
    single<AvailSetupService> { availSetupServiceDefinition(this, it) }
    single<QrCodeBookingService> { qrCodeBookingServiceDefinition(this, it) }
    // Each binding is keyed by its declared type, so code asks for the interface type given here.
    single<FaceRegisterService> { faceRegisterServiceDefinition(this, it) }
}
