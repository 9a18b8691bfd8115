/*
 * Shows a program's questions as a right-to-left lazy list, with a loading indicator until the
 * first list arrives and again while a tapped question is being handled. Each change of
 * programCode cancels the previous fetch and collects the repository flow on the question view
 * model's scope. Every successful list is written to mutableQuestionList, and the screen reads it
 * back through questionList. The flag is shared with each QuestionItemRenderer: a tap sets it, and
 * any change of the landing view model's voteResponse or voteStatus clears it.
 */
package ir.talletix.ui.program.vote

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewModelScope

import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.androidx.compose.getViewModel

import unnamed.DrawerVisibility
import unnamed.LoadingIndicator
import unnamed.UsswResultModel

@Composable
fun QuestionList(
    programCode: String,
    vm: LandingViewModel,
    drawerVisibility: DrawerVisibility,
    openDrawer: (DetailModel) -> Unit,
    index: Int, isOnline: Boolean, windowTerms: String?, appSite: String?
) {
    val vmQuestionList: QuestionViewModel = getViewModel()
    val currentQuestionFlow by vmQuestionList.questionList.collectAsState()
    val voteResponse by vm.voteResponse.collectAsState()
    val voteStatus by vm.voteStatus.collectAsState()
    val flag = remember { mutableStateOf(false) }
    // Kept across recompositions so the next programCode change can cancel the job started for the
    // previous code.
    val questionJob = remember { mutableStateOf<Job?>(null) }

    LaunchedEffect(programCode) {
        // The fetch for the previous program code is stopped before a new one starts.
        questionJob.value?.cancel()
        // An empty code starts no fetch, and the list already held in the view model stays on
        // screen.
        if (programCode.isNotEmpty()) {
            // The job runs on the view model's scope rather than the effect's, so leaving
            // composition does not stop it; only the explicit cancel above does.
            questionJob.value = vmQuestionList.viewModelScope.launch(Dispatchers.IO) {
                // Loading and Error results leave the list untouched, so if no Success ever
                // arrives the loading indicator stays.
                vmQuestionList.repository.getQuestions(programCode).collectLatest {
                    when (it) {
                        is UsswResultModel.Loading -> {}
                        is UsswResultModel.Success -> vmQuestionList.mutableQuestionList.update { _ -> it.list }
                        is UsswResultModel.Error -> {}
                    }
                }
            }
        }
    }

    // Hide the loading overlay whenever either landing state changes.
    LaunchedEffect(voteResponse, voteStatus) {
        flag.value = false
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val questions = currentQuestionFlow
        // A null list means no successful result has arrived yet.
        if (questions == null) {
            LoadingIndicator(true)
        } else {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                LazyColumn {
                    // The content type is null for every index, so all rows share one reuse type.
                    items(questions.size, contentType = QuestionIndexLambda(questions)) { position ->
                        QuestionItemRenderer(questions[position], vm, flag)
                    }
                }
            }
        }
        // Drawn after the list, so it sits on top of the rows inside the Box.
        if (flag.value) {
            LoadingIndicator(true)
        }
    }
}
