package com.daltavo.skedway.ui.features.vehicle

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.R

class VehicleListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, VehicleListFragment.newInstance())
                    .commitNow()
        }
    }

    //Isso faz com que o aplicativo ignore a configuração de tamanho da fonte do sistema, independentemente do tamanho da fonte configurado no sistema (qualquer que seja ele), mantém sempre a font-size padrão
    override fun attachBaseContext(newBase: Context?) {
        val conf = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(conf)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}
