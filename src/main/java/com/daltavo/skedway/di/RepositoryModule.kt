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

import org.koin.dsl.module

val repositoryModule = module {
    single { NearbyBookingRepository() }
    single { WizardRepository() }
    single { NewHomeRepository() }
    single { DigitalIdRepository() }
    single { BoardingPassRepository() }
    single { VehicleRepository() }
    single { SmartBookingRepository() }
    single { SignInEmailRepository() }
    single { BookingRepository() }
    single { LockerRepository() }
    single { NewSpaceRepository() }
    single { AnswerRepository() }
    single { UserAccountRepository() }
    single { MyGroupsRepository() }
    single { PrivacyPolicyRepository() }
    single { ProductRepository() }
    single { GoalsRepository() }
    single { ReservationRepository() }
    single { CheckInCenterRepository() }
    single { HomeRepository() }
    single { ProfileRepository() }
    single { AvailSetupConfigRepository() }
}
