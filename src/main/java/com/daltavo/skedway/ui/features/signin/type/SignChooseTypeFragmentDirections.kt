/*
 * Builds the navigation action from this sign-in screen to the password screen, carrying the
 * email, company id, company name and logo URL as arguments.
 */
package com.daltavo.skedway.ui.features.signin.type

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class SignChooseTypeFragmentDirections private constructor() {
  companion object {
    fun toSignPasswordFragment(
      email: String,
      companyId: Int,
      companyName: String?,
      logoUrl: String?
    ):
        NavDirections = ToSignPasswordFragment(email, companyId, companyName, logoUrl)
  }

  /**
   * Being a data class, two actions with equal arguments compare equal.
   */
  private data class ToSignPasswordFragment(
    val email: String,
    val companyId: Int,
    val companyName: String?,
    val logoUrl: String?
  ) : NavDirections {
    override val actionId: Int = R.id.toSignPasswordFragment

    /**
     * A fresh Bundle is built on each read, and a null companyName or logoUrl is stored as null
     * under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putInt("companyId", this.companyId)
        result.putString("companyName", this.companyName)
        result.putString("logoUrl", this.logoUrl)
        return result
      }
  }
}
