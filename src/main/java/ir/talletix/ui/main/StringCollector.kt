/*
 * Collects a flow by navigating to each emitted value as a route; any value that is not a String
 * makes the cast throw ClassCastException.
 */
package ir.talletix.ui.main

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class StringCollector<T>(private val navController: NavHostController) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        navController.navigate(value as String)
    }
}
