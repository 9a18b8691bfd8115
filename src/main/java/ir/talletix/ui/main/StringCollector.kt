package ir.talletix.ui.main

import kotlinx.coroutines.flow.FlowCollector
import unnamed.hx3
import unnamed.yx3

class StringCollector<T>(private val navController: yx3) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any T other than String throws ClassCastException here.
        hx3.c(navController, value as String)
    }
}
