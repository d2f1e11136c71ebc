/*
 * Builds the app's HTTP stack for Koin: an OkHttp builder that attaches a bearer token and logs
 * bodies only in debuggable builds, one Retrofit instance with a fixed Gson date format, and one
 * Retrofit-generated client per API interface. Koin supplies a Context to build the OkHttp
 * builder, and that builder goes to provideRetrofit, which builds the real client. Every API
 * provider then receives that single Retrofit. All bindings are singletons, so each interface
 * proxy is created once per Koin container.
 */
package com.daltavo.skedway.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.newapp.network.api.AvailSetupService
import com.daltavo.skedway.newapp.network.api.CheckInCenterService
import com.daltavo.skedway.newapp.network.api.HomeService
import com.daltavo.skedway.newapp.network.api.ProfileService
import com.daltavo.skedway.newapp.network.api.QrCodeBookingService
import com.daltavo.skedway.newapp.network.api.QrCodeCenterService
import com.daltavo.skedway.newapp.network.api.ReservationService
import com.daltavo.skedway.repository.api.AnswerApi
import com.daltavo.skedway.repository.api.AvailSetupConfigApi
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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Without the JvmName the property's JVM getter would be getNetworkModule, which would clash with
 * the function of that name declared below.
 */
@get:JvmName("networkModule")
val networkModule = module {
    // The bound type is OkHttpClient.Builder, not a built client, so anything that asks Koin for
    // an OkHttpClient will not find one here.
    single { provideOkHttpClient(get()) }
    // The get() here resolves the Builder singleton, and because Retrofit is also single, that
    // builder is built into a client only once.
    single { provideRetrofit(get()) }
    single { providePrivacyPolicyApi(get()) }
    single { provideProductApi(get()) }
    single { provideGoalsApi(get()) }
    single { provideFaceRegisterService(get()) }
    // The provider's name differs from its type: the binding is keyed by ReservationService, which
    // is what consumers must request.
    single { provideHistoryApi(get()) }
    single { provideVehicleApi(get()) }
    // Registered under SmartBookingApi, the return type of provideBookingSuggestApi.
    single { provideBookingSuggestApi(get()) }
    single { provideSignInEmailApi(get()) }
    single { provideBookingApi(get()) }
    single { provideLockerApi(get()) }
    single { provideSpaceApi(get()) }
    single { provideAnswerApi(get()) }
    single { provideUserAccountApi(get()) }
    single { provideMyGroupsApi(get()) }
    single { provideBoardingPassApi(get()) }
    // Registered under DigitalIdApi, the return type of provideVirtualBadgeApi.
    single { provideVirtualBadgeApi(get()) }
    // Registered under NewHomeApi, the return type of provideHomeApi.
    single { provideHomeApi(get()) }
    single { provideWizardApi(get()) }
    single { provideNearbyBookingApi(get()) }
    single { provideQrCodeCenterService(get()) }
    // new app
    single { provideHomeService(get()) }
    single { provideProfileService(get()) }
    single { provideAvailSetupService(get()) }
    single { provideQrCodeBookingService(get()) }
    single { provideCheckInCenterService(get()) }
    single { provideAvailSetupConfigApi(get()) }
}

/**
 * Returns the same module instance as the property, so loading it twice loads the same
 * definitions.
 */
fun getNetworkModule(): Module {
    return networkModule
}

/**
 * Each provider just asks Retrofit for a proxy of the interface. Calling one outside Koin creates
 * a fresh proxy on every call.
 */
fun provideNearbyBookingApi(retrofit: Retrofit): NearbyBookingApi =
    retrofit.create(NearbyBookingApi::class.java)

fun provideWizardApi(retrofit: Retrofit): WizardApi =
    retrofit.create(WizardApi::class.java)

fun provideHomeApi(retrofit: Retrofit): NewHomeApi =
    retrofit.create(NewHomeApi::class.java)

fun provideVirtualBadgeApi(retrofit: Retrofit): DigitalIdApi =
    retrofit.create(DigitalIdApi::class.java)

fun provideBoardingPassApi(retrofit: Retrofit): BoardingPassApi =
    retrofit.create(BoardingPassApi::class.java)

fun provideBookingSuggestApi(retrofit: Retrofit): SmartBookingApi =
    retrofit.create(SmartBookingApi::class.java)

fun provideVehicleApi(retrofit: Retrofit): VehicleApi =
    retrofit.create(VehicleApi::class.java)

fun provideSignInEmailApi(retrofit: Retrofit): SignInEmailApi =
    retrofit.create(SignInEmailApi::class.java)

fun provideBookingApi(retrofit: Retrofit): BookingApi =
    retrofit.create(BookingApi::class.java)

fun provideLockerApi(retrofit: Retrofit): LockerApi =
    retrofit.create(LockerApi::class.java)

fun provideSpaceApi(retrofit: Retrofit): SpaceApi =
    retrofit.create(SpaceApi::class.java)

fun provideAnswerApi(retrofit: Retrofit): AnswerApi =
    retrofit.create(AnswerApi::class.java)

fun provideUserAccountApi(retrofit: Retrofit): UserAccountApi =
    retrofit.create(UserAccountApi::class.java)

fun provideMyGroupsApi(retrofit: Retrofit): MyGroupsApi =
    retrofit.create(MyGroupsApi::class.java)

fun providePrivacyPolicyApi(retrofit: Retrofit): PrivacyPolicyApi =
    retrofit.create(PrivacyPolicyApi::class.java)

fun provideProductApi(retrofit: Retrofit): ProductApi =
    retrofit.create(ProductApi::class.java)

fun provideGoalsApi(retrofit: Retrofit): GoalsApi =
    retrofit.create(GoalsApi::class.java)

/**
 * Despite the name, this produces a ReservationService.
 */
fun provideHistoryApi(retrofit: Retrofit): ReservationService =
    retrofit.create(ReservationService::class.java)

fun provideQrCodeCenterService(retrofit: Retrofit): QrCodeCenterService =
    retrofit.create(QrCodeCenterService::class.java)
// new app
fun provideHomeService(retrofit: Retrofit): HomeService =
    retrofit.create(HomeService::class.java)
fun provideProfileService(retrofit: Retrofit): ProfileService =
    retrofit.create(ProfileService::class.java)
fun provideAvailSetupService(retrofit: Retrofit): AvailSetupService =
    retrofit.create(AvailSetupService::class.java)
fun provideQrCodeBookingService(retrofit: Retrofit): QrCodeBookingService =
    retrofit.create(QrCodeBookingService::class.java)

fun provideFaceRegisterService(retrofit: Retrofit): FaceRegisterService =
    retrofit.create(FaceRegisterService::class.java)
fun provideCheckInCenterService(retrofit: Retrofit): CheckInCenterService =
    retrofit.create(CheckInCenterService::class.java)
fun provideAvailSetupConfigApi(retrofit: Retrofit): AvailSetupConfigApi =
    retrofit.create(AvailSetupConfigApi::class.java)
/**
 * The Gson date pattern applies to every Date field in the request and response bodies of all the
 * services above.
 */
fun provideRetrofit(okHttpClient: OkHttpClient.Builder): Retrofit {
    // Retrofit rejects a base URL whose path does not end in '/', so SKUrl.baseUrl must keep that
    // form.
    val baseUrl = SKUrl.baseUrl
    val gson: Gson = GsonBuilder()
        .setDateFormat(FormatDate.DateRequest.value)
        .create()

    // The builder is built at this point, so changes made to it afterwards do not reach this
    // Retrofit's client.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient.build())
        .build()
}

/**
 * Returns an unbuilt builder, which provideRetrofit turns into the client.
 */
fun provideOkHttpClient(context: Context): OkHttpClient.Builder {
    // Adds the stored bearer token to each request when one is available
    val interceptor = Interceptor { chain ->
        val token = context.getAuthToken()

        // With a null or blank token the request goes out unchanged. When a token is present,
        // header() replaces any Authorization value already on the request.
        val request = if (!token.isNullOrBlank())
             chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        else
             chain.request().newBuilder()
                .build()

        return@Interceptor chain.proceed(request)
    }

    // Interceptors run in the order added, so this logger sees the request after the token header
    // has been attached.
    val loggingInterceptor = HttpLoggingInterceptor()
    // For example, a build whose flags have the FLAG_DEBUGGABLE bit set logs full bodies, and any
    // other build logs nothing.
    loggingInterceptor.level =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            HttpLoggingInterceptor.Level.BODY
        else
            HttpLoggingInterceptor.Level.NONE
    // Masks the bearer token in log output even at BODY level.
    loggingInterceptor.redactHeader("Authorization")

    // Both timeouts are 20 seconds. OkHttp asks the authenticator for a retried request when a
    // response comes back 401.
    return OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor(loggingInterceptor)
        .readTimeout(20, TimeUnit.SECONDS)
        .connectTimeout(20, TimeUnit.SECONDS)
        .authenticator(AccessTokenAuthenticator(context))
}
