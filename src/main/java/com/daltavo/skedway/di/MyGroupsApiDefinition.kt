package com.daltavo.skedway.di
