package com.daltavo.skedway.ui.features.splash

import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ActivitySplashBinding
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterActivity
import com.daltavo.skedway.newapp.features.home.HomeActivity
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.signin.NewLoginActivity
import com.daltavo.skedway.utils.AccountUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CoroutineScope(Dispatchers.Main).launch {
            Log.i("sdksdjkldsjdsjdsk", Build.BRAND)
            Log.i("sdksdjkldsjdsjdsk", Build.MANUFACTURER)
            Log.i("sdksdjkldsjdsjdsk", Build.MODEL)

            delay(1000)
            validateAccount()
        }
    }

    private fun validateAccount() {
        var userId = SkedwayPreferences.getInstance(this).userId//Get user id saved in the application data
        if (userId == 0) {
            if (AccountUtils.getAccount(this) != null && clearAccount() != null) {//If the user ID is non existent, and by some reason there's an account linked to the device, it'll be deleted for before creating a new one
            } else {
                NewLoginActivity.open(this)//Send user to sign in activity
            }
        } else {
            goToHomeScreen()
        }
    }

    @Suppress("DEPRECATION")
    private fun clearAccount(): AccountManagerFuture<Bundle> {//Retrieves the device's account in order to delete it
        val mAccountManager: AccountManager?
        mAccountManager = AccountManager.get(this@SplashActivity)
        val accounArray = mAccountManager.getAccountsByType("com.daltavo.skedway")
        return mAccountManager.removeAccount(accounArray[0], this@SplashActivity, {
            NewLoginActivity.open(this@SplashActivity)
        }, null)
    }

    private fun goToHomeScreen() {
        val userPreferences = SkedwayPreferences.getInstance(this)

        if (userPreferences.hasFacialModule()) {
            // Com o módulo facial ativo, abre o cadastro facial se ainda não houver biometria ou se a tela for obrigatória
            if (!userPreferences.hasFacialBiometry || SkedwayFeatureFlags.showMandatoryFacialBiometryScreen()) {
                FaceRegisterActivity.open(this)
                finish()
                return
            }
        }

        if (SkedwayFeatureFlags.useNewHome(this)) {
            HomeActivity.open(this)
        } else {
            MainActivity.open(this)
        }
    }


    companion object {
        fun open(context: Activity) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            context.startActivity(intent)
        }
    }
}
