/*
 * Builds the navigation actions that leave the email sign-in screen. Each of three private
 * NavDirections classes pairs an action id with a Bundle of arguments. The companion factories are
 * the only way to create them, and they return them typed only as NavDirections.
 */
package com.daltavo.skedway.ui.features.signin.email

import android.os.Bundle

import androidx.navigation.NavDirections

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.features.signin.company.CompanyModel

/**
 * The private constructor leaves the class as a namespace for the companion factories.
 */
class SignInEmailFragmentDirections private constructor() {
  private data class ToNavigationCompanySelector(
    val companies: Array<CompanyModel>,
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_navigation_company_selector

    /**
     * As a getter, this builds a fresh Bundle from the properties on every access. The string keys
     * are the only link to whatever reads the Bundle, so renaming a key here alone leaves that
     * argument missing on the reading side.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // This requires CompanyModel to be Parcelable. The array is stored under "companies" as a
      // Parcelable array.
      result.putParcelableArray("companies", this.companies)
      result.putString("email", this.email)
      return result
    }
  }

  private data class NavigationEmailToPassword(
    val email: String,
    val companyId: Int,
    val companyName: String?,
    val logoUrl: String?
  ) : NavDirections {
    override val actionId: Int = R.id.navigation_email_to_password

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putInt("companyId", this.companyId)
      // companyName and logoUrl may be null here. putString stores the null under its key rather
      // than omitting the key.
      result.putString("companyName", this.companyName)
      result.putString("logoUrl", this.logoUrl)
      return result
    }
  }

  /**
   * Unlike the password action, every value here is non-null, and it also carries samlUrl.
   */
  private data class ToSignChooseTypeFragment(
    val email: String,
    val companyId: Int,
    val companyName: String,
    val logoUrl: String,
    val samlUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.toSignChooseTypeFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putInt("companyId", this.companyId)
      result.putString("companyName", this.companyName)
      result.putString("logoUrl", this.logoUrl)
      result.putString("samlUrl", this.samlUrl)
      return result
    }
  }

  companion object {
    fun toNavigationCompanySelector(companies: Array<CompanyModel>, email: String): NavDirections = ToNavigationCompanySelector(companies, email)

    fun navigationEmailToPassword(
      email: String,
      companyId: Int,
      companyName: String?,
      logoUrl: String?
    ): NavDirections = NavigationEmailToPassword(email, companyId, companyName, logoUrl)

    fun toSignChooseTypeFragment(
      email: String,
      companyId: Int,
      companyName: String,
      logoUrl: String,
      samlUrl: String
    ): NavDirections = ToSignChooseTypeFragment(email, companyId, companyName, logoUrl, samlUrl)
  }
}
