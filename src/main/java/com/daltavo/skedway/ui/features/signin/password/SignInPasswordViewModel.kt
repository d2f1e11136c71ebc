/*
 * Declares a view model with no properties or methods of its own.
 */
package com.daltavo.skedway.ui.features.signin.password

import androidx.lifecycle.ViewModel

class SignInPasswordViewModel : ViewModel()
