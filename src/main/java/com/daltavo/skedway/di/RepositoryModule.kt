/*
 * Binds each repository interface to a Koin singleton of its implementation, so every consumer
 * that injects the interface shares one instance. Each `get()` is resolved by the type of the
 * constructor parameter it fills, from definitions in whatever modules are loaded alongside this
 * one. `androidContext()` returns the Context given to Koin at start-up and must have been set
 * there. Definitions are only created when first requested, so the order of the lines below does
 * not matter.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.repository.CheckInCenterRepository
import com.daltavo.skedway.newapp.network.repository.HomeRepository
import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import com.daltavo.skedway.newapp.network.repository.ReservationRepository
import com.daltavo.skedway.repository.subscription.AnswerRepository
import com.daltavo.skedway.repository.subscription.AvailSetupConfigRepository
import com.daltavo.skedway.repository.subscription.BoardingPassRepository
import com.daltavo.skedway.repository.subscription.BookingRepository
import com.daltavo.skedway.repository.subscription.DigitalIdRepository
import com.daltavo.skedway.repository.subscription.GoalsRepository
import com.daltavo.skedway.repository.subscription.LockerRepository
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import com.daltavo.skedway.repository.subscription.NearbyBookingRepository
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.repository.subscription.NewSpaceRepository
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.repository.subscription.SignInEmailRepository
import com.daltavo.skedway.repository.subscription.SmartBookingRepository
import com.daltavo.skedway.repository.subscription.UserAccountRepository
import com.daltavo.skedway.repository.subscription.VehicleRepository
import com.daltavo.skedway.repository.subscription.WizardRepository

import com.daltavo.skedway.newapp.network.implementation.AvailSetupRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.CheckInCenterRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.HomeRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.ProfileRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.QrCodeBookingRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.QrCodeCenterRepositoryImpl
import com.daltavo.skedway.newapp.network.implementation.ReservationRepositoryImpl
import com.daltavo.skedway.newapp.network.repository.AvailSetupRepository
import com.daltavo.skedway.newapp.network.repository.QrCodeBookingRepository
import com.daltavo.skedway.newapp.network.repository.QrCodeCenterRepository
import com.daltavo.skedway.repository.impl.AnswerRepositoryImpl
import com.daltavo.skedway.repository.impl.AvailSetupConfigRepositoryImpl
import com.daltavo.skedway.repository.impl.BoardingPassRepositoryImpl
import com.daltavo.skedway.repository.impl.BookingRepositoryImpl
import com.daltavo.skedway.repository.impl.DigitalIdRepositoryImpl
import com.daltavo.skedway.repository.impl.FaceRegisterRepositoryImpl
import com.daltavo.skedway.repository.impl.GoalsRepositoryImpl
import com.daltavo.skedway.repository.impl.LockerRepositoryImpl
import com.daltavo.skedway.repository.impl.MyGroupsRepositoryImpl
import com.daltavo.skedway.repository.impl.NearbyBookingRepositoryImpl
import com.daltavo.skedway.repository.impl.NewHomeRepositoryImpl
import com.daltavo.skedway.repository.impl.PrivacyPolicyRepositoryImpl
import com.daltavo.skedway.repository.impl.ProductRepositoryImpl
import com.daltavo.skedway.repository.impl.SignInEmailRepositoryImpl
import com.daltavo.skedway.repository.impl.SmartBookingRepositoryImpl
import com.daltavo.skedway.repository.impl.SpaceRepositoryImpl
import com.daltavo.skedway.repository.impl.UserAccountImpl
import com.daltavo.skedway.repository.impl.VehicleRepositoryImpl
import com.daltavo.skedway.repository.impl.WizardRepositoryImpl
import com.daltavo.skedway.repository.subscription.FaceRegisterRepository

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * This module has an effect only once it is passed to Koin's module list at start-up; a missing
 * dependency surfaces as an exception at first injection, not at start-up.
 */
val repositoryModule = module {
    // The arguments are positional, so the two `get()` calls may resolve different types; adding a
    // constructor parameter needs a matching `get()` or `androidContext()` here.
    single<NearbyBookingRepository> { NearbyBookingRepositoryImpl(get(), androidContext(), get()) }
    single<WizardRepository> { WizardRepositoryImpl(get()) }
    single<NewHomeRepository> { NewHomeRepositoryImpl(get()) }
    single<DigitalIdRepository> { DigitalIdRepositoryImpl(get()) }
    single<BoardingPassRepository> { BoardingPassRepositoryImpl(get()) }
    // The `androidContext()` here is the Koin-held Context, so the repository never receives an
    // Activity-scoped one from this module.
    single<VehicleRepository> { VehicleRepositoryImpl(get(), androidContext()) }
    single<SmartBookingRepository> { SmartBookingRepositoryImpl(get(), androidContext()) }
    single<SignInEmailRepository> { SignInEmailRepositoryImpl(get()) }
    single<BookingRepository> { BookingRepositoryImpl(get()) }
    single<LockerRepository> { LockerRepositoryImpl(get()) }
    // Only the interface type in the angle brackets is registered, so callers must inject
    // `NewSpaceRepository`; asking Koin for `SpaceRepositoryImpl` directly finds no definition.
    single<NewSpaceRepository> { SpaceRepositoryImpl(get()) }
    single<AnswerRepository> { AnswerRepositoryImpl(get()) }
    // Same rule as above: the bound type is `UserAccountRepository`, and `UserAccountImpl` itself
    // is not resolvable by its own type.
    single<UserAccountRepository> { UserAccountImpl(get()) }
    single<MyGroupsRepository> { MyGroupsRepositoryImpl(get(), androidContext()) }
    single<PrivacyPolicyRepository> { PrivacyPolicyRepositoryImpl(get()) }
    // Each of the five `get()` calls is matched to its parameter's type; if two parameters share a
    // type they receive the same singleton.
    single<ProductRepository> { ProductRepositoryImpl(get(), get(), get(), get(), get(), androidContext()) }
    // The Context comes first here, unlike most lines, because it follows the implementation's
    // constructor order.
    single<GoalsRepository> { GoalsRepositoryImpl(androidContext(), get()) }
    single<ReservationRepository> { ReservationRepositoryImpl(get(), get()) }
    single<CheckInCenterRepository> { CheckInCenterRepositoryImpl(get()) }
    // Four resolved dependencies plus the Context; a cycle back to `HomeRepository` through any of
    // them would fail at resolution.
    single<HomeRepository> { HomeRepositoryImpl(get(), get(), get(), get(), androidContext()) }
    single<ProfileRepository> { ProfileRepositoryImpl(get()) }
    single<AvailSetupConfigRepository> { AvailSetupConfigRepositoryImpl(androidContext(), get()) }
    // `AvailSetupRepository` and `AvailSetupConfigRepository` are distinct types from different
    // packages, so these two bindings do not override each other.
    single<AvailSetupRepository> { AvailSetupRepositoryImpl(get()) }
    single<QrCodeCenterRepository> { QrCodeCenterRepositoryImpl(get()) }
    single<QrCodeBookingRepository> { QrCodeBookingRepositoryImpl(get()) }
    // Declaring a second `single` for a type already bound in this module would clash with or
    // replace that binding, depending on Koin's override settings.
    single<FaceRegisterRepository> { FaceRegisterRepositoryImpl(get()) }
}
