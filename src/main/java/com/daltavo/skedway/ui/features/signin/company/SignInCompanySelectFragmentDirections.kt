/*
 * Defines the navigation actions out of the company selection screen. Each companion factory wraps
 * its arguments in a private data class. That class's actionId picks the destination, and its
 * arguments getter packs the fields into a Bundle under fixed string keys. Only the password route
 * accepts a null company name and logo.
 */
package com.daltavo.skedway.ui.features.signin.company

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

/**
 * The private constructor leaves the companion factories as the only way to obtain these actions.
 */
class SignInCompanySelectFragmentDirections private constructor() {
  companion object {
    fun toNavigationPassword(
      email: String,
      companyId: Int,
      companyName: String?,
      logoUrl: String?
    ): NavDirections = ToNavigationPassword(email, companyId, companyName, logoUrl)

    fun toSignChooseTypeFragment(
      email: String,
      companyId: Int,
      companyName: String,
      logoUrl: String,
      samlUrl: String
    ): NavDirections = ToSignChooseTypeFragment(email, companyId, companyName, logoUrl, samlUrl)
  }

  /**
   * Equal arguments give equal instances, since a data class compares all four fields.
   */
  private data class ToNavigationPassword(
    val email: String,
    val companyId: Int,
    val companyName: String?,
    val logoUrl: String?
  ) : NavDirections {
    override val actionId: Int = R.id.to_navigation_password

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so a caller that changes the returned Bundle does
        // not change the stored fields.
        val result = Bundle()
        result.putString("email", this.email)
        result.putInt("companyId", this.companyId)
        // A null name or logo is written as a null String under its key, so the key is still
        // present in the Bundle.
        result.putString("companyName", this.companyName)
        result.putString("logoUrl", this.logoUrl)
        return result
      }
  }

  private data class ToSignChooseTypeFragment(
    val email: String,
    val companyId: Int,
    val companyName: String,
    val logoUrl: String,
    val samlUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.toSignChooseTypeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putInt("companyId", this.companyId)
        result.putString("companyName", this.companyName)
        result.putString("logoUrl", this.logoUrl)
        // samlUrl is only passed on this route, alongside the same four keys the password route
        // uses.
        result.putString("samlUrl", this.samlUrl)
        return result
      }
  }
}
