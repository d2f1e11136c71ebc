/*
 * Captures the generic type Map<String, Boolean> so Gson can deserialize into it.
 */
package com.daltavo.skedway.ui.features.home

import com.google.gson.reflect.TypeToken

class MainActivitySetupRemoteConfigMapTypeClosure1x1x1 internal constructor() : TypeToken<Map<String, Boolean>>()
