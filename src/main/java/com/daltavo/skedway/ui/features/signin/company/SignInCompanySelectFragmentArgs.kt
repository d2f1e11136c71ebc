/*
 * Carries the company selection screen's two inputs, a CompanyModel array and an email, to and
 * from Bundle and SavedStateHandle form under the keys "companies" and "email". The to methods
 * write both keys, and the from methods read them back. The from methods rebuild the array element
 * by element and throw IllegalArgumentException when either key is absent or holds null. A round
 * trip through toBundle then fromBundle returns the same email and a new array holding the same
 * elements.
 */
package com.daltavo.skedway.ui.features.signin.company

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * As a data class holding an array, equals and hashCode treat companies by array reference, so two
 * instances with equal contents in different arrays are not equal.
 */
data class SignInCompanySelectFragmentArgs(
  val companies: Array<CompanyModel>,
  val email: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The array is stored as a Parcelable array, so each CompanyModel element is written through
    // its Parcelable form.
    result.putParcelableArray("companies", this.companies as Array<out Parcelable>)
    result.putString("email", this.email)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("companies", this.companies)
    result.set("email", this.email)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignInCompanySelectFragmentArgs {
      // Sets the class loader before any read so that the Parcelable elements can be rebuilt with
      // this module's classes.
      bundle.classLoader = SignInCompanySelectFragmentArgs::class.java.classLoader
      val __companies : Array<CompanyModel>?
      if (bundle.containsKey("companies")) {
        val __array = bundle.getParcelableArray("companies")
        __companies = if (__array != null) {
          // Each element is cast on its own, so an element that is not a CompanyModel throws
          // ClassCastException rather than IllegalArgumentException.
          __array.map { it as CompanyModel }.toTypedArray()
        } else  {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"companies\" is missing and does not have an android:defaultValue")
      }
      // This check also catches a key that is present but holds a null array, so both cases end in
      // an exception before construction.
      if (__companies == null) {
        throw IllegalArgumentException("Argument \"companies\" is marked as non-null but was passed a null value.")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return SignInCompanySelectFragmentArgs(__companies, __email)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInCompanySelectFragmentArgs {
      val __companies : Array<CompanyModel>?
      if (savedStateHandle.contains("companies")) {
        // The value is read as a Parcelable array and cast per element, so either that form or the
        // CompanyModel array stored by toSavedStateHandle can be read back.
        val __array = savedStateHandle.get<Array<Parcelable>>("companies")
        __companies = if (__array != null) {
          __array.map { it as CompanyModel }.toTypedArray()
        } else  {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"companies\" is missing and does not have an android:defaultValue")
      }
      if (__companies == null) {
        throw IllegalArgumentException("Argument \"companies\" is marked as non-null but was passed a null value")
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        // A key present with a null value passes contains, so the null check below is still
        // needed.
        __email = savedStateHandle["email"]
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return SignInCompanySelectFragmentArgs(__companies, __email)
    }
  }
}
