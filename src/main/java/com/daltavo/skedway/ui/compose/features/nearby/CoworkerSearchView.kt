/*
 * Renders a coworker search screen whose contents follow NearbyBookingViewModel's searchViewState:
 * a loading indicator, an error view, or a search field with results below it. Each keystroke in
 * the field goes to the view model through updateSearchTerm. The new state recomposes the screen
 * and decides what to show: paged results from findAttendeeWith for longer terms, stored history
 * with remove buttons for a blank term, or nothing. Tapping a card passes the coworker to
 * updateCoworker and can navigate to the scheduling route. The empty-list helpers overlap a shape
 * image, a round icon and styled text inside one Box to build the illustrated placeholder views.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.ui.compose.alerts.SkInfoDialog
import com.daltavo.skedway.ui.compose.components.SkCoworkerCard
import com.daltavo.skedway.ui.compose.components.SkDotLoading
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.components.SkIconRound
import com.daltavo.skedway.ui.compose.routes.NearbyRoutes
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.mintLight

@Composable
fun CoworkerSearchView(
    navController: NavHostController,
    viewModel: NearbyBookingViewModel
) {
    // getAuthToken may return null, so the elvis operator makes sure findAttendeeWith always
    // receives a non-null String.
    val token = LocalContext.current.getAuthToken() ?: ""
    // collectAsState subscribes to the view model's state. Each emitted state recomposes this
    // function, and .value reads that snapshot once per composition.
    val coworkerSearch = viewModel.searchViewState.collectAsState().value

    // Branch order matters: isLoading is checked first, so a state that is loading and also has an
    // error shows the loading dots, not the error.
    when {
        coworkerSearch.isLoading -> {
            SkDotLoading()
        }
        coworkerSearch.error != null -> {
            SkErrorView(coworkerSearch.error)
        }
        else -> {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(horizontal = 32.dp)) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(top = 24.dp)
                ) {
                    // LocalSoftwareKeyboardController.current can be null, which is why the Done
                    // action calls hide() through ?.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    val focusManager = LocalFocusManager.current

                    // The field keeps its own remembered copy of the text. Here value seeds it
                    // only on first composition, and the search itself is driven by updatedValue
                    // on every keystroke.
                    SkTextFieldNearby(
                        value = coworkerSearch.searchTerm,
                        updatedValue = { value -> viewModel.updateSearchTerm(value) },
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                        keyboardActions = KeyboardActions {
                            // The Done key only hides the keyboard and drops focus. It starts no
                            // search, because the term has already been pushed to the view model
                            // as it was typed.
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    )

                    // The paged flow is built and collected before the length check below. That
                    // check decides only what is displayed, not whether findAttendeeWith is
                    // called.
                    val coworkersFound =
                        viewModel.findAttendeeWith(token, coworkerSearch.searchTerm)
                            .collectAsLazyPagingItems()

                    // Branches are tried in order. A term of three or more characters shows
                    // results, and that includes "   " (three spaces), since its length is 3. An
                    // empty or whitespace-only shorter term shows history. A term of one or two
                    // visible characters, such as "ab", hits the empty else, so nothing is drawn
                    // under the field.
                    when {
                        // Results are shown only once the term has at least three characters
                        coworkerSearch.searchTerm.length >= 3 -> {
                            LazyColumn {
                                // apply makes refresh resolve to coworkersFound.loadState.refresh
                                // inside the LazyColumn builder.
                                coworkersFound.loadState.apply {
                                    // Only the refresh state is inspected. While the first page
                                    // loads, a single loading item is shown. NotLoading and Error
                                    // both fall to the else branch, so a failed refresh with no
                                    // items renders the no-coworker illustration.
                                    when (refresh) {
                                        is LoadState.Loading -> item {
                                            SkDotLoading()
                                        }
                                        else -> {
                                            // After refresh, zero items shows the empty
                                            // illustration. Otherwise the list shows a header
                                            // followed by one card per loaded index.
                                            if (coworkersFound.itemCount == 0) {
                                                item {
                                                    NoCoworkerFoundView()
                                                }
                                            } else {
                                                item {
                                                    SearchedTitle(R.string.result_search)
                                                }
                                                // Reading coworkersFound[index] also reports the
                                                // access to Paging, which is how later pages get
                                                // requested while scrolling. The item can be null
                                                // when placeholders are enabled, which is why
                                                // AddCoworkerListItems accepts a nullable coworker.
                                                items(coworkersFound.itemCount) { index ->
                                                    AddCoworkerListItems(
                                                        navController = navController,
                                                        coworker = coworkersFound[index],
                                                        viewModel = viewModel
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        coworkerSearch.searchTerm.isBlank() -> {
                            LazyColumn {
                                // An empty history shows the search prompt illustration instead of
                                // a titled list.
                                if (coworkerSearch.searchHistory.isEmpty()) {
                                    item {
                                        SearchCoworkerView()
                                    }
                                }
                                else {
                                    item {
                                        SearchedTitle(R.string.history_search)
                                    }
                                    // History cards pass showRemoveButton = true, so each one
                                    // exposes a close button that calls deleteCoworker for that
                                    // entry.
                                    items(coworkerSearch.searchHistory) { item ->
                                        AddCoworkerListItems(
                                            navController = navController,
                                            coworker = item,
                                            viewModel = viewModel,
                                            showRemoveButton = true
                                        )
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Draws a drawable resource id as a decorative image with an empty contentDescription. The caller
 * offsets it from the top with paddingTop.
 */
@Composable
fun SkShapeEmptyListItem(
    shape: Int,
    paddingTop: Dp = 0.dp
) {
    Image(
        painter = painterResource(id = shape),
        contentDescription = "",
        modifier = Modifier
            .padding(top = paddingTop)
    )
}

/**
 * Wraps SkIconRound in a Column whose paddings shift the icon inside whatever Box contains it. The
 * icon tint is fixed to mintBlack, and only the background colour can be changed.
 */
@Composable
fun SkIconEmptyListItem(
    icon: Int,
    backgroundColor: Color = mintLight,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingTop: Dp = 0.dp,

) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(
            start = paddingStart,
            end = paddingEnd,
            top = paddingTop
        )
    ) {
        SkIconRound(
            backgroundColor = backgroundColor,
            iconColor = mintBlack,
            icon = painterResource(id = icon)
        )
    }
}

/**
 * Builds a single Text from two or three string resources. The first uses the base 22sp manrope
 * style. The second is wrapped in a 28sp bold italic underlined serif span. The third is appended
 * in the base style only when it is non-null. For example, SearchCoworkerView passes
 * search_for_one and collaborator with no third text.
 */
@Composable
fun SkTextEmptyListItem(
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    @StringRes firstText: Int,
    @StringRes secondText: Int,
    @StringRes thirdText: Int? = null
) {
    // These paddings position the whole annotated text within its parent Box.
    val modifier = Modifier.padding(
        start = paddingStart,
        top = paddingTop,
        end = paddingEnd
    )

    Text(
        text = buildAnnotatedString {
            append(stringResource(id = firstText))
            withStyle(
                style = SpanStyle(
                    color = mintBlack,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    fontFamily = libreBaskervilleFamily,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = secondText))
            }

            when {
                // This single-branch when behaves as an if, so a null thirdText appends nothing.
                thirdText != null -> append(stringResource(id = thirdText))
            }
        },
        modifier = modifier,
        color = mintBlack,
        fontSize = 22.sp,
        fontFamily = manropeFamily
    )
}

@Composable
fun SearchCoworkerView() {
    // All three children use the Box's TopCenter alignment and are drawn on top of each other in
    // order: shape, then icon, then text. Their paddings are what separate them visually.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 64.dp)
    ) {
        SkShapeEmptyListItem(
            shape = R.drawable.shape_coworker_search,
            paddingTop = 0.dp
        )
        // paddingEnd adds 56dp to the icon's measured width while the Box still centres it. The
        // icon itself therefore sits 28dp left of the centre line.
        SkIconEmptyListItem(
            icon = R.drawable.ic_person_video,
            paddingStart = 0.dp,
            paddingEnd = 56.dp,
            paddingTop = 0.dp,
        )
        SkTextEmptyListItem(
            paddingStart = 32.dp,
            paddingTop = 48.dp,
            firstText = R.string.search_for_one,
            secondText = R.string.collaborator
        )
    }
}

@Composable
fun NoCoworkerFoundView() {
    // The Box below uses fillMaxSize, and the hint Text follows it in the same Column.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp)
        ) {
            SkShapeEmptyListItem(
                shape = R.drawable.shape_no_coworker_found,
                paddingTop = 16.dp
            )
            // paddingStart 72dp widens the centred icon slot on the left, so the icon lands 36dp
            // right of the centre line, mirroring the search view's leftward offset.
            SkIconEmptyListItem(
                icon = R.drawable.ic_no_coworker_found,
                paddingStart = 72.dp,
                paddingEnd = 0.dp,
                paddingTop = 0.dp,
            )
            SkTextEmptyListItem(
                paddingStart = 40.dp,
                paddingTop = 48.dp,
                firstText = R.string.no_coworker,
                secondText = R.string.found
            )
        }
        // A secondary hint in greyDark is shown beneath the illustration.
        Text(
            text = stringResource(id = R.string.find_another_coworker),
            color = greyDark,
            fontFamily = manropeFamily,
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            modifier = Modifier.padding(top = 32.dp)
        )
    }

}

/**
 * Maps a possibly null search result onto SkCoworkerCard. A null coworker renders empty name,
 * email and picture strings.
 */
@Composable
private fun AddCoworkerListItems(
    navController: NavHostController,
    coworker: AttendeeSearch?,
    viewModel: NearbyBookingViewModel,
    showRemoveButton: Boolean = false
){

    // On tap, navigation happens only for a non-null coworker, but updateCoworker is called in
    // both cases, and it runs after navigate has been issued. The close button calls
    // deleteCoworker only for a non-null coworker.
    SkCoworkerCard(
        name = coworker?.name ?: "",
        email = coworker?.email ?: "",
        pictureUrl = coworker?.pictureUrl ?: "",
        showRemoveButton = showRemoveButton,
        callback = {
            if (coworker != null) {
                navController.navigate(NearbyRoutes.Scheduling.routeName)
            }

            viewModel.updateCoworker(coworker)
        },
        callbackCloseButton = {
            if (coworker != null) {
                viewModel.deleteCoworker(coworker)
            }
        }
    )
}

/**
 * Section label used above both the results list and the history list. text must be a string
 * resource id.
 */
@Composable
fun SearchedTitle(@StringRes text: Int) {
    Text(
        text = stringResource(id = text),
        modifier = Modifier.padding(
            start = 8.dp,
            top = 32.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        color = greyDark,
        fontSize = 12.sp,
        fontFamily = manropeFamily
    )
}

/**
 * Search input with its own text state and an info button that opens SkInfoDialog. Every edit
 * updates the local state first and is then forwarded to updatedValue, so the displayed text never
 * waits on the caller.
 */
@Composable
fun SkTextFieldNearby(
    modifier: Modifier = Modifier,
    value: String,
    updatedValue: ((String) -> Unit),
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions = KeyboardActions(),
    readOnly: Boolean = false
) {

    // remember has no key, so value is read only on the first composition. A different value
    // passed later does not replace the text already shown.
    val text = remember { mutableStateOf(value) }
    // Controls whether the info dialog is shown. It starts false and is set true by the trailing
    // icon's click.
    val showInfoDialog = remember { mutableStateOf(value = false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {

        // The placeholder uppercases the first character of the search_user string. It also builds
        // on the caller's modifier parameter, so any padding passed in applies there too.
        TextField(
            value = text.value,
            onValueChange = { newText ->
                text.value = newText
                updatedValue(newText)
            },
            modifier = Modifier.fillMaxWidth(),
            readOnly = readOnly,
            textStyle = TextStyle(
                color = mintDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                lineHeight = 23.sp,

            ),
            placeholder = {
                Text(
                    text = stringResource(R.string.search_user).replaceFirstChar { char -> char.uppercase() },
                    modifier = modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                    color = mintDark.copy(alpha = .5f),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "Search icon",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(4.dp, 0.dp, 0.dp, 0.dp),
                    tint = mintBlack
                )
            },
            trailingIcon = { Row(verticalAlignment = Alignment.CenterVertically) {
                         // Only this 24dp rounded box is clickable. The Details label next to it
                         // does not open the dialog.
                         Box(
                             contentAlignment = Alignment.TopStart,
                             modifier = Modifier
                                 .size(24.dp)
                                 .padding(0.dp)
                                 .background(
                                     color = mintCool,
                                     shape = RoundedCornerShape(6.dp)
                                 )
                                 .clickable { showInfoDialog.value = true }
                         ) {
                             Icon(
                                 painter = painterResource(R.drawable.ic_info),
                                 contentDescription = "",
                                 tint = mintBlack,
                                 modifier = Modifier
                                     .size(12.dp)
                                     .align(Alignment.Center)
                             )
                         }
                         Text(stringResource(R.string.Details), color = mintBlack, fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp, end = 8.dp))
            } },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = mintDark,
                focusedBorderColor = mintDark,
                unfocusedBorderColor = mintDark,
                focusedLabelColor = mintDark,
                unfocusedLabelColor = mintDark
            )
        )
    }

    // The dialog is composed outside the Column and only while the flag is true. confirmBack
    // clears the flag, which removes the dialog on the next recomposition.
    if(showInfoDialog.value) {
        SkInfoDialog(
            confirmBack = { showInfoDialog.value = false }
        )
    }
}
