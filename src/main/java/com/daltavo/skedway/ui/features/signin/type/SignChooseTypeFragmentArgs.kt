/*
 * Carries five required sign-in values (email, company id, company name, logo URL and SAML URL)
 * between screens and converts them to and from a Bundle or a SavedStateHandle. Each value is
 * stored under a string key equal to its property name. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, so the keys must stay identical on both
 * sides of each pair. Every value is required. A missing key or a null value makes a reader throw
 * IllegalArgumentException instead of using a default.
 */
package com.daltavo.skedway.ui.features.signin.type

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All five properties are non-null, and both readers reject any input that cannot meet that.
 */
data class SignChooseTypeFragmentArgs(
  val email: String,
  val companyId: Int,
  val companyName: String,
  val logoUrl: String,
  val samlUrl: String
) : NavArgs {
  /**
   * Writes each property under its own name, and fromBundle reads those same keys back; companyId
   * is stored as a primitive int.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putInt("companyId", this.companyId)
    result.putString("companyName", this.companyName)
    result.putString("logoUrl", this.logoUrl)
    result.putString("samlUrl", this.samlUrl)
    return result
  }

  /**
   * Mirrors toBundle key for key, so renaming a key here also requires changing it in
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("companyId", this.companyId)
    result.set("companyName", this.companyName)
    result.set("logoUrl", this.logoUrl)
    result.set("samlUrl", this.samlUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignChooseTypeFragmentArgs {
      // Sets the class loader before any read, so unparcelling the Bundle can resolve this
      // module's classes.
      bundle.setClassLoader(SignChooseTypeFragmentArgs::class.java.classLoader)
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __companyId : Int
      // The containsKey check matters because getInt returns 0 for an absent key; without it, a
      // missing id would quietly become company 0.
      if (bundle.containsKey("companyId")) {
        __companyId = bundle.getInt("companyId")
      } else {
        throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
      }
      val __companyName : String?
      if (bundle.containsKey("companyName")) {
        __companyName = bundle.getString("companyName")
        if (__companyName == null) {
          throw IllegalArgumentException("Argument \"companyName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyName\" is missing and does not have an android:defaultValue")
      }
      val __logoUrl : String?
      if (bundle.containsKey("logoUrl")) {
        __logoUrl = bundle.getString("logoUrl")
        if (__logoUrl == null) {
          throw IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"logoUrl\" is missing and does not have an android:defaultValue")
      }
      val __samlUrl : String?
      if (bundle.containsKey("samlUrl")) {
        __samlUrl = bundle.getString("samlUrl")
        if (__samlUrl == null) {
          throw IllegalArgumentException("Argument \"samlUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"samlUrl\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only after every check has passed, so each nullable local is
      // smart-cast to non-null here.
      return SignChooseTypeFragmentArgs(__email, __companyId, __companyName, __logoUrl, __samlUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignChooseTypeFragmentArgs {
      // There is no class loader step here, because the values come back as stored objects rather
      // than from a parcel.
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle.get<String?>("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __companyId : Int?
      if (savedStateHandle.contains("companyId")) {
        // The handle returns untyped values, so the id is read as Int? and a stored null is
        // rejected; the Bundle path needs no null check because getInt cannot return null.
        __companyId = savedStateHandle.get<Int?>("companyId")
        if (__companyId == null) {
          throw IllegalArgumentException("Argument \"companyId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
      }
      val __companyName : String?
      if (savedStateHandle.contains("companyName")) {
        __companyName = savedStateHandle.get<String?>("companyName")
        if (__companyName == null) {
          throw IllegalArgumentException("Argument \"companyName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyName\" is missing and does not have an android:defaultValue")
      }
      val __logoUrl : String?
      if (savedStateHandle.contains("logoUrl")) {
        __logoUrl = savedStateHandle.get<String?>("logoUrl")
        if (__logoUrl == null) {
          throw IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"logoUrl\" is missing and does not have an android:defaultValue")
      }
      val __samlUrl : String?
      if (savedStateHandle.contains("samlUrl")) {
        __samlUrl = savedStateHandle.get<String?>("samlUrl")
        if (__samlUrl == null) {
          throw IllegalArgumentException("Argument \"samlUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"samlUrl\" is missing and does not have an android:defaultValue")
      }
      // Argument order matches the constructor, the same as in fromBundle.
      return SignChooseTypeFragmentArgs(__email, __companyId, __companyName, __logoUrl, __samlUrl)
    }
  }
}
